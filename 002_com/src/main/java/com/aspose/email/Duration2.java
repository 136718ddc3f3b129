package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.Math;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 *
 *  Duration class.
 *
 */
class Duration2 implements java.lang.Comparable
{
	private boolean negative = false;
	private int weeks = 0;
	private int days = 0;
	private int hours = 0;
	private int minutes = 0;
	private int seconds = 0;

	/**
	 * Gets the days.
	 */
	public int getDays()
	{
		return days;
	}

	/**
	 * Gets the hours.
	 */
	public int getHours()
	{
		return hours;
	}

	/**
	 * Gets the minutes.
	 */
	public int getMinutes()
	{
		return minutes;
	}

	/**
	 * Determines if the interval between dates is negative.
	 */
	public boolean isNegative()
	{
		return negative;
	}

	/**
	 * Gets the seconds.
	 */
	public int getSeconds()
	{
		return seconds;
	}

	/**
	 * Gets the weeks.
	 */
	public int getWeeks()
	{
		return weeks;
	}

	private static final EnumIndexMap indexMap = new EnumIndexMap("+", "-", "", "",
		"", "", "", "", "");

	/**
	 * Initializes a new instance of the Duration class from string containing duration.
	 */
	public Duration2(String input)
	{
		TokenReader tokenReader = new TokenReader(input, StringDecoder.decode(new byte[] {}), true);
		String token = null;
		String directive = null;
		while (tokenReader.hasMoreTokens())
		{
			// The token read before a designator holds its number.
			token = directive;
			directive = tokenReader.nextToken();
			switch (indexMap.indexOf(directive))
			{
				case 0:
					negative = false;
					break;
				case 1:
					negative = true;
					break;
				case 3:
					if (token != null)
					{
						weeks = GenderConverter.toInt32(token);
					}
					break;
				case 4:
					if (token != null)
					{
						days = GenderConverter.toInt32(token);
					}
					break;
				case 6:
					if (token != null)
					{
						hours = GenderConverter.toInt32(token);
					}
					break;
				case 7:
					if (token != null)
					{
						minutes = GenderConverter.toInt32(token);
					}
					break;
				case 8:
					if (token != null)
					{
						seconds = GenderConverter.toInt32(token);
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Initializes a new instance of the Duration class from number of days, hour minutes and seconds.
	 */
	public Duration2(int days, int hours, int minutes, int seconds)
	{
		if ((days >= 0 && hours >= 0 && minutes >= 0 && seconds >= 0) || (days <= 0 && hours <= 0 && minutes <= 0 && seconds <= 0))
		{
			weeks = 0;
			this.days = Math.abs(days);
			this.hours = Math.abs(hours);
			this.minutes = Math.abs(minutes);
			this.seconds = Math.abs(seconds);
			negative = days < 0 || hours < 0 || minutes < 0 || seconds < 0;
		}
		else
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
	}

	/**
	 * Initializes a new instance of the Duration class.
	 */
	public Duration2(DateTime dateTime1, DateTime dateTime2)
	{
		negative = dateTime1.compareTo(dateTime2.Clone()) > 0;
		if (negative)
		{
			DateTime dateTime = dateTime1.Clone();
			dateTime2.CloneTo(dateTime1);
			dateTime.CloneTo(dateTime2);
		}
		TimeSpan timeSpan = DateTime.op_Subtraction(dateTime2, dateTime1).Clone();
		days = timeSpan.getDays();
		hours = timeSpan.getHours();
		minutes = timeSpan.getMinutes();
		seconds = timeSpan.getSeconds();
		weeks = timeSpan.getDays() / 7;
	}

	final DateTime addTo(DateTime dateTime)
	{
		TimeSpan timeSpan = new TimeSpan(days, hours, minutes, seconds);
		if (isNegative())
		{
			return DateTime.op_Subtraction(dateTime, timeSpan);
		}
		return DateTime.op_Addition(dateTime, timeSpan);
	}

	/**
	 * Return a String representation of this object.
	 */
	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder();
		if (negative)
		{
			sb.append('-');
		}
		sb.append('P');
		if (weeks > 0)
		{
			sb.appendInt(weeks);
			sb.append('W');
			return sb.toString();
		}

		if (days > 0)
		{
			sb.appendInt(days);
			sb.append('D');
		}

		if (hours > 0 || minutes > 0 || seconds > 0)
		{
			sb.append('T');
			if (hours > 0)
			{
				sb.appendInt(hours);
				sb.append('H');
			}
			if (minutes > 0)
			{
				sb.appendInt(minutes);
				sb.append('M');
			}
			if (seconds > 0)
			{
				sb.appendInt(seconds);
				sb.append('S');
			}
		}

		if (hours + minutes + seconds + days + weeks == 0)
		{
			sb.append(StringDecoder.decode(new byte[] {}));
		}
		return sb.toString();
	}

	/**
	 * Compares this duration with a specified instance of Duration.
	 */
	public int compareDuration(Duration2 value)
	{
		if (value == null)
		{
			return 1;
		}
		if (isNegative() != value.isNegative())
		{
			if (isNegative())
			{
				return Integer.MIN_VALUE;
			}
			return Integer.MAX_VALUE;
		}
		if (getWeeks() != value.getWeeks())
		{
			return getWeeks() - value.getWeeks();
		}
		if (getDays() != value.getDays())
		{
			return getDays() - value.getDays();
		}

		if (getHours() != value.getHours())
		{
			return getHours() - value.getHours();
		}

		if (getMinutes() != value.getMinutes())
		{
			return getMinutes() - value.getMinutes();
		}

		if (getSeconds() != value.getSeconds())
		{
			return getSeconds() - value.getSeconds();
		}

		return 0;
	}

	/**
	 * Compares this instance to a specified object and returns an indication of their relative values.
	 */
	@Override
	public int compareTo(Object value)
	{
		return compareDuration((Duration2)value);
	}
}
