/*
 * Reads an 8-bit string property from the stream named after the property tag and returns it typed
 * as 30. The bytes are decoded with the codepage holder's encoding, or with the default text
 * encoding when the holder has none. The value stays null when that stream is absent.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.io.MemoryStream;

class AnsiStringPropertyParser extends PropertyValueReader
{
	@Override
	protected MessageObjectProperty createProperty(PropertyStore storage, CodepageHolder codepageHolder, byte[] src)
	{
		super.createProperty(storage, codepageHolder, src);
		long propertyTag = getPropertyTag(src);
		String streamName = ImapResponseStrings.formatLong(propertyTag);
		MemoryStream stream = storage.getStream(streamName);
		String data = null;
		if (stream != null)
		{
			byte[] bytes = new byte[(int)stream.getLength()];
			stream.read(bytes, 0, (int)stream.getLength());
			EncodingProvider encoding = codepageHolder.getValue();
			if(encoding == null)
			{
				encoding = EncodingUtils.getDefaultTextEncoding();
			}
			data = encoding.getString(bytes);
			// Rewinds the stream so a later read of the same stream object starts at byte 0.
			stream.setPosition(0);
		}
		return new MessageObjectProperty((int)(propertyTag >> 16), 30,
				getPropertyType(src), data);
	}
}
