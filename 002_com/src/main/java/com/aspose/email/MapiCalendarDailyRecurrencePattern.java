package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

/**
<summary>
Represents the daily recurrence pattern of a MapiCalendarRecurrencePattern.
</summary>
*/
public final class MapiCalendarDailyRecurrencePattern
	extends MapiCalendarRecurrencePattern {
	private long periodInMinutes;
	private int dayOfWeek;

	/**
	<summary>
	 Creates a new MapiCalendarDailyRecurrencePattern.
	</summary>
	*/
	public MapiCalendarDailyRecurrencePattern() {
		super.setFrequency(0x200A);
	}

	/**
	<summary>
	 Gets the actual period in minutes.
	</summary>
	 @return 
	 @override
	*/
	@Override
	int getInterval() {
		return (int)this.periodInMinutes;
	}

	@Override
	public long getPeriod() {
		return ((int)this.periodInMinutes & 0xFFFFFFFFL) / (24 * 60);
	}

	@Override
	public void setPeriod(long value) {
		// Stored in minutes
		this.periodInMinutes = (value & 0xFFFFFFFFL) * 24 * 60;
	}

	/**
	<summary>
	 Gets or sets the day of week this MapiCalendarRecurrencePattern applies to. Only needs to be set if this is a recurrence over a week.
	</summary>
	 @return 
	*/
	public final int getDayOfWeek() {
		return this.dayOfWeek;
	}

	public final void setDayOfWeek(int value) {
		this.dayOfWeek = value;
	}

	/**
	<summary>
	 Reads the pattern data.
	</summary>
	<param name="reader">Byte array reader.</param>
	 @override
	*/
	@Override
	void readFrom(BinaryReader reader) {
		// Is this day of week?
		if (this.getPatternType() == 0x01) {
			// Grab the day of week
			this.dayOfWeek = reader.readByte() & 0xFF;
			// Skip the remaining 3 bytes
			reader.skipBytes(3);
		}
	}

	/**
	<summary>
	 Builds the recurrence rule.
	</summary>
	 @return 
	 @override
	*/
	@Override
	ParameterizedHeader createRecord() {
		// Get the correct value
		String frequency = (this.getPatternType() == 0x01)
			? ParameterizedHeader.sharedKeyE
			: ParameterizedHeader.sharedKeyD;
		// Build the rule
		ParameterizedHeader rule = new ParameterizedHeader(frequency,
			(int)(this.getOccurrenceCount() & 0xFFFFFFFFL));
		// Set the interval/revision
		rule.setRevision((int)(this.getPeriod() & 0xFFFFFFFFL));
		if (this.getPatternType() == 0x01) {
			// Now handle the day of the week, separate parameter does that
			if ((this.dayOfWeek & 0x01) > 0) {
				rule.getOptionalParams().add(PeriodCode.FIRST_MARK);
			}

			if ((this.dayOfWeek & 0x02) > 0) {
				rule.getOptionalParams().add(PeriodCode.SECOND_MARK);
			}

			if ((this.dayOfWeek & 0x04) > 0) {
				rule.getOptionalParams().add(PeriodCode.THIRD_MARK);
			}

			if ((this.dayOfWeek & 0x08) > 0) {
				rule.getOptionalParams().add(PeriodCode.FOURTH_MARK);
			}

			if ((this.dayOfWeek & 0x10) > 0) {
				rule.getOptionalParams().add(PeriodCode.FIFTH_MARK);
			}

			if ((this.dayOfWeek & 0x20) > 0) {
				rule.getOptionalParams().add(PeriodCode.SIXTH_MARK);
			}

			if ((this.dayOfWeek & 0x40) > 0) {
				rule.getOptionalParams().add(PeriodCode.SEVENTH_MARK);
			}
		}

		return rule;
	}
}
