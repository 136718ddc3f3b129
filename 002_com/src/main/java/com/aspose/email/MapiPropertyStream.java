/*
 * Exposes a stream's properties as a view in which each value is replaced by bytes derived by
 * getStreamValueBytes, while the stored properties stay as they are. Subclasses supply the stream
 * content through _getContent, which getContent returns.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

/**
 * Represents the base class for stream <c>MapiProperty</c>
 */
public abstract class MapiPropertyStream extends MapiPropertyContainer
{
    /**
    * Property stream name.
    */
    public final String getName()
    {
        return StringDecoder.decode(new byte[]{});
    }
    
    /**
     * Builds a new collection on every call, holding copy() of each stored property with its data
     * replaced; base methods that read through getProperties, such as getProperty(pd), see these
     * derived bytes.
     */
    @Override
    public MapiPropertyCollection getProperties()
    {
        MapiPropertyCollection props = new MapiPropertyCollection();
        for (MapiProperty prop : (IGenericCollection<MapiProperty>) properties.getValues())
        {
            MapiProperty copyProp = prop.copy();
            copyProp.updateData(getStreamValueBytes(prop));
            props.add(copyProp.getTag(), copyProp);
        }

        return props;
    }

    /**
     * Gets the content of the stream.
     */
    public final Object getContent()
    {
        return _getContent();
    }
    
    protected abstract MemoryStream _getContent();


    /**
     * Keeps the low 32 bits, least significant byte first: 0x01020304 gives 04 03 02 01, and any
     * higher bits are dropped.
     */
    static byte[] toLittleEndianBytes(long value)
    {
        byte[] dd = new byte[4];
        dd[0] =  (byte) (value & 0x00000000000000FF);
        dd[1] =  (byte) ((value >> 8) & 0x00000000000000FF);
        dd[2] =  (byte) ((value >> 16) & 0x00000000000000FF);
        dd[3] =  (byte) ((value >> 24) & 0x00000000000000FF);

        return dd;
    }

    /**
     * Returns null for a null property, for null data, or for a type the switch does not list.
     */
    static byte[] getStreamValueBytes(MapiProperty mapiProperty)
    {
        if (mapiProperty == null || mapiProperty.getData() == null)
        {
            return null;
        }

        MapiProperty prop = mapiProperty;
        // PidTagAttachDataObject
        if (prop.getTag() == 922812429L)
        {
            // Data is kept only when it is exactly 8 bytes with a first byte of 0xFF; anything
            // else becomes the 8-byte form of 4294967295 from BitConverter.
            if (!(prop.getData().length == 8 && (prop.getData()[0] & 0xFF) == 0xFF))
                return BitConverter.getBytesInt64(4294967295L);
            else
                return prop.getData();
        }

        // Fixed-size values are kept as they are; other types get a filled array of the stored size
        switch (prop.getDataType())
        {
            case MapiPropertyType.PT_UNICODE:
                // String sizes grow the stored length: 10 bytes of Unicode data give 12, and 10
                // bytes of 8-bit data give 11.
                return ArrayFactory.createArray(prop.getData().length + 2, 0L);
            case MapiPropertyType.PT_STRING8:
                return ArrayFactory.createArray(prop.getData().length + 1, 0L);
            case MapiPropertyType.PT_CLSID:
            case MapiPropertyType.PT_BINARY:
            case MapiPropertyType.PT_OBJECT:
            case MapiPropertyType.PT_SVREID:
                return ArrayFactory.createArray(prop.getData().length, 50391559L);
            case MapiPropertyType.PT_MV_BINARY:
                // Multi-valued binary and string arrays are sized per entry, at 8 and 4 bytes
                // each: 3 entries give 24 or 12.
                return ArrayFactory.createArray (8 * prop.getMVEntries().size(), 50391559L);
            case MapiPropertyType.PT_MV_STRING8:
            case MapiPropertyType.PT_MV_UNICODE:
                return ArrayFactory.createArray (4 * prop.getMVEntries().size(), 50391559L);
            case MapiPropertyType.PT_UNSPECIFIED:
            case MapiPropertyType.PT_NULL:
            case MapiPropertyType.PT_SHORT:
            case MapiPropertyType.PT_LONG:
            case MapiPropertyType.PT_FLOAT:
            case MapiPropertyType.PT_DOUBLE:
            case MapiPropertyType.PT_ERROR:
            case MapiPropertyType.PT_BOOLEAN:
            case MapiPropertyType.PT_LONGLONG:
            case MapiPropertyType.PT_SYSTIME:
            case MapiPropertyType.PT_SRESTRICTION:
            case MapiPropertyType.PT_ACTIONS:
                return prop.getData();
            case MapiPropertyType.PT_MV_SHORT:
            case MapiPropertyType.PT_MV_LONG:
            case MapiPropertyType.PT_MV_FLOAT:
            case MapiPropertyType.PT_MV_DOUBLE:
            case MapiPropertyType.PT_MV_CURRENCY:
            case MapiPropertyType.PT_MV_APPTIME:
            case MapiPropertyType.PT_MV_BOOLEAN:
            case MapiPropertyType.PT_MV_LONGLONG:
            case MapiPropertyType.PT_MV_SYSTIME:
            case MapiPropertyType.PT_MV_CLSID:
                return ArrayFactory.createArray(prop.getData().length, 50391559L);
        }

        return null;
    }
    

}
