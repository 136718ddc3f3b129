package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Determines if subfolder messages will be listed and if attachment information will be fetched.
 * 
 */
public final class ExchangeListMessagesOptions extends Enum {
    static
    {
    Enum.register(new FlaggedEnum(ExchangeListMessagesOptions.class, Integer.class)
    {
        {
            addConstant(zblv.a(new byte[]{}), 0L);

            addConstant(zblv.a(new byte[]{}), 1L);

            addConstant(zblv.a(new byte[]{}), 2L);
        }
    });
    }
    
    /**
     * List messages without attachment information and check child folders.
     * 
     */
    public static final int None = 0;

    /**
     * List messages with subfolder messages if <b>true</b>. Otherwise messages will be listed from current folder only.
     * 
     */
    public static final int ListRecursive = 1;

    /**
     * Load attachment information if <b>true</b>, else do not load.
     * 
     */
    public static final int FetchAttachmentInformation = 2;

    // /Hide the constructor, this class should not be instantiated.
    private ExchangeListMessagesOptions() {
    }
}
