package com.aspose.email;

import com.aspose.email.internal.common.TextCompare;

class ItemListFactory {
    static ItemList createFullList()
    {
        ItemList itemList = new ItemList();
        ZoneRecord item1 = ItemListFactory.createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}));
        itemList.addItem(item1);
        InternalAssert.isTrue(TextCompare.matches(EncodedStrings.decode(new byte[]{}), item1.toString()));

        ZoneRecord item2 = ItemListFactory.createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}));
        itemList.addItem(item2);
        InternalAssert.isTrue(TextCompare.matches(EncodedStrings.decode(new byte[]{}), item2.toString()));

        ZoneRecord item3 = ItemListFactory.createExtendedItem(EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}));
        itemList.addItem(item3);
        InternalAssert.isTrue(TextCompare.matches(EncodedStrings.decode(new byte[]{}), item3.toString()));

        ZoneRecord item4 = ItemListFactory.createExtendedItem(EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}));
        itemList.addItem(item4);
        InternalAssert.isTrue(TextCompare.matches(EncodedStrings.decode(new byte[]{}), item4.toString()));

        ZoneRecord item5 = ItemListFactory.createExtendedItem(EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}));
        itemList.addItem(item5);
        InternalAssert.isTrue(TextCompare.matches(EncodedStrings.decode(new byte[]{}), item5.toString()));

        return itemList;
    }

    static ItemList createBasicList()
    {
        ItemList itemList = new ItemList();
        ZoneRecord item1 = ItemListFactory.createItem(EncodedStrings.decode(new byte[]{}), null, null,
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}));
        itemList.addItem(item1);
        InternalAssert.isTrue(TextCompare.matches(EncodedStrings.decode(new byte[]{}), item1.toString()));
        return itemList;
    }
}
