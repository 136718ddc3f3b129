/*
 * Token value built on NamedValue3 under HEADER_KEY. The constructor unquotes its text once with
 * CsvText.unquote, getValue returns that stored form, and five shared instances are created when
 * the class loads.
 */
package com.aspose.email;

class HeaderToken extends NamedValue3 {
    public static final HeaderToken plain = new HeaderToken(StringDecoder.decode(new byte[]{}));
    public static final HeaderToken quoted = new HeaderToken(StringDecoder.decode(new byte[]{}));
    public static final HeaderToken folded = new HeaderToken(StringDecoder.decode(new byte[]{}));
    public static final HeaderToken raw = new HeaderToken(StringDecoder.decode(new byte[]{}));
    public static final HeaderToken encoded = new HeaderToken(StringDecoder.decode(new byte[]{}));

    private final String value;

    public HeaderToken(String value) {
        super(HEADER_KEY);
        this.value = CsvText.unquote(value);
    }

    @Override
    protected String getValue() {
        return this.value;
    }
}
