package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ItemListFactory {
    /**
     * Creates a sample <c>ItemList</c>, checking the string form of each item it adds.
     */
    static ItemList createItemList() {
        ItemList items = new ItemList();

        ZoneRecord tz1 = createItem(
                StringDecoder.decode(new byte[]{}),
                null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(tz1);

        Assertions.a(StringUtils.e(StringDecoder.decode(new byte[]{}),
                tz1.toString()));

        ZoneRecord tz2 =
                createItem(StringDecoder.decode(new byte[]{}),
                        null, null,
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}));
        items.addItem(tz2);

        Assertions.a(StringUtils.e(StringDecoder.decode(new byte[]{}),
                tz2.toString()));

        ZoneRecord tz3 =
                createItem(StringDecoder.decode(new byte[]{}),
                        null, null, StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}));
        items.addItem(tz3);

        Assertions.a(StringUtils.e(StringDecoder.decode(new byte[]{}),
                tz3.toString()));

        ZoneRecord tz4 = createItem(StringDecoder.decode(new byte[]{}),
                null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(tz4);

        Assertions.a(StringUtils.e(StringDecoder.decode(new byte[]{}),
                tz4.toString()));

        ZoneRecord tz5 =
                createItem(StringDecoder.decode(new byte[]{}),
                        null, null, StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}));
        items.addItem(tz5);

        Assertions.a(StringUtils.e(StringDecoder.decode(new byte[]{}),
                tz5.toString()));

        ZoneRecord tz6 = ItemListFactory.createExtendedItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(tz6);

        Assertions.a(StringUtils.e(StringDecoder.decode(new byte[]{}),
                tz6.toString()));

        return items;
    }

}
