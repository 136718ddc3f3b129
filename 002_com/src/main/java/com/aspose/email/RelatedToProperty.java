package com.aspose.email;

class RelatedToProperty extends HeaderField
{
    static final String RELATED_TO = StringDecoder.decode(new byte[]{});

    private String value;

    public RelatedToProperty(String value)
    {
        super(RELATED_TO);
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
