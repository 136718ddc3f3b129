package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ItemListFactory {

    static ItemList createPrimaryItems() {
        ItemList list1 = new ItemList();

        ZoneRecord item1 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list1.addItem(item1);
        Assertions.check(StringUtils.concat(StringDecoder.decode(new byte[]{}),item1.toString()));

        ZoneRecord item2 = createExtendedItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list1.addItem(item2);
        Assertions.check(StringUtils.concat(StringDecoder.decode(new byte[]{}), item2.toString()));

        return list1;
    }

    static ItemList createSecondaryItems() {
        ItemList list2 = new ItemList();

        ZoneRecord item3 = createExtendedItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list2.addItem(item3);
        Assertions.check(StringUtils.concat(StringDecoder.decode(new byte[]{}),item3.toString()));

        ZoneRecord item4 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list2.addItem(item4);
        Assertions.check(StringUtils.concat(StringDecoder.decode(new byte[]{}), item4.toString()));

        ZoneRecord item5 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list2.addItem(item5);
        Assertions.check(StringUtils.concat(StringDecoder.decode(new byte[]{}), item5.toString()));

        ZoneRecord item6 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list2.addItem(item6);
        Assertions.check(StringUtils.concat(StringDecoder.decode(new byte[]{}), item6.toString()));

        ZoneRecord item7 = createExtendedItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list2.addItem(item7);
        Assertions.check(StringUtils.concat(StringDecoder.decode(new byte[]{}),item7.toString()));

        return list2;
    }

}
