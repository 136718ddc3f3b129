package com.aspose.email;

class EnvelopeTextProperty extends HeaderField
{
    private String value;

    public EnvelopeTextProperty(String value)
    {
        super(VERSION);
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
