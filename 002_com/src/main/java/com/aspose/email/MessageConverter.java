package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.io.ByteArrayInputStream;
import java.util.Base64;

/**
 * Conversions between the server's items and MAPI messages: a message from an item's MIME content and
 * extended properties, a message's properties as an item's extended properties, one-off entry ids of
 * the item's addresses and message flags.
 */
class MessageConverter
{
	/**
	 * The flags with the flag set or cleared.
	 */
	static long applyFlag(boolean set, long flag, long flags)
	{
		return MapiHelper.updateFlag(set, flag, flags);
	}

	/**
	 * The one-off entry id of the address: Unicode display name, address type and address.
	 */
	static byte[] createEntryId(EmailAddressType address)
	{
		return AddressUtils.encodeAddress(address.getEmailAddress(), address.getName(), address.getRoutingType());
	}

	/**
	 * The message of the item: its MIME content converted, with the item's extended properties.
	 */
	static MapiMessage createMapiMessage(ItemType item)
	{
		return createMapiMessage(item, (String) null);
	}

	/**
	 * The message of the item as the fetcher got it; dates of extended properties are read in the
	 * fetcher's time zone.
	 */
	static MapiMessage createMapiMessage(ItemType item, EwsMessageFetcher fetcher)
	{
		return createMapiMessage(item, fetcher.getTimezoneId());
	}

	private static MapiMessage createMapiMessage(ItemType item, String zoneName)
	{
		if (item.getMimeContent() == null || item.getMimeContent().getValue() == null)
		{
			throw new ExchangeException("The item has no MIME content.");
		}
		byte[] mime = Base64.getMimeDecoder().decode(item.getMimeContent().getValue());
		MapiMessage message = MapiMessage.fromMailMessage(MailMessage.load(new ByteArrayInputStream(mime)));
		applyItemProperties(item, message, zoneName);
		return message;
	}

	/**
	 * The message of an item the server gives no MIME content for (a distribution list): its class,
	 * subject and extended properties.
	 */
	static MapiMessage toMapiMessage(ItemType item)
	{
		MapiMessage message = new MapiMessage();
		if (item.getItemClass() != null)
		{
			message.setMessageClass(item.getItemClass());
		}
		if (item.getSubject() != null)
		{
			message.setSubject(item.getSubject());
		}
		applyItemProperties(item, message, null);
		return message;
	}

	/**
	 * Sets the item's extended properties on the message.
	 */
	static void applyItemProperties(ItemType item, MapiMessageItemBase message)
	{
		applyItemProperties(item, message, null);
	}

	private static void applyItemProperties(ItemType item, MapiMessageItemBase message, String zoneName)
	{
		if (item.getExtendedProperty() == null)
		{
			return;
		}
		for (ExtendedPropertyType property : item.getExtendedProperty())
		{
			PropertyDescriptor descriptor = EwsMessageFetcher.toPropertyDescriptor(property.getExtendedFieldURI());
			Object value = EwsMessageFetcher.parseValue(descriptor, property.getItem(), zoneName);
			if (value != null)
			{
				message.setProperty(descriptor, value);
			}
		}
	}

	/**
	 * Adds the message's tagged properties (all of them, or the given ones) that the filter does not
	 * leave out to the item's extended properties. Named properties are left to the named-property
	 * descriptors the caller passes, as their tags only hold in the message they came from.
	 */
	static void copyMapiProperties(MapiMessageItemBase message, Iterable<PropertyDescriptor> descriptors, ItemType item,
			MapiPropertyFilter filter)
	{
		if (descriptors != null)
		{
			for (PropertyDescriptor descriptor : descriptors)
			{
				Object value = message.getProperty(descriptor) != null ? message.getProperty(descriptor).getValue() : null;
				addExtendedProperty(item, descriptor, value, filter);
			}
			return;
		}
		for (MapiProperty property : (IGenericCollection<MapiProperty>) message.getProperties().getValues())
		{
			if (((property.getTag() >>> 16) & 0xFFFF) >= 0x8000)
			{
				continue;
			}
			addExtendedProperty(item, property.getDescriptor(), property.getValue(), filter);
		}
	}

	/**
	 * Adds the note's property values to the item's extended properties, dates written in the given
	 * time zone (UTC when none).
	 */
	static void populate(MapiNote note, Dictionary<PropertyDescriptor, Object> values, ItemType item, String zoneName)
	{
		for (KeyValuePair<PropertyDescriptor, Object> entry : values)
		{
			if (entry.getValue() != null)
			{
				item.getExtendedProperty().add(EwsMessageFetcher.buildExtendedProperty(entry.getKey(), entry.getValue(), zoneName));
			}
		}
	}

	private static void addExtendedProperty(ItemType item, PropertyDescriptor descriptor, Object value, MapiPropertyFilter filter)
	{
		if (value == null || (filter != null && filter.isExcluded(descriptor)))
		{
			return;
		}
		item.getExtendedProperty().add(EwsMessageFetcher.createExtendedProperty(descriptor, value));
	}

	/**
	 * The change that replaces an item's MIME content with the streamed item's data.
	 */
	static com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType toUpdates(ExchangeStreamedItem streamedItem)
	{
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType path = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType();
		path.setFieldURI(com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType.ITEM_MIME_CONTENT);
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType content = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType();
		content.setValue(Base64.getEncoder().encodeToString(streamedItem.getData()));
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType message = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType();
		message.setMimeContent(content);
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType update = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType();
		update.setItem(path);
		update.setItem1(message);
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType updates = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType();
		updates.add(update);
		return updates;
	}
}
