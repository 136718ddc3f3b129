package com.aspose.email;

/**
 * Defines values for Sensitivity choices.
 */
public final class SensitivityChoices extends com.aspose.email.system.Enum {
    /**
     * Sensitivity is not specified.
     */
    public static final int Undefined = -1;
    /**
     * Specify that this email message does not have sensitivity
     */
    public static final int Normal = 0;
    /**
     * Specify that this email message is personal.
     */
    public static final int Personal = 1;
    /**
     * Specify that this email message is private.
     */
    public static final int Private = 2;
    /**
     * Specify that this email message is confidential.
     */
    public static final int Confidential = 3;
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SensitivityChoices.class,
                Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), Undefined);
                addConstant(StringDecoder.decode(new byte[]{}), Normal);
                addConstant(StringDecoder.decode(new byte[]{}), Personal);
                addConstant(StringDecoder.decode(new byte[]{}), Private);
                addConstant(StringDecoder.decode(new byte[]{}),
                        Confidential);
            }
        });
    }

    /**
     * Private constructor to prevent instantiation;
     */
    private SensitivityChoices() {
    }
}
