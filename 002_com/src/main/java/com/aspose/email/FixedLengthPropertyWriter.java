package com.aspose.email;

class FixedLengthPropertyWriter extends PropertyHandler
{
	@Override
	public void process(MapiPropertyContainer container, byte[] data, int[] offset)
	{
		update(offset, 7, data.length);
	}

	@Override
	public long getKey()
{
	return 9223372036854774804L;
}
}
