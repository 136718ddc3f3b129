package com.aspose.email;

class BodyProperty extends HeaderField
{
    private String value;

    public BodyProperty(String value)
    {
        super(constantQ);
        this.value = value;
    }

    public BodyProperty(ParameterList parameters, String value)
    {
        super(constantQ, parameters);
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
