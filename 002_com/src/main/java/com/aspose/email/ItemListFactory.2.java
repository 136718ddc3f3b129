package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ItemListFactory
{
    static ItemList createItems()
    {
        ItemList itemList = new ItemList();

        ZoneRecord item = createExtendedItem(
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
        Assertions.check(StringUtils.concat(StringDecoder.decode(new byte[]{}), item.toString()));
        itemList.addItem(item);

        item = createExtendedItem(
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
        Assertions.check(StringUtils.concat(StringDecoder.decode(new byte[]{}), item.toString()));
        itemList.addItem(item);

        item = createExtendedItem(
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
        Assertions.check(StringUtils.concat(StringDecoder.decode(new byte[]{}), item.toString()));
        itemList.addItem(item);

        item = createItem(
            StringDecoder.decode(new byte[]{}),
            null,
            null,
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        Assertions.check(StringUtils.concat(StringDecoder.decode(new byte[]{}), item.toString()));

        item = createItem(
            StringDecoder.decode(new byte[]{}),
            null,
            null,
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        Assertions.check(StringUtils.concat(StringDecoder.decode(new byte[]{}), item.toString()));

        return itemList;
    }
}
