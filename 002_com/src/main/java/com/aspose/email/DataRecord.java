/*
 * Extends the base record with a byte array, set only by the three-argument constructor; otherwise
 * getData returns null.
 */
package com.aspose.email;

class DataRecord extends BaseRecord
{
	private byte[] data;

	final byte[] getData()
	{
		return this.data;
	}

	DataRecord(String root, int length, long mode, long type)
	{
		super(root, length, mode, type);
	}

	DataRecord(String s, byte[] dstAddress, int addressLength)
	{
		super(s, addressLength);
		this.data = dstAddress;
	}
}
