package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Defines possible folder permission levels.
 * 
 */
public final class ExchangeFolderPermissionLevel extends Enum {
    static
    {
    Enum.register(new SimpleEnum(ExchangeFolderPermissionLevel.class, Integer.class)
    {
        {
            addConstant(zblv.a(new byte[]{}), 0L);

            addConstant(zblv.a(new byte[]{}), 0x3d7L);

            addConstant(zblv.a(new byte[]{}), 0xd7L);

            addConstant(zblv.a(new byte[]{}), 0x57L);

            addConstant(zblv.a(new byte[]{}), 0xafL);

            addConstant(zblv.a(new byte[]{}), 0x2fL);

            addConstant(zblv.a(new byte[]{}), 0xfL);

            addConstant(zblv.a(new byte[]{}), 0x3L);

            addConstant(zblv.a(new byte[]{}), 0x5L);

            addConstant(zblv.a(new byte[]{}), 0x40000000L);
        }
    });
    }
    
    /**
     * The user has no access to the folder.
     * 
     */
    public static final int None = 0;

    /**
     * The user is the owner of the folder.
     * 
     */
    public static final int Owner = 0x3d7;

    /**
     * The user can read, create, and modify all items in the folder. The user can also create subfolders and modify all properties of the folder itself.
     * 
     */
    public static final int PublishingEditor = 0xd7;

    /**
     * The user can read and create items, modify items that the user created, and create subfolders.
     * 
     */
    public static final int Editor = 0x57;

    /**
     * The user can read items and create items and subfolders. The user can modify and delete items that the user created.
     * 
     */
    public static final int PublishingAuthor = 0xaf;

    /**
     * The user can read and create items and can create subfolders.
     * 
     */
    public static final int Author = 0x2f;

    /**
     * The user can read items and create subfolders. Non-editing authors cannot modify or delete items.
     * 
     */
    public static final int NoneditingAuthor = 0xf;

    /**
     * The user can read the contents of the folder.
     * 
     */
    public static final int Reviewer = 0x3;

    /**
     * The user can create items and send them to the folder, but cannot read the contents of the folder.
     * 
     */
    public static final int Contributor = 0x5;

    /**
     * The user is not one of the predefined permission levels, and the actual permissions for the user are granted by an extension.
     * 
     */
    public static final int Custom = 0x40000000;

    // /Hide the constructor, this class should not be instantiated.
    private ExchangeFolderPermissionLevel() {
    }
}
