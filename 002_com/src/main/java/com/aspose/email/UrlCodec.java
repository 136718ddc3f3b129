package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Percent-encoding of text: form values of web requests (UTF-8) and the encoded parameter values of
 * MIME headers (the bytes of the value's charset).
 */
class UrlCodec
{
	/**
	 * The text as a form value: UTF-8 bytes, percent-encoded.
	 */
	static String encode(String text)
	{
		return URLEncoder.encode(text, StandardCharsets.UTF_8);
	}

	/**
	 * The text of a form value: percent-escapes as UTF-8 bytes, '+' a space.
	 */
	static String decode(String text)
	{
		return URLDecoder.decode(text, StandardCharsets.UTF_8);
	}

	/**
	 * The text of a header parameter value: each %XX is a byte, the bytes are read in the given
	 * encoding; other characters stand for themselves.
	 */
	static String decode(String text, EncodingProvider encoding)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		StringBuilder result = new StringBuilder();
		int i = 0;
		while (i < text.length())
		{
			char c = text.charAt(i);
			if (c == '%' && i + 2 < text.length() && isHex(text.charAt(i + 1)) && isHex(text.charAt(i + 2)))
			{
				bytes.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
				i += 3;
				continue;
			}
			if (bytes.size() > 0)
			{
				result.append(encoding.getString(bytes.toByteArray()));
				bytes.reset();
			}
			result.append(c);
			i++;
		}
		if (bytes.size() > 0)
		{
			result.append(encoding.getString(bytes.toByteArray()));
		}
		return result.toString();
	}

	private static boolean isHex(char c)
	{
		return Character.digit(c, 16) >= 0;
	}
}
