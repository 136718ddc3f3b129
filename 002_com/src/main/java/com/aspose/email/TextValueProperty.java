/*
 * A named value of one fixed type holding an unquoted string, with three shared instances built
 * when the class loads. Quoting is stripped once in the constructor, so getValue returns the
 * stored text without further work.
 */
package com.aspose.email;

class TextValueProperty extends NamedValue3 {
    static final String textValueType = StringDecoder.decode(new byte[]{});

    public static final TextValueProperty firstValue;

    public static final TextValueProperty secondValue;

    public static final TextValueProperty thirdValue;

    private final String value;

    static {
        firstValue = new TextValueProperty(StringDecoder.decode(new byte[]{}));
        secondValue = new TextValueProperty(StringDecoder.decode(new byte[]{}));
        thirdValue = new TextValueProperty(StringDecoder.decode(new byte[]{}));
    }

    public TextValueProperty(String value) {
        super(textValueType);
        this.value = CsvText.unquote(value);
    }

    @Override
    protected String getValue() {
        return this.value;
    }
}
