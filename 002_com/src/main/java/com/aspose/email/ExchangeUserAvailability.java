package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

/// <summary>
 /// Availability information for a Microsoft Exchange Server user.
 /// </summary>
public final class ExchangeUserAvailability
{
    /// <summary>
    /// Retrieve the time of the daylight savings transition from standard time to daylight savings time.
    /// </summary>
    private TimeZoneTransitionRule startTransition;

    /// <summary>
    /// Retrieve the time of the daylight savings transition from daylight savings time to standard time.
    /// </summary>
    private TimeZoneTransitionRule endTransition;

    /// <summary>
    /// The time, in minutes, that this time zone is offset from the Coordinated Universal Time (UTC) by default.
    /// </summary>
    private int offsetMinutes;

    final void setStartTransition(TimeZoneTransitionRule value)
    {
        startTransition = value;
    }

    final void setEndTransition(TimeZoneTransitionRule value)
    {
        endTransition = value;
    }

    final void setOffsetMinutes(int value)
    {
        offsetMinutes = value;
    }

	/// <summary>
	/// Name of the Exchange Server user.
	/// </summary>
	private String privateUser;

    public final String getUser()
    {
        return privateUser;
    }


    final void setUser(String value)
    {
        privateUser = value;
    }

	/// <summary>
	/// All available events for current user.
	/// </summary>
	private final ExchangeCalendarEventCollection calendarAppointments = new ExchangeCalendarEventCollection();

    public final ExchangeCalendarEventCollection getCalendarAppointments()
    {
        return calendarAppointments;
    }

	/// <summary>
	/// The working hours for current user.
	/// </summary>
	private final ExchangeUserWorkingHoursCollection workingHours = new ExchangeUserWorkingHoursCollection();

    public final ExchangeUserWorkingHoursCollection getWorkingHours()
    {
        return workingHours;
    }

    /// <summary>
    /// Get the working range for specific day.
    /// </summary>
    /// <param name="weekDate">The day date.</param>
    /// <returns>The data range.</returns>
    public final Range getWorkingHours(Date weekDate)
    {
        return getWorkingRange(DateTime.fromJava(weekDate));
    }

    /// <summary>
    /// Get the working range for specific day.
    /// </summary>
    /// <param name="dateTime">The day date.</param>
    /// <returns>The working range.</returns>
    Range getWorkingRange(DateTime dateTime)
    {
        ExchangeUserWorkingHours hours = null;

        for (int i = 0; i < workingHours.size(); i++)
            if (workingHours.get_Item(i).getDayOfWeek() == dateTime.getDayOfWeek())
            {
                hours = workingHours.get_Item(i);
                break;
            }

        if (hours == null)
            return new Range();

        Range range = new Range();

        range.setStartDateTime(new DateTime(dateTime.getYear(),
            dateTime.getMonth(),
            dateTime.getDay(),
            hours.getStartTimeSpan().getHours(),
            hours.getStartTimeSpan().getMinutes(),
            hours.getStartTimeSpan().getSeconds(),
            1L));

        range.setEndDateTime(new DateTime(dateTime.getYear(),
            dateTime.getMonth(),
            dateTime.getDay(),
            hours.getEndTimeSpan().getHours(),
            hours.getEndTimeSpan().getMinutes(),
            hours.getEndTimeSpan().getSeconds(),
            1L));

        if (this.endTransition != null && this.startTransition != null)
        {
            range.setStartDateTime(range.getStartDateTime().addMinutes(this.offsetMinutes).Clone());
            range.setEndDateTime(range.getEndDateTime().addMinutes(this.offsetMinutes).Clone());

            try
            {
                DateTime startTransitionDate = this.startTransition.toDateTime(dateTime.getYear()).Clone();
                DateTime endtTransitionDate = this.endTransition.toDateTime(dateTime.getYear()).Clone();

                if (DateTime.op_GreaterThan(range.getStartDateTime(), startTransitionDate))
                {
                    if (DateTime.op_GreaterThan(endtTransitionDate, startTransitionDate)
                        && DateTime.op_GreaterThan(range.getStartDateTime(), endtTransitionDate))
                       range.setStartDateTime(range.getStartDateTime().addMinutes(this.endTransition.getDelta()).Clone());
                    else
                       range.setStartDateTime(range.getStartDateTime().addMinutes(this.startTransition.getDelta()).Clone());
                }
                else
                {
                    if (DateTime.op_LessThan(endtTransitionDate, startTransitionDate)
                        && DateTime.op_LessThan(range.getStartDateTime(), endtTransitionDate))
                       range.setStartDateTime(range.getStartDateTime().addMinutes(this.startTransition.getDelta()).Clone());
                    else
                       range.setStartDateTime(range.getStartDateTime().addMinutes(this.endTransition.getDelta()).Clone());
                }

                if (DateTime.op_GreaterThan(range.getEndDateTime(), startTransitionDate))
                {
                    if (DateTime.op_GreaterThan(endtTransitionDate, startTransitionDate)
                        && DateTime.op_GreaterThan(range.getEndDateTime(), endtTransitionDate))
                       range.setEndDateTime(range.getEndDateTime().addMinutes(this.endTransition.getDelta()).Clone());
                    else
                       range.setEndDateTime(range.getEndDateTime().addMinutes(this.startTransition.getDelta()).Clone());
                }
                else
                {
                    if (DateTime.op_LessThan(endtTransitionDate, startTransitionDate)
                        && DateTime.op_LessThan(range.getEndDateTime(), endtTransitionDate))
                       range.setEndDateTime(range.getEndDateTime().addMinutes(this.startTransition.getDelta()).Clone());
                    else
                       range.setEndDateTime(range.getEndDateTime().addMinutes(this.endTransition.getDelta()).Clone());
                }
            }
            catch (InvalidOperationException ignored)
            {
            }
        }

        range.setStartDateTime(range.getStartDateTime().toLocalTime().Clone());
        range.setEndDateTime(range.getEndDateTime().toLocalTime().Clone());

        return range;
    }
}
