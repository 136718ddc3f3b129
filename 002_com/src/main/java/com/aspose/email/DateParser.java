package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 Fast RFC 2822 / RFC 822 Date-Time header string parser.

 Parses a date-time value in format specified by RFC 2822:
 BNF: [day-of-week(0-1),] 1*2digit Month 4*digit 2digit:2digit:2digit zone
*/
class DateParser
{
	/**
	   Converts a lower-case ASCII letter to upper case.
	  &#64;param c
	   &#64;return 
	*/
	private static byte toUpperAscii(byte c)
	{
		return (c & 0xFF) >= 97 && (c & 0xFF) <= 122 ? (byte)(((c & 0xFF) - 97) + 65) : (byte)(c & 0xFF);
	}

	/**
	   Parse a month name from a date string.
	   &#64;param s is a date string to read from.
	   &#64;param num is the offset of the month name in the date string.
	   &#64;param nbytes is the available length for reading.
	  &#64;return int a month number from 1 to 12
	*/
	private static int parseMonth(byte[] s, int num, int nbytes)
	{
		switch (toUpperAscii(s[num++]))
		{
			case 68 :
			{
				// D
				return 12;
			}

			case 70 :
			{
				// F
				return 2;
			}

			case 74 :
			{
				// January, Jun, July
				if (--nbytes == 0 || 85 != toUpperAscii(s[num++]))
					// U
					return 1;
				if (--nbytes == 0 || 76 != toUpperAscii(s[num++]))
					// L
					return 6;
				return 7;
			}

			case 77 :
			{
				// March, May
				if (--nbytes == 0 || 65 != toUpperAscii(s[num++]))
					// A
					return 3;
				if (--nbytes == 0 || 89 != toUpperAscii(s[num++]))
					// Y
					return 3;
				return 5;
			}

			case 65 :
			{
				// A
				if (--nbytes == 0 || 85 != toUpperAscii(s[num++]))
					// U
					return 4;
				return 8;
			}

			case 78 :
			{
				// N
				return 11;
			}

			case 79 :
			{
				// O
				return 10;
			}

			case 83 :
			{
				// S
				return 9;
			}
		}

		return 1;
	}

	/**
	   Parses a zone name into an offset in hhmm form.

	  &#64;param s
	  &#64;param num
	  &#64;param nbytes
	  &#64;return int
	*/
	private static int parseZoneOffset(byte[] s, int num, int nbytes)
	{
		switch (toUpperAscii(s[num++]))
		{
			case 71 :
			{
				// GMT
				return 0;
			}

			case 85 :
			{
				// UT
				return 0;
			}

			case 69 :
			{
				// EDT, EST
				if (--nbytes == 0 || 68 != toUpperAscii(s[num++]))
					// D
					return -500;
				return -400;
			}

			case 67 :
			{
				// CDT, CST
				if (--nbytes == 0 || 68 != toUpperAscii(s[num++]))
					// D
					return -600;
				return -500;
			}

			case 77 :
			{
				// MDT, MST
				if (--nbytes == 0 || 68 != toUpperAscii(s[num++]))
					// D
					return -700;
				return -600;
			}

			case 80 :
			{
				// PDT, PST
				if (--nbytes == 0 || 68 != toUpperAscii(s[num++]))
					// D
					return -800;
				return -700;
			}

			case 75 :
			{
				// K
				return 900;
			}

			case 74 :
			{
				// J
				return 900;
			}
		}

		return 0;
	}

	/**
	   Parses a date string; returns the minimal date if it cannot be parsed.

	  &#64;param text the text.
	  &#64;return DateTime
	*/
	static DateTime parse(String text)
	{
		DateTime date = new DateTime();
		TimeSpan offset = new TimeSpan();

		byte[] rawData;
		if (null != text)
		{
			rawData = EncodingProvider.getEncoding().getBytes(text);
		}
		else
		{
			rawData = new byte[0];
		}
		SegmentList raw = new SegmentList(rawData, 0, rawData.length);

		DateTime[] dateA = new DateTime[]{date};
		TimeSpan[] spanA = new TimeSpan[]{offset};
		DateParser.parseInto(raw, dateA, spanA);
		dateA[0].CloneTo(date);
		spanA[0].CloneTo(offset);
		return date;
	}

