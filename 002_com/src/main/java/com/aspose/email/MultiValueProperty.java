/*
 * Header field of list kind whose value is a StringList: setValue parses comma-separated text into
 * a new list, and getValue serializes the current list back.
 */
package com.aspose.email;

class MultiValueProperty extends HeaderField
{
    private StringList list;

    public MultiValueProperty()
    {
        super(HeaderField.LIST_KIND);
        list = new StringList();
    }

    public MultiValueProperty(String value)
    {
        super(HeaderField.LIST_KIND);
        setValue(value);
    }

    public MultiValueProperty(ParameterList groups, String value)
    {
        super(HeaderField.LIST_KIND, groups);
        setValue(value);
    }

    public MultiValueProperty(StringList list)
    {
        super(HeaderField.LIST_KIND);
        this.list = list;
    }

    /**
     * Replaces the whole list rather than adding to it; the value goes to StringList's
     * constructor, which requires it to be non-null.
     */
    @Override
    protected void setValue(String value)
    {
        list = new StringList(value);
    }

    public final StringList getItems()
    {
        return list;
    }

    @Override
    protected String getValue() {
        return this.getItems().toString();
    }
}
