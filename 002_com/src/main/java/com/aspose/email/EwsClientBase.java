package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.Int32Parser;
import com.aspose.email.internal.util.Int64Parser;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.List;

abstract class EwsClientBase extends EWSClient {

	/**
	 * A pair, representing message and corresponding source item.
	 */
	private static class MessageItemPair {
		/// <summary>
		/// Gets or sets mail message
		/// </summary>
		private MailMessage message;
		public final MailMessage getMessage() {
			return message;
		}
		private void setMessage(MailMessage value) {
			message = value;
		}

		/// <summary>
		/// Gets or sets item
		/// </summary>
		private ItemType item;
		public final ItemType getItem() {
			return item;
		}
		private void setItem(ItemType value) {
			item = value;
		}

		/// <summary>
		/// Instantiates pair with specified data
		/// </summary>
		/// <param name="message">mail message</param>
		/// <param name="item">source item</param>
		public MessageItemPair(MailMessage message, ItemType item) {
			// Initialize
			setMessage(message);
			setItem(item);
		}
	}

	protected String serverUrl;

	protected boolean useSsl;

	protected String mailboxAddress;

	protected String mailboxAddress2;

	protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();

	protected Dictionary<String, Integer> attemptCounts;

	protected ServerVersionInfo serverVersion;
	private ExchangeImpersonationType impersonation;

	String defaultMailbox;

	/**
	 * Current calendar folder URI, used when no folder is specified
	 */
	String currentCalendarFolderUri;

	protected BaseFolderIdType resolveFolder(String folderUri)
	{
		// Variables
		BaseFolderIdType folder;

		// Use the given folder if it is set
		if (!StringUtils.isNullOrEmpty(folderUri))
		{
			folder = toFolderId(folderUri);
		}
		else
		{
			if (!StringUtils.isNullOrEmpty(currentCalendarFolderUri))
			{
				folder = toFolderId(currentCalendarFolderUri);
			}
			else
			{
				DistinguishedFolderIdType tmp = new DistinguishedFolderIdType();
				tmp.setId(DistinguishedFolderIdNameType.CALENDAR);
				folder = tmp;
			}
		}

		return folder;
	}

