package com.aspose.email;

class ZoneProperty extends HeaderField
{
    private String value;

    public ZoneProperty(ParameterList parameters, String value)
    {
        super(constantAc, parameters);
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
