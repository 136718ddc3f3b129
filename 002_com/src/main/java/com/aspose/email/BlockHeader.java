package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * The six bytes that start a block or file of the archive: its signature and its type.
 */
class BlockHeader
{
	BlockHeader(byte[] data, int offset)
	{
		signature = BitConverter.toUInt32(data, offset);
		type = BitConverter.toUInt16(data, 4 + offset);
	}

	long signature;
	int type;
}
