/*
 * Integer range record that also carries a text label, fixed when it is constructed.
 */
package com.aspose.email;

class NamedNode extends IntRangeRecord {
    private final String label;

    public NamedNode(int start, int end, String label) {
        super(start, end);

        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
