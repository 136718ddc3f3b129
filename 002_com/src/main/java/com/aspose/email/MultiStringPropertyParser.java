/*
 * Reads a multi-valued string property. The count stream's length, divided by the type's item
 * size, gives the number of strings. Each string is read from its own indexed stream and decoded
 * by readValue using the type after lowTwelveBits.
 */
package com.aspose.email;

import com.aspose.email.internal.g.Log;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class MultiStringPropertyParser extends PropertyValueReader
{
	@Override
	protected MessageObjectProperty createProperty(PropertyStore rootStorage, CodepageHolder codepageHolder, byte[] src)
	{
		super.createProperty(rootStorage, codepageHolder, src);
		long propertyTag = getPropertyTag(src);
		int type = PropertyTypeSizes.lowWord(propertyTag);
		// Use counts stream to determine number of strings
		String countStreamName = ImapResponseStrings.formatLong(propertyTag);
		MemoryStream countStream = rootStorage.getStream(countStreamName);
		// Number of strings; it stays 0, giving an empty list, when the count stream is missing.
		long example = 0;
		if (countStream != null)
		{
			example = countStream.getLength() / PropertyTypeSizes.sizeOf(type);
		}
		else
		{
			Log.write(ByteStringDecoder.decode(new byte[] {}));
		}

		List<String> result = new List<String>();
		for(int i = 0; i < example; i++)
		{
			String streamName = ImapResponseStrings.formatLongWidth(propertyTag, i);
			MemoryStream stream = rootStorage.getStream(streamName);
			// Absent item streams are skipped, so the list may be shorter than example; each
			// present stream is rewound after reading.
			if (stream != null)
			{
				byte[] data = new byte[(int)stream.getLength()];
				stream.read(data, 0, (int)stream.getLength());
				result.addItem((String)readValue(data, 0, PropertyTypeSizes.lowTwelveBits(type), codepageHolder));
				stream.setPosition(0);
			}
		}
		return new MessageObjectProperty((int)(propertyTag >> 16), type,
				getPropertyType(src), result);
	}
}
