/*
 * Pairs a day-of-week code with an occurrence ordinal, where ordinal 0 means every occurrence of
 * that day. Both constructors go through the setters, so the -53..53 ordinal check also applies
 * when an instance is built. Equality compares the ordinal and the day code.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.system.exceptions.InvalidOperationException;

public class ByDay extends java.lang.Object
{
	/** 
	 Specifies an ordinal number for a day within a month or a year.
	*/
	private int nthOccurrence;

	public final int getNthOccurrence( )
	{
		return nthOccurrence;
	}

	public final void setNthOccurrence(int value)
	{
		// Bounds are inclusive, so -53, 0 and 53 are kept while 54 or -54 throws before the field
		// changes.
		if (value < -53 || value > 53)
		{
			throw new InvalidOperationException(ByteStringDecoder.decode(new byte[]{  }));
		}

		nthOccurrence = value;
	}

	private int dayOfWeek;

	/** 
	 Specifies days of the week.
	*/
	public final int getDayOfWeek( )
	{
		return dayOfWeek;
	}

	public final void setDayOfWeek(int value)
	{
		dayOfWeek = value;
	}

	public final boolean isAllOccurrences( )
	{
		// The one-argument constructor sets ordinal 0, so it always yields an all-occurrences day.
		return this.getNthOccurrence() == 0;
	}

	public ByDay(int dayOfWeek)
	{
		setNthOccurrence(0);
		setDayOfWeek(dayOfWeek);
	}

	public ByDay(int nthOccurrence, int dayOfWeek)
	{
		setNthOccurrence(nthOccurrence);
		setDayOfWeek(dayOfWeek);
	}

	protected boolean equals(ByDay other)
	{
		if (ObjectComparer.referenceEquals(null, other))
		{
			return false;
		}

		if (ObjectComparer.referenceEquals(this, other))
		{
			return true;
		}

		return other.nthOccurrence == this.nthOccurrence && ObjectComparer.areEqual(Integer.valueOf(other.dayOfWeek), Integer.valueOf(this.dayOfWeek));
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectComparer.referenceEquals(null, obj))
		{
			return false;
		}

		if (ObjectComparer.referenceEquals(this, obj))
		{
			return true;
		}

		if (ObjectComparer.getType(obj) != ObjectComparer.getType(this))
		{
			return false;
		}

		return equals((ByDay)obj);
	}

	@Override
	public int hashCode()
	{
		// Constant, so any two instances that are equal by both fields always share a hash code.
		return 1;
	}
}
