package com.aspose.email;

class RuleProperty extends HeaderField
{
    static final String constantP = StringDecoder.decode(new byte[]{});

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
