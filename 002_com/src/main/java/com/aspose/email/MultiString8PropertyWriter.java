/*
 * Writes a multi-valued 8-bit string property. After the base header, an index stream keyed by the
 * tag gets a 4-byte byte count per element. Each element's bytes, encoded with the options'
 * encoding, become their own stream named from the tag and the element index.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MultiString8PropertyWriter extends MapiPropertyWriter
{
	@Override
	public void writeProperty(PropertyStore store, Stream stream, MessageObjectProperty property, PropertyWriterOptions options)
	{
		super.writeProperty(store, stream, property, options);

		MemoryStream contentStream = new MemoryStream();
		store.addStream(ImapResponseStrings.formatLong(property.getPropertyTag()), contentStream);

		int index = 0;
		final ICollection items = property.toList();
		for (Object object : items)
		{
			// Elements must be strings; any other type fails the cast.
			byte[] bytes = options.getEncoding().getBytes(StringUtils.concat(new String[]{(String) object, ""}));
			// The count is the encoded length, e.g. "ab" in a one-byte code page gives 2.
			contentStream.write(BitConverter.getBytesInt32(bytes.length), 0, 4);

			MemoryStream strStream = new MemoryStream();
			strStream.write(bytes, 0, bytes.length);

			// Indexes start at zero and follow the collection's order, matching the counts written
			// above.
			store.addStream(ImapResponseStrings.formatLongWidth(property.getPropertyTag(), index), strStream);
			index++;
		}

	}
}
