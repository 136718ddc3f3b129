package com.aspose.email;

class SignatureProperty extends HeaderField
{
    private String value;

    public SignatureProperty(ParameterList parameters, String value)
    {
        super(constantS, parameters);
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
