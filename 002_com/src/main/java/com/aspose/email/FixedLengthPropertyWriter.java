/*
 * Parsing only calls advance on the shared offset, passing seven and the data length; the property
 * id is a constant.
 */
package com.aspose.email;

class FixedLengthPropertyWriter extends PropertyStreamReader
{
	@Override
	public void parseRecords(MapiPropertyContainer container, byte[] data, int[] offset)
	{
		advance(offset, 7, data.length);
	}

	@Override
	public long getPropertyId()
{
	return 9223372036854774804L;
}
}
