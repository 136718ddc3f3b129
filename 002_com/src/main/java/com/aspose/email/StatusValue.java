package com.aspose.email;

/**
 * The status of an event.
 */
class StatusValue extends HeaderField
{
    public static final StatusValue CONFIRMED = new StatusValue("CONFIRMED");

    public static final StatusValue TENTATIVE = new StatusValue("TENTATIVE");

    public static final StatusValue CANCELLED = new StatusValue("CANCELLED");

    private String value;

    public StatusValue(String value)
    {
        super(STATUS);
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
