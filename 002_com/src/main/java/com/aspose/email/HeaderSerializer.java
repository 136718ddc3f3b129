/*
 * Canonicalizes mail headers and body text for signing. serializeHeaders writes the chosen headers
 * as bytes through MimeHeaderSink. buildHeaderString writes them as trimmed, lower-cased names
 * followed by whitespace-collapsed values. Both header methods first pass the name list through
 * copyWithDefaults and throw ArgumentException when a listed header is absent. foldHeaderValue
 * normalizes body text in mode 0 or 1.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.io.StringReader2;
import com.aspose.email.internal.util.CharHelper;
import com.aspose.email.internal.util.Environment;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class HeaderSerializer
{

	public static byte[] serializeHeaders(HeaderCollection headerCollection, HeaderList headerList)
	{

		HeaderList copyHeaderList = copyWithDefaults(headerList);
		MemoryStream ms = new MemoryStream();
		try
		{
			MimeHeaderSink headerWriter = new MimeHeaderSink(ms);
			try
			{
				// Headers are written in list order. When copyWithDefaults has to add the required
				// name, that header is written last.
				for (String header : copyHeaderList)
				{
					// Null names in the list are skipped rather than rejected.
					if (header == null)
						continue;

					if (!headerCollection.contains(header))
					{
						throw new ArgumentException(StringUtils.concat(new String[]{}));
					}
					headerWriter.writeHeader(header, headerCollection.get(header), false);
				}

				// Buffered header output must be flushed before the stream's bytes are taken.
				headerWriter.flushBuffer();
				return ms.toArray();
			}
			finally
			{
				if (headerWriter != null) headerWriter.dispose();
			}
		}
		finally
		{
			if (ms != null) ms.dispose();
		}
	}

	public static String buildHeaderString(HeaderCollection headerCollection, HeaderList headerList)
	{
		TextBuilder headers = new TextBuilder();
		HeaderList copyHeaderList = copyWithDefaults(headerList);

		for (String header : copyHeaderList)
		{
			if (header == null) continue;

			if (!headerCollection.contains(header))
			{
				throw new ArgumentException(StringUtils.concat(new String[]{}));
			}

			String value = headerCollection.get(header);
			// Each entry becomes name, colon, value and a separator, so ' Subject ' with value '
			// Hi   there ' gives 'subject:Hi there'.
			headers.append(StringUtils.toLowerInvariant(StringUtils.trim(header)));
			headers.append(':');
			headers.append(collapseWhitespace(StringUtils.trim(value)));
			headers.append(StringDecoder.decode(new byte[]{}));
		}

		// Remove the trailing separator
		headers.setLength(headers.getLength() - StringDecoder.decode(new byte[]{}).length());
		return headers.toString();
	}

	public static String foldHeaderValue(String value, int canonicalization)
	{
		// Null or empty text returns a fixed decoded value without checking the mode.
		if (StringUtils.isNullOrEmpty(value))
		{
			return StringDecoder.decode(new byte[]{});
		}

		switch (canonicalization)
		{
		case 0:
			// Mode 0 only trims the end of the text and adds exactly one platform newline.
			return StringUtils.concat(new String[]{StringUtils.trimEnd(value, new char[0]), Environment.getNewLine()});

		case 1:

			// Mode 1 reads line by line and collapses each whitespace run inside a line to one
			// space, so 'a \t b' becomes 'a b'. appendLine rejoins the lines with the builder's
			// line ending, not the input's.
			TextBuilder builder = new TextBuilder(value.length());
			StringReader2 reader = new StringReader2(StringUtils.trimEnd(value, new char[0]));

			try
			{
				String line;
				while ((line = reader.readLine()) != null)
				{
					builder.appendLine(collapseWhitespace(StringUtils.trimEnd(line, new char[0])));
				}
			}
			finally
			{
				if (reader != null) reader.dispose();
			}

			// Trailing line endings left by appendLine are trimmed before a single newline is
			// appended.
			return StringUtils.concat(new String[]{StringUtils.trimEnd(builder.toString(), new char[0]), Environment.getNewLine()});

		default:
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 * Works on a copy, so the caller's list never gains the defaults. An empty list gets one
	 * default name, and a required name is appended when absent.
	 */
	private static HeaderList copyWithDefaults(HeaderList headerList)
	{
		HeaderList copy = new HeaderList();
		for (String header : headerList)
		{
			copy.addItem(header);
		}

		if (copy.size() == 0)
		{
			copy.addItem(StringDecoder.decode(new byte[]{}));
		}
		// Make sure the required header is always present
		if (!copy.containsItem(StringDecoder.decode(new byte[]{})))
		{
			copy.addItem(StringDecoder.decode(new byte[]{}));
		}
		return copy;
	}

	/**
	 * Each whitespace run becomes one space and trailing whitespace is dropped, so ' a  b ' gives
	 * ' a b'. Callers trim first, so no leading space remains.
	 */
	private static String collapseWhitespace(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		TextBuilder result = new TextBuilder(value.length());
		boolean wsx = false;
		for (int i = 0; i < value.length(); i++)
		{
			char chr = value.charAt(i);
			if (CharHelper.isWhiteSpace(chr))
			{
				wsx = true;
				continue;
			}

			if (wsx)
			{
				result.append(' ');
			}
			result.append(chr);
			wsx = false;
		}

		return result.toString();
	}
}
