/*
 * List of property entries that can be searched by name.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;

final class PropertyEntryList extends List<PropertyEntry> 
{
    public final void addEntry(PropertyEntry entry)
    {
        addItem(entry);
    }

    /**
     * Scans linearly and returns true on the first name that equals the given one; duplicates can
     * exist because addEntry does not check.
     */
    public final boolean containsName(String name)
    {       
        for (PropertyEntry i : this)
        {
            if (StringUtils.equals(i.getName(), name))
            {
                return true;
            }
        }
        return false;
    }    
}
