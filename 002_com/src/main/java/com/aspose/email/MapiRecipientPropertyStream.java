/*
 * Writes a recipient's properties as one binary stream: eight zero bytes, then one entry per
 * property that has a stream value, made of its 4-byte little-endian tag, a flag byte, three zero
 * bytes and its value bytes zero-padded to eight.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

/**
 * Implements the properties stream of the Recipient object.
 */
public class MapiRecipientPropertyStream extends MapiPropertyStream
{
	MapiRecipientPropertyStream(MapiPropertyCollection properties)
	{
		this.properties = properties;
	}

	@Override
	protected MemoryStream _getContent()
	{
		MemoryStream stream = new MemoryStream();
		stream.write(new byte[8], 0, 8); //8 0s reserved

		for (MapiProperty prop : (IGenericCollection<MapiProperty>) this.properties.getValues())
		{
			byte[] bytes = getStreamValueBytes(prop);
			if (bytes == null)
				continue;

			stream.write(toLittleEndianBytes(prop.getTag()), 0, 4);
			// The flag byte is 0x06 when the property reports isSigned, otherwise 0x02.
			if (prop.isSigned())
				stream.writeByte((byte)0x06);
			else
				stream.writeByte((byte)0x02);

			stream.writeByte((byte)0x00);
			stream.writeByte((byte)0x00);
			stream.writeByte((byte)0x00);
			stream.write(bytes, 0, bytes.length);

			ByteUtils.writeZeros(stream, (8 - bytes.length));
		}
		return stream;
	}
}
