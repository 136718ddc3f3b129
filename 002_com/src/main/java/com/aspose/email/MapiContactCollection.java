package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

public final class MapiContactCollection extends List<MapiContact>
{
    /**
     * Initializes a new instance of the MapiContactCollection class.
     */
    public MapiContactCollection()
    {
    }

    /**
     * Initializes a new instance of the MapiContactCollection class.
     *
     * @param collection the collection
     */
    public MapiContactCollection(IGenericEnumerable<MapiContact> collection)
    {
        super(collection);
    }

    /**
     * Converts an array to collection
     *
     * @param contacts array of contacts
     * @return MapiContactCollection
     */
    public static MapiContactCollection to_MapiContactCollection(MapiContact[] contacts)
    {
        if (contacts == null) contacts = new MapiContact[0];
        return new MapiContactCollection(Array.<MapiContact>toGenericList(contacts));
    }
}
