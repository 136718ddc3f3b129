package com.aspose.email;

import com.aspose.email.internal.core.DoubleParser;

class DoubleProperty extends HeaderField
{
    private double value;

    public DoubleProperty(ParameterList parameters, String value)
    {
        super(constantV, parameters);
        setValue(value);
    }

    @Override
    protected void setValue(String value)
    {
        this.value = DoubleParser.parse(value);
    }

    @Override
    protected String getValue()
    {
        return Double.toString(value);
    }
}
