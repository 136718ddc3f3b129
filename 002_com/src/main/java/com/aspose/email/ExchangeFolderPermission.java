package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.Enum;

/// <summary>
/// Represents a Exchange folder permission.
/// </summary>
public final class ExchangeFolderPermission extends ExchangeBasePermission {
    /**
     * Creates a new instance of ExchangeFolderPermission class and specifies a
     * ExchangeFolderUserInfo object.
     * 
     * @param userInfo The user info.
     */
    public ExchangeFolderPermission(ExchangeFolderUserInfo userInfo) {
        super(userInfo);
    }

    /// <summary>
    /// Gets a value that indicates whether the user is allowed to read items with the permission level specified by Permissions.Permission level.
    /// </summary>
    public final int getReadItems() {
        return (permissionSet & 0x2) >> 1;
    }

    public final void setReadItems(int value) {
        if (value == ExchangeFolderPermissionReadAccess.FullDetails)
        // * Read Any
        {
            permissionSet |= 0x02;
        } else {
            permissionSet &= ~0x02;
        }
    }

    /// <summary>
    /// Gets the folder permission level.
    /// </summary>
    /// <value>The <typeparamref name="ExchangeFolderPermissionLevel"/> value.</value>
    public final int getPermissionLevel() {
        if (Enum.isDefined(CastHelper.typeOf(ExchangeFolderPermissionLevel.class),
                CastHelper.box(permissionSet))) {
            return permissionSet;
        }

        return ExchangeFolderPermissionLevel.Custom;
    }

    public final void setPermissionLevel(int value) {
        permissionSet = value;
    }
}
