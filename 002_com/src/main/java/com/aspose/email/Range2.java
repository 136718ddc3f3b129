package com.aspose.email;

/**
 * A handle on one rule slot of a {@link CodeTree}: its set of two-bit values and its nodes.
 */
class Range2 {
    CodeTree table;
    int index;

    public Range2() {
        this.index = -1;
    }

    Range2(CodeTree containing, int index) {
        this.table = containing;
        this.index = index;
    }

    final int getIndex() {
        return index;
    }

    final boolean isNull() {
        return index == -1;
    }

    final TwoBitSet getValues() {
        return table.rules[index].span;
    }

    final Node2[] getNodes() {
        return table.rules[index].rules;
    }

    // a rule slot's next field is its reference count while the slot is in use
    final void retain() {
        if (table.rules[index].next != Integer.MAX_VALUE)
            table.rules[index].next++;
    }

    final Range2 toRange() {
        return copy();
    }

    public void copyTo(Range2 value) {
        value.table = this.table;
        value.index = this.index;
    }

    public Range2 copy() {
        Range2 dup = new Range2();
        copyTo(dup);
        return dup;
    }

    @Override
    public int hashCode() {
        return 31 * ((table == null) ? 0 : table.hashCode()) + index;
    }

    @Override
    public boolean equals(Object value) {
        return value instanceof Range2 && ((Range2) value).table == table && ((Range2) value).index == index;
    }
}
