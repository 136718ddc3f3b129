package com.aspose.email;

class GadgetProperty extends HeaderField
{
    private String value;

    public GadgetProperty(ParameterList parameters, String value)
    {
        super(constantO, parameters);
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
