/*
 * Converts mailbox names to and from an encoded form in which runs of non-ASCII characters sit
 * between "&" and "-" and a literal "&" is written "&-". The decoder maps ',' back to '/' and
 * reads each run as UTF-7 holding big-endian UTF-16. The encoder builds runs through the same two
 * platform encodings.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;

class ImapQuoteHelper
{
	public static String encodeMailboxName(String value)
	{
		if (StringUtils.isNullOrEmpty(value))
		{
			return value;
		}

		// Every literal "&" becomes "&-" before scanning, so it is never read as the start of an
		// encoded run.
		value = StringUtils.replace(StringUtils.replace(value, "\"", zblv.a(new byte[]{})), "&", "&-");

		TextBuilder encoded = new TextBuilder();

		int start = 0;

		for (int i = 0; i < value.length(); i++)
		{
			// Characters outside printable ASCII (range 0x0020 - 0x007E).
			if (value.charAt(i) > 126 || value.charAt(i) < 32)
			{
				// Plain text since the last run is flushed before the new run begins.
				if (i > 0)
				{
					encoded.appendRange(value, start, i - start);
				}

				start = i;
				i++;

				// The run extends only over characters above 127; the first ASCII or control
				// character after it ends the run.
				while (i < value.length() && value.charAt(i) > 127)
				{
					i++;
				}

				byte[] bytes = EncodingProvider.getBigEndianUnicode().
					getBytes(StringUtils.substring(value, start, i - start));

				encoded.appendFormat(zblv.a(new byte[]{}),
					new Object[]
						{
							StringUtils.substringFrom(StringUtils.replaceChar(EncodingProvider.getUtf7().getString(bytes),
								'/', ','),
								1)
						});

				start = i;
			}
		}

		if (start < value.length())
		{
			encoded.append(StringUtils.substring(value, start, value.length() - start));
		}

		return encoded.toString();
	}

	public static String decodeMailboxName(String value)
	{
		// Names without '&' contain no encoded runs and are returned unchanged.
		if (StringUtils.isNullOrEmpty(value) || !StringUtils.contains(value, "&"))
		{
			return value;
		}

		TextBuilder decoded = new TextBuilder();

		int current = 0;
		int start = 0;

		do
		{
			current = StringUtils.indexOf(value, '&', start);

			if (current < 0)
			{
				break;
			}

			decoded.appendRange(value, start, current - start);

			start = current + 1;

			if (start < value.length())
			{
				current = StringUtils.indexOf(value, '-', start);
			}

			// For example, in "a&-b" the '-' directly follows '&', so current equals start, a
			// literal '&' is appended and the result is "a&b". Otherwise the text through the '-'
			// is prefixed with '+' to form standard UTF-7 and decoded as big-endian UTF-16.
			if (current > start)
			{
				byte[] bytes = EncodingProvider.getUtf7().
					getBytes(StringUtils.concat(new String[] { "+",
						StringUtils.replaceChar(StringUtils.substring(value, start,
							current - start + 1),
							',', '/') }));

				decoded.append(EncodingProvider.getBigEndianUnicode().getString(bytes));
			}
			else
			{
				decoded.appendChar('&');
			}

			// If no '-' follows, current is negative and start stays just past the '&', so
			// scanning resumes from there.
			if (current > 0)
			{
				start = current + 1;
			}
		} while (start < value.length());

		if (start < value.length())
		{
			decoded.appendRange(value, start, value.length() - start);
		}

		return decoded.toString();
	}
}
