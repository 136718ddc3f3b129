/*
 * Holds the end conditions every recurrence kind shares (an occurrence count, an end date, an
 * interval and a first day of week) and turns daily, weekly, monthly and yearly patterns into
 * RecurrenceProperty objects. Unset values are sentinels set by the no-argument constructor, which
 * every other constructor chains to: occurs 0, end date DateTime.MinValue and interval -1. Each
 * static to...Rule method builds a ParameterizedHeader from a kind-specific key and the occurrence
 * count. It copies in only the parts that differ from those sentinels and wraps the header in a
 * RecurrenceProperty. toString and to_RecurrencePattern convert between patterns and rule text
 * through AppointmentCalendarConverter and RecurrenceProperty.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;

/** 
 Base class for all recurrence types.
 
*/
public abstract class RecurrencePattern
{
    /**
     * Day number fed to toDayOfWeek by every converter; values 1 to 10 map to a code there and
     * anything else yields null.
     */
    int weekStart;
    /**
     * -1 means no interval; converters write it only when it is greater than -1, so an interval of
     * 0 is still written.
     */
    int interval;
    /**
     * Passed straight into every header constructor, whether or not an end date is also set.
     */
    int occurs;
    /**
     * The field keeps one DateTime instance for its whole life: constructors and setEndDateTime
     * write into it with CloneTo instead of replacing the reference.
     */
    DateTime endDateTime = new DateTime();

    /** 
     Initializes a new instance of the  class. The  ends after a certain number of occurrences.
    
    */
    protected RecurrencePattern()
    {
        occurs = 0;
        // DateTime.MinValue stands for no end date; the yearly, monthly and weekly converters only
        // write an end date later than it, and the daily one writes any end date that differs from
        // it.
        DateTime.MinValue.CloneTo(endDateTime);
        interval = -1;
        // Default week start 1, which toDayOfWeek maps to PeriodCode.SECOND_MARK.
        weekStart = 1;
    }
    
    /** 
     Initializes a new instance of the  class
    
     @param endDate Occurrences end date
    */
    protected RecurrencePattern(java.util.Date endDate) {
        this(DateTime.fromJava(endDate));
    }

    RecurrencePattern(DateTime endDate)
    {
        // Defaults must come first: this() resets the end date to MinValue, so reversing the two
        // steps would lose the given date.
        this();
        endDate.CloneTo(this.endDateTime);
    }

    /** 
     Initializes a new instance of the  class
    
     @param occurs Number of occurrences.
    */
    protected RecurrencePattern(int occurs)
    {
        this();
        // Only the count changes; the end date stays MinValue, so converters emit the count
        // without an end date.
        this.occurs = occurs;
    }
    
    /** 
     Initializes a new instance of the  class
    
     @param endDate Occurrences end date.
     @param interval Recurrence interval.
    */
    protected RecurrencePattern(java.util.Date endDate, int interval) {
        this(DateTime.fromJava(endDate), interval);
    }
    
    RecurrencePattern(DateTime endDate, int interval)
    {
        // Chains through the DateTime constructor, so the defaults and the end date are in place
        // before the interval overrides -1.
        this(endDate.Clone());
        this.interval = interval;
    }

    /** 
     Initializes a new instance of the  class.
    
     @param occurs Number of occurrences.
     @param interval Recurrence interval.
    */
    protected RecurrencePattern(int occurs, int interval)
    {
        this(occurs);
        this.interval = interval;
    }

    /** 
     Recurrence interval for Recurrence is defined as Time Period between the recurring items.
    
    */
    public final int getInterval()
    {
        return interval;
    }

    public final void setInterval(int value)
    {
        interval = value;
    }

    /** 
     This property indicates number of occurrences for this pattern. Either use this property for the setting number of occurrences or {@link com.aspose.email.RecurrencePattern#getEndDate()} property.
    
    */
    public final int getOccurs()
    {
        return occurs;
    }

