package com.aspose.email;

class TimeProperty extends SingleAddressHeader
{
    public TimeProperty(ParameterList parameters, String value)
    {
        super(constantUpperX, parameters);
        setValue(value);
    }
}
