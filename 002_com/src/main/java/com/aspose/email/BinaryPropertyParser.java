/*
 * Reads a binary property by copying the whole stream named after the property tag into a byte
 * array, typed as 258 (PT_BINARY); a missing stream yields a null value.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class BinaryPropertyParser extends PropertyValueReader
{
	@Override
	protected MessageObjectProperty createProperty(PropertyStore storage, CodepageHolder codepageHolder, byte[] src)
	{
		MessageObjectProperty result;

		super.createProperty(storage, codepageHolder, src);
		long propertyTag = getPropertyTag(src);
		String streamName = ImapResponseStrings.formatLong(propertyTag);
		MemoryStream stream = storage.getStream(streamName);
		byte [] data = null;
		if (stream != null)
		{
			data = new byte[(int)stream.getLength()];
			stream.read(data, 0, (int)stream.getLength());
			// Rewound so later readers of the same stream start at byte 0.
			stream.setPosition(0);
		}
		result = new MessageObjectProperty((int)(propertyTag >> 16), 258,
				getPropertyType(src), data);
		return result;
	}
}
