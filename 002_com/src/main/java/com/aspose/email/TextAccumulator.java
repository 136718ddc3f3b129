package com.aspose.email;

/**
 * A growing character buffer; the appends stop at a given total length and tell how many
 * characters they took.
 */
class TextAccumulator
{
	private char[] chars = new char[64];
	private int length;

	/**
	 * Gets the buffer; its first {@link #length()} characters hold the text.
	 */
	final char[] getChars()
	{
		return chars;
	}

	final int length()
	{
		return length;
	}

	final void clear()
	{
		length = 0;
	}

	/**
	 * Appends the character unless the text has reached maxLength; returns how many characters were taken.
	 */
	final int append(char c, int maxLength)
	{
		if (length >= maxLength)
		{
			return 0;
		}
		ensureCapacity(length + 1);
		chars[length++] = c;
		return 1;
	}

	/**
	 * Appends as much of the text as fits below maxLength; returns how many characters were taken.
	 */
	final int append(String value, int maxLength)
	{
		if (value == null)
		{
			return 0;
		}
		int count = Math.max(0, Math.min(value.length(), maxLength - length));
		ensureCapacity(length + count);
		value.getChars(0, count, chars, length);
		length += count;
		return count;
	}

	/**
	 * Appends as much of the characters as fits below maxLength; returns how many characters were taken.
	 */
	final int append(char[] source, int offset, int count, int maxLength)
	{
		int taken = Math.max(0, Math.min(count, maxLength - length));
		ensureCapacity(length + taken);
		System.arraycopy(source, offset, chars, length, taken);
		length += taken;
		return taken;
	}

	/**
	 * Appends the whole text if it fits below maxLength; returns false, appending nothing, when it does not.
	 */
	final boolean tryAppend(CharSequence value, int maxLength)
	{
		if (value == null)
		{
			return true;
		}
		if (length + value.length() > maxLength)
		{
			return false;
		}
		append(value.toString(), maxLength);
		return true;
	}

	private void ensureCapacity(int capacity)
	{
		if (capacity > chars.length)
		{
			char[] grown = new char[Math.max(capacity, chars.length * 2)];
			System.arraycopy(chars, 0, grown, 0, length);
			chars = grown;
		}
	}
}
