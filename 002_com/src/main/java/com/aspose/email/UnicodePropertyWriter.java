/*
 * Writes a Unicode string property: after the base header, the text's Unicode bytes become a
 * stream keyed by the formatted property tag, whatever encoding the options carry.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class UnicodePropertyWriter extends MapiPropertyWriter
{
	@Override
	public void writeProperty(PropertyStore store, Stream stream, MessageObjectProperty property, PropertyWriterOptions options)
	{
		super.writeProperty(store, stream, property, options);
		// The stream holds only the encoded characters; the header's size field adds two bytes
		// beyond this length.
		byte[] bytes = EncodingProvider.getUnicode().getBytes(property.toStringRepresentation());
		MemoryStream memStream = new MemoryStream(bytes);
		store.addStream(ImapResponseStrings.formatLong(property.getPropertyTag()), memStream);
	}
}
