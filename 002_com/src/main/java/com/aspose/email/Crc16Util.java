/*
 * Computes a 16-bit CRC bit by bit. Each data byte is shifted into the register most significant
 * bit first, and 0x1021 is XORed in whenever a set bit leaves the top. The helpers also write and
 * read big-endian 16- and 32-bit integers, and each writer returns the number of bytes it wrote.
 */
package com.aspose.email;

// CRC-16 (polynomial 0x1021) and big-endian integer helpers
class Crc16Util
{
	/**
	 * Gives the same result as running updateCrc over two zero bytes from initialCrc.
	 */
	static int crcOfZeroPad(int initialCrc)
	{
		byte[] pad = new byte[2];
		return updateCrc(pad, 0, pad.length, initialCrc);
	}

	/**
	 * Feeds the same byte count times; 4129 equals 0x1021, so the result matches updateCrc over
	 * count copies of value. A count of zero or less returns initialCrc unchanged.
	 */
	static int crcOfRepeatedByte(byte value, int count, int initialCrc)
	{
		int crc = initialCrc;
		while (0 < count--)
		{
			byte b = value;
			for (int i = 0; i < 8; i++)
			{
				int mask = crc & 0xFFFF & 0x8000;
				crc = (crc & 0xFFFF) << 1 | (b & 0xFF) >> 7;
				if ((mask & 0xFFFF) != 0) crc = (crc & 0xFFFF ^ 4129) & 0xFFFF;
				b = (byte) ((b & 0xFF) << 1);
			}
		}
		return crc;
	}

	/**
	 * Continues from initialCrc over count bytes starting at offset, so callers can chain calls
	 * over data split into pieces.
	 */
	static int updateCrc(byte[] data, int offset, int count, int initialCrc)
	{
		Preconditions.requireNonNull(data, StringDecoder.decode(new byte[]{}));
		int crc = initialCrc;
		for (int i = offset; i < offset + count; i++)
		{
			byte b = data[i];
			for (int j = 0; j < 8; j++)
			{
				int mask = crc & 0xFFFF & 0x8000;
				crc = (crc & 0xFFFF) << 1 | (b & 0xFF) >> 7;
				if ((mask & 0xFFFF) != 0) crc = (crc & 0xFFFF ^ 0x1021) & 0xFFFF;
				b = (byte) ((b & 0xFF) << 1);
			}
		}
		return crc;
	}

	/**
	 * Starts from 0, processes the first count bytes, then shifts in two zero bytes, so it equals
	 * crcOfZeroPad(updateCrc(data, 0, count, 0)).
	 */
	static int computeCrc(byte[] data, int count)
	{
		int crc = 0;
		for (int i = 0; i < count; i++)
		{
			byte b = data[i];
			for (int j = 0; j < 8; j++)
			{
				int mask = crc & 0xFFFF & 0x8000;
				crc = (crc & 0xFFFF) << 1 | (b & 0xFF) >> 7;
				if ((mask & 0xFFFF) != 0) crc = (crc & 0xFFFF ^ 0x1021) & 0xFFFF;
				b = (byte) ((b & 0xFF) << 1);
			}
		}
		// feed two zero bytes through the register
		for (int i = 0; i < 2; i++)
		{
			for (int j = 0; j < 8; j++)
			{
				int mask = crc & 0xFFFF & 0x8000;
				crc = (crc & 0xFFFF) << 1;
				if ((mask & 0xFFFF) != 0) crc = (crc & 0xFFFF ^ 0x1021) & 0xFFFF;
			}
		}
		return crc;
	}

	/**
	 * Writes bits 24 to 31 first and bits 0 to 7 last; any bits above 31 are dropped by the byte
	 * casts.
	 */
	static int writeUInt32BE(byte[] data, int offset, long value)
	{
		data[offset] = (byte) ((value & 0xFF000000) >> 24);
		data[offset + 1] = (byte) ((value & 0xFF0000) >> 16);
		data[offset + 2] = (byte) ((value & 0xFF00) >> 8);
		data[offset + 3] = (byte) (value & 0xFF);
		return 4;
	}

	static int writeUInt16BE(byte[] data, int offset, int value)
	{
		short v = (short) (value & 0xFFFF);
		data[offset] = (byte) ((v & 0xFF00) >> 8);
		data[offset + 1] = (byte) (v & 0xFF);
		return 2;
	}

	/**
	 * Assembles four bytes high byte first, so 00 00 01 02 reads as 258. A set top bit yields a
	 * negative int.
	 */
	static int readInt32BE(byte[] data, int offset)
	{
		return (int) ((((((((long) (data[offset] & 0xFF)) << 8) & 0xFFFFFFFFL) | (data[offset + 1] & 0xFF)) << 8) & 0xFFFFFFFFL | (data[offset + 2] & 0xFF)) << 8 & 0xFFFFFFFFL | (data[offset + 3] & 0xFF) & 0xFFFFFFFFL);
	}

	/**
	 * Reads two bytes high byte first, giving a value from 0 to 65535.
	 */
	static int readUInt16BE(byte[] data, int offset)
	{
		return (int) (((((long) (data[offset] & 0xFF)) << 8) & 0xFFFFFFFFL | (data[offset + 1] & 0xFF)) & 0xFFFFFFFFL);
	}
}
