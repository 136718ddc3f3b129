package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a typed collection of ExchangeFolderPermission.
 * 
 */
public final class ExchangeFolderPermissionCollection extends Collection<ExchangeFolderPermission> {

}
