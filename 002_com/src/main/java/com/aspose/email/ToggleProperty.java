package com.aspose.email;

class ToggleProperty extends HeaderField implements ToggleState
{
    private String value;

    private boolean complete = true;

    public ToggleProperty(ParameterList parameters, String value)
    {
        super(constantUpperU, parameters);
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

    @Override
    public boolean isComplete()
    {
        return complete;
    }

    @Override
    public void setComplete(boolean value)
    {
        complete = value;
    }
}
