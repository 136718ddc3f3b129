package com.aspose.email;

/**
 * Contains options that can be applied when creating Folder instance.
 *
 */
public final class FolderKind extends com.aspose.email.system.Enum
{
    private FolderKind()
    {
    }
    /**
     * Indicates folder containing regular messages
     */
    public static final int Normal = 1;
	 
    /**
     * Indicates folder containing messages matching to special "search" criteria
     */
    public static final int Search = 2;

    static
    {
        com.aspose.email.system.Enum.register(new FlaggedEnum(FolderKind.class, Integer.class) {{
            addConstant(StringDecoder.decode(new byte[] {}), (long)Normal);
            addConstant(StringDecoder.decode(new byte[] {}), (long)Search);
        }});
    }
}
