package com.aspose.email;

class RawProperty extends HeaderField
{
    private String value;

    public RawProperty(ParameterList parameters, String value)
    {
        super(constantUpperB, parameters);
        this.value = value;
    }

    @Override
    protected void setValue(String value)
    {
        this.value = value;
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
