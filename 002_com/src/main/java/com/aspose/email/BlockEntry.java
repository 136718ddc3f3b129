package com.aspose.email;

import com.aspose.email.system.BitConverter;

class BlockEntry extends BlockRecord
{
	
	///#region Fields
	long blockId;
	///#endregion
	
	///#region Ctor
	BlockEntry(byte[] data)
	{
		blockId = BitConverter.toUInt32(data, 0);
		position = BitConverter.toUInt64(data, 4);
		kind = data[12];
		flags = data[13];
	}
	
	///#endregion
	
}
