package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.EnumIndexMap;

class ItemListFactory
{

	static ItemList buildItems()
	{
		ItemList list = new ItemList();

		ZoneRecord first = createItem(
				StringDecoder.decode(new byte[]{}),
				null,
				null,
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));

		list.addItem(first);

		Assertions.isTrue(StringUtils.areEqual(StringDecoder.decode(new byte[]{}), first.toString()));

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

		Assertions.isTrue(StringUtils.areEqual(StringDecoder.decode(new byte[]{}), second.toString()));

		return list;
	}

	static ZoneRecord createItem(String s1, String s2, String s3, String s4, String s5, String s6)
	{
		HeaderCollection headers = new HeaderCollection();

		if (s2 != null)
		{
			headers.addHeader(new TimestampProperty(s2));
		}

		headers.addHeader(new AddressProperty(s4));

		headers.addHeader(new AddressListProperty(s5));

		if (s3 != null)
		{
			headers.addHeader(new RecurrenceProperty(new PropertyParameters(), s3));
		}

		headers.addHeader(new SummaryProperty(s6));

		PriorityProperty pp = new PriorityProperty(headers);

		headers = new HeaderCollection();

		headers.addHeader(new TextValue(s1));

		ItemList itemList = new ItemList();

		itemList.addItem(pp);

		return new ZoneRecord(headers, itemList);
	}

	static ZoneRecord createExtendedItem(String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, String s12)
	{
		HeaderCollection container1 = new HeaderCollection();
		HeaderCollection container2 = new HeaderCollection();

		if (s3 != null)
		{
			container1.addHeader(new TimestampProperty(s3));
		}

		if (s8 != null)
		{
			container2.addHeader(new TimestampProperty(s8));
		}

		container1.addHeader(new AddressProperty(s5));

		container1.addHeader(new AddressListProperty(s6));

		container2.addHeader(new AddressProperty(s10));

		container2.addHeader(new AddressListProperty(s11));

		if (s4 != null)
		{
			container1.addHeader(new RecurrenceProperty(new PropertyParameters(), s4));
		}

		if (s9 != null)
		{
			container2.addHeader(new RecurrenceProperty(new PropertyParameters(), s9));
		}

		container1.addHeader(new SummaryProperty(s7));

		container2.addHeader(new SummaryProperty(s12));

		PriorityProperty pp = new PriorityProperty(container1);

		KeyedProperty up = new KeyedProperty(container2);

		HeaderCollection headers = new HeaderCollection();
		headers.addHeader(new TextValue(s2));

		ItemList itemList = new ItemList();

		itemList.addItem(pp);

		itemList.addItem(up);

		return new ZoneRecord(headers, itemList);
	}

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

}
