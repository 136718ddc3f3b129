package com.aspose.email;

/**
 * Encapsulates supported file format versions.
 */
public final class FileFormatVersion extends com.aspose.email.system.Enum
{
    private FileFormatVersion()
    {
    }
    /**
     * Choose Unicode (UTF-8) format.
     */
    public static final int Unicode = 0;
	 
    /**
     * Choose 32-bit compatible format.
     */
    public static final int ANSI = 1;

    static
    {
        com.aspose.email.system.Enum.register(new SimpleEnum(FileFormatVersion.class, Integer.class) {{
            addConstant(StringDecoder.decode(new byte[] {}), (long)Unicode);
            addConstant(StringDecoder.decode(new byte[] {}), (long)ANSI);
        }});
    }
}
