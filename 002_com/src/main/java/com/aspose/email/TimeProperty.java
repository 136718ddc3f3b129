package com.aspose.email;

class TimeProperty extends SingleAddressHeader
{
    static final String constantUpperX = StringDecoder.decode(new byte[]{});

    public TimeProperty(ParameterList parameters, String value)
    {
        super(constantUpperX, parameters);
        setValue(value);
    }
}
