/*
 * A header field under the constantAi name that holds a plain string value and a completion flag.
 * The flag starts true and is read and written through ToggleState, independent of the value.
 */
package com.aspose.email;

class TextProperty3 extends HeaderField implements ToggleState {


    public TextProperty3() {
        super(constantAi);
      
    }

    /**
     * Stores the given value through setValue after the base takes the attributes.
     */
    public TextProperty3(ParameterList attributes,String value) {
        super(constantAi, attributes);
       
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

    private boolean enabled = true;
    @Override
    public boolean isComplete() {
        return enabled;
    }

    @Override
    public void setComplete(boolean value) {
        this.enabled = value;
    }
}
