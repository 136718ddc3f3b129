/*
 * Computes, for a given year, the moment a rule fires from a month, a day-selection rule and a
 * time offset added to the chosen day. getTransitionTime picks the day by the rule's operator,
 * value and comparison weekday, then stores the result in yearCache, so each year is computed once
 * per instance; the setters leave the cache as it is. toString builds text from the month, rule,
 * offset and hour suffix.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class TransitionRule
{
	private final Dictionary<Integer, DateTime> yearCache;

	TransitionRule()
	{
		offset = new TimeSpan();

		this.yearCache = new Dictionary<Integer, DateTime>();
	}
	private ConditionTriple rule = new ConditionTriple();

	public final ConditionTriple getRule()
	{
		return this.rule;
	}

	final void copyRuleTo(ConditionTriple dst)
	{
		this.rule.copyTo(dst);
	}

	private int month = 1;

	public final int getMonth()
	{
		return this.month;
	}
	final void setMonth(int value)
	{
		this.month = value;
	}

	private TimeSpan offset;
	public final TimeSpan getOffset()
	{
		return this.offset;
	}
	final void setOffset(TimeSpan value)
	{
		value.CloneTo(this.offset);
	}

	private int hour;
	public final int getHour()
	{
		return this.hour;
	}
	final void setHour(int value)
	{
		this.hour = value;
	}

	/**
	 This method gets a transition time for
	 the given year.

	@param year
	num
	@return DateTime
	*/
	public final DateTime getTransitionTime(int year)
	{
		//----- lookup cache to see if no calculation has to be done
		if (this.yearCache.containsKey(year))
		{
			//retrieve the cached DateTime
			return this.yearCache.get_Item(year);
		}

		DateTime resTime = new DateTime();

		if (this.getRule().getOperator() == 0)
		{

			// Operator 0 names a fixed day of the month, and a value of 0 is taken as day 1.
			resTime = new DateTime(year, this.getMonth(), this.getRule().getValue() == 0 ? 1 : this.getRule().getValue(), 0, 0, 0, 0L);
		}
		else if (this.getRule().getOperator() == 3)
		{
			if (this.getRule().getValue() != -1)
			{
				// Stepping back from the month's last day finds the latest day on or before day
				// value that falls on the comparison weekday; a value of 7 gives the first such
				// weekday of the month.
				DateTime day = new DateTime(year, this.getMonth(), 1, 0, 0, 0, 0L).addMonths(1).addDays(-1.0).Clone();
				while (day.getDay() > this.getRule().getValue() || day.getDayOfWeek() != this.getRule().getComparison())
				{
					day.addDays(-1.0).CloneTo(day);
				}
				day.CloneTo(resTime);
			}
			else
			{
				// A value of -1 selects the last day in the month that falls on the comparison
				// weekday.
				DateTime day = new DateTime(year, this.getMonth(), 1, 0, 0, 0, 0L).addMonths(1).addDays(-1.0).Clone();
				while (day.getDayOfWeek() != this.getRule().getComparison())
				{
					day.addDays(-1.0).CloneTo(day);
				}
				day.CloneTo(resTime);
			}
		}
		else
		{
			// Other operators search forward from day value, or, for 0 or less, from that many
			// days before the next month's first day; -7 in a 31-day month starts on day 25,
			// giving the month's last matching weekday.
			DateTime day = (this.getRule().getValue() > 0) ? new DateTime(year, this.getMonth(), this.getRule().getValue(), 0, 0, 0, 0L) : new DateTime(year, this.getMonth(), 1, 0, 0, 0, 0L).addMonths(1).addDays((double)this.getRule().getValue());
			while (day.getDayOfWeek() != this.getRule().getComparison())
			{
				day.addDays(1).CloneTo(day);
			}
			day.CloneTo(resTime);
		}

		//add the time of the day..
		if (DateTime.op_Inequality(resTime,DateTime.MinValue))
		{
			// A MinValue result is returned without the offset added.
			resTime.add(this.getOffset().Clone()).CloneTo(resTime);
		}

		this.yearCache.set_Item(year, resTime.Clone());

		return resTime;
	}


	@Override
	public String toString()
	{
		// Months 1 to 12 map to name indexes 0 to 11, and a month of 0 or below uses index 0.
		int rulenum = this.getMonth() > 0 ? this.getMonth() - 1 : 0;
		return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{RecurrenceParser.fieldNames[rulenum], this.getRule().toString(), this.getOffset().toString(), this.formatSuffix(this.getHour())});
	}

	/**
	 Gets the hour suffix.

	@param hrs
	num
	@return String
	*/
	public final String formatSuffix(int hrs)
	{
		// Only hours 0, 1 and 2 are accepted, so toString throws ArgumentOutOfRangeException for
		// any other hour.
		switch (hrs)
		{
			case 0 : 
				return "";
			case 1 : 
				return "";
			case 2 : 
				return "";
			default : 
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}
	}
}
