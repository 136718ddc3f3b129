/*
 * Reads a little-endian 32-bit integer at an absolute offset by seeking there and reading four
 * single bytes, leaving the stream positioned after them.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

class LittleEndianReader
{
	public static int readInt32At(MemoryStream stream, long offset)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		// Rejects offsets that leave fewer than four bytes; for example, a length of 10 allows
		// offsets up to 6.
		if (offset + 4 > stream.getLength())
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		stream.setPosition(offset);
		int b0 = stream.readByte();
		int b1 = stream.readByte();
		int b2 = stream.readByte();
		int b3 = stream.readByte();
		// The first byte is the lowest, so bytes 01 02 00 00 give 0x0201, which is 513.
		return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
	}
}
