/*
 * Header field under the constantUpperJ name whose text value is kept in its own field; five
 * shared instances are built from decoded constants.
 */
package com.aspose.email;

class ExchangeTypeCode extends HeaderField
{
    /**
     * These five are created once at class load and shared, so changing the value of one through
     * setValue affects every holder of that reference.
     */
    public static final ExchangeTypeCode typeA = new ExchangeTypeCode(StringDecoder.decode(new byte[]{}));
    public static final ExchangeTypeCode typeB = new ExchangeTypeCode(StringDecoder.decode(new byte[]{}));
    public static final ExchangeTypeCode typeC = new ExchangeTypeCode(StringDecoder.decode(new byte[]{}));
    public static final ExchangeTypeCode typeD = new ExchangeTypeCode(StringDecoder.decode(new byte[]{}));
    public static final ExchangeTypeCode typeE = new ExchangeTypeCode(StringDecoder.decode(new byte[]{}));

    public ExchangeTypeCode()
    {
        // Leaves the value null until setValue is called.
        super(constantUpperJ);
    }

    public ExchangeTypeCode(String value)
    {
        super(constantUpperJ);
        this.value = value;
    }

    public ExchangeTypeCode(ParameterList tag, String value)
    {
        super(constantUpperJ, tag);
        this.value = value;
    }

    private String value;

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
