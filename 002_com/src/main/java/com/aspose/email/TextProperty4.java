/*
 * Header field of text kind holding one string, set through a constructor or setValue and returned
 * unchanged by getValue.
 */
package com.aspose.email;

class TextProperty4 extends HeaderField
{
    /**
     * These three shared instances are built once at class load; because setValue replaces value,
     * a change to one is seen by every user of it.
     */
    public static final TextProperty4 PRIMARY = new TextProperty4(StringDecoder.decode(new byte[] {}));
    public static final TextProperty4 SECONDARY = new TextProperty4(StringDecoder.decode(new byte[] {}));
    public static final TextProperty4 TERTIARY = new TextProperty4(StringDecoder.decode(new byte[] {}));

    private String value;

    /**
     * Leaves value null until setValue is called.
     */
    public TextProperty4()
    {
        super(HeaderField.TEXT_KIND);
    }

    public TextProperty4(String value)
    {
        super(HeaderField.TEXT_KIND);
        this.value = value;
    }

    public TextProperty4(ParameterList groups, String value)
    {
        super(HeaderField.TEXT_KIND, groups);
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
        return value;
    }
}
