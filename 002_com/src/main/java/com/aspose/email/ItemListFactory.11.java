package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ItemListFactory {

    // Builds four records, adds them to a new list and checks each record's string form.
    static ItemList createDefaultItems2() {
        final ItemList list = new ItemList();

        final ZoneRecord item1 = ItemListFactory.createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item1);
        Assertions.check(StringUtils.equals(StringDecoder.decode(new byte[]{}), item1.toString()));

        final ZoneRecord item2 = ItemListFactory.createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item2);
        Assertions.check(StringUtils.equals(StringDecoder.decode(new byte[]{}), item2.toString()));

        final ZoneRecord item3 = ItemListFactory.createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item3);
        Assertions.check(StringUtils.equals(StringDecoder.decode(new byte[]{}), item3.toString()));

        final ZoneRecord item4 = ItemListFactory.createExtendedItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item4);
        Assertions.check(StringUtils.equals(StringDecoder.decode(new byte[]{}), item4.toString()));

        return list;
    }

    // Builds four records, adds them to a new list and checks each record's string form.
    static ItemList createAlternateItems() {
        final ItemList list = new ItemList();

        final ZoneRecord item1 = ItemListFactory.createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item1);
        Assertions.check(StringUtils.equals(StringDecoder.decode(new byte[]{}), item1.toString()));

        final ZoneRecord item2 = ItemListFactory.createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item2);
        Assertions.check(StringUtils.equals(StringDecoder.decode(new byte[]{}), item2.toString()));

        final ZoneRecord item3 = ItemListFactory.createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item3);
        Assertions.check(StringUtils.equals(StringDecoder.decode(new byte[]{}), item3.toString()));

        final ZoneRecord item4 = ItemListFactory.createExtendedItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(item4);
        Assertions.check(StringUtils.equals(StringDecoder.decode(new byte[]{}), item4.toString()));

        return list;
    }

}
