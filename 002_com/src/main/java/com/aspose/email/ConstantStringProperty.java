/*
 * A named value of one fixed type that holds a single unquoted string, with two shared instances
 * created when the class loads. The constructor strips CSV-style quoting before storing the text,
 * and getValue returns that stored text unchanged.
 */
package com.aspose.email;

class ConstantStringProperty extends NamedValue3 {
    private static final String constantStringType = StringDecoder.decode(new byte[]{});

    public static final ConstantStringProperty primaryProperty;

    public static final ConstantStringProperty secondaryProperty;

    private final String value;

    static {
        primaryProperty = new ConstantStringProperty(StringDecoder.decode(new byte[]{}));
        secondaryProperty = new ConstantStringProperty(StringDecoder.decode(new byte[]{}));
    }

    public ConstantStringProperty(String value) {
        super(constantStringType);
        this.value = CsvText.unquote(value);
    }

    @Override
    protected String getValue() {
        return this.value;
    }
}
