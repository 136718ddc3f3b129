package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ItemListFactory {
    // Builds the item list registered under the given name; unknown names give an empty list.
    static ItemList byName(String name) {
        ItemList result = new ItemList();
        switch (indexMap.indexOf(name)) {
            case 0:
                result = createPrimary();
                break;
            case 1:
                result = createSecondary();
                break;
            case 2:
                result = createItems2();
                break;
            case 3:
                result = createDefaultItems();
                break;
            case 4:
                result = createOptionalItems();
                break;
            case 5:
                result = buildItemList();
                break;
            case 6:
                result = buildExtendedList();
                break;
            case 7:
                result = buildBasicList();
                break;
            case 8:
                result = buildFallbackList();
                break;
            case 9:
                result = buildDefaultList();
                break;
            case 10:
                result = buildThirdList();
                break;
            case 11:
                result = buildSecondList();
                break;
            case 12:
                result = buildFirstList();
                break;
            case 13:
                result = buildCatalog();
                break;
            case 14:
                result = createBasicItems();
                break;
            case 15:
                result = createDetailedItems();
                break;
            case 16:
                result = createSecondItems();
                break;
            case 17:
                result = createPrimaryItems();
                break;
            case 18:
                result = createDefaultItems2();
                break;
            case 19:
                result = createItemList();
                break;
            case 20:
                result = createItemList2();
                break;
            case 21:
                result = createSecondaryItems();
                break;
            case 22:
                result = createAlternateItems();
                break;
            case 23:
                result = createFullList();
                break;
            case 24:
                result = createBasicList();
                break;
            default:
                break;
        }
        return result;
    }

    static ItemList createPrimary() {
        ItemList list1 = new ItemList();
        ZoneRecord primaryItem = createItem(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));

        Assertions.check(StringUtils.equals(EncodedStrings.decode(new byte[]{}), primaryItem.toString()));
        list1.addItem(primaryItem);
        ZoneRecord secondaryItem = createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));

        Assertions.check(EncodedStrings.decode(new byte[]{}).equals(secondaryItem.toString()));
        list1.addItem(secondaryItem);
        return list1;
    }

    static ItemList createSecondary() {
        ItemList list1 = new ItemList();
        ZoneRecord primaryItem = createItem(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        list1.addItem(primaryItem);
        Assertions.check(StringUtils.equals(EncodedStrings.decode(new byte[]{}), primaryItem.toString()));
        return list1;
    }
}
