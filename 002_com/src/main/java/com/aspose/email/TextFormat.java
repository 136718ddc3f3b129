package com.aspose.email;

/**
 * Specifies format of message body text.
 * 
 * 
 */
public final class TextFormat extends com.aspose.email.system.Enum {
    private TextFormat() {
    }

    static {
        register(new SimpleEnum(TextFormat.class, java.lang.Integer.class) {
            {
                addConstant(zblv.a(new byte[]{}), 0L);
                addConstant(zblv.a(new byte[]{}), 1L);
            }
        });
    }

    /**
     * The message body is plain text.
     * 
     * 
     */
    public static final int Text = 0;
    /**
     * The body text is in Html format.
     * 
     * 
     */
    public static final int Html = 1;

}
