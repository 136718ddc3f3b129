/*
 * A named value whose text goes through CsvText.unquote once, when it is built; getValue returns
 * that stored form.
 */
package com.aspose.email;

class HeaderValue extends NamedValue3 {
    private final String value;

    public HeaderValue(String name, String value) {
        super(name);
        this.value = CsvText.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
