/*
 * Converts date-time text into a DateTime shifted to offset zero and reports the parsed zone
 * offset separately. parse first tries one regex with fixed group numbers. When that does not
 * match, it falls back on tryParse, which tries three regexes in turn, then a set of exact
 * formats, then a general parse, and signals failure by returning false. Both paths share
 * parseMonth and the same two-digit year rule. Both write their results into caller-supplied
 * one-element arrays.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.SearchMatch;
import com.aspose.email.internal.regex.TextSearcher;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

class TimeParser {
	private static final String[] monthNames = {
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{})
	};

	public static boolean tryParse(String value, DateTime[] dateTime, TimeSpan[] timeOffset) {
		// Resetting the offset first means a match without a zone group leaves the time unshifted.
		TimeSpan.Zero.CloneTo(timeOffset[0]);

		// Group indexes for the first pattern; each fallback pattern sets its own
		int monthIndex = 10;
		int yearIndex = 14;
		int dayIndex = 4;
		int monthSignIndex = 9;
		int hourIndex = 16;
		int minuteIndex = 17;
		int secondIndex = 19;
		int timeOffsetIndex = 23;

		SearchMatch m = TextSearcher.matchPattern(value,
				StringUtils.concat(new String[]{}));

		if (!m.isSuccess()) {
			m = TextSearcher.matchPattern(value,
					zblv.a(new byte[]{})
							+ TimeZoneOffsets.getZoneIds()
							+ zblv.a(new byte[]{}));
			monthIndex = 5;
			dayIndex = 6;
			monthSignIndex = 4;
			yearIndex = 16;
			hourIndex = 7;
			minuteIndex = 8;
			secondIndex = 10;
			timeOffsetIndex = 14;
		}

		if (!m.isSuccess()) {
			m = TextSearcher.matchPattern(value,
					zblv.a(new byte[]{}));
			monthIndex = 3;
			dayIndex = 4;
			monthSignIndex = -1;
			yearIndex = 14;
			hourIndex = 5;
			minuteIndex = 6;
			secondIndex = 8;
			timeOffsetIndex = -1;
		}

		if (!m.isSuccess()) {
			// Fall back to the fixed formats, then to a general parse
			if (!StringUtils.isNullOrEmpty(value)
					&& DateTime.tryParseExact(
					value,
					new String[]{},
					new com.aspose.email.internal.globalization.CultureInfo(zblv.a(new byte[]{})),
					0,
					dateTime))
				return true;

			if (!StringUtils.isNullOrEmpty(value)) {
				try {
					DateTime.parse(value).CloneTo(dateTime[0]);
					return true;
				} catch (FormatException ignored) {
					// fall through to the failure result
				}
			}

			// This is reached only when every regex, the exact formats and the general parse have
			// failed. The output is set to MinValue rather than keeping an earlier value.
			DateTime.MinValue.CloneTo(dateTime[0]);

			return false;
		}

		try {
			int subYear = com.aspose.email.internal.util.IntConverter.parse(m.getGroups().get(yearIndex).getValue());
			// Adjust 2-digit year
			if (subYear < 1000) {
				// Years below 1000 are read as two-digit: 0-49 map to 2000-2049 and 50-999 have
				// 1900 added, so 99 becomes 1999 and 7 becomes 2007.
				if (subYear < 50) {
					subYear += 2000;
				} else {
					subYear += 1900;
				}
			}

			// A month name, when present, is looked up by parseMonth. A matched numeric month
			// group then overrides it on the next line, and with neither the month is January.
			int subMonth = (m.getGroups().get(monthIndex).isMatched())
					? parseMonth(m.getGroups().get(monthIndex).getValue())
					: 1;

			subMonth = (m.getGroups().get(monthSignIndex).isMatched())
					? com.aspose.email.internal.util.IntConverter.parse(m.getGroups().get(monthSignIndex).getValue())
					: subMonth;
			int subDay = (m.getGroups().get(dayIndex).isMatched())
					? com.aspose.email.internal.util.IntConverter.parse(m.getGroups().get(dayIndex).getValue())
					: 1;
			int subHour = (m.getGroups().get(hourIndex).isMatched())
					? com.aspose.email.internal.util.IntConverter.parse(m.getGroups().get(hourIndex).getValue())
					: 0;
			int subMinute = (m.getGroups().get(minuteIndex).isMatched())
					? com.aspose.email.internal.util.IntConverter.parse(m.getGroups().get(minuteIndex).getValue())
					: 0;
			int subSecond = (m.getGroups().get(secondIndex).isMatched())
					? com.aspose.email.internal.util.IntConverter.parse(m.getGroups().get(secondIndex).getValue())
					: 0;
			if (m.getGroups().get(timeOffsetIndex).isMatched()) {
				TimeZoneOffsets.parseOffset(m.getGroups()
						.get(timeOffsetIndex).getValue()).CloneTo
						(timeOffset[0]);
			}

			int subMillisecond = 0;
			// Subtracting the offset converts local time to offset zero, so 10:00 with an offset
			// of +02:00 becomes 08:00. The offset itself stays in timeOffset[0].
			DateTime.op_Subtraction(new DateTime(subYear, subMonth, subDay, subHour, subMinute, subSecond,
							subMillisecond, 1L),
							timeOffset[0]
					)
					.CloneTo(dateTime[0]);

			return true;
		} catch (RuntimeException firstChance) {
			DateTime.MinValue.CloneTo(dateTime[0]);
			return false;
		}
	}

	public static DateTime parse(String value, TimeSpan[] timeOffset) {
		DateTime dateTime = null;
		TimeSpan.Zero.CloneTo(timeOffset[0]);
		if (StringUtils.isNullOrEmpty(value)) {
			throw new FormatException(zblv.a(new byte[]{}));
		}

		String pattern = StringUtils.concat(new String[]{
				zblv.a(new byte[]{}),
				zblv.a(new byte[]{}),
				zblv.a(new byte[]{}),
				zblv.a(new byte[]{}),
				zblv.a(new byte[]{})
						+ TimeZoneOffsets.getZoneIds() + "))"
		});

		TextSearcher m = new TextSearcher(pattern);
		SearchMatch z = m.match(value);
		// No match here is not yet a failure: tryParse gets the same text and offset array, and
		// its result is copied into a fresh DateTime that is returned on success.
		if (!z.isSuccess()) {
			dateTime = new DateTime();
			DateTime[] parsed = {dateTime};
			boolean success = tryParse(value, parsed, timeOffset);
			parsed[0].CloneTo(dateTime);
			if (success)
				return dateTime;
			throw new FormatException(
					zblv.a(new byte[]{}));
		}

		try {
			// This pattern's groups are fixed: 12 year, 8 month name, 4 day, 14, 15 and 17 hour,
			// minute and second, and 18 zone offset. Unlike tryParse, the month name is required,
			// since parseMonth throws when group 8 holds no listed name.
			int year = com.aspose.email.internal.util.IntConverter.parse(z.getGroups().get(12).getValue());
			// Adjust 2-digit year
			if (year < 1000) {
				if (year < 50) {
					year += 2000;
				} else {
					year += 1900;
				}
			}

			// Determine month
			int month = parseMonth(z.getGroups().get(8).getValue());

			int day = (z.getGroups().get(4).isMatched()) ? com.aspose.email.internal.util.IntConverter.parse(z.getGroups().get(4).getValue()) : 1;
			int hour = (z.getGroups().get(14).isMatched()) ? com.aspose.email.internal.util.IntConverter.parse(z.getGroups().get(14).getValue()) : 0;
			int minute = (z.getGroups().get(15).isMatched()) ? com.aspose.email.internal.util.IntConverter.parse(z.getGroups().get(15).getValue()) : 0;
			int second = (z.getGroups().get(17).isMatched()) ? com.aspose.email.internal.util.IntConverter.parse(z.getGroups().get(17).getValue()) : 0;
			int millisecond = 0;
			if (z.getGroups().get(18).isMatched())
				TimeZoneOffsets.parseOffset(z.getGroups().get(18).getValue()).CloneTo(timeOffset[0]);
			dateTime = DateTime.op_Subtraction(
					new DateTime(year, month, day, hour, minute, second, millisecond, 1L),
					timeOffset[0]);

		} catch (RuntimeException re) {
			// Any failure after the match, including an unknown month, is rethrown as
			// FormatException with the original as its cause.
			throw new FormatException(zblv.a(new byte[]{}), re);
		}

		return dateTime;
	}

	/**
	 * Compares the input against the twelve monthNames in order with StringUtils.areEqual and
	 * returns the 1-based position of the first match, so index 0 gives 1 and index 11 gives 12.
	 * No match throws FormatException.
	 */
	private static int parseMonth(String input) {
		for (int i = 0; i < 12; i++) {
			if (StringUtils.areEqual(input, monthNames[i]))
				return i + 1;
		}

		throw new FormatException(zblv.a(new byte[]{}));
	}
}