    public final void setOccurs(int value)
    {
        occurs = value;
    }

    /** 
     Date to stop creating recurrences.
    
    */
    public final java.util.Date getEndDate()
    {
        // Converts the internal DateTime on every call; with no end date set it converts
        // DateTime.MinValue.
        return DateTime.toJava(this.getEndDateTime());
    }
    
    DateTime getEndDateTime() {
        return endDateTime;
    }

    public final void setEndDate(java.util.Date value)
    {
        this.setEndDateTime(DateTime.fromJava(value));
    }
    
    void setEndDateTime(DateTime value)
    {
        // Writes into the existing endDateTime through CloneTo; a null value throws
        // NullPointerException when CloneTo is called on it.
        value.CloneTo(this.endDateTime);
    }

    /** 
     First day of week 
    
    */
    public final int getWeekStart()
    {
        return weekStart;
    }

    public final void setWeekStart(int value)
    {
        weekStart = value;
    }


    /**
     * Builds the yearly header under key sharedKeyG with the count, then adds each part only when
     * it is set: end date as content, interval as revision, start month into rules, a day code
     * into optional params, start offset into the attachment list and week start as comment.
     */
    static RecurrenceProperty toYearlyRule(YearlyRecurrencePattern rrp)
    {
        ParameterizedHeader ph = new ParameterizedHeader(ParameterizedHeader.sharedKeyG, rrp.getOccurs());

        if (DateTime.op_GreaterThan(rrp.getEndDateTime(), DateTime.MinValue))
            ph.setContent(new DateTimeProperty(rrp.getEndDateTime().Clone(), true));

        if (rrp.getInterval() > -1)
            ph.setRevision(rrp.getInterval());

        if (rrp.getStartMonth() > -1)
            ph.getRules().addItem(rrp.getStartMonth());

        // readStartDay gates this block, while the switch below reads getStartDay.
        if (rrp.readStartDay() > -1)
        {
            // occurrence is 0 when no position is set, -1 for position 5 and the position itself
            // otherwise; for example position 3 gives 3 and position 5 gives -1.
            int occurrence = 0;
            if (rrp.getStartPosition() > -1)
                occurrence = rrp.getStartPosition() == 5 ? -1 : rrp.getStartPosition();
                // The switch sits outside the if above despite its indentation: it runs whenever
                // readStartDay is above -1, with occurrence left at 0 when no position is set, and
                // start days outside 1 to 10 add nothing.
                switch (rrp.getStartDay())
                {
                    case 1:
                        // Days 1 to 7 each add one mark paired with occurrence, shifted so that
                        // day 1 gives SECOND_MARK and day 7 gives FIRST_MARK, matching
                        // toDayOfWeek.
                        ph.getOptionalParams().addItem(new PeriodCode(PeriodCode.SECOND_MARK, occurrence));
                        break;
                    case 2:
                        ph.getOptionalParams().addItem(new PeriodCode(PeriodCode.THIRD_MARK, occurrence));
                        break;
                    case 3:
                        ph.getOptionalParams().addItem(new PeriodCode(PeriodCode.FOURTH_MARK, occurrence));
                        break;
                    case 4:
                        ph.getOptionalParams().addItem(new PeriodCode(PeriodCode.FIFTH_MARK, occurrence));
                        break;
                    case 5:
                        ph.getOptionalParams().addItem(new PeriodCode(PeriodCode.SIXTH_MARK, occurrence));
                        break;
                    case 6:
                        ph.getOptionalParams().addItem(new PeriodCode(PeriodCode.SEVENTH_MARK, occurrence));
                        break;
                    case 7:
                        ph.getOptionalParams().addItem(new PeriodCode(PeriodCode.FIRST_MARK, occurrence));
                        break;
                    case 8:
                        // Days 8 to 10 clear the list so that it holds only one code, with
                        // occurrence 0; the position goes into the flags instead, again with 5
                        // turned into -1.
                        ph.getOptionalParams().clear();
                        ph.getOptionalParams().addItem(new PeriodCode(
                                StringDecoder.decode(new byte[] { 		}), 0));
                        if ((rrp.getStartPosition() > -1))
                            ph.getFlags().addItem((rrp.getStartPosition() == 5) ? -1 : rrp.getStartPosition());	
                        break;
                    case 9:
                        ph.getOptionalParams().clear();
                        ph.getOptionalParams().addItem(new PeriodCode(
                                StringDecoder.decode(new byte[] { 		}), 0));
                        if ((rrp.getStartPosition() > -1))
                            ph.getFlags().addItem((rrp.getStartPosition() == 5) ? -1 : rrp.getStartPosition());	
                        break;
                    case 10:
                        ph.getOptionalParams().clear();
                        ph.getOptionalParams().addItem(new PeriodCode(
                                StringDecoder.decode(new byte[] { 		}), 0));
                        if ((rrp.getStartPosition() > -1))
                            ph.getFlags().addItem((rrp.getStartPosition() == 5) ? -1 : rrp.getStartPosition());	
                        break;
                }
        }
        // Only offsets from 1 to 31 are written; 0, negative values and 32 or more are dropped.
        if (rrp.getStartOffset() > 0 && rrp.getStartOffset() <= 31)
            ph.getAttachmentList().addItem(rrp.getStartOffset());

        // toDayOfWeek returns null for a week start outside 1 to 10, and getText on that null then
        // throws NullPointerException.
        ph.setComment(toDayOfWeek(rrp.getWeekStart()).getText());
        return new RecurrenceProperty(ph);
    }

