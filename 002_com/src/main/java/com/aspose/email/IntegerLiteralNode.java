package com.aspose.email;

/**
 * An integer written in a template expression.
 */
class IntegerLiteralNode extends IntRangeRecord {
    private final int value;

    public IntegerLiteralNode(int line, int column, int value) {
        super(line, column);
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
