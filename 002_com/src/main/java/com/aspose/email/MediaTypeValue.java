package com.aspose.email;

/**
 * The format type (media type) parameter of a property, e.g. of an attachment given by URI.
 */
class MediaTypeValue extends ParameterValue
{
    private final String value;

    public MediaTypeValue(final String value)
    {
        super(MESSAGE_KEY);
        this.value = CsvText.unquote(value);
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
