package com.aspose.email;

/**
 * A template expression calling a method of the value of another expression.
 */
class MethodCallNode extends IntRangeRecord {
    private final IntRangeRecord target;
    private final String name;
    private final IntRangeRecord[] arguments;

    public MethodCallNode(int line, int column, IntRangeRecord target, String name, IntRangeRecord[] arguments) {
        super(line, column);
        this.target = target;
        this.name = name;
        this.arguments = arguments;
    }

    /**
     * Gets the expression whose value the method is called on.
     */
    public final IntRangeRecord getRawType() {
        return target;
    }

    public final String getName() {
        return name;
    }

    public final IntRangeRecord[] getArguments() {
        return arguments;
    }
}
