package com.aspose.email;

class OffsetProperty extends HeaderField
{
    private UtcOffset offset;

    public OffsetProperty(ParameterList parameters, String value)
    {
        super(constantUpperM, parameters);
        setValue(value);
    }

    public final UtcOffset getOffset()
    {
        return offset;
    }

    @Override
    protected void setValue(String value)
    {
        offset = new UtcOffset(value);
    }

    @Override
    protected String getValue()
    {
        return offset.toString();
    }
}
