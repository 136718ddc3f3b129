/*
 * Header field of unknown identity that keeps its own string value and an enabled flag; the flag
 * starts true and is exposed through the ToggleState completion methods.
 */
package com.aspose.email;

class ToggleHeaderField extends HeaderField implements ToggleState {
    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }

    private String value;
    private boolean enabled;

    public ToggleHeaderField() {
        super(HeaderFieldIdentities.Unknown);

        enabled = true;
    }

    public ToggleHeaderField(ParameterList source, String value) {
        super(HeaderFieldIdentities.Unknown, source);

        enabled = true;
        // Goes through setValue, so the value is stored in this class's own field.
        setValue(value);
    }

    @Override
    public boolean isComplete() {
        return enabled;
    }

    @Override
    public void setComplete(boolean value) {
        enabled = value;
    }
}
