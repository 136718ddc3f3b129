package com.aspose.email;

class StampProperty extends SingleAddressHeader
{
    public StampProperty(ParameterList parameters, String value)
    {
        super(constantAf, parameters);
        setValue(value);
    }
}
