/*
 * Calendar property keyed by PRIMARY_KEY_TEXT in both constructors, optionally bound to a header
 * collection.
 */
package com.aspose.email;

class PriorityProperty extends TimestampedCalendarProperty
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
