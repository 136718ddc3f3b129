package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;

/**
 * A calendar component holding a task: its fields and the components nested in it.
 */
class AttendeeProperty extends CalendarProperty
{
    private final ItemList items;

    public AttendeeProperty()
    {
        super(attendeeName);
        this.items = new ItemList();
    }

    public AttendeeProperty(HeaderCollection parameters)
    {
        super(attendeeName, parameters);
        this.items = new ItemList();
    }

    public AttendeeProperty(HeaderCollection parameters, ItemList items)
    {
        super(attendeeName, parameters);
        this.items = items;
    }

    public final ItemList getItems()
    {
        return items;
    }

    public PercentCompleteProperty getPercentComplete()
    {
        return (PercentCompleteProperty) getParameterValue(HeaderField.PERCENT_COMPLETE);
    }

    public TimestampProperty getStart()
    {
        return (TimestampProperty) getParameterValue(HeaderField.TIMESTAMP_KIND);
    }

    public DateProperty getEnd()
    {
        return (DateProperty) getParameterValue(HeaderField.DATE_KIND);
    }

    public EnabledProperty getDue()
    {
        return (EnabledProperty) getParameterValue(HeaderField.ENABLED_KIND);
    }

    public SingleAddressHeader getCompleted()
    {
        return (SingleAddressHeader) getParameterValue(HeaderField.COMPLETED);
    }

    public UriProperty2 getDuration()
    {
        return (UriProperty2) getParameterValue(HeaderField.URI_TYPE);
    }

    public StatusProperty getStatus()
    {
        return (StatusProperty) getParameterValue(HeaderField.STATUS);
    }

    public BodyProperty getDescription()
    {
        return (BodyProperty) getParameterValue(HeaderField.constantQ);
    }

    public TextProperty2 getSubject()
    {
        return (TextProperty2) getParameterValue(HeaderField.TEXT_TYPE);
    }

    public HeaderField getOrganizer()
    {
        return getParameterValue(HeaderField.ORGANIZER);
    }

    /**
     * All fields of the component with the given name, in order.
     */
    public final Iterable<HeaderField> getProperties(String name)
    {
        HeaderCollection found = getParameters().getHeadersByName(name);
        java.util.List<HeaderField> result = new java.util.ArrayList<HeaderField>();
        for (int i = 0; i < found.getCount(); i++)
        {
            result.add(found.getHeaderAt(i));
        }
        return result;
    }

    @Override
    public String toString()
    {
        TextBuilder builder = new TextBuilder();
        builder.append(beginMarker);
        builder.append(':');
        builder.append(getName());
        builder.append(CsvText.EMPTY);
        builder.append(getParameters());
        builder.append(getItems());
        builder.append(endMarker);
        builder.append(':');
        builder.append(getName());
        builder.append(CsvText.EMPTY);
        return builder.toString();
    }
}
