/*
 * Read-only node under one fixed name. It can be created empty, with a parent and a value, or from
 * a date-time property that is first set to UTC and then stored as its address.
 */
package com.aspose.email;

class TextPartHolder extends ReadOnlyNode {
    private static final String TEXT = StringDecoder.decode(new byte[]{});
    public TextPartHolder() {
        super(TEXT);
    }

    public TextPartHolder(ParameterList textPartParent, String str) {
        super(TEXT, textPartParent);
        setValue(str);
    }

    public TextPartHolder(DateTimeProperty dateTimeProperty) {
        super(TEXT);
        dateTimeProperty.setUtc(true);
        setAddress(dateTimeProperty);
    }
}
