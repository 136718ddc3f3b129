/*
 * Converts an 8-byte value into a DateTime: the low 24 bits of the int at offset 4 hold a Julian
 * day number, and the int at offset 0 holds the time of day in hundredths of a second. A buffer of
 * any other length yields DateTime.MinValue.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;

class JulianDateDecoder
{
	static DateTime fromJulian(byte[] buffer)
	{
		if (buffer.length == 8)
		{
			int date = BitConverter.toInt32(buffer, 4) & 0xFFFFFF;
			int time = BitConverter.toInt32(buffer, 0);

			// decode julian day number
			int j = date + 32044;
			int g = (4 * j + 3) / 146097;
			int dg = j - 146097 * g / 4;
			int c = (4 * dg + 3) / 1461;
			int dc = dg - 1461 * c / 4;
			int m = (5 * dc + 2) / 153;
			int day = dc - (153 * m + 2) / 5 + 1;
			int month = m + 3 - 12 * (m / 10);
			int year = 100 * g + c - 4800 + m / 10;

			// decode time of day
			int secs = time / 100;
			// For example, a time of 4512300 gives 45123 seconds, which splits into 12 hours, 32
			// minutes and 3 seconds.
			int hours = secs / 3600;
			int mins = secs / 60 - hours * 60;
			int sec = secs - (mins + hours * 60) * 60;

			return new DateTime(year, month, day, hours, mins, sec, 1L);
		}

		return DateTime.MinValue;
	}
}
