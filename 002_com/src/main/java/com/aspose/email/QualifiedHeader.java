package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;

/**
 * Represents a calendar property written as a begin marker, its parameters and an end marker.
 */
class QualifiedHeader extends CalendarProperty
{
    static final String QUALIFIED_HEADER_KIND = StringDecoder.decode(new byte[]{});

    /**
     * Initializes a new instance of the QualifiedHeader class.
     */
    public QualifiedHeader()
    {
        super(QUALIFIED_HEADER_KIND);
    }

    public QualifiedHeader(HeaderCollection headers)
    {
        super(QUALIFIED_HEADER_KIND, headers);
    }

    // the components nested in this one
    private ItemList items = new ItemList();

    public QualifiedHeader(HeaderCollection headers, ItemList items)
    {
        super(QUALIFIED_HEADER_KIND, headers);
        this.items = items;
    }

    public final ItemList getItems()
    {
        return items;
    }

    /**
     * Returns the property text enclosed in its begin and end markers.
     * @return The text of the property.
     */
    @Override
    public String toString()
    {
        TextBuilder sb = new TextBuilder();
        sb.append(beginMarker);
        sb.append(':');
        sb.append(getName());
        sb.append(CsvText.EMPTY);
        sb.append(getParameters());
        sb.append(endMarker);
        sb.append(':');
        sb.append(getName());
        sb.append(CsvText.EMPTY);
        return sb.toString();
    }
}
