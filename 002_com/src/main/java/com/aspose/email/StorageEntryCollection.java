package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** 
 The entries (streams and storages) of a compound storage, by name.
*/
class StorageEntryCollection extends List<PropertyEntry>
{
    final void addEntry(PropertyEntry entry)
    {
        addItem(entry);
    }

    /** 
     Returns true when an entry of the given name is in the collection.
    */
    final boolean contains(String name)
    {
        for (PropertyEntry entry : this)
        {
            if (name.equals(entry.getName()))
            {
                return true;
            }
        }

        return false;
    }
}
