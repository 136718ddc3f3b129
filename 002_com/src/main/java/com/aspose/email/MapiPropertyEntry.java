/*
 * Holds one MAPI property as a data type, a 16-bit identifier, optional named-property data and a
 * list of values, and moves it between a binary stream layout and MapiProperty objects. The reader
 * constructor parses the header, then, for identifiers of 32768 and above, a 16-byte GUID, a kind
 * and either a terminated name or a 32-bit numeric id, then a payload whose shape the data type
 * selects. writeTo emits the same header and payload order. The MapiProperty constructor fills the
 * values from a property's data, and toMapiProperty rebuilds a MapiProperty from them.
 * Variable-length items are padded to 4-byte boundaries, and getEncoding supplies the 8-bit string
 * encoding in both directions.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.NumberUtil;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

final class MapiPropertyEntry
{
    /**
     * Type code of the value; it selects the payload layout in the reader, in writeTo and in
     * toMapiProperty.
     */
    private final int dataType;
    
    public final int getDataType()
    {
        return this.dataType;
    }
    
    /**
     * Decoded values: empty for types 0, 1 and 10, one element for single-value types, and one
     * element per item for the multi-value codes (the single code plus 4096, e.g. 4098 = 4096 +
     * 2).
     */
    private final List<Object> values;
    
    public final List<Object> getValues()
    {
        return this.values;
    }
    
    /**
     * Held in 0..65535; values of 32768 and above mark a named property whose GUID and kind follow
     * in the stream.
     */
    private final long identifier;
    
    public final long getIdentifier()
    {
        return this.identifier;
    }
    
    public final long getPropertyTag()
    {
        // Packs the identifier into the high 16 bits and the type into the low 16, masked to 32
        // bits; identifier 0x8001 with type 3 gives 0x80010003.
        return (this.identifier << 16 & 0xFFFFFFFFL) | ((long)this.dataType & 0xFFFFFFFFL);
    }
    
    /**
     * Starts as a new GuidGenerator in both constructors and is replaced only when a named header
     * is read, so writeTo always has a GUID to emit.
     */
    private GuidGenerator guid;
    
    final GuidGenerator getGuid()
    {
        return this.guid;
    }
    
    /**
     * Numeric name of a named property: read as an unsigned 32-bit value, or derived by hashing
     * the name id when built from a MapiNamedProperty of kind 0.
     */
    private long numericId;
    
    final long getNumericId()
    {
        return this.numericId;
    }
    
    private String name;
    
    public final String getName()
    {
        return this.name;
    }
    
    /**
     * May be null; getEncoding then falls back to the default text encoding, which types 30 and
     * 4126 use for both decoding and encoding.
     */
    private EncodingProvider encoding;
    
    final EncodingProvider getEncoding()
    {
        if (this.encoding == null)
        {
            return EncodingUtils.getDefaultTextEncoding();
        }
        return this.encoding;
    }
    
    /**
     * Read and written as a raw 32-bit value; in the stream, 1 selects the string-name form and
     * any other value the numeric-id form.
     */
    private int kind;
    
    // Skips the bytes that align pos to the next multiple of count.
    private void skipPadding(BinaryReader reader, int pos, int count)
    {
        // For pos 5 and count 4, l is 1 and 3 bytes are consumed; a pos already on a multiple of
        // count reads nothing.
        int l = pos % count;
        if (l > 0)
        {
            reader.readBytes(count - l);
        }
    }
    
    // Writes zero bytes that align pos to the next multiple of count.
    private void writePadding(BinaryWriter writer, int pos, int count)
    {
        // For pos 10 and count 4, l is 2 and two bytes are written; the array is zero-filled by
        // Java's default initialization.
        int l = pos % count;
        if (l > 0)
        {
            writer.writeBytes(new byte[count - l]);
        }
    }
    
    /**
     * The reader must sit at a property header; the constructor consumes the header and the whole
     * payload, padding included, so the next entry can follow right after it.
     */
    public MapiPropertyEntry(BinaryReader reader, EncodingProvider encoding, boolean isTransportFormat)
    {
        // Values and guid are created before the null check so the fields are set before anything
        // else runs.
        this.values = new List<Object>();
        this.guid = new GuidGenerator();
        if (reader == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        this.encoding = encoding;
        // Read as a signed 16-bit value; every type code the switch handles is below 32768.
        this.dataType = reader.readInt16();
        // Masking keeps the identifier in 0..65535, so the named-property test below sees the
        // unsigned value.
        this.identifier = (long)reader.readUInt16() & 0xFFFFL;
        // Named properties carry a GUID followed by either a string name or a numeric id.
        if ((this.identifier & 0xFFFFFFFFL) >= 32768L)
        {
            this.guid = new GuidGenerator(reader.readBytes(16));
            // A kind of 1 means a length-prefixed name follows; any other kind means a 32-bit
            // numeric id.
            this.kind = reader.readInt32();
            if (this.kind == 1)
            {
                int length = reader.readInt32();
                // The length counts a two-byte terminator that is dropped before decoding; for
                // length 10, 8 bytes are decoded and 2 padding bytes are then skipped to reach a
                // 4-byte boundary.
                this.name = EncodingProvider.getDefault().decode(reader.readBytes(length), 0, length - 2);
                this.skipPadding(reader, length, 4);
            }
            else
            {
                this.numericId = reader.readUInt32();
            }
        }
        // Each case reads exactly the bytes writeTo emits for that type, so an unknown code leaves
        // the reader mid-record and is rejected by the default case.
        switch (this.dataType)
        {
            // Types 0 and 1 carry no payload and leave the values list empty.
            case 0:
            case 1:
            {
                break;
            }
            case 2:
            {
                // The 16-bit value is followed by two filler bytes that are read and discarded to
                // keep 4-byte alignment.
                this.values.addItem(reader.readInt16());
                reader.readInt16();
                break;
            }
            case 13:
            case 258:
            {
                // In transport form the stream holds a value count and then the byte length; the
                // first read is overwritten by the second, so only the length is used. Otherwise a
                // 16-bit length precedes the bytes and no padding follows.
                int numInstances = 0;
                if (isTransportFormat)
                {
                    numInstances = reader.readInt32();
                    numInstances = reader.readInt32();
                }
                else
                {
                    numInstances = reader.readInt16();
                }
                this.values.addItem(reader.readBytes(numInstances));
                if (isTransportFormat)
                {
                    this.skipPadding(reader, numInstances, 4);
                }
                break;
            }
            case 4098:
            {
                int numValues = reader.readInt32();
                for (int i = 0; i < numValues; i++)
                {
                    this.values.addItem(reader.readInt16());
                }
                // Padding is computed from the bytes read: 3 shorts take 6 bytes, so 2 more are
                // skipped.
                this.skipPadding(reader, numValues * 2, 4);
                break;
            }
            case 4099:
            {
                // Four-byte items already end on a 4-byte boundary, so no padding step is needed
                // here or in the 8-byte cases below.
                int numValues = reader.readInt32();
                for (int i = 0; i < numValues; i++)
                {
                    this.values.addItem(reader.readInt32());
                }
                break;
            }
            case 3:
            {
                this.values.addItem(reader.readInt32());
                break;
            }
            case 20:
            case 6:
            case 64:
            {
                // Types 20, 6 and 64 are all stored as a raw long; toMapiProperty treats the type
                // 64 value as FILETIME ticks.
                this.values.addItem(reader.readInt64());
                break;
            }
            case 4102:
            case 4116:
            case 4160:
            {
                int numValues = reader.readInt32();
                for (int i = 0; i < numValues; i++)
                {
                    this.values.addItem(reader.readInt64());
                }
                break;
            }
            case 4100:
            {
                int numValues = reader.readInt32();
                for (int i = 0; i < numValues; i++)
                {
                    this.values.addItem(reader.readSingle());
                }
                break;
            }
            case 4:
            {
                this.values.addItem(reader.readSingle());
                break;
            }
            case 4101:
            case 4103:
            {
                int numValues = reader.readInt32();
                for (int i = 0; i < numValues; i++)
                {
                    this.values.addItem(reader.readDouble());
                }
                break;
            }
            case 5:
            case 7:
            {
                this.values.addItem(reader.readDouble());
                break;
            }
            case 11:
            {
                // Only a positive signed 16-bit value gives true; the two filler bytes follow only
                // in transport form.
                this.values.addItem(reader.readInt16() > 0);
                if (isTransportFormat)
                {
                    reader.readInt16();
                }
                break;
            }
            case 4126:
            {
                // Each string is prefixed by a length that counts a single terminator byte, which
                // is dropped by decoding length - 1 bytes before the padding is skipped.
                int numValues = reader.readInt32();
                for (int i = 0; i < numValues; i++)
                {
                    int length = reader.readInt32();
                    this.values.addItem(this.getEncoding().decode(reader.readBytes(length), 0, length - 1));
                    this.skipPadding(reader, length, 4);
                }
                break;
            }
            case 30:
            {
                // The leading count is read and discarded; a single string follows with a one-byte
                // terminator counted in its length.
                reader.readInt32();
                int length = reader.readInt32();
                this.values.addItem(this.getEncoding().decode(reader.readBytes(length), 0, length - 1));
                this.skipPadding(reader, length, 4);
                break;
            }
            case 4127:
            {
                // Like type 4126, but decoded with the default encoding and a two-byte terminator,
                // so length - 2 bytes are decoded.
                int numValues = reader.readInt32();
                for (int i = 0; i < numValues; i++)
                {
                    int length = reader.readInt32();
                    this.values.addItem(EncodingProvider.getDefault().decode(reader.readBytes(length), 0, length - 2));
                    this.skipPadding(reader, length, 4);
                }
                break;
            }
            case 31:
            {
                // Uses the same transport/non-transport length rules as the binary case above,
                // then decodes all of the bytes with the default encoding.
                int numInstances = 0;
                if (isTransportFormat)
                {
                    numInstances = reader.readInt32();
                    numInstances = reader.readInt32();
                }
                else
                {
                    numInstances = reader.readInt16();
                }
                String str = EncodingProvider.getDefault().decode(reader.readBytes(numInstances), 0, numInstances);
                if (StringUtils.isEqual(str, ""))
                {
                    this.values.addItem(StringUtils.trim(str, new char[] { '\0' }));
                }
                else
                {
                    this.values.addItem(str);
                }
                if (isTransportFormat)
                {
                    this.skipPadding(reader, numInstances, 4);
                }
                break;
            }
            case 4168:
            {
                // Each item is a fixed 16-byte GUID, so no length prefix or padding is needed.
                int numValues = reader.readInt32();
                for (int i = 0; i < numValues; i++)
                {
                    this.values.addItem(new GuidGenerator(reader.readBytes(16)));
                }
                break;
            }
            case 72:
            {
                this.values.addItem(new GuidGenerator(reader.readBytes(16)));
                break;
            }
            case 10:
            {
                Assertions.check(false, StringDecoder.decode(new byte[] {}));
                break;
            }
            case 4354:
            {
                // Each element is its own length-prefixed byte array, padded to a 4-byte boundary
                // after the data.
                int numValues = reader.readInt32();
                for (int i = 0; i < numValues; i++)
                {
                    int length = reader.readInt32();
                    this.values.addItem(reader.readBytes(length));
                    this.skipPadding(reader, length, 4);
                }
                break;
            }
            default:
            {
                // Any other type code throws after the header, and any named data, have already
                // been consumed.
                throw new ArgumentOutOfRangeException();
            }
        }
    }
    
    /**
     * The output order mirrors the reader: header, optional named data, then the payload. Counted
     * types (13, 258, 30 and 31) are always written with a value count before the length, the form
     * the reader accepts when isTransportFormat is true.
     */
    public final void writeTo(BinaryWriter writer)
    {
        if (writer == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        writer.writeUInt16(this.dataType);
        // The identifier is written as a 16-bit field; the same 32768 test as the reader decides
        // whether named data follows.
        writer.writeUInt16((int)(this.identifier & 0xFFFFFFFFL));
        if ((this.identifier & 0xFFFFFFFFL) >= 32768L)
        {
            writer.writeBytes(this.guid.toByteArray());
            writer.writeInt32(this.kind);
            if (this.kind == 1)
            {
                // The length field counts the name bytes plus two zero terminator bytes; a name
                // encoded as 8 bytes gives 10, and 2 padding bytes then align the record to 4
                // bytes.
                byte[] nameData = EncodingProvider.getDefault().encode(this.getName());
                int datalength = nameData.length + 2;
                writer.writeInt32(datalength);
                writer.writeBytes(nameData);
                writer.writeBytes(new byte[2]);
                this.writePadding(writer, datalength, 4);
            }
            else
            {
                writer.writeUInt32(this.numericId);
            }
        }
        // Each value is cast to the boxed type the matching reader case stores, so values of
        // another type added to the list make these casts fail.
        switch (this.dataType)
        {
            case 4354:
            {
                int numValues = this.values.size();
                writer.writeInt32(numValues);
                for (int i = 0; i < numValues; i++)
                {
                    byte[] bytes = (byte[])this.values.get_Item(i);
                    int length = bytes.length;
                    writer.writeInt32(length);
                    writer.writeBytes(bytes);
                    this.writePadding(writer, length, 4);
                }
                break;
            }
            case 4127:
            {
                int numValues = this.values.size();
                writer.writeInt32(numValues);
                for (int i = 0; i < numValues; i++)
                {
                    // Each string is encoded with the default encoding and followed by two zero
                    // bytes that are counted in its length, matching the reader's length - 2
                    // decode.
                    byte[] bytes = EncodingProvider.getDefault().encode((String)this.values.get_Item(i));
                    int length = bytes.length + 2;
                    writer.writeInt32(length);
                    writer.writeBytes(bytes);
                    writer.writeBytes(new byte[2]);
                    this.writePadding(writer, length, 4);
                }
                break;
            }
            case 31:
            {
                // A count of 1 is written, and only the first value is serialized.
                writer.writeInt32(1);
                byte[] bytes = EncodingProvider.getDefault().encode((String)this.values.get_Item(0));
                int length = bytes.length + 2;
                writer.writeInt32(length);
                writer.writeBytes(bytes);
                writer.writeBytes(new byte[2]);
                this.writePadding(writer, length, 4);
                break;
            }
            case 4126:
            {
                int numValues = this.values.size();
                writer.writeInt32(numValues);
                for (int i = 0; i < numValues; i++)
                {
                    // A single zero byte ends each string and is counted in the length; this
                    // matches the reader's length - 1 decode in the entry encoding.
                    byte[] bytes = this.getEncoding().encode((String)this.values.get_Item(i));
                    int length = bytes.length + 1;
                    writer.writeInt32(length);
                    writer.writeBytes(bytes);
                    writer.writeByte((byte)0);
                    this.writePadding(writer, length, 4);
                }
                break;
            }
            case 30:
            {
                writer.writeInt32(1);
                byte[] bytes = this.getEncoding().encode((String)this.values.get_Item(0));
                int length = bytes.length + 1;
                writer.writeInt32(length);
                writer.writeBytes(bytes);
                writer.writeByte((byte)0);
                this.writePadding(writer, length, 4);
                break;
            }
            case 5:
            case 7:
            {
                writer.writeDouble((double)this.values.get_Item(0));
                break;
            }
            case 11:
            {
                // Writes 1 or 0 followed by two zero bytes, the four-byte form the reader consumes
                // in transport form.
                if ((boolean)this.values.get_Item(0))
                {
                    writer.writeUInt16(1);
                }
                else
                {
                    writer.writeUInt16(0);
                }
                writer.writeUInt16(0);
                break;
            }
            case 20:
            case 6:
            case 64:
            {
                writer.writeInt64((long)this.values.get_Item(0));
                break;
            }
            case 4:
            {
                writer.writeSingle((float)this.values.get_Item(0));
                break;
            }
            case 4100:
            {
                int numValues = this.values.size();
                writer.writeInt32(numValues);
                for (int i = 0; i < numValues; i++)
                {
                    writer.writeSingle((float)this.values.get_Item(i));
                }
                break;
            }
            case 3:
            {
                writer.writeInt32((int)this.values.get_Item(0));
                break;
            }
            case 4099:
            {
                int numValues = this.values.size();
                writer.writeInt32(numValues);
                for (int i = 0; i < numValues; i++)
                {
                    writer.writeInt32((int)this.values.get_Item(i));
                }
                break;
            }
            case 4098:
            {
                int numValues = this.values.size();
                writer.writeInt32(numValues);
                for (int i = 0; i < numValues; i++)
                {
                    writer.writeInt16(((Short)this.values.get_Item(i)).shortValue());
                }
                break;
            }
            case 2:
            {
                writer.writeInt16(((Short)this.values.get_Item(0)).shortValue());
                // A zero short pads the 16-bit value to 4 bytes, mirroring the reader's discarded
                // filler.
                writer.writeInt16((short)0);
                break;
            }
            case 4168:
            {
                int numValues = this.values.size();
                writer.writeInt32(numValues);
                for (int i = 0; i < numValues; i++)
                {
                    writer.writeBytes(((GuidGenerator)this.values.get_Item(i)).toByteArray());
                }
                break;
            }
            case 72:
            {
                writer.writeBytes(((GuidGenerator)this.values.get_Item(0)).toByteArray());
                break;
            }
            case 13:
            case 258:
            {
                // A count of 1 precedes the length, so the reader must be in transport form to
                // consume this payload.
                writer.writeInt32(1);
                byte[] bytes = (byte[])this.values.get_Item(0);
                int length = bytes.length;
                writer.writeInt32(length);
                writer.writeBytes(bytes);
                this.writePadding(writer, length, 4);
                break;
            }
            case 10:
            {
                Assertions.check(false, StringDecoder.decode(new byte[] {}));
                break;
            }
            case 4101:
            case 4103:
            {
                int numValues = this.values.size();
                writer.writeInt32(numValues);
                for (int i = 0; i < numValues; i++)
                {
                    writer.writeDouble((double)this.values.get_Item(i));
                }
                break;
            }
            // The reader accepts types 0 and 1 with an empty payload, but here both go to
            // Assertions.check instead of writing anything.
            case 0:
            {
                Assertions.check(false, StringDecoder.decode(new byte[] {}));
                break;
            }
            case 1:
            {
                Assertions.check(false, StringDecoder.decode(new byte[] {}));
                break;
            }
            case 4102:
            case 4116:
            case 4160:
            {
                int numValues = this.values.size();
                writer.writeInt32(numValues);
                for (int i = 0; i < numValues; i++)
                {
                    writer.writeInt64((long)this.values.get_Item(i));
                }
                break;
            }
            // Unhandled types throw after the header has already been written to the stream.
            default:
            {
                throw new ArgumentOutOfRangeException();
            }
        }
    }
    
    public final MapiProperty toMapiProperty()
    {
        String namedPrefix = StringDecoder.decode(new byte[] {});
        // Each case uses the 32-bit property tag; the types not listed (0, 1, 4, 5, 6, 7, 10 and
        // 4103) fall to the default case and return null.
        switch (this.dataType)
        {
            case 11:
            {
                // The boolean becomes 1 or 0 and is stored through the long-based factory, as are
                // the integer cases below.
                return MapiProperty.createMapiPropertyFromLong(this.getPropertyTag() & 0xFFFFFFFFL, ContentHelper.booleanToInt((boolean)this.values.get_Item(0)), 0L);
            }
            case 20:
            {
                return MapiProperty.createMapiPropertyFromLong(this.getPropertyTag() & 0xFFFFFFFFL, (long)this.values.get_Item(0), 0L);
            }
            case 2:
            {
                return MapiProperty.createMapiPropertyFromLong(this.getPropertyTag() & 0xFFFFFFFFL, (short)this.values.get_Item(0), 0L);
            }
            case 3:
            {
                return MapiProperty.createMapiPropertyFromLong(this.getPropertyTag() & 0xFFFFFFFFL, (int)this.values.get_Item(0), 0L);
            }
            case 31:
            {
                // The string is re-encoded with the default encoding, matching how it was decoded,
                // and the property name is the prefix followed by the formatted tag.
                return new MapiProperty(StringUtils.concat(new String[] { namedPrefix, NumberUtil.format(this.getPropertyTag(), "") }), this.getPropertyTag() & 0xFFFFFFFFL, 6L, EncodingProvider.getDefault().encode((String)this.values.get_Item(0)));
            }
            case 30:
            {
                // Type 30 is re-encoded with getEncoding so the bytes match the encoding used when
                // it was read.
                return new MapiProperty(StringUtils.concat(new String[] { namedPrefix, NumberUtil.format(this.getPropertyTag(), "") }), this.getPropertyTag() & 0xFFFFFFFFL, 6L, this.getEncoding().encode((String)this.values.get_Item(0)));
            }
            case 72:
            {
                return new MapiProperty(StringUtils.concat(new String[] { namedPrefix, NumberUtil.format(this.getPropertyTag(), "") }), this.getPropertyTag() & 0xFFFFFFFFL, 6L, CastHelper.cast(this.values.get_Item(0), GuidGenerator.class).toByteArray());
            }
            case 258:
            {
                return new MapiProperty(StringUtils.concat(new String[] { namedPrefix, NumberUtil.format(this.getPropertyTag(), "") }), this.getPropertyTag() & 0xFFFFFFFFL, 6L, (byte[])this.values.get_Item(0));
            }
            case 13:
            {
                // Type 13 becomes a MapiObjectProperty holding the raw bytes, for example an
                // embedded message serialized by the other constructor.
                MapiObjectProperty objectProperty = new MapiObjectProperty(this.getPropertyTag() & 0xFFFFFFFFL);
                objectProperty.setData((byte[])this.values.get_Item(0));
                return objectProperty;
            }
            case 64:
            {
                // The stored value is a FILETIME: ticks since 1601-01-01 UTC.
                DateTime defaultDate = new DateTime(1601, 1, 1, 0, 0, 0, 1L).addTicks((long)this.values.get_Item(0));
                return MapiProperty.createFromDateTime(this.getPropertyTag() & 0xFFFFFFFFL, defaultDate.Clone());
            }
            case 4116:
            case 4160:
            case 4099:
            case 4098:
            case 4126:
            case 4127:
            case 4354:
            case 4101:
            case 4102:
            case 4100:
            case 4168:
            {
                // Multi-value types hand the whole values list to MapiProperty instead of a single
                // element.
                return new MapiProperty(this.getPropertyTag() & 0xFFFFFFFFL, this.values);
            }
            default:
            {
                return null;
            }
        }
    }
    
    /// Initializes an instance of MapiPropertyEntry from a MAPI property of the given item.
    public MapiPropertyEntry(MapiProperty prop, MapiMessageItemBase item)
    {
        // Values and guid are created before the argument check, as in the reader constructor.
        this.values = new List<Object>();
        this.guid = new GuidGenerator();
        Preconditions.requireNonNull(prop, StringDecoder.decode(new byte[] {}));
        this.dataType = prop.getDataType();
        this.identifier = prop.getIdentifier();
        // With null data the values list stays empty, but named-property data is still copied
        // below.
        if (prop.getData() != null)
        {
            switch (prop.getDataType())
            {
                case 13:
                {
                    MapiObjectProperty objProp = (MapiObjectProperty)prop;
                    if (objProp.isOutlookMessage())
                    {
                        // The message flags come from the item only when it is a MapiMessage;
                        // otherwise null is passed.
                        MapiMessage embeddedMsg = CastHelper.castTo(item, MapiMessage.class);
                        MapiMessage innerMessage = MapiMessage.readEmbeddedMessage(objProp, (embeddedMsg == null) ? null : embeddedMsg.getMessageFlags());
                        if (item != null)
                        {
                            // The embedded message receives a copy of the item's named-property
                            // mapping before it is saved.
                            innerMessage.setNamedPropertyMapping(item.getNamedPropertyMapping().copy());
                        }
                        MemoryStream stream = new MemoryStream();
                        try
                        {
                            // The embedded message is stored as its TNEF bytes, and the stream is
                            // disposed even if saving throws.
                            innerMessage.saveTnefToStream(stream);
                            byte[] bytes = ByteUtils.concatArrays(new byte[0], stream.toArray());
                            this.values.addItem(bytes);
                        }
                        finally
                        {
                            if (stream != null)
                            {
                                stream.dispose();
                            }
                        }
                    }
                    else
                    {
                        byte[] bytes = ByteUtils.concatArrays(new byte[0], prop.getData());
                        this.values.addItem(bytes);
                    }
                    break;
                }
                case 4098:
                {
                    if (prop.getData() != null)
                    {
                        // Integer division drops a trailing odd byte; 5 data bytes give 2 shorts.
                        int count = prop.getData().length / 2;
                        for (int i = 0; i < count; i++)
                        {
                            this.values.addItem(BitConverter.toInt16(prop.getData(), i * 2));
                        }
                    }
                    break;
                }
                default:
                {
                    switch (prop.getDataType())
                    {
                        case 3:
                        {
                            this.values.addItem(prop.getInt32());
                            break;
                        }
                        case 11:
                        {
                            this.values.addItem(prop.getBoolean());
                            break;
                        }
                        case 20:
                        {
                            this.values.addItem(prop.getLong());
                            break;
                        }
                        case 64:
                        {
                            // The date is stored as FILETIME ticks, the form toMapiProperty turns
                            // back into a DateTime for type 64.
                            this.values.addItem(prop.getDateTime().toFileTime());
                            break;
                        }
                        case 4160:
                        {
                            // Each 8-byte slice is wrapped in a temporary MapiProperty so its
                            // getDateTime decoding can be reused, then stored as ticks; 24 data
                            // bytes give 3 values.
                            for (int i = 0; i < prop.getData().length; i += 8)
                            {
                                byte[] dst = new byte[8];
                                Array.copy(Array.boxing(prop.getData()), i, Array.boxing(dst), 0, 8);
                                MapiProperty tempProp = new MapiProperty(1L, dst);
                                this.values.addItem(tempProp.getDateTime().toFileTime());
                            }
                            break;
                        }
                        case 4:
                        {
                            this.values.addItem(prop.getFloat());
                            break;
                        }
                        case 5:
                        {
                            this.values.addItem(prop.getDouble());
                            break;
                        }
                        case 31:
                        case 30:
                        {
                            this.values.addItem(prop.getString());
                            break;
                        }
                        case 4126:
                        case 4127:
                        {
                            // Multi-value strings are taken element by element from the property's
                            // parsed entries rather than from its raw bytes.
                            for (Object entry : prop.getMVEntries())
                            {
                                this.values.addItem(entry);
                            }
                            break;
                        }
                        case 4168:
                        {
                            if (prop.getData() != null)
                            {
                                byte[] dst = new byte[16];
                                // Integer division drops a trailing partial GUID; 40 data bytes
                                // give 2 GUIDs.
                                int count = prop.getData().length / 16;
                                for (int i = 0; i < count; i++)
                                {
                                    Array.copy(Array.boxing(prop.getData()), i * 16, Array.boxing(dst), 0, 16);
                                    this.values.addItem(new GuidGenerator(dst));
                                }
                            }
                            break;
                        }
                        case 72:
                        {
                            this.values.addItem(new GuidGenerator(prop.getData()));
                            break;
                        }
                        case 258:
                        {
                            this.values.addItem(prop.getData());
                            break;
                        }
                        case 2:
                        {
                            this.values.addItem(prop.getShort());
                            break;
                        }
                        case 10:
                        {
                            // Type 10 adds no value, which leaves the list empty.
                            break;
                        }
                        case 4099:
                        {
                            if (prop.getData() != null)
                            {
                                // The data is split into 4-byte integers, and any trailing 1 to 3
                                // bytes are ignored.
                                int count = prop.getData().length / 4;
                                for (int i = 0; i < count; i++)
                                {
                                    this.values.addItem(BitConverter.toInt32(prop.getData(), i * 4));
                                }
                            }
                            break;
                        }
                        case 4354:
                        {
                            for (Object entry : prop.getMVEntries())
                            {
                                this.values.addItem(entry);
                            }
                            break;
                        }
                        default:
                        {
                            // With non-null data, types handled by neither switch, such as 0, 1,
                            // 6, 7, 4100 to 4103 and 4116, throw here.
                            throw new ArgumentOutOfRangeException();
                        }
                    }
                    break;
                }
            }
        }
        // This runs whether or not the property had data, so a named property always gets its kind
        // and name or numeric id.
        MapiNamedProperty nProp = CastHelper.castTo(prop, MapiNamedProperty.class);
        if (nProp != null)
        {
            nProp.guidValue().setValue(this.guid);
            this.kind = nProp.getKind();
            // Here kind 0 takes the numeric branch and stores a hash of the name id; any other
            // kind keeps the name id as a string.
            if (this.kind == 0)
            {
                this.numericId = NumberUtil.computeNameHash(nProp.getNameId(), 515);
            }
            else
            {
                this.name = nProp.getNameId();
            }
        }
    }
}
