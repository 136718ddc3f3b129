package com.aspose.email;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SmartResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import java.util.List;

abstract class EwsMessageFetcher extends EWSClient {
	protected String serverUrl;
	protected boolean useSsl;
	protected String mailboxAddress;

	protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();
	static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
	protected com.aspose.email.internal.threading.ManualResetEvent notificationWaitHandle = new com.aspose.email.internal.threading.ManualResetEvent(false);

	protected Object lock = new Object();

	public void markAllItemsAsUnread(String... folderIds)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public void markAllItemsAsRead(Iterable<String> folderIds)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public void markAllItemsAsUnread(Iterable<String> folderIds)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public void markAllItems(boolean read, String... folderIds)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	// Saves the response as a draft, uploads the message attachments to it, then sends it and keeps a copy in Sent Items.
	private void sendSmartResponse(SmartResponseType response, MailMessage message, ExchangeMessageInfo referencedMessage, String errorFormat)
	{
		message.isDraft(false);
		SoapMessageProcessor service = createServiceBinding();
		ExchangeMessageDetails details = com.aspose.email.internal.reflect.CastHelper.as(referencedMessage, ExchangeMessageDetails.class);
		response.setReferenceItemId(new ItemIdType());
		response.getReferenceItemId().setId(details.getUniqueUri());
		response.getReferenceItemId().setChangeKey(details.getChangeKey());
		response.setNewBodyContent(new BodyType());
		response.getNewBodyContent().setBodyType(message.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
		response.getNewBodyContent().setValue(message.getBody());
		if (message.getDeliveryNotificationOptions() == 1)
		{
			response.setIsReadReceiptRequested(true);
			response.setIsDeliveryReceiptRequested(true);
		}
		com.aspose.email.system.collections.generic.List<ExtendedPropertyType> properties = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
		for (String key : message.getHeaders().getAllKeys())
		{
			Object obj = message.getHeaders().getRawValue(key);
			if (com.aspose.email.internal.reflect.CastHelper.is(obj, String.class))
			{
				PathToExtendedFieldType extendedType = new PathToExtendedFieldType();
				extendedType.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
				extendedType.setPropertyName(key);
				extendedType.setPropertyType(MapiPropertyTypeType.STRING);
				ExtendedPropertyType extProperty = new ExtendedPropertyType();
				extProperty.setExtendedFieldURI(extendedType);
				extProperty.setValue((String)obj);
				properties.addItem(extProperty);
			}
		}
		if (properties.size() > 0 && !com.aspose.email.internal.reflect.CastHelper.is(response, ForwardItemType.class) && !com.aspose.email.internal.reflect.CastHelper.is(response, ReplyToItemType.class) && !com.aspose.email.internal.reflect.CastHelper.is(response, ReplyAllToItemType.class))
		{
			response.setExtendedProperty(properties.toArray(new ExtendedPropertyType[0]));
		}
		CreateItemType createItem = new CreateItemType();
		createItem.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		createItem.setItems(new NonEmptyArrayOfAllItemsType());
		createItem.getItems().setItems(new ItemType[]{response});
		ItemInfoResponseMessageType createResponse = (ItemInfoResponseMessageType)service.processMessage(createItem).getResponseMessages().getItems().get(0);
		if (createResponse.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringUtils.format(errorFormat, new Object[]{com.aspose.email.internal.reflect.CastHelper.box(createResponse.getResponseCode()), createResponse.getMessageText()}));
		}
		ItemIdType idType = new ItemIdType();
		if(message.getAttachments() != null && message.getAttachments().size() > 0)
		{
			ArrayList fileAttachments = new ArrayList();
			for(Attachment attachment : message.getAttachments())
			{
				FileAttachmentType fileAttachment = new FileAttachmentType();
				MemoryStream ms = new MemoryStream();
				try
				{
					attachment.writeContentTo(ms);
					fileAttachment.setContent(ms.toArray());
				}
				finally
				{
					if(ms != null)
					{
							ms.dispose();
					}					
				}
				fileAttachment.setName(attachment.getName());
				fileAttachment.setContentType(attachment.getContentType().getMediaType());
				fileAttachments.addItem(fileAttachment);				
			}
			
			CreateAttachmentType createAttachment = new CreateAttachmentType();
			createAttachment.setAttachments(new NonEmptyArrayOfAttachmentsType());
			createAttachment.getAttachments().getItemAttachmentOrFileAttachment().addAll(fileAttachments);
			createAttachment.setParentItemId(createResponse.getItems().getItems()[0].getItemId());
			CreateAttachmentResponseType createAttachmentResponse = service.processMessage(createAttachment);
			for (AttachmentInfoResponseMessageType responseMessage : (List<AttachmentInfoResponseMessageType>)(List)createAttachmentResponse.getResponseMessages().getItems())
			{
				if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw new ExchangeException(StringUtils.format(errorFormat, new Object[]{com.aspose.email.internal.reflect.CastHelper.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
				}
			}
			// The id of the parent item changes with each attachment, so the last one carries the current id.
			AttachmentInfoResponseMessageType attachResponse  = (AttachmentInfoResponseMessageType)createAttachmentResponse.getResponseMessages().getItems().get(createAttachmentResponse.getResponseMessages().getItems().size() - 1);
			AttachmentType lastAttachment = (AttachmentType) attachResponse.getAttachments().getItemAttachmentOrFileAttachment().get(attachResponse.getAttachments().getItemAttachmentOrFileAttachment().size() - 1);
			idType.setChangeKey(lastAttachment.getAttachmentId().getRootItemChangeKey());
			idType.setId(lastAttachment.getAttachmentId().getRootItemId());
		}
		else
		{
			idType = createResponse.getItems().getItems()[0].getItemId();	
		}        
		DistinguishedFolderIdType distinguishedId = new DistinguishedFolderIdType();
		distinguishedId.setId(DistinguishedFolderIdNameType.SENTITEMS);
		SendItemType sendItem = new SendItemType();
		sendItem.setSavedItemFolderId(new TargetFolderIdType());
		sendItem.getSavedItemFolderId().setItem(distinguishedId);
		sendItem.setSaveItemToFolder(true);

		sendItem.setItemIds(new BaseItemIdType[1]);
		sendItem.getItemIds().add(idType);
		ResponseMessageType sendResponse = (ResponseMessageType)service.processMessage(sendItem).getResponseMessages().getItems().get(0);
		if (sendResponse.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringUtils.format(errorFormat, new Object[]{com.aspose.email.internal.reflect.CastHelper.box(sendResponse.getResponseCode()), sendResponse.getMessageText()}));
		}
	}

	public void reply(MailMessage message, ExchangeMessageInfo referencedMessage)
	{
		sendSmartResponse(new ReplyToItemType(), message, referencedMessage, StringDecoder.decode(new byte[]{}));
	}

	public void replyAll(MailMessage message, ExchangeMessageInfo referencedMessage)
	{
		sendSmartResponse(new ReplyAllToItemType(), message, referencedMessage, StringDecoder.decode(new byte[]{}));
	}

	public void forward(MailMessage message, ExchangeMessageInfo referencedMessage)
	{
		ForwardItemType forwardItem = new ForwardItemType();
		forwardItem.setSubject(message.getSubject());
		int i = 0;
		forwardItem.setToRecipients(new EmailAddressType[message.getTo().size()]);
		for (MailAddress address : message.getTo())
		{
			forwardItem.getToRecipients().add(toEmailAddressType(address));
			i++;
		}
		i = 0;
		forwardItem.setCcRecipients(new EmailAddressType[message.getCC().size()]);
		for (MailAddress address : message.getCC())
		{
			forwardItem.getCcRecipients().add(toEmailAddressType(address));
			i++;
		}
		i = 0;
		forwardItem.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
		for (MailAddress address : message.getBcc())
		{
			forwardItem.getBccRecipients().add(toEmailAddressType(address));
			i++;
		}

		forwardItem.setFrom(new SingleRecipientType());
		forwardItem.getFrom().setItem(toEmailAddressType(message.getFrom()));
		sendSmartResponse(forwardItem, message, referencedMessage, StringDecoder.decode(new byte[]{}));
	}

	public com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> getHeaders()
	{
		synchronized (this.customHeaders){
			com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> list = new com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>>();
			for (KeyValuePair<String, String> pair : this.customHeaders)
			{
				list.addItem(pair.Clone());
			}
			return list;
		}
	}

	public void addHeader(String name, String value) {

		synchronized (this.customHeaders){
			if (this.customHeaders.containsKey(name))
			{
				this.customHeaders.removeItemByKey(name);
			}
			this.customHeaders.addItem(name, value);
		}

	}

	public void removeHeader(String name)
	{
		synchronized (this.customHeaders){
			if (this.customHeaders.containsKey(name))
			{
				this.customHeaders.removeItemByKey(name);
			}
		}

	}

	public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public ExchangeDistributionList[] listDistributionLists()
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public MailAddressCollection expandDistributionList(MailAddress mailAddress)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public MapiMessage createCalendarSharingInvitationMessage(String recipient)
	{
		MessageBuilder messageBuilder = new MessageBuilder();
		FolderIdType folderIdType = (FolderIdType)toFolderId(getMailboxInfo().getCalendarUri());
		EmailAddressType addressType = resolveCurrentUserAddress();
		messageBuilder.setAddressType(recipient);
		messageBuilder.setSender(new MailAddress(addressType.getEmailAddress(), addressType.getName(), true));
		messageBuilder.setLegacyId(getInboxEntryId());
		messageBuilder.setSmtpAddress(convertEwsIdToEntryId(folderIdType.getId(), addressType.getEmailAddress()));
		return messageBuilder.toMapiMessage();
	}

	private EmailAddressType resolveCurrentUserAddress()
	{
		ResolveNamesType resolveNames = new ResolveNamesType();
		resolveNames.setReturnFullContactData(true);
		resolveNames.setUnresolvedEntry(((NetworkCredential)getCredentials()).getUserName());
		ResolveNamesResponseMessageType resolveNamesResponse = (ResolveNamesResponseMessageType)createServiceBinding().processMessage(resolveNames).getResponseMessages().getItems().get(0);
		if (resolveNamesResponse.getResponseClass() == ResponseClassType.ERROR)
		{
			throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.reflect.CastHelper.box(resolveNamesResponse.getResponseCode()), resolveNamesResponse.getMessageText()}));
		}
		if (resolveNamesResponse.getResolutionSet() == null || resolveNamesResponse.getResolutionSet().getResolution() == null || resolveNamesResponse.getResolutionSet().getResolution().size() < 1)
		{
			throw new ExchangeException("Empty response was received");
		}
		for (ResolutionType resolution : resolveNamesResponse.getResolutionSet().getResolution())
		{
			if (resolution.getMailbox() != null && resolution.getMailbox().getMailboxType() == MailboxTypeType.MAILBOX)
			{
				return resolution.getMailbox();
			}
		}
		throw new ExchangeException("Empty response was received");
	}

	private String getInboxEntryId()
	{
		GetFolderType getFolder = new GetFolderType();
		DistinguishedFolderIdType distinguishedId = new DistinguishedFolderIdType();
		distinguishedId.setId(DistinguishedFolderIdNameType.INBOX);
		getFolder.setFolderIds(new BaseFolderIdType[]{distinguishedId});
		getFolder.setFolderShape(new FolderResponseShapeType());
		getFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
		PathToExtendedFieldType pathToTag = new PathToExtendedFieldType();
		pathToTag.setPropertyTag(StringDecoder.decode(new byte[]{}));
		pathToTag.setPropertyType(MapiPropertyTypeType.BINARY);
		getFolder.getFolderShape().setAdditionalProperties(new BasePathToElementType[]{pathToTag});
		FolderInfoResponseMessageType getFolderResponse = (FolderInfoResponseMessageType)createServiceBinding().processMessage(getFolder).getResponseMessages().getItems().get(0);
		if (getFolderResponse.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.reflect.CastHelper.box(getFolderResponse.getResponseCode()), getFolderResponse.getMessageText()}));
		}
		ExtendedPropertyType property = (ExtendedPropertyType)getFolderResponse.getFolders().get(0).getExtendedProperty().get(0);
		String value = property.getItem().toString();
		// Binary property value as a hex string without separators
		return StringUtils.replace(BitConverter.toString(ContentHelper.fromBase64String(value)), "-", "");
	}

	private String convertEwsIdToEntryId(String id, String principal)
	{
		ConvertIdType convertId = new ConvertIdType();
		convertId.setSourceIds(new AlternateIdBaseType[1]);
		AlternateIdType alternateId = new AlternateIdType();
		alternateId.setFormat(IdFormatType.EWS_ID);
		alternateId.setId(id);
		alternateId.setMailbox(principal);
		convertId.getSourceIds().add(alternateId);
		convertId.setDestinationFormat(IdFormatType.HEX_ENTRY_ID);
		ConvertIdResponseMessageType convertResponse = (ConvertIdResponseMessageType)createServiceBinding().processMessage(convertId).getResponseMessages().getItems().get(0);
		if (convertResponse.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.reflect.CastHelper.box(convertResponse.getResponseCode()), convertResponse.getMessageText()}));
		}
		return ((AlternateIdType)convertResponse.getAlternateId()).getId();
	}
}
