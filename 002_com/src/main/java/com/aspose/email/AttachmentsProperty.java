package com.aspose.email;

class AttachmentsProperty extends HeaderField
{
    private String value;

    public AttachmentsProperty(ParameterList parameters, String value)
    {
        super(ATTACHMENTS, parameters);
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
