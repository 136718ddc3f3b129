package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

class NoteMessageReader {

    NoteHeader header;

    List<PropertyTypeInfo> properties = new List<PropertyTypeInfo>();
    private final int totalSize;

    public NoteMessageReader(NoteHeader attachmentRecord, TnefHeader header, byte[] buffer, Dictionary<Integer, PropertyTypeEntry> map) {
        this.header = attachmentRecord;
        offset = 100 + header.getSize();
        baseOffset = header.getSize();
        totalSize = ((int) header.limit & 0xFFFF);

        readProperties(buffer, map);
    }

    public final MailMessage buildMessage(byte[] buffer, BinaryReader stream, List<NoteRecord> attachmentBuffer, CheckedEntry entry) {
        MailMessage result = new MailMessage();
        result.setBodyLoaded(entry);
        result.isDraft(false);

        MemoryStream linkedData = new MemoryStream();
        try {
            BinaryWriter linkedStream = new BinaryWriter(linkedData);
            try {
                stream.getBaseStream().seek(header.streamOffset, 0);

                byte[] compressedRtf = null;

                if (header.streamOffset < stream.getBaseStream().getLength()) {
                    compressedRtf = stream.readBytes(boundedLength(stream, (int) header.bodySize));
                }

                bodyOffset = 68;
                offset = baseOffset;

                int textPartCount = 0;

                for (int i = 0; i < properties.size(); i++) {
                    PropertyTypeInfo prop = properties.get_Item(i);

                    // Matching items are read from the item buffer, all others from the body data
                    if ((prop.flags & 0x4) == 0x4 &&
                            !StringDecoder.decode(new byte[] {}).equals(prop.typeName) &&
                            !StringDecoder.decode(new byte[] {}).equals(prop.typeName) &&
                            !StringDecoder.decode(new byte[] {}).equals(prop.typeName) &&
                            !StringDecoder.decode(new byte[] {}).equals(prop.typeName) &&
                            !StringDecoder.decode(new byte[] {}).equals(prop.typeName) &&
                            !StringDecoder.decode(new byte[] {}).equals(prop.typeName) &&
                            !StringDecoder.decode(new byte[] {}).equals(prop.typeName) &&
                            !StringDecoder.decode(new byte[] {}).equals(prop.typeName) &&
                            !StringDecoder.decode(new byte[] {}).equals(prop.typeName) &&
                            !StringDecoder.decode(new byte[] {}).equals(prop.typeName) &&
                            !StringDecoder.decode(new byte[] {}).equals(prop.typeName) &&
                            !StringDecoder.decode(new byte[] {}).equals(prop.typeName) &&
                            !StringDecoder.decode(new byte[] {}).equals(prop.typeName) ||
                            prop.isPrimitive() ||
                            StringDecoder.decode(new byte[] {}).equals(prop.typeName) || StringDecoder.decode(new byte[] {}).equals(prop.typeName) ||
                            StringDecoder.decode(new byte[] {}).equals(prop.typeName) ||
                            StringDecoder.decode(new byte[] {}).equals(prop.typeName) ||
                            StringDecoder.decode(new byte[] {}).equals(prop.typeName) && prop.flags == 0x0B) {
                        byte[] value = extractProperty(buffer, offset, prop);

                        if (prop.valueSize == 0x205 || prop.valueSize == 0x1900 || prop.valueSize == 0x4 && prop.index == 0x205) {

                            linkedStream.write(value);
                        } else {
                            applyProperty(prop, value, result);
                        }

                        offset += prop.reserved1 & 0xFFFF;

                        if (prop.valueSize == 0x300 && StringDecoder.decode(new byte[] {}).equals(prop.typeName) && attachmentInfo != null) {
                            byte[] data = readAttachmentData(stream, attachmentBuffer);

                            if (data != null) {
                                result.addAttachment(new Attachment(new MemoryStream(data), attachmentInfo.fileName));
                            }
                        }
                    } else {
                        if (compressedRtf != null) {
                            try {

                                byte[] value = extractBodyBytes(compressedRtf, bodyOffset, prop);
                                bodyOffset += prop.reserved1 & 0xFFFF;

                                if (prop.valueSize == 0x205 || prop.valueSize == 0x1900) {
                                    if (attachmentInfo != null) {
                                        writeLinkedData(linkedStream, stream, value, attachmentBuffer);
                                    } else {
                                        linkedStream.write(value);
                                    }
                                } else if (prop.valueSize == 0x100) {
                                    if (StringDecoder.decode(new byte[] {}).equals(prop.typeName)) {
                                        String content = readTextEntries(value);
                                        textPartCount++;

                                        result.setBody(content);
                                    }
                                } else if (StringDecoder.decode(new byte[] {}).equals(prop.typeName) && prop.valueSize != 0x100) {
                                }
                            } catch (RuntimeException ex) {

                            }
                        }
                    }
                }

                if (linkedData.getLength() != 0) {
                    linkedStream.flush();
                    linkedData.setPosition(0);
                    EmlLoadOptions loadOptions = new EmlLoadOptions();
                    loadOptions.setInternalOptions(entry);
                    result = MailMessage.load(linkedData, loadOptions);
                }
            } finally {
                linkedStream.dispose();
            }
        } finally {
            linkedData.dispose();
        }
        return result;
    }

