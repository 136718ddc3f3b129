package com.aspose.email;

class TextPartHolder extends ReadOnlyNode {
    public TextPartHolder() {
        super(TEXT);
    }

    public TextPartHolder(ParameterList textPartParent, String str) {
        super(TEXT, textPartParent);
        setText(str);
    }

    public TextPartHolder(DateTimeProperty dateTimeProperty) {
        super(TEXT);
        dateTimeProperty.setUtc(true);
        setAddress(dateTimeProperty);
    }
}
