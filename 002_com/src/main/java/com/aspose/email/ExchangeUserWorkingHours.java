package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/// <summary>
  /// User's daily work times.
  /// </summary>
public final class ExchangeUserWorkingHours
{
    /// <summary>
    /// The day of week.
    /// </summary>
    private int dayOfWeek;

    /// <summary>
    /// The start time.
    /// </summary>
    private final TimeSpan startTime = new TimeSpan();

    /// <summary>
    /// The end time.
    /// </summary>
    private final TimeSpan endTime = new TimeSpan();

    /// <summary>
    /// Constructor.
    /// </summary>
    public ExchangeUserWorkingHours()
    {
    }

    /// <summary>
    /// Constructor.
    /// </summary>
    /// <param name="dayOfWeek">The day of week.</param>
    /// <param name="startTime">The start working time.</param>
    /// <param name="endTime">The end working time. </param>
    ExchangeUserWorkingHours(int dayOfWeek, TimeSpan startTime, TimeSpan endTime)
    {
        this.dayOfWeek = dayOfWeek;

        startTime.CloneTo(this.startTime);
        endTime.CloneTo(this.endTime);
    }

	/// <summary>
	/// The day of week. <seealso cref="System.DayOfWeek"/>
	/// </summary>

    public final int getDayOfWeek()
    {
        return dayOfWeek;
    }


	/// <summary>
	/// The start working time.
	/// </summary>
	/// <returns>The start working time in milliseconds.</returns>
	public final double getStartTime()
	{
		return TimeSpan.toMilliseconds(getStartTimeSpan());
	}

    TimeSpan getStartTimeSpan() { return startTime; }

	/// <summary>
	/// The end working time.
	/// </summary>
	/// <returns>The end working time in milliseconds.</returns>
	public final double getEndTime()
	{
		return TimeSpan.toMilliseconds(getEndTimeSpan());
	}

    TimeSpan getEndTimeSpan() { return endTime; }

}
