package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;

/**
 * A growing byte buffer for header lines: text is added one byte per char (header text is ASCII),
 * or encoded with a given encoding.
 */
class ByteBuffer
{
	private byte[] buffer = new byte[256];
	private int length;

	final byte[] getBuffer()
	{
		return buffer;
	}

	final int getLength()
	{
		return length;
	}

	final void clear()
	{
		length = 0;
	}

	final void append(byte[] bytes)
	{
		ensure(bytes.length);
		System.arraycopy(bytes, 0, buffer, length, bytes.length);
		length += bytes.length;
	}

	final void append(char c)
	{
		ensure(1);
		buffer[length++] = (byte) c;
	}

	final void append(String text)
	{
		append(text, 0, text.length());
	}

	final void append(String text, int start, int count)
	{
		ensure(count);
		for (int i = 0; i < count; i++)
		{
			buffer[length++] = (byte) text.charAt(start + i);
		}
	}

	// the rest of the text from start, encoded
	final void append(String text, int start, EncodingProvider encoding)
	{
		append(encoding.getBytes(text.substring(start)));
	}

	private void ensure(int count)
	{
		if (length + count > buffer.length)
		{
			byte[] grown = new byte[Math.max(buffer.length * 2, length + count)];
			System.arraycopy(buffer, 0, grown, 0, length);
			buffer = grown;
		}
	}
}
