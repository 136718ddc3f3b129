/*
 * Walks the items of one folder in an OLM archive and yields each one as a MapiMessage. hasNext
 * does all the work: it loads the folder's content record when the current item list is used up
 * and converts the next child element with a converter chosen by the element name. It then fills
 * in attachments whose data lives in other archive entries. next only returns the message prepared
 * by the last hasNext call, so hasNext must be called before each next. The enumerator is its own
 * iterator and cannot be reset, so it supports a single pass.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

class MapiMessageEnumerator implements IGenericEnumerable<MapiMessage>, IGenericEnumerator {
    private MapiMessage current;

    private final OlmArchive reader;

    private final OlmFolder folder;

    private byte[] data;

    private HtmlElement contents;

    private int index = 0;

    /**
     * Positions 0 to 4 pick the contact, appointment, task, message and TNEF converters in
     * hasNext.
     */
    private static final EnumIndexMap typeMap = new EnumIndexMap(ByteStringDecoder.decode(new byte[] {}),
			ByteStringDecoder.decode(new byte[] {}),
			ByteStringDecoder.decode(new byte[] {}),
			ByteStringDecoder.decode(new byte[] {}),
			ByteStringDecoder.decode(new byte[] {}));

    public MapiMessageEnumerator(OlmArchive reader, OlmFolder folder) {
        this.reader = reader;
        // The reader is reset here, before any folder content is requested from it.
        this.reader.reset();
		this.folder = folder;
	}

	@Override
    public final void dispose() {
    }

    @Override
    public final boolean hasNext() {
        // A fresh load happens on first use and whenever index has passed the last child.
        if (contents == null || contents.getChildren().size() <= index) {
            if (!loadFolder())
                return false;
        }

        current = null;

        // An element name outside the map ends enumeration with NotImplementedException.
        switch (typeMap.indexOf(contents.getChildren().get_Item(index).getName())) {
            case 0:
                current = (new ContactReader(contents.getChildren().get_Item(index), data)).toMapiMessage();
                break;
            case 1:
                current = (new AppointmentCalendarConverter(contents.getChildren().get_Item(index), data))
                        .getMapiMessage();
                break;
            case 2:
                current = (new TaskMapper(contents.getChildren().get_Item(index), data)).toMapiMessage();
                break;
            case 3:
                current = (new ElementMessageConverter(contents.getChildren().get_Item(index), data)).toMapiMessage();
                break;
            case 4:
                current = (new TnefConverter(contents.getChildren().get_Item(index), data)).toMapiMessage();
                break;
            default:
                throw new NotImplementedException();
        }

        if (current.getAttachments().size() > 0) {
            for (int j = 0; j < current.getAttachments().size(); j++) {
                final MapiAttachment attachment = current.getAttachments().get_Item(j);
                String reference = attachment.getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());
                // Attachments with no reference, or whose reference starts with the given prefix,
                // are left as converted.
                if (reference != null && !StringUtils.startsWith(reference, ByteStringDecoder.decode(new byte[] {}), (short) 5)) {
                    DataRecord record = reader.findEntryByName(reference);
                    // For the matching MIME type, the referenced data is parsed as a mail message
                    // and re-added as an embedded message; if parsing throws, the raw bytes become
                    // the attachment data instead.
                    if (ByteStringDecoder.decode(new byte[] {})
                            .equals(attachment.getMimeTag())) {
                        try {
                            MailMessage msg = MailMessage.loadMessageInternal(new MemoryStream(record.getData()));
                            MapiMessage message = MapiMessage.fromMailMessage(msg,
                                    MapiConversionOptions.getUnicodeFormat());
                            current.getAttachments().removeAt(j);
                            current.getAttachments().add(msg.getSubject(), message);
                            // removeAt shifts later attachments down and add appends at the end,
                            // so stepping back keeps the attachment now at j from being skipped.
                            j--;
                        } catch (RuntimeException x) {
                            current.getAttachments().get_Item(j).setProperty(KnownPropertyList.ATTACH_DATA_BINARY,
                                    record.getData());
                        }
                    } else {
                        current.getAttachments().get_Item(j).setProperty(KnownPropertyList.ATTACH_DATA_BINARY,
                                record.getData());
                    }
                }
            }
        }

        // index advances only after a successful conversion, so the next call moves to the
        // following child.
        index++;

        return true;
    }

    private boolean loadFolder() {
        // Restarts at the first child of the newly loaded content.
        index = 0;

        if (reader.advanceToFolderContent(folder)) {
            DataRecord record = null;
            if (CastHelper.isInstance(reader.getCurrentEntry(), BaseRecord.class)) {
                BaseRecord refEntry = (BaseRecord) reader.getCurrentEntry();
                record = reader.readEntryAt(refEntry.getOffset());
            }

            // The content must be readable as a record at the current entry's offset; otherwise
            // the reader state is treated as invalid.
            if (record == null)
                throw new InvalidOperationException();

            data = record.getData();
            contents = (new OlmItemParser(data)).parse();
            // A null or childless item list reports that there are no more messages.
            if (contents != null && contents.getChildren().size() > 0)
                return true;
        }
        return false;
    }

    @Override
    public final void reset() {
        throw new NotImplementedException();
    }

    public final MapiMessage getCurrent() {
        return current;
    }

    @Override
    public final IGenericEnumerator<MapiMessage> iterator() {
        return this;
    }

	@Override
	public void remove()
	{
		throw new java.lang.UnsupportedOperationException();
	}

	@Override
	public Object next()
	{
		return getCurrent();
	}
}
