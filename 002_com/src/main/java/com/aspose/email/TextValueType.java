/*
 * Wraps a text value that CsvText unquotes once at construction and that getValue returns
 * unchanged.
 */
package com.aspose.email;

class TextValueType extends NamedTextValue
{
    public TextValueType(String value)
    {
        super(TEXT_DELIMITERS);
        text = CsvText.unquote(value);
    }

    @Override
    protected String getValue()
    {
        return text;
    }

    private final String text;
}
