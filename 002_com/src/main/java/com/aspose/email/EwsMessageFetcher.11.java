package com.aspose.email;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.regex.TextSearcher;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import java.util.Iterator;
import java.util.List;

abstract class EwsMessageFetcher extends EWSClient {

	protected String serverUrl;
	protected boolean useSsl;
	protected String mailboxAddress;
	protected String mailboxAddress2;
	protected ServerVersionInfo serverVersion;
	String defaultMailbox;

	protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();
	private static String decode(String encoded) {

		return new TextSearcher(ByteStringDecoder.decode(new byte[] {})).replace(encoded, "");
	}

	private static ExtendedPropertyType setValues(com.aspose.email.system.collections.generic.List<String> data, ExtendedPropertyType property) {

		NonEmptyArrayOfPropertyValuesType value = new NonEmptyArrayOfPropertyValuesType();
		value.setItems(data.toArray(new String[0]));

		property.setItem(value);
		return property;

	}

	static MapiPropertyTypeType toMapiPropertyType(int mapiPropertyCode) {

		switch (mapiPropertyCode) {
		case 1:
			return MapiPropertyTypeType.NULL;
		case 2:
			return MapiPropertyTypeType.SHORT;
		case 3:
			return MapiPropertyTypeType.INTEGER;
		case 4:
			return MapiPropertyTypeType.FLOAT;
		case 5:
			return MapiPropertyTypeType.DOUBLE;
		case 6:
			return MapiPropertyTypeType.CURRENCY;
		case 7:
			return MapiPropertyTypeType.APPLICATION_TIME;
		case 10:
			return MapiPropertyTypeType.ERROR;
		case 11:
			return MapiPropertyTypeType.BOOLEAN;
		case 13:
			return MapiPropertyTypeType.OBJECT;
		case 20:
			return MapiPropertyTypeType.LONG;
		case 30:
			return MapiPropertyTypeType.STRING;
		case 31:
			return MapiPropertyTypeType.STRING;
		case 64:
			return MapiPropertyTypeType.SYSTEM_TIME;
		case 72:
			return MapiPropertyTypeType.CLSID;
		case 258:
			return MapiPropertyTypeType.BINARY;
		case 2 | 4096:
			return MapiPropertyTypeType.SHORT_ARRAY;
		case 3 | 4096:
			return MapiPropertyTypeType.INTEGER_ARRAY;
		case 4 | 4096:
			return MapiPropertyTypeType.FLOAT_ARRAY;
		case 5 | 4096:
			return MapiPropertyTypeType.DOUBLE_ARRAY;
		case 6 | 4096:
			return MapiPropertyTypeType.CURRENCY_ARRAY;
		case 7 | 4096:
			return MapiPropertyTypeType.APPLICATION_TIME_ARRAY;
		case 20 | 4096:
			return MapiPropertyTypeType.LONG_ARRAY;
		case 30 | 4096:
			return MapiPropertyTypeType.STRING_ARRAY;
		case 31 | 4096:
			return MapiPropertyTypeType.STRING_ARRAY;
		case 64 | 4096:
			return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
		case 72 | 4096:
			return MapiPropertyTypeType.CLSID_ARRAY;
		case 258 | 4096:
			return MapiPropertyTypeType.BINARY_ARRAY;
		case 0:
		case 251:
		case 253:
		case 254:
		case 4107:
			throw new AsposeArgumentException(
					"Value '{0}' do not supported.",
					CastHelper.boxInt(mapiPropertyCode));
		default:
			throw new AsposeArgumentOutOfRangeException(
					"Unexpected value is discovered: {0}",
					CastHelper.boxInt(mapiPropertyCode).intValue());
		}
	}

