package com.aspose.email;

/**
 * The time transparency of an event: whether it takes time on a busy schedule.
 */
class TransparencyValue extends HeaderField
{
    public static final TransparencyValue OPAQUE = new TransparencyValue("OPAQUE");

    public static final TransparencyValue TRANSPARENT = new TransparencyValue("TRANSPARENT");

    private String value;

    public TransparencyValue(String value)
    {
        super(TRANSPARENCY);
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