    private void applyProperty(PropertyTypeInfo prop, byte[] value, MailMessage result) {
        String name = prop.getDefaultValue();

        switch (propertyNameMap.indexOf(name)) {
            case 0:

                result.setSubject(EncodingProvider.getEncoding().decode(value));
                break;
            case 1:

                result.setTo(MailAddressCollection.to_MailAddressCollection(EncodingProvider.getEncoding().decode(value)));
                break;
            case 2:
                result.setMessageId(EncodingProvider.getEncoding().decode(value));
                break;
            case 3:
                MailAddress address = MailAddress.parse(EncodingProvider.getEncoding().decode(value), null, true);

                result.getHeaders().add(HeaderTokenTable.getNameByIndex(10), address);
                break;
            case 4:

                if (prop.valueSize == 4) {
                    try {
                        result.setDate(JulianDateDecoder.fromJulian(value).Clone().Clone());
                    } catch (RuntimeException ex) {

                    }
                }
                break;
        }
    }

    private String readTextEntries(byte[] buffer) {
        TextBuilder builder = new TextBuilder();

        for (int i = 0; i < buffer.length; i++) {
            if (i != buffer.length - 1 && (buffer[i] & 0xFF) == 0x85 && (buffer[i + 1] & 0xFF) == 0xFF) {
                int size = BitConverter.toInt16(buffer, i + 2);

                if (size < 8 || i != 0 && i + size >= buffer.length) {
                    break;
                }

                byte[] value = new byte[size - 8];
                ArrayCopier.copy(Array.boxing(buffer), i + 8, Array.boxing(value), 0, value.length);

                if (value.length != 0) {
                    String[] parts = StringUtils.split(EncodingProvider.getEncoding().decode(value), '\u0000');

                    for (String part : parts) {
                        if (!StringUtils.isBlank(part)) {
                            builder.appendLine(part);
                        }
                    }
                }

                i += size;
            }
        }

        return builder.toString();
    }

    // Big-endian 16-bit value, sign-extended from the high byte
    private int readInt16(byte[] buffer) {
        int result = 0;
        result = 0 | (short) ((buffer[0] & 0xFF) << 8);
        result |= buffer[1] & 0xFF;
        return result;
    }

    private void writeLinkedData(BinaryWriter outStream, BinaryReader stream, byte[] rtf, List<NoteRecord> attachmentBuffer) {
        outStream.write(rtf, 0, rtf.length - attachmentInfo.keyLength);

        for (NoteRecord current : attachmentBuffer) {
            if (!CastHelper.isInstance(current, AttachmentRecord.class)) {
                continue;
            }
            AttachmentRecord ar = (AttachmentRecord) current;

            if (ar.attachmentNumber == attachmentInfo.index) {
                long offset = (ar.blockOffset << 8);
                stream.getBaseStream().seek(offset, 0);

                byte[] data = stream.readBytes(boundedLength(stream, BitConverter.toInt32(stream.readBytes(22), 2) - 22));
                outStream.write(data);
                break;
            }
        }

        attachmentInfo = null;
    }

