package com.aspose.email;

class ModeProperty extends HeaderField
{
    private String value;

    public ModeProperty(ParameterList parameters, String value)
    {
        super(constantF, parameters);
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
