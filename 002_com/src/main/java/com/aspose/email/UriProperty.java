/*
 * Keeps a header value parsed into a UriSource with option 0, and returns it through
 * UriSource.toString.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.UriFormatException;

class UriProperty extends HeaderField {
    static final String TYPE_URI = StringDecoder.decode(new byte[]{});

    public UriProperty() {
        super(TYPE_URI);
    }

    public UriProperty(ParameterList attrs, String data) {
        super(TYPE_URI, attrs);
        setValue(data);
    }

    /**
     * Null until setValue has run, and getValue turns a null here into a null value.
     */
    private com.aspose.email.internal.util.UriSource uri;

    // a value that is not a valid URI is stored as null
    @Override
    protected void setValue(String value) {
        try {
            uri = new com.aspose.email.internal.util.UriSource(value, 0);
        } catch (UriFormatException e) {
            uri = null;
        }
    }

    @Override
    protected String getValue() {
        return uri == null ? null : uri.toString();
    }
}
