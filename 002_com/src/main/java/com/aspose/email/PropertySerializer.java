package com.aspose.email;

/** 
 Converts the value of the compressed RTF body property (PidTagRtfCompressed) to the RTF it holds.
*/
class PropertySerializer
{
	final byte[] serialize(byte[] compressedRtf)
	{
		return new RtfCompressor().decompress(compressedRtf);
	}
}
