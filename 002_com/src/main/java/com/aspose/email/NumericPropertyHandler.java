package com.aspose.email;

import com.aspose.email.internal.util.Int64Parser;
import com.aspose.email.system.io.MemoryStream;

/**
 * Reads the named property mapping storage of a message file: each of its streams (GUIDs,
 * entries, strings and the per-tag lists) becomes a property of the message's mapping, keyed
 * by the tag its stream name ends with.
 */
class NumericPropertyHandler implements EntryHandler
{
    public void process(MapiPropertyContainer container, PropertyEntry entry, PropertyStore store)
    {
        PropertyStore storage = store.getSubStore(entry.getName());
        MapiMessageItemBase item = container instanceof MapiMessageItemBase ? (MapiMessageItemBase) container : null;
        if (storage == null || item == null)
        {
            return;
        }
        MapiNamedPropertyMappingStorage mapping = new MapiNamedPropertyMappingStorage();
        for (String name : storage.getKeys())
        {
            MemoryStream stream = storage.getStream(name);
            int index = name.lastIndexOf('_');
            if (stream == null || index < 0 || name.length() - index - 1 < 8)
            {
                continue;
            }
            // the stream name ends with the tag as eight hexadecimal digits
            long tag = Int64Parser.parse(name.substring(index + 1, index + 9), 515);
            mapping.getProperties().add(tag, new MapiProperty(tag, stream.toArray()));
        }
        item.setNamedPropertyMapping(mapping);
    }

    public long getPropertyId()
    {
        return 9223372036854774803L;
    }
}
