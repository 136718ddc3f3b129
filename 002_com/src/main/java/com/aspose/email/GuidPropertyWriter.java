/*
 * Writes a GUID property: the base class validates the arguments and writes a header whose size
 * field is 16. The GUID's bytes, or the default GUID's, then become a stream keyed by the
 * formatted property tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class GuidPropertyWriter extends MapiPropertyWriter
{
	@Override
	public void writeProperty(PropertyStore store, Stream stream, MessageObjectProperty property, PropertyWriterOptions options)
	{
		super.writeProperty(store, stream, property, options);
		MemoryStream memStream = new MemoryStream(property.getGuidValueOrDefault().toByteArray());
		store.addStream(ImapResponseStrings.formatLong(property.getPropertyTag()), memStream);
	}
}
