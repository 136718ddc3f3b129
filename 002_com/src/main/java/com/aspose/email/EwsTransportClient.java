package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.List;

/**
 * The layer of the Exchange Web Services client between the message fetcher and the item clients:
 * the SOAP binding, the conversions between item/folder URIs and their EWS ids, and contact creation.
 */
abstract class EwsTransportClient extends EwsMessageFetcher {
	EwsTransportClient(String url, ICredentials credentials, WebProxy proxy) {
		super(url, credentials, proxy);
	}

	/**
	 * Gets the SOAP binding set up with the client's current settings.
	 */
	SoapMessageProcessor getSoapProcessor() {
		return createServiceBinding();
	}

	// the item clients reach the same binding under these names
	SoapMessageProcessor getService() {
		return getSoapProcessor();
	}

	SoapMessageProcessor getServiceBinding() {
		return getSoapProcessor();
	}

	SoapMessageProcessor getBinding() {
		return getSoapProcessor();
	}

	SoapMessageProcessor getMessageProcessor() {
		return getSoapProcessor();
	}

	SoapMessageProcessor getServiceClient() {
		return getSoapProcessor();
	}

	SoapMessageProcessor getProcessor() {
		return getSoapProcessor();
	}

	ServerVersionInfo getServerVersionInfo() {
		return getServerVersion2();
	}

	/**
	 * Formats the EWS item id as the item URI the client hands out.
	 */
	String toItemUri(ItemIdType id) {
		return formatItemId(id);
	}

	String getItemUri(ItemIdType id) {
		return formatItemId(id);
	}

	/**
	 * Parses an item URI into its EWS item id.
	 */
	ItemIdType toItemId(String itemUri) {
		return parseItemIdOrThrow(itemUri);
	}

	ItemIdType toBaseItemId(String itemUri) {
		return parseItemIdOrThrow(itemUri);
	}

	ItemIdType toItemIdType(String itemUri) {
		return parseItemIdOrThrow(itemUri);
	}

	/**
	 * Parses a folder URI (or a distinguished folder name) into its EWS folder id.
	 */
	BaseFolderIdType getFolderId(String folderUri) {
		return toFolderId(folderUri);
	}

	BaseFolderIdType toBaseFolderId(String folderUri) {
		return toFolderId(folderUri);
	}

	BaseFolderIdType toFolderIdType(String folderUri) {
		return toFolderId(folderUri);
	}

	BaseFolderIdType toBaseFolderIdType(String folderUri) {
		return toFolderId(folderUri);
	}

	BaseFolderIdType createFolderIdType(String folderUri) {
		return toFolderId(folderUri);
	}

	ItemType toItem(MailMessage message, boolean keepAllMime) {
		return toItemType(message, keepAllMime);
	}

	RestrictionType toRestriction(MailQuery query) {
		return buildRestriction(query);
	}

	PermissionType toPermission(ExchangeFolderPermission permission) {
		return toPermissionType(permission);
	}

	PathToUnindexedFieldType toFieldPath(UnindexedFieldURIType field) {
		return createFieldPath(field);
	}

	PathToUnindexedFieldType toPathElement(UnindexedFieldURIType field) {
		return createFieldPath(field);
	}

	ExchangeFolderInfo toFolderInfo(BaseFolderType folder) {
		return toExchangeFolderInfo(folder);
	}

	String toFolderUri(FolderIdType folder) {
		return formatFolderId(folder);
	}

	MailMessageCollection toMailMessages(ItemType[] items, Iterable<PropertyDescriptor> properties) {
		return getMessages(items, properties);
	}

	BasePathToElementType[] buildAdditionalProperties(Iterable<PropertyDescriptor> properties, Iterable<BasePathToElementType> paths) {
		return toPathElements(properties, paths);
	}

	BasePathToElementType[] toAdditionalProperties(Iterable<PropertyDescriptor> properties, Iterable<BasePathToElementType> paths) {
		return toPathElements(properties, paths);
	}

	BasePathToElementType[] mergeAdditionalProperties(PropertyDescriptor[] properties, Iterable<BasePathToElementType> paths, int unused) {
		return toPathElements(Array.toGenericList(properties), paths);
	}

