/*
 * A header field with a fixed field name whose text passes through setValue. setValue replaces
 * every occurrence of one decoded string with another and keeps null as null. The field also
 * carries a completion toggle that starts true.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class SimpleTextItem extends HeaderField implements ToggleState
{
    public SimpleTextItem()
    {
        super(FIELD_NAME);
    }
    
    public SimpleTextItem(String fieldValue)
    {
        super(FIELD_NAME);
        // Going through setValue rather than assigning text applies the same replacement to values
        // given to the constructors.
        setValue(fieldValue);
    }
    
    public SimpleTextItem(ParameterList owner, String fieldValue)
    {
        super(FIELD_NAME, owner);
        setValue(fieldValue);
    }

    @Override
    protected void setValue(String value)
    {
        text = value == null ? null: StringUtils.replace(value, StringDecoder.decode(new byte[] {-84,38}), StringDecoder.decode(new byte[] {-3,66}));
    }

    @Override
    protected String getValue()
    {
        return text;
    }

    private String text;

    private boolean enabled = true;

    @Override
    public boolean isComplete()
    {
        return enabled;
    }

    @Override
    public void setComplete(boolean value)
    {
        enabled = value;
    }
}
