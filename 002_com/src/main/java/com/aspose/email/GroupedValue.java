package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;

/**
 * Represents a header field with a group name and a text value.
 */
class GroupedValue extends HeaderField
{
    /**
     * A shared instance of the grouped value.
     */
    public static final GroupedValue EMPTY = new GroupedValue(new ParameterList(true), StringDecoder.decode(new byte[] {}));

    /**
     * Initializes a new instance of the GroupedValue class.
     */
    public GroupedValue()
    {
        super(GROUPED_VALUE_KIND);
    }

    /**
     * Initializes a new instance of the GroupedValue class with specific fieldValue.
     * @param settings The settings applied to the object.
     * @param fieldValue The field value of the header field.
     */
    public GroupedValue(ParameterList settings, String fieldValue)
    {
        super(GROUPED_VALUE_KIND, settings);
        if (StringUtils.indexOf(fieldValue, ';') >= 0)
        {
            group = StringUtils.substring(fieldValue, 0, StringUtils.indexOf(fieldValue, ';'));
            value = StringUtils.substring(fieldValue, StringUtils.indexOf(fieldValue, ';') + 1);
        }
        else
        {
            value = fieldValue;
        }
    }

    /**
     * Returns the value part of the field.
     */
    public final String getText()
    {
        return value;
    }

    private String value;

    /**
     * Returns the group name of the grouped field.
     */
    public final String getGroup()
    {
        return group;
    }

    private String group;

    /**
     * Sets the field value; a null value is rejected.
     */
    @Override
    protected void setValue(String value)
    {
        Preconditions.requireNonNull(value, StringDecoder.decode(new byte[] {}));
        if (StringUtils.indexOf(value, ';') >= 0)
        {
            group = StringUtils.substring(value, 0, StringUtils.indexOf(value, ';'));
            this.value = StringUtils.substring(value, StringUtils.indexOf(value, ';') + 1);
        }
        else
        {
            this.value = value;
        }
    }

    @Override
    protected String getValue()
    {
        TextBuilder sb = new TextBuilder();
        if (getGroup() != null)
        {
            sb.append(getGroup());
            if (getText() != null)
            {
                sb.append(';');
            }
        }

        if (getText() != null)
        {
            sb.append(getText());
        }

        return sb.toString();
    }
}
