/*
 * Wraps another CharsetEntry under a different name. getName returns the alias given at
 * construction, while the label, value, count and item list are read from the wrapped entry on
 * each call.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class AliasedNode extends CharsetEntry
{
    private final String name;
    private final CharsetEntry inner;
    AliasedNode(CharsetEntry item, String alias)
    {
        name = alias;
        inner = item;
    }

    @Override
    String getName()
    {
        return name;
    }

    @Override
    String getLabel()
    {
        return inner.getLabel();
    }

    @Override
    String getValue()
    {
        return inner.getValue();
    }

    @Override
    int getCount()
    {
        return inner.getCount();
    }

    @Override
    List<TimeZoneData> getItems()
    {
        return inner.getItems();
    }
}
