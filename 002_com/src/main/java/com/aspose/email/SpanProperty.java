package com.aspose.email;

class SpanProperty extends HeaderField
{
    private Duration2 span;

    public SpanProperty(ParameterList parameters, String value)
    {
        super(constantUpperK, parameters);
        setValue(value);
    }

    public final Duration2 getSpan()
    {
        return span;
    }

    @Override
    protected void setValue(String value)
    {
        span = new Duration2(value);
    }

    @Override
    protected String getValue()
    {
        return span.toString();
    }
}