	private static void parseInto(SegmentList raw, DateTime[] dateA, TimeSpan[] spanA)
	{
		SegmentList data = new SegmentList();
		ChunkReader rdr = new ChunkReader(raw);
		int nstate = 0;
		int[] iA = new int[8];
		byte pc = (byte)' ';
		int c;
		while (nstate != 8)
		{
			rdr.copyRaw(false, data);
			if ((c = (int) rdr.readByte()) == 0)
			{
				break; // Done?
			}
			if (MimeCharScanner.isTokenChar((byte) c) && c != (byte) '-' && c != (byte) '+')
			{
				if (MimeCharScanner.isDigit((byte) c))
				{
					if (nstate == 0)
					{
						nstate = 1;
					}
					if (nstate == 6 && pc != (byte) ':')
					{
						// ' ' delimiter between time and zone
						nstate = 7;
					}
					int loop = 0;
					do
					{
						++loop;
						iA[nstate] *= 10;
						iA[nstate] += (c & 0xFF) - (byte) '0';
						c = (int) rdr.readByte();
					}
					while (c != 0 && MimeCharScanner.isDigit((byte) c));
					if (c != 0)
					{
						rdr.unreadByte(); // hit a word, push back for Month or Day Of Week
					}
					if (nstate == 3 && loop <= 2)
					{
						// 2 digit year
						iA[nstate] += iA[nstate] < 30 ? 2000 : 1900;
					}
					if (nstate == 7 && loop <= 2)
					{
						// 2 digit zone
						iA[nstate] *= 100;
					}
					if (nstate == 7 && pc == (byte) '-')
					{
						// negative zone
						iA[nstate] = -iA[nstate];
					}
					++nstate;
				}
				else if (MimeCharScanner.isLetter((byte) c))
				{
					rdr.unreadByte();
					ByteSlice str = rdr.readChunk();
					if (nstate == 0)
					{
						nstate = 1;
					}
					else if (nstate == 2)
					{
						// PARSE_MONTH
						iA[nstate] = DateParser.parseMonth(str.getData(), str.getOffset(), str.getLength());
						nstate = 3;
					}
					else if (nstate >= 6)
					{
						// TIME or PARSE_ZONE
						if (str.getLength() == 2 && (byte) 'A' == DateParser.toUpperAscii(str.byteAt(0)) && (byte) 'M' == DateParser.toUpperAscii(str.byteAt(1)))
						{
							if (iA[4] == 12)
							{
								iA[4] = 0;
							}
							nstate = 7;
						}
						else if (str.getLength() == 2 && (byte) 'P' == DateParser.toUpperAscii(str.byteAt(0)) && (byte) 'M' == DateParser.toUpperAscii(str.byteAt(1)))
						{
							if (iA[4] < 12)
							{
								iA[4] += 12;
							}
							nstate = 7;
						}
						else
						{
							// PARSE_ZONE
							iA[7] = DateParser.parseZoneOffset(str.getData(), str.getOffset(), str.getLength());
							nstate = 8;
						}
					}
				}
				pc = (byte)' ';
				continue;
			}
			pc = (byte) c;
			rdr.copyRaw(false, data);
		}
		// Construct date
		if (nstate > 3)
		{
			int iY = iA[3];
			int iM = iA[2];
			int iD = iA[1];
			int hr = iA[4];
			int mn = iA[5];
			int se = iA[6];
			if (hr == 23 && mn == 59 && se == 60)
			{
				// leap second
				se = 59;
			}
			if (iY < 1900 || iY > 9999 || iM < 1 || iM > 12 || iD < 1 || iD > DateTime.daysInMonth(iY, iM) || hr < 0 || hr >= 24 || mn < 0 || mn >= 60 || se < 0 || se >= 60)
			{
				DateTime.MinValue.CloneTo(dateA[0]);
			}
			else
			{
				try
				{
					dateA[0] = new DateTime(iY, iM, iD, hr, mn, se, 0, 1L);
				}
				catch (ArgumentException e)
				{
					DateTime.MinValue.CloneTo(dateA[0]);
				}
			}
		}
		else
		{
			// Date header does not exist or is malformed?
			DateTime.MinValue.CloneTo(dateA[0]);
		}
		if (nstate == 8 && DateTime.op_GreaterThan(dateA[0],DateTime.MinValue))
		{
			int zn = iA[7];
			int offHours = zn / 100;
			int offMins = zn % 100;
			if (offHours > 99 || offHours < -99)
			{
				offHours = 0;
				offMins = 0;
			}
			if (offMins > 59 || offMins < -59)
			{
				offMins = 0;
			}
			spanA[0] = new TimeSpan(offHours, offMins, 0);
			if (dateA[0].getTicks() >= spanA[0].getTicks())
			{
				DateTime.op_Subtraction(dateA[0],spanA[0]).CloneTo(dateA[0]);
			}
			else
			{
				DateTime.MinValue.CloneTo(dateA[0]);
				TimeSpan.Zero.CloneTo(spanA[0]);
			}
		}
		else
		{
			TimeSpan.Zero.CloneTo(spanA[0]);
		}
	}
}
