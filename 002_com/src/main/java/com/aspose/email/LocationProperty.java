package com.aspose.email;

/**
 * The LOCATION property of a calendar component (where the event takes place).
 */
class LocationProperty extends HeaderField implements ToggleState {
    static final String NAME = "LOCATION";

    private String text;

    public LocationProperty() {
        super(NAME);
    }

    public LocationProperty(String text) {
        super(NAME);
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
