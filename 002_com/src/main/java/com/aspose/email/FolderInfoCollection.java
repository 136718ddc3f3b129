package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Represents generic collection of folders.
 */
public final class FolderInfoCollection extends List<FolderInfo>
{
}
