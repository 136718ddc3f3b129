/*
 * Decodes a property stream made of a header of pseudo fields followed by 16-byte records, each
 * holding a tag, a byte at index 4 and 8 value bytes. process fetches the stream named by the
 * entry. parseRecords consumes the header and moves a shared one-element offset array, and
 * parseProperties then walks the records from that offset. Both steps use advance or tryAdvance,
 * which move only while the new offset stays below the data length.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;

/**
 * Parser for property streams.
 */
class PropertyStreamReader implements EntryHandler
{
    @Override
    public void process(MapiPropertyContainer container, PropertyEntry msgInfo, PropertyStore parentStorage)
    {
        Preconditions.requireNonNull(parentStorage, ByteStringDecoder.decode(new byte[] {}));
        // advance throws MapiMessageParseException when the data runs short; it is caught here, so
        // properties already set on the container stay there.
        try
        {
            MemoryStream data = parentStorage.getStream(msgInfo.getName());
            parseProperties(container, data.getBuffer());
        }
        catch (MapiMessageParseException e)
        {
            // end of stream reached
        }
    }

    /**
     * Reads a little-endian int32.
     * @param data the data.
     * @param offset the offset.
     */
    public static long readInt32(final byte[] data, int offset)
    {
        int size = 4;

        int value = 0;

        // Little-endian: starts from the highest byte at offset+3 and shifts in the lower ones,
        // e.g. bytes 01 02 00 00 give 0x201 = 513; the int result is sign-extended when widened to
        // long.
        int j = offset + size - 1;
        value = 0x000000FF & data[j];
        j--;

        for (int i = 1; i < size; i++, j--)
        {
            value = (value << 8) + (0x000000FF & data[j]);
        }

        return value;
    }

    public void parseRecords(MapiPropertyContainer container, byte[] data, int[] offset)
    {
        int length = data.length;
        // Offset moves from 0 to 8; only the low byte of the value at bytes 8..11 is kept, and it
        // is stored as an 8-byte int64 property with type 6.
        advance(offset, 8, length);
        long nextRecipientId = 0xFFL & readInt32(data, offset[0]);
        container.setProperty(new MapiProperty(1717698563L,
                6L, BitConverter.getBytesInt64(nextRecipientId)));
        advance(offset, 4, length);
        readInt32(data, offset[0]);
        // After the next 4-byte read, whose value is discarded, the offset is 23; if bytes 23..30
        // are all zero it moves to 31, so records begin at 24 or 32.
        advance(offset, 11, length);
        boolean flag = true;
        for (int i = 0; i < 8; i++)
        {
            if (data[offset[0] + i] != 0)
                flag = false;
        }
        if (flag)
            advance(offset, 8, length);
    }

    public void parseProperties(MapiPropertyContainer container, byte[] data)
    {
        long pt_tag;
        int pt_value;
        int j;

        int offset = 0;
        int length = data.length;
        int[] offsetRef = new int[] { offset };

        // Parse recipient and attachment pseudo properties and update the
        // parser offset
        parseRecords(container, data, offsetRef);
        offset = offsetRef[0];
        while (true)
        {
            // Move the array position forward 16 byte towards the current
            // record set of 16 bytes.
            boolean result = tryAdvance(offsetRef, 16, length);
            offset = offsetRef[0];
            if (!result)
                break;

            // tryAdvance leaves the offset on the record's last byte, so the record starts 15
            // bytes back; from offset 23, for example, the first record spans 24..39.
            int k = offset - 15;
            // Save property type and id
            pt_tag = 0x000000FF & data[k + 3];
            for (j = 2; j >= 0; j--)
            {
                pt_tag = (pt_tag << 8) + (0x000000FF & data[k + j]);
            }
            pt_value = (0x000000FF & data[k + 4]);

            // Types that isExcludedType reports are skipped; for the rest, the 8 value bytes at
            // k+8 are copied unchanged.
            if (!MapiProperty.isExcludedType((pt_tag & 0xffffL)))
            {
                container.setProperty(buildProperty(data, k + 8, 8, pt_value, pt_tag));
            }
        }
    }

    static MapiProperty buildProperty(byte[] data, long k, long len, long pt_value, long pt_tag)
    {
        byte[] value = new byte[(int) len];
        Array.copy(Array.boxing(data), (int) k, Array.boxing(value), 0, (int) len);
        return new MapiProperty(pt_tag, pt_value, value);
    }

    public static void advance(int[] offset, int delta, int length)
    {
        // Strict less-than: an offset landing exactly on the length also counts as running past
        // the end.
        if (offset[0] + delta < length)
            offset[0] += delta;
        else
            throw new MapiMessageParseException();
    }

    public static boolean tryAdvance(int[] offset, int delta, int length)
    {
        if (offset[0] + delta < length)
        {
            offset[0] += delta;
            return true;
        }
        else
            return false;
    }

    @Override
    public long getPropertyId()
    {
        return 9223372036854774807L;
    }
}
