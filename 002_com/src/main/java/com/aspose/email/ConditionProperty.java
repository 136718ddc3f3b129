package com.aspose.email;

class ConditionProperty extends HeaderField
{
    private String value;

    public ConditionProperty(ParameterList parameters, String value)
    {
        super(constantAe, parameters);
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
