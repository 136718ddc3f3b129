/*
 * Reads a multi-valued binary property. The length of the stream named after the tag, divided by
 * the type's item size, gives the item count. Each item is then read whole from its own indexed
 * stream and passed through readValue to become a byte array.
 */
package com.aspose.email;

import com.aspose.email.internal.g.Log;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

/**
 * Parses binary multi valued properties
 */
class BinaryListPropertyParser extends PropertyValueReader
{
	@Override
	protected MessageObjectProperty createProperty(PropertyStore storage, CodepageHolder codepageHolder, byte[] src)
	{
		super.createProperty(storage, codepageHolder, src);
		// Get property tag into
		long propertyTag = getPropertyTag(src);
		// Property type
		int type = PropertyTypeSizes.lowWord(propertyTag);
		// Use counts stream to determine number of strings the property consists of
		String countStreamName = ImapResponseStrings.formatLong(propertyTag);
		MemoryStream countStream = storage.getStream(countStreamName);
		long count = 0;
		if (countStream != null)
		{
			// For example, a 24-byte count stream with an item size of 8 gives three items; a
			// missing count stream leaves count at 0, so the list is empty.
			count = countStream.getLength() / PropertyTypeSizes.sizeOf(type);
		}
		else
		{
			Log.write(ByteStringDecoder.decode(new byte[] {}));
		}
		List<byte[]> result = new List<byte[]>();
		for(int i = 0; i < count; i++)
		{
			String streamName = ImapResponseStrings.formatLongWidth(propertyTag, i);
			MemoryStream stream = storage.getStream(streamName);
			// A missing item stream is skipped, so the list can hold fewer than count entries.
			if (stream != null)
			{
				byte[] data = new byte[(int)stream.getLength()];
				stream.read(data, 0, (int)stream.getLength());
				result.addItem((byte[])readValue(data, 0, PropertyTypeSizes.lowTwelveBits(type), codepageHolder));
				stream.setPosition(0);
			}
		}
		return new MessageObjectProperty((int)(propertyTag >> 16),
				type, getPropertyType(src), result);
	}
}
