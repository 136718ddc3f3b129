package com.aspose.email;

/**
 * Specifies enumeration of the possible security options of connection.
 */
public final class SecurityOptions extends com.aspose.email.system.Enum {
    /**
     * Specifies that no security is used.
     */
    public static final short None = 0;
    /**
     * Specifies that explicit SSL is used.
     */
    public static final short SSLExplicit = 1;
    /**
     * Specifies that implicit SSL is used. In this case SSL is used during connection negotiation.
     */
    public static final short SSLImplicit = 2;
    /**
     * Automatically detects secure connection based on the port
     */
    public static final short SSLAuto = 4;
    /**
     * Automatically determines the security option to use.
     */
    public static final short Auto = 256;
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SecurityOptions.class, Short.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), None);
                addConstant(StringDecoder.decode(new byte[]{}), SSLExplicit);
                addConstant(StringDecoder.decode(new byte[]{}), SSLImplicit);
                addConstant(StringDecoder.decode(new byte[]{}), SSLAuto);
                addConstant(StringDecoder.decode(new byte[]{}), Auto);
            }
        });
    }

    /**
     * private constructor to prevent instantiation;
     */
    private SecurityOptions() {
    }
}
