package com.aspose.email;

class RawProperty extends HeaderField
{
    static final String constantUpperB = StringDecoder.decode(new byte[]{});

    private String value;

    public RawProperty(ParameterList parameters, String value)
    {
        super(constantUpperB, parameters);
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
