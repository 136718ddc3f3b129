/*
 * Reads a message, its recipients and its attachments from an OLE compound storage in which each
 * storage holds a property stream. That stream starts with a header whose size depends on the
 * storage level. It is followed by 16-byte entries, which readProperties hands to type-specific
 * parsers. Construction reads the recipient and attachment counts from the header, and reads the
 * code page the parsers use when a particular entry is present. Attachments whose method value is
 * 5 are read through a nested loader over the embedded storage. The getters throw
 * ObjectDisposedException once dispose has run.
 */
package com.aspose.email;

import com.aspose.email.internal.g.Log;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Reads message object properties, recipients and attachments from a compound storage.
 */
final class MessageObjectLoader extends DisposableBase {
    /**
     * These are header sizes for a property stream: 8 bytes in attachment and recipient
     * substorages, and 24 for an embedded message loaded from an attachment. The top-level message
     * uses the 32 held in offset.
     */
    private final int propertiesOffset = 8;
    private final int recipientsOffset = 8;
    private final int attachmentsOffset = 24;
    /**
     * Each property entry is 16 bytes. readProperties reads its first 2 bytes as the type, and
     * findEntry compares its first 4 bytes with a key.
     */
    private final int entrySize = 16;
    private PropertyStore messageStorage;
    private PropertyStore namedStorage;
    private boolean disposed;
    /**
     * Both counts are read from bytes 16 and 20 of the header at construction. The getters may
     * lower them to 1, and the lowered value is kept.
     */
    private int recipientCount;
    private int attachmentCount;
    /**
     * The header size.
     */
    private int offset = 32;
    /**
     * Receives the encoding for the code page found during initialize and is passed to every
     * property parser. It stays unset when no code page entry exists or the encoding lookup fails.
     */
    private final CodepageHolder propertyMap = new CodepageHolder();

    private MessageObjectLoader() {
        super();
    }

    /**
     * Opens the stream as a compound document and uses its root as both the message storage and
     * the named-property storage, with the default 32-byte header.
     */
    public MessageObjectLoader(Stream stream) {
        this();

        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        OleCompoundDocument document = new OleCompoundDocument(stream);
        initialize(document.getRoot(), document.getRoot());
    }

    /**
     * Used for embedded messages: the caller supplies the embedded storage, the outer storage for
     * named properties, and the header size.
     */
    private MessageObjectLoader(PropertyStore messageStorage, PropertyStore namedStorage, int offset) {
        this();
        this.offset = offset;
        initialize(messageStorage, namedStorage);
    }

