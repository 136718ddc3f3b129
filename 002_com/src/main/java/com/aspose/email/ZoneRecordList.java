package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Time-zone records in the order they were added.
 */
class ZoneRecordList extends List<ZoneRecord> {
}
