package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ItemListFactory {

    // Creates five items, adds each to a new list and passes a message with its text to Assertions.check.
    static ItemList buildList() {
        ItemList out = new ItemList();

        ZoneRecord xyz1 = ItemListFactory.createExtendedItem(
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        out.addItem(xyz1);
        Assertions.check(StringUtils.concat(StringDecoder.decode(new byte[]{}), xyz1.toString()));

        ZoneRecord xyz2 = ItemListFactory.createExtendedItem(
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        out.addItem(xyz2);
        Assertions.check(StringUtils.concat(StringDecoder.decode(new byte[]{}), xyz2.toString()));

        ZoneRecord xyz3 = ItemListFactory.createExtendedItem(
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        out.addItem(xyz3);
        Assertions.check(StringUtils.concat(StringDecoder.decode(new byte[]{}), xyz3.toString()));

        ZoneRecord xyz4 = ItemListFactory.createItem(
                StringDecoder.decode(new byte[]{}),
                null,
                null,
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        out.addItem(xyz4);
        Assertions.check(StringUtils.concat(StringDecoder.decode(new byte[]{}), xyz4.toString()));

        ZoneRecord xyz5 = ItemListFactory.createItem(
                StringDecoder.decode(new byte[]{}),
                null,
                null,
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        out.addItem(xyz5);
        Assertions.check(StringUtils.concat(StringDecoder.decode(new byte[]{}), xyz5.toString()));

        return out;
    }
}
