package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/**
 * Represents list of period values.
 */
class PeriodList extends List
{
	private TimeZoneInfo timeZone;
	/**
	 * Flag indicating that period values are in UTC time zone.
	 */
	private boolean utc;

	public boolean isUtc()
	{
		return utc;
	}

	/**
	 * Creates new PeriodList instance from a list start/end pairs or start/duration pairs.
	 * Values are UTC.
	 */
	public PeriodList()
	{
		this(true);
	}

	/**
	 * Creates new PeriodList instance from a list start/end pairs or start/duration pairs.
	 */
	public PeriodList(boolean isUTC)
	{
		utc = isUTC;
	}

	/**
	 * Creates new PeriodList instance from a comma separated list of start/end pairs or start/duration pairs.
	 */
	public PeriodList(String line)
	{
		this();
		TokenReader reader = new TokenReader(line, ",");
		while (reader.hasMoreTokens())
		{
			addPeriod(new PeriodValue(reader.nextToken()));
		}
	}

	/**
	 * Returns a String representation of this object.
	 */
	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder();
		Iterator iterator = iterator();
		while (iterator.hasNext())
		{
			sb.append(((PeriodValue)iterator.next()).toString()).append(',');
		}
		if (sb.length() > 0)
		{
			return sb.substring(0, sb.length() - 1);
		}
		return sb.toString();
	}

	public final boolean addPeriod(PeriodValue item)
	{
		if (isUtc())
		{
			item.setUtc(true);
		}
		else
		{
			item.setTimeZone(timeZone);
		}
		super.addItem(item);
		return true;
	}

	@Override
	public boolean add(Object item)
	{
		return addPeriod((PeriodValue)item);
	}
}
