package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Possible exchange message flags.
 * 
 */
public final class ExchangeMessageFlag extends Enum {
    static
    {
    Enum.register(new FlaggedEnum(ExchangeMessageFlag.class, Integer.class)
    {
        {
            addConstant(zblv.a(new byte[]{}), 1L);

            addConstant(zblv.a(new byte[]{}), 2L);

            addConstant(zblv.a(new byte[]{}), 4L);
        }
    });
    }
    
    /**
     * Message was readed
     * 
     */
    public static final int IsRead = 0x01;

    /**
     * Message has attachments
     * 
     */
    public static final int HasAttachment = 0x02;

    /**
     * Message was submited
     * 
     */
    public static final int IsSubmitted = 0x04;

    // /Hide the constructor, this class should not be instantiated.
    private ExchangeMessageFlag() {
    }
}
