package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a collection of ExchangeFolderInfo objects.
 * 
 */
public class ExchangeFolderInfoCollection extends Collection<ExchangeFolderInfo> {

}
