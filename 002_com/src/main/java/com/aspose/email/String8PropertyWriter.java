/*
 * Writes an 8-bit string property: the base class writes the header, then the text, encoded with
 * the options' encoding, becomes a stream keyed by the formatted property tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class String8PropertyWriter extends MapiPropertyWriter
{
	@Override
	public void writeProperty(PropertyStore store, Stream stream, MessageObjectProperty property, PropertyWriterOptions options)
	{
		super.writeProperty(store, stream, property, options);

		// The stream holds only the encoded characters; the header's size field adds one byte
		// beyond this count.
		byte[] bytes = options.getEncoding().getBytes(property.toStringRepresentation());
		MemoryStream memStream = new MemoryStream(bytes);
		store.addStream(ImapResponseStrings.formatLong(property.getPropertyTag()), memStream);
	}
}
