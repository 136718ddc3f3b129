package com.aspose.email;

import com.aspose.email.internal.util.UriSource;

/** 
 The ByteStringProperty class.
*/
class ByteStringProperty extends HeaderField {
    /** 
     Initializes a new instance of the {@link ByteStringProperty} class.
    */
    public ByteStringProperty() {
        super(constantUpperI);
    }

    /** 
     Initializes a new instance of the {@link ByteStringProperty} class.
     
     @param dictionary The header property dictionary.
     @param value The header property value.
    */
    public ByteStringProperty(ParameterList dictionary, String value) {
        super(constantUpperI, dictionary);
        setValue(value);
    }

    /** 
     Sets the property value.
     
     @param value The property value.
    */
    @Override
    protected void setValue(String value) {
        ByteStringProperty.this.value = new UriSource(value);
    }

    /** 
     Gets the property value.
     
     @return The property value.
    */
    @Override
    protected String getValue() {
        return this.value == null ? null : this.value.toString();
    }

    private UriSource value;
}
