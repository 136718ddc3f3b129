package com.aspose.email;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * Finds the code page a body should be written in: the text is added, and the first code page of
 * a preference list that can hold all of it is given (US-ASCII when the text is plain ASCII,
 * UTF-8 when no single-script code page holds it).
 */
class HtmlTextBuffer
{
	private static final int[] CODE_PAGES = {1252, 1250, 1251, 1253, 1254, 1255, 1256, 1257, 1258, 874, 932, 936, 949, 950};

	private final StringBuilder text = new StringBuilder();

	/**
	 * Adds text to what the code page must hold.
	 */
	final void appendString(String value)
	{
		if (value != null)
		{
			text.append(value);
		}
	}

	/**
	 * Gets the code page that holds all the added text.
	 */
	final int getLength()
	{
		boolean ascii = true;
		for (int i = 0; i < text.length(); i++)
		{
			if (text.charAt(i) > 0x7f)
			{
				ascii = false;
				break;
			}
		}
		if (ascii)
		{
			return 20127;
		}
		for (int codePage : CODE_PAGES)
		{
			String name = codePage == 874 ? "x-windows-874" : codePage == 932 ? "Shift_JIS" : codePage == 936 ? "GBK"
					: codePage == 949 ? "x-windows-949" : codePage == 950 ? "Big5" : "windows-" + codePage;
			if (!Charset.isSupported(name))
			{
				continue;
			}
			CharsetEncoder encoder = Charset.forName(name).newEncoder();
			if (encoder.canEncode(text))
			{
				return codePage;
			}
		}
		return 65001;
	}

	/**
	 * Forgets the added text.
	 */
	final void clear()
	{
		text.setLength(0);
	}
}
