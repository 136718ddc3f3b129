/*
 * Entry descriptor that adds a start and an end position plus a mutable flags word. Every
 * constructor clears the flags to zero, and only the four-argument form sets the range.
 */
package com.aspose.email;

class RangeEntryDescriptor extends EntryDescriptor {
    private long end;
    private int flags;
    private long start;

    RangeEntryDescriptor(String str, int i, long j, long j2) {
        super(str, i);
        this.flags = 0;
        this.start = j;
        this.end = j2;
    }

    protected RangeEntryDescriptor() {
        this.flags = 0;
    }

    public RangeEntryDescriptor(String str, int i) {
        super(str, i);
        this.flags = 0;
    }

    final long getStart() {
        return this.start;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final void setFlags(int i) {
        this.flags = i;
    }
}
