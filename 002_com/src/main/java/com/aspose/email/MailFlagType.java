package com.aspose.email;

class MailFlagType extends HeaderField
{
    public static final MailFlagType FIRST = new MailFlagType(ByteStringDecoder.decode(new byte[] {}));

    public static final MailFlagType SECOND = new MailFlagType(ByteStringDecoder.decode(new byte[] {}));

    public static final MailFlagType THIRD = new MailFlagType(ByteStringDecoder.decode(new byte[] {}));

    public static final MailFlagType FOURTH = new MailFlagType(ByteStringDecoder.decode(new byte[] {}));

    public static final MailFlagType FIFTH = new MailFlagType(ByteStringDecoder.decode(new byte[] {}));

    public static final MailFlagType SIXTH = new MailFlagType(ByteStringDecoder.decode(new byte[] {}));

    public static final MailFlagType SEVENTH = new MailFlagType(ByteStringDecoder.decode(new byte[] {}));

    public static final MailFlagType EIGHTH = new MailFlagType(ByteStringDecoder.decode(new byte[] {}));

    public MailFlagType()
    {
        super(FIELD_KEY);
    }

    public MailFlagType(String value)
    {
        super(FIELD_KEY);

        this.value = value;
    }

    public MailFlagType(ParameterList location, String value)
    {
        super(FIELD_KEY, location);

        this.value = value;
    }

    @Override
    protected void setValue(String value)
    {
        this.value = value;
    }

    @Override
    protected String getValue()
    {
        return this.value;
    }

    private String value;
}