	static int toMapiTypeCode(MapiPropertyTypeType propertyType) {
		switch (propertyType) {
		case NULL:
			return 0x0001;
		case SHORT:
			return 0x0002;
		case INTEGER:
			return 0x0003;
		case FLOAT:
			return 0x0004;
		case DOUBLE:
			return 0x0005;
		case CURRENCY:
			return 0x0006;
		case APPLICATION_TIME:
			return 0x0007;
		case ERROR:
			return 0x000A;
		case BOOLEAN:
			return 0x000B;
		case LONG:
			return 0x0014;
		case STRING:
			return 0x001F;
		case SYSTEM_TIME:
			return 0x0040;
		case CLSID:
			return 0x0048;
		case BINARY:
			return 0x0102;
		case SHORT_ARRAY:
			return 0x1002;
		case INTEGER_ARRAY:
			return 0x1003;
		case FLOAT_ARRAY:
			return 0x1004;
		case DOUBLE_ARRAY:
			return 0x1005;
		case CURRENCY_ARRAY:
			return 0x1006;
		case APPLICATION_TIME_ARRAY:
			return 0x1007;
		case LONG_ARRAY:
			return 0x1014;
		case STRING_ARRAY:
			return 0x101F;
		case SYSTEM_TIME_ARRAY:
			return 0x1040;
		case CLSID_ARRAY:
			return 0x1048;
		case BINARY_ARRAY:
			return 0x1102;
		case OBJECT:
			return 0x000D;
		default:
			throw new AsposeArgumentOutOfRangeException(
					"Unexpected value is discovered: {0}",
					new Object[] { CastHelper.boxEnum(propertyType) });
		}
	}

	static BasePathToElementType[] toPathElements(
			Iterable<PropertyDescriptor> extendedProperties) {
		return toPathElements(extendedProperties, null, null);
	}

	static BasePathToElementType[] toPathElements(
			Iterable<BasePathToElementType> paths, Iterable<BasePathToElementType> extendedFieldProperties,
			int dummy) {
		return toPathElements(null, paths, extendedFieldProperties);
	}

	static BasePathToElementType[] collectPathElements(
			Iterable<PropertyDescriptor> extendedProperties,
			Iterable<BasePathToElementType> paths) {
		return toPathElements(extendedProperties, paths, null);
	}

	static BasePathToElementType[] toPathElements(
			Iterable<PropertyDescriptor> extendedProperties,
			Iterable<BasePathToElementType> fields, Iterable<BasePathToElementType> extendedFields) {
		com.aspose.email.system.collections.generic.List<PropertyDescriptor> processed = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
		com.aspose.email.system.collections.generic.List<BasePathToElementType> result = new com.aspose.email.system.collections.generic.List<BasePathToElementType>();
		if (fields != null) {
			for (BasePathToElementType pathToElement : fields) {
				PathToExtendedFieldType extendedPathToElement = CastHelper.tryCast(pathToElement,
						PathToExtendedFieldType.class);
				if (extendedPathToElement != null) {
					// If it is extended field path convert it to property
					// descriptor.
					PropertyDescriptor descriptor = toPropertyDescriptor(extendedPathToElement);
					if (processed.indexOf(descriptor) == -1) {
						// Add path to collection for request.
						result.addItem(extendedPathToElement);
						// Add already processed property.

						processed.addItem(descriptor);
					}
				} else {
					result.addItem(pathToElement);
				}
			}
		}
		if (extendedFields != null) {
			for (BasePathToElementType pathToElement : extendedFields) {
				PathToExtendedFieldType extendedPathToElement = CastHelper.tryCast(pathToElement,
						PathToExtendedFieldType.class);
				if (extendedPathToElement != null) {
					// If it is extended field path convert it to property
					// descriptor.
					PropertyDescriptor descriptor = toPropertyDescriptor(extendedPathToElement);
					if (processed.indexOf(descriptor) == -1) {
						// Add path to collection for request.
						result.addItem(extendedPathToElement);
						// Add already processed property.

						processed.addItem(descriptor);
					}
				} else {
					result.addItem(pathToElement);
				}
			}
		}
		if (extendedProperties != null) {
			for (PropertyDescriptor descriptor : extendedProperties) {
				if (processed.indexOf(descriptor) == -1) {
					result.addItem(toPathToExtendedField(descriptor));
					processed.addItem(descriptor);
				}
			}
		}
		return result.size() > 0 ? result
				.toArray(new BasePathToElementType[0]) : null;
	}

