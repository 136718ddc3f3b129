package com.aspose.email;

class PriorityProperty extends ItemRecord
{
    public PriorityProperty()
    {
        super(PRIMARY_KEY_TEXT);
    }

    public PriorityProperty(HeaderCollection headersCollection)
    {
        super(PRIMARY_KEY_TEXT, headersCollection);
    }
}
