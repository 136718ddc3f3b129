package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import java.io.ByteArrayOutputStream;

/**
 * Decodes a MIME parameter value written with percent escapes (RFC 2231): the escaped bytes are
 * text in the given encoding.
 */
class ParameterDecoder
{
	static String decode(String value, EncodingProvider encoding)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			int high = c == '%' && i + 2 < value.length() ? Character.digit(value.charAt(i + 1), 16) : -1;
			int low = high >= 0 ? Character.digit(value.charAt(i + 2), 16) : -1;
			if (low >= 0)
			{
				bytes.write(high * 16 + low);
				i += 2;
			}
			else
				bytes.write(c);
		}
		return encoding.getString(bytes.toByteArray());
	}
}
