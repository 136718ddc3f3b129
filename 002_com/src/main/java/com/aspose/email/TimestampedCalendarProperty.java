/*
 * Base for calendar properties whose sort key, primary and secondary names and two offsets are all
 * read through getParameterValue with a HeaderField key. Each result is cast to its expected type.
 * compareTo orders instances by the date-time held in the sort key.
 */
package com.aspose.email;

abstract class TimestampedCalendarProperty extends CalendarProperty implements Comparable
{
	static final String PRIMARY_KEY_TEXT = StringDecoder.decode(new byte[]{});
	static final String SECONDARY_KEY_TEXT = StringDecoder.decode(new byte[]{});

	public TimestampProperty getSortKey()
	{
		return (TimestampProperty)getParameterValue(HeaderField.SORT_KEY);
	}

	public PrimaryNameProperty getPrimaryName()
	{
		return (PrimaryNameProperty)getParameterValue(HeaderField.PRIMARY_NAME);
	}

	public SecondaryNameProperty getSecondaryName()
	{
		return (SecondaryNameProperty)getParameterValue(HeaderField.SECONDARY_NAME);
	}

	/** The UTC offset in force before the observance starts. */
	public AddressProperty getStartOffset()
	{
		return (AddressProperty)getParameterValue(HeaderField.constantUpperG);
	}

	/** The UTC offset in force while the observance lasts. */
	public AddressListProperty getEndOffset()
	{
		return (AddressListProperty)getParameterValue(HeaderField.constantUpperH);
	}

	protected TimestampedCalendarProperty(String name)
	{
		super(name);
	}

	protected TimestampedCalendarProperty(String name, HeaderCollection headerCollection)
	{
		super(name, headerCollection);
	}
	/**
	 * A null argument returns 1, and a missing own sort key returns -1 whatever the argument
	 * holds. Otherwise the two keys' date-times are compared, so the argument must carry a sort
	 * key.
	 */
	public final int compareSortKeys(TimestampedCalendarProperty value)
	{
		if (value == null)
		{
			return 1;
		}
		TimestampProperty xKey = (TimestampProperty)getParameterValue(HeaderField.SORT_KEY);
		TimestampProperty yKey = (TimestampProperty)value.getParameterValue(HeaderField.SORT_KEY);

		if (xKey == null)
		{
			return -1;
		}
		return xKey.getAddress().getDateTime().compareTo(yKey.getAddress().getDateTime().Clone());
	}

	@Override
	public int compareTo(Object obj)
	{
		// obj is cast, so an argument of any other type throws ClassCastException.
		return compareSortKeys((TimestampedCalendarProperty)obj);
	}
}
