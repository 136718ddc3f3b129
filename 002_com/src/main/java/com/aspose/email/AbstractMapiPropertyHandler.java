/*
 * Turns one named entry of a property store into a list of child entries and passes them to a
 * subclass hook. It also appends multi-valued string or binary stream entries to a container's
 * properties. process resolves the entry to a nested store. When the entry is held as a byte
 * stream, it reads those bytes as an OLE compound document. It then wraps each child as a storage
 * or stream entry before calling processEntries. The static dispatch routine picks the append path
 * from the low 16 bits of the handler's property id.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;

abstract class AbstractMapiPropertyHandler implements EntryHandler
{
    /**
     * Holds the first store passed to process; later calls leave it unchanged while it is
     * non-null.
     */
    public PropertyStore properties;

    @Override
    public void process(MapiPropertyContainer container, PropertyEntry entry, PropertyStore store)
    {
        Preconditions.requireNonNull(store, ByteStringDecoder.decode(new byte[]{}));
		// The entry may be present as a nested store or as a stream; entryFound records presence
		// either way, while storage stays null unless the cast yields a store.
		boolean entryFound = store.containsKey(entry.getName());
		PropertyStore storage = CastHelper.cast(store.getItem(entry.getName()), PropertyStore.class);
		PropertyEntryList ls = new PropertyEntryList();
		// A binary entry stored as a stream is parsed as a compound document, and its root becomes
		// the store to walk.
		if (entry instanceof BinaryPropertyEntry && entryFound && storage == null)
		{
			byte[] bytes = (store.getStream(entry.getName())).getBuffer();
			OleCompoundDocument doc = new OleCompoundDocument(new MemoryStream(bytes));
			storage = doc.getRoot();
		}

		// Reached when the name is absent, or when it is present as a stream for an entry that is
		// not binary.
		if (storage == null)
		{
	        throw new FileCorruptedException(ByteStringDecoder.decode(new byte[]{}));
		}

		for (final String key : storage.getKeys())
		{
			Object meta = storage.getItem(key);

			boolean isStore = meta instanceof PropertyStore;

			FileMetadata info = new FileMetadata();
			// 1 marks a storage, 2 a stream
	       	info.attributes = isStore ? 1 : 2;
			info.name = key.toString();
			if (isStore)
			{
				ContextWrapper cw = new ContextWrapper(info.copy());
				ls.addEntry(cw);
			}
			else
			{
				// Stream entries carry their byte length, so handlers can size them without
				// reading the data.
				info.size = ((MemoryStream)meta).getLength();
				ls.addEntry(new BinaryPropertyEntry(info.copy()));
			}
		}

		if (properties == null)
		{
			properties = store;
		}

		// The subclass receives both the wrapped entries and the store they came from.
		processEntries(container, entry, ls, storage);
    }

    protected abstract void processEntries(MapiPropertyContainer container, PropertyEntry entry, PropertyEntryList items, PropertyStore storage);

    static boolean dispatch(EntryHandler handler, MapiPropertyContainer container, PropertyEntry entry, PropertyStore storage)
    {
		// Only the low 16 bits select the path; for example, id 0x8001101F masks to 0x101F, which
		// is 4127.
		switch ((int)(handler.getPropertyId() & 0xFFFF))
		{
		case 4126: // PT_MV_STRING8
		case 4127: // PT_MV_UNICODE
			if (appendString(container, entry, storage, handler.getPropertyId()))
			{
				return true;
			}
			break;
		case 4354: // PT_MV_BINARY
			if (appendBinary(container, entry, storage, handler.getPropertyId()))
			{
				return true;
			}
			break;
		}
		return false;
	}

	private static boolean appendString(MapiPropertyContainer container, PropertyEntry entry, PropertyStore storage, long id)
	{
		// A 29-character name is accepted without the pattern test; any other name must match a
		// pattern formatted with the id.
		if (entry.getName().length() == 29 || StringUtils.matches(entry.getName(), StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(id)})))
		{
			final MapiProperty property = container.getProperties().get_Item(id);

			final int codePage = container.getCodePage();
			if (property != null)
			{
				byte[] bytes = storage.getStream(entry.getName()).getBuffer();
				// Each stream holds one value, which is wrapped in a temporary property so
				// loadData and getString can decode it with the container's code page.
				MapiProperty value = new MapiProperty(entry.getName(), id, 6L, null);
				value.loadData(bytes);
				property.getMVEntries().addItem(value.getString(codePage));
				int size = property.getMVEntries().size();
				byte[] offsetBytes = new byte[8];
	            // The property's own data becomes an 8-byte header whose first four bytes hold the
	            // entry count times four; three entries give 12, and the other four bytes stay
	            // zero.
	            Array.copy(Array.boxing(BitConverter.getBytesInt32(size * 4)), 0, Array.boxing(offsetBytes), 0, 4);
				property.setData(offsetBytes);
			}

			// Returns true for a matching name even when the container lacks the property, so the
			// entry still counts as handled.
			return true;
		}
		return false;
	}

	private static boolean appendBinary(MapiPropertyContainer container, PropertyEntry entry, PropertyStore storage, long id)
	{
		if (entry.getName().length() == 29 || StringUtils.matches(entry.getName(), StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(id)})))
		{
			final MapiProperty property =container.getProperties().get_Item(id);

			if (property != null)
			{
				byte[] bytes = storage.getStream(entry.getName()).getBuffer();
				MapiProperty value = new MapiProperty(entry.getName(), id, 6L, null);
				value.loadData(bytes);
				// Works like the string path, but appends the raw bytes of each stream instead of
				// decoded text.
				property.getMVEntries().addItem(value.getData());
				int size = property.getMVEntries().size();
				byte[] offsetBytes = new byte[8];
	            Array.copy(Array.boxing(BitConverter.getBytesInt32(size * 4)), 0, Array.boxing(offsetBytes), 0, 4);
				property.setData(offsetBytes);
			}
			return true;
		}

		return false;
	}
}
