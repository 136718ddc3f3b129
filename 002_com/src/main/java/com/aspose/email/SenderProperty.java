package com.aspose.email;

class SenderProperty extends HeaderField
{
    private String value;

    public SenderProperty(ParameterList parameters, String value)
    {
        super(SENDER, parameters);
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
