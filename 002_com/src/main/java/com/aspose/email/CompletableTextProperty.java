/*
 * Header field under the outlookSearchFolderExtended13Af tag that stores its text value as given
 * and carries a completion flag exposed through ToggleState. The flag starts true and changes only
 * through setComplete.
 */
package com.aspose.email;

class CompletableTextProperty extends HeaderField implements ToggleState
{
    public CompletableTextProperty()
    {
        super(outlookSearchFolderExtended13Af);
    }

    public CompletableTextProperty(ParameterList value, String token)
    {
        super(outlookSearchFolderExtended13Af, value);
        // Field initializers have run by this point, so the token stored here is not overwritten
        // afterwards.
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
