/*
 * A header field that stores its value as unaltered text together with a completion flag that
 * starts as true. setValue and getValue pass the string straight through, and isComplete and
 * setComplete only read and write the flag.
 */
package com.aspose.email;

class FlaggedStringProperty extends HeaderField implements ToggleState {

    private String text;

    public FlaggedStringProperty() {
        super(flaggedStringType);
    }

    public FlaggedStringProperty(ParameterList owner, String value) {
        super(flaggedStringType, owner);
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