	/**
	 * Check that property is the named property.
	 */
	static boolean isNamedProperty(PidTagPropertyDescriptor propertyDescriptor) {

		if (propertyDescriptor.getId() >= 0x0001
				&& propertyDescriptor.getId() <= 0x0BFF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x0C00
				&& propertyDescriptor.getId() <= 0x0DFF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x0E00
				&& propertyDescriptor.getId() <= 0x0FFF) {
			return true;
		}

		if (propertyDescriptor.getId() >= 0x1000
				&& propertyDescriptor.getId() <= 0x2FFF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x3000
				&& propertyDescriptor.getId() <= 0x33FF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x3400
				&& propertyDescriptor.getId() <= 0x35FF) {
			return true;
		}

		if (propertyDescriptor.getId() >= 0x3600
				&& propertyDescriptor.getId() <= 0x36FF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x3700
				&& propertyDescriptor.getId() <= 0x38FF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x3900
				&& propertyDescriptor.getId() <= 0x39FF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x3A00
				&& propertyDescriptor.getId() <= 0x3BFF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x3C00
				&& propertyDescriptor.getId() <= 0x3CFF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x3D00
				&& propertyDescriptor.getId() <= 0x3DFF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x3E00
				&& propertyDescriptor.getId() <= 0x3EFF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x4000
				&& propertyDescriptor.getId() <= 0x57FF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x5800
				&& propertyDescriptor.getId() <= 0x5FFF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x6000
				&& propertyDescriptor.getId() <= 0x65FF) {
			return true;
		}

		if (propertyDescriptor.getId() >= 0x6600
				&& propertyDescriptor.getId() <= 0x67FF) {
			return true;
		}

		if (propertyDescriptor.getId() >= 0x6800
				&& propertyDescriptor.getId() <= 0x7BFF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x7C00
				&& propertyDescriptor.getId() <= 0x7FFF) {
			return true;
		}

		if (propertyDescriptor.getId() >= 0x8000
				&& propertyDescriptor.getId() <= 0xFFFF) {
			return true;
		}

		return false;
	}

	public MailMessage fetchMessage(String messageUri) {
		if (StringUtils.isNullOrEmpty(messageUri)) {
			throw new AsposeArgumentException(
					ByteStringDecoder.decode(new byte[] {}));
		}

		MailMessageCollection result = fetchMessages(Array.toGenericList(new String[] { messageUri }), null);
		return result.size() >= 1 ? result.get_Item(0) : null;
	}

	public MailMessage fetchMessage(String messageUri,
			Iterable<PropertyDescriptor> extendedProperties) {

		MailMessageCollection result = fetchMessages(
				Array.toGenericList(new String[] { messageUri }), extendedProperties);
		return result.size() >= 1 ? result.get_Item(0) : null;
	}

	public MailMessageCollection fetchMessages(
			ExchangeMessageInfoCollection infoCollection) {
		return fetchMessagesByInfo(infoCollection);
	}

	public MailMessageCollection fetchMessagesByInfo(Iterable<ExchangeMessageInfo> info) {
		if (info == null) {
			throw new AsposeArgumentNullException(
					ByteStringDecoder.decode(new byte[] {}));
		}
		com.aspose.email.system.collections.generic.List<String> uris = new com.aspose.email.system.collections.generic.List<String>();
		for (ExchangeMessageInfo info2 : info) {
			uris.addItem(info2.getUniqueUri());
		}
		if (uris.size() == 0) {
			return new MailMessageCollection();
		}
		return fetchMessages(uris);
	}

	public MailMessageCollection fetchMessages(StringCollection messageUris) {
		if (messageUris == null) {
			throw new AsposeArgumentNullException(
					ByteStringDecoder.decode(new byte[] {}));
		}
		if (messageUris.size() == 0) {
			return new MailMessageCollection();
		}
        com.aspose.email.system.collections.generic.List<String> lst = new com.aspose.email.system.collections.generic.List<String>();
        Iterator iterator = messageUris.iterator();
        while (iterator.hasNext()) {
            lst.addItem((String) iterator.next());

        }
        return fetchMessages(lst);
	}

	public MailMessageCollection fetchMessages(Iterable<String> uris) {
		return fetchMessages(uris, Array.toGenericList(new PropertyDescriptor[0]));
	}

	public MailMessageCollection fetchMessages(Iterable<String> uris,
			Iterable<PropertyDescriptor> extendedProperties) {
		Iterable<MessageItemPair> items = getItemsById(uris, extendedProperties);
		MailMessageCollection result = new MailMessageCollection();
		for (MessageItemPair pair : items) {
			result.addItem(pair.getMessage());
		}
		return result;
	}

	@Deprecated
	public MapiMessage fetchMapiMessage(String uri) {
		return fetchMapiMessage(uri, null);
	}