    private byte[] readAttachmentData(BinaryReader stream, List<NoteRecord> attachmentBuffer) {
        for (NoteRecord current : attachmentBuffer) {
            if (!CastHelper.isInstance(current, AttachmentRecord.class)) {
                continue;
            }
            AttachmentRecord currentRecord = (AttachmentRecord) current;

            if (currentRecord.attachmentNumber == attachmentInfo.index) {
                long offset = (currentRecord.blockOffset << 8);

                stream.getBaseStream().seek(offset, 0);

                switch (attachmentInfo.compressionMethod) {

                    case 0:
                        return stream.readBytes(boundedLength(stream, BitConverter.toInt32(stream.readBytes(22), 2) - 22));
                    case 1:
                        int size = BitConverter.toInt32(stream.readBytes(22), 2);
                        stream.readBytes(65);
                        byte[] chunk = stream.readBytes(boundedLength(stream, size - 22 - 65));

                        if (attachmentInfo.uncompressedSize < 0 || attachmentInfo.uncompressedSize > Integer.MAX_VALUE) {
                            return chunk;
                        }

                        byte[] dest = new byte[(int) attachmentInfo.uncompressedSize];

                        try {
                            Decompressor.decompress(chunk, chunk.length & 0xFFFFFFFFL, dest, attachmentInfo.uncompressedSize, 0L);
                            return dest;
                        } catch (RuntimeException ex) {
                            return chunk;
                        }
                    case 2:
                        byte[] prefix = stream.readBytes(32);
                        size = BitConverter.toInt32(prefix, 2);
                        return stream.readBytes(boundedLength(stream, size - 32));
                    default:
                        continue;
                }
            }
        }

        attachmentInfo = null;
        return null;
    }

    private static int boundedLength(BinaryReader stream, int length) {
        long remaining = stream.getBaseStream().getLength() - stream.getBaseStream().getPosition();
        return length > remaining ? (int) Math.max(remaining, 0L) : length;
    }

    private void readProperties(byte[] rawData, Dictionary<Integer, PropertyTypeEntry> map) {
        int pos = 100;

        for (int i = 0; i < ((int) header.propertyCount & 0xFFFF); i++) {
            byte[] buffer = BitConverter.getBytesUInt64(BitConverter.toUInt64(rawData, offset));

            try {
                PropertyTypeInfo info = new PropertyTypeInfo(buffer, map);
                pos += info.isPrimitive() ? 8 + (info.reserved1 & 0xFFFF) : 8;

                if (pos >= totalSize) {
                    properties.removeAt(i - 1);
                    offset -= 8;
                    baseOffset = offset;
                    break;
                }

                properties.addItem(info);
                offset += 8;
                baseOffset = offset;
            } catch (InvalidOperationException ex) {

            }
        }
    }

    private byte[] extractProperty(byte[] buffer, int offset, PropertyTypeInfo info) {
        byte[] value;

        switch (info.valueSize) {
            case 0x300:
                value = extractRecord(buffer, offset, info);
                break;
            case 0x105:
                value = extractAlternate(buffer, offset, info);
                break;
            case 0x005:
                value = extractPropertyData(buffer, offset, info);
                break;
            case 0x205:
                value = extractWrapped(buffer, offset, info);
                break;
            case 0x004:
                value = extractBinary(buffer, offset, info);
                break;
            default:
                value = copyRange(buffer, offset, offset + (int) (info.reserved1 & 0xFFFF));
        }

        return value;
    }

    private byte[] extractBinary(byte[] buffer, int offset, PropertyTypeInfo info) {
        byte[] value = copyRange(buffer, offset, offset + (int) (info.reserved1 & 0xFFFF));

        if (value.length == 0 || value.length == 1) {
            return value;
        }

        info.index = readInt16(value);

        switch (info.index) {

            case 0x205:
                int unicodeChars = 16 + (value[8] & 0xFF);
                int valueSize = (int) (info.reserved1 & 0xFFFF) - unicodeChars;
                byte[] unicodeValue = new byte[valueSize];
                ArrayCopier.copy(Array.boxing(value), unicodeChars, Array.boxing(unicodeValue), 0, unicodeValue.length);
                return ByteUtils.concatArrays(unicodeValue, EncodingProvider.getEncoding().encode(StringDecoder.decode(new byte[] {})));
            default:
                return value;
        }
    }

    private byte[] extractWrapped(byte[] buffer, int offset, PropertyTypeInfo info) {
        return extractWrappedData(buffer, offset, info.reserved1);
    }

    private byte[] extractWrappedData(byte[] buffer, int offset, int reserved1) {
        int offsetFrom = offset;
        int wrappedOffset = 14;
        offsetFrom += wrappedOffset + (buffer[offsetFrom + 6] & 0xFF);
        int offsetTo = offset + (reserved1 & 0xFFFF);
        byte[] convertedValue = new byte[offsetTo - offsetFrom];
        ArrayCopier.copy(Array.boxing(buffer), offsetFrom, Array.boxing(convertedValue), 0, convertedValue.length);
        return convertedValue;
    }

    private byte[] extractPropertyData(byte[] buffer, int offset, PropertyTypeInfo info) {
        byte[] value = copyRange(buffer, offset, offset + (int) (info.reserved1 & 0xFFFF));

        if (value.length == 0 || value.length == 1) {
            return value;
        }

        info.index = readInt16(value);

        switch (info.index) {

            case 0x105:
                return readStringArray(value, 2);
            case 0x205:
                return extractWrappedData(value, 2, value.length - 2 & 0xffff);
            default:
                return value;
        }
    }

