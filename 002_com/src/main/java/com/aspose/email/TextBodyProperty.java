/*
 * A single-address header of one fixed type whose address is a date value. The constructor with no
 * arguments starts it with a new DateTimeProperty, one constructor parses text, and another takes
 * a ready value.
 */
package com.aspose.email;

class TextBodyProperty extends SingleAddressHeader {
    static final String textBodyType = StringDecoder.decode(new byte[]{});


    public TextBodyProperty() {
        super(textBodyType);
        setAddress(new DateTimeProperty());
    }

    public TextBodyProperty(ParameterList owner, String value) {
        super(textBodyType, owner);
        setValue(value);
    }

    public TextBodyProperty(DateValueProperty value) {
        super(textBodyType);
        setAddress(value);
    }
}
