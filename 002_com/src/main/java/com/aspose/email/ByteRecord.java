/*
 * Holds one byte copied from the data array at position increment.
 */
package com.aspose.email;

class ByteRecord
{
	private final byte value;

	public ByteRecord(byte[] data, int increment)
	{
		value = data[0 + increment];
	}
}
