package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ItemListFactory
{

    static ItemList createItemList2()
    {
        ItemList items = new ItemList();

        ZoneRecord record1 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        items.addItem(record1);
        Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[]{}), record1.toString()));

        ZoneRecord record2 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        items.addItem(record2);
        Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[]{}), record2.toString()));

        ZoneRecord record3 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        items.addItem(record3);
        Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[]{}), record3.toString()));

        ZoneRecord record4 = createExtendedItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        items.addItem(record4);
        Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[]{}), record4.toString()));

        ZoneRecord record5 = createExtendedItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        items.addItem(record5);
        Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[]{}), record5.toString()));

        return items;
    }

}
