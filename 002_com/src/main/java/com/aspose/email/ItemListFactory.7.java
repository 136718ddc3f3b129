package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ItemListFactory
{
    // Builds a list of one short record followed by four extended records, tracing each one as it is added.
    static ItemList buildItemList()
    {

        ItemList result = new ItemList();

        ZoneRecord zr1 = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        result.addItem(zr1);
        Assertions.trace(StringUtils.concat(StringDecoder.decode(new byte[] {}), zr1.toString()));

        ZoneRecord zr2 = createExtendedItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        result.addItem(zr2);
        Assertions.trace(StringUtils.concat(StringDecoder.decode(new byte[] {}), zr2.toString()));

        ZoneRecord zr3 = createExtendedItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        result.addItem(zr3);
        Assertions.trace(StringUtils.concat(StringDecoder.decode(new byte[] {}), zr3.toString()));

        ZoneRecord zr4 = createExtendedItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        result.addItem(zr4);
        Assertions.trace(StringUtils.concat(StringDecoder.decode(new byte[] {}), zr4.toString()));

        ZoneRecord zr5 = createExtendedItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        result.addItem(zr5);
        Assertions.trace(StringUtils.concat(StringDecoder.decode(new byte[] {}), zr5.toString()));

        return result;
    }

}