    /**
     * Same steps as toYearlyRule under key sharedKeyF, without the start month.
     */
    static RecurrenceProperty toMonthlyRule(MonthlyRecurrencePattern rrp)
    {

        ParameterizedHeader ph = new ParameterizedHeader(ParameterizedHeader.sharedKeyF, rrp.getOccurs());

        if (DateTime.op_GreaterThan(rrp.getEndDateTime(), DateTime.MinValue))
            ph.setContent(new DateTimeProperty(rrp.getEndDateTime().Clone(), true));

        if (rrp.getInterval() > -1)
            ph.setRevision(rrp.getInterval());
        // Resets the week start to 1 on the caller's pattern itself, so the comment is always the
        // SECOND_MARK text and the pattern keeps 1 after the call.
        rrp.setWeekStart(1);

        if (rrp.getStartOffset() > 0 && rrp.getStartOffset() <= 31)
            ph.getAttachmentList().addItem(rrp.getStartOffset());

        ph.setComment(toDayOfWeek(rrp.getWeekStart()).getText());

        // The RecurrenceProperty is built here from ph, before the day codes below are added to
        // ph.
        RecurrenceProperty rp = new RecurrenceProperty(ph);

        // Same day handling as in toYearlyRule: occurrence comes from the position, the switch
        // sits outside the if, and days 8 to 10 clear the list and move the position into the
        // flags.
        if (rrp.readStartDay() > -1)
        {
            int occurrence = 0;
            if (rrp.getStartPosition() > -1)
                occurrence = rrp.getStartPosition() == 5 ? -1 : rrp.getStartPosition();
                switch (rrp.getStartDay())
                {
                    case 1:
                        ph.getOptionalParams().addItem(new PeriodCode(PeriodCode.SECOND_MARK, occurrence));
                        break;
                    case 2:
                        ph.getOptionalParams().addItem(new PeriodCode(PeriodCode.THIRD_MARK, occurrence));
                        break;
                    case 3:
                        ph.getOptionalParams().addItem(new PeriodCode(PeriodCode.FOURTH_MARK, occurrence));
                        break;
                    case 4:
                        ph.getOptionalParams().addItem(new PeriodCode(PeriodCode.FIFTH_MARK, occurrence));
                        break;
                    case 5:
                        ph.getOptionalParams().addItem(new PeriodCode(PeriodCode.SIXTH_MARK, occurrence));
                        break;
                    case 6:
                        ph.getOptionalParams().addItem(new PeriodCode(PeriodCode.SEVENTH_MARK, occurrence));
                        break;
                    case 7:
                        ph.getOptionalParams().addItem(new PeriodCode(PeriodCode.FIRST_MARK, occurrence));
                        break;
                    case 8:
                        ph.getOptionalParams().clear();
                        ph.getOptionalParams().addItem(new PeriodCode(
                                StringDecoder.decode(new byte[] { 		}), 0));
                        
                        if ((rrp.getStartPosition() > -1))
                            ph.getFlags().addItem((rrp.getStartPosition() == 5) ? -1 : rrp.getStartPosition());		
                        break;
                    case 9:
                    		ph.getOptionalParams().clear();
	                    ph.getOptionalParams().addItem(new PeriodCode(
	                            StringDecoder.decode(new byte[] { 		}), 0));
	                    if ((rrp.getStartPosition() > -1))
	                    		ph.getFlags().addItem((rrp.getStartPosition() == 5) ? -1 : rrp.getStartPosition());	
                        break;
                    case 10:
                    		ph.getOptionalParams().clear();
	                    ph.getOptionalParams().addItem(new PeriodCode(
	                            StringDecoder.decode(new byte[] { 		}), 0));
	                    if ((rrp.getStartPosition() > -1))
	                    		ph.getFlags().addItem((rrp.getStartPosition() == 5) ? -1 : rrp.getStartPosition());	
                        break;
                }
        }
        return rp;
    }

