package com.aspose.email;

import com.aspose.email.system.io.StreamReader;

/**
 * A source of text that is read in blocks through its reader.
 */
final class BufferedTextSource
{
	private final StreamReader reader;

	BufferedTextSource(StreamReader reader)
	{
		this.reader = reader;
	}

	/**
	 * Gets the reader; it gives 0 characters at the end of the text.
	 */
	final StreamReader getReader()
	{
		return reader;
	}
}
