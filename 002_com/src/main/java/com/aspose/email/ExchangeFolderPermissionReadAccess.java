package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Allows full reading of an item or simple read access.
 * 
 */
public final class ExchangeFolderPermissionReadAccess extends Enum {
    static
    {
    Enum.register(new SimpleEnum(ExchangeFolderPermissionReadAccess.class, Integer.class)
    {
        {
            addConstant(zblv.a(new byte[]{}), 0L);

            addConstant(zblv.a(new byte[]{}), 1L);
        }
    });
    }
    
    /**
     * No read access.
     * 
     */
    public static final int None = 0;

    /**
     * Full read access.
     * 
     */
    public static final int FullDetails = 1;

    // /Hide the constructor, this class should not be instantiated.
    private ExchangeFolderPermissionReadAccess() {
    }
}
