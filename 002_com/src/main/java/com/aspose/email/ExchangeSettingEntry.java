/*
 * Header field under the constantAb name that keeps its text value in a local field and carries a
 * completion flag, which starts true.
 */
package com.aspose.email;

class ExchangeSettingEntry extends HeaderField implements ToggleState
{
    public ExchangeSettingEntry()
    {
        super(constantAb);
    }

    public ExchangeSettingEntry(ParameterList tag, String value)
    {
        super(constantAb, tag);
        // Goes through the overridden setter, so the text lands in this class's field.
        setValue(value);
    }

    private String text;

    @Override
    protected void setValue(String value)
    {
        text = value;
    }

    @Override
    protected String getValue()
    {
        return text;
    }

    private boolean enabled = true;
    @Override
    public boolean isComplete()
    {
        return enabled;
    }
    @Override
    public void setComplete(boolean value)
    {
        enabled = value;
    }
}
