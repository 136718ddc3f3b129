/*
 * Serializes a MessageObject tree into an OLE compound document. write checks its arguments,
 * builds a root PropertyStore and passes it to writeMessage. writeMessage writes a header property
 * stream and one sub-store per recipient and per attachment, and recurses into embedded messages
 * using the same named-property list. writeProperties adds each named property to that list once
 * by id, so the list covers the whole tree. Only the root call then hands the list to
 * writeNamedProperties, which builds the mapping streams in their own sub-store before the
 * document is saved.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Implements behavior of writing MSG file format.
/// 
/// </summary>
final class MsgWriter extends MessageWriterBase
{
    /// <summary>
    /// Prepares <see cref="T:com.aspose.email.MessageObject" /> and write it
    ///             to <paramref name="msgStream" /> stream.
    /// 
    /// </summary>
    /// 
    /// 
    /// <param name="msgStream">        The MSG stream.</param><param name="message">          The MessageObject <see cref="T:System.Object" />.
    ///             </param><exception cref="T:System.ArgumentNullException">The <paramref name="msgStream" />
    ///             or the <paramref name="message" /> is null.</exception>
    public void write(Stream msgStream, MessageObject message)
    {
        // Both arguments are checked before anything is modified, so a null argument leaves the
        // message untouched.
        if (msgStream == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        if (message == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        // Without a valid license the subject properties are rewritten through a format string.
        if (LicenseVerifier.checkStatus() == 0)
        {
            // Each tag is looked up separately; a missing property is skipped, and a present one
            // has its value replaced in place on the caller's message.
            MessageObjectProperty property1 = message.getProperties().tryGetValue(3604511L);
            String str1 = ByteStringDecoder.decode(new byte[] {});
            if (property1 != null)
                property1.setValue(StringUtils.format(str1, new Object[] { property1.getValue() }));
            MessageObjectProperty property2 = message.getProperties().tryGetValue(3604510L);
            if (property2 != null)
                property2.setValue(StringUtils.format(str1, new Object[] { property2.getValue() }));
        }
        // Only the root store gets a GuidGenerator; every sub-store below it is created with the
        // no-argument constructor.
        com.aspose.email.internal.util.GuidGenerator guidGenerator = new com.aspose.email.internal.util.GuidGenerator(ByteStringDecoder.decode(new byte[] {}));
        PropertyStore storage = new PropertyStore(guidGenerator);
        List<MessageObjectProperty> namedProperties = new List<MessageObjectProperty>();
        // true marks the root, which alone gets the extra 8 header bytes and the named-property
        // sub-store.
        this.writeMessage(storage, message, namedProperties, true);
        new OleCompoundDocument(storage).save(msgStream);
    }

    private void writeMessage(PropertyStore storage, MessageObject message, List<MessageObjectProperty> namedProperties, boolean isRootObject)
    {
        PropertyWriterOptions context = new PropertyWriterOptions();
        context.setValue(EncodingUtils.fromCodePage(message.getCodepage()));
        this.writeMessageHeader(storage, namedProperties, context, message, isRootObject);
        this.writeRecipients(storage, namedProperties, context, message.getRecipients());
        this.writeAttachments(storage, namedProperties, context, message.getAttachments());
        // Embedded messages return here; their named properties stay in the shared list and are
        // written once, by the root.
        if (!isRootObject)
            return;
        PropertyStore storage1 = new PropertyStore();
        this.writeNamedProperties(storage1, namedProperties);
        storage.addSubStore(ImapResponseStrings.getHeader(), storage1);
    }

    private void writeNamedProperties(PropertyStore storage, List<MessageObjectProperty> namedProperties)
    {
        MemoryStream dataStream1 = new MemoryStream();
        MemoryStream dataStream2 = new MemoryStream();
        MemoryStream dataStream3 = new MemoryStream();
        storage.addStream(ImapResponseStrings.getPrefix(), dataStream1);
        storage.addStream(ImapResponseStrings.getNullToken(), dataStream3);
        storage.addStream(ImapResponseStrings.getSuffix(), dataStream2);
        // The three streams are registered before this check, so they exist, empty, even when
        // there are no named properties.
        if (namedProperties.size() == 0)
            return;
        // Sorting by id puts the largest id last; for example, three properties with ids 32768,
        // 32769 and 32770 give 32770 - 32768 = 2, which equals the count minus 1.
        namedProperties.sort(new PropertyIdComparer());
        // The highest named property id must match the number of named properties.
        if (Integer.valueOf((int)namedProperties.get_Item(namedProperties.size() - 1).getId() - 32768).intValue() != namedProperties.size() - 1)
            throw new InvalidOperationException(ByteStringDecoder.decode(new byte[] {}));
        // The two standard property sets are fixed at indexes 1 and 2, and each other GUID gets
        // the next index (3, 4, ...) in first-seen order. Its 16 bytes are appended to
        // dataStream3, so entries in that stream follow index order.
        Dictionary dictionary = new Dictionary();
        dictionary.addItem(MapiGuidConstants.PS_MAPI.getGuid(), Integer.valueOf(1));
        dictionary.addItem(MapiGuidConstants.PS_PUBLIC_STRINGS.getGuid(), Integer.valueOf(2));
        for (int index1 = 0; index1 < namedProperties.size(); ++index1)
        {
            MessageObjectProperty namedProperty = namedProperties.get_Item(index1);
            Integer[] numArray = new Integer[1];
            int index2;
            if (!dictionary.tryGetValue(namedProperty.getGuidData().getGuid(), numArray))
            {
                index2 = dictionary.size() + 1;
                dictionary.addItem(namedProperty.getGuidData().getGuid(), Integer.valueOf(index2));
                dataStream3.write(namedProperty.getGuidData().toByteArray(), 0, 16);
            }
            else
                index2 = Integer.valueOf(numArray[0]);
            // For a numeric-kind property the 4-byte key is its name id, and the bucket is 4096 +
            // (id XOR index2*2) mod 31. For example, id 32768 with index2 1 gives 32770 mod 31 =
            // 3, so the bucket is 4099.
            byte[] bytesUInt32 = BitConverter.getBytesUInt32(namedProperty.getNameId());
            long num1 = 0L;
            long num2 = 4096L + (namedProperty.getNameId() & 4294967295L ^ (long)index2 << 1) % 31L;
            // A string-named property instead uses its offset in dataStream2 as the key, and the
            // hash of the name bytes for the bucket, with the low bit of the index term set.
            if (namedProperty.getPropertyKind() == 1)
            {
                bytesUInt32 = BitConverter.getBytesUInt32(dataStream2.getPosition());
                String str = namedProperty.getName();
                if (str == null)
                    str = StringUtils.EMPTY;
                byte[] bytes = EncodingProvider.getUnicode().getBytes(str);
                dataStream2.write(BitConverter.getBytesInt32(bytes.length), 0, 4);
                dataStream2.write(bytes, 0, bytes.length);
                // Pads to a 4-byte boundary by writing 4 - length mod 4 zero bytes, so a 6-byte
                // name gets 2 bytes and an 8-byte name gets 4.
                for (int index3 = 0; index3 < 4 - bytes.length % 4; ++index3)
                    dataStream2.writeByte((byte)0);
                num1 = MapiPropertyUtils.hashBytes(bytes);
                num2 = 4096L + (num1 & 4294967295L ^ ((long)index2 << 1 | 1L)) % 31L;
            }
            // Packs the GUID index above the kind bit, so index 3 with kind 1 gives 7. The
            // following 2 bytes hold index1, the position in the sorted list, which is why sorting
            // must come before this loop.
            byte[] bytesUInt16 = BitConverter.getBytesUInt16(index2 << 1 | namedProperty.getPropertyKind());
            byte[] bytesUInt161 = BitConverter.getBytesUInt16(index1);
            dataStream1.write(bytesUInt32, 0, 4);
            dataStream1.write(bytesUInt16, 0, 2);
            dataStream1.write(bytesUInt161, 0, 2);
            // The bucket goes in the upper 16 bits and 258 in the lower, so properties in the same
            // bucket share one stream name; for example, bucket 4099 gives 4099*65536 + 258 =
            // 268632322 before formatting.
            String streamName = ImapResponseStrings.formatLong(num2 << 16 | 258L);
            MemoryStream dataStream4 = storage.getStream(streamName);
            if (dataStream4 != null)
            {
                // An existing bucket stream is moved to its end (origin 2), so entries from
                // earlier properties are kept and the new entry is appended.
                dataStream4.seek(0L, 2);
            }
            else
            {
                dataStream4 = new MemoryStream();
                storage.addStream(streamName, dataStream4);
            }
            // Bucket entries repeat the 8-byte layout of dataStream1, except that string-named
            // properties store the name hash instead of the string offset.
            dataStream4.write(BitConverter.getBytesUInt32(namedProperty.getPropertyKind() == 0 ? namedProperty.getNameId() & 4294967295L : num1 & 4294967295L), 0, 4);
            dataStream4.write(bytesUInt16, 0, 2);
            dataStream4.write(bytesUInt161, 0, 2);
        }
    }

    private void writeAttachments(PropertyStore storage, List<MessageObjectProperty> namedProperties, PropertyWriterOptions context, MessageObjectAttachmentsCollection attachments)
    {
        // Each attachment gets a sub-store named by formatIndex, with a property stream that
        // starts with 8 zero bytes before its properties.
        for (int index = 0; index < attachments.size(); ++index)
        {
            PropertyStore storage1 = new PropertyStore();
            storage.addSubStore(ImapResponseStrings.formatIndex(index), storage1);
            MemoryStream dataStream = new MemoryStream();
            storage1.addStream(ImapResponseStrings.getFooter(), dataStream);
            dataStream.write(new byte[8], 0, 8);
            this.writeProperties(storage1, dataStream, namedProperties, context, attachments.get_Item(index));
            dataStream.setPosition(0L);
            // An embedded message takes precedence over custom storage data. It is written
            // recursively as a non-root message, so its named properties join the shared list.
            if (attachments.get_Item(index).getEmbeddedMessage() != null)
            {
                PropertyStore storage2 = new PropertyStore();
                storage1.addSubStore(ImapResponseStrings.getEmptyToken(), storage2);
                this.writeMessage(storage2, attachments.get_Item(index).getEmbeddedMessage(), namedProperties, false);
            }
            else if (attachments.get_Item(index).getCustomAttachmentStorageData() != null)
            {
                PropertyStore storage2 = new PropertyStore();
                storage1.addSubStore(ImapResponseStrings.getEmptyToken(), storage2);
                // Copies the custom data as one stream per key, each wrapping the stored value;
                // the cast requires every value in the data set to be a byte array.
                for (String key : attachments.get_Item(index).getCustomAttachmentStorageData().getDataSet().getKeys())
                    storage2.addStream(key, new MemoryStream((byte[])attachments.get_Item(index).getCustomAttachmentStorageData().getDataSet().get_Item(key)));
            }
        }
    }

    private void writeRecipients(PropertyStore storage, List<MessageObjectProperty> namedProperties, PropertyWriterOptions context, MessageObjectRecipientsCollection recipients)
    {
        // Recipient sub-stores are named with formatInt rather than formatIndex, and each one is
        // attached to the parent only after its properties are written.
        for (int index = 0; index < recipients.size(); ++index)
        {
            PropertyStore storage1 = new PropertyStore();
            MemoryStream dataStream = new MemoryStream();
            storage1.addStream(ImapResponseStrings.getFooter(), dataStream);
            dataStream.write(new byte[8], 0, 8);
            this.writeProperties(storage1, dataStream, namedProperties, context, recipients.get_Item(index));
            dataStream.setPosition(0L);
            storage.addSubStore(ImapResponseStrings.formatInt(index), storage1);
        }
    }

    private void writeMessageHeader(PropertyStore storage, List<MessageObjectProperty> namedProperties, PropertyWriterOptions context, MessageObject message, boolean isRootObject)
    {
        MemoryStream dataStream = new MemoryStream();
        storage.addStream(ImapResponseStrings.getFooter(), dataStream);
        // The header is 8 zero bytes, then the recipient and attachment counts as 32-bit values,
        // written twice. The root adds 8 more zero bytes, so the fixed part is 32 bytes for the
        // root and 24 for an embedded message.
        dataStream.write(new byte[8], 0, 8);
        dataStream.write(BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
        dataStream.write(BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);
        dataStream.write(BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
        dataStream.write(BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);
        if (isRootObject)
            dataStream.write(new byte[8], 0, 8);
        this.writeProperties(storage, dataStream, namedProperties, context, message);
        dataStream.setPosition(0L);
    }

    private void writeProperties(PropertyStore storage, Stream dataStream, List<MessageObjectProperty> namedProperties, PropertyWriterOptions context, IMessageObjectPropertyContainer propertyContainer)
    {
        for (MessageObjectProperty objectProperty : propertyContainer.getProperties())
        {
            // A property type with no writer is left out of the property stream, but it can still
            // be recorded as named below.
            MapiPropertyWriter mapiPropertyWriter = MapiPropertyWriterFactory.forType(objectProperty.getPropertyType());
            if (mapiPropertyWriter != null)
                mapiPropertyWriter.writeProperty(storage, dataStream, objectProperty, context);
            // A named property is added only if no listed property has the same id, so one met in
            // several containers is kept once, and the first instance wins.
            if (objectProperty.getNamed() && !namedProperties.exists(new Predicate()
                    {
                        public boolean matchesId(MessageObjectProperty obj)
                        {
                            // Matching uses ids alone; the GUID and the name are not compared.
                            return objectProperty.getId() == obj.getId();
                        }

                        @Override
                        public boolean invoke(Object item)
                        {
                            return matchesId((MessageObjectProperty)item);
                        }
                    }))
                namedProperties.addItem(objectProperty);
        }
    }
}
