package com.aspose.email;

/**
 * The SEQUENCE property of a calendar component: its revision number.
 */
class SequenceProperty extends HeaderField {
    static final String NAME = "SEQUENCE";

    private int sequence;

    public SequenceProperty(int sequence) {
        super(NAME);
        this.sequence = sequence;
    }

    @Override
    protected void setValue(String value) {
        this.sequence = Integer.parseInt(value.trim());
    }

    @Override
    protected String getValue() {
        return Integer.toString(sequence);
    }
}
