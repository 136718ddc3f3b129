package com.aspose.email;

/**
 * The DESCRIPTION property of a calendar component (the text describing the event).
 */
class DescriptionProperty extends HeaderField implements ToggleState {
    static final String NAME = "DESCRIPTION";

    private String text;

    public DescriptionProperty(String text) {
        super(NAME);
        setValue(text);
    }

    public DescriptionProperty(ParameterList parameters, String text) {
        super(NAME, parameters);
        setValue(text);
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
