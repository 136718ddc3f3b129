/*
 * Parses a recipient table from a byte buffer into a recipient collection. A 4-byte header is read
 * first, then blocks, each holding a property count and that many property entries, until the
 * stream ends. The non-Exchange layout adds a 4-byte word after the header and after each count.
 * Every recipient also receives generated key and index properties.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

class MapiRecipientReader
{
	/**
	 * Defaults to the Exchange layout without the extra words.
	 */
	static MapiRecipientCollection readRecipients(byte[] buffer)
	{
		return readRecipients(buffer, true);
	}

	static MapiRecipientCollection readRecipients(byte[] buffer, boolean isExchange)
	{
		BinaryReader reader = new BinaryReader(new MemoryStream(buffer));
		MapiRecipientCollection recipients = new MapiRecipientCollection(null);
		int recipIndex = 0;

		try
		{
			// read header value
			long size = reader.readUInt32();
			if (!isExchange)
			{
				reader.readUInt32();
			}
			// read all entries
			while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
			{
				// read property count
				long count = reader.readUInt32();
				if (!isExchange)
					reader.readUInt32();
				// parse property entries
				MapiRecipient recipient = new MapiRecipient();
				// The mask treats the count as unsigned, so the loop runs exactly that many
				// entries.
				while ((count & 0xFFFFFFFFL) > 0L)
				{
					// get property entry
					MapiPropertyEntry mapiPropertyEntry = new MapiPropertyEntry(reader, null, isExchange);
					MapiProperty property = mapiPropertyEntry.toMapiProperty();
					switch (mapiPropertyEntry.getDataType())
					{
						case 3:
						case 258:
						case 30:
							property.setSigned(true);
							break;
					}
					recipient.setProperty(property);
					// add generated key and index properties
					recipient.setProperty(MapiProperty.createMapiPropertyFromBytes(0x0FF60102L, ContentUtils.toLittleEndian4(0x8F000000L + (size & 0xFFFFFFFFL) * 3L)));
					// The row index is this recipient's position in the buffer, counting from
					// zero.
					recipient.setProperty(MapiProperty.createMapiPropertyFromLong(0x30000003L, recipIndex & 0xFFFFFFFFL, 0L));
					count--;
				}
				recipients.addMapiRecipient(recipient);
				++recipIndex;
			}
		}
		catch (RuntimeException ex)
		{
			DebugLog.writeLine(ex.getMessage());
		}
		finally
		{
			reader.close();
		}
		return recipients;
	}
}
