package com.aspose.email;

class CompletableTextProperty extends TokenProperty implements ToggleState
{
    public CompletableTextProperty()
    {
        super(outlookSearchFolderExtended13Af);
    }

    public CompletableTextProperty(TokenTree value, String token)
    {
        super(outlookSearchFolderExtended13Af, value);
        setValue(token);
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

    @Override
    public boolean isComplete()
    {
        return this.enabled;
    }

    @Override
    public void setComplete(boolean completed)
    {
        this.enabled = completed;
    }

    private String value;
    private boolean enabled = true;
}
