/*
 * Builds fixed ItemList collections of ZoneRecord entries and selects one of them by name. byName
 * looks the name up in the static defaultSettings map and uses the returned position, 0 to 24, in
 * a switch that calls one builder, so the order of the map's entries and the case numbers must
 * stay aligned. Each builder makes records through createItem, which nests one PriorityProperty,
 * or createExtendedItem, which nests a PriorityProperty and then a KeyedProperty. It adds the
 * records to a new list in creation order and passes each record's toString text either to an
 * Assertions.check comparison or to DebugLog. Apart from the final name map, the builders keep no
 * shared state, and each call returns a list it has just created.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.common.TextCompare;
import com.aspose.email.internal.reflect.EnumIndexMap;

/**
 * Has only static members, so callers never need an instance, and package-private access limits
 * its use to this package.
 */
class ItemListFactory {
    // Builds the item list registered under the given name; unknown names give an empty list.
    static ItemList byName(String name) {
        // Starts as an empty list so that a name whose index matches no case still gets a
        // non-null, empty ItemList. Every matched case discards this list and replaces it with the
        // builder's own new list.
        ItemList result = new ItemList();
        // The switch depends on defaultSettings.indexOf returning the position of the matching
        // entry. The Nth string passed to the EnumIndexMap constructor, counting from zero,
        // selects case N. For example, the first entry selects createPrimary and the twenty-fifth
        // selects createBasicList. Reordering either the map entries or the cases changes which
        // builder a given name reaches.
        switch (defaultSettings.indexOf(name)) {
            case 0:
                result = createPrimary();
                break;
            case 1:
                result = createSecondary();
                break;
            case 2:
                result = createItems();
                break;
            case 3:
                result = createDefaultItems();
                break;
            case 4:
                result = buildItems();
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
                result = createSingleRecordList();
                break;
            case 11:
                result = createSecondRecordPair();
                break;
            case 12:
                result = createFirstRecordPair();
                break;
            case 13:
                result = buildList();
                break;
            case 14:
                result = createBasicItems();
                break;
            case 15:
                result = createDetailedItems();
                break;
            case 16:
                result = createItemList3();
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
            // Any index outside 0 to 24 lands here and keeps the empty list created before the
            // switch.
            default:
                break;
        }
        return result;
    }

    /**
     * Builds two records in this order: one extended record, then one short record. Each record's
     * string form is compared before it is added, so each addItem call runs only after its
     * Assertions.check call has returned.
     */
    static ItemList createPrimary() {
        ItemList list1 = new ItemList();
        // This method and the two EncodedStrings-based builders near the end take their strings
        // from EncodedStrings.decode, while the rest of the class uses StringDecoder.decode.
        ZoneRecord primaryItem = createExtendedItem(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));

