package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The rows of a data table.
 */
public class DataRowCollection extends List<DataRow> {
}
