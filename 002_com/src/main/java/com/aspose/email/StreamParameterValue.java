package com.aspose.email;

/**
 * Value of the parameter read under the stream key.
 */
class StreamParameterValue extends NamedValue3
{
    private final String value;

    public StreamParameterValue(final String value)
    {
        super(STREAM_KEY);
        this.value = CsvText.unquote(value);
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
