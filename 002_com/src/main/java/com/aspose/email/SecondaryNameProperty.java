package com.aspose.email;

class SecondaryNameProperty extends HeaderField
{
    private String value;

    public SecondaryNameProperty(ParameterList parameters, String value)
    {
        super(SECONDARY_NAME, parameters);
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
