package com.aspose.email;

class BinaryProperty extends HeaderField
{
    private String value;

    public BinaryProperty(ParameterList parameters, String value)
    {
        super(constantH, parameters);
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
