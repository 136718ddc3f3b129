/*
 * Base for the property parsers. readProperty calls a subclass's createProperty on a 16-byte
 * entry; resolveNamedProperty then attaches the GUID and the name or numeric name id of named
 * properties, read from three streams in a named-property substore. Shared helpers decode the tag
 * and the byte at index 4 of the entry, turn raw bytes into typed values by property type, and
 * read fixed-size multi-valued properties item by item from one stream. Every stream read in this
 * class is rewound to position 0 afterwards.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Base class for property parsers.
 */
abstract class PropertyValueReader {
    /**
     * Parses the property and resolves its name if it is a named property.
     * @param propertyStorage Storage to load from
     * @param rootStorage The root storage holding the named property mapping
     * @param codepageHolder The codepage holder
     * @param streamName The 16 byte property entry.
     */
    public final MessageObjectProperty readProperty(PropertyStore propertyStorage, PropertyStore rootStorage,
            CodepageHolder codepageHolder, final byte[] streamName) {
        // createProperty must return a non-null property, since resolveNamedProperty calls
        // getNamed on it; the base version only validates and returns null.
        MessageObjectProperty property = createProperty(propertyStorage, codepageHolder, streamName);
        return (resolveNamedProperty(property, rootStorage));
    }

    /**
     * Creates the property. Subclasses return an already filled property,
     * except for the named property id. Used by readProperty.
     * @param storage Storage to load from
     * @param codepageHolder The codepage holder
     * @param src The source.
     */
    protected MessageObjectProperty createProperty(PropertyStore storage, CodepageHolder codepageHolder, byte[] src) {
        if (storage == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        // Entries must be exactly 16 bytes: the tag in bytes 0..3, a byte at index 4, and the
        // value bytes from offset 8 that the fixed parser uses.
        if ((src == null) || (src.length != 16))
            throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}),
                    ByteStringDecoder.decode(new byte[] {}));
        if (codepageHolder == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        return null;
    }

    /**
     * Resolves the GUID and the name or name id of a named property.
     * @param property The property parsed.
     */
    private static MessageObjectProperty resolveNamedProperty(MessageObjectProperty property, PropertyStore rootStorage) {
        if (property.getNamed()) {
            PropertyStore namedPropertyStorage = rootStorage.getSubStore(ImapResponseStrings.getHeader());
            if (namedPropertyStorage == null)
                throw new InvalidDataException(ByteStringDecoder.decode(new byte[] {}));
            MemoryStream guidsStream = namedPropertyStorage.getStream(ImapResponseStrings.getPrefix());
            if (guidsStream == null)
                throw new InvalidDataException(ByteStringDecoder.decode(new byte[] {}));
            // Named property ids start at 0x8000 and each has an 8-byte record in guidsStream; for
            // example, id 0x8003 gives index 3, which is bytes 24..31, so the stream must be at
            // least 32 bytes long.
            int index = property.getId() - 0x8000;
            if (index < 0 || 8L * index + 8 > guidsStream.getLength())
                throw new InvalidDataException(ByteStringDecoder.decode(new byte[] {}));
            byte[] nameData = new byte[8];
            guidsStream.setPosition(8 * index);
            guidsStream.read(nameData, 0, 8);
            guidsStream.setPosition(0);
            // Record layout: bytes 0..3 hold an unsigned name offset or numeric id, and bytes 4..5
            // hold a kind word whose bit 0 marks a string name and whose remaining bits give the
            // GUID index.
            long nameOffset = BitConverter.toUInt32(nameData, 0);
            int kind = BitConverter.toUInt16(nameData, 4) & 0xffff;
            int guidIndex = kind >> 1;
            // Indexes 1 and 2 map to the built-in PS_MAPI and PS_PUBLIC_STRINGS GUIDs; index 3 and
            // up select 16-byte entries from another stream, and index 0 fails the range check
            // below.
            if (guidIndex == 1)
                property.setGuidData(MapiGuidConstants.PS_MAPI.copy());
            else if (guidIndex == 2)
                property.setGuidData(MapiGuidConstants.PS_PUBLIC_STRINGS.copy());
            else {
                MemoryStream strm = namedPropertyStorage.getStream(ImapResponseStrings.getNullToken());
                if (strm == null)
                    throw new InvalidDataException(ByteStringDecoder.decode(new byte[] {}));
                // For example, kind 0x0007 gives index 3 and reads bytes 0..15 of this stream,
                // while index 5 needs at least 48 bytes.
                if (guidIndex < 3 || 16L * (guidIndex - 3) + 16 > strm.getLength())
                    throw new InvalidDataException(ByteStringDecoder.decode(new byte[] {}));
                byte[] guidData = new byte[16];
                strm.setPosition(16 * (guidIndex - 3));
                strm.read(guidData, 0, 16);
                strm.setPosition(0);
                property.setGuidData(new GuidGenerator(guidData));
            }
            // Bit 0 set: nameOffset points into the string stream at a 4-byte length, followed by
            // that many bytes decoded with the Unicode encoding; the kind is set to 1.
            if ((kind & 1) > 0) {
                MemoryStream strm = namedPropertyStorage.getStream(ImapResponseStrings.getSuffix());
                if (strm == null)
                    throw new InvalidDataException(ByteStringDecoder.decode(new byte[] {}));
                // These checks keep both the length prefix and the name inside the stream;
                // nameOffset is masked so it is treated as unsigned 32-bit.
                if ((nameOffset & 0xffffffffL) + 0x4 > strm.getLength())
                    throw new InvalidDataException(ByteStringDecoder.decode(new byte[] {}));
                int len = LittleEndianReader.readInt32At(strm, nameOffset & 0xffffffffL);
                if (len < 0 || len > strm.getLength() - (nameOffset & 0xffffffffL) - 0x4)
                    throw new InvalidDataException(ByteStringDecoder.decode(new byte[] {}));
                nameData = new byte[len];
                strm.setPosition((nameOffset & 0xffffffffL) + 0x4);
                strm.read(nameData, 0, len);
                strm.setPosition(0);
                property.setName(EncodingProvider.getUnicode().getString(nameData));
                property.setPropertyKind(1);
            } else {
                // Bit 0 clear: the same four bytes are the numeric name id; for example, kind
                // 0x0006 stores nameOffset as the id, with GUID index 3.
                property.setNameId(nameOffset);
            }
        }
        return property;
    }

    /**
     * Gets the property's type
     * @param src The source.
     */
    protected static int getPropertyType(final byte[] src) {
        // Unsigned value of byte 4 of the entry, in the range 0..255.
        return 0x000000FF & src[4];
    }

    /**
     * Gets the property tag.
     * @param src The source.
     */
    protected static long getPropertyTag(byte[] src) {
        // Masked to 0..2^32-1; the subclasses take the low 16 bits as the type and the high 16
        // bits as the id.
        return 0x00000000FFFFFFFFL & BitConverter.toUInt32(src, 0);
    }

    /**
     * Reads the value.
     * @param codepageHolder The codepage holder
     * @param src The source.
     * @param offset The offset.
     * @param propertyType Type of the property.
     */
    protected static Object readValue(final byte[] src, int offset, int propertyType,
            CodepageHolder codepageHolder) {
        Object result = null;

        // Converts the bytes starting at offset according to the type; any type without a case
        // throws.
        switch (propertyType) {
        default:
            throw new ArgumentOutOfRangeException(ByteStringDecoder.decode(new byte[] {}),
                    ByteStringDecoder.decode(new byte[] {}));
        case 2: // PT_SHORT
            result = BitConverter.toInt16(src, offset);
            break;
        case 3: // PT_LONG
            result = BitConverter.toInt32(src, offset);
            break;
        case 4: // PT_FLOAT
            result = BitConverter.toSingle(src, offset);
            break;
        case 5: // PT_DOUBLE
            result = BitConverter.toDouble(src, offset);
            break;
        case 6: // PT_CURRENCY
            result = BitConverter.toInt64(src, offset);
            break;
        case 7: // PT_APPTIME
            // A day count with fractions as time of day, added to the base date in the code; for
            // example, 1.5 gives one and a half days past that base.
            double d = BitConverter.toDouble(src, offset);
            DateTime dt2 = new DateTime(1899, 12, 30); // 30.12.1899
            dt2 = dt2.addDays(d);
            result = dt2.Clone();
            break;
        case 20: // PT_I8
            result = BitConverter.toInt64(src, offset);
            break;
        case 30: { // PT_STRING8
            EncodingProvider encoding = codepageHolder.getValue();
            if (encoding == null) {
                encoding = EncodingUtils.getDefaultTextEncoding();
            }
            // Decodes from offset to the end of the array and trims trailing NUL characters; a
            // missing codepage falls back to the default text encoding.
            result = StringUtils.trimEnd(encoding.getStringRange(src, offset, Array.boxing(src).getLength() - offset), new char[] { '\0' });
            break;
        }
        case 31: { // PT_UNICODE
            result = StringUtils.trimEnd(EncodingProvider.getUnicode().getStringRange(src, offset, Array.boxing(src).getLength() - offset), new char[] { '\0' });
            break;
        }
        case 64: // PT_SYSTIME
            // fromFileTimeUtc treats the 64-bit value as file-time ticks in UTC.
            result = DateTime.fromFileTimeUtc(BitConverter.toInt64(src, offset)).Clone();
            break;
        case 72: // PT_CLSID
            result = new GuidGenerator(src);
            break;
        case 258: { // PT_BINARY
            // Copies everything from offset to the end, so the caller sets the length through the
            // array it passes.
            byte[] bin = new byte[src.length - offset];
            Array.copy(Array.boxing(src), offset, Array.boxing(bin), 0, bin.length);
            result = bin;
            break;
        }
        case 10: // PT_ERROR
            result = BitConverter.toInt32(src, offset);
            break;
        case 11: // PT_BOOLEAN
            // Only the single byte at offset is used.
            result = ContentHelper.toBoolean(Byte.valueOf(src[offset]));
            break;
        case 13: // PT_OBJECT
            result = BitConverter.toInt64(src, offset);
            break;
        }
        return result;
    }

    /**
     * Reads the multi value property.
     * @param rootStorage The root storage.
     * @param codepageHolder The codepage holder.
     * @param src The src.
     */
    protected final <T> MessageObjectProperty readMultiValue(PropertyStore rootStorage, CodepageHolder codepageHolder,
            byte[] src) {
        // Called only for its argument checks; the null it returns is ignored.
        createProperty(rootStorage, codepageHolder, src);
        long propertyTag = getPropertyTag(src);
        int type = (int) (propertyTag & 0x0000FFFFL);
        String countStreamName = ImapResponseStrings.formatLong(propertyTag);
        MemoryStream countStream = rootStorage.getStream(countStreamName);
        List<T> values = new List<T>();
        if (countStream != null) {
            // Items lie back to back in the one stream; a 12-byte stream with a 4-byte item size
            // gives three items, and leftover bytes short of a full item are ignored.
            int length = PropertyTypeSizes.sizeOf(type);
            byte[] data = new byte[length];
            for (int i = 0; i < countStream.getLength() / length; i++) {
                // The same buffer is reused for every item; reads move through the stream in
                // order, and the stream is rewound once the loop ends.
                countStream.read(data, 0, length);
                Object itemValue = readValue(data, 0, PropertyTypeSizes.lowTwelveBits(type),
                        codepageHolder);
                // Unchecked cast: the element is whatever readValue returns for the type, with no
                // check against T.
                values.addItem((T) itemValue);
            }
            countStream.setPosition(0);
        }
        // With no count stream, the list is empty rather than null.
        return new MessageObjectProperty((int) (propertyTag >> 16), type, getPropertyType(src), values);
    }
}
