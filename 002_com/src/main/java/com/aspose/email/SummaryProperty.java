package com.aspose.email;

class SummaryProperty extends HeaderField
{
    private String value;

    public SummaryProperty(String value)
    {
        super(constantAd);
        this.value = value;
    }

    public SummaryProperty(ParameterList parameters, String value)
    {
        super(constantAd, parameters);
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
