package com.aspose.email;

class VCardTokenType extends NamedTextValue
{
    public static final VCardTokenType TOKEN_W = new VCardTokenType(StringDecoder.decode(new byte[] {}));
    public static final VCardTokenType TOKEN_X = new VCardTokenType(StringDecoder.decode(new byte[] {}));
    public static final VCardTokenType TOKEN_Y = new VCardTokenType(StringDecoder.decode(new byte[] {}));
    public static final VCardTokenType TOKEN_Z = new VCardTokenType(StringDecoder.decode(new byte[] {}));
    public static final VCardTokenType TOKEN_A = new VCardTokenType(StringDecoder.decode(new byte[] {}));
    public static final VCardTokenType TOKEN_B = new VCardTokenType(StringDecoder.decode(new byte[] {}));
    public static final VCardTokenType TOKEN_C = new VCardTokenType(StringDecoder.decode(new byte[] {}));
    public static final VCardTokenType TOKEN_D = new VCardTokenType(StringDecoder.decode(new byte[] {}));
    public static final VCardTokenType TOKEN_E = new VCardTokenType(StringDecoder.decode(new byte[] {}));
    public static final VCardTokenType TOKEN_F = new VCardTokenType(StringDecoder.decode(new byte[] {}));
    public static final VCardTokenType TOKEN_G = new VCardTokenType(StringDecoder.decode(new byte[] {}));
    public static final VCardTokenType TOKEN_H = new VCardTokenType(StringDecoder.decode(new byte[] {}));
    public static final VCardTokenType TOKEN_I = new VCardTokenType(StringDecoder.decode(new byte[] {}));
    public static final VCardTokenType TOKEN_J = new VCardTokenType(StringDecoder.decode(new byte[] {}));

    public VCardTokenType(String value)
    {
        super(DEFAULT_DELIMITERS);
        token = CsvText.unquote(value);
    }

    @Override
    protected String getValue()
    {
        return token;
    }

    private final String token;
}
