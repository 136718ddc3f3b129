package com.aspose.email;

/**
 * A template expression calling a registered function with arguments.
 */
class FunctionCallNode extends IntRangeRecord {
    private final String name;
    private final IntRangeRecord[] arguments;

    public FunctionCallNode(int line, int column, String name, IntRangeRecord[] arguments) {
        super(line, column);
        this.name = name;
        this.arguments = arguments;
    }

    public final String getName() {
        return name;
    }

    public final IntRangeRecord[] getArguments() {
        return arguments;
    }
}
