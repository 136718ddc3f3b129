package com.aspose.email;

class ValueProperty extends HeaderField
{
    private String value;

    public ValueProperty(ParameterList parameters, String value)
    {
        super(constantR, parameters);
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
