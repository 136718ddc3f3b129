package com.aspose.email;

class PrimaryNameProperty extends HeaderField
{
    private String value;

    public PrimaryNameProperty(ParameterList parameters, String value)
    {
        super(PRIMARY_NAME, parameters);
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
