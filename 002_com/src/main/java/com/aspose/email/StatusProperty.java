package com.aspose.email;

class StatusProperty extends HeaderField
{
    static final String STATUS = StringDecoder.decode(new byte[]{});

    static final StatusProperty DEFAULT_STATUS = new StatusProperty(StringDecoder.decode(new byte[]{}));

    private String value;

    public StatusProperty(String value)
    {
        super(STATUS);
        this.value = value;
    }

    public StatusProperty(ParameterList parameters, String value)
    {
        super(STATUS, parameters);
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
