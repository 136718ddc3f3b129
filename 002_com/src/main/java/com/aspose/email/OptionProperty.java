package com.aspose.email;

class OptionProperty extends HeaderField
{
    private String value;

    public OptionProperty(ParameterList parameters, String value)
    {
        super(constantX, parameters);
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
