package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtil;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Specifies interval with starting and ending point and has comparable abilities.
 */
class PeriodValue implements Comparable
{
	private Duration2 duration;
	private final DateTimeProperty start;
	private DateTimeProperty end;

	/**
	 * Gets the duration of current period.
	 */
	public Duration2 getDuration()
	{
		if (end != null)
		{
			return new Duration2(start.getDateTime().Clone(), end.getDateTime().Clone());
		}

		return duration;
	}

	/**
	 * Gets the ending point of current period value.
	 */
	public DateTimeProperty getEnd()
	{
		if (end == null)
		{
			DateTimeProperty endValue = new DateTimeProperty(duration.addTo(start.getDateTime().Clone()).Clone());
			endValue.setUtc(start.isUtc());
			return endValue;
		}

		return end;
	}

	/**
	 * Gets the starting point of current period value.
	 */
	public DateTimeProperty getStart()
	{
		return start;
	}

	/**
	 * Sets a flag indicating that attribute value is in UTC time zone.
	 */
	public void setUtc(boolean value)
	{
		getStart().setUtc(value);

		if (end != null)
		{
			getEnd().setUtc(value);
		}
	}

	public void setTimeZone(TimeZoneInfo value)
	{
		getStart().setUtc(false);
		getStart().setTimeZone(value);

		if (end != null)
		{
			getEnd().setUtc(false);
			getEnd().setTimeZone(value);
		}
	}

	/**
	 * Initialize new instance of PeriodValue.
	 */
	public PeriodValue(String line)
	{
		Preconditions.requireNonNull(line, StringDecoder.decode(new byte[] {}));

		start = new DateTimeProperty(StringUtil.substring(line, 0, StringUtil.indexOf(line, '/') - (0)));
		try
		{
			end = new DateTimeProperty(StringUtil.substring(line, StringUtil.indexOf(line, '/') + 1));
		}
		catch (FormatException ex)
		{
			duration = new Duration2(StringUtil.substring(line, StringUtil.indexOf(line, '/') + 1));
		}
	}

	/**
	 * Returns a String representation of this object.
	 */
	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder();
		sb.append(getStart());
		sb.append('/');

		if (end != null)
		{
			sb.append(end);
		}
		else
		{
			sb.append(duration);
		}

		return sb.toString();
	}

	public final int compareValue(PeriodValue value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		int startCompare = getStart().getDateTime().compareTo(value.getStart().getDateTime().Clone());
		if (startCompare != 0)
		{
			return startCompare;
		}

		if (end != null)
		{
			int endCompare = end.getDateTime().compareTo(value.getEnd().getDateTime().Clone());
			if (endCompare != 0)
			{
				return endCompare;
			}
		}

		return getDuration().compareDuration(value.getDuration());
	}

	/**
	 * Compares this instance to a specified object and returns an indication of their relative values.
	 */
	@Override
	public int compareTo(Object value)
	{
		return compareValue((PeriodValue)value);
	}
}
