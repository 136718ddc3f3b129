package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents the value of a distinguished ID.
 * 
 */
public final class ExchangeFolderUserType extends Enum {
    static
    {
    Enum.register(new SimpleEnum(ExchangeFolderUserType.class, Integer.class)
    {
        {
            addConstant(zblv.a(new byte[]{}), 0L);

            addConstant(zblv.a(new byte[]{}), 1L);

            addConstant(zblv.a(new byte[]{}), 2L);
        }
    });
    }
    
    /**
     * A default user.
     * 
     */
    public static final int Default = 0;

    /**
     * An anonymous user.
     * 
     */
    public static final int Anonymous = 1;

    /**
     * An undistinguished user.
     * 
     */
    public static final int Undistinguished = 2;

    // /Hide the constructor, this class should not be instantiated.
    private ExchangeFolderUserType() {
    }
}
