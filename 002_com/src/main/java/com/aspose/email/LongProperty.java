package com.aspose.email;

import com.aspose.email.internal.util.Int64Parser;

class LongProperty extends HeaderField
{
    private long value;

    public LongProperty(ParameterList parameters, String value)
    {
        super(constantL, parameters);
        setValue(value);
    }

    @Override
    protected void setValue(String value)
    {
        this.value = Int64Parser.parse(value);
    }

    @Override
    protected String getValue()
    {
        return Int64Parser.toString(value);
    }
}
