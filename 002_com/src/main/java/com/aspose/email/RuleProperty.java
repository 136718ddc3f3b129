package com.aspose.email;

class RuleProperty extends HeaderField
{
    private String value;

    public RuleProperty(ParameterList parameters, String value)
    {
        super(constantP, parameters);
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
