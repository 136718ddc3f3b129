package com.aspose.email;

/**
 * Sets necessary action for original message addition.
 */
public final class OriginalMessageAdditionMode extends com.aspose.email.system.Enum {
    /**
     * No need to add original message on reply export.
     */
    public static final int None = 0;
    /**
     * Add the original message as an attachment.
     */
    public static final int Attachment = 1;
    /**
     * Add the original message as part of the body text.
     */
    public static final int Textpart = 2;

    static {
        com.aspose.email.system.Enum.register(new SimpleEnum(OriginalMessageAdditionMode.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

    private OriginalMessageAdditionMode() {
        super();
    }
}
