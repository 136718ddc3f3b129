/*
 * Serializes a property collection into a message property stream: a 32-byte header of counts,
 * then one record per property made of a 4-byte little-endian tag, four flag bytes and the value
 * padded with zeros to 8 bytes. buildPropertyStream takes the recipient and attachment counts from
 * its caller and works on any collection. _getContent derives the counts from the parent item, so
 * it needs the parent constructor. Both methods add an empty property under the HASATTACH tag when
 * attachments exist and it is missing, which changes the collection itself, not only the output.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

/** 
 Service class to build properties stream in message stream.
*/
public class MapiMessagePropertyStream extends MapiPropertyStream
{
    private MapiMessageItemBase parent;

    public MapiMessagePropertyStream(MapiMessageItemBase parent)
    {
        this.parent = parent;
        // The collection is taken from the parent once, at construction time.
        properties = parent.getProperties();
    }

    MapiMessagePropertyStream(MapiPropertyCollection propCol)
    {
        properties = propCol;
    }

    final MemoryStream buildPropertyStream(int rcp, int atts)
    {
        final MemoryStream stream = new MemoryStream();
        // Header layout is 8 zero bytes, rcp, atts, rcp again, atts again, then 8 zero bytes, e.g.
        // rcp 2 and atts 1 give 02 00 00 00 01 00 00 00 twice between the zero blocks.
        stream.write(new byte[8], 0, 8);
        stream.write(ContentUtils.toLittleEndian4(rcp), 0, 4);
        stream.write(ContentUtils.toLittleEndian4(atts), 0, 4);
        stream.write(ContentUtils.toLittleEndian4(rcp), 0, 4);
        stream.write(ContentUtils.toLittleEndian4(atts), 0, 4);
        stream.write(new byte[8], 0, 8);

        final long HASATTACH = 0x0E1B000BL;
        // add the property with an empty value if it is missing
        if (atts > 0 && properties.get_Item(0x0E1B000BL) == null)
        {
            final byte[] val = new byte[0];
            properties.add(0x0E1B000BL, MapiProperty.createMapiPropertyFromBytes(0x0E1B000BL, val));
        }

        for (MapiProperty p : (IGenericCollection<MapiProperty>) properties.getValues())
        {
            byte[] data = getStreamValueBytes(p);
            // Properties for which getStreamValueBytes returns null are left out of the stream
            // entirely.
            if (data == null)
            {
                continue;
            }
            stream.write(toLittleEndianBytes(p.getTag()), 0, 4);
            // The first flag byte is 6 for signed properties and 2 otherwise; the remaining three
            // are zero.
            stream.writeByte((byte)(p.isSigned() ? 6 : 2));
            stream.writeByte((byte) 0);
            stream.writeByte((byte) 0);
            stream.writeByte((byte) 0);
            stream.write(data, 0, data.length);
            ByteUtils.writeZeros(stream, 8 - data.length);
        }
        return stream;
    }

    @Override
    protected MemoryStream _getContent()
    {
        final MemoryStream stream = new MemoryStream();
        stream.write(new byte[8], 0, 8);
        stream.write(ContentUtils.toLittleEndian4(parent.getRecipients().size()), 0, 4);
        
        int atts = parent.getAttachments().size();
        for (MapiAttachment a : parent.getAttachments())
        {
            if (a.getProperties().containsKey(0x0E210003L))
            {
                int num = a.getProperties().get_Item(0x0E210003L).getInt32() + 1;
                if (atts < num)
                {
                    atts = num;
                }
            }
        }
        stream.write(ContentUtils.toLittleEndian4(atts), 0, 4);

        stream.write(ContentUtils.toLittleEndian4(parent.getRecipients().size()), 0, 4);
        stream.write(ContentUtils.toLittleEndian4(parent.getAttachments().size()), 0, 4);
        stream.write(new byte[8], 0, 8);

        final long HASATTACH = 0x0E1B000BL;
        // add the property with an empty value if it is missing
        if (parent.getAttachments().size() > 0 && properties.get_Item(0x0E1B000BL) == null)
        {
            final byte[] val = new byte[0];
            properties.add(0x0E1B000BL, MapiProperty.createMapiPropertyFromBytes(0x0E1B000BL, val));
        }

        for (MapiProperty p : (IGenericCollection<MapiProperty>) properties.getValues())
        {
            byte[] data = getStreamValueBytes(p);
            if (data == null)
            {
                continue;
            }
            stream.write(toLittleEndianBytes(p.getTag()), 0, 4);
            stream.writeByte((byte)(p.isSigned() ? 6 : 2));
            stream.writeByte((byte) 0);
            stream.writeByte((byte) 0);
            stream.writeByte((byte) 0);
            stream.write(data, 0, data.length);
            ByteUtils.writeZeros(stream, 8 - data.length);
        }

        return stream;
    }

    
}