	@Deprecated
	public MapiMessage fetchMapiMessage(String uri,
			Iterable<PropertyDescriptor> extendedProperties) {
		MapiMessage[] messages = fetchMapiMessages(Array.toGenericList(new String[] { uri }),
				extendedProperties);
		return messages != null && messages.length != 0 ? messages[0] : null;
	}

	public MapiMessage[] fetchMapiMessages(Iterable<String> uris) {
		return fetchMapiMessages(uris, null);
	}

	/**
	 * Fetches the full messages from Exchange server. Request extended
	 * properties will be fetched too.
	 */
	public MapiMessage[] fetchMapiMessages(Iterable<String> uris,
			Iterable<PropertyDescriptor> extendedProperties) {
		com.aspose.email.system.collections.generic.List<PropertyDescriptor> descriptors = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
		if (extendedProperties != null) {
			for (PropertyDescriptor extendedProperty : extendedProperties) {
				descriptors.add(extendedProperty);
			}
		}
		// Add common known properties.
		descriptors.addRange(Array.toGenericList(KnownPropertyList
				.getValues().find(
						new GuidGenerator[] { KnownPropertySets.COMMON
								.getInternalGuid() })));

		com.aspose.email.system.collections.generic.List<MessageItemPair> items = getItemsById(uris, descriptors);
		com.aspose.email.system.collections.generic.List<MapiMessage> messages = new com.aspose.email.system.collections.generic.List<MapiMessage>(items.size());
		for (MessageItemPair item : items) {
			MapiMessage message = MapiMessage.fromMailMessage(item.getMessage());
			MessageConverter.applyItemProperties(item.getItem(), message);
			messages.addItem(message);
		}
		return messages.toArray(new MapiMessage[0]);
	}

	/**
	 * Fetches the message from Exchange server without extended properties.
	 */
	public MapiMessage fetchItem(String uri) {
		if (StringUtils.isNullOrEmpty(uri)) {
			throw new AsposeArgumentException(
					"Parameter '{0}' is not specified",
					ByteStringDecoder.decode(new byte[] {}));
		}

		GetItemType request = createGetItemRequest(uri,
				DefaultShapeNamesType.ID_ONLY, null);
		com.aspose.email.system.collections.generic.List<ItemType> items = getItemsFrom(request);
		// Convert to mapi message.
		return toMapiMessage((ItemType) items.get_Item(0), (Iterable<PropertyDescriptor>) null);
	}

	/**
	 * Fetches the full message from Exchange server. Request extended
	 * properties will be fetched too.
	 */
	public MapiMessage fetchItem(String uri,
			Iterable<PropertyDescriptor> extendedProperties) {
		if (StringUtils.isNullOrEmpty(uri)) {
			throw new AsposeArgumentException(
					"Parameter '{0}' is not specified",
					ByteStringDecoder.decode(new byte[] {}));
		}
		GetItemType request = createGetItemRequest(uri,
				DefaultShapeNamesType.ID_ONLY, null);
		com.aspose.email.system.collections.generic.List<ItemType> items = getItemsFrom(request);
		// Convert to mapi message.
		return toMapiMessage((ItemType) items.get_Item(0), extendedProperties);
	}

	/**
	 * Creates the get item request.
	 */
	private GetItemType createGetItemRequest(String uri,
			DefaultShapeNamesType defaultShapeName,
			BasePathToElementType[] extendedValue) {

		GetItemType request = new GetItemType();
		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(defaultShapeName);
		if (extendedValue != null && extendedValue.length > 0) {
			request.getItemShape().setAdditionalProperties(extendedValue);
		}
		ItemIdType item = parseItemIdOrThrow(uri);
		// Set the change key to null.
		item.setChangeKey(null);
		request.setItemIds(new BaseItemIdType[] { item });
		return request;
	}

	/**
	 * Gets the items.
	 */
	private com.aspose.email.system.collections.generic.List<ItemType> getItemsFrom(GetItemType getItemRequest) {

		com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();

		SoapMessageProcessor serviceBinding = createServiceBinding();

		List<ResponseMessageType> responseMessages = serviceBinding.getItem(getItemRequest)
				.getResponseMessages().getItems();
		if (responseMessages != null && responseMessages.size() != 0) {
			for (ResponseMessageType responseMessage : responseMessages) {
				if (responseMessage.getResponseClass() == ResponseClassType.SUCCESS) {
					ItemInfoResponseMessageType itemInfo = CastHelper.tryCast(
							responseMessage,
							ItemInfoResponseMessageType.class);
					if (itemInfo != null) {
						items.addRange(itemInfo.getItems().getItems());
					}
				} else {
					throw new ExchangeException(
									"Object(s) retrieving failed. Response code: {0}, Message text: {1}",
									responseMessage.getResponseCode() != null ? responseMessage
											.getResponseCode().toString()
											: "-",
									responseMessage.getMessageText());
				}
			}
		} else {
			throw new ExchangeException("Object(s) retrieving failed.");
		}

		return items;
	}

