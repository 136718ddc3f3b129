/*
 * A header field that holds a plain string value and a separate boolean flag, exposed through
 * ToggleState's isComplete and setComplete. The flag starts false and never depends on the value.
 */
package com.aspose.email;

class StringFlagItem extends HeaderField implements ToggleState {
    protected String value;
    protected boolean enabled;

    /**
     * With only a name, the value stays null until setValue is called.
     */
    public StringFlagItem(String name) {
        super(name);
    }

    public StringFlagItem(String name, String value) {
        super(name);
        setValue(value);
    }

    public StringFlagItem(String name, ParameterList parameters, String value) {
        super(name, parameters);
        setValue(value);
    }

    /**
     * Stores the value as given, with no unquoting or checks.
     */
    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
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
