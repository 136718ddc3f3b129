package com.aspose.email;

/**
 * A header field whose value is a URI.
 */
class UriProperty2 extends HeaderField {
    /**
     * Initializes a new instance of the UriProperty2 class.
     */
    public UriProperty2() {
        super(URI_TYPE);
    }

    /**
     * Initializes a new instance of the UriProperty2 class by using the specified parameter and
     * value.
     *
     * @param parameter The parameter.
     * @param value     The property value.
     */
    public UriProperty2(ParameterList parameter, String value) {
        super(URI_TYPE, parameter);
        this.setValue(value);
    }

    /**
     * Initializes a new instance of the UriProperty2 class with the specified URI value as source.
     *
     * @param uriValue The URI value.
     */
    public UriProperty2(Duration2 uriValue) {
        super(URI_TYPE);
        this.uri = uriValue;
    }


    private Duration2 uri;

    final Duration2 getUri() {
        return uri;
    }

    /**
     * Gets the URI value.
     */
    public final Duration2 getUriValue() {
        return getUri();
    }

    @Override
    protected void setValue(String value) {
        uri = new Duration2(value);
    }

    @Override
    protected String getValue() {
        return uri == null ? null : uri.toString();
    }

}
