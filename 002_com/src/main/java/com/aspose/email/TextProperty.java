/*
 * Calendar property under one fixed name; only the no-argument form also adds a
 * DateTimeTextProperty parameter.
 */
package com.aspose.email;

class TextProperty extends CalendarProperty {
    static final String TEXT = StringDecoder.decode(new byte[]{});

    public TextProperty() {
        super(TEXT);
        getParameters().addHeader(new DateTimeTextProperty());
    }

    public TextProperty(HeaderCollection headerCollection) {
        super(TEXT, headerCollection);
    }
}
