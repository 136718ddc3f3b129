package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ItemListFactory
{
    // Each builder creates its item(s) and checks their string form.
    static ItemList buildDefaultList()
    {
        ItemList itemList = new ItemList();

        ZoneRecord defaultItem = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));

        itemList.addItem(defaultItem);
        Assertions.check(StringUtils.concat(StringDecoder.decode(new byte[]{}), defaultItem.toString()));
        
        return itemList;
    }

    static ItemList buildFallbackList()
    {
        ItemList itemList = new ItemList();

        ZoneRecord defaultItem = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));

        itemList.addItem(defaultItem);
        Assertions.check(StringUtils.concat(StringDecoder.decode(new byte[]{}), defaultItem.toString()));
        
        return itemList;
    }

    static ItemList buildBasicList()
    {
        ItemList itemList = new ItemList();
        
        ZoneRecord defaultItem = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));

        itemList.addItem(defaultItem);
        Assertions.check(StringUtils.concat(StringDecoder.decode(new byte[]{}), defaultItem.toString()));
        
        return itemList;
    }

    static ItemList buildExtendedList()
    {
        ItemList itemList = new ItemList();

        ZoneRecord defaultItem = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));

        itemList.addItem(defaultItem);
        Assertions.check(StringUtils.concat(StringDecoder.decode(new byte[]{}), defaultItem.toString()));

        ZoneRecord extendedItem = createExtendedItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        Assertions.check(StringUtils.concat(StringDecoder.decode(new byte[]{}), extendedItem.toString()));

        itemList.addItem(extendedItem);

        return itemList;
    }
}
