package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents possible actions allowed for folder permissions.
 * 
 */
public final class ExchangeFolderPermissionAction extends Enum {
    static
    {
    Enum.register(new SimpleEnum(ExchangeFolderPermissionAction.class, Integer.class)
    {
        {
            addConstant(zblv.a(new byte[]{}), 0L);

            addConstant(zblv.a(new byte[]{}), 1L);

            addConstant(zblv.a(new byte[]{}), 2L);
        }
    });
    }
    
    /**
     * No folders.
     * 
     */
    public static final int None = 0;

    /**
     * Actions for owned folders only.
     * 
     */
    public static final int Owned = 1;

    /**
     * Actions for all folders.
     * 
     */
    public static final int All = 2;

    // /Hide the constructor, this class should not be instantiated.
    private ExchangeFolderPermissionAction() {
    }
}
