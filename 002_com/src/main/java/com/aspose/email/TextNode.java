package com.aspose.email;

class TextNode extends ResourceRecord
{
	
	private String text;
	
	public TextNode()
	{
	}
	
	public TextNode(byte[] data, int[] index, int[] limit)
	{
		super(data, index, limit);
		
		int indexTemp = index[0];
		int limitTemp = limit[0];
		
		// Reads the text from the start of the header, then restores the positions.
		index[0] -= getLength();
		limit[0] += getLength();
		
		text = DnsNameCodec.readCharString(data, index);
		
		index[0] = indexTemp;
		limit[0] = limitTemp;
	}
	
}
