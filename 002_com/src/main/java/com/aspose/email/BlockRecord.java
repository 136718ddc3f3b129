/*
 * Decodes a 10-byte record: an 8-byte position at offset 0, then the kind byte at 8 and the flags
 * byte at 9.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class BlockRecord extends HeaderBase
{
	
	///#region Fields
	long position;
	///#endregion
	
	///#region Ctor
	BlockRecord(byte[] data)
	{
		this.position = BitConverter.toUInt64(data, 0);
		this.kind = data[8];
		this.flags = data[9];
	}
	
	protected BlockRecord()
	{
	}
	///#endregion
}
