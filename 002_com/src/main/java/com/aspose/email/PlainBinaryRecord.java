package com.aspose.email;

class PlainBinaryRecord extends BinaryRecord
{

	public PlainBinaryRecord()
	{
	}

	public PlainBinaryRecord(byte[] data, int[] intArray, int[] nSizes)
	{
		super(data, intArray, nSizes);
	}
}
