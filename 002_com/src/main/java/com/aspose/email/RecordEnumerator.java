/*
 * Walks a property table over a byte buffer and yields one MapiPropertyTag per table entry. The
 * class is its own iterable and iterator, so iterator() returns this and every loop shares one
 * position. hasNext both advances and builds the current tag, while next only returns it, so calls
 * must alternate hasNext then next. reset rewinds to the first entry for another pass.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class RecordEnumerator implements IGenericEnumerable<MapiPropertyTag>, IGenericEnumerator {
    private final PropertyTable index;
    private final byte[] data;
    private final long count;
    private MapiPropertyTag current;
    private int position = 0;

    public RecordEnumerator(byte[] data, PropertyTable propertyTable) {
        this.index = propertyTable;
        this.data = data;
        // The first four bytes are read as an unsigned 32-bit count, but the enumeration is
        // bounded by the table's entry count, not by this value.
        this.count = BitConverter.toUInt32(data, 0);
    }

    public final byte[] getData() {
        return this.data;
    }

    public final long getCount() {
        return this.count;
    }

    public final MapiPropertyTag getCurrent() {
        return this.current;
    }

    @Override
    public final IGenericEnumerator<MapiPropertyTag> iterator() {
        return this;
    }

    @Override
    public final boolean hasNext() {
        if (this.position < this.index.getTable().getEntries().length) {
            PropertyTableEntry propertyTableEntry = this.index.getTable().getEntries()[this.position];
            byte[] value = null;
            try {
                value = this.index.readValue(propertyTableEntry, this.data);
            } catch (RuntimeException unused) {
                // an unreadable value is reported as null
            }
            // Masking with 0xffffffffL keeps the tag unsigned, so a tag with the top bit set
            // becomes a large positive long instead of a negative one.
            this.current = new MapiPropertyTag(propertyTableEntry.getTag() & 0xffffffffL, value, true);
            this.position++;
            return true;
        }
        return false;
    }

    @Override
    public final void reset() {
        this.position = 0;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return getCurrent();
    }
}
