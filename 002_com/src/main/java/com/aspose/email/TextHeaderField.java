/*
 * Header field of a fixed kind that stores its value as a plain string. The no-argument
 * constructor leaves the value null until setValue is called.
 */
package com.aspose.email;

class TextHeaderField extends HeaderField {
    static final String headerFieldKind = StringDecoder.decode(new byte[]{});

    private String value;

    public TextHeaderField() {
        super(headerFieldKind);
    }

    public TextHeaderField(String v) {
        super(headerFieldKind);

        this.value = v;
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return this.value;
    }
}