        // The expected text is the first argument to StringUtils.equals and the record's rendered
        // text is the second. The outcome goes to Assertions.check before the record reaches the
        // list.
        Assertions.check(StringUtils.equals(EncodedStrings.decode(new byte[]{}), primaryItem.toString()));
        list1.addItem(primaryItem);
        // The two null arguments leave out the optional timestamp and recurrence headers. The
        // nested property block therefore holds only the address, address-list and summary
        // headers.
        ZoneRecord secondaryItem = createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));

        Assertions.check(EncodedStrings.decode(new byte[]{}).equals(secondaryItem.toString()));
        list1.addItem(secondaryItem);
        return list1;
    }

    /**
     * Builds a list holding one extended record. Unlike createPrimary, it adds the record first
     * and compares its string form afterwards.
     */
    static ItemList createSecondary() {
        ItemList list1 = new ItemList();
        ZoneRecord primaryItem = createExtendedItem(EncodedStrings.decode(new byte[]{}),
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
    /**
     * Builds three extended records followed by two short ones. Instead of comparing each record's
     * text, it combines the text with a decoded label through StringUtils.concat and hands the
     * result to DebugLog.writeLine.
     */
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
        // For the three extended records, the log call comes before addItem; for the two short
        // records below, the order is reversed. In both cases the list ends with five entries in
        // creation order.
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[]{}), item.toString()));
        itemList.addItem(item);

        // Reassigning item changes only the local variable; the previous record has already been
        // passed to addItem.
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
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[]{}), item.toString()));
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
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[]{}), item.toString()));
        itemList.addItem(item);

        // Short record: the null timestamp and recurrence arguments make createItem build the
        // nested block from three headers only.
        item = createItem(
            StringDecoder.decode(new byte[]{}),
            null,
            null,
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[]{}), item.toString()));

        item = createItem(
            StringDecoder.decode(new byte[]{}),
            null,
            null,
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        itemList.addItem(item);
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[]{}), item.toString()));

        return itemList;
    }
	/**
	 * Builds two extended records and then one short record. Each is added first, and then the
	 * result of StringUtils.areEqual between a decoded expected string and its text is passed to
	 * Assertions.check.
	 */
	static ItemList createDetailedItems() {
		ItemList list = new ItemList();

		ZoneRecord i1 = ItemListFactory.createExtendedItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		list.addItem(i1);
		Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), i1.toString()));

		ZoneRecord i2 = ItemListFactory.createExtendedItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		list.addItem(i2);
		Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), i2.toString()));

		// The expected text for the third record is decoded before that record is built and is
		// held in uid. Its only use is the comparison that follows addItem.
		String uid = StringDecoder.decode(new byte[] {});

		ZoneRecord i3 = ItemListFactory.createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		list.addItem(i3);
		Assertions.check(StringUtils.areEqual(uid, i3.toString()));

		return list;
	}

	/**
	 * Builds one extended record followed by two short records. Each is added to the list and then
	 * compared with a decoded expected string through StringUtils.areEqual.
	 */
	static ItemList createBasicItems() {
		ItemList list = new ItemList();

		ZoneRecord i1 = ItemListFactory.createExtendedItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		list.addItem(i1);
		Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), i1.toString()));

		ZoneRecord i2 = ItemListFactory.createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		list.addItem(i2);
		Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), i2.toString()));

		ZoneRecord i3 = ItemListFactory.createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		list.addItem(i3);
		Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), i3.toString()));

		return list;
	}

    // Creates five items, adds each to a new list and passes a message with its text to Assertions.check.
    static ItemList buildList() {
        // Five records in all: three from createExtendedItem, then two from createItem. Each
        // record is logged right after it is added, so the list already holds the record when its
        // text is written.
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
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[]{}), xyz1.toString()));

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
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[]{}), xyz2.toString()));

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
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[]{}), xyz3.toString()));

        // From here on the records are short ones, whose nested block gets no timestamp or
        // recurrence header because both optional arguments are null.
        ZoneRecord xyz4 = ItemListFactory.createItem(
                StringDecoder.decode(new byte[]{}),
                null,
                null,
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        out.addItem(xyz4);
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[]{}), xyz4.toString()));

        ZoneRecord xyz5 = ItemListFactory.createItem(
                StringDecoder.decode(new byte[]{}),
                null,
                null,
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        out.addItem(xyz5);
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[]{}), xyz5.toString()));

        return out;
    }
    // Each record is added to the list and then its text form is written to the log.
    static ItemList createFirstRecordPair()
    {
        // The short record is added first and the extended record second, so addItem call order
        // fixes their order in the list.
        ItemList list = new ItemList();
        ZoneRecord first = createItem( StringDecoder.decode( new byte[]{} ) , null , null , StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) );
        list.addItem( first );
        // Logs through DebugLog.write with StringUtils.format instead of the writeLine and concat
        // pair used elsewhere. The decoded string is the format and the record text is its single
        // argument.
        com.aspose.email.internal.diagnostics.DebugLog.write( StringUtils.format( StringDecoder.decode( new byte[]{} ) , first.toString() ) );
        ZoneRecord second = createExtendedItem( StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) );
        list.addItem( second );
        com.aspose.email.internal.diagnostics.DebugLog.write( StringUtils.format( StringDecoder.decode( new byte[]{} ) , second.toString() ) );
        return list;
    }

    /**
     * Builds two extended records and logs each one with the same format-and-write step as
     * createFirstRecordPair.
     */
    static ItemList createSecondRecordPair()
    {
        ItemList list = new ItemList();
        ZoneRecord first = createExtendedItem( StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) );
        list.addItem( first );
        com.aspose.email.internal.diagnostics.DebugLog.write( StringUtils.format( StringDecoder.decode( new byte[]{} ) , first.toString() ) );
        ZoneRecord second = createExtendedItem( StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) );
        list.addItem( second );
        com.aspose.email.internal.diagnostics.DebugLog.write( StringUtils.format( StringDecoder.decode( new byte[]{} ) , second.toString() ) );
        return list;
    }

    /**
     * Builds a list with exactly one extended record and logs its text once, after adding it.
     */
    static ItemList createSingleRecordList()
    {
        ItemList list = new ItemList();
        ZoneRecord first = createExtendedItem( StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) , StringDecoder.decode( new byte[]{} ) ,
                StringDecoder.decode( new byte[]{} ) );
        list.addItem( first );
        com.aspose.email.internal.diagnostics.DebugLog.write( StringUtils.format( StringDecoder.decode( new byte[]{} ) , first.toString() ) );
        return list;
    }
    // Each builder creates its item(s) and checks their string form.
    static ItemList buildDefaultList()
    {
        // Holds one short record. This method, buildFallbackList and buildBasicList run the same
        // sequence of calls: build, add, then log the text with a decoded prefix.
        ItemList itemList = new ItemList();

        ZoneRecord defaultItem = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));

        itemList.addItem(defaultItem);
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[]{}), defaultItem.toString()));
        
        return itemList;
    }

    /**
     * One short record, added and then logged; same call sequence as buildDefaultList.
     */
    static ItemList buildFallbackList()
    {
        ItemList itemList = new ItemList();

        ZoneRecord defaultItem = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));

        itemList.addItem(defaultItem);
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[]{}), defaultItem.toString()));
        
        return itemList;
    }

    /**
     * One short record, added and then logged; same call sequence as buildDefaultList.
     */
    static ItemList buildBasicList()
    {
        ItemList itemList = new ItemList();
        
        ZoneRecord defaultItem = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));

        itemList.addItem(defaultItem);
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[]{}), defaultItem.toString()));
        
        return itemList;
    }

    /**
     * Builds a short record and then an extended one. The short record is added before it is
     * logged, while the extended record is logged before it is added.
     */
    static ItemList buildExtendedList()
    {
        ItemList itemList = new ItemList();

        ZoneRecord defaultItem = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));

        itemList.addItem(defaultItem);
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[]{}), defaultItem.toString()));

        ZoneRecord extendedItem = createExtendedItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        // The log call comes before addItem here, so if the log call throws, the list never
        // receives this record.
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[]{}), extendedItem.toString()));

        itemList.addItem(extendedItem);

        return itemList;
    }
    // Builds a list of one short record followed by four extended records, tracing each one as it is added.
    static ItemList buildItemList()
    {

        // The short record goes in first and the four extended records follow, added in the order
        // they are created.
        ItemList result = new ItemList();

        ZoneRecord zr1 = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        result.addItem(zr1);
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[] {}), zr1.toString()));

        ZoneRecord zr2 = createExtendedItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        result.addItem(zr2);
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[] {}), zr2.toString()));

        ZoneRecord zr3 = createExtendedItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        result.addItem(zr3);
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[] {}), zr3.toString()));

        ZoneRecord zr4 = createExtendedItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        result.addItem(zr4);
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[] {}), zr4.toString()));

        ZoneRecord zr5 = createExtendedItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        result.addItem(zr5);
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[] {}), zr5.toString()));

        return result;
    }
    
    /**
     * Builds one short record and then five extended ones, six in all. Each record is compared
     * with StringUtils.equals right after it is added.
     */
    static ItemList createItemList() {
        ItemList itemList = new ItemList();
        ZoneRecord itemA = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        itemList.addItem(itemA);
        Assertions.check(StringUtils.equals(StringDecoder.decode(new byte[]{}), itemA.toString()));
        // Each extended record takes eleven string arguments; createExtendedItem decides which
        // argument feeds which nested header.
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

    /**
     * Each record is built in its own brace block so that the final local named item can be
     * reused. The blocks run in order: three short records, then three extended ones.
     */
    static ItemList createDefaultItems() {
        ItemList list = new ItemList();

        {
            final ZoneRecord item = createItem(StringDecoder.decode(new byte[] {  }), null, null,
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }));

            list.addItem(item);
            Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[] {  }), item.toString()));
        }

        {
            final ZoneRecord item = createItem(StringDecoder.decode(new byte[] {  }), null, null,
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }));

            list.addItem(item);
            Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[] {  }), item.toString()));
        }

        {
            final ZoneRecord item = createItem(StringDecoder.decode(new byte[] {  }), null, null,
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }));

            list.addItem(item);
            Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[] {  }), item.toString()));
        }

        {
            // From this block on, each record is an extended one with two nested property blocks
            // instead of one.
            final ZoneRecord item = createExtendedItem(StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));

            list.addItem(item);
            Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[] {  }), item.toString()));
        }

        {
            final ZoneRecord item = createExtendedItem(StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));

            list.addItem(item);
            Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[] {  }), item.toString()));
        }

        {
            final ZoneRecord item = createExtendedItem(StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }),
                    StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));

            list.addItem(item);
            Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[] {  }), item.toString()));
        }

        return list;
    }

    // Builds four records, adds them to a new list and checks each record's string form.
    static ItemList createDefaultItems2() {
        // Three short records followed by one extended record, each compared with
        // StringUtils.equals after it is added.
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
        // Same shape as createDefaultItems2: three short records, then one extended record, with
        // each comparison made after addItem.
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

    /**
     * Two records, short then extended. Each is added first and then logged through
     * DebugLog.writeLine with a decoded prefix.
     */
    static ItemList createPrimaryItems() {
        ItemList list1 = new ItemList();

        ZoneRecord item1 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list1.addItem(item1);
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[]{}),item1.toString()));

        ZoneRecord item2 = createExtendedItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list1.addItem(item2);
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[]{}), item2.toString()));

        return list1;
    }

    /**
     * Five records in this order: extended, three short, extended. Every record is added before
     * its text is logged.
     */
    static ItemList createSecondaryItems() {
        ItemList list2 = new ItemList();

        ZoneRecord item3 = createExtendedItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list2.addItem(item3);
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[]{}),item3.toString()));

        ZoneRecord item4 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list2.addItem(item4);
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[]{}), item4.toString()));

        ZoneRecord item5 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list2.addItem(item5);
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[]{}), item5.toString()));

        ZoneRecord item6 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list2.addItem(item6);
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[]{}), item6.toString()));

        ZoneRecord item7 = createExtendedItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list2.addItem(item7);
        DebugLog.writeLine(StringUtils.concat(StringDecoder.decode(new byte[]{}),item7.toString()));

        return list2;
    }

    /**
     * Three short records followed by two extended ones. Each is compared with
     * StringUtils.areEqual after its addItem call.
     */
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
    /**
     * Uses EncodedStrings.decode for its strings and TextCompare.matches for its comparisons
     * instead of a StringUtils helper. It builds two short records and then three extended ones.
     */
    static ItemList createFullList()
    {
        ItemList itemList = new ItemList();
        ZoneRecord item1 = ItemListFactory.createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}));
        itemList.addItem(item1);
        // The expected text is the first argument and the rendered record the second; the outcome
        // of TextCompare.matches goes to Assertions.check.
        Assertions.check(TextCompare.matches(EncodedStrings.decode(new byte[]{}), item1.toString()));

        ZoneRecord item2 = ItemListFactory.createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}));
        itemList.addItem(item2);
        Assertions.check(TextCompare.matches(EncodedStrings.decode(new byte[]{}), item2.toString()));

        ZoneRecord item3 = ItemListFactory.createExtendedItem(EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}));
        itemList.addItem(item3);
        Assertions.check(TextCompare.matches(EncodedStrings.decode(new byte[]{}), item3.toString()));

        ZoneRecord item4 = ItemListFactory.createExtendedItem(EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}));
        itemList.addItem(item4);
        Assertions.check(TextCompare.matches(EncodedStrings.decode(new byte[]{}), item4.toString()));

        ZoneRecord item5 = ItemListFactory.createExtendedItem(EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}));
        itemList.addItem(item5);
        Assertions.check(TextCompare.matches(EncodedStrings.decode(new byte[]{}), item5.toString()));

        return itemList;
    }

    /**
     * A single short record built from EncodedStrings values and compared with
     * TextCompare.matches, as in createFullList.
     */
    static ItemList createBasicList()
    {
        ItemList itemList = new ItemList();
        ZoneRecord item1 = ItemListFactory.createItem(EncodedStrings.decode(new byte[]{}), null, null,
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}));
        itemList.addItem(item1);
        Assertions.check(TextCompare.matches(EncodedStrings.decode(new byte[]{}), item1.toString()));
        return itemList;
    }

	/**
	 * Builds a short record and then an extended one. Each is added first, and its string form is
	 * then compared through StringUtils.areEqual.
	 */
	static ItemList buildItems()
	{
		ItemList list = new ItemList();

		// The null second and third arguments drop the timestamp and recurrence headers from this
		// record's nested block.
		ZoneRecord first = createItem(
				StringDecoder.decode(new byte[]{}),
				null,
				null,
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));

		list.addItem(first);

		Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[]{}), first.toString()));

		// The second record carries both a PriorityProperty block and a KeyedProperty block.
		ZoneRecord second = createExtendedItem(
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

		list.addItem(second);

		Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[]{}), second.toString()));

		return list;
	}

	/**
	 * Builds a record with one nested PriorityProperty. s1 becomes the record's own TextValue
	 * header. s2 (timestamp) and s3 (recurrence) are optional and skipped when null. s4, s5 and s6
	 * always become the address, address-list and summary headers. Every caller in this class
	 * passes null for s2 and s3, so each nested collection built here ends up with three headers
	 * in the order address, address list, summary.
	 */
	static ZoneRecord createItem(String s1, String s2, String s3, String s4, String s5, String s6)
	{
		HeaderCollection headers = new HeaderCollection();

		// A null s2 leaves the timestamp header out entirely rather than adding an empty one.
		if (s2 != null)
		{
			headers.addHeader(new TimestampProperty(s2));
		}

		// Headers are added in a fixed order: timestamp, address, address list, recurrence,
		// summary. This does not follow the parameter order, because s3 is added after s4 and s5.
		headers.addHeader(new AddressProperty(s4));

		headers.addHeader(new AddressListProperty(s5));

		// A null s3 skips the recurrence header. When s3 is present, it is paired with a new,
		// empty ParameterList.
		if (s3 != null)
		{
			headers.addHeader(new RecurrenceProperty(new ParameterList(), s3));
		}

		headers.addHeader(new SummaryProperty(s6));

		// The property wraps the collection filled above. The variable is then pointed at a new
		// collection, so the next header goes into the record's outer headers and not into the
		// nested block.
		PriorityProperty pp = new PriorityProperty(headers);

		headers = new HeaderCollection();

		// The outer collection carries only the s1 value.
		headers.addHeader(new TextValue(s1));

		// The record's item list holds exactly one entry, the PriorityProperty built above.
		ItemList itemList = new ItemList();

		itemList.addItem(pp);

		return new ZoneRecord(headers, itemList);
	}

	/**
	 * Builds a record with two nested blocks. s3 to s7 fill the first block and s8 to s12 fill the
	 * second, in the same roles: timestamp, recurrence, address, address list, summary. s2 becomes
	 * the record's TextValue. The first block is wrapped in a PriorityProperty and the second in a
	 * KeyedProperty.
	 */
	static ZoneRecord createExtendedItem(String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, String s12)
	{
		HeaderCollection container1 = new HeaderCollection();
		HeaderCollection container2 = new HeaderCollection();

		// Timestamp and recurrence are optional in each block, and a null argument leaves that
		// header out of its own block only. For example, if s3 is null but s8 is set, only
		// container2 gets a timestamp.
		if (s3 != null)
		{
			container1.addHeader(new TimestampProperty(s3));
		}

		if (s8 != null)
		{
			container2.addHeader(new TimestampProperty(s8));
		}

		// Additions alternate between the two collections, but each collection receives headers in
		// the same order as in createItem: timestamp, address, address list, recurrence, summary.
		// With s3 and s4 null and all other arguments set, container1 holds three headers and
		// container2 holds five.
		container1.addHeader(new AddressProperty(s5));

		container1.addHeader(new AddressListProperty(s6));

		container2.addHeader(new AddressProperty(s10));

		container2.addHeader(new AddressListProperty(s11));

		// Recurrence headers are added after the address pairs, and each gets its own new
		// ParameterList.
		if (s4 != null)
		{
			container1.addHeader(new RecurrenceProperty(new ParameterList(), s4));
		}

		if (s9 != null)
		{
			container2.addHeader(new RecurrenceProperty(new ParameterList(), s9));
		}

		// The summary header is always added last in both blocks, including when s7 or s12 is
		// null, because no null check guards it.
		container1.addHeader(new SummaryProperty(s7));

		container2.addHeader(new SummaryProperty(s12));

		// PriorityProperty wraps container1 and KeyedProperty wraps container2. Swapping these two
		// lines would change which block each property type carries.
		PriorityProperty pp = new PriorityProperty(container1);

		KeyedProperty up = new KeyedProperty(container2);

		// A third, separate collection carries only s2 as the record's own header.
		HeaderCollection headers = new HeaderCollection();
		headers.addHeader(new TextValue(s2));

		ItemList itemList = new ItemList();

		// The PriorityProperty is added before the KeyedProperty, so the item list order matches
		// the order of the two argument groups.
		itemList.addItem(pp);

		itemList.addItem(up);

		return new ZoneRecord(headers, itemList);
	}

	/**
	 * Name table for byName: provided indexOf returns an argument's position, the Nth constructor
	 * argument counting from zero selects switch case N, pairing these 25 entries with cases 0 to
	 * 24. As a static final field, it is set during class initialization, before byName can be
	 * called from outside, so its place after the methods does not matter.
	 */
	private static final EnumIndexMap defaultSettings = new EnumIndexMap(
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
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));

    /**
     * Creates a sample <c>ItemList</c>, checking the string form of each item it adds.
     */
    static ItemList createItemList3() {
        // Builds five short records followed by one extended record. Each record is added and then
        // compared with StringUtils.areEqual.
        ItemList items = new ItemList();

        // Like every other createItem call in this class, it passes null for the timestamp and
        // recurrence, giving a three-header nested block.
        ZoneRecord tz1 = createItem(
                StringDecoder.decode(new byte[]{}),
                null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(tz1);

        Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[]{}),
                tz1.toString()));

        ZoneRecord tz2 =
                createItem(StringDecoder.decode(new byte[]{}),
                        null, null,
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}));
        items.addItem(tz2);

        Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[]{}),
                tz2.toString()));

        ZoneRecord tz3 =
                createItem(StringDecoder.decode(new byte[]{}),
                        null, null, StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}));
        items.addItem(tz3);

        Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[]{}),
                tz3.toString()));

        ZoneRecord tz4 = createItem(StringDecoder.decode(new byte[]{}),
                null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(tz4);

        Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[]{}),
                tz4.toString()));

        ZoneRecord tz5 =
                createItem(StringDecoder.decode(new byte[]{}),
                        null, null, StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}));
        items.addItem(tz5);

        Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[]{}),
                tz5.toString()));

        // The sixth and last record is the only extended one in this list, so it is the only one
        // that adds a KeyedProperty block after its PriorityProperty block.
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

        // This is the final comparison; the list returned below holds the six records in the order
        // they were added.
        Assertions.check(StringUtils.areEqual(StringDecoder.decode(new byte[]{}),
                tz6.toString()));

        return items;
    }
}