    /**
     * Stores both storages, each of which must be non-null, then reads the header of the message's
     * property stream. A missing stream raises ArgumentException.
     */
    private void initialize(PropertyStore messageStorage, PropertyStore namedStorage) {
        if (messageStorage == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (namedStorage == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        this.messageStorage = messageStorage;
        this.namedStorage = namedStorage;
        
        MemoryStream properties = this.messageStorage.getStream(ImapResponseStrings.getFooter());
        if (properties == null) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        // The values at offsets 8 and 12 are read and discarded; only the recipient and attachment
        // counts at 16 and 20 are kept.
        LittleEndianReader.readInt32At(properties, 8L);
        LittleEndianReader.readInt32At(properties, 12L);
        this.recipientCount = LittleEndianReader.readInt32At(properties, 16L);
        this.attachmentCount = LittleEndianReader.readInt32At(properties, 20L);
        byte[] entry = this.findEntry(1071513603L, properties, this.offset);
        if (entry != null) {
            // Bytes 8 to 11 of the 16-byte entry hold its value, which is read here as the code
            // page.
            int codepage = BitConverter.toInt32(entry, 8);

            // A RuntimeException from the encoding lookup is logged and swallowed, so an
            // unsupported code page leaves propertyMap unset instead of failing the load.
            try {
                EncodingProvider encodingProvider = EncodingUtils.fromCodePage(codepage);
                this.propertyMap.setValue(encodingProvider);
            } catch (RuntimeException ignored) {
                Log.debug(StringUtils.concat(new String[]{}));
            }
        }
        properties.setPosition(0L);
    }

    /**
     * Parses the message's own properties afresh on each call, using the header size given at
     * construction.
     */
    public MessageObjectPropertiesCollection getProperties() {
        checkNotDisposed();
        return readProperties(this.messageStorage, this.offset);
    }

    /**
     * Each attachment lives in a substorage named from its index. A missing substorage is skipped,
     * so the result can hold fewer items than the count.
     */
    public MessageObjectAttachmentsCollection getAttachments() {
        checkNotDisposed();
        MessageObjectAttachmentsCollection collection = new MessageObjectAttachmentsCollection();
        // When LicenseVerifier.checkStatus() returns 0, the count field itself is cut to 1, so
        // this call and every later call read at most one attachment.
        if (attachmentCount > 0 && LicenseVerifier.checkStatus() == 0) {
            attachmentCount = 1;
        }
        for (int i = 0; i < this.attachmentCount; ++i) {
            PropertyStore substorage = this.messageStorage.getSubStore(ImapResponseStrings.formatIndex(i));
            if (substorage != null) {
                MessageObjectAttachmentEntity attachment = new MessageObjectAttachmentEntity(this.readProperties(substorage, this.propertiesOffset));
                collection.addItem(attachment);
                
                // An attachment may carry an inner item under the key from getEmptyToken. If
                // present, that item must be a storage; otherwise the file is treated as
                // corrupted.
                boolean isItemFound = substorage.containsKey(ImapResponseStrings.getEmptyToken());
                PropertyStore substorageCheck = isItemFound
                        ? CastHelper.asType(substorage.getItem(ImapResponseStrings.getEmptyToken()), PropertyStore.class)
                        : null;
                if (isItemFound && substorageCheck == null)
                    throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
                if (substorageCheck != null) {

                    // The attachment's own properties decide how the inner storage is read. Value
                    // 5 loads it as an embedded message and value 6 copies its raw streams; any
                    // other value, or a missing property, leaves it unread.
                    MessageObjectProperty method = attachment.getProperties().tryGetValue(923074563L);
                    if (method != null) {

                        int value = method.toInt();
                        if (value == 5) {

                            // The nested loader reads the inner storage with the 24-byte header
                            // but resolves named properties from this message's storage. It is
                            // disposed in finally, even if reading throws.
                            MessageObjectLoader loader = new MessageObjectLoader(substorageCheck, this.messageStorage, this.attachmentsOffset);
                            MessageObject embeddedMessage;

                            try {
                                embeddedMessage = new MessageObject(loader.getProperties(), loader.getRecipients(), loader.getAttachments());
                            } finally {
                                if (loader != null) {
                                    loader.dispose();
                                }

                            }

                            attachment.setEmbeddedMessage(embeddedMessage);
                        } else if (value == 6) {
                            CustomAttachmentStorage customAttachmentStorage = new CustomAttachmentStorage();
                            // Every stream in the inner storage is copied as a byte array under
                            // its key.
                            for (String key : substorageCheck.getKeys()) {

                                MemoryStream streamItem = substorageCheck.getStream(key);
                                customAttachmentStorage.getDataSet().addItem(key, streamItem.toArray());

                            }
                            attachment.setCustomAttachmentStorageData(customAttachmentStorage);
                        }
                    }
                }
            }
        }
        return collection;
    }

    public MessageObjectRecipientsCollection getRecipients() {
        checkNotDisposed();
        MessageObjectRecipientsCollection recipients = new MessageObjectRecipientsCollection();
        // Applies the same limit as for attachments: the recipient count field is cut to 1 when
        // checkStatus() returns 0.
        if (recipientCount > 0 && LicenseVerifier.checkStatus() == 0) {
            recipientCount = 1;
        }
        for (int i = 0; i < this.recipientCount; ++i) {
            // Recipient substorages are named with formatInt, whereas attachments use formatIndex.
            // Missing substorages are skipped.
            PropertyStore substorage = this.messageStorage.getSubStore(ImapResponseStrings.formatInt(i));
            if (substorage != null) {
                MessageObjectRecipientEntity recipient = new MessageObjectRecipientEntity(this.readProperties(substorage, this.recipientsOffset));
                recipients.addItem(recipient);
            }
        }
        return recipients;
    }

    /**
     * Scans the 16-byte entries after the header and returns the first one whose first 4 bytes,
     * read as an unsigned 32-bit value, equal the key. The entry count is (length - offset) / 16,
     * so a trailing partial entry is ignored; for example, a 100-byte stream with a 32-byte header
     * gives 4 entries. The stream is rewound to 0 on both the found and the not-found paths, and
     * null means no match.
     */
    private byte[] findEntry(long key, MemoryStream properties, int offset) {
        properties.setPosition(offset);
        byte[] entry = new byte[16];

        for (int i = 0; i < (properties.getLength() - offset) / entrySize; ++i) {
            properties.read(entry, 0, this.entrySize);
            if ((BitConverter.toUInt32(entry, 0) & 0xFFFFFFFFL) == key) {
                properties.setPosition(0L);
                return entry;
            }
        }

        properties.setPosition(0L);
        return null;
    }

    /**
     * Reads every 16-byte entry after the header of the substorage's property stream and checks
     * that its 2-byte type is a defined MapiType. The parser for that type then builds the
     * property from the storage, the named storage and the code page holder. A substorage without
     * the stream yields an empty collection, and the stream is rewound to 0 afterwards.
     */
    private MessageObjectPropertiesCollection readProperties(PropertyStore substorage, int offset) {
        MessageObjectPropertiesCollection properties = new MessageObjectPropertiesCollection();
        MemoryStream footer = substorage.getStream(ImapResponseStrings.getFooter());
        if (footer != null) {
            footer.setPosition(offset);
            for (int i = 0; i < (footer.getLength() - offset) / entrySize; ++i) {
                byte[] entry = new byte[16];
                footer.read(entry, 0, this.entrySize);

                // Masking with 0xffff keeps the type as an unsigned 16-bit value.
                int type = BitConverter.toUInt16(entry, 0) & 0xffff;

                Assertions.check(com.aspose.email.system.Enum.isDefined(CastHelper.typeOf(MapiType.class), type),
                        StringDecoder.decode(new byte[]{}));

                properties.addItem(PropertyParsers.forType(type).readProperty(substorage, this.namedStorage, this.propertyMap, entry));
            }
            footer.setPosition(0L);
        }
        return properties;
    }

    private void checkNotDisposed() {
        if (this.disposed) {
            throw new ObjectDisposedException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Implements dispose pattern.
     */
    @Override
    public void dispose() {
        this.releaseResources(true);
    }

    /**
     * Releases the storage reference and marks the object as disposed.
     * @param disposing <lang>true</lang> if called from <strong>dispose()</strong> method.
     */
    private void releaseResources(boolean disposing) {
        // Only the first call has an effect: it drops the message storage reference and sets the
        // flag that makes the getters throw.
        if (!this.disposed) {
            this.messageStorage = null;
            this.disposed = true;
        }
    }
}
