package com.aspose.email;

/**
 * Value of the reply-expected parameter: TRUE or FALSE.
 */
class GroupParameterValue extends NamedValue3
{
    public static final GroupParameterValue FIRST = new GroupParameterValue("TRUE");

    public static final GroupParameterValue SECOND = new GroupParameterValue("FALSE");

    private final String value;

    public GroupParameterValue(final String value)
    {
        super(GROUP_KEY);
        this.value = CsvText.unquote(value);
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
