package com.aspose.email;

/**
 * A run of characters inside a buffer: the buffer, where the run starts and how long it is.
 */
final class TextSource
{
	private final char[] buffer;
	private final int offset;
	private final int count;

	TextSource(char[] buffer, int offset, int count)
	{
		this.buffer = buffer;
		this.offset = offset;
		this.count = count;
	}

	final int length()
	{
		return count;
	}

	/**
	 * Gets the characters of the run as a string.
	 */
	final String getValue()
	{
		return buffer == null ? "" : new String(buffer, offset, count);
	}

	@Override
	public String toString()
	{
		return getValue();
	}
}
