package com.aspose.email;

class ValueProperty extends HeaderField
{
    static final String constantR = StringDecoder.decode(new byte[]{});

    private String value;

    public ValueProperty(ParameterList parameters, String value)
    {
        super(constantR, parameters);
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
