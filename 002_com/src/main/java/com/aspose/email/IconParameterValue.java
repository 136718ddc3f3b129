package com.aspose.email;

/**
 * Value of the parameter read under the icon key.
 */
class IconParameterValue extends NamedValue3
{
    private final String value;

    public IconParameterValue(final String value)
    {
        super(ICON_KEY);
        this.value = CsvText.unquote(value);
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
