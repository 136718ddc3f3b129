package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The column mappings that relate data source columns to template field names.
 */
public class DataColumnMappingCollection extends List<DataColumnMapping> {
}