    /**
     * Weekly rule under key sharedKeyE: end date, interval and week start are handled as in the
     * other rules, plus one mark per entry of the start day array, with no positions or occurrence
     * numbers.
     */
    static RecurrenceProperty toWeeklyRule(WeeklyRecurrencePattern rrp)
    {
        ParameterizedHeader ph = new ParameterizedHeader(ParameterizedHeader.sharedKeyE, rrp.getOccurs());

        if (DateTime.op_GreaterThan(rrp.getEndDateTime(), DateTime.MinValue))
            ph.setContent(new DateTimeProperty(rrp.getEndDateTime().Clone(), true));

        if (rrp.getInterval() > -1)
            ph.setRevision(rrp.getInterval());

        // A null or empty array adds no day codes.
        if ((rrp.getStartDays() != null) && (rrp.getStartDays().length > 0))
        {
            for (int i = 0; i < rrp.getStartDays().length; i++)
            {
                // Days are handled in array order, so {1, 3} gives SECOND_MARK then FOURTH_MARK;
                // values outside 1 to 10 add nothing.
                switch (rrp.getStartDays()[i])
                {
                    case 1:
                        ph.getOptionalParams().addItem(PeriodCode.SECOND_MARK);
                        break;
                    case 2:
                        ph.getOptionalParams().addItem(PeriodCode.THIRD_MARK);
                        break;
                    case 3:
                        ph.getOptionalParams().addItem(PeriodCode.FOURTH_MARK);
                        break;
                    case 4:
                        ph.getOptionalParams().addItem(PeriodCode.FIFTH_MARK);
                        break;
                    case 5:
                        ph.getOptionalParams().addItem(PeriodCode.SIXTH_MARK);
                        break;
                    case 6:
                        ph.getOptionalParams().addItem(PeriodCode.SEVENTH_MARK);
                        break;
                    case 7:
                        ph.getOptionalParams().addItem(PeriodCode.FIRST_MARK);
                        break;
                    case 8:
                        // Days 8 to 10 clear every mark added so far, so {2, 8, 4} ends as the
                        // single code from 8 followed by FIFTH_MARK.
                        ph.getOptionalParams().clear();
                        ph.getOptionalParams().addItem(new PeriodCode(
                                StringDecoder.decode(new byte[] { 		}), 0));
                        break;
                    case 9:
                        ph.getOptionalParams().clear();
                        ph.getOptionalParams().addItem(new PeriodCode(
                                StringDecoder.decode(new byte[] { 		}), 0));
                        break;
                    case 10:
                        ph.getOptionalParams().clear();
                        ph.getOptionalParams().addItem(new PeriodCode(
                                StringDecoder.decode(new byte[] { 		}), 0));
                        break;
                }
            }
        }

        ph.setComment(toDayOfWeek(rrp.getWeekStart()).getText());
        return new RecurrenceProperty(ph);
    }

