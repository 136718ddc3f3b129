package com.aspose.email;

/**
 * The PRIORITY property of a calendar component: 1 (highest) to 9 (lowest), 5 for normal, 0 for none.
 */
class SequenceProperty extends HeaderField {
    static final String NAME = "PRIORITY";

    private int priority;

    public SequenceProperty(int priority) {
        super(NAME);
        this.priority = priority;
    }

    @Override
    protected void setValue(String value) {
        this.priority = Integer.parseInt(value.trim());
    }

    @Override
    protected String getValue() {
        return Integer.toString(priority);
    }
}
