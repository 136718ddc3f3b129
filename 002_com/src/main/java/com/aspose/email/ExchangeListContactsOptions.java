package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Determine if attachments will be fetched.
 * 
 */
public final class ExchangeListContactsOptions extends Enum {
    static
    {
    Enum.register(new FlaggedEnum(ExchangeListContactsOptions.class, Integer.class)
    {
        {
            addConstant(zblv.a(new byte[]{}), 0L);

            addConstant(zblv.a(new byte[]{}), 1L);

            addConstant(zblv.a(new byte[]{}), 2L);
        }
    });
    }
    
    /**
     * List contacts without attachment information and photo.
     * 
     */
    public static final int None = 0;

    /**
     * List contacts without attachment information only.
     * 
     */
    public static final int FetchPhoto = 1;

    /**
     * List contacts with attachment information and photo.
     * 
     */
    public static final int FetchPhotoAndAttachments = 2;

    // / Hide the constructor, this class should not be instantiated.
    private ExchangeListContactsOptions() {
    }
}
