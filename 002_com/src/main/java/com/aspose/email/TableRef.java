/*
 * Handle to one entry in a CodeTree's pairs array, giving its name, an element form and reference
 * counting. retain and release adjust the entry's rank. When release drops the rank to 0 the entry
 * is handed back to the table through freePair, and the handle is cleared in every case.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

class TableRef extends Struct {
    CodeTree table;
    int index;

    public TableRef() {
    }

    TableRef(CodeTree containing, int index) {
        this.table = containing;
        this.index = index;
    }

    final Element2 toElement() {
        // Packs the index into an Element2 of kind 3.
        return new Element2((byte) 3, this.index);
    }

    final int getIndex() {
        return index;
    }

    final String getName() {
        return table.pairs[index].name;
    }

    final void retain() {
        // A rank of Integer.MAX_VALUE is left unchanged, so such an entry is never counted up or
        // down and never freed.
        if (table.pairs[index].rank != Integer.MAX_VALUE)
            table.pairs[index].rank++;
    }

    final void release() {
        if (table.pairs[index].rank != Integer.MAX_VALUE) {
            // A rank of 1 drops to 0 here, and the entry is freed through a copy of this handle,
            // because index is cleared right after.
            if (--table.pairs[index].rank == 0) {
                table.freePair(duplicate());
            }
        }

        // Cleared whether or not a free happened, so this handle no longer points at any entry.
        index = -1;
    }

    /**
     * Copies both the table reference and the index, so the two handles name the same entry.
     */
    public void copyTo(TableRef value) {
        value.table = this.table;
        value.index = this.index;
    }

    public TableRef duplicate() {
        TableRef dup = new TableRef();
        copyTo(dup);
        return dup;
    }

    private boolean isSameRef(TableRef value) {
        return com.aspose.email.internal.util.ObjectComparer.equals(value.table, table) && value.index == index;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((table == null) ? 0 : table.hashCode());
        result = prime * result + index;
        return result;
    }

    @Override
    public boolean equals(Object value) {
        assert value != null;
        if (com.aspose.email.internal.util.ObjectComparer.referenceEquals(null, value)) {
            return false;
        }

        if (com.aspose.email.internal.util.ObjectComparer.referenceEquals(this, value)) {
            return true;
        }

        if (value instanceof TableRef == false) {
            return false;
        }

        return isSameRef((TableRef) value);
    }    

    @Override
    public Object clone()
    {
        return duplicate();
    }

    @Override
    public Object Clone()
    {
        return duplicate();
    }

    @Override
    public void CloneTo(Object arg0)
    {
        copyTo((TableRef)arg0);
    }
}
