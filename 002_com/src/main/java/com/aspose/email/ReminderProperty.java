package com.aspose.email;

class ReminderProperty extends HeaderField
{
    private String value;

    public ReminderProperty(ParameterList parameters, String value)
    {
        super(constantUpperD, parameters);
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
