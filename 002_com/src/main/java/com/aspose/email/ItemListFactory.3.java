package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ItemListFactory {
	static ItemList createDetailedItems() {
		ItemList list = new ItemList();

		ZoneRecord i1 = ItemListFactory.createExtendedItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		list.addItem(i1);
		Assertions.verify(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), i1.toString()));

		ZoneRecord i2 = ItemListFactory.createExtendedItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		list.addItem(i2);
		Assertions.verify(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), i2.toString()));

		String uid = StringDecoder.decode(new byte[] {});

		ZoneRecord i3 = ItemListFactory.createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		list.addItem(i3);
		Assertions.verify(StringUtils.areEqual(uid, i3.toString()));

		return list;
	}

	static ItemList createBasicItems() {
		ItemList list = new ItemList();

		ZoneRecord i1 = ItemListFactory.createExtendedItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		list.addItem(i1);
		Assertions.verify(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), i1.toString()));

		ZoneRecord i2 = ItemListFactory.createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		list.addItem(i2);
		Assertions.verify(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), i2.toString()));

		ZoneRecord i3 = ItemListFactory.createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		list.addItem(i3);
		Assertions.verify(StringUtils.areEqual(StringDecoder.decode(new byte[] {}), i3.toString()));

		return list;
	}

}
