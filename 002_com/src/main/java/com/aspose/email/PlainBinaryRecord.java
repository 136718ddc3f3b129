/*
 * A ResourceRecord subtype that adds no behavior of its own; both constructors only delegate to
 * the base class.
 */
package com.aspose.email;

class PlainBinaryRecord extends ResourceRecord
{

	public PlainBinaryRecord()
	{
	}

	public PlainBinaryRecord(byte[] data, int[] intArray, int[] nSizes)
	{
		super(data, intArray, nSizes);
	}
}
