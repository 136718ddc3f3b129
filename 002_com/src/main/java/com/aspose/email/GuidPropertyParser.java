/*
 * Reads a GUID property from the stream named after the tag and returns it typed as 72 (PT_CLSID);
 * when the stream is absent, a copy of the empty GUID is used instead.
 */
package com.aspose.email;

import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.system.io.MemoryStream;

class GuidPropertyParser extends PropertyValueReader
{
    @Override
    protected MessageObjectProperty createProperty(PropertyStore storage, CodepageHolder codepageHolder, byte[] src)
    {
        MessageObjectProperty result;

        super.createProperty(storage, codepageHolder, src);
        GuidGenerator guid = GuidGenerator.EMPTY.copy();
        long propertyTag = getPropertyTag(src);

        MemoryStream stream = storage.getStream(ImapResponseStrings.formatLong(propertyTag));
        if (stream != null)
        {
            byte [] data = new byte[(int)stream.getLength()];
            stream.read(data, 0, (int)stream.getLength());
            guid = new GuidGenerator(data);
            stream.setPosition(0);
        }
        result = new MessageObjectProperty((int)(propertyTag >> 16), 72,
                getPropertyType(src), guid.copy());
        return result;
    }
}
