/*
 * Reads an attachment body from a named stream among the storage entries. It finds the first entry
 * whose name matches under StringUtils.compare with option 5 and skips a variable-length header.
 * It returns every byte after that header. When no entry matches, the base reader handles the
 * request.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.Stream;

class RawOleBodyReader extends AttachmentBodyReader
{

	@Override
	public byte[] read(PropertyEntry msgEntry, StorageEntryCollection entries, PropertyStore reader)
	{
		for (PropertyEntry entry : entries)
		{
			if (StringUtils.compare(entry.getName(), "", (short)5) == 0)
			{
				byte[] buff = new byte[8];
				Stream stream = reader.getStream(entry.getName());
				// Reading restarts at offset 0. The header is skipped as 6 bytes, two
				// zero-terminated runs, 8 bytes, another zero-terminated run and 4 bytes, and the
				// buffer contents are discarded. Each while loop consumes bytes until readByte
				// returns a value of 0 or less.
				stream.seek(0L, 0);
				stream.read(buff, 0, 6);
				while (stream.readByte() > 0) ;
				while (stream.readByte() > 0) ;
				stream.read(buff, 0, 8);
				while (stream.readByte() > 0) ;
				stream.read(buff, 0, 4);
				// The payload runs from the current position to the stream length, narrowed to
				// int. Example: length 100 at position 40 gives 60 bytes.
				byte[] bytes = new byte[((Long)(stream.getLength() - stream.getPosition())).intValue()];
				stream.read(bytes, 0, bytes.length);
				return bytes;
			}
		}
		return super.read(msgEntry, entries, reader);
	}
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getUnknown();
	}
}
