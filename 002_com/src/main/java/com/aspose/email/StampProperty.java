package com.aspose.email;

class StampProperty extends SingleAddressHeader
{
    static final String constantAf = StringDecoder.decode(new byte[]{});

    public StampProperty(ParameterList parameters, String value)
    {
        super(constantAf, parameters);
        setValue(value);
    }
}
