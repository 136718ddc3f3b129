package com.aspose.email;

class OptionProperty2 extends HeaderField
{
    private String value;

    public OptionProperty2(ParameterList parameters, String value)
    {
        super(constantUpperL, parameters);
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
