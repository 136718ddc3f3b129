package com.aspose.email;

class TextProperty extends CalendarProperty {
    public TextProperty() {
        super(TEXT);
        getParameters().add(new DateTimeTextProperty());
    }

    public TextProperty(HeaderCollection headerCollection) {
        super(TEXT, headerCollection);
    }
}
