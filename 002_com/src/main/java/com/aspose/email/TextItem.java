package com.aspose.email;

class TextItem extends HeaderField
{
    private String value;

    public TextItem(String value)
    {
        super(constantAk);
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
