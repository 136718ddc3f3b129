package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;

/**
 * A calendar component holding a zone list, written out between a begin
 * line and an end line.
 */
class ZoneRecord extends CalendarProperty
{
	static final String ZONE_KIND = StringDecoder.decode(new byte[]{});

	// Zone list

	private ItemList zone;
	/**
	 * Gets the list.
	 * 
	 * 
	 * @return the zone.
	 */
	public ItemList getZone() {
		return zone;
	}


	/**
	 * Text value parameter.
	 */
	public TextValue getFormat() {
		return (TextValue)getParameterValue(HeaderField.TEXT_KIND);
	}


	/**
	 * Creates a new time zone record.
	 */
	public ZoneRecord()
	{
		super(ZONE_KIND);

		// Store information

		zone = new ItemList();
	}


	/**
	 * Initializes a zone record from parameters.
	 * 
	 * @param parameters Zone parameters.
	 */
	public ZoneRecord(HeaderCollection parameters)
	{
		super(ZONE_KIND, parameters);

		// Store information

		zone = new ItemList();
	}


	/**
	 * Initializes a zone record from parts.
	 * 
	 * @param zone Zone list.
	 */
	public ZoneRecord(ItemList zone)
	{
		super(ZONE_KIND);

		// Store information

		this.zone = zone;
	}


	/**
	 * Initializes a zone record from parameters and parts.
	 * 
	 * @param parameters Zone parameters.
	 * @param zone Zone list.
	 */
	public ZoneRecord(HeaderCollection parameters, ItemList zone)
	{
		super(ZONE_KIND, parameters);

		// Store information

		this.zone = zone;
	}
	/**
	 * Converts the zone record to text.
	 * 
	 * @return The zone record text.
	 */
	@Override
	public String toString()
	{
		TextBuilder b = new TextBuilder();
		b.append(beginMarker);
		b.append(':');
		b.append(getName());
		b.append(CsvText.EMPTY);
		b.append(getParameters());
		b.append(zone);
		b.append(endMarker);
		b.append(':');
		b.append(getName());
		b.append(CsvText.EMPTY);
		return b.toString();
	}
}
