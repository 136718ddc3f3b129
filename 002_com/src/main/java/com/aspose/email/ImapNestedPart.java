/*
 * Stores an integer range along with the range record it sits inside and a text label; all three
 * are set once in the constructor.
 */
package com.aspose.email;

class ImapNestedPart extends IntRangeRecord {

    private final IntRangeRecord parent;
    private final String label;

    public ImapNestedPart(int first, int length, IntRangeRecord parent, String label) {
        super(first, length);
        this.parent = parent;
        this.label = label;
    }

    public final IntRangeRecord getParent() {
        return this.parent;
    }

    public final String getLabel() {
        return this.label;
    }
}
