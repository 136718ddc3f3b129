/*
 * Holds a plain string value under the TYPE_TEXT header type, together with a toggle flag that
 * isComplete reports and setComplete changes.
 */
package com.aspose.email;

class StringProperty extends HeaderField implements ToggleState {
    static final String TYPE_TEXT = StringDecoder.decode(new byte[]{});

    public StringProperty() {
        super(TYPE_TEXT);
    }

    public StringProperty(String value) {
        super(TYPE_TEXT);
        setValue(value);
    }

    public StringProperty(ParameterList attributes, String value) {
        super(TYPE_TEXT, attributes);
        setValue(value);
    }

    private String value;

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }

    /**
     * Starts true, so a new property reports complete until setComplete(false) is called.
     */
    private boolean enabled = true;

    @Override
    public boolean isComplete() {
        return enabled;
    }

    @Override
    public void setComplete(boolean value) {
        enabled = value;
    }
}
