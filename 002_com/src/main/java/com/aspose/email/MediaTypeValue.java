package com.aspose.email;

/**
 * The format type (FMTTYPE) parameter: the media type of a property's value, e.g. of an
 * attachment given by URI or of the alternative HTML description.
 */
class MediaTypeValue extends NamedValue3
{
    // the parameter name of RFC 5545
    private static final String NAME = "FMTTYPE";

    private final String value;

    public MediaTypeValue(final String value)
    {
        super(NAME);
        this.value = CsvText.unquote(value);
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