    private byte[] copyRange(byte[] buffer, int start, int end) {
        byte[] value = new byte[end - start];
        ArrayCopier.copy(Array.boxing(buffer), start, Array.boxing(value), 0, value.length);
        return value;
    }

    private byte[] readStringArray(byte[] buffer, int offset) {
        int count = BitConverter.toInt16(buffer, offset);

        offset += 2;
        int dataOffset = offset + (2 * count);

        TextBuilder builder = new TextBuilder();

        try {
            for (int i = 0; i < count; i++) {
                int size = BitConverter.toInt16(buffer, offset);
                byte[] currentBuffer = new byte[size];
                ArrayCopier.copy(Array.boxing(buffer), dataOffset, Array.boxing(currentBuffer), 0, currentBuffer.length);

                if (i > 0) {
                    builder.append(", ");
                }

                builder.append(EncodingProvider.getEncoding().decode(currentBuffer));
                offset += 2;
                dataOffset += size;
            }
        } catch (RuntimeException ex) {
        }

        return builder.length() != 0 ? EncodingProvider.getEncoding().encode(builder.toString()) : new byte[0];
    }

    private byte[] extractAlternate(byte[] buffer, int offset, PropertyTypeInfo info) {
        byte[] value = copyRange(buffer, offset, offset + (int) (info.reserved1 & 0xFFFF));

        if (value.length == 0 || value.length == 1) {
            return value;
        }

        info.index = readInt16(value);

        switch (info.index) {

            case 0x05:
                return copyRange(value, 2, 2 + (value.length - 2 & 0xffff));
            default:
                return readStringArray(value, 2);
        }
    }

    private byte[] extractRecord(byte[] buffer, int offset, PropertyTypeInfo info) {
        int offsetFrom = offset;
        int offsetTo = offset + (int) (info.reserved1 & 0xFFFF);

        if (StringDecoder.decode(new byte[] {}).equals(info.typeName)) {
            readAttachmentHeader(buffer, offset);
        }

        byte[] convertedValue = new byte[offsetTo - offsetFrom];
        ArrayCopier.copy(Array.boxing(buffer), offsetFrom, Array.boxing(convertedValue), 0, convertedValue.length);

        return convertedValue;
    }

    private byte[] extractBodyBytes(byte[] buffer, int offset, PropertyTypeInfo info) {
        int offsetFrom = offset;
        int offsetTo = offset + (int) (info.reserved1 & 0xFFFF);

        switch (info.valueSize) {

            case 0x1900:
                offsetFrom += 20;
                break;
            case 0x205:
                offsetFrom = offset;
                offsetFrom += (14 + BitConverter.toInt16(buffer, offsetFrom + 6));
                break;
            default:
                break;
        }

        byte[] convertedValue = new byte[offsetTo - offsetFrom];
        ArrayCopier.copy(Array.boxing(buffer), offsetFrom, Array.boxing(convertedValue), 0, convertedValue.length);

        return convertedValue;
    }

    private void readAttachmentHeader(byte[] buffer, int offset) {
        attachmentInfo = new AttachmentInfo();

        int headerOffset = offset;

        if ((buffer[headerOffset] & 0xFF) != 3) {
            headerOffset += 1;
        }
        headerOffset += 4;
        attachmentInfo.index = BitConverter.toUInt32(buffer, headerOffset);
        headerOffset += 4;
        attachmentInfo.keyLength = buffer[headerOffset] & 0xFF;
        attachmentInfo.compressionMethod = (int) buffer[offset + 12] & 0xFF;
        attachmentInfo.uncompressedSize = BitConverter.toUInt32(buffer, offset + 18);

        byte[] nameBuffer = new byte[attachmentInfo.keyLength];
        headerOffset += 30;
        ArrayCopier.copy(Array.boxing(buffer), headerOffset, Array.boxing(nameBuffer), 0, attachmentInfo.keyLength);
        attachmentInfo.fileName = EncodingProvider.getPreferred().decode(nameBuffer);
    }

    private static class AttachmentInfo {

        public long index;
        public int keyLength;
        public String fileName;
        public int compressionMethod;
        public long uncompressedSize;
    }

    private static final EnumIndexMap propertyNameMap = new EnumIndexMap(StringDecoder.decode(new byte[] {}), "", StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    private int offset;
    private int bodyOffset;
    private int baseOffset;
    private AttachmentInfo attachmentInfo;
}