	/** Converts the Exchange item to Mapi message. **/
	private MapiMessage toMapiMessage(ItemType item,
			Iterable<PropertyDescriptor> extendedProperties) {

		String id = item.getItemId().getId();
		PropertyPathFilter filter = new PropertyPathFilter(item, extendedProperties);

		GetItemType request = createGetItemRequest(
				id,
				DefaultShapeNamesType.ALL_PROPERTIES,
				filter.getAdditionalProperties());

		com.aspose.email.system.collections.generic.List<ItemType> items = getItemsFrom(request);

		this.loadAttachments((ItemType) items.get(0));
		// Create mapi message.
		MapiMessage message = MessageConverter.createMapiMessage(
				(ItemType) items.get(0),
				this);

		return message;
	}

	/** Loads the attachments. **/
	private void loadAttachments(ItemType item) {
		if (item.getAttachments() == null
				|| (item.getAttachments() != null && item.getAttachments()
						.size() <= 0)) {
			return;// Return if there are no attachments
		}

		RequestAttachmentIdType[] ids = new RequestAttachmentIdType[item
				.getAttachments().size()];

		for (int i = 0; i < item.getAttachments().size(); i++) {
			AttachmentType attachment = (AttachmentType) item
					.getAttachmentsEx().get(i);
			RequestAttachmentIdType id = new RequestAttachmentIdType();
			id.setId(attachment.getAttachmentId().getId());
			ids[i] = id;
		}

		GetAttachmentType request = new GetAttachmentType();
		request.setAttachmentIds(ids);
		request.setAttachmentShape(new AttachmentResponseShapeType());

		SoapMessageProcessor bindingClient = createServiceBinding();

		List<ResponseMessageType> messages = bindingClient
				.getAttachment(request).getResponseMessages()
				.getItems();

		// Load attachment data.
		for (int i = 0; i < messages.size(); i++) {
			AttachmentInfoResponseMessageType message = CastHelper.tryCast(
					messages.get(i),
					AttachmentInfoResponseMessageType.class);
			if (message != null) {
				FileAttachmentType file = null;
				ItemAttachmentType itemAttachement = null;
				if (message.getAttachments().getItemAttachmentOrFileAttachment()
						.size() > 0) {
					file = CastHelper.tryCast(message.getAttachments().get(0),
							FileAttachmentType.class);
					if (file != null) {
						((FileAttachmentType) item.getAttachmentsEx()
								.get(i)).setContent(file.getContent());
					}
					itemAttachement = CastHelper.tryCast(
							message.getAttachments().get(0),
							ItemAttachmentType.class);
					if (itemAttachement != null) {
						((ItemAttachmentType) item.getAttachmentsEx()
								.get(i)).setItem(itemAttachement.getItem());
						loadAttachments(itemAttachement.getItem());
					}
				}
			}
		}
	}

	private static class MessageItemPair {
		private MailMessage message;

		public final MailMessage getMessage() {
			return message;
		}

		private void setMessage(MailMessage value) {
			message = value;
		}

		private ItemType item;

		public final ItemType getItem() {
			return item;
		}

		private void setItem(ItemType value) {
			item = value;
		}

		public MessageItemPair(MailMessage message, ItemType item) {
			setMessage(message);
			setItem(item);
		}
	}

	/**
	 * Creates the get item request.
	 */
	private static GetItemType createGetItemRequestForIds(BaseItemIdType[] ids) {
		GetItemType request = new GetItemType();
		request.setItemIds(ids);
		request.setItemShape(createDefaultItemShape());
		return request;
	}

	/**
	 * Creates the default item shape.
	 */
	protected static ItemResponseShapeType createDefaultItemShape() {
		ItemResponseShapeType itemShape = new ItemResponseShapeType();
		itemShape.setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		itemShape.setIncludeMimeContent(true);
		return itemShape;
	}
}
