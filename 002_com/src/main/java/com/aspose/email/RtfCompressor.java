package com.aspose.email;

/** 
 Compresses and decompresses RTF bodies in the format of PidTagRtfCompressed (MS-OXRTFCP): a 16-byte header
 (compressed size, raw size, "LZFu" or "MELA", CRC) and LZ77 runs over a 4096-byte dictionary that starts with a
 fixed RTF preamble.
*/
class RtfCompressor
{
	private static final int COMPRESSED = 0x75465A4C;
	private static final int UNCOMPRESSED = 0x414C454D;
	private static final byte[] PREBUFFER = ("{\\rtf1\\ansi\\mac\\deff0\\deftab720{\\fonttbl;}{\\f0\\fnil \\froman \\fswiss "
			+ "\\fmodern \\fscript \\fdecor MS Sans SerifSymbolArialTimes New RomanCourier{\\colortbl\\red0\\green0\\blue0"
			+ "\r\n\\par \\pard\\plain\\f0\\fs20\\b\\i\\u\\tab\\tx").getBytes(java.nio.charset.StandardCharsets.US_ASCII);
	private static final int[] CRC_TABLE = new int[256];

	static
	{
		for (int i = 0; i < 256; i++)
		{
			int c = i;
			for (int k = 0; k < 8; k++)
			{
				c = (c & 1) != 0 ? (c >>> 1) ^ 0xEDB88320 : c >>> 1;
			}
			CRC_TABLE[i] = c;
		}
	}

	private static int crc(byte[] data, int offset, int length)
	{
		int c = 0;
		for (int i = offset; i < offset + length; i++)
		{
			c = CRC_TABLE[(c ^ data[i]) & 0xFF] ^ (c >>> 8);
		}
		return c;
	}

	private static int readInt(byte[] data, int offset)
	{
		return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16 | (data[offset + 3] & 0xFF) << 24;
	}

	private static void writeInt(byte[] data, int offset, int value)
	{
		data[offset] = (byte)value;
		data[offset + 1] = (byte)(value >> 8);
		data[offset + 2] = (byte)(value >> 16);
		data[offset + 3] = (byte)(value >> 24);
	}

	/** 
	 Decompresses a compressed RTF body.
	*/
	final byte[] decompress(byte[] data)
	{
		return decompress(data, Integer.MAX_VALUE);
	}

	/** 
	 Decompresses at most the given number of bytes of a compressed RTF body.
	*/
	final byte[] decompress(byte[] data, int maxLength)
	{
		if (data == null || data.length < 16)
		{
			throw new IllegalArgumentException("The compressed RTF is shorter than its header.");
		}

		int compressedSize = readInt(data, 0);
		int rawSize = readInt(data, 4);
		int type = readInt(data, 8);
		int end = Math.min(data.length, compressedSize + 4);
		int limit = Math.min(rawSize, maxLength);
		if (type == UNCOMPRESSED)
		{
			return java.util.Arrays.copyOfRange(data, 16, 16 + Math.min(limit, end - 16));
		}
		if (type != COMPRESSED)
		{
			throw new IllegalArgumentException("Unknown compressed RTF type.");
		}

		byte[] dictionary = new byte[4096];
		System.arraycopy(PREBUFFER, 0, dictionary, 0, PREBUFFER.length);
		int write = PREBUFFER.length;
		java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream(Math.max(0, Math.min(limit, 1 << 20)));
		int in = 16;
		while (in < end && output.size() < limit)
		{
			int control = data[in++] & 0xFF;
			for (int bit = 0; bit < 8 && in < end && output.size() < limit; bit++)
			{
				if ((control & (1 << bit)) == 0)
				{
					byte value = data[in++];
					output.write(value);
					dictionary[write] = value;
					write = (write + 1) & 0xFFF;
					continue;
				}

				if (in + 1 >= end)
				{
					return output.toByteArray();
				}

				int reference = (data[in] & 0xFF) << 8 | (data[in + 1] & 0xFF);
				in += 2;
				int offset = reference >>> 4;
				int length = (reference & 0xF) + 2;
				if (offset == write)
				{
					return output.toByteArray();
				}

				for (int k = 0; k < length && output.size() < limit; k++)
				{
					byte value = dictionary[(offset + k) & 0xFFF];
					output.write(value);
					dictionary[write] = value;
					write = (write + 1) & 0xFFF;
				}
			}
		}

		return output.toByteArray();
	}

	/** 
	 Compresses an RTF body ("LZFu").
	*/
	final byte[] compress(byte[] data)
	{
		byte[] dictionary = new byte[4096];
		System.arraycopy(PREBUFFER, 0, dictionary, 0, PREBUFFER.length);
		int write = PREBUFFER.length;
		java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream(data.length / 2 + 32);
		output.write(new byte[16], 0, 16);
		byte[] group = new byte[17];
		int groupLength = 1;
		int control = 0;
		int bit = 0;
		int position = 0;
		boolean finished = false;
		while (!finished)
		{
			int bestLength = 0;
			int bestOffset = 0;
			if (position >= data.length)
			{
				// the end marker: a reference to the current write position
				control |= 1 << bit;
				group[groupLength++] = (byte)(write >>> 4);
				group[groupLength++] = (byte)((write & 0xF) << 4);
				finished = true;
			}
			else
			{
				int maxLength = Math.min(17, data.length - position);
				for (int candidate = 0; candidate < 4096 && bestLength < maxLength; candidate++)
				{
					if (candidate == write || dictionary[candidate] != data[position]
							|| maxLength > 1 && dictionary[(candidate + 1) & 0xFFF] != data[position + 1])
					{
						continue;
					}

					// the source may not run into the write position
					int room = (write - candidate) & 0xFFF;
					int length = 1;
					while (length < maxLength && length < room && dictionary[(candidate + length) & 0xFFF] == data[position + length])
					{
						length++;
					}
					if (length > bestLength)
					{
						bestLength = length;
						bestOffset = candidate;
					}
				}

				if (bestLength >= 2)
				{
					control |= 1 << bit;
					int reference = bestOffset << 4 | (bestLength - 2);
					group[groupLength++] = (byte)(reference >>> 8);
					group[groupLength++] = (byte)reference;
				}
				else
				{
					bestLength = 1;
					group[groupLength++] = data[position];
				}

				for (int k = 0; k < bestLength; k++)
				{
					dictionary[write] = data[position + k];
					write = (write + 1) & 0xFFF;
				}
				position += bestLength;
			}

			bit++;
			if (bit == 8 || finished)
			{
				group[0] = (byte)control;
				output.write(group, 0, groupLength);
				groupLength = 1;
				control = 0;
				bit = 0;
			}
		}

		byte[] result = output.toByteArray();
		writeInt(result, 0, result.length - 4);
		writeInt(result, 4, data.length);
		writeInt(result, 8, COMPRESSED);
		writeInt(result, 12, crc(result, 16, result.length - 16));
		return result;
	}

	/** 
	 Wraps an RTF body without compressing it ("MELA").
	*/
	static byte[] encodeRaw(byte[] data)
	{
		byte[] result = new byte[data.length + 16];
		writeInt(result, 0, data.length + 12);
		writeInt(result, 4, data.length);
		writeInt(result, 8, UNCOMPRESSED);
		System.arraycopy(data, 0, result, 16, data.length);
		return result;
	}
}
