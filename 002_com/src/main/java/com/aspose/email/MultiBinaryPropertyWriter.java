/*
 * Writes a multi-valued binary property. After the base header, an index stream keyed by the tag
 * holds one 8-byte length per element, and each element's bytes go into a separate stream named
 * from the tag and the element's position.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MultiBinaryPropertyWriter extends MapiPropertyWriter
{
	@Override
	public void writeProperty(PropertyStore store, Stream stream, MessageObjectProperty property, PropertyWriterOptions options)
	{
		super.writeProperty(store, stream, property, options);
		MemoryStream contentStream = new MemoryStream();
		// The index stream is added to the store before its lengths are written.
		store.addStream(ImapResponseStrings.formatLong(property.getPropertyTag()), contentStream);
		int index = 0;
		final ICollection items = property.toList();
		for (byte[] array : (ICollection<byte[]>) items)
		{
			// Each length takes 8 bytes, so three elements give a 24-byte index stream.
			contentStream.write(BitConverter.getBytesInt64(Array.boxing(array).getLongLength()), 0, 8);
			MemoryStream arrayStream = new MemoryStream();
			arrayStream.write(array, 0, array.length);
			// Element streams are numbered from zero in collection order.
			store.addStream(ImapResponseStrings.formatLongWidth(property.getPropertyTag(), index), arrayStream);
			index++;
		}
	}
}