	Iterable<BasePathToElementType> toPathList(NonEmptyArrayOfPathsToElementType paths) {
		return getPathElements(paths);
	}

	/**
	 * Gets the properties named by the extended field paths of a response shape.
	 */
	PropertyDescriptor[] toPropertyDescriptors(NonEmptyArrayOfPathsToElementType paths) {
		List<PropertyDescriptor> result = new List<PropertyDescriptor>();
		for (BasePathToElementType path : getPathElements(paths)) {
			if (path instanceof PathToExtendedFieldType) {
				result.addItem(toPropertyDescriptor((PathToExtendedFieldType) path));
			}
		}
		return result.toArray(new PropertyDescriptor[0]);
	}

	/**
	 * Lists the mailboxes whose names match the search text, as the server resolves the text.
	 */
	public MapiContactCollection listMailboxes(String searchText) {
		ResolveNamesType request = new ResolveNamesType();
		request.setReturnFullContactData(true);
		request.setUnresolvedEntry(searchText == null ? "" : searchText);
		MapiContactCollection contacts = new MapiContactCollection();
		for (ResponseMessageType message : getSoapProcessor().processMessage(request).getResponseMessages().getItems()) {
			ResolveNamesResponseMessageType response = (ResolveNamesResponseMessageType) message;
			if (response.getResponseClass() == ResponseClassType.ERROR) {
				throw new ExchangeException("Operation failed. Response code: {0}, Message text: {1}",
						String.valueOf(response.getResponseCode()), response.getMessageText());
			}
			if (response.getResolutionSet() == null || response.getResolutionSet().getResolution() == null) {
				continue;
			}
			for (ResolutionType resolution : response.getResolutionSet().getResolution()) {
				if (resolution.getMailbox() == null) {
					continue;
				}
				MapiContact contact = new MapiContact();
				contact.getNameInfo().setDisplayName(resolution.getMailbox().getName());
				contact.getElectronicAddresses().setEmail1(
						MapiContactElectronicAddress.to_MapiContactElectronicAddress(resolution.getMailbox().getEmailAddress()));
				contacts.add(contact);
			}
		}
		return contacts;
	}

	/**
	 * Tells whether the property is sent as an item field rather than as an extended property,
	 * so it is left out when extended properties are compared.
	 */
	boolean isExcludedPidTag(PidTagPropertyDescriptor descriptor) {
		return PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_CLASS)
				|| PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TAG_SUBJECT)
				|| PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY)
				|| PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY_HTML);
	}

	boolean isIgnoredTag(PidTagPropertyDescriptor descriptor) {
		return isExcludedPidTag(descriptor);
	}

	/**
	 * Creates the contact in the given folder (the mailbox Contacts folder when none is given).
	 *
	 * @return the URI of the new contact.
	 */
	String createContact(String folderUri, MapiContact contact) {
		if (contact == null) {
			throw new AsposeArgumentNullException("contact");
		}

		if (StringUtils.isNullOrEmpty(folderUri)) {
			folderUri = getMailboxInfo().getContactsUri();
		}

		CreateItemType request = new CreateItemType();
		request.setItems(new NonEmptyArrayOfAllItemsType());
		request.getItems().getItems().add(new ContactConverter(contact).buildItem());
		request.setSavedItemFolderId(new TargetFolderIdType());
		request.getSavedItemFolderId().setItem(toFolderId(folderUri));
		CreateItemResponseType createResponse = getSoapProcessor().createItem(request);
		ItemInfoResponseMessageType responseMessage = ((createResponse.getResponseMessages().getItems() != null)
				&& (createResponse.getResponseMessages().getItems().size() > 0)) ?
				(ItemInfoResponseMessageType) createResponse.getResponseMessages().getItems().get(0) :
				null;

		if (responseMessage == null) {
			throw new ExchangeException("Creation failed. Response code: {0}, Message text: {1}");
		}

		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException("Creation failed. Response code: {0}, Message text: {1}",
					String.valueOf(responseMessage.getResponseCode()), responseMessage.getMessageText());
		}

		String uri = toItemUri(responseMessage.getItems().getItems()[0].getItemId());
		contact.setProperty(KnownPropertyList.OBJECT_URI, uri);
		return uri;
	}
}
