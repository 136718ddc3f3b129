package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ItemListFactory {
    
    static ItemList createItemList() {
        ItemList itemList = new ItemList();
        ZoneRecord itemA = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        itemList.addItem(itemA);
        Assertions.check(StringUtils.equals(StringDecoder.decode(new byte[]{}), itemA.toString()));
        ZoneRecord itemB = createExtendedItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        itemList.addItem(itemB);
        Assertions.check(StringUtils.equals(StringDecoder.decode(new byte[]{}), itemB.toString()));
        ZoneRecord itemC = createExtendedItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        itemList.addItem(itemC);
        Assertions.check(StringUtils.equals(StringDecoder.decode(new byte[]{}), itemC.toString()));
        ZoneRecord itemD = createExtendedItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        itemList.addItem(itemD);
        Assertions.check(StringUtils.equals(StringDecoder.decode(new byte[]{}), itemD.toString()));
        ZoneRecord itemE = createExtendedItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        itemList.addItem(itemE);
        Assertions.check(StringUtils.equals(StringDecoder.decode(new byte[]{}), itemE.toString()));
        ZoneRecord itemF = createExtendedItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        itemList.addItem(itemF);
        Assertions.check(StringUtils.equals(StringDecoder.decode(new byte[]{}), itemF.toString()));
        return itemList;
    }
    
}

/*
Factory for the items list
 */
