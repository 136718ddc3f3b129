/*
 * Integer range record that holds a list of child range records, added with addChild and read by
 * index or by enumeration; since the children are range records too, collections can nest.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

class NodeCollection extends IntRangeRecord {
    private final ExchangeRecordList children;

    public NodeCollection(int start, int end) {
        super(start, end);

        children = new ExchangeRecordList();
    }

    public final int getChildCount() {
        return children.size();
    }

    public final void addChild(IntRangeRecord child) {
        children.addItem(child);
    }

    public final IntRangeRecord getChild(int index) {
        return children.get_Item(index);
    }

    public final IGenericEnumerable<IntRangeRecord> getChildren() {
        return children;
    }
}
