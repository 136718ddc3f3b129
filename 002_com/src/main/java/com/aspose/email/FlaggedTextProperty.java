/*
 * A header field that keeps its text exactly as given and carries a completion flag that starts as
 * true. All three constructors pass the fixed field type to the base class, and two of them also
 * store text through setValue. The flag is independent of the text and is changed only by
 * setComplete.
 */
package com.aspose.email;

class FlaggedTextProperty extends HeaderField implements ToggleState {

    private String text;

    public FlaggedTextProperty() {
        super(flaggedTextType);
    }

    public FlaggedTextProperty(String text) {
        super(flaggedTextType);
        setValue(text);
    }

    public FlaggedTextProperty(ParameterList owner, String value) {
        super(flaggedTextType, owner);
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        this.text = value;
    }

    @Override
    protected String getValue() {
        return this.text;
    }

    private boolean enabled = true;

    @Override
    public boolean isComplete() {
        return enabled;
    }

    @Override
    public void setComplete(boolean complete) {
        this.enabled = complete;
    }
}