	public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder)
	{
		return listSubFolders(parentFolder.getUri());
	}

	public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages) {
		return listMessagesByOption(folder, maxNumberOfMessages, 0);
	}

	/**
	 * Lists messages from the specified Exchange folder.
	 * 
	 * @param folder the folder to list messages from.
	 * @param maxNumberOfMessages the max count
	 * @return the list of messages corresponding to specified condition.
	 */
	public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages)
	{
		return listMessagesByOption(folder, maxNumberOfMessages, 0);
	}

	public boolean folderExists(String parentFolderUri, String folderName) {
		ExchangeFolderInfo[] subFolder = new ExchangeFolderInfo[] {
				null };
		return folderExists(parentFolderUri, folderName, subFolder);
	}

	/**
	 * Deletes the specified item from an Exchange account.
	 * 
	 * @param itemUri An Exchange server ID of the item to be deleted.
	 * @param options A set of options specifying how the item should be deleted.
	 */
	public void deleteItem(String itemUri, DeletionOptions options) {
		// Validate
		if (StringUtils.isNullOrEmpty(itemUri)) {
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
					zblv.a(new byte[]{}));
		}

		// Delete the item
		deleteItems(Array.toGenericList(new String[] { itemUri }), options);
	}

	/**
	 * Deletes specified items from the Exchange server.
	 * 
	 * @param itemUris A collection of ID's of the items to be deleted.
	 * @param options A set of options specifying how the item should be deleted.
	 */
	public void deleteItems(Iterable<String> itemUris, DeletionOptions options) {
		// Validate parameters
		if (itemUris == null)
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
					zblv.a(new byte[]{}));

		// convert to list of item ids. This will validate item ids early on.
		com.aspose.email.system.collections.generic.List<ItemIdType> itemIds = new com.aspose.email.system.collections.generic.List<ItemIdType>();
		for (String itemUri : itemUris) {
			itemIds.addItem(parseItemIdOrThrow(itemUri));
		}

		// validate
		if (itemIds.size() == 0) {
			return;
		}

		// if options is not set, set default
		options = options != null ? options : DeletionOptions.getDefault();

		// create service binding
		SoapMessageProcessor serviceBinding = createServiceBinding();

		// create delete request
		DeleteItemType deleteRequest = new DeleteItemType();

		// set the deletion mode
		switch (options.getType()) {
		// move to delete items
		case 1:
			deleteRequest.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
			break;

		// hard delete
		case 0:
		case 2:
			deleteRequest.setDeleteType(DisposalType.HARD_DELETE);
			break;

		default:
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
					CastHelper.box(options.getType()).intValue());
		}

		// set item ids
		deleteRequest.setItemIds((ItemIdType[]) itemIds.toArray(new ItemIdType[0]));

		// specify occurrence node
		deleteRequest.setAffectedTaskOccurrences(AffectedTaskOccurrencesType.ALL_OCCURRENCES);

		// check if we have calendar options
		CalendarDeletionOptions calendarOptions = CastHelper
				.safeCast(options, CalendarDeletionOptions.class);
		if (calendarOptions != null) {
			// set meeting cancellations
			switch (calendarOptions.getNotyficationType()) {
			case 3:
				deleteRequest
						.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
				break;

			case 1:
				deleteRequest.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
				break;

			case 2:
				deleteRequest
						.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL);
				break;

			// leave the cancellation mode unset
			case 0:
				break;

			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
						CastHelper.box(calendarOptions.getNotyficationType()).intValue());
			}
		}

		// delete the item
		DeleteItemResponseType deleteResponse = serviceBinding.deleteItem(deleteRequest);

		// validate the response
		for (int index = 0; index < deleteResponse.getResponseMessages().getItems().size(); index++) {
			// get response message
			ResponseMessageType response = (ResponseMessageType) deleteResponse
					.getResponseMessages().getItems().get(index);
			if (response.getResponseClass() != ResponseClassType.SUCCESS) {
				throw new ExchangeException(StringUtils.format("Deletion failed. Response code: {0}, Message text: {1}",
						new Object[] { CastHelper.box(response.getResponseCode()), response.getMessageText() }));
			}
		}
	}

	/**
	 * Uploads the specified message to the inbox of the mailbox.
	 * 
	 * @param message A <c>MailMessage</c> object that represents the message to be
	 *        uploaded.
	 * @return message uri
	 */
	public String appendMessage(MailMessage message) {
		return appendMessage(getMailboxInfo().getInboxUri(), message);
	}

	/**
	 * Uploads the specified message to a mailbox.
	 * 
	 * @param folder A path of the Exchange folder to upload a message in.
	 * @param message A <code>MailMessage</code> object that represents the message to be
	 *        uploaded.
	 * @return message uri
	 */
	public String appendMessage(String folder, MailMessage message) {
		return (String) appendMessages(folder, message)[0];
	}

	/**
	 * Uploads the specified message to a mailbox, and specifies whether the message
	 * should be marked as sent.
	 * 
	 * @param folder A path of the Exchange folder to upload a message in.
	 * @param message A MailMessage object that represents the message to be uploaded.
	 * @param markAsSent <code>true</code> if the message is marked as sent;
	 *        otherwise <code>false</code> and it is uploaded as a draft.
	 * @return message uri
	 */
	@Deprecated
	public String appendMessage(String folder, MailMessage message, boolean markAsSent) {
		message.isDraft(!markAsSent);
		return (String) appendMessages(folder, message)[0];
	}

	/**
	 * Uploads the specified messages to the inbox of the mailbox.
	 * 
	 * @param messages A MailMessage object array that represents the message to be
	 *        uploaded.
	 * @return inserted messages uri
	 */
	public String[] appendMessages(MailMessage... messages) {
		return appendMessages(getMailboxInfo().getInboxUri(), Array.toGenericList(messages));
	}

	public String[] appendMessages(Iterable<MailMessage> messages) {
		return appendMessages(getMailboxInfo().getInboxUri(), messages);
	}

	/**
	 * Uploads the specified messages to a mailbox.
	 * 
	 * @param folder A path of the Exchange folder to upload messages in.
	 * @param messages A MailMessage object array that represents the message to be
	 *        uploaded.
	 * @return inserted messages uri
	 */
	public String[] appendMessages(String folder, MailMessage... messages) {
		return appendMessages(folder, Array.toGenericList(messages));
	}

	/**
	 * Uploads the specified messages to a mailbox.
	 * 
	 * @param folder A path of the Exchange folder to upload messages in.
	 * @param messages An <code>Iterable&lt;MailMessage&gt;</code> object that
	 *        represents the message to be uploaded.
	 * @return inserted messages uri
	 */
	public String[] appendMessages(String folder, Iterable<MailMessage> messages) {
		// Validate
		if (StringUtils.isNullOrEmpty(folder)) {
			throw new AsposeArgumentException("Parameter '{0}' is not specified",
					zblv.a(new byte[]{}));
		}

		if (messages == null) {
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		// declare items buffer
		com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
		com.aspose.email.system.collections.generic.List<MailMessage> m_buffer = new com.aspose.email.system.collections.generic.List<MailMessage>();

		// populate list of messages
		com.aspose.email.system.collections.generic.List<MailMessage> messageList = new com.aspose.email.system.collections.generic.List<MailMessage>();
		for (MailMessage message : messages) {
			messageList.add(message);
		}

		// prepare storage for message IDs
		com.aspose.email.system.collections.generic.List<String> insertedMessageIds = new com.aspose.email.system.collections.generic.List<String>();

		// determine batch size
		int batchSize = 500;

		// loop through messages
		for (int i = 0; i < messageList.size(); i++) {
			// put messages to buffer
			m_buffer.addItem(messageList.get_Item(i));

			// send if batch size is reached
			// or if this is the last item
			if (m_buffer.size() >= batchSize || i + 1 >= messageList.size()) {
				// create request
				CreateItemType request = createItemRequest(folder);

				// create items for messages
				for (MailMessage m : m_buffer) {
					// convert message to item
					ItemType item = toItem(m, false);

					// get extended properties
					List extendedProperties = item.getExtendedProperty();
					if (extendedProperties == null) {
						extendedProperties = new java.util.ArrayList<ExtendedPropertyType>();
					}

					// create list of extended properties
					com.aspose.email.system.collections.generic.List<ExtendedPropertyType> ext_property_list = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
					ext_property_list.addAll(extendedProperties);

					// set properties
					long messageFlags = m.isDraft() ? 8L : 4L;

					ext_property_list.addItem(createExtendedProperty(
							KnownPropertyList.MESSAGE_FLAGS, Int64Parser.toString(messageFlags)));

					{
						DateTime deliveryTime = DateTime.op_Inequality(m.getDeliveryDate(),
								DateTime.MinValue) ? m.getDeliveryDate()
								: DateTime.getNow();
						ext_property_list
								.addItem(createExtendedProperty(
										KnownPropertyList.MESSAGE_DELIVERY_TIME, deliveryTime
												.toUniversalTime().toString(
														zblv.a(new byte[]{}))));
					}

					// Get messages properties
					for (PropertyDescriptor pd : m.getMapiProperties().getKeys()) {
						if (isReservedProperty(pd))
							continue;

						if (pd != null) {
							ext_property_list
									.addItem(createExtendedProperty(pd, m.getMapiProperties().get_Item(pd)));
						}
					}

					// Set extended properties
					item.setExtendedProperty((ExtendedPropertyType[]) ext_property_list
							.toArray(new ExtendedPropertyType[0]));

					// add item to list
					items.addItem(item);

					// set items
					request.getItems().setItems(
							(ItemType[]) items.toArray(new ItemType[0]));
				}

				// create item
				CreateItemResponseType response = createServiceBinding().createItem(
						request);

				// verify insertion
				TextBuilder errors = new TextBuilder();
				for (ItemInfoResponseMessageType rm : (List<ItemInfoResponseMessageType>) (List) response
						.getResponseMessages().getItems()) {
					if (rm.getResponseClass() != ResponseClassType.SUCCESS) {
						// append errors
						errors.appendFormat(StringUtils.concat(new String[] {
								"Operation failed. Response code: {0}, Message text: {1}",
								zblv.a(new byte[]{}) }),
								new Object[] { CastHelper.box(rm.getResponseCode()), rm.getMessageText() });
					}
					else
					{
						insertedMessageIds.addItem(rm.getItems().getItems()[0].getItemId().getId());
					}
				}

				// check if there are some errors
				if (errors.getLength() > 0) {
					throw new ExchangeException(StringUtils.trim(errors.toString()));
				}

				// clear buffer
				m_buffer.clear();
				items.clear();
			}
		}

		// return inserted messages list
		return (String[]) insertedMessageIds.toArray(new String[0]);
	}

	/**
	 * Uploads the specified message to the inbox of the mailbox.
	 * 
	 * @param mapiMessage A MapiMessage object that represents the message to be uploaded.
	 * @return message uri
	 */
	public String appendMessage(MapiMessage mapiMessage) {
		return appendMessage(getMailboxInfo().getInboxUri(), mapiMessage,
				false);
	}

	/**
	 * Uploads the specified message to the inbox of the mailbox.
	 * 
	 * @param mapiMessage A MapiMessage object that represents the message to be uploaded.
	 * @param markAsSent <code>true</code> if the message is marked as sent;
	 *        otherwise <code>false</code>.
	 * @return message uri
	 */
	public String appendMessage(MapiMessage mapiMessage, boolean markAsSent) {
		return appendMessage(getMailboxInfo().getInboxUri(), mapiMessage,
				markAsSent);
	}

	/**
	 * Uploads the specified message to a mailbox.
	 * 
	 * @param folder A path of the Exchange folder to upload a message in.
	 * @param mapiMessage A MapiMessage object that represents the message to be uploaded.
	 * @param markAsSent <code>true</code> if the message is marked as sent;
	 *        otherwise <code>false</code>.
	 * @return message uri
	 */
	public String appendMessage(String folder, MapiMessage mapiMessage,
			boolean markAsSent) {
		// Validate
		if (StringUtils.isNullOrEmpty(folder)) {
			throw new AsposeArgumentException("Parameter '{0}' is not specified",
					zblv.a(new byte[]{}));
		}

		if (mapiMessage == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		MailMessage m = null;

		MailConversionOptions options = new MailConversionOptions();
		m = mapiMessage.toMailMessage(options);
		boolean shouldChangeDraft = !m.isDraft() != markAsSent;

		// Checking if shouldChangeDraft is true and save msg data in new instance
		if (shouldChangeDraft) {
			m = m.deepClone();
			m.isDraft(!markAsSent);
		}

		ItemType item = toItem(m, false);

		// copy MAPI properties into item
		MessageConverter.copyMapiProperties(mapiMessage, null, item, new MapiPropertyFilter() {

					@Override
					public boolean isExcluded(PropertyDescriptor descriptor) {
						return isReservedProperty(descriptor);
					}

					@Override
					public String getDelegateId() {
						return zblv.a(new byte[]{});
					}
				});

		long messageFlags = markAsSent ? 4L : 8L;

		// Get Message Flags properties
		buildExtendedProperty(KnownPropertyList.MESSAGE_FLAGS,
				Int64Parser.toString(messageFlags), defaultMailbox);

		{
			DateTime deliveryTime = DateTime.op_Inequality(m.getDeliveryDate(), DateTime.MinValue) ? m
					.getDeliveryDate() : DateTime.getNow();
			createExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME,
					deliveryTime.toUniversalTime().toString(zblv.a(new byte[]{})));
		}

		// create request
		CreateItemType request = createItemRequest(folder);

		// put item
		request.getItems().setItems(new ItemType[] { item });

		// create item
		CreateItemResponseType response = createServiceBinding().createItem(request);

		// verify insertion
		if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass()
				!= ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringUtils.format(zblv.a(new byte[]{}),
					new Object[] { CastHelper.box(((ResponseMessageType) response
							.getResponseMessages().getItems().get(0)).getResponseCode()),
					((ResponseMessageType) response.getResponseMessages().getItems().get(0))
							.getMessageText() }));
		}

		// return new item id
		return ((ItemInfoResponseMessageType) response.getResponseMessages()
				.getItems().get(0)).getItems().getItems()[0].getItemId()
				.getId();
	}

	/**
	 * Determines whether provided property is one of the reserved properties like SUBJECT, BODY, BODY_HTML or MESSAGE_CLASS
	 */
	protected final boolean isReservedProperty(PropertyDescriptor descriptor) {
		return PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_CLASS)
				|| PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TAG_SUBJECT)
				|| PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY)
				|| PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY_HTML);
	}

	/**
	 * Create request for creating messages
	 */
	private CreateItemType createItemRequest(String folderUri) {
		// create request
		CreateItemType request = new CreateItemType();
		request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

		// create saved item folder id
		request.setSavedItemFolderId(new TargetFolderIdType());

		// set folder uri
		request.getSavedItemFolderId().setItem(toFolderId(folderUri));

		// create items
		request.setItems(new NonEmptyArrayOfAllItemsType());

		return request;
	}

	private boolean tryResolveFolder(String folderUri, BaseFolderIdType[] folderId) {
		try {
			// convert folder uri to folder id
			folderId[0] = toFolderId(folderUri);
		} catch (AsposeArgumentException ate) {
			// set null
			folderId[0] = null;

			return false;
		}

		return true;
	}

	/**
	 * Helper method for getting Folder ID from Folder URI
	 */
	protected BaseFolderIdType toFolderId(String entry) {
		return parseFolderId((String) null, entry);
	}

	protected BaseFolderIdType parseFolderId(String mailboxAddress, String entry)
	{
		// Check entry for null or empty value
		if (StringUtils.isNullOrEmpty(entry))
			throw new AsposeArgumentException(zblv.a(new byte[]{}));

		// Remove all spaces from the entry
		entry = StringUtils.replace(entry, " ", "");

		if (StringUtils.areEqual(StringUtils.toLowerInvariant(entry),
				zblv.a(new byte[]{})))
		{
			DistinguishedFolderIdType distinguishedFolderId = new DistinguishedFolderIdType();
			distinguishedFolderId.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);

			// If mailbox address is specified, we need to add address to emailAddress property.
			if (mailboxAddress == null) {
				mailboxAddress = "";
			}
			if (StringUtils.trim(mailboxAddress).length() > 0) {
				distinguishedFolderId.setMailbox(new EmailAddressType());
				distinguishedFolderId.getMailbox().setEmailAddress(mailboxAddress);
			}

			return distinguishedFolderId;
		}

		// Check if we have a distinguished folder
		else if (DistinguishedFolderIdNameType.isDefined(StringUtils.toLowerInvariant(entry)))
		{
			DistinguishedFolderIdType distinguishedFolderId = new DistinguishedFolderIdType();
			distinguishedFolderId.setId(DistinguishedFolderIdNameType.fromValue(entry.toLowerCase()));

			// If mailbox address is specified, we need to add address to mailbox property.
			if (mailboxAddress == null) {
				mailboxAddress = "";
			}
			if (StringUtils.trim(mailboxAddress).length() > 0) {
				distinguishedFolderId.setMailbox(new EmailAddressType());
				distinguishedFolderId.getMailbox().setEmailAddress(mailboxAddress);
			}

			return distinguishedFolderId;

		}
		else
		{
			// Create folder Id
			FolderIdType folderId = new FolderIdType();

			// the entry has the form <id length>:<id><change key>
			int separatorIndex = StringUtils.indexOf(entry, ':');
			// throw an exception if the entry is invalid
			if (separatorIndex < 0)
			{
				throw new AsposeArgumentException(zblv.a(new byte[]{}));
			}
			boolean invalidLength;
			int idLength;
			{
				int[] tmp = { 0 };
				invalidLength = !Int32Parser.tryParse(StringUtils.substring(entry, 0, separatorIndex), tmp);
				idLength = tmp[0];
			}
			if (invalidLength)
			{
				throw new AsposeArgumentException(zblv.a(new byte[]{}));
			}

			// set id
			folderId.setId(StringUtils.substring(entry, separatorIndex + 1, idLength));

			// set change key
			folderId.setChangeKey(StringUtils.substring(entry, separatorIndex + 1 + idLength));

			return folderId;
		}
	}

	/**
	 * Helper method for getting Folder URI from folder
	 */
	protected String formatFolderId(FolderIdType folder)
	{
		if (folder != null && !StringUtils.isNullOrEmpty(folder.getId()))
		{
			return StringUtils.format(zblv.a(new byte[]{}), new Object[] {
					CastHelper.box(folder.getId().length()), folder.getId(), folder.getChangeKey() });
		}

		return null;
	}

	/**
	 * Creates a public folder with the specified name and enumerated permissions.
	 * 
	 * @param name A name of the folder to be created
	 * @param permissions The permissions to be set for the folder
	 * @return A public folder that was created
	 */
	public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions)
	{
		// Validate
		if (StringUtils.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		if (permissions == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		// declare distinguished folder id
		DistinguishedFolderIdType distFolderID = new DistinguishedFolderIdType();
		distFolderID.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);

		// create a folder core of the specified distinguished folder
		return createFolderCore(distFolderID, name, permissions, null);
	}

	/**
	 * Creates a public folder with the specified name, enumerated permissions, and type.
	 * 
	 * @param name A name of the folder to be created.
	 * @param permissions The permissions to be set for the folder.
	 * @param folderType A folder type.
	 * @return A public folder that was created.
	 */
	public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions, int folderType)
	{
		// Validate
		if (StringUtils.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		if (permissions == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		// declare distinguished folder id
		DistinguishedFolderIdType distFolderID = new DistinguishedFolderIdType();
		distFolderID.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);

		// create a folder core of the specified distinguished folder
		return createFolderCore(distFolderID, name, permissions, folderTypeToFolderClass(folderType));
	}

}
