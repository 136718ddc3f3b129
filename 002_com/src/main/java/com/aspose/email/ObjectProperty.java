package com.aspose.email;

class ObjectProperty extends HeaderField
{
    private String value;

    public ObjectProperty(ParameterList parameters, String value)
    {
        super(constantUpperS, parameters);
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
