package com.aspose.email;

import java.util.Iterator;
import com.aspose.email.system.collections.generic.List;

/**
 A folder read from the store: the packed id of its node and its property records.
 */
class FolderRecord implements Iterable<PropertyRecord>
{
    private final long nodeId;
    private final List<PropertyRecord> records;

    FolderRecord(long nodeId, List<PropertyRecord> records)
    {
        this.nodeId = nodeId;
        this.records = records;
    }

    final long getCount()
    {
        return nodeId;
    }

    @Override
    public Iterator<PropertyRecord> iterator()
    {
        return records.iterator();
    }
}
