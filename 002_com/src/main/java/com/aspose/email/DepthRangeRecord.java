/*
 * Integer range record that adds a depth, fixed at construction and only readable afterwards.
 */
package com.aspose.email;

class DepthRangeRecord extends IntRangeRecord {
    private final int depth;

    public DepthRangeRecord(int i, int i2, int i3) {
        super(i, i2);
        this.depth = i3;
    }

    public final int getDepth() {
        return this.depth;
    }
}