    /**
     * Daily rule under key sharedKeyD, which is also set as the header value; it carries no day
     * codes.
     */
    static RecurrenceProperty toDailyRule(DailyRecurrencePattern rrp)
    {
        ParameterizedHeader ph = new ParameterizedHeader(ParameterizedHeader.sharedKeyD, rrp.getOccurs());
        ph.setValue(ParameterizedHeader.sharedKeyD);

        // Uses inequality, so any end date other than DateTime.MinValue is written, whereas the
        // other rules need one later than MinValue.
        if (DateTime.op_Inequality(rrp.getEndDateTime(), DateTime.MinValue))
            ph.setContent(new DateTimeProperty(rrp.getEndDateTime().Clone(), true));

        if (rrp.getInterval() > -1)
            ph.setRevision(rrp.getInterval());

        ph.setComment(toDayOfWeek(rrp.getWeekStart()).getText());
        return new RecurrenceProperty(ph);
    }

    /**
     * Maps a day number to a PeriodCode: 1 to 6 give SECOND_MARK through SEVENTH_MARK, 7 gives
     * FIRST_MARK, 8 to 10 build a new code with 0, and any other value gives null.
     */
    private static PeriodCode toDayOfWeek(int startDay)
    {
        switch (startDay)
        {
            case 1:
                return PeriodCode.SECOND_MARK;
            case 2:
                return PeriodCode.THIRD_MARK;
            case 3:
                return PeriodCode.FOURTH_MARK;
            case 4:
                return PeriodCode.FIFTH_MARK;
            case 5:
                return PeriodCode.SIXTH_MARK;
            case 6:
                return PeriodCode.SEVENTH_MARK;
            case 7:
                return PeriodCode.FIRST_MARK;
            case 8:
                return new PeriodCode(StringDecoder.decode(new byte[] { 		}), 0);
            case 9:
                return new PeriodCode(StringDecoder.decode(new byte[] { 		}), 0);
            case 10:
                return new PeriodCode(StringDecoder.decode(new byte[] { 		}), 0);
            default:
                return null;
        }
    }

    /** 
     Converts RRPattern instances to string.
    
     @return The recurrence rule text.
    */
    public String toString()
    {
        // The text comes from the rule that AppointmentCalendarConverter builds for this pattern,
        // not from these fields directly.
        return AppointmentCalendarConverter.convertRecurrence(this).getRule().toString();
    }

    /** 
     Converts the specified recurrence rule text to a recurrence pattern.
    
     @param recurrenceRule Recurrence rule text.
     @return The recurrence pattern, or null if the text is null or blank.
    */
    public static RecurrencePattern to_RecurrencePattern(String recurrenceRule)
    {
        // Text made only of whitespace counts as blank once trimmed.
        if ((recurrenceRule == null) || (StringUtils.areEqual(StringUtils.trim(recurrenceRule), StringUtils.EMPTY)))
            return null;

        // The raw text becomes the property value, and parsing it into a pattern happens inside
        // RecurrenceProperty.toRecurrencePattern.
        RecurrenceProperty prop = new RecurrenceProperty();
        prop.setValue(recurrenceRule);
        return RecurrenceProperty.toRecurrencePattern(prop);
    }
}
