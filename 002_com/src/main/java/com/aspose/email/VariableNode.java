package com.aspose.email;

/**
 * A template expression naming a variable.
 */
class VariableNode extends IntRangeRecord {
    private final String name;

    public VariableNode(int line, int column, String name) {
        super(line, column);
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
