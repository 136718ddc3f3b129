package com.aspose.email;

import com.aspose.email.internal.util.ContentHelper;

class PercentCompleteProperty extends HeaderField
{
    private int percent;

    public PercentCompleteProperty(int percent)
    {
        super(PERCENT_COMPLETE);
        this.percent = percent;
    }

    public final int getPercent()
    {
        return percent;
    }

    @Override
    protected void setValue(String value)
    {
        percent = ContentHelper.parseInt(value);
    }

    @Override
    protected String getValue()
    {
        return ContentHelper.toStringValue(percent);
    }
}
