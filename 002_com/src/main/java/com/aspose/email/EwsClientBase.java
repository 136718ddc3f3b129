/*
 * Implements Exchange Web Services operations shared by an abstract mail client. Each public
 * method checks its arguments and often rejects servers that report a version below 14.1. It then
 * builds a JAXB request object, sends it through a service binding, service client or message
 * processor, and turns a non-success response class into an ExchangeException carrying the
 * response code and text. Paired converters map between the library's model types (inbox rules,
 * user configurations, mail tips, conversations, tracking reports, distribution lists) and the
 * generated schema types, with -1 standing for an unset enumeration value. Folder references
 * travel as strings that parseFolderId reads and formatFolderId writes, and FieldCriteria feeds
 * the search-expression builders.
 */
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlaggedForActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfRequestAttachmentIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicatesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SensitivityChoicesType;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleActionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateDateRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateSizeRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetRuleOperationType;
import com.aspose.email.internal.util.BytePrimitiveParser;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationErrorType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleValidationErrorType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectTypesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;
import com.aspose.email.system.Enum;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.DictionaryEntry;
import com.aspose.email.internal.util.BoolParser;
import com.aspose.email.internal.util.NumberUtil;
import com.aspose.email.internal.util.UInt64Parser;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindMessageTrackingSearchResultType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportTemplateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecipientTrackingEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfApplyConversationActionType;
import com.aspose.email.internal.reflect.Tripous;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlagStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfUploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OccurrenceItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurringMasterItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UploadItemType;
import javax.xml.bind.JAXBElement;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArrayOfServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectionFailureCauseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MembersListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfTimeZoneIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallStateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnifiedMessageServiceConfiguration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AppendToItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DictionaryURIType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToIndexedFieldType;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentComparisonType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentModeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainsExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsNotEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TwoOperandExpressionType;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Abstract client that the concrete EWS clients extend. It holds the mailbox, server, header and
 * impersonation state used while requests are built, and it implements IEWSClient operations on
 * top of the connection settings that the constructor passes to EwsClient.
 */
abstract class EwsClientBase extends EwsClient implements IEWSClient {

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
		/**
		 * Both setters are private and are called only from the constructor, so a pair keeps the
		 * message and item it was created with.
		 */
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

	/**
	 * Starts as an empty dictionary rather than null, so headers can be added without a null
	 * check; attemptCounts below gets no value here and stays null until something assigns it.
	 */
	protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();

	protected Dictionary<String, Integer> attemptCounts;

	/**
	 * Server version as reported or configured; the version checks in this class read
	 * getServerVersionInfo(), not this field directly.
	 */
	protected ServerVersionInfo serverVersion;
	private ExchangeImpersonationType impersonation;
	/**
	 * Shared JAXB object factories for the types schema and the messages schema. Factory wraps
	 * field paths through createFieldURI and createIndexedFieldURI, and Factory2 wraps service
	 * configuration names, producing the JAXBElement values that the request lists expect.
	 */
	private static final ObjectFactory Factory = new ObjectFactory();
	private static final com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory Factory2 = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory();

	/**
	 * Mailbox passed to buildExtendedProperty when the MESSAGE_FLAGS property of an uploaded
	 * MapiMessage is built; the MailMessage batch path uses createExtendedProperty and does not
	 * read it.
	 */
	String defaultMailbox;

	/**
	 * Current calendar folder URI, used when no folder is specified
	 */
	String currentCalendarFolderUri;

	/**
	 * Picks the folder for calendar operations in order of precedence: the given URI, then
	 * currentCalendarFolderUri, then the distinguished Calendar folder. For example, a null
	 * argument with currentCalendarFolderUri unset gives a DistinguishedFolderIdType with id
	 * CALENDAR. Non-empty strings go through toFolderId, which throws AsposeArgumentException on a
	 * malformed entry instead of falling back to the next choice.
	 */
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
				// Fallback when neither string is set; unlike the ids parseFolderId can build, no
				// mailbox address is attached to it.
				DistinguishedFolderIdType tmp = new DistinguishedFolderIdType();
				tmp.setId(DistinguishedFolderIdNameType.CALENDAR);
				folder = tmp;
			}
		}

		return folder;
	}

	/**
	 * Lists the folder by its URI; a null parentFolder throws NullPointerException before any
	 * request is built.
	 */
	public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder)
	{
		return listSubFolders(parentFolder.getUri());
	}

	/**
	 * Identical to listMessagesByMaxNumberOfMessages: the count and traversal option 0 are handed
	 * to listMessagesByOption.
	 */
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

	/**
	 * The one-element array is the out parameter of the three-argument overload; the folder it may
	 * receive is discarded, so the caller gets only the boolean.
	 */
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
			// An empty id is rejected here before deleteItems runs; deleteItems itself only
			// rejects a null collection and leaves checking of each id to parseItemIdOrThrow.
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
		// Every id is parsed before anything is sent, so a single malformed id throws from
		// parseItemIdOrThrow and no deletion request goes out. Duplicate ids are kept as given.
		for (String itemUri : itemUris) {
			itemIds.addItem(parseItemIdOrThrow(itemUri));
		}

		// validate
		if (itemIds.size() == 0) {
			// An empty collection returns without creating a binding or sending a request, and the
			// options are not even looked at.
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
			// Option type 1 moves the items to Deleted Items; types 0 and 2 both hard-delete; any
			// other value throws AsposeArgumentOutOfRangeException before the request is sent.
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
		// Only CalendarDeletionOptions carry a notification mode; plain DeletionOptions leave
		// SendMeetingCancellations unset. Mode 3 sends to all and saves a copy, 1 sends to none, 2
		// sends only to all, 0 leaves the field unset, and any other value throws before the
		// request goes out.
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
			// The response messages are walked in order and the first non-success one throws with
			// its code and text; messages after it are not examined.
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
		// Targets the inbox URI from getMailboxInfo() and returns the single id produced by the
		// folder overload.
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
		// The single message takes the batch path and element 0 of the result is its id; a
		// rejected upload throws inside appendMessages before the index is read.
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
		// Changes the caller's message in place: markAsSent true clears the draft flag and false
		// sets it, and appendMessages then writes MESSAGE_FLAGS 4 or 8 from that flag.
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
		// The varargs array is wrapped as a list and uploaded to the inbox URI.
		return appendMessages(getMailboxInfo().getInboxUri(), Array.toGenericList(messages));
	}

	public String[] appendMessages(Iterable<MailMessage> messages) {
		// Iterable form of the inbox upload; the iterable is read once by the folder overload.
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
		// Wraps the varargs array as a list for the Iterable overload.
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
			// The folder is checked before the messages; an empty folder string throws, while an
			// empty message collection passes this check.
			throw new AsposeArgumentException("Parameter '{0}' is not specified",
					zblv.a(new byte[]{}));
		}

		if (messages == null) {
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		// declare items buffer
		com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
		// m_buffer holds the messages of the batch being built and items their converted ItemType
		// forms; both lists are emptied after each request is answered.
		com.aspose.email.system.collections.generic.List<MailMessage> m_buffer = new com.aspose.email.system.collections.generic.List<MailMessage>();

		// populate list of messages
		com.aspose.email.system.collections.generic.List<MailMessage> messageList = new com.aspose.email.system.collections.generic.List<MailMessage>();
		// The iterable is copied into a list so its size is known, which the last-batch test
		// needs. With no messages the loop never runs and an empty array is returned without any
		// request.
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
					// A null list from toItem is replaced by an empty one so that addAll on the
					// next lines has something to copy.
					if (extendedProperties == null) {
						extendedProperties = new java.util.ArrayList<ExtendedPropertyType>();
					}

					// create list of extended properties
					com.aspose.email.system.collections.generic.List<ExtendedPropertyType> ext_property_list = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
					ext_property_list.addAll(extendedProperties);

					// set properties
					long messageFlags = m.isDraft() ? 8L : 4L;

					// MESSAGE_FLAGS is 8 for a draft and 4 otherwise, written as a decimal string,
					// for example "8".
					ext_property_list.addItem(createExtendedProperty(
							KnownPropertyList.MESSAGE_FLAGS, Int64Parser.toString(messageFlags)));

					{
						// The delivery time is the message date unless it equals
						// DateTime.MinValue, in which case the current time is used; either value
						// is converted to UTC before formatting.
						DateTime deliveryTime = DateTime.op_Inequality(m.getDateTimeValue(),
								DateTime.MinValue) ? m.getDateTimeValue()
								: DateTime.getNow();
						ext_property_list
								.addItem(createExtendedProperty(
										KnownPropertyList.MESSAGE_DELIVERY_TIME, deliveryTime
												.toUniversalTime().toString(
														zblv.a(new byte[]{}))));
					}

					// Get messages properties
					for (PropertyDescriptor pd : m.getPropertyValues().getKeys()) {
						// Reserved properties (message class, subject, body, HTML body) are
						// skipped so that only the remaining message properties become extended
						// properties; MESSAGE_FLAGS and the delivery time added above are not
						// passed through this filter.
						if (isReservedProperty(pd))
							continue;

						if (pd != null) {
							ext_property_list
									.addItem(createExtendedProperty(pd, m.getPropertyValues().get_Item(pd)));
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
				// Errors from all messages of one batch are gathered into a single text and thrown
				// together after the loop. Because batches are sent one after another, a failure
				// in a later batch throws after earlier batches were already created on the
				// server.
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
						// A success message contributes the id of the first item it carries.
						insertedMessageIds.addItem(rm.getItems().getItems()[0].getItemId().getId());
					}
				}

				// check if there are some errors
				if (errors.getLength() > 0) {
					// StringUtils.trim removes the whitespace around the gathered error text
					// before it becomes the exception message.
					throw new ExchangeException(StringUtils.trim(errors.toString()));
				}

				// clear buffer
				m_buffer.clear();
				// Emptying both lists starts the next batch fresh; without it every later request
				// would resend the messages of earlier batches.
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
		// Uploads to the inbox with markAsSent false, so the message is stored as a draft with
		// MESSAGE_FLAGS 8.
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
		// Inbox upload with the caller's choice of sent or draft state.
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
			// The folder is validated before the MAPI message, and neither check sends anything.
			throw new AsposeArgumentException("Parameter '{0}' is not specified",
					zblv.a(new byte[]{}));
		}

		if (mapiMessage == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		MailMessage m = null;

		MailConversionOptions options = new MailConversionOptions();
		// The MAPI message is converted with default MailConversionOptions to build the base item
		// and to read its draft state and date; its MAPI properties are copied onto the item
		// afterwards.
		m = mapiMessage.toMailMessage(options);
		// True when the converted draft state disagrees with the request. With markAsSent true and
		// isDraft true the test is false != true, so the flag must change; with markAsSent true
		// and isDraft false it is true != true, so nothing changes.
		boolean shouldChangeDraft = !m.isDraft() != markAsSent;

		// Checking if shouldChangeDraft is true and save msg data in new instance
		if (shouldChangeDraft) {
			// m is replaced by a deep clone before the flag is changed, so the change is not made
			// on the instance returned by toMailMessage.
			m = m.deepClone();
			m.isDraft(!markAsSent);
		}

		// The item is built from the possibly cloned message, so its draft state already matches
		// markAsSent.
		ItemType item = toItem(m, false);

		// copy MAPI properties into item
		MessageConverter.copyMapiProperties(mapiMessage, null, item, new MapiPropertyFilter() {

					@Override
					public boolean isExcluded(PropertyDescriptor descriptor) {
						// The filter reuses isReservedProperty, so subject, body, HTML body and
						// message class are excluded from the MAPI copy just as in the MailMessage
						// batch path.
						return isReservedProperty(descriptor);
					}

					@Override
					public String getDelegateId() {
						return zblv.a(new byte[]{});
					}
				});

		// Here the flag follows markAsSent directly: sent gives 4 and unsent gives 8, the same
		// numbers the batch path derives from the draft state.
		long messageFlags = markAsSent ? 4L : 8L;

		// Get Message Flags properties
		item.getExtendedProperty().add(buildExtendedProperty(KnownPropertyList.MESSAGE_FLAGS,
				Int64Parser.toString(messageFlags), defaultMailbox));

		{
			// Same delivery-time rule as the batch path: DateTime.MinValue falls back to the
			// current time, and the value is converted to UTC before formatting.
			DateTime deliveryTime = DateTime.op_Inequality(m.getDateTimeValue(), DateTime.MinValue) ? m
					.getDateTimeValue() : DateTime.getNow();
			item.getExtendedProperty().add(createExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME,
					deliveryTime.toUniversalTime().toString(zblv.a(new byte[]{}))));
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
			// The request holds one item, so only the first response message is checked; on
			// success the first item id of that message is returned.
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
		// True for MESSAGE_CLASS, TAG_SUBJECT, BODY and BODY_HTML, compared with
		// PropertyDescriptor.op_Equality; both upload paths use it to keep these four out of the
		// extended properties.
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
		// SAVE_ONLY stores the created items in the target folder without sending them.
		request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

		// create saved item folder id
		request.setSavedItemFolderId(new TargetFolderIdType());

		// set folder uri
		request.getSavedItemFolderId().setItem(toFolderId(folderUri));

		// create items
		request.setItems(new NonEmptyArrayOfAllItemsType());

		return request;
	}

	/**
	 * Out-parameter form of toFolderId: folderId[0] receives the parsed id, or null when parsing
	 * fails. Only AsposeArgumentException is turned into false; other exceptions still propagate,
	 * and the caller must pass an array of length at least 1.
	 */
	protected boolean tryResolveFolder(String folderUri, BaseFolderIdType[] folderId) {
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
		// Parses without a mailbox address, so distinguished folder ids built here carry no
		// mailbox.
		return parseFolderId((String) null, entry);
	}

	/**
	 * Accepts three forms once all spaces are removed. An entry equal, in lower case, to one
	 * decoded name maps to MSGFOLDERROOT; a defined distinguished folder name maps to that folder,
	 * case-insensitively; anything else must use the encoded "<id length>:<id><change key>" form.
	 * For the first two forms a non-blank mailboxAddress becomes the folder's mailbox.
	 */
	protected BaseFolderIdType parseFolderId(String mailboxAddress, String entry)
	{
		// Check entry for null or empty value
		if (StringUtils.isNullOrEmpty(entry))
			throw new AsposeArgumentException(zblv.a(new byte[]{}));

		// Remove all spaces from the entry
		entry = StringUtils.replace(entry, " ", "");

		// The root test runs before the distinguished-name lookup, so that one name is handled
		// here even if it were also a defined distinguished name.
		if (StringUtils.areEqual(StringUtils.toLowerInvariant(entry),
				zblv.a(new byte[]{})))
		{
			DistinguishedFolderIdType distinguishedFolderId = new DistinguishedFolderIdType();
			distinguishedFolderId.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);

			// If mailbox address is specified, we need to add address to emailAddress property.
			if (mailboxAddress == null) {
				// Null is turned into an empty string so that the trim test treats null and blank
				// addresses alike: neither attaches a mailbox.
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
			// Both the isDefined test and fromValue use the lower-cased entry, so the letter case
			// of the caller's name does not matter.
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
				// No colon means the entry is neither a known name nor an encoded id, so it is
				// rejected.
				throw new AsposeArgumentException(zblv.a(new byte[]{}));
			}
			boolean invalidLength;
			int idLength;
			{
				int[] tmp = { 0 };
				// The text before the first colon must parse as an Int32; an entry like "abc:xyz"
				// fails here and throws.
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

			// The id was read from just after the colon and the change key from separatorIndex + 1
			// + idLength onward. For "5:abcdeXYZ", separatorIndex is 1 and idLength 5, so the id
			// starts at index 2 and the change key starts at index 7, giving "XYZ".
			return folderId;
		}
	}

	/**
	 * Helper method for getting Folder URI from folder
	 */
	protected String formatFolderId(FolderIdType folder)
	{
		// Writes the id length, the id and the change key into one string, the encoded form
		// parseFolderId reads back; a null folder or an empty id gives null instead of a string.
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
			// Name and permissions are checked before any request, with an empty name and a null
			// permission collection raising different exception types.
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		if (permissions == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		// declare distinguished folder id
		DistinguishedFolderIdType distFolderID = new DistinguishedFolderIdType();
		// The parent is the distinguished public folders root, and null as the last
		// createFolderCore argument leaves the folder class unset.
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
		// Same parent as the two-argument overload; folderTypeToFolderClass turns the numeric
		// folder type into the class string given to createFolderCore.
		distFolderID.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);

		// create a folder core of the specified distinguished folder
		return createFolderCore(distFolderID, name, permissions, folderTypeToFolderClass(folderType));
	}

    /**
     * Creates a new ws binding
     * 
     * @param url Url of a web service
     * @param credentials Credentials to authenticate a user
     * @param proxy Http proxy
     */
    public EwsClientBase(String url, ICredentials credentials, WebProxy proxy, boolean validateCertificate, String userAgent, ServerVersionInfo versionInfo, ProviderHolder providerHolder)
    {
        // All connection settings go to EwsClient; the constructor body assigns nothing, so of
        // this class's instance fields only customHeaders has a value when construction ends.
        super(url, credentials, proxy, validateCertificate, userAgent, versionInfo, providerHolder);
    }

    @Override
    protected void deleteAttachments(Iterable<RequestAttachmentIdType> attachmentIds)
    {
        // The id list is created before the loop, and the ids are copied in iteration order into
        // one request.
        DeleteAttachmentType deleteAttach = new DeleteAttachmentType();
        deleteAttach.setAttachmentIds(new NonEmptyArrayOfRequestAttachmentIdsType());
        for (RequestAttachmentIdType attachmentId : attachmentIds)
        {
            deleteAttach.getAttachmentIds().getAttachmentId().add(attachmentId);
        } //foreach

        // An iterable with no ids returns here without a request.
        if (deleteAttach.getAttachmentIds() == null || deleteAttach.getAttachmentIds().getAttachmentId().size() == 0)
        {
            return;
        }

        DeleteAttachmentResponseType resp = this.getService().invoke(deleteAttach);
        // Only the first response message is checked, even when several attachments are deleted in
        // one request.
        if (XmlDateConverter.getResponseMessage(resp, 0).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.toStringValue(XmlDateConverter.getResponseMessage(resp, 0).getResponseCode()), XmlDateConverter.getResponseMessage(resp, 0).getMessageText()}));
        } // if

    }

    @Override
    protected void addContactAttachments(ItemIdType id, Contact contact)
    {
        // Runs only when the contact has non-empty photo data or at least one attachment;
        // otherwise no CreateAttachment request is sent.
        if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0
            || contact.getAttachments() != null && contact.getAttachments().size() > 0)
        {
            com.aspose.email.system.collections.generic.List<AttachmentType> list = new com.aspose.email.system.collections.generic.List<AttachmentType>();

            if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
            {
                String filename = StringDecoder.decode(new byte[]{});
                // The photo file name is a base name plus an extension chosen by image format 0 to
                // 4; any other format keeps the base name alone.
                switch (contact.getPhoto().getPhotoImageFormat())
                {
                    case 0:
                        filename = StringUtils.concat(filename, StringDecoder.decode(new byte[]{}));
                        break;
                    case 1:
                        filename = StringUtils.concat(filename, StringDecoder.decode(new byte[]{}));
                        break;
                    case 2:
                        filename = StringUtils.concat(filename, StringDecoder.decode(new byte[]{}));
                        break;
                    case 3:
                        filename = StringUtils.concat(filename, StringDecoder.decode(new byte[]{}));
                        break;
                    case 4:
                        filename = StringUtils.concat(filename, StringDecoder.decode(new byte[]{}));
                        break;
                }

                // The photo attachment is flagged as the contact photo, and its MIME type comes
                // from the same image format as its extension.
                FileAttachmentType attachment = new FileAttachmentType();
                attachment.setIsContactPhoto(true);
                attachment.setContent(contact.getPhoto().getData());
                attachment.setContentType(MapiContactPhoto.mimeTypeFromFormat(contact.getPhoto().getPhotoImageFormat()));
                attachment.setName(filename);

                list.addItem(attachment);
            }

            if (contact.getAttachments() != null && contact.getAttachments().size() > 0)
            {
                for (Attachment attch : contact.getAttachments())
                {
                    FileAttachmentType fileAttachment = new FileAttachmentType();
                    // Each attachment's stream must be a MemoryStream, because its content is
                    // taken with toArray after a cast; a stream of another type throws
                    // ClassCastException.
                    fileAttachment.setContent(((MemoryStream) attch.getStream()).toArray());
                    fileAttachment.setName(attch.getName());
                    fileAttachment.setContentType(attch.getContentType().getMediaType());
                    list.addItem(fileAttachment);
                }
            }

            // The photo, when present, comes first, followed by the contact's attachments in
            // collection order, and all of them go in one request under the contact's item id.
            AttachmentType[] attachments = new AttachmentType[list.size()];
            list.copyTo(attachments);

            CreateAttachmentType cat = new CreateAttachmentType();
            cat.setAttachments(attachments);
            cat.setParentItemId(id);

            CreateAttachmentResponseType resp = this.getService().invoke(cat);
            // The first response message decides success for the whole batch of attachments.
            if (((ResponseMessageType)resp.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.toStringValue(((ResponseMessageType)resp.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)resp.getResponseMessages().getItems().get(0)).getMessageText()}));
            }
        } // if
    }

    @Override
    public void emptyFolder(String uri, int options)
    {
        // An empty folder URI is rejected before the version check or any request.
        if (StringUtils.isNullOrEmpty(uri))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        } //if

        // Rejects servers whose reported version is below 14.1 when both parts are specified: 14.0
        // throws, while 14.1 and 15.0 pass, and a version with either part unspecified is let
        // through.
        if (this.getServerVersionInfo().getMajorVersionSpecified()
            && this.getServerVersionInfo().getMajorVersion() <= 14
            && (this.getServerVersionInfo().getMinorVersionSpecified() && this.getServerVersionInfo().getMinorVersion() < 1))
        {
            throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        } //if

        EmptyFolderType efrequest = new EmptyFolderType();
        efrequest.setFolderIds(new BaseFolderIdType[1]);
        efrequest.getFolderIds().add(toFolderId(uri));
        // Bit 1 of options asks for subfolders to be deleted and bit 2 for a hard delete. For
        // example, options 3 does both, while options 0 leaves DeleteSubFolders unset and moves
        // the contents to Deleted Items.
        boolean deleteChildren = (options & 1) > 0;
        if (deleteChildren)
        {
            efrequest.setDeleteSubFolders(deleteChildren);
        } //if

        efrequest.setDeleteType(((options & 2) > 0)
            ? DisposalType.HARD_DELETE
            : DisposalType.MOVE_TO_DELETED_ITEMS);
        EmptyFolderResponseType response = this.getService().invoke(efrequest);

        // A response without messages counts as success and the method returns quietly.
        if (response.getResponseMessages() == null ||
            response.getResponseMessages().getItems() == null ||
            response.getResponseMessages().getItems().size() <= 0)
        {
            return;
        } //if

        if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.toStringValue(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
        } //if

    }

    @Override
    public void deleteInboxRule(String ruleId, String mailboxName)
    {
        if (StringUtils.isNullOrEmpty(ruleId))
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        } //if

        // Inbox rule operations require Exchange 2010 SP1 or later.
        if ((this.getServerVersionInfo() != null && this.getServerVersionInfo().getMajorVersionSpecified()
            && this.getServerVersionInfo().getMajorVersion() <= 14
            && (this.getServerVersionInfo().getMinorVersionSpecified() && this.getServerVersionInfo().getMinorVersion() < 1)))
        {
            // A server that reports 14.0 lands here; the same test guards the other inbox rule
            // operations.
            throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        } //if

        UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
        // RemoveOutlookRuleBlob is set to true here just as in buildCreateRuleRequest and
        // buildUpdateRuleRequest.
        request.setRemoveOutlookRuleBlob(true);
        // With an empty mailbox name no MailboxSmtpAddress is sent, so the request names no
        // mailbox.
        if (!StringUtils.isNullOrEmpty(mailboxName))
        {
            request.setMailboxSmtpAddress(mailboxName);
        } //if

        request.setOperations(new RuleOperationType[1]);
        request.getOperations().add(new DeleteRuleOperationType());

        DeleteRuleOperationType op = (DeleteRuleOperationType)(request.getOperations().get(0));
        op.setRuleId(ruleId);
        // formatRuleErrors returns null when the server lists no rule operation errors, so only a
        // non-empty error report throws.
        String error = formatRuleErrors(this.getService().invoke(request));
        if (!StringUtils.isNullOrEmpty(error))
        {
            throw new ExchangeException(error);
        } //if

    }

    @Override
    public InboxRule[] getInboxRules(String mailboxName)
    {
        // Inbox rule operations require Exchange 2010 SP1 or later.
        if ((this.getServerVersionInfo() != null && this.getServerVersionInfo().getMajorVersionSpecified()
            && this.getServerVersionInfo().getMajorVersion() <= 14
            && (this.getServerVersionInfo().getMinorVersionSpecified() && this.getServerVersionInfo().getMinorVersion() < 1)))
        {
            // Same 14.1 floor as deleteInboxRule, checked before the request is built.
            throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        } //if

        GetInboxRulesRequestType request = new GetInboxRulesRequestType();
        if (!StringUtils.isNullOrEmpty(mailboxName))
        {
            request.setMailboxSmtpAddress(mailboxName);
        } //if

        GetInboxRulesResponseType response = this.getService().invoke(request);
        // GetInboxRules carries its response class on the response itself rather than in a list of
        // response messages.
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.toStringValue(response.getResponseCode()), response.getMessageText()}));
        } //if

        // A response without a rule list yields an empty array rather than null.
        if (response.getInboxRules() == null)
        {
            return new InboxRule[0];
        } //if

        // Rules keep the server's order, each converted through toInboxRule.
        InboxRule[] rules = new InboxRule[response.getInboxRules().size()];
        for (int i = 0; i < rules.length; i++)
        {
            rules[i] = this.toInboxRule(response.getInboxRules().get(i));
        } //for

        return rules;
    }

    /**
     * Converts a schema rule to an InboxRule. Actions, conditions and exceptions are converted
     * only when present, so absent parts keep InboxRule's defaults. InError and NotSupported count
     * as true only when their Specified flag is set and the value is true, while IsEnabled is
     * taken as returned.
     */
    InboxRule toInboxRule(RuleType rt)
    {
        if (rt == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        } //if

        InboxRule rule = new InboxRule();
        if (rt.getActions() != null)
        {
            rule.setActions(this.toRuleActions(rt.getActions()));
        } //if

        if (rt.getConditions() != null)
        {
            rule.setConditions(this.toRulePredicates(rt.getConditions()));
        } //if

        rule.setDisplayName(rt.getDisplayName());
        if (rt.getExceptions() != null)
        {
            rule.setExceptions(this.toRulePredicates(rt.getExceptions()));
        } //if

        rule.setEnabled(rt.isIsEnabled());
        rule.setInError(rt.isInErrorSpecified() && rt.isIsInError());
        rule.setNotSupported(rt.isNotSupportedSpecified() && rt.isIsNotSupported());
        rule.setPriority(rt.getPriority());
        rule.setRuleId(rt.getRuleId());
        return rule;
    }

    /**
     * Fills RulePredicates from the schema type: string lists are appended, absent enumerations
     * become -1, and most boolean conditions that are specified set one bit of a two-bit pair in
     * RulePredicateFlags, the lower bit for true and the upper one for false. SentToMe,
     * NotSentToMe and SentToOrCcMe set a single bit, and only when true.
     */
    RulePredicates toRulePredicates(RulePredicatesType type)
    {
        if (type == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        } //if

        RulePredicates pred = new RulePredicates();
        if (type.getCategories() != null)
        {
            // The null test is made on the list getter, and the matching getter ending in A
            // supplies the items handed to addRange.
            pred.getCategories().addRange(type.getCategoriesA());
        } //if

        if (type.getContainsBodyStrings() != null)
        {
            pred.containsBodyStrings().addRange(type.getContainsBodyStringsA());
        } //if

        if (type.getContainsHeaderStrings() != null)
        {
            pred.containsHeaderStrings().addRange(type.getContainsHeaderStringsA());
        } //if

        if (type.getContainsRecipientStrings() != null)
        {
            pred.containsRecipientStrings().addRange(type.getContainsRecipientStringsA());
        } //if

        if (type.getContainsSenderStrings() != null)
        {
            pred.containsSenderStrings().addRange(type.getContainsSenderStringsA());
        } //if

        if (type.getContainsSubjectOrBodyStrings() != null)
        {
            pred.containsSubjectOrBodyStrings().addRange(type.getContainsSubjectOrBodyStringsA());
        } //if

        if (type.getContainsSubjectStrings() != null)
        {
            pred.containsSubjectStrings().addRange(type.getContainsSubjectStringsA());
        } //if

        if (type.getFromConnectedAccounts() != null)
        {
            pred.getFromConnectedAccounts().addRange(type.getFromConnectedAccountsA());
        } //if

        if (type.getItemClasses() != null)
        {
            pred.getItemClasses().addRange(type.getItemClassesA());
        } //if

        if (type.getMessageClassifications() != null)
        {
            pred.getMessageClassifications().addRange(type.getMessageClassificationsA());
        } //if

        // -1 marks an absent FlaggedForAction; toRulePredicatesType skips -1 when converting back.
        pred.setFlaggedForAction((type.getFlaggedForAction() != null) ? this.convertFlaggedForAction(type.getFlaggedForAction()) : -1);
        if (type.getFromAddresses() != null)
        {
            for (EmailAddressType addr : type.getFromAddresses().getAddress())
            {
                // Each address keeps its email and display name, built with true as the third
                // MailAddress argument, as the action converters do.
                pred.getFromAddresses().addMailAddress(new MailAddress(addr.getEmailAddress(), addr.getName(), true));
            } //foreach
        } //if

        if (type.getSentToAddresses() != null)
        {
            for (EmailAddressType addr : type.getSentToAddresses().getAddress())
            {
                pred.getSentToAddresses().addMailAddress(new MailAddress(addr.getEmailAddress(), addr.getName(), true));
            } //foreach
        } //if

        // Importance and sensitivity follow the same -1 rule, mapped with convertImportance and
        // convertSensitivity.
        pred.setImportance((type.getImportance() != null) ? this.convertImportance(type.getImportance()) : -1);
        pred.setSensitivity((type.getSensitivity() != null) ? this.convertSensitivity(type.getSensitivity()) : -1);
        if (type.getWithinDateRange() != null)
        {
            pred.setWithinDateRange(this.toDateRange(type.getWithinDateRange()));
        } //if

        if (type.getWithinSizeRange() != null)
        {
            pred.setWithinSizeRange(this.toSizeRange(type.getWithinSizeRange()));
        } //if

        if (type.isApprovalRequestSpecified())
        {
            // Flags accumulate by OR onto the current value. Starting from 0, IsApprovalRequest
            // false and HasAttachments true give 2 | 65536 = 65538.
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isIsApprovalRequest() ? 1 : 2));
        } //if

        if (type.isAutomaticForwardSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isIsAutomaticForward() ? 4 : 8));
        } //if

        if (type.isAutomaticReplySpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isIsAutomaticReply() ? 16 : 32));
        } //if

        if (type.isEncryptedSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isIsEncrypted() ? 64 : 128));
        } //if

        if (type.hasAttachmentsSpecified())
        {
            // HasAttachments uses 65536 for true and 131072 for false, the 0x30000 pair that
            // toRulePredicatesType reads back.
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isHasAttachments() ? 65536 : 131072));
        } //if

        if (type.isMeetingRequestSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isIsMeetingRequest() ? 256 : 512));
        } //if

        if (type.isMeetingResponseSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isIsMeetingResponse() ? 1024 : 2048));
        } //if

        if (type.isNDRSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isIsNDR() ? 4096 : 8192));
        } //if

        // Only a true NotSentToMe sets a bit, 33554432 (0x2000000); a false one leaves the flags
        // unchanged, unlike the paired conditions above.
        if (type.getNotSentToMeSpecified() && type.isNotSentToMe())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | 33554432);
        } //if

        if (type.isPermissionControlledSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isIsPermissionControlled() ? 16384 : 32768));
        } //if

        if (type.isReadReceiptSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isIsReadReceipt() ? 262144 : 524288));
        } //if

        // SentCcMe uses 67108864 for true and 134217728 for false, the 0xC000000 pair.
        if (type.getSentCcMeSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isSentCcMe() ? 67108864 : 134217728));
        } //if

        if (type.getSentOnlyToMeSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isSentOnlyToMe() ? 268435456 : 536870912));
        } //if

        // SentToMe true sets 16777216 (0x1000000), the partner of NotSentToMe's bit within the
        // 0x3000000 pair.
        if (type.getSentToMeSpecified() && type.isSentToMe())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | 16777216);
        } //if

        // SentToOrCcMe true sets the single bit 1073741824 (0x40000000); false sets nothing, so it
        // cannot be read back as false.
        if (type.getSentToOrCcMeSpecified() && type.isSentToOrCcMe())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | 1073741824);
        } //if

        if (type.isSignedSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isIsSigned() ? 1048576 : 2097152));
        } //if

        if (type.isVoicemailSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isIsVoicemail() ? 4194304 : 8388608));
        } //if

        return pred;
    }

    /**
     * Maps the schema enumeration to the library's numbers. FORWARD is 5 and FYI is 4, and
     * toFlaggedForActionType uses the same numbers in the other direction.
     */
    int convertFlaggedForAction(FlaggedForActionType type)
    {
        switch (type)
        {
            case ANY:
                return 0;
            case CALL:
                return 1;
            case DO_NOT_FORWARD:
                return 2;
            case FOLLOW_UP:
                return 3;
            // FORWARD and FYI appear in alphabetical order in this switch, but their numbers are 5
            // and 4.
            case FORWARD:
                return 5;
            case FYI:
                return 4;
            case NO_RESPONSE_NECESSARY:
                return 6;
            case READ:
                return 7;
            case REPLY:
                return 8;
            case REPLY_TO_ALL:
                return 9;
            case REVIEW:
                return 10;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        } //switch
    }

    /**
     * LOW 0, NORMAL 1 and HIGH 2, the same numbers toImportanceChoicesType maps back.
     */
    int convertImportance(ImportanceChoicesType type)
    {
        switch (type)
        {
            case HIGH:
                return 2;
            case LOW:
                return 0;
            case NORMAL:
                return 1;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        } //switch
    }

    /**
     * NORMAL 0, PERSONAL 1, PRIVATE 2 and CONFIDENTIAL 3, mirrored by toSensitivityChoicesType.
     */
    int convertSensitivity(SensitivityChoicesType type)
    {
        switch (type)
        {
            case CONFIDENTIAL:
                return 3;
            case NORMAL:
                return 0;
            case PERSONAL:
                return 1;
            case PRIVATE:
                return 2;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        } //switch
    }

    /**
     * Each bound is copied only when its Specified flag is set, so an unspecified bound keeps
     * SizeRange's default value.
     */
    SizeRange toSizeRange(RulePredicateSizeRangeType sizeRangeType)
    {
        if (sizeRangeType == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        SizeRange sizeRange = new SizeRange();

        // convert maximum size
        if (sizeRangeType.getMaximumSizeSpecified())
        {
            sizeRange.setMaximumSize(sizeRangeType.getMaximumSize());
        }

        // convert minimum size
        if (sizeRangeType.getMinimumSizeSpecified())
        {
            sizeRange.setMinimumSize(sizeRangeType.getMinimumSize());
        }

        return sizeRange;
    }

    /**
     * Each date is copied only when its Specified flag is set, and then converted with
     * XmlDateConverter.fromXmlCalendar; unspecified dates keep DateRange's defaults.
     */
    DateRange toDateRange(RulePredicateDateRangeType dateRangeType)
    {
        if (dateRangeType == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        DateRange dateRange = new DateRange();

        // convert start date time
        if (dateRangeType.getStartDateTimeSpecified())
        {
            dateRange.setStartDate(XmlDateConverter.fromXmlCalendar(dateRangeType.getStartDateTime()));
        }

        // convert end date time
        if (dateRangeType.getEndDateTimeSpecified())
        {
            dateRange.setEndDate(XmlDateConverter.fromXmlCalendar(dateRangeType.getEndDateTime()));
        }

        return dateRange;
    }

	/**
	 * Reverse of toInboxRule. Null actions, conditions and exceptions and an empty display name
	 * are left out of the schema object, while the enabled state, priority and rule id are copied
	 * in every case. inboxRule must not be null, because its getters are called without a check.
	 */
	RuleType toRuleType(InboxRule inboxRule)
    {
        RuleType ruleType = new RuleType();

        // convert actions
        if (inboxRule.getActions() != null)
        {
            RuleActionsType ruleActionsType = convertRuleActions(inboxRule.getActions());
            ruleType.setActions(ruleActionsType);
        }

        // convert conditions
        if (inboxRule.getConditions() != null)
        {
            ruleType.setConditions(toRulePredicatesType(inboxRule.getConditions()));
        }

        // convert display name
        if (!StringUtils.isNullOrEmpty(inboxRule.getDisplayName()))
        {
        	ruleType.setDisplayName(inboxRule.getDisplayName());
        }

        // convert exceptions
        if (inboxRule.getExceptions() != null)
        {
            ruleType.setExceptions(toRulePredicatesType(inboxRule.getExceptions()));
        }

        // Enabled state and priority are written unconditionally, so false and 0 reach the server
        // as explicit values.
        ruleType.setIsEnabled(inboxRule.isEnabled());
        ruleType.setPriority(inboxRule.getPriority());
        ruleType.setRuleId(inboxRule.getRuleId());

        return ruleType;
    }

    /**
     * Each string collection becomes an ArrayOfStringsType only when it has at least one entry, so
     * empty collections produce no element. Enumeration values of -1, or values not defined in the
     * library enum, are left out. RulePredicateFlags is read back in the two-bit pairs written by
     * toRulePredicates.
     */
    RulePredicatesType toRulePredicatesType(RulePredicates rulePredicates)
    {
        RulePredicatesType rulePredicatesType = new RulePredicatesType();

        // convert categories
        if (rulePredicates.getCategories() != null && rulePredicates.getCategories().size() > 0)
        {
        	rulePredicatesType.setCategories(new ArrayOfStringsType());
            for (String category : rulePredicates.getCategories())
            {
            	rulePredicatesType.getCategories().getString().add(category);
            }
        }

        // convert contains body strings
        if (rulePredicates.containsBodyStrings() != null && rulePredicates.containsBodyStrings().size() > 0)
        {
        	rulePredicatesType.setContainsBodyStrings(new ArrayOfStringsType());
            for (String containsBodyString : rulePredicates.containsBodyStrings())
            {
            	rulePredicatesType.getContainsBodyStrings().getString().add(containsBodyString);
            }
        }

        // convert contains header strings
        if (rulePredicates.containsHeaderStrings() != null && rulePredicates.containsHeaderStrings().size() > 0)
        {
        	rulePredicatesType.setContainsHeaderStrings(new ArrayOfStringsType());
            for (String containsHeaderString : rulePredicates.containsHeaderStrings())
            {
            	rulePredicatesType.getContainsHeaderStrings().getString().add(containsHeaderString);
            }
        }

        // convert contains recipient strings
        if (rulePredicates.containsRecipientStrings() != null && rulePredicates.containsRecipientStrings().size() > 0)
        {
        	rulePredicatesType.setContainsRecipientStrings(new ArrayOfStringsType());
            for (String containsRecipientString : rulePredicates.containsRecipientStrings())
            {
            	rulePredicatesType.getContainsRecipientStrings().getString().add(containsRecipientString);
            }
        }

        // convert contains sender strings
        if (rulePredicates.containsSenderStrings() != null && rulePredicates.containsSenderStrings().size() > 0)
        {
        	rulePredicatesType.setContainsSenderStrings(new ArrayOfStringsType());
            for (String containsSenderString : rulePredicates.containsSenderStrings())
            {
            	rulePredicatesType.getContainsSenderStrings().getString().add(containsSenderString);
            }
        }

        // convert contains subject or body strings
        if (rulePredicates.containsSubjectOrBodyStrings() != null && rulePredicates.containsSubjectOrBodyStrings().size() > 0)
        {
        	rulePredicatesType.setContainsSubjectOrBodyStrings(new ArrayOfStringsType());
            for (String containsSubjectOrBodyString : rulePredicates.containsSubjectOrBodyStrings())
            {
            	rulePredicatesType.getContainsSubjectOrBodyStrings().getString().add(containsSubjectOrBodyString);
            }
        }

        // convert contains subject strings
        if (rulePredicates.containsSubjectStrings() != null && rulePredicates.containsSubjectStrings().size() > 0)
        {
        	rulePredicatesType.setContainsSubjectStrings(new ArrayOfStringsType());
            for (String v : rulePredicates.containsSubjectStrings())
            {
            	rulePredicatesType.getContainsSubjectStrings().getString().add(v);
            }
        }

        // convert flagged for action
        if (rulePredicates.getFlaggedForAction() != -1 &&
            com.aspose.email.system.Enum.isDefined(CastHelper.toType(FlaggedForAction.class),
                CastHelper.box(rulePredicates.getFlaggedForAction())))
        {
        	// The value must differ from -1 and be defined in FlaggedForAction; otherwise no
        	// FlaggedForAction element is written.
        	rulePredicatesType.setFlaggedForAction(toFlaggedForActionType(rulePredicates.getFlaggedForAction()));
        }

        // convert from addresses
        if (rulePredicates.getFromAddresses() != null && rulePredicates.getFromAddresses().size() > 0)
        {
        	rulePredicatesType.setFromAddresses(new ArrayOfEmailAddressesType());
            // Addresses are converted one by one through toEmailAddressType, indexing the
            // collection with get_Item.
            for (int index = 0; index < rulePredicates.getFromAddresses().size(); index++)
            {
            	rulePredicatesType.getFromAddresses().getAddress().add(toEmailAddressType(rulePredicates.getFromAddresses().get_Item(index)));
            }
        }

        // convert from connected accounts
        if (rulePredicates.getFromConnectedAccounts() != null && rulePredicates.getFromConnectedAccounts().size() > 0)
        {
        	rulePredicatesType.setFromConnectedAccounts(new ArrayOfStringsType());
            for (String fromConnectedAccount : rulePredicates.getFromConnectedAccounts())
            {
            	rulePredicatesType.getFromConnectedAccounts().getString().add(fromConnectedAccount);
            }
        }

        // convert importance
        if (rulePredicates.getImportance() != -1 &&
            com.aspose.email.system.Enum.isDefined(CastHelper.toType(ImportanceChoices.class),
                CastHelper.box(rulePredicates.getImportance())))
        {
        	rulePredicatesType.setImportance(toImportanceChoicesType(rulePredicates.getImportance()));
        }

        // convert RulePredicateFlags: each condition takes two bits, the pair is non-zero when
        // the condition is set and its lower bit holds the condition's value
        if ((rulePredicates.getRulePredicateFlags() & 0x30000) > 0)
        {
        	// For flags 0x20000 the pair test against 0x30000 is non-zero while the lower bit
        	// 0x10000 is clear, so HasAttachments is written as false; with neither bit set the
        	// element is omitted.
        	rulePredicatesType.setHasAttachments((rulePredicates.getRulePredicateFlags() & 0x10000) > 0);
        }

        // The approval pair sits in the lowest two bits: 1 writes true, 2 writes false.
        if ((rulePredicates.getRulePredicateFlags() & 3) > 0)
        {
        	rulePredicatesType.setIsApprovalRequest((rulePredicates.getRulePredicateFlags() & 1) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0xc) > 0)
        {
        	rulePredicatesType.setIsAutomaticForward((rulePredicates.getRulePredicateFlags() & 4) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0x30) > 0)
        {
        	rulePredicatesType.setIsAutomaticReply((rulePredicates.getRulePredicateFlags() & 0x10) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0xc0) > 0)
        {
        	rulePredicatesType.setIsEncrypted((rulePredicates.getRulePredicateFlags() & 0x40) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0x300) > 0)
        {
        	rulePredicatesType.setIsMeetingRequest((rulePredicates.getRulePredicateFlags() & 0x100) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0xc00) > 0)
        {
        	rulePredicatesType.setIsMeetingResponse((rulePredicates.getRulePredicateFlags() & 0x400) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0x3000) > 0)
        {
        	rulePredicatesType.setIsNDR((rulePredicates.getRulePredicateFlags() & 0x1000) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0xc000) > 0)
        {
        	rulePredicatesType.setIsPermissionControlled((rulePredicates.getRulePredicateFlags() & 0x4000) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0xc0000) > 0)
        {
        	rulePredicatesType.setIsReadReceipt((rulePredicates.getRulePredicateFlags() & 0x40000) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0x300000) > 0)
        {
        	rulePredicatesType.setIsSigned((rulePredicates.getRulePredicateFlags() & 0x100000) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0xc00000) > 0)
        {
        	rulePredicatesType.setIsVoicemail((rulePredicates.getRulePredicateFlags() & 0x400000) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0xc000000) > 0)
        {
        	rulePredicatesType.setSentCcMe((rulePredicates.getRulePredicateFlags() & 0x4000000) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0x30000000) > 0)
        {
        	rulePredicatesType.setSentOnlyToMe((rulePredicates.getRulePredicateFlags() & 0x10000000) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0x3000000) > 0)
        {
            // The SentToMe pair maps to two separate elements: the lower bit writes SentToMe true,
            // and the upper bit alone writes NotSentToMe true; neither element is ever written as
            // false.
            if ((rulePredicates.getRulePredicateFlags() & 0x1000000) > 0)
            {
            	rulePredicatesType.setSentToMe(true);
            }
            else
            {
            	rulePredicatesType.setNotSentToMe(true);
            }
        }

        // SentToOrCcMe is a single bit and is written only as true.
        if ((rulePredicates.getRulePredicateFlags() & 0x40000000) > 0)
        {
        	rulePredicatesType.setSentToOrCcMe(true);
        }

        // convert item classes
        if (rulePredicates.getItemClasses() != null && rulePredicates.getItemClasses().size() > 0)
        {
        	rulePredicatesType.setItemClasses(new ArrayOfStringsType());
            for (String itemClass : rulePredicates.getItemClasses())
            {
            	rulePredicatesType.getItemClasses().getString().add(itemClass);
            }
        }

        // convert message classifications
        if (rulePredicates.getMessageClassifications() != null && rulePredicates.getMessageClassifications().size() > 0)
        {
        	rulePredicatesType.setMessageClassifications(new ArrayOfStringsType());
            for (String messageClassification : rulePredicates.getMessageClassifications())
            {
            	rulePredicatesType.getMessageClassifications().getString().add(messageClassification);
            }
        }

        // convert sensitivity
        if (rulePredicates.getSensitivity() != -1 &&
            com.aspose.email.system.Enum.isDefined(CastHelper.toType(SensitivityChoices.class),
                CastHelper.box(rulePredicates.getSensitivity())))
        {
        	rulePredicatesType.setSensitivity(toSensitivityChoicesType(rulePredicates.getSensitivity()));
        }

        // convert sent to addresses
        if (rulePredicates.getSentToAddresses() != null && rulePredicates.getSentToAddresses().size() > 0)
        {
        	rulePredicatesType.setSentToAddresses(new ArrayOfEmailAddressesType());
            for (int index = 0; index < rulePredicates.getSentToAddresses().size(); index++)
            {
            	rulePredicatesType.getSentToAddresses().getAddress().add(toEmailAddressType(rulePredicates.getSentToAddresses().get_Item(index)));
            }
        }

        // convert within date range
        if (rulePredicates.getWithinDateRange() != null)
        {
        	// Date and size ranges are converted whenever present, even when neither bound is set,
        	// which gives an empty range element.
        	rulePredicatesType.setWithinDateRange(toRulePredicateDateRangeType(rulePredicates.getWithinDateRange()));
        }

        // convert within size range
        if (rulePredicates.getWithinSizeRange() != null)
        {
        	rulePredicatesType.setWithinSizeRange(toRulePredicateSizeRangeType(rulePredicates.getWithinSizeRange()));
        }

        return rulePredicatesType;
    }

    /**
     * Inverse of convertFlaggedForAction, 0 through 10; any other number throws
     * IllegalArgumentException, which the isDefined test in toRulePredicatesType is there to keep
     * away.
     */
    FlaggedForActionType toFlaggedForActionType(int flaggedForAction)
    {
        switch (flaggedForAction)
        {
            case 0:
                return FlaggedForActionType.ANY;
            case 1:
                return FlaggedForActionType.CALL;
            case 2:
                return FlaggedForActionType.DO_NOT_FORWARD;
            case 3:
                return FlaggedForActionType.FOLLOW_UP;
            case 4:
                return FlaggedForActionType.FYI;
            case 5:
                return FlaggedForActionType.FORWARD;
            case 6:
                return FlaggedForActionType.NO_RESPONSE_NECESSARY;
            case 7:
                return FlaggedForActionType.READ;
            case 8:
                return FlaggedForActionType.REPLY;
            case 9:
                return FlaggedForActionType.REPLY_TO_ALL;
            case 10:
                return FlaggedForActionType.REVIEW;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Inverse of convertImportance; numbers outside 0 to 2 throw.
     */
    ImportanceChoicesType toImportanceChoicesType(int importance)
    {
        switch (importance)
        {
            case 0:
                return ImportanceChoicesType.LOW;
            case 1:
                return ImportanceChoicesType.NORMAL;
            case 2:
                return ImportanceChoicesType.HIGH;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Inverse of convertSensitivity; numbers outside 0 to 3 throw.
     */
    SensitivityChoicesType toSensitivityChoicesType(int sensitivity)
    {
        switch (sensitivity)
        {
            case 0:
                return SensitivityChoicesType.NORMAL;
            case 1:
                return SensitivityChoicesType.PERSONAL;
            case 2:
                return SensitivityChoicesType.PRIVATE;
            case 3:
                return SensitivityChoicesType.CONFIDENTIAL;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * A bound of 0 or less counts as unset and is not written, so a range of 0 to 1000 sends only
     * the maximum size.
     */
    RulePredicateSizeRangeType toRulePredicateSizeRangeType(SizeRange sizeRange)
    {
        RulePredicateSizeRangeType rulePredicateSizeRangeType = new RulePredicateSizeRangeType();

        // convert maximum size
        if (sizeRange.getMaximumSize() > 0)
        {
            rulePredicateSizeRangeType.setMaximumSize(sizeRange.getMaximumSize());
        }

        // convert minimum size
        if (sizeRange.getMinimumSize() > 0)
        {
            rulePredicateSizeRangeType.setMinimumSize(sizeRange.getMinimumSize());
        }

        return rulePredicateSizeRangeType;
    }

    /**
     * DateTime.MinValue counts as an unset bound; a set bound is cloned and converted with
     * toXmlCalendarViaJava.
     */
    RulePredicateDateRangeType toRulePredicateDateRangeType(DateRange dateRange)
    {
        RulePredicateDateRangeType rulePredicateDateRangeType = new RulePredicateDateRangeType();

        // convert start date time
        if (DateTime.op_Inequality(dateRange.getStartDate(), DateTime.MinValue))
        {
        	rulePredicateDateRangeType.setStartDateTime(XmlDateConverter.toXmlCalendarViaJava(dateRange.getStartDate().Clone()));
        }

        // convert end date time
        if (DateTime.op_Inequality(dateRange.getEndDate(), DateTime.MinValue))
        {
        	rulePredicateDateRangeType.setEndDateTime(XmlDateConverter.toXmlCalendarViaJava(dateRange.getEndDate().Clone()));
        }

        return rulePredicateDateRangeType;
    }
	/**
	 * Converts schema actions to RuleActions. Booleans count as true only when specified and true,
	 * a missing importance becomes -1, and address lists keep each entry's email and display name.
	 */
	RuleActions toRuleActions(RuleActionsType ruleActionsType) {
    	if (ruleActionsType == null)
	        throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

    	RuleActions ruleActions = new RuleActions();
	
	    // convert assign categories
	    if (ruleActionsType.getAssignCategories() != null)
	    {
	    	ruleActions.getAssignCategories().addRange(ruleActionsType.getAssignCategoriesA());
	    }
	
	    // convert copy to folder
	    if (ruleActionsType.getCopyToFolder() != null)
	    {
	
	        // When both an explicit folder id and a distinguished id are present, the
	        // distinguished one is assigned second and wins; explicit ids go through toFolderUri,
	        // and distinguished ones are stored as their schema value string.
	        if (ruleActionsType.getCopyToFolder().getFolderId() != null)
	        {
	        	ruleActions.setCopyToFolder(toFolderUri(ruleActionsType.getCopyToFolder().getFolderId()));
	        }
	        
	        if (ruleActionsType.getCopyToFolder().getDistinguishedFolderId() != null)
	        {
	        	ruleActions.setCopyToFolder(ruleActionsType.getCopyToFolder().getDistinguishedFolderId().getId().value());
	        }
	    }
	
	    // convert delete
	    ruleActions.setDelete(ruleActionsType.getDeleteSpecified() && ruleActionsType.isDelete());
	
	    // convert forward as attachment to recipients
	    if (ruleActionsType.getForwardAsAttachmentToRecipients() != null)
	    {
	        for (EmailAddressType emailAddress : ruleActionsType.getForwardAsAttachmentToRecipients().getAddress())
	        {
	        	ruleActions.getForwardAsAttachmentToRecipients().addMailAddress(new MailAddress(emailAddress.getEmailAddress(), emailAddress.getName(), true));
	        }
	    }
	
	    // convert forward to recipients
	    if (ruleActionsType.getForwardToRecipients() != null)
	    {
	        for (EmailAddressType emailAddress : ruleActionsType.getForwardToRecipients().getAddress())
	        {
	        	ruleActions.getForwardToRecipients().addMailAddress(new MailAddress(emailAddress.getEmailAddress(), emailAddress.getName(), true));
	        }
	    }
	
	    // convert redirect to recipients
	    if (ruleActionsType.getRedirectToRecipients() != null)
	    {
	        for (EmailAddressType emailAddress : ruleActionsType.getRedirectToRecipients().getAddress())
	        {
	        	ruleActions.getRedirectToRecipients().addMailAddress(new MailAddress(emailAddress.getEmailAddress(), emailAddress.getName(), true));
	        }
	    }
	
	    // convert send sms alert to recipients
	    if (ruleActionsType.getSendSMSAlertToRecipients() != null)
	    {
	        for (EmailAddressType emailAddress : ruleActionsType.getSendSMSAlertToRecipients().getAddress())
	        {
	        	ruleActions.getSendSMSAlertToRecipients().addMailAddress(new MailAddress(emailAddress.getEmailAddress(), emailAddress.getName(), true));
	        }
	    }
	
	    // convert mark as read
	    ruleActions.setMarkAsRead(ruleActionsType.getMarkAsReadSpecified() && ruleActionsType.isMarkAsRead());
	
	    // convert mark importance
	    ruleActions.setMarkImportance(ruleActionsType.getMarkImportance() != null ? 
	    		convertImportance(ruleActionsType.getMarkImportance()) : -1);
	
	    // convert move to folder
	    if (ruleActionsType.getMoveToFolder() != null)
	    {
	        // Move-to-folder follows the same rule as copy-to-folder, with the distinguished id
	        // taking precedence.
	        if (ruleActionsType.getMoveToFolder().getFolderId() != null)
	        {
	        	ruleActions.setMoveToFolder(toFolderUri(ruleActionsType.getMoveToFolder().getFolderId()));
	        }
	        
	        if (ruleActionsType.getMoveToFolder().getDistinguishedFolderId() != null)
	        {
	        	ruleActions.setMoveToFolder(ruleActionsType.getMoveToFolder().getDistinguishedFolderId().getId().value());
	        }
	    }
	
	    // convert perm delete
	    ruleActions.setPermanentDelete(ruleActionsType.getPermanentDeleteSpecified() && ruleActionsType.isPermanentDelete());
	
	    // convert server reply with message
	    if (ruleActionsType.getServerReplyWithMessage() != null)
	    {
	    	// Only the id of the reply message is kept; its change key is not copied.
	    	ruleActions.setServerReplyWithMessage(ruleActionsType.getServerReplyWithMessage().getId());
	    }
	
	    // convert stop processing rules
	    ruleActions.setStopProcessingRules(ruleActionsType.getStopProcessingRulesSpecified() && ruleActionsType.isStopProcessingRules());
	
	    return ruleActions;
	}
	@Override
	public void createInboxRule(InboxRule inboxRule, String userEmailAddress) {
	    if (inboxRule == null)
	        throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
	
	    // The same 14.1 floor, written with the CAS_2010 constants: a reported 14.0 throws, and an
	    // unspecified part lets the request through.
	    if (getServerVersionInfo() != null &&
	        getServerVersionInfo().getMajorVersionSpecified() &&
	        getServerVersionInfo().getMajorVersion().intValue() <= CAS_2010_MAJOR_VERSION &&
	        getServerVersionInfo().getMinorVersionSpecified() &&
	        getServerVersionInfo().getMinorVersion().intValue() < CAS_2010_SP1_MINOR_VERSION)
	        throw new ExchangeException(StringUtils.format(EXCHANGE_2010_SP1, new Object[] { this.getVersionInfo() }));
	
	    // The request carries a single CreateRule operation built from the converted rule;
	    // server-side rule errors come back in the response rather than as a failed response
	    // class.
	    UpdateInboxRulesRequestType request = buildCreateRuleRequest(userEmailAddress, inboxRule);
	    //perform the request
	    UpdateInboxRulesResponseType response = getServiceBinding().updateInboxRules(request);
	
	    // formatRuleErrors gives null when there are no rule errors, so only a non-empty report
	    // becomes an ExchangeException.
	    String error = formatRuleErrors(response);
	    if (!StringUtils.isNullOrEmpty(error))
	        throw new ExchangeException(error);
	}
	/**
	 * Builds the request for one new rule. RemoveOutlookRuleBlob is set, a mailbox address is sent
	 * only when given, and the rule comes from toRuleType.
	 */
	UpdateInboxRulesRequestType buildCreateRuleRequest(String userEmailAddress, InboxRule inboxRule) {
		UpdateInboxRulesRequestType result = new UpdateInboxRulesRequestType();
		result.setRemoveOutlookRuleBlob(true);
		
		if (!StringUtils.isNullOrEmpty(userEmailAddress))
	    	result.setMailboxSmtpAddress(userEmailAddress);
		
		result.setOperations(new RuleOperationType[1]);
		result.getOperations().add(new CreateRuleOperationType());
		
		CreateRuleOperationType temp = (CreateRuleOperationType)result.getOperations().get(0);
		temp.setRule(toRuleType(inboxRule));
		
		return result;
	}
	@Override
	public void updateInboxRule(InboxRule inboxRule, String userEmailAddress) {
    	if (inboxRule == null)
	        throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

	    // Same version floor as createInboxRule.
	    if (getServerVersionInfo() != null &&
	        getServerVersionInfo().getMajorVersionSpecified() &&
	        getServerVersionInfo().getMajorVersion().intValue() <= CAS_2010_MAJOR_VERSION &&
	        getServerVersionInfo().getMinorVersionSpecified() &&
	        getServerVersionInfo().getMinorVersion().intValue() < CAS_2010_SP1_MINOR_VERSION)
	        throw new ExchangeException(StringUtils.format(EXCHANGE_2010_SP1, new Object[] { this.getVersionInfo() }));

	    // Identical flow to createInboxRule except that the request holds a SetRule operation.
	    UpdateInboxRulesRequestType request = buildUpdateRuleRequest(userEmailAddress, inboxRule);
	    //perform the request
	    UpdateInboxRulesResponseType response = getServiceBinding().updateInboxRules(request);

	    String error = formatRuleErrors(response);
	    if (!StringUtils.isNullOrEmpty(error))
	        throw new ExchangeException(error);
	}
	/**
	 * Same as buildCreateRuleRequest, except the operation is SetRuleOperationType, which replaces
	 * the rule whose id toRuleType copied from inboxRule.
	 */
	UpdateInboxRulesRequestType buildUpdateRuleRequest(String userEmailAddress, InboxRule inboxRule) {
		UpdateInboxRulesRequestType result = new UpdateInboxRulesRequestType();
		result.setRemoveOutlookRuleBlob(true);
		
		if (!StringUtils.isNullOrEmpty(userEmailAddress))
	    	result.setMailboxSmtpAddress(userEmailAddress);
		
		result.setOperations(new RuleOperationType[1]);
		result.getOperations().add(new SetRuleOperationType());
		
		SetRuleOperationType temp = (SetRuleOperationType)result.getOperations().get(0);
		temp.setRule(toRuleType(inboxRule));
		
		return result;
	}
	/**
	 * Together these encode 14.1, the lowest version the rule operations accept; EXCHANGE_2010_SP1
	 * is the message template filled with getVersionInfo() when the check fails.
	 */
	private static final int CAS_2010_MAJOR_VERSION = 14;
	private static final int CAS_2010_SP1_MINOR_VERSION = 1;
	private static final String EXCHANGE_2010_SP1 = "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}";
	
    /**
     * Maps RuleActions to the schema type. Collections are written only when non-empty, folder
     * strings go through toBaseFolderIdType into a new TargetFolderIdType, and the Delete,
     * MarkAsRead, PermanentDelete and StopProcessingRules booleans are written in every case,
     * false included.
     */
    RuleActionsType convertRuleActions(RuleActions actions) {
        RuleActionsType ruleAction = new RuleActionsType();

        //Assign Categories
        if (actions.getAssignCategories() != null && actions.getAssignCategories().size() > 0) {

            ruleAction.setAssignCategories(new ArrayOfStringsType());
            for (String cat : actions.getAssignCategories()) {
                ruleAction.getAssignCategories().getString().add(cat);
            }
        }

        //Copy To Folder
        if (!StringUtils.isNullOrEmpty(actions.getCopyToFolder())) {
            ruleAction.setCopyToFolder(new TargetFolderIdType());
            BaseFolderIdType id = toBaseFolderIdType(actions.getCopyToFolder());
            // toBaseFolderIdType returns one of two id kinds; FolderIdType fills FolderId and
            // DistinguishedFolderIdType fills DistinguishedFolderId, so at most one slot is set.
            if (id instanceof FolderIdType) {
                ruleAction.getCopyToFolder().setFolderId((FolderIdType) id);
            }
            if (id instanceof DistinguishedFolderIdType) {
                ruleAction.getCopyToFolder().setDistinguishedFolderId((DistinguishedFolderIdType) id);
            }
        }

        //Delete
        ruleAction.setDelete(actions.getDelete());

        //Forward As Attachment To Recipients
        if (actions.getForwardAsAttachmentToRecipients() != null && actions.getForwardAsAttachmentToRecipients().size() > 0) {
            ruleAction.setForwardAsAttachmentToRecipients(new ArrayOfEmailAddressesType());
            for (int i = 0; i < actions.getForwardAsAttachmentToRecipients().size(); i++) {
                ruleAction.getForwardAsAttachmentToRecipients().getAddress().add(toEmailAddressType(actions.getForwardAsAttachmentToRecipients().get_Item(i)));
            }
        }

        //Forward To Recipients
        if (actions.getForwardToRecipients() != null && actions.getForwardToRecipients().size() > 0) {
            ruleAction.setForwardToRecipients(new ArrayOfEmailAddressesType());
            for (int i = 0; i < actions.getForwardToRecipients().size(); i++) {
                ruleAction.getForwardToRecipients().getAddress().add(toEmailAddressType(actions.getForwardToRecipients().get_Item(i)));
            }
        }

        //Mark As Read
        ruleAction.setMarkAsRead(actions.getMarkAsRead());

        //Mark Importance
        if (actions.getMarkImportance() != -1 && Enum.isDefined(CastHelper.toType(ImportanceChoices.class), CastHelper.box(actions.getMarkImportance()))) {
            // Importance is written only when it differs from -1 and is defined in
            // ImportanceChoices, so toImportanceChoicesType never sees -1.
            ruleAction.setMarkImportance(toImportanceChoicesType(actions.getMarkImportance()));
        }

        //Move To Folder
        if (!StringUtils.isNullOrEmpty(actions.getMoveToFolder())) {
            ruleAction.setMoveToFolder(new TargetFolderIdType());
            BaseFolderIdType id = toBaseFolderIdType(actions.getMoveToFolder());
            if (id instanceof FolderIdType) {
                ruleAction.getMoveToFolder().setFolderId((FolderIdType) id);
            }
            if (id instanceof DistinguishedFolderIdType) {
                ruleAction.getMoveToFolder().setDistinguishedFolderId((DistinguishedFolderIdType) id);
            }
        }

        //Permanent Delete
        ruleAction.setPermanentDelete(actions.getPermanentDelete());

        //Redirect To Recipients
        if (actions.getRedirectToRecipients() != null && actions.getRedirectToRecipients().size() > 0) {
            ruleAction.setRedirectToRecipients(new ArrayOfEmailAddressesType());
            for (int i = 0; i < actions.getRedirectToRecipients().size(); i++) {
                ruleAction.getRedirectToRecipients().getAddress().add(toEmailAddressType(actions.getRedirectToRecipients().get_Item(i)));
            }
        }

        //Send SMS Alert To Recipients
        if (actions.getSendSMSAlertToRecipients() != null && actions.getSendSMSAlertToRecipients().size() > 0) {
            ruleAction.setSendSMSAlertToRecipients(new ArrayOfEmailAddressesType());
            for (int i = 0; i < actions.getSendSMSAlertToRecipients().size(); i++) {
                ruleAction.getSendSMSAlertToRecipients().getAddress().add(toEmailAddressType(actions.getSendSMSAlertToRecipients().get_Item(i)));
            }
        }

        //Server Reply With Message
        if (!StringUtils.isNullOrEmpty(actions.getServerReplyWithMessage())) {
            // The reply message is identified by its id alone; no change key is sent.
            ruleAction.setServerReplyWithMessage(new ItemIdType());
            ruleAction.getServerReplyWithMessage().setId(actions.getServerReplyWithMessage());
        }

        //Stop Processing Rules
        ruleAction.setStopProcessingRules(actions.getStopProcessingRules());

        return ruleAction;
    }

    /**
     * Builds one text from the rule operation errors. For each failing operation its index is
     * written; for each of its validation errors the field URI, the field value when non-empty,
     * the error code and the message when non-empty follow, and that error ends with a line break.
     */
    String formatRuleErrors(UpdateInboxRulesResponseType inboxRules) {
        if (inboxRules.getRuleOperationErrors() != null && inboxRules.getRuleOperationErrors().size() > 0) {
            //Enumerate rule operation errors
            TextBuilder errorList = new TextBuilder();

            for (RuleOperationErrorType error : inboxRules.getRuleOperationErrors().getRuleOperationError()) {
                errorList.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.box(error.getOperationIndex())});
                if (error.getValidationErrors() != null && error.getValidationErrors().size() > 0) {
                    //Enumerate validation errors
                    errorList.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.box(error.getOperationIndex())});
                    //Enumerate error properties
                    for (RuleValidationErrorType ruleError : error.getValidationErrors().getError()) {
                        errorList.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.box(ruleError.getFieldURI())});
                        if (!StringUtils.isNullOrEmpty(ruleError.getFieldValue())) {
                            errorList.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{ruleError.getFieldValue()});
                        }
                        errorList.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.box(ruleError.getErrorCode())});
                        if (!StringUtils.isNullOrEmpty(ruleError.getErrorMessage())) {
                            errorList.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{ruleError.getErrorMessage()});
                        }
                        errorList.appendLine();
                    }
                }
            }
            return errorList.toString();
        }
        // Null rather than an empty string means no rule operation errors, which the callers test
        // with isNullOrEmpty.
        return null;
    }

	@Override
    public com.aspose.email.MailTips[] getMailTips(com.aspose.email.GetMailTipsOptions options) {
    // Null options throw before any request is built.
    if (options == null) {
        throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
    }

    //Make request
    GetMailTipsType request = new GetMailTipsType();

    // Requests one mail tip kind, named from options.getMailTipsRequested() through
    // getMailTipsTypeName.
    request.getMailTipsRequested().add(getMailTipsTypeName(options.getMailTipsRequested()));
    request.setSendingAs(toEmailAddressType(options.getSendingAs()));
    request.setRecipients(new ArrayOfRecipientsType());

    // options.getRecipients() must not be null; every recipient becomes a mailbox entry, and an
    // empty collection sends an empty Recipients element.
    for (int i = 0; i < options.getRecipients().size(); i++) {
        request.getRecipients().getMailbox().add(toEmailAddressType(options.getRecipients().get_Item(i)));
    }

    //Get response
    GetMailTipsResponseMessageType response = getServiceClient().getMailTips(request);

    // The response class is read from the response itself, before its message list.
    if (response.getResponseClass() != ResponseClassType.SUCCESS) {
        throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.box(response.getResponseCode()), response.getMessageText()}));
    } else {
        //Read the response
        ArrayList tips = new ArrayList();

        // Each MailTipsResponseMessageType yields one MailTips in response order; a response
        // without messages gives an empty array.
        if (response.getResponseMessages() != null) {
            for (MailTipsResponseMessageType responseMessage : response.getResponseMessages().getMailTipsResponseMessageType()) {
                tips.addItem(convertMailTips(responseMessage.getMailTips()));
            }
        }
        return CastHelper.cast(tips.toArray(CastHelper.toType(com.aspose.email.MailTips.class)), com.aspose.email.MailTips[].class);
    }
}

/**
 * Enum.getName turns the numeric MailTipsType into its constant name, the text placed in the
 * request.
 */
String getMailTipsTypeName(int mailTipsType) {
    return Enum.getName(MailTipsType.class, mailTipsType);
}

/**
 * Inverse lookup from a mail tip name to its numeric MailTipsType value.
 */
long getMailTipsTypeValue(String mailTipsType) {
    return Enum.getValue(MailTipsType.class, mailTipsType);
}

/**
 * Each nullable boolean becomes a value, false when absent, plus a Specified flag, so callers can
 * tell an absent value from false. Counts and message size are copied only when present.
 */
MailTips convertMailTips(com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailTips tips) {
    if (tips == null) {
        throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
    }

    MailTips res = new MailTips();
    res.setCustomMailTip(tips.getCustomMailTip());
    res.setDeliveryRestricted(tips.isDeliveryRestricted() == null ? false : tips.isDeliveryRestricted());
    res.setDeliveryRestrictedSpecified(tips.isDeliveryRestricted() != null);
    res.setInvalidRecipient(tips.isInvalidRecipient() == null ? false : tips.isInvalidRecipient());
    res.setInvalidRecipientSpecified(tips.isInvalidRecipient() != null);
    res.setModerated(tips.isIsModerated() == null ? false : tips.isIsModerated());
    res.setModeratedSpecified(tips.isIsModerated() != null);
    res.setMailboxFull(tips.isMailboxFull() == null ? false : tips.isMailboxFull());
    res.setMailboxFullSpecified(tips.isMailboxFull() != null);
    if (tips.getExternalMemberCount() != null) {
        res.setExternalMemberCount(tips.getExternalMemberCount());
    }

    if (tips.getMaxMessageSize() != null) {
        res.setMaxMessageSize(tips.getMaxMessageSize());
    }

    if (tips.getOutOfOffice() != null) {
        res.setOutOfOffice(convertOutOfOfficeMailTip(tips.getOutOfOffice()));
    }

    // Only the first pending mail tip name is kept, turned into its MailTipsType number.
    if (tips.getPendingMailTips() != null && tips.getPendingMailTips().size() > 0) {
        res.setPendingMailTips((int) getMailTipsTypeValue(tips.getPendingMailTips().get(0)));
    }
    // The recipient address keeps its email and display name.
    if (tips.getRecipientAddress() != null) {
        res.setRecipientAddress(new MailAddress(tips.getRecipientAddress().getEmailAddress(), tips.getRecipientAddress().getName()));
    }
    if (tips.getTotalMemberCount() != null) {
        res.setTotalMemberCount(tips.getTotalMemberCount());
    }

    return res;
}

/**
 * The reply body keeps the message text with an empty second argument, and the duration's start
 * and end are converted with fromXmlCalendar; either part may stay null.
 */
OutOfOfficeMailTip convertOutOfOfficeMailTip(com.aspose.email.microsoft.schemas.exchange.services._2006.types.OutOfOfficeMailTip tip) {
    if (tip == null) {
        throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
    }

    ReplyBody replyBody = null;
    DateRange duration = null;

    if (tip.getReplyBody() != null) {
        replyBody = new ReplyBody(tip.getReplyBody().getMessage(), "");
    }
    if (tip.getDuration() != null) {
        duration = new DateRange(XmlDateConverter.fromXmlCalendar(tip.getDuration().getStartTime()), XmlDateConverter.fromXmlCalendar(tip.getDuration().getEndTime()));
    }

    return new OutOfOfficeMailTip(replyBody, duration);
}

	@Override
    public void createUserConfiguration(com.aspose.email.UserConfiguration userConfiguration) {
    if (userConfiguration == null) {
        throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
    }

    // The conversion runs before the call, and the first response message decides success.
    CreateUserConfigurationResponseType response = getServiceClient().createUserConfiguration(toCreateUserConfigurationType(userConfiguration));

    if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
        throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.box(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()}));
    }
}

CreateUserConfigurationType toCreateUserConfigurationType(UserConfiguration userConfiguration) {
    CreateUserConfigurationType body = new CreateUserConfigurationType();
    body.setUserConfiguration(toUserConfigurationType(userConfiguration));
    return body;
}

	@Override
    public void updateUserConfiguration(com.aspose.email.UserConfiguration userConfiguration) {
    if (userConfiguration == null) {
        throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
    }

    UpdateUserConfigurationResponseType response = getServiceClient().updateUserConfiguration(toUpdateUserConfigurationType(userConfiguration));

    // Same success rule as createUserConfiguration.
    if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
        throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.box(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()}));
    }
}

UpdateUserConfigurationType toUpdateUserConfigurationType(UserConfiguration userConfiguration) {
    UpdateUserConfigurationType body = new UpdateUserConfigurationType();
    body.setUserConfiguration(toUserConfigurationType(userConfiguration));

    return body;
}

/**
 * Binary data, XML data and item id are copied only when present, while the name is written in
 * every case. Dictionary entries whose key or value has a type toDictionaryObjectType cannot map
 * are dropped, and no Dictionary element is written when none remain.
 */
UserConfigurationType toUserConfigurationType(UserConfiguration userConfiguration) {
    UserConfigurationType configurationType = new UserConfigurationType();

    if (userConfiguration.getBinaryData() != null) {
        configurationType.setBinaryData(userConfiguration.getBinaryData());
    }

    if (userConfiguration.getXmlData() != null) {
        configurationType.setXmlData(userConfiguration.getXmlData());
    }


    configurationType.setUserConfigurationName(writeUserConfigurationName(userConfiguration.getUserConfigurationName()));

    if (!StringUtils.isNullOrEmpty(userConfiguration.getId())) {
        configurationType.setItemId(new ItemIdType());
        configurationType.getItemId().setId(userConfiguration.getId());
    }

    if (userConfiguration.getEntries() != null && userConfiguration.getEntries().size() > 0) {
        ArrayList entries = new ArrayList();
        for (DictionaryEntry entry : (Iterable<DictionaryEntry>) userConfiguration.getEntries()) {
            UserConfigurationDictionaryEntryType type = new UserConfigurationDictionaryEntryType();
            type.setDictionaryKey(toDictionaryObjectType(entry.getKey()));

            // An entry with an unmappable key is skipped before its value is converted.
            if (type.getDictionaryKey() == null) {
                continue;
            }
            type.setDictionaryValue(toDictionaryObjectType(entry.getValue()));

            if (type.getDictionaryValue() == null) {
                continue;
            }
            entries.addItem(type);
        }

        // An empty list after filtering leaves the Dictionary element out instead of sending an
        // empty one.
        if (entries.size() > 0) {
            configurationType.setDictionary(new UserConfigurationDictionaryType());
            configurationType.getDictionary().getDictionaryEntry().addAll(entries);
        }
    }

    return configurationType;
}

/**
 * Picks the schema type from the runtime class in the order of the tests below and writes the
 * value as strings. A class matched by no test returns null, which makes toUserConfigurationType
 * drop the entry.
 */
static UserConfigurationDictionaryObjectType toDictionaryObjectType(Object obj) {
    UserConfigurationDictionaryObjectType type = new UserConfigurationDictionaryObjectType();
    if (CastHelper.isInstanceOf(obj, DateTime.class)) {
        type.setType(UserConfigurationDictionaryObjectTypesType.DATE_TIME);
        // DateTime values are converted to UTC before they are written as text.
        type.getValue().add(CastHelper.unbox(obj, DateTime.class).toUniversalTime().toString(""));
    } else if (CastHelper.isInstanceOf(obj, Boolean.class)) {
        type.setType(UserConfigurationDictionaryObjectTypesType.BOOLEAN);
        // Booleans are lower-cased, so Boolean.TRUE is written as "true".
        type.getValue().add(StringUtils.toLower(obj.toString()));
    } else if (CastHelper.isInstanceOf(obj, Byte.class)) {
        type.setType(UserConfigurationDictionaryObjectTypesType.BYTE);
        type.getValue().add(obj.toString());
    } else if (CastHelper.isInstanceOf(obj, String.class)) {
        type.setType(UserConfigurationDictionaryObjectTypesType.STRING);
        type.getValue().add((String) obj);
    } else if (CastHelper.isInstanceOf(obj, Integer.class) || CastHelper.isInstanceOf(obj, Short.class)) {
        type.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_32);
        type.getValue().add(obj.toString());
    } else if (CastHelper.isInstanceOf(obj, Long.class) || CastHelper.isInstanceOf(obj, Integer.class)) {
        // Long values are written as unsigned 32-bit integers
        type.setType(UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_32);
        type.getValue().add(obj.toString());
    } else if (CastHelper.isInstanceOf(obj, Long.class)) {
        type.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_64);
        type.getValue().add(obj.toString());
    } else if (CastHelper.isInstanceOf(obj, String[].class)) {
        type.setType(UserConfigurationDictionaryObjectTypesType.STRING_ARRAY);
        // A string array writes one value per element, in order.
        for (String item : (String[]) obj) {
            type.getValue().add(item);
        }
    } else if (CastHelper.isInstanceOf(obj, byte[].class)) {
        type.setType(UserConfigurationDictionaryObjectTypesType.BYTE_ARRAY);
        if (obj != null) {
            byte[] bytes = (byte[]) obj;
            for (int i = 0; i < bytes.length; i++) {
                byte b = bytes[i];
                // Each byte of a byte array becomes its own value string through
                // BytePrimitiveParser.toString.
                type.getValue().add(BytePrimitiveParser.toString(b));
            }
        }
    } else {
        return null;
    }

    return type;
}
	// *************************************************************
	// TRANSFER METHOD(Get UserConfiguration using EWS)
	@Override
	public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName) {
		if (userConfigurationName == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// The request is built from the name, and the first response message decides success.
		GetUserConfigurationResponseType getUserConfigurationResponse = getServiceBinding()
				.getUserConfiguration(buildGetUserConfigurationRequest(userConfigurationName));
		ResponseMessageType responseMessage = (ResponseMessageType) getUserConfigurationResponse.getResponseMessages()
				.getItems().get(0);
		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
					new Object[]{CastHelper.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
		}

		// On success the first message is cast to GetUserConfigurationResponseMessageType and its
		// configuration converted.
		return readUserConfiguration(((GetUserConfigurationResponseMessageType) getUserConfigurationResponse
				.getResponseMessages().getItems().get(0)).getUserConfiguration());
	}

	/**
	 * Inverse of toUserConfigurationType. Entries whose key or value readDictionaryObject cannot
	 * read are skipped, and an empty item id is not copied.
	 */
	UserConfiguration readUserConfiguration(UserConfigurationType responseConfiguration) {

		if (responseConfiguration == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		UserConfiguration UserConfiguration = new UserConfiguration(this.readUserConfigurationName(
				responseConfiguration.getUserConfigurationName()));

		if (responseConfiguration.getBinaryData() != null) {
			UserConfiguration.setBinaryData(responseConfiguration.getBinaryData());
		}
		if (responseConfiguration.getXmlData() != null) {
			UserConfiguration.setXmlData(responseConfiguration.getXmlData());
		}
		if (responseConfiguration.getItemId() != null) {
			if (!StringUtils.isNullOrEmpty(responseConfiguration.getItemId().getId())) {
				UserConfiguration.setId(responseConfiguration.getItemId().getId());
			}
		}

		if (responseConfiguration.getDictionary() != null) {
			for (UserConfigurationDictionaryEntryType eachEntry : responseConfiguration.getDictionary()
					.getDictionaryEntry()) {
				// A null key skips the entry before its value is read.
				Object DicObjectKey = readDictionaryObject(eachEntry.getDictionaryKey());
				if (DicObjectKey == null) {
					continue;
				}
				Object DicObjectValue = readDictionaryObject(eachEntry.getDictionaryValue());
				if (DicObjectValue == null) {
					continue;
				}

				UserConfiguration.getEntries().addItem(DicObjectKey, DicObjectValue);
			}
		}

		return UserConfiguration;
	}

	/**
	 * Reads the first value string of scalar types with the matching tryParse; a missing value or
	 * a failed parse gives null, which drops the entry. Array types return every value: byte
	 * arrays as an ArrayList of boxed bytes with unparsable items skipped, string arrays as the
	 * schema's value list.
	 */
	Object readDictionaryObject(UserConfigurationDictionaryObjectType DictionaryObjectType) {
		switch (DictionaryObjectType.getType()) {
		case STRING: {
			if (DictionaryObjectType.getValue() != null) {
				if (DictionaryObjectType.getValue().size() > 0) {
					return DictionaryObjectType.getValue().get(0);
				}
			}
			break;
		}
		case BYTE: {
			// The out-parameter array starts at zero, but its content is returned only when
			// parsing succeeded.
			byte[] result = {0};
			boolean parsed = DictionaryObjectType.getValue() != null && DictionaryObjectType.getValue().size() > 0
					&& BytePrimitiveParser.tryParse(DictionaryObjectType.getValue().get(0), result);
			if (parsed)
				return CastHelper.box(result[0]);
			else
				return null;
		}
		case INTEGER_32: {
			int[] result = {0};
			boolean parsed = DictionaryObjectType.getValue() != null && DictionaryObjectType.getValue().size() > 0
					&& Int32Parser.tryParse(DictionaryObjectType.getValue().get(0), result);
			if (parsed)
				return CastHelper.box(result[0]);
			else
				return null;
		}
		case UNSIGNED_INTEGER_32: {
			// UNSIGNED_INTEGER_32 is parsed into a long through NumberUtil.tryParse.
			long[] result = {0L};
			boolean parsed = DictionaryObjectType.getValue() != null && DictionaryObjectType.getValue().size() > 0
					&& NumberUtil.tryParse(DictionaryObjectType.getValue().get(0), result);
			if (parsed)
				return CastHelper.box(result[0]);
			else
				return null;
		}
		case INTEGER_64: {
			long[] result = {0L};
			boolean parsed = DictionaryObjectType.getValue() != null && DictionaryObjectType.getValue().size() > 0
					&& Int64Parser.tryParse(DictionaryObjectType.getValue().get(0), result);
			if (parsed)
				return CastHelper.box(result[0]);
			else
				return null;
		}
		case UNSIGNED_INTEGER_64: {
			long[] result = {0L};
			boolean parsed = DictionaryObjectType.getValue() != null && DictionaryObjectType.getValue().size() > 0
					&& UInt64Parser.tryParse(DictionaryObjectType.getValue().get(0), result);
			if (parsed)
				return CastHelper.box(result[0]);
			else
				return null;
		}
		case BOOLEAN: {
			boolean[] result = {false};
			boolean parsed = DictionaryObjectType.getValue() != null && DictionaryObjectType.getValue().size() > 0
					&& BoolParser.tryParse(DictionaryObjectType.getValue().get(0), result);
			if (parsed)
				return CastHelper.box(result[0]);
			else
				return null;
		}
		case DATE_TIME: {
			DateTime resultTime = new DateTime();
			// tryParse writes into result[0], which is then copied into resultTime with CloneTo;
			// the parse result alone decides between that value and null.
			DateTime[] result = {resultTime};
			boolean parsed = DictionaryObjectType.getValue() != null && DictionaryObjectType.getValue().size() > 0
					&& DateTime.tryParse(DictionaryObjectType.getValue().get(0), result);
			result[0].CloneTo(resultTime);
			if (parsed)
				return CastHelper.box(resultTime);
			else
				return null;
		}
		case BYTE_ARRAY: {
			if (DictionaryObjectType.getValue() != null) {
				ArrayList Result = new ArrayList();
				byte ItemResult = 0;
				for (String EachItem : DictionaryObjectType.getValue()) {
					byte[] ItemResultRef = {ItemResult};
					// Items that do not parse as a byte are left out, so the list can be shorter
					// than the value list.
					boolean parsed = BytePrimitiveParser.tryParse(EachItem, ItemResultRef);
					ItemResult = ItemResultRef[0];
					if (parsed) {
						Result.addItem(CastHelper.box(ItemResult));
					}
				}
				return Result;
			}
			break;
		}
		case STRING_ARRAY: {
			if (DictionaryObjectType.getValue() != null) {
				// The value list is returned directly instead of being turned into a String[].
				return DictionaryObjectType.getValue();
			}
			break;
		}
		} // switch (DictionaryObjectType.Type)
		// Reached by STRING and the array cases when no value is present, and by types no case
		// handles.
		return null;
	}

	/**
	 * A FolderId is formatted with formatFolderId, but a distinguished folder id, when present,
	 * replaces it with its schema value; with neither, the folder id is null.
	 */
	UserConfigurationName readUserConfigurationName(UserConfigurationNameType UserConfigurationNameType) {
		if (UserConfigurationNameType == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		String FolderId = ((UserConfigurationNameType.getFolderId() != null) ? this.formatFolderId(UserConfigurationNameType
				.getFolderId()) : null);
		FolderId = UserConfigurationNameType.getDistinguishedFolderId() != null
				? UserConfigurationNameType.getDistinguishedFolderId().getId().value() : FolderId;

		return new UserConfigurationName(UserConfigurationNameType.getName(), FolderId);
	}
	// *****************************************
	// TRANSFER METHOD(EWS Delete UserConfiguration)

	@Override
	public void deleteUserConfiguration(UserConfigurationName userConfigurationName) {
		if (userConfigurationName == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// The name is written through writeUserConfigurationName, and the first response message
		// decides success.
		DeleteUserConfigurationResponseType deleteUserConfigurationResponse = getServiceBinding()
				.deleteUserConfiguration(buildDeleteUserConfigurationRequest(userConfigurationName));
		ResponseMessageType responseMessage = (ResponseMessageType) deleteUserConfigurationResponse
				.getResponseMessages().getItems().get(0);
		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
					new Object[]{CastHelper.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
		}
	}

	DeleteUserConfigurationType buildDeleteUserConfigurationRequest(UserConfigurationName userConfigurationName)
	{
		DeleteUserConfigurationType DeleteUserConfiguration = new DeleteUserConfigurationType();
		DeleteUserConfiguration.setUserConfigurationName(writeUserConfigurationName(userConfigurationName));
		return DeleteUserConfiguration;
	}

	/**
	 * An empty folder id leaves the folder unset; otherwise toBaseFolderId turns the string into a
	 * folder id.
	 */
	UserConfigurationNameType writeUserConfigurationName(UserConfigurationName UserConfigurationName) {
		UserConfigurationNameType UserConfigurationNameType = new UserConfigurationNameType();
		UserConfigurationNameType.setName(UserConfigurationName.getName());

		if (!StringUtils.isNullOrEmpty(UserConfigurationName.getFolderId())) {
			UserConfigurationNameType.setItem(toBaseFolderId(UserConfigurationName.getFolderId()));
		}

		return UserConfigurationNameType;
	}

	GetUserConfigurationType buildGetUserConfigurationRequest(UserConfigurationName userConfigurationName) {
		GetUserConfigurationType GetUserConfiguration = new GetUserConfigurationType();
		GetUserConfiguration.setUserConfigurationName(writeUserConfigurationName(userConfigurationName));
		// One requested property name is added to the list of user configuration properties to
		// return.
		GetUserConfiguration.getUserConfigurationProperties().add(StringDecoder.decode(new byte[]{}));
		return GetUserConfiguration;
	}

	// *****************************************
	// TRANSFER METHOD(EWS FindMessageTrackingReport)

	@Override
	public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
		if (options == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// The request builder throws ExchangeException for an empty domain before anything is
		// sent.
		FindMessageTrackingReportResponseMessageType findMessageTrackingReportResponse = getServiceBinding()
				.findMessageTrackingReport(buildFindMessageTrackingReportRequest(options));
		if (findMessageTrackingReportResponse.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
					new Object[]{CastHelper.box(findMessageTrackingReportResponse.getResponseCode()),
							findMessageTrackingReportResponse.getMessageText()}));
		}

		// Search results are converted one by one; a response without results gives an empty
		// array.
		ArrayList ReturnMessageTrackingReport = new ArrayList();
		if (findMessageTrackingReportResponse.getMessageTrackingSearchResults() != null) {
			for (FindMessageTrackingSearchResultType searchResult : findMessageTrackingReportResponse
					.getMessageTrackingSearchResults().getMessageTrackingSearchResult()) {
				ReturnMessageTrackingReport.addItem(readMessageTrackingReportInfo(searchResult));
			}
		}

		return CastHelper.cast(ReturnMessageTrackingReport.toArray(CastHelper.typeOf(MessageTrackingReportInfo.class)),
				MessageTrackingReportInfo[].class);
	}

	FindMessageTrackingReportRequestType buildFindMessageTrackingReportRequest(
			FindMessageTrackingReportOptions options) {

		// Domain is required. Optional strings are sent only when non-empty, addresses only when
		// non-null, and dates only when they are not DateTime.MinValue.
		if (StringUtils.isNullOrEmpty(options.getDomain())) {
			throw new ExchangeException(StringDecoder.decode(new byte[]{}));
		}

		FindMessageTrackingReportRequestType findMessageTrackingReportRequest = new FindMessageTrackingReportRequestType();
		findMessageTrackingReportRequest.setDomain(options.getDomain());

		if (!StringUtils.isNullOrEmpty(options.getScope())) {
			findMessageTrackingReportRequest.setScope(options.getScope());
		}

		if (options.getSender() != null) {
			findMessageTrackingReportRequest.setSender(toEmailAddressType(options.getSender()));
		}

		if (options.getRecipient() != null) {
			findMessageTrackingReportRequest.setRecipient(toEmailAddressType(options.getRecipient()));
		}

		if (options.getFederatedDeliveryMailbox() != null) {
			findMessageTrackingReportRequest.setFederatedDeliveryMailbox(toEmailAddressType(options.getFederatedDeliveryMailbox()));
		}

		if (!StringUtils.isNullOrEmpty(options.getSubject())) {
			findMessageTrackingReportRequest.setSubject(options.getSubject());
		}

		if (!StringUtils.isNullOrEmpty(options.getDiagnosticsLevel())) {
			findMessageTrackingReportRequest.setDiagnosticsLevel(options.getDiagnosticsLevel());
		}

		if (!StringUtils.isNullOrEmpty(options.getMessageId())) {
			findMessageTrackingReportRequest.setMessageId(options.getMessageId());
		}

		if (DateTime.op_Inequality(options.getStartDateTimeRaw(), DateTime.MinValue)) {

			// The raw dates are cloned before conversion.
			findMessageTrackingReportRequest
					.setStartDateTime(XmlDateConverter.toXmlCalendar(options.getStartDateTimeRaw().Clone()));
		}

		if (DateTime.op_Inequality(options.getEndDateTimeRaw(), DateTime.MinValue)) {
			findMessageTrackingReportRequest
					.setEndDateTime(XmlDateConverter.toXmlCalendar(options.getEndDateTimeRaw().Clone()));
		}

		return findMessageTrackingReportRequest;

	}

	// *****************************************
	// TRANSFER METHOD(EWS GetMessageTrackingReport)

	@Override
	public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
		if (options == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		GetMessageTrackingReportResponseMessageType getMessageTrackingReportResponse = getServiceBinding()
				.getMessageTrackingReport(buildGetMessageTrackingReportRequest(options));
		if (getMessageTrackingReportResponse.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
					new Object[]{CastHelper.box(getMessageTrackingReportResponse.getResponseCode()),
							getMessageTrackingReportResponse.getMessageText()}));
		}

		// A successful response without a report gives null rather than an exception.
		if (getMessageTrackingReportResponse.getMessageTrackingReport() == null) {
			return null;
		}

		return readMessageTrackingReport(getMessageTrackingReportResponse.getMessageTrackingReport());
	}

	GetMessageTrackingReportRequestType buildGetMessageTrackingReportRequest(
			GetMessageTrackingReportOptions getMessageTrackingReportOptions) {
		GetMessageTrackingReportRequestType GetMessageTrackingReport = new GetMessageTrackingReportRequestType();

		if (!StringUtils.isNullOrEmpty(getMessageTrackingReportOptions.getScope())) {
			GetMessageTrackingReport.setScope(getMessageTrackingReportOptions.getScope());
		}

		if (getMessageTrackingReportOptions.getRecipientFilter() != null) {
			GetMessageTrackingReport
					.setRecipientFilter(toEmailAddressType(getMessageTrackingReportOptions.getRecipientFilter()));
		}

		if (!StringUtils.isNullOrEmpty(getMessageTrackingReportOptions.getDiagnosticsLevel())) {
			GetMessageTrackingReport.setDiagnosticsLevel(getMessageTrackingReportOptions.getDiagnosticsLevel());
		}

		if (!StringUtils.isNullOrEmpty(getMessageTrackingReportOptions.getMessageTrackingReportId())) {
			GetMessageTrackingReport
					.setMessageTrackingReportId(getMessageTrackingReportOptions.getMessageTrackingReportId());
		}

		// Only report template values 0 and 1 are sent; anything else, such as -1, leaves the
		// template unset instead of reaching the throwing default of toReportTemplateType.
		if (getMessageTrackingReportOptions.getReportTemplate() >= 0
				&& getMessageTrackingReportOptions.getReportTemplate() < 2) {
			GetMessageTrackingReport
					.setReportTemplate(toReportTemplateType(getMessageTrackingReportOptions.getReportTemplate()));
		}

		// ReturnQueueEvents is written in every case, false included.
		GetMessageTrackingReport.setReturnQueueEvents(getMessageTrackingReportOptions.getReturnQueueEvents());

		return GetMessageTrackingReport;
	}

	/**
	 * 0 maps to SUMMARY and 1 to RECIPIENT_PATH; other values throw.
	 */
	MessageTrackingReportTemplateType toReportTemplateType(int reportTemplate) {
		switch (reportTemplate) {
		case 0:
			return MessageTrackingReportTemplateType.SUMMARY;

		case 1:
			return MessageTrackingReportTemplateType.RECIPIENT_PATH;

		default:
			throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 * Converts a message tracking search result returned by EWS
	 *
	 * @param FindMessageTrackingSearchResultObj
	 * @return MessageTrackingReportInfo
	 */
	MessageTrackingReportInfo readMessageTrackingReportInfo(
			FindMessageTrackingSearchResultType FindMessageTrackingSearchResultObj) {
		if (FindMessageTrackingSearchResultObj == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		com.aspose.email.MessageTrackingReportInfo ResultMessageTrackingReport = new com.aspose.email.MessageTrackingReportInfo();

		ResultMessageTrackingReport.setMessageTrackingReportId(FindMessageTrackingSearchResultObj.getMessageTrackingReportId());
		ResultMessageTrackingReport.setPreviousHopServer(FindMessageTrackingSearchResultObj.getPreviousHopServer());
		// Recipients and sender keep their email and display name; absent ones are left empty.
		if (FindMessageTrackingSearchResultObj.getRecipients() != null) {
			for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType mailbox : FindMessageTrackingSearchResultObj
					.getRecipients().getMailbox()) {
				ResultMessageTrackingReport.getRecipients().addMailAddress(new MailAddress(mailbox.getEmailAddress(), mailbox.getName()));
			}
		}

		if (FindMessageTrackingSearchResultObj.getSender() != null) {
			ResultMessageTrackingReport.setSender(
					new com.aspose.email.MailAddress(FindMessageTrackingSearchResultObj.getSender().getEmailAddress(),
							FindMessageTrackingSearchResultObj.getSender().getName()));
		}

		ResultMessageTrackingReport.setSubject(FindMessageTrackingSearchResultObj.getSubject());
		ResultMessageTrackingReport
				.setSubmittedTime(XmlDateConverter.fromXmlCalendar(FindMessageTrackingSearchResultObj.getSubmittedTime()));

		return ResultMessageTrackingReport;
	}

	// *****************************************
	// TRANSFER REPORT BY REPORTID - ews
	/**
	 * Converts a message tracking report returned by EWS
	 *
	 * @param MessageTrackingReportObj
	 * @return MessageTrackingReport
	 */
	MessageTrackingReport readMessageTrackingReport(MessageTrackingReportType MessageTrackingReportObj) {
		if (MessageTrackingReportObj == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		com.aspose.email.MessageTrackingReport ResultMessageTrackingReport = new com.aspose.email.MessageTrackingReport();

		if (MessageTrackingReportObj.getSender() != null) {
			ResultMessageTrackingReport.setSender(
					new com.aspose.email.MailAddress(MessageTrackingReportObj.getSender().getEmailAddress(),
							MessageTrackingReportObj.getSender().getName()));
		}

		ResultMessageTrackingReport.setSubject(MessageTrackingReportObj.getSubject());
		if (MessageTrackingReportObj.getSubmitTime() != null) {
			ResultMessageTrackingReport
					.setSubmitTime(XmlDateConverter.fromXmlCalendar(MessageTrackingReportObj.getSubmitTime()));
		}

		// Fill OriginalRecipients
		if (MessageTrackingReportObj.getOriginalRecipients() != null) {
			// Null entries among the original recipients are skipped, so the collection can be
			// shorter than the source list.
			com.aspose.email.MailAddressCollection temporaryMagAdCol = new MailAddressCollection();
			for (int index = 0; index < MessageTrackingReportObj.getOriginalRecipients().getAddress().size(); index++) {
				if (MessageTrackingReportObj.getOriginalRecipients().getAddress().get(index) != null) {
					com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType emailAdType = MessageTrackingReportObj
							.getOriginalRecipients().getAddress().get(index);
					com.aspose.email.MailAddress magad = new MailAddress(emailAdType.getEmailAddress(),
							emailAdType.getName());
					temporaryMagAdCol.addMailAddress(magad);
				}
			}
			ResultMessageTrackingReport.setOriginalRecipients(temporaryMagAdCol);
		}

		// Fill RecipientTrackingEvent
		if (MessageTrackingReportObj.getRecipientTrackingEvents() != null) {
			// The array has one slot per event, and a null event leaves its slot null rather than
			// shrinking the array.
			RecipientTrackingEvent arrRecipientTrackingEvent[] = new RecipientTrackingEvent[MessageTrackingReportObj
					.getRecipientTrackingEvents().getRecipientTrackingEvent().size()];
			for (int i = 0; i < MessageTrackingReportObj.getRecipientTrackingEvents().getRecipientTrackingEvent().size(); i++) {
				if (MessageTrackingReportObj.getRecipientTrackingEvents().getRecipientTrackingEvent().get(i) != null) {
					arrRecipientTrackingEvent[i] = readRecipientTrackingEvent(
							MessageTrackingReportObj.getRecipientTrackingEvents().getRecipientTrackingEvent().get(i));
				}
			}
			ResultMessageTrackingReport.setRecipientTrackingEvents(arrRecipientTrackingEvent);
		}

		return ResultMessageTrackingReport;
	}

	/**
	 * Read RecipientTrackingEvent from EWS
	 *
	 * @param FindRecipientTrackingEventObjRef
	 * @return RecipientTrackingEvent
	 */
	RecipientTrackingEvent readRecipientTrackingEvent(RecipientTrackingEventType FindRecipientTrackingEventObjRef) {
		if (FindRecipientTrackingEventObjRef == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		com.aspose.email.RecipientTrackingEvent ResultRecipientTrackingEvent = new RecipientTrackingEvent();

		// Nullable booleans such as BccRecipient count as true only when present and true.
		ResultRecipientTrackingEvent.setBccRecipient(FindRecipientTrackingEventObjRef.isBccRecipient() != null
				&& FindRecipientTrackingEventObjRef.isBccRecipient().booleanValue());
		ResultRecipientTrackingEvent.setDateTime(XmlDateConverter.fromXmlCalendar(FindRecipientTrackingEventObjRef.getDate()));
		ResultRecipientTrackingEvent.setDeliveryStatus(FindRecipientTrackingEventObjRef.getDeliveryStatus());
		ResultRecipientTrackingEvent.setEventDescription(FindRecipientTrackingEventObjRef.getEventDescription());

		// Event data strings are appended in order when present.
		if (FindRecipientTrackingEventObjRef.getEventData() != null) {
			ResultRecipientTrackingEvent.getEventData().addRange(FindRecipientTrackingEventObjRef.getEventData().getString().toArray(new String[]{}));
		}

		ResultRecipientTrackingEvent.setHiddenRecipient(FindRecipientTrackingEventObjRef.isHiddenRecipient() != null
				&& FindRecipientTrackingEventObjRef.isHiddenRecipient().booleanValue());

		// the parse result is ignored; 0 is kept when the id is not a number
		if (FindRecipientTrackingEventObjRef.getInternalId() != null) {
			int[] RetInt = {0};
			Int32Parser.tryParse(FindRecipientTrackingEventObjRef.getInternalId().toString(), RetInt);
			ResultRecipientTrackingEvent.setInternalIdentifier(RetInt[0]);
		}

		if (FindRecipientTrackingEventObjRef.getRecipient() != null) {
			ResultRecipientTrackingEvent.setRecipient(new com.aspose.email.MailAddress(
					FindRecipientTrackingEventObjRef.getRecipient().getEmailAddress(),
					FindRecipientTrackingEventObjRef.getRecipient().getName()));
		}

		ResultRecipientTrackingEvent.setServer(FindRecipientTrackingEventObjRef.getServer());
		ResultRecipientTrackingEvent.setUniquePathId(FindRecipientTrackingEventObjRef.getUniquePathId());

		return ResultRecipientTrackingEvent;
	}

    /// Sets the ReadFlag of all items in a conversation
    /// in a specified folder to a specified value
    /// <param name="conversationId">Id of the conversation for which ReadFlag should be set</param>
    /// <param name="contextFolderId">Optional parameter, use "" value if not necessary</param>
    /// <param name="isRead">Indicates whether the item has been read</param>
    @Override
    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) {

        if (StringUtils.isNullOrEmpty(conversationId) == true) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // Here the version parts are tested for null instead of Specified flags; a reported 14.0
        // throws, while 14.1 or higher, or a missing part, passes.
        if (getServerVersionInfo() != null && getServerVersionInfo().getMajorVersion() != null && getServerVersionInfo().getMajorVersion().intValue() <= 14 && getServerVersionInfo().getMinorVersion() != null && getServerVersionInfo().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        // Builds one SET_READ_STATE conversation action for the given conversation id.
        final ApplyConversationActionType request = new ApplyConversationActionType();
        request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
        ConversationActionType conversationAction = new ConversationActionType();
        request.getConversationActions().getConversationAction().add(conversationAction);
        conversationAction.setAction(ConversationActionTypeType.SET_READ_STATE);
        conversationAction.setConversationId(new ItemIdType());
        conversationAction.getConversationId().setId(conversationId);

        // The context folder is optional; when given it becomes a FolderId or a
        // DistinguishedFolderId depending on what createFolderIdType returns.
        if ( StringUtils.isNullOrEmpty(contextFolderId) == false ) {
            conversationAction.setContextFolderId(new TargetFolderIdType());
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType folderIdType = createFolderIdType(contextFolderId);

            if (folderIdType instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType) {
                conversationAction.getContextFolderId().setFolderId((com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType)folderIdType);
            }

            if (folderIdType instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType) {
                conversationAction.getContextFolderId().setDistinguishedFolderId((com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType)folderIdType);
            }
        }

        conversationAction.setIsRead(isRead);
        ApplyConversationActionResponseType response = getServiceClient().applyConversationAction(request);

        // The first response message is checked only when the response carries messages, so an
        // empty response counts as success.
        if (response.getResponseMessages()!=null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size()>0)
        {
            if(XmlDateConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS )
            {
                throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.asString(XmlDateConverter.getResponseMessage(response, 0).getResponseCode()), XmlDateConverter.getResponseMessage(response, 0).getMessageText()}));
            }
        }
    }

    /// Copy a conversation from one folder to another
    /// <param name="conversationId">Id of the conversation which should be copied</param>
    /// <param name="contextFolderId">Optional parameter, use "" value if not necessary</param>
    /// <param name="destinationFolderId">Id of the destination folder</param>
    @Override
    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        // Same request shape as setConversationReadState with action COPY, plus a destination
        // folder that is required.
        if (StringUtils.isNullOrEmpty(conversationId) == true) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (StringUtils.isNullOrEmpty(destinationFolderId) == true) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (getServerVersionInfo() != null && getServerVersionInfo().getMajorVersion() != null && getServerVersionInfo().getMajorVersion().intValue() <= 14 && getServerVersionInfo().getMinorVersion() != null && getServerVersionInfo().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        final ApplyConversationActionType request = new ApplyConversationActionType();
        request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
        ConversationActionType conversationAction = new ConversationActionType();
        request.getConversationActions().getConversationAction().add(conversationAction);
        conversationAction.setAction(ConversationActionTypeType.COPY);
        conversationAction.setConversationId(new ItemIdType());
        conversationAction.getConversationId().setId(conversationId);

        if ( StringUtils.isNullOrEmpty(contextFolderId) == false ) {
            conversationAction.setContextFolderId(new TargetFolderIdType());
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType contextFolderIdType = createFolderIdType(contextFolderId);

            if (contextFolderIdType instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType) {
                conversationAction.getContextFolderId().setFolderId((com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType)contextFolderIdType);
            }

            if (contextFolderIdType instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType) {
                conversationAction.getContextFolderId().setDistinguishedFolderId((com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType)contextFolderIdType);
            }
        }

        // The destination is filled the same way as the context folder, in the slot matching the
        // id kind.
        conversationAction.setDestinationFolderId(new TargetFolderIdType());
        com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType destinationFolderIdType = createFolderIdType(destinationFolderId);

        if (destinationFolderIdType instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType) {
            conversationAction.getDestinationFolderId().setFolderId((com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType)destinationFolderIdType);
        }

        if (destinationFolderIdType instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType) {
            conversationAction.getDestinationFolderId().setDistinguishedFolderId((com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType)destinationFolderIdType);
        }

        ApplyConversationActionResponseType response = getServiceClient().applyConversationAction(request);
        if (response.getResponseMessages()!=null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size()>0)
        {
            if(XmlDateConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS )
            {
                throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.asString(XmlDateConverter.getResponseMessage(response, 0).getResponseCode()), XmlDateConverter.getResponseMessage(response, 0).getMessageText()}));
            }
        }
    }

    /// Move a conversation from one folder to another
    /// <param name="conversationId">Id of the conversation which should be moved</param>
    /// <param name="contextFolderId">Optional parameter, use "" value if not necessary</param>
    /// <param name="destinationFolderId">Id of the destination folder</param>
    @Override
    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        // Same flow as copyConversationItems with action MOVE; conversation id and destination are
        // both required.
        if (StringUtils.isNullOrEmpty(conversationId) == true) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(destinationFolderId) == true) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (getServerVersionInfo() != null && getServerVersionInfo().getMajorVersion() != null && getServerVersionInfo().getMajorVersion().intValue() <= 14 && getServerVersionInfo().getMinorVersion() != null && getServerVersionInfo().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        final ApplyConversationActionType request = new ApplyConversationActionType();
        request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
        ConversationActionType conversationAction = new ConversationActionType();
        request.getConversationActions().getConversationAction().add(conversationAction);
        conversationAction.setAction(ConversationActionTypeType.MOVE);
        conversationAction.setConversationId(new ItemIdType());
        conversationAction.getConversationId().setId(conversationId);

        if ( StringUtils.isNullOrEmpty(contextFolderId) == false ) {
            conversationAction.setContextFolderId(new TargetFolderIdType());
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType contextFolderIdType = createFolderIdType(contextFolderId);

            if (contextFolderIdType instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType ) {
                conversationAction.getContextFolderId().setFolderId((com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType)contextFolderIdType);
            }

            if (contextFolderIdType instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType ) {
                conversationAction.getContextFolderId().setDistinguishedFolderId((com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType)contextFolderIdType);
            }
        }

        conversationAction.setDestinationFolderId(new TargetFolderIdType());
        com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType destinationFolderIdType = createFolderIdType(destinationFolderId);

        if (destinationFolderIdType instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType) {
            conversationAction.getDestinationFolderId().setFolderId((com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType)destinationFolderIdType);
        }

        if (destinationFolderIdType instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType) {
            conversationAction.getDestinationFolderId().setDistinguishedFolderId((com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType)destinationFolderIdType);
        }

        ApplyConversationActionResponseType response = getServiceClient().applyConversationAction(request);
        if (response.getResponseMessages() !=null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size()>0)
        {
            if(XmlDateConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS )
            {
                throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.asString(XmlDateConverter.getResponseMessage(response, 0).getResponseCode()), XmlDateConverter.getResponseMessage(response, 0).getMessageText()}));
            }
        }
    }

    /// Delete a conversation, moving its items to Deleted Items
    /// <param name="conversationId">Id of the conversation which should be deleted</param>
    /// <param name="contextFolderId">Optional parameter, use "" value if not necessary</param>
    @Override
    public void deleteConversationItems(String conversationId, String contextFolderId) {
        if (StringUtils.isNullOrEmpty(conversationId) == true) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (getServerVersionInfo() != null && getServerVersionInfo().getMajorVersion() != null && getServerVersionInfo().getMajorVersion().intValue() <= 14 && getServerVersionInfo().getMinorVersion() != null && getServerVersionInfo().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        final ApplyConversationActionType request = new ApplyConversationActionType();
        request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
        ConversationActionType conversationAction = new ConversationActionType();
        request.getConversationActions().getConversationAction().add(conversationAction);
        // DELETE always moves the conversation's items to Deleted Items; this method offers no
        // hard-delete choice.
        conversationAction.setAction(ConversationActionTypeType.DELETE);
        conversationAction.setConversationId(new ItemIdType());
        conversationAction.getConversationId().setId(conversationId);
        conversationAction.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);

        if ( StringUtils.isNullOrEmpty(contextFolderId) == false ) {
            conversationAction.setContextFolderId(new TargetFolderIdType());
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType contextFolderIdType = createFolderIdType(contextFolderId);
            if (contextFolderIdType instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType) {
                conversationAction.getContextFolderId().setFolderId((com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType)contextFolderIdType);
            }

            if (contextFolderIdType instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType) {
                conversationAction.getContextFolderId().setDistinguishedFolderId((com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType)contextFolderIdType);
            }
        }

        ApplyConversationActionResponseType response = getServiceClient().applyConversationAction(request);
        if (response.getResponseMessages()!=null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size()>0)
        {
            if(XmlDateConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS )
            {
                throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.asString(XmlDateConverter.getResponseMessage(response, 0).getResponseCode()), XmlDateConverter.getResponseMessage(response, 0).getMessageText()}));
            }
        }
    }

    /// Search a list of conversations in a specified folder
    /// <param name="folderId">Id of the folder to search</param>
    @Override
    public ExchangeConversation [] findConversations(String folderId) {
        // An empty folder id throws before the version check.
        if (StringUtils.isNullOrEmpty(folderId) == true) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (getServerVersionInfo() != null && getServerVersionInfo().getMajorVersion() != null && getServerVersionInfo().getMajorVersion().intValue() <= 14 && getServerVersionInfo().getMinorVersion() != null && getServerVersionInfo().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        // The page view starts at the beginning with offset 0 and sets no maximum entry count.
        IndexedPageViewType pageView=new IndexedPageViewType();
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        pageView.setOffset(0);

        FindConversationType findRequest=new FindConversationType();
        findRequest.setIndexedPageItemView( pageView );
        findRequest.setParentFolderId(new TargetFolderIdType());

        com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType folderIdType = createFolderIdType(folderId);

        if (folderIdType instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType) {
            findRequest.getParentFolderId().setFolderId((com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType)folderIdType);
        }

        if (folderIdType instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType) {
            findRequest.getParentFolderId().setDistinguishedFolderId( (com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType)folderIdType );
        }

        FindConversationResponseMessageType findResponse = getServiceClient().findConversation(findRequest);
        if(findResponse.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.asString(findResponse.getResponseCode()), findResponse.getMessageText()}));
        }

        // A response without a Conversations element gives an empty array.
        if (  findResponse.getConversations() == null ) 
        {
            return  new ExchangeConversation[0];
        }
        // One converted conversation per returned entry, in response order.
        ExchangeConversation [] conversations = new ExchangeConversation[findResponse.getConversations().getConversation().size()];
        int i;
        for (i = 0; i < conversations.length; i++)
        {
            conversations[i] = convertConversation((com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationType)findResponse.getConversations().getConversation().get(i));
        }
        return conversations;
    }

    /**
     * String lists are appended only when present; flag status and importance become -1 when
     * absent; nullable booleans count as true only when present and true; counts, sizes and
     * delivery times are copied only when present.
     */
    ExchangeConversation convertConversation(ConversationType conversation) {
        if (conversation == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeConversation ecConv = new ExchangeConversation();
        if (conversation.getCategories() != null) {
            ecConv.getCategories().addRange(
                    conversation.getCategories().getString()
                            .toArray(new String[0]));
        }
        if (conversation.getGlobalCategories() != null) {
            ecConv.getGlobalCategories().addRange(
                    conversation.getGlobalCategories().getString()
                            .toArray(new String[0]));
        }
        if (conversation.getGlobalItemClasses() != null) {
            ecConv.getGlobalItemClasses().addRange(
                    conversation.getGlobalItemClasses().getItemClass()
                            .toArray(new String[0]));
        }
        if (conversation.getGlobalUniqueRecipients() != null) {
            ecConv.getGlobalUniqueRecipients().addRange(
                    conversation.getGlobalUniqueRecipients().getString()
                            .toArray(new String[0]));
        }
        if (conversation.getGlobalUniqueSenders() != null) {
            ecConv.getGlobalUniqueSenders().addRange(
                    conversation.getGlobalUniqueSenders().getString()
                            .toArray(new String[0]));
        }
        if (conversation.getGlobalUniqueUnreadSenders() != null) {
            ecConv.getGlobalUniqueUnreadSenders().addRange(
                    conversation
                            .getGlobalUniqueUnreadSenders()
                            .getString().toArray(new String[0]));
        }
        if (conversation.getItemClasses() != null) {
            ecConv.getItemClasses().addRange(
                    conversation.getItemClasses().getItemClass()
                            .toArray(new String[0]));
        }
        if (conversation.getUniqueRecipients() != null) {
            ecConv.getUniqueRecipients().addRange(
                    conversation.getUniqueRecipients().getString()
                            .toArray(new String[0]));
        }
        if (conversation.getUniqueSenders() != null) {
            ecConv.getUniqueSenders().addRange(
                    conversation.getUniqueSenders().getString()
                            .toArray(new String[0]));
        }
        if (conversation.getUniqueUnreadSenders() != null) {
            ecConv.getUniqueUnreadSenders().addRange(
                    conversation.getUniqueUnreadSenders().getString()
                            .toArray(new String[0]));
        }
        if (conversation.getGlobalItemIds() != null) {
            for (Object o : conversation.getGlobalItemIds()
                    .getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()) {
                if (o == null) {
                    continue;
                }
                // A plain ItemIdType contributes its Id, and the loop then moves to the next
                // entry.
                ItemIdType item = Tripous.as(o, ItemIdType.class);
                if (item != null) {
                    ecConv.getGlobalItemIds().addItem(item.getId());
                    continue;
                }
                if (Tripous.is(o, OccurrenceItemIdType.class)) {
                    ecConv.getGlobalItemIds()
                            .addItem(
                                    ((OccurrenceItemIdType) o)
                                            .getRecurringMasterId());
                    continue;
                }
                if (Tripous.is(o, RecurringMasterItemIdType.class)) {
                    ecConv.getGlobalItemIds()
                            .addItem(
                                    ((RecurringMasterItemIdType) o)
                                            .getOccurrenceId());
                }
            }
        }
        if (conversation.getItemIds() != null) {
            for (Object o : conversation.getItemIds()
                    .getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()) {
                if (o == null) {
                    continue;
                }
                ItemIdType item = Tripous.as(o, ItemIdType.class);
                if (item != null) {
                    ecConv.getItemIds().addItem(item.getId());
                    continue;
                }
                if (Tripous.is(o, OccurrenceItemIdType.class)) {
                    ecConv.getItemIds()
                            .addItem(
                                    ((OccurrenceItemIdType) o)
                                            .getRecurringMasterId());
                    continue;
                }
                if (Tripous.is(o, RecurringMasterItemIdType.class)) {
                    ecConv.getItemIds()
                            .addItem(
                                    ((RecurringMasterItemIdType) o)
                                            .getOccurrenceId());
                }
            }
        }
        if (conversation.getConversationId() != null) {
            ecConv.setConversationId(conversation.getConversationId().getId());
        }
        ecConv.setConversationTopic(conversation.getConversationTopic());
        // Flag status values go through convertFlagStatus, so -1 is used only when the status is
        // absent.
        ecConv.setFlagStatus(conversation.getFlagStatus() != null ? convertFlagStatus(conversation
                .getFlagStatus()) : -1);
        ecConv.setGlobalFlagStatus(conversation.getGlobalFlagStatus() != null ? convertFlagStatus(conversation
                .getGlobalFlagStatus()) : -1);
        ecConv.setHasAttachments(conversation.isHasAttachments() != null
                && conversation.isHasAttachments());
        ecConv.setGlobalHasAttachments(conversation.isGlobalHasAttachments() != null
                && conversation.isGlobalHasAttachments());
        ecConv.setGlobalImportance(conversation.getGlobalImportance() != null ? convertImportance(conversation
                .getGlobalImportance()) : -1);
        if (conversation.getLastDeliveryTime() != null) {
            ecConv.setLastDeliveryTime(XmlDateConverter
                    .fromXmlCalendar(conversation.getLastDeliveryTime()));
        }
        if (conversation.getGlobalLastDeliveryTime() != null) {
            ecConv.setGlobalLastDeliveryTime(XmlDateConverter
                    .fromXmlCalendar(conversation.getGlobalLastDeliveryTime()));
        }
        if (conversation.getGlobalMessageCount() != null) {
            ecConv.setGlobalMessageCount(conversation.getGlobalMessageCount());
        }
        if (conversation.getGlobalSize() != null) {
            ecConv.setGlobalSize(conversation.getGlobalSize());
        }
        if (conversation.getGlobalUnreadCount() != null) {
            ecConv.setGlobalUnreadCount(conversation.getGlobalUnreadCount());
        }
        if (conversation.getMessageCount() != null) {
            ecConv.setMessageCount(conversation.getMessageCount());
        }
        if (conversation.getSize() != null) {
            ecConv.setSize(conversation.getSize());
        }
        if (conversation.getUnreadCount() != null) {
            ecConv.setUnreadCount(conversation.getUnreadCount());
        }
        ecConv.setImportance(conversation.getImportance() != null ? convertImportance(conversation
                .getImportance()) : -1);

        return ecConv;
    }

    /**
     * NOT_FLAGGED 0, FLAGGED 1, COMPLETE 2; the throw after the switch covers any other value.
     */
    int convertFlagStatus(FlagStatusType status) {
        switch (status) {
            case FLAGGED:
                return 1;
            case COMPLETE:
                return 2;
            case NOT_FLAGGED:
                return 0;
        }
        throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Create a list of new items in a Microsoft Exchange mailbox.
     *
     * @param items            the items to create
     * @param parentFolderUri the URI of the parent folder for the new items.
     * @return the array with information about the created items
     */
    @Override
    public ExchangeUploadItemResult[] createItems(
            ExchangeStreamedItem[] items,
            String parentFolderUri) {
        // CREATE_NEW makes uploadItems require that no item carries an id.
        return uploadItems(items, parentFolderUri,
                CreateActionType.CREATE_NEW);
    }

    /**
     * Update a list of items in a Microsoft Exchange mailbox.
     *
     * @param items           the items to update
     * @param parentFolderUri the URI of the folder containing the items to be updated
     * @return the array with information about the updated items
     */
    @Override
    public ExchangeUploadItemResult[] updateItems(
            ExchangeStreamedItem[] items,
            String parentFolderUri) {
        // Delegates to sendItemUpdates, which addresses each item by its own item id.
        return sendItemUpdates(items);
    }

    /**
     * Builds one ItemChange per item from MessageConverter.toUpdates and sends them together in
     * one UpdateItem with ALWAYS_OVERWRITE and SAVE_ONLY. Unlike exportItems it does not throw on
     * a failed item but reports the failure in that item's result.
     */
    private ExchangeUploadItemResult[] sendItemUpdates(
            ExchangeStreamedItem[] items) {
        if (items == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // An empty array is rejected rather than treated as a no-op.
        if (items.length <= 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<ItemChangeType> changes = new com.aspose.email.system.collections.generic.List<ItemChangeType>();
        for (ExchangeStreamedItem item : items) {
            ItemChangeType change = new ItemChangeType();
            change.setItem(toItemIdType(item.getItemId()));
            change.setUpdates(MessageConverter.toUpdates(item));
            changes.addItem(change);
        }

        UpdateItemType request = new UpdateItemType();
        request.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        request.setItemChanges(new NonEmptyArrayOfItemChangesType());
        for (ItemChangeType change : changes) {
            request.getItemChanges().add(change);
        }
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        UpdateItemResponseType response = getBinding().updateItem(request);

        ArrayList results = new ArrayList();
        if (response.getResponseMessages() != null
                && response.getResponseMessages().getItems() != null) {
            for (ResponseMessageType responseMessageType : response
                    .getResponseMessages().getItems()) {
                UpdateItemResponseMessageType message = Tripous.as(
                        responseMessageType, UpdateItemResponseMessageType.class);
                // Messages of other types are skipped, so the result array can be shorter than the
                // input.
                if (message != null) {
                    ExchangeUploadItemResult result = new ExchangeUploadItemResult();
                    result.setSuccessful(responseMessageType.getResponseClass() == ResponseClassType.SUCCESS);
                    if (!result.isSuccessful())
                    {
                        result.setErrorMessage(StringUtils
                                .format(StringDecoder.decode(new byte[]{}),
                                        new Object[]{responseMessageType.getResponseCode(),
                                                responseMessageType.getMessageText()}));
                    }
                    results.addItem(result);
                }
            }
        }
        return Tripous.convertArray(
                results.toArray(Tripous.newArray(ExchangeUploadItemResult.class)),
                ExchangeUploadItemResult[].class);
    }

    /**
     * Validates the input, rejects servers below 14.1, then sends every item in one UploadItems
     * request and returns one result per UploadItems response message.
     */
    ExchangeUploadItemResult[] uploadItems(
            ExchangeStreamedItem[] items,
            String uri,
            CreateActionType action)
    {
        if (items == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (items.length <= 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(uri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (getServerVersionInfo() != null
                && getServerVersionInfo().getMajorVersion() != null
                && getServerVersionInfo().getMajorVersion() <= 14
                && getServerVersionInfo().getMinorVersion() != null
                && getServerVersionInfo().getMinorVersion() < 1)
        {
            throw new ExchangeException(
                    StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                                    new Object[]{getVersionInfo()}));
        }

        UploadItemsType request = new UploadItemsType();

        request.setItems(new NonEmptyArrayOfUploadItemsType());
        for (int i = 0; i < items.length; i++) {
            // An item without an id is allowed only with CREATE_NEW, and an item with an id only
            // with other actions; the error names the zero-based index, for example 2 for the
            // third item.
            if (StringUtils.isNullOrEmpty(items[i].getItemId())) {
                if (action != CreateActionType.CREATE_NEW) {
                    throw new ExchangeException(
                            StringUtils
                                    .format(StringDecoder.decode(new byte[]{}),
                                            new Object[]{Tripous.boxInt(i)}));
                }
            } else {
                if (action == CreateActionType.CREATE_NEW) {
                    throw new ExchangeException(
                            StringUtils
                                    .format(StringDecoder.decode(new byte[]{}),
                                            new Object[]{Tripous.boxInt(i)}));
                }
            }
            request.getItems().getItem().add(createUploadItem(items[i], uri, action));
        }

        // Validation of all items happens before the single request is sent, so one bad item stops
        // the whole upload.
        UploadItemsResponseType response = getBinding().uploadItems(request);

        ArrayList results = new ArrayList();
        if (response.getResponseMessages() != null &&
                (response.getResponseMessages()
                                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
                        != null)) {
            for (JAXBElement<? extends ResponseMessageType> responseMessageType :
                    response.getResponseMessages()
                            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                UploadItemsResponseMessageType typedMessage = Tripous.as(
                        (ResponseMessageType) responseMessageType.getValue(),
                        UploadItemsResponseMessageType.class);
                if (typedMessage != null) {
                    results.addItem(convertUploadResponse(typedMessage));
                }
            }
        }

        return Tripous.convertArray(
                results.toArray(Tripous.newArray(ExchangeUploadItemResult.class)),
                ExchangeUploadItemResult[].class);
    }

    /**
     * Failures keep the response code and text in ErrorMessage, and the item id is copied whenever
     * present, failure or not.
     */
    ExchangeUploadItemResult convertUploadResponse(
            UploadItemsResponseMessageType response) {
        if (response == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeUploadItemResult result = new ExchangeUploadItemResult();
        result.setSuccessful(response.getResponseClass() == ResponseClassType.SUCCESS);
        if (!result.isSuccessful()) {
            result.setErrorMessage(StringUtils
                    .format(StringDecoder.decode(new byte[]{}),
                            new Object[]{Tripous.boxEnum(response.getResponseCode()),
                                    response.getMessageText()}));
        }
        if (response.getItemId() != null) {
            result.setItemId(response.getItemId().getId());
        }

        return result;
    }

    UploadItemType createUploadItem(ExchangeStreamedItem item, String uri, CreateActionType action) {
        if (StringUtils.isNullOrEmpty(uri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        UploadItemType ui = new UploadItemType();
        ui.setData(item.getData());
        if (!StringUtils.isNullOrEmpty(item.getItemId())) {
            ui.setItemId(new ItemIdType());
            ui.getItemId().setId(item.getItemId());
        }

        // The folder id is narrowed to FolderIdType with Tripous.as before being set as the
        // parent.
        ui.setParentFolderId(Tripous.as(toFolderIdType(uri), FolderIdType.class));
        ui.setCreateAction(action);

        return ui;
    }

    /**
     * Retrieve the content of items from Microsoft Exchange.
     *
     * @param itemIds the array of item ids whose content should be retrieved.
     * @return the array of objects containing current data of corresponding items.
     */
    @Override
    public ExchangeStreamedItem[] exportItems(String... itemIds) {
        // Null or empty ids are dropped before sending; if none remain an exception is thrown. The
        // first failed response message throws as well, discarding items already converted.
        if (itemIds == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (itemIds.length <= 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (getServerVersionInfo() != null
                && getServerVersionInfo().getMajorVersion() != null
                && getServerVersionInfo().getMajorVersion() <= 14
                && getServerVersionInfo().getMinorVersion() != null
                && getServerVersionInfo().getMinorVersion() < 1)
        {
            throw new ExchangeException(
                    StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                            new Object[]{getVersionInfo()}));
        }

        ArrayList ids = new ArrayList();
        for (String itemId : itemIds) {
            if (!StringUtils.isNullOrEmpty(itemId)) {
                ItemIdType id = new ItemIdType();
                id.setId(itemId);
                ids.addItem(id);
            }
        }
        // Reached when every given id was null or empty.
        if (ids.size() <= 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        ExportItemsType request = new ExportItemsType();
        request.setItemIds(new NonEmptyArrayOfItemIdsType());
        request.getItemIds().getItemId().addAll(ids);

        ExportItemsResponseType response = getBinding().exportItems(request);

        ArrayList results = new ArrayList();
        if (response.getResponseMessages() != null &&
                (response.getResponseMessages()
                                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
                        != null)) {
            for (JAXBElement<? extends ResponseMessageType> responseMessageType :
                    response.getResponseMessages()
                            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                ResponseMessageType rm = responseMessageType.getValue();
                // A failure stops the loop with an exception, so a partial array is never
                // returned.
                if (rm.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(
                            StringUtils
                                    .format(StringDecoder.decode(new byte[]{}),
                                            new Object[]{Tripous.boxEnum(rm.getResponseCode()),
                                                    rm.getMessageText()}));
                } else {
                    ExportItemsResponseMessageType typedMessage = Tripous.as(
                            rm, ExportItemsResponseMessageType.class);
                    if (typedMessage != null) {
                        results.addItem(convertExportResponse(typedMessage));
                    }
                }
            }
        }

        return Tripous.convertArray(
                results.toArray(Tripous.newArray(ExchangeStreamedItem.class)),
                ExchangeStreamedItem[].class);
    }

    ExchangeStreamedItem convertExportResponse(
            ExportItemsResponseMessageType response) {
        if (response == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // exportItems passes only successful messages, so this check fails only for other callers.
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeStreamedItem result = new ExchangeStreamedItem();

        if (response.getItemId() != null) {
            result.setItemId(response.getItemId().getId());
        }
        result.setData(response.getData());

        return result;
    }
    /// <summary>
    /// Disconnects the given call
    /// </summary>
    @Override
    public void disconnectPhoneCall(String callId)
    {
      //----------- Disconnect phone call ----------------
        PhoneCallIdType phoneCallId = new PhoneCallIdType();
        // The call id is sent as given, without validation; a non-success response throws with its
        // code and text.
        phoneCallId.setId(callId);
        DisconnectPhoneCallType request = new DisconnectPhoneCallType();
        request.setPhoneCallId(phoneCallId);
        DisconnectPhoneCallResponseMessageType response = getMessageProcessor().invoke(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{CastHelper.describe(response.getResponseCode()), response.getMessageText()}));
    }

    /// <summary>
    /// Gets the call info
    /// </summary>
    @Override
    public CallInformation getCallInfo(String callId)
    {
      //----------- Getting phone call information ----------------
        PhoneCallIdType phoneCallId = new PhoneCallIdType();
        phoneCallId.setId(callId);
        GetPhoneCallInformationType request = new GetPhoneCallInformationType();
        request.setPhoneCallId(phoneCallId);
        GetPhoneCallInformationResponseMessageType response = getMessageProcessor().invoke(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{CastHelper.describe(response.getResponseCode()), response.getMessageText()}));
        // The SIP response code defaults to 0 when absent; state and failure cause go through the
        // two mappers below, which throw on unknown values.
        return new CallInformation(mapPhoneCallState(response.getPhoneCallInformation().getPhoneCallState()), mapConnectionFailureCause(response.getPhoneCallInformation().getConnectionFailureCause()), ((response.getPhoneCallInformation().getSIPResponseCode() != null)) ? response.getPhoneCallInformation().getSIPResponseCode().intValue() : 0, response.getPhoneCallInformation().getSIPResponseText());
    }

    /**
     * IDLE 0, CONNECTING 1, ALERTED 2, CONNECTED 3, DISCONNECTED 4, INCOMING 5, TRANSFERRING 6,
     * FORWARDING 7.
     */
    protected int mapPhoneCallState(PhoneCallStateType state)
    {
        switch (state)
        {
            case ALERTED : return 2;
            case CONNECTED : return 3;
            case CONNECTING : return 1;
            case DISCONNECTED : return 4;
            case INCOMING : return 5;
            case TRANSFERRING : return 6;
            case FORWARDING : return 7;
            case IDLE : return 0;
            default : throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{CastHelper.describe(state)});
        }
    }

    /// <summary>
    /// Maps a connection failure cause to its numeric value
    /// </summary>
    protected int mapConnectionFailureCause(ConnectionFailureCauseType cause)
    {
        // NONE 0, USER_BUSY 1, NO_ANSWER 2, UNAVAILABLE 3, OTHER 4.
        switch (cause)
        {
            case NONE : return 0;
            case OTHER : return 4;
            case UNAVAILABLE : return 3;
            case NO_ANSWER : return 2;
            case USER_BUSY : return 1;
            default : throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{CastHelper.describe(cause)});
        }
    }

    /// <summary>
    /// Gets Unified Messaging configuration
    /// </summary>
    @Override
    public UnifiedMessagingConfiguration getUMConfiguration()
    {
      //----------- Getting unified messaging configuration -----------
        GetServiceConfigurationType request = new GetServiceConfigurationType();
        // Requests a single configuration name, wrapped in a JAXBElement by Factory2.
        request.setRequestedConfiguration(new ArrayOfServiceConfigurationType());
        java.util.List<String> list = new java.util.ArrayList<>();
        list.add(EncodedStrings.decode(new byte[]{}));
        request.getRequestedConfiguration().getConfigurationName().add(Factory2.createArrayOfServiceConfigurationTypeConfigurationName(list));
        GetServiceConfigurationResponseMessageType response = getMessageProcessor().invoke(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{CastHelper.describe(response.getResponseCode()), response.getMessageText()}));
        UnifiedMessageServiceConfiguration configuration = null;
        // Only the unified messaging part of the first configuration message is read; its absence
        // gives null rather than an empty configuration.
        if (response.getResponseMessages() != null && response.getResponseMessages().getServiceConfigurationResponseMessageType().size() > 0)
            configuration = ((ServiceConfigurationResponseMessageType) response.getResponseMessages().getServiceConfigurationResponseMessageType().get(0)).getUnifiedMessagingConfiguration();
        if (configuration == null)
          return null;
        else
            return new UnifiedMessagingConfiguration(configuration.isUmEnabled(), configuration.getPlayOnPhoneDialString(), configuration.isPlayOnPhoneEnabled());
    }

    /// <summary>
    /// Plays the given voice message in a call
    /// </summary>
    @Override
    public String playOnPhone(String messageId, String dialString)
    {
      //---------- Playing a voice message over the phone ----------
        ItemIdType itemId = new ItemIdType();
        itemId.setId(messageId);
        PlayOnPhoneType request = new PlayOnPhoneType();
        request.setItemId(itemId);
        request.setDialString(dialString);
        PlayOnPhoneResponseMessageType response = getMessageProcessor().invoke(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{CastHelper.describe(response.getResponseCode()), response.getMessageText()}));
        // Returns null when the response carries no phone call id.
        return (response.getPhoneCallId() != null) ? response.getPhoneCallId().getId() : null;
    }

    /// <summary>
    /// Returns Ids of all available server time zones
    /// </summary>
    @Override
    public String[] getServerTimeZoneIds()
    {
        // The cast picks the Iterable overload with null, which sends the request without an Ids
        // element.
        return getServerTimeZoneIds((Iterable<String>)null);
    }

    @Override
    public String[] getServerTimeZoneIds(String... timeZoneIds)
    {
        // Varargs ids are wrapped as a list for the Iterable overload.
        return getServerTimeZoneIds(Array.toGenericList(timeZoneIds));
    }

    /// <summary>
    /// The timezone identifier
    /// </summary>
    @Override
    public String getTimezoneId()
    {
        // Reads under timeZoneLock, the lock setTimezoneId holds while it queries the server, so a
        // reader does not see a new id before its definition is stored.
        synchronized (timeZoneLock) {
            return timezoneId;
        }
    }

    @Override
    public void setTimezoneId(String timezoneId)
    {
        // The whole update, including the server call, runs under the lock; setting the current id
        // again returns before any request.
        synchronized (timeZoneLock) {
            //if no actual change then exit immediately
            if(StringUtils.areEqual(this.timezoneId, timezoneId))
            {
                return;
            }
            //get time zone data from server
            SoapMessageProcessor callContext = getMessageProcessor();
            GetServerTimeZonesType request=new GetServerTimeZonesType();
            request.setIds(new NonEmptyArrayOfTimeZoneIdType());
            request.getIds().getId().add(timezoneId);
            // Asks for full time zone data of the one id; the first definition in a NO_ERROR
            // response is stored.
            request.setReturnFullTimeZoneData(true);
            GetServerTimeZonesResponseType response=callContext.invoke(request);
            java.util.List<?> responseMessageses = response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage();
            GetServerTimeZonesResponseMessageType responseMessagesType = CastHelper.castTo(response != null && responseMessageses != null && responseMessageses.size() > 0 ? ((JAXBElement<ResponseMessageType>)responseMessageses.get(0)).getValue() : null, GetServerTimeZonesResponseMessageType.class);
            if(responseMessagesType != null && responseMessagesType.getResponseCode() == ResponseCodeType.NO_ERROR)
            {
                if(responseMessagesType.getTimeZoneDefinitions() != null && responseMessagesType.getTimeZoneDefinitions().getTimeZoneDefinition() != null && responseMessagesType.getTimeZoneDefinitions().getTimeZoneDefinition().size() > 0)
                {
                    this.timeZoneDefinition = responseMessagesType.getTimeZoneDefinitions().getTimeZoneDefinition().get(0);
                }
                
            }
            // When no definition is held after the lookup, one carrying only the id is created, so
            // timeZoneDefinition is non-null once this point is passed.
            if(this.timeZoneDefinition == null)
            {
                this.timeZoneDefinition = new TimeZoneDefinitionType();
                this.timeZoneDefinition.setId(timezoneId);
            }
            // The id is stored last, after the definition has been updated.
            this.timezoneId = timezoneId;
        }
    }

    /// <summary>
    /// Returns Ids of all available server time zones
    /// </summary>
    @Override
    public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds)
    {
        // A null or empty iterable sends the request without Ids; otherwise the given ids are
        // sent. The first response message must succeed, and the result lists the id of each
        // returned definition in order, or is empty when none come back.
        GetServerTimeZonesType request = new GetServerTimeZonesType();
        if(timeZoneIds != null)
        {
            com.aspose.email.system.collections.generic.List<String> list = new com.aspose.email.system.collections.generic.List<String>();
            for (String id : timeZoneIds)
            {
                list.add(id);
            }
            if(list.size() > 0)
            {
                request.setIds(new NonEmptyArrayOfTimeZoneIdType());
                request.getIds().getId().addAll(list);
            }
        }
        GetServerTimeZonesResponseMessageType responseMessages = (GetServerTimeZonesResponseMessageType)((JAXBElement<GetServerTimeZonesResponseMessageType>)getMessageProcessor().invoke(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (responseMessages.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{CastHelper.describe(responseMessages.getResponseCode()), responseMessages.getMessageText()}));
        String[] result = new String[0];
        if (responseMessages.getTimeZoneDefinitions() != null && responseMessages.getTimeZoneDefinitions().getTimeZoneDefinition() != null)
        {
            result = new String[responseMessages.getTimeZoneDefinitions().getTimeZoneDefinition().size()];
            int i = 0;
            for (TimeZoneDefinitionType j : responseMessages.getTimeZoneDefinitions().getTimeZoneDefinition())
                result[i++] = j.getId();
            
        }    
    
        return result;
    }

    //Creates a new Distribution list
    @Override
    public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        if(distributionList == null)
        {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        // A display name is required; members are optional.
        if(StringUtils.isNullOrEmpty(distributionList.getDisplayName()))
        {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }
        CreateItemType request = new CreateItemType();
        request.setItems(new NonEmptyArrayOfAllItemsType());
        DistributionListType distributionListType = new DistributionListType();
        request.getItems().getItemOrMessageOrCalendarItem().add(distributionListType);
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        distributionListType.setDisplayName(distributionList.getDisplayName());
        // Each member contributes only its address; display names are not sent.
        if(members != null)
        {
            distributionListType.setMembers(new MembersListType());
            for (MailAddress item : members)
            {
                MemberType memberType = new MemberType();
                distributionListType.getMembers().getMember().add(memberType);
                EmailAddressType addressType = new EmailAddressType();
                memberType.setMailbox(addressType);
                addressType.setEmailAddress(item.getAddress());
            }
        }
        ResponseMessageType responseMessage = ((JAXBElement<ResponseMessageType>)getMessageProcessor().invoke(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        //get data from response
        if(responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{CastHelper.describe(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }
        // On success the new id and change key are written back into distributionList, and the id
        // is returned.
        ItemInfoResponseMessageType itemInfoResponse = (ItemInfoResponseMessageType)responseMessage;
        String id = ((ItemType)itemInfoResponse.getItems().getItemOrMessageOrCalendarItem().get(0)).getItemId().getId();
        String changeKey = ((ItemType)itemInfoResponse.getItems().getItemOrMessageOrCalendarItem().get(0)).getItemId().getChangeKey();
        distributionList.setId(id);
        distributionList.setChangeKey(changeKey);
        return id;
    }

    //Returns list of Distribution lists
    @Override
    public ExchangeDistributionList[] listDistributionLists()
    {
        // Finds items in the Contacts folder, with shallow traversal and the default shape, whose
        // item class equals one constant.
        FindItemType request = new FindItemType();
        //setup traversal
        request.setTraversal(ItemQueryTraversalType.SHALLOW);
        //response shape
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.DEFAULT);
        DistinguishedFolderIdType contacts = new DistinguishedFolderIdType();
        contacts.setId(DistinguishedFolderIdNameType.CONTACTS);
        request.setParentFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
        request.getParentFolderIds().getFolderIdOrDistinguishedFolderId().add(contacts);
        IsEqualToType what = new IsEqualToType();
        request.setRestriction(new RestrictionType());
        request.getRestriction().getExistsOrExcludesOrIsEqualTo().add(what);
        PathToUnindexedFieldType filterItem = new PathToUnindexedFieldType();
        filterItem.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
        what.setItem(Factory.createFieldURI(filterItem));
        what.setFieldURIOrConstant(new FieldURIOrConstantType());
        what.getFieldURIOrConstant().setConstant(new ConstantValueType());
        what.getFieldURIOrConstant().getConstant().setValue(EncodedStrings.decode(new byte[]{}));
        ResponseMessageType responseMessage = ((JAXBElement<ResponseMessageType>)getMessageProcessor().invoke(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        //get data from response
        if(responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{CastHelper.describe(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }
        java.util.List<?> list = ((FindItemResponseMessageType)responseMessage).getRootFolder().getItems().getItemOrMessageOrCalendarItem();
        if(list == null) return new ExchangeDistributionList[0];
        ExchangeDistributionList[] distributionLists = new ExchangeDistributionList[list.size()];
        for (int i = 0;i<list.size();i++)
        {
            // Every returned item is cast to DistributionListType and reduced to display name, id
            // and change key.
            DistributionListType item = (DistributionListType)list.get(i);
            distributionLists[i] =new ExchangeDistributionList();
            distributionLists[i].setDisplayName(item.getDisplayName());
            distributionLists[i].setId(item.getItemId().getId());
            distributionLists[i].setChangeKey(item.getItemId().getChangeKey());
        }
        return distributionLists;
    }

    /**
     * Addresses the list by its id and stored change key; deletePermanently picks HARD_DELETE over
     * MOVE_TO_DELETED_ITEMS, and every response message must succeed.
     */
    @Override
    public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently) {
        // Validate parameters
        if (distributionList == null) {
            throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(distributionList.getId())) {
            throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }

        // Create request
        DeleteItemType request = new DeleteItemType();
        // Set disposal type
        request.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
        // Set item id
        request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        ItemIdType iType = new ItemIdType();
        iType.setId(distributionList.getId());
        iType.setChangeKey(distributionList.getChangeKey());
        request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(iType);

        // Send request and check response status codes
        for (JAXBElement<?> item : getService().deleteItem(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
            ResponseMessageType ackItem = (ResponseMessageType) item.getValue();
            if (ackItem.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringUtils.format(ByteStringDecoder.decode(new byte[]{}),
                        new Object[]{CastHelper.toStringValue(ackItem.getResponseCode()), ackItem.getMessageText()}));
            }
        }
    }

    @Override
    public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList) {
        // Validate parameters
        if (distributionList == null) {
            throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(distributionList.getId())) {
            throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }

        // Create request
        GetItemType request = new GetItemType();
        // Reads the list with all properties so the members and the current change key are
        // returned.
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        // Set item id
        request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        ItemIdType iType = new ItemIdType();
        request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(iType);
        iType.setId(distributionList.getId());

        // Send request and check response status code
        ResponseMessageType responseMsg = (ResponseMessageType) getService().getItem(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
        if (responseMsg.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(ByteStringDecoder.decode(new byte[]{}),
                    new Object[]{CastHelper.toStringValue(responseMsg.getResponseCode()), responseMsg.getMessageText()}));
        }

        // GetItem response
        ItemType item = (ItemType) ((ItemInfoResponseMessageType) responseMsg).getItems().getItemOrMessageOrCalendarItem().get(0);
        if (item == null) {
            throw new ExchangeException(ByteStringDecoder.decode(new byte[]{}));
        }
        // An item of any other type throws instead of being read as a list.
        if (!CastHelper.isInstance(item, DistributionListType.class)) {
            throw new ExchangeException(StringUtils.concat(new String[]{}));
        }

        // Get distribution list members from response
        MailAddressCollection mails = new MailAddressCollection();
        DistributionListType dis = (DistributionListType) item;
        // The caller's change key is refreshed, so a later update of this object uses the current
        // key.
        distributionList.setChangeKey(dis.getItemId().getChangeKey());

        if (dis.getMembers() != null) {
            for (MemberType member : dis.getMembers().getMember()) {
                MailAddress mail = new MailAddress(member.getMailbox().getEmailAddress());
                // The member key is stored as the address's EWS id, which
                // deleteFromDistributionList needs to address a member.
                mail.getId().setEWSId(member.getKey());
                mails.addItem(mail);
            }
        }

        // Return members list
        return mails;
    }

    @Override
    public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
        // Validate input parameters
        if (distributionList == null) {
            throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (members == null) {
            throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(distributionList.getId())) {
            throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }
        // An empty member collection is rejected rather than sending an empty update.
        if (members.size() == 0) {
            throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }

        // Create new request
        UpdateItemType request = new UpdateItemType();
        // Set options
        request.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        // Set update item
        request.setItemChanges(new NonEmptyArrayOfItemChangesType());
        ItemChangeType itemChange = new ItemChangeType();
        request.getItemChanges().getItemChange().add(itemChange);
        // Set DL id
        ItemIdType itemId = new ItemIdType();
        itemId.setId(distributionList.getId());
        itemId.setChangeKey(distributionList.getChangeKey());
        itemChange.setItemId(itemId);
        // Set members to add
        itemChange.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
        // One AppendToItemField on the members field carries every new address, with
        // ALWAYS_OVERWRITE as conflict resolution.
        AppendToItemFieldType update = new AppendToItemFieldType();
        itemChange.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(update);
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(UnindexedFieldURIType.DISTRIBUTIONLIST_MEMBERS);
        update.setPath(Factory.createFieldURI(path));
        DistributionListType dlObj = new DistributionListType();
        dlObj.setMembers(new MembersListType());
        update.setDistributionList(dlObj);
        for (MailAddress mailObj : members) {
            MemberType memberObj = new MemberType();
            dlObj.getMembers().getMember().add(memberObj);
            EmailAddressType addressObj = new EmailAddressType();
            memberObj.setMailbox(addressObj);
            addressObj.setEmailAddress(mailObj.getAddress());
        }

        // Send request and check response status code
        ResponseMessageType responseMsg = (ResponseMessageType) getService().updateItem(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
        if (responseMsg.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(ByteStringDecoder.decode(new byte[]{}),
                    new Object[]{CastHelper.toStringValue(responseMsg.getResponseCode()), responseMsg.getMessageText()}));
        }

        // Set new change key
        ItemType ad = (ItemType) ((ItemInfoResponseMessageType) responseMsg).getItems().getItemOrMessageOrCalendarItem().get(0);
        // The new change key is written back, so the next update must use this same object.
        distributionList.setChangeKey(ad.getItemId().getChangeKey());
    }

    @Override
    public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
        // Validate input parameters
        if (distributionList == null) {
            throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(distributionList.getId())) {
            throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (members.size() == 0) {
            throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }

        // Create new request
        UpdateItemType request = new UpdateItemType();
        // Set options
        request.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        // Set update item
        request.setItemChanges(new NonEmptyArrayOfItemChangesType());
        ItemChangeType itemChange = new ItemChangeType();
        request.getItemChanges().getItemChange().add(itemChange);
        // Set DL id
        ItemIdType itemId = new ItemIdType();
        itemId.setId(distributionList.getId());
        itemId.setChangeKey(distributionList.getChangeKey());
        itemChange.setItemId(itemId);
        // Set members to delete
        itemChange.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
        // Each member becomes its own DeleteItemField addressed by the member key from
        // fetchDistributionList.
        for (MailAddress mailObj : members) {
            DeleteItemFieldType update = new DeleteItemFieldType();
            itemChange.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(update);
            PathToIndexedFieldType path = new PathToIndexedFieldType();
            // A member without that key throws before the request is sent, so addresses not
            // obtained through fetchDistributionList cannot be removed.
            if (StringUtils.isNullOrEmpty(mailObj.getId().getEWSId())) {
                throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[]{}));
            }
            path.setFieldIndex(mailObj.getId().getEWSId());
            path.setFieldURI(DictionaryURIType.DISTRIBUTIONLIST_MEMBERS_MEMBER);
            update.setPath(Factory.createIndexedFieldURI(path));
        }

        // Send request and check response status code
        ResponseMessageType responseMsg = (ResponseMessageType) getService().updateItem(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
        if (responseMsg.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(ByteStringDecoder.decode(new byte[]{}),
                    new Object[]{CastHelper.toStringValue(responseMsg.getResponseCode()), responseMsg.getMessageText()}));
        }

        // Set new change key
        ItemType ad = (ItemType) ((ItemInfoResponseMessageType) responseMsg).getItems().getItemOrMessageOrCalendarItem().get(0);
        // The new change key is written back, as in addToDistributionList.
        distributionList.setChangeKey(ad.getItemId().getChangeKey());
    }

    @Override
    public MailAddressCollection expandDistributionList(MailAddress mailAddress) {
        // Validate input parameters
        if (mailAddress == null) {
            throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(mailAddress.getAddress())) {
            throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }

        // Create request
        ExpandDLType request = new ExpandDLType();
        // Expands by SMTP address alone; each returned entry becomes an address holding only its
        // email.
        EmailAddressType addressObj = new EmailAddressType();
        addressObj.setEmailAddress(mailAddress.getAddress());
        request.setMailbox(addressObj);

        // Send request and check response status code
        ResponseMessageType responseMsg = (ResponseMessageType) getService().expandDL(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
        if (responseMsg.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(ByteStringDecoder.decode(new byte[]{}),
                    new Object[]{CastHelper.toStringValue(responseMsg.getResponseCode()), responseMsg.getMessageText()}));
        }

        // ExpandDL response
        java.util.List<EmailAddressType> addresses = ((ExpandDLResponseMessageType) responseMsg).getDLExpansion().getMailbox();
        // A missing mailbox list in the expansion throws rather than returning an empty
        // collection.
        if (addresses == null) {
            throw new ExchangeException(ByteStringDecoder.decode(new byte[]{}));
        }

        // Get DL members from response
        MailAddressCollection mails = new MailAddressCollection();
        for (EmailAddressType addressItem : addresses) {
            mails.addItem(new MailAddress(addressItem.getEmailAddress()));
        }

        // Return members list
        return mails;
    }
	private ExchangeMailboxInfo mailboxInfo;

	/**
	 * Known property list obtained once from KnownPropertyList.getValues() and shared by all
	 * instances.
	 */
	static final KnownPropertyList knownProperties = KnownPropertyList.getValues();

	/**
	 * Prebuilt path to the item's IsDraft field, shared by all instances.
	 */
	private static final PathToUnindexedFieldType isDraftPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);

	/**
	 * Turns a date comparison into an EWS expression. The operator's index in DEFAULT_SCHEMA
	 * selects less-than (39), less-or-equal (40), greater-than (41) or greater-or-equal (42),
	 * while 43 and 44 build an And of greater-or-equal and less-or-equal on the same field.
	 * Precision 0 formats year, month and day; any other precision adds hour and minute. Other
	 * operators throw NotSupportedException.
	 */
	SearchExpressionType buildDateExpression(BasePathToElementType path, FieldCriteria criteria, DateTime date, int precision)
	{
		Object searchExpression = null;

		switch (DEFAULT_SCHEMA.indexOf(criteria.getOperator()))
		{
			case 39:
				{
					ConstantValueType valueExpr = new ConstantValueType();
					if (precision == 0)
					{
						valueExpr.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()) }));
					}
					else
					{
						valueExpr.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()), CastHelper.box(date.getHour()), CastHelper.box(date.getMinute()) }));
					}
					FieldURIOrConstantType exprWrapper = new FieldURIOrConstantType();
					exprWrapper.setItem(valueExpr);
					IsLessThanType lessThanExpr = new IsLessThanType();
					lessThanExpr.setItem(path);
					lessThanExpr.setFieldURIOrConstant(exprWrapper);
					searchExpression = lessThanExpr;
					break;
				}
			case 40:
				{
					ConstantValueType valueExpr = new ConstantValueType();
					if (precision == 0)
					{
						valueExpr.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()) }));
					}
					else
					{
						valueExpr.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()), CastHelper.box(date.getHour()), CastHelper.box(date.getMinute()) }));
					}
					FieldURIOrConstantType exprWrapper = new FieldURIOrConstantType();
					exprWrapper.setItem(valueExpr);
					IsLessThanOrEqualToType lessThanOrEqualExpr = new IsLessThanOrEqualToType();
					lessThanOrEqualExpr.setItem(path);
					lessThanOrEqualExpr.setFieldURIOrConstant(exprWrapper);
					searchExpression = lessThanOrEqualExpr;
					break;
				}
			case 41:
				{
					ConstantValueType valueExpr = new ConstantValueType();
					if (precision == 0)
					{
						valueExpr.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()) }));
					}
					else
					{
						valueExpr.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()), CastHelper.box(date.getHour()), CastHelper.box(date.getMinute()) }));
					}
					FieldURIOrConstantType exprWrapper = new FieldURIOrConstantType();
					exprWrapper.setItem(valueExpr);
					IsGreaterThanType greaterThanExpr = new IsGreaterThanType();
					greaterThanExpr.setItem(path);
					greaterThanExpr.setFieldURIOrConstant(exprWrapper);
					searchExpression = greaterThanExpr;
					break;
				}
			case 42:
				{
					ConstantValueType valueExpr = new ConstantValueType();
					if (precision == 0)
					{
						valueExpr.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()) }));
					}
					else
					{
						valueExpr.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()), CastHelper.box(date.getHour()), CastHelper.box(date.getMinute()) }));
					}
					FieldURIOrConstantType exprWrapper = new FieldURIOrConstantType();
					exprWrapper.setItem(valueExpr);
					IsGreaterThanOrEqualToType greaterThanOrEqualExpr = new IsGreaterThanOrEqualToType();
					greaterThanOrEqualExpr.setItem(path);
					greaterThanOrEqualExpr.setFieldURIOrConstant(exprWrapper);
					searchExpression = greaterThanOrEqualExpr;
					break;
				}
			// Both indexes share this branch; the And is negated with Not unless the operator text
			// is exactly "=".
			case 43:
			case 44:
				{
					ConstantValueType valueExpr = new ConstantValueType();
					if (precision == 0)
					{
						valueExpr.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()) }));
					}
					else
					{
						valueExpr.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()), CastHelper.box(date.getHour()), CastHelper.box(date.getMinute()) }));
					}
					// Convert single day comparison to two date conditions
					FieldURIOrConstantType exprWrapper = new FieldURIOrConstantType();
					exprWrapper.setConstant(valueExpr);
					IsGreaterThanOrEqualToType greaterThanOrEqualExpr = new IsGreaterThanOrEqualToType();
					greaterThanOrEqualExpr.setItem(path);
					greaterThanOrEqualExpr.setFieldURIOrConstant(exprWrapper);
					ConstantValueType valueExpr2 = new ConstantValueType();
					if (precision == 0)
					{
						valueExpr2.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()) }));
					}
					else
					{
						valueExpr2.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()), CastHelper.box(date.getHour()), CastHelper.box(date.getMinute()) }));
					}
					FieldURIOrConstantType exprWrapper2 = new FieldURIOrConstantType();
					exprWrapper2.setConstant(valueExpr2);
					IsLessThanOrEqualToType lessThanOrEqualExpr = new IsLessThanOrEqualToType();
					lessThanOrEqualExpr.setItem(path);
					lessThanOrEqualExpr.setFieldURIOrConstant(exprWrapper2);
					AndType andExpr = new AndType();
					andExpr.getExistsOrExcludesOrIsEqualTo().add(greaterThanOrEqualExpr);
					andExpr.getExistsOrExcludesOrIsEqualTo().add(lessThanOrEqualExpr);
					// The choice rests on the operator text, not on which of the two indexes
					// matched.
					if ("=".equals(criteria.getOperator()))
					{
						searchExpression = andExpr;
					}
					else
					{
						NotType notExpr = new NotType();
						notExpr.getExistsOrExcludesOrIsEqualTo().add(andExpr);
						searchExpression = notExpr;
					}
					break;
				}
			default:
				throw new NotSupportedException(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { criteria.getOperator() }));
		}

		return (SearchExpressionType) searchExpression;
	}

	/**
	 * Same index mapping for 39 to 42, with 43 giving IsEqualTo and 44 IsNotEqualTo; other indexes
	 * throw. The criteria value is sent unchanged as a constant.
	 */
	SearchExpressionType buildComparisonExpression(BasePathToElementType path, FieldCriteria criteria)
	{
		TwoOperandExpressionType searchExpression;
		switch (DEFAULT_SCHEMA.indexOf(criteria.getOperator()))
		{
			case 39:
				searchExpression = new IsLessThanType();
				break;

			case 40:
				searchExpression = new IsLessThanOrEqualToType();
				break;

			case 41:
				searchExpression = new IsGreaterThanType();
				break;

			case 42:
				searchExpression = new IsGreaterThanOrEqualToType();
				break;

			case 43:
				searchExpression = new IsEqualToType();
				break;

			case 44:
				searchExpression = new IsNotEqualToType();
				break;
			default:
				throw new AsposeNotSupportedException(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { criteria.getOperator() }));

		}
		searchExpression.setItem(path);

		ConstantValueType valueExpr = new ConstantValueType();
		valueExpr.setValue(criteria.getValue());

		FieldURIOrConstantType exprWrapper = new FieldURIOrConstantType();
		exprWrapper.setItem(valueExpr);

		searchExpression.setFieldURIOrConstant(exprWrapper);
		return searchExpression;
	}

	/**
	 * Builds a Contains expression on the field. Indexes 43 and 47 match the full string, 44 and
	 * 48 negate a full-string match, 45 matches a substring and 46 negates a substring match.
	 */
	SearchExpressionType buildContainsExpression(BasePathToElementType path, FieldCriteria criteria)
	{
		ContainsExpressionType containsExpr = new ContainsExpressionType();
		containsExpr.setItem(ObjectFactory.getFactoryPath(path));

		containsExpr.setConstant(new ConstantValueType());
		containsExpr.getConstant().setValue(criteria.getValue());
		// isIgnoreCase picks a comparison that ignores case and non-spacing characters; otherwise
		// the comparison is exact.
		containsExpr.setContainmentComparison(criteria.isIgnoreCase() ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);

		SearchExpressionType searchExpression;
		switch (DEFAULT_SCHEMA.indexOf(criteria.getOperator()))
		{
			case 43:
			case 47:
				containsExpr.setContainmentMode(ContainmentModeType.FULL_STRING);
				searchExpression = containsExpr;
				break;

			case 44:
			case 48:
				containsExpr.setContainmentMode(ContainmentModeType.FULL_STRING);
				NotType notExpr = new NotType();
				notExpr.setItem(containsExpr);
				searchExpression = notExpr;
				break;

			case 45:
				containsExpr.setContainmentMode(ContainmentModeType.SUBSTRING);
				searchExpression = containsExpr;
				break;

			case 46:
				containsExpr.setContainmentMode(ContainmentModeType.SUBSTRING);
				notExpr = new NotType();
				notExpr.setItem(containsExpr);
				searchExpression = notExpr;
				break;

			default:
				throw new NotSupportedException(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { criteria.getOperator() }));
		}

		return searchExpression;
	}

	/**
	 * One field, operator and value condition; the value changes only in the constructor and in
	 * normalizeTaskStatus.
	 */
	static class FieldCriteria
	{
		private boolean ignoreCase;
		private String fieldName;
		private String operator;
		private String value;

		/** 
		 Creates new criteria.
		 
		 @param fieldName Name of the field
		 @param operator Operator
		 @param value Value
		 @param ignoreCase Ignores case.
		*/
		public FieldCriteria(String fieldName, String operator, String value, boolean ignoreCase)
		{
			setFieldName(fieldName);
			setOperator(operator);
			this.setIgnoreCase(ignoreCase);
			// For "=" and "!=" a value found at index 49 of DEFAULT_SCHEMA is stored as "1" and
			// one at index 50 as "0"; other values and operators keep the text as given.
			if ("=".equals(operator) || "!=".equals(operator))
			{
				switch (DEFAULT_SCHEMA.indexOf(value))
				{
					case 49:
						setValue("1");
						break;

					case 50:
						setValue("0");
						break;
					default:
						setValue(value);
						break;
				}
			}
			else
			{
				setValue(value);
			}
		}

		/**
		 * Parses the value as an ExchangeTaskStatus name, converts it with
		 * TaskConverter.toTaskStatus and stores the ordinal of the resulting TaskStatusType as
		 * text; a status with ordinal 2 is stored as "2".
		 */
		public final void normalizeTaskStatus()
		{
			int status = (int) com.aspose.email.system.Enum.parse(CastHelper.toObject(ExchangeTaskStatus.class), getValue());
			TaskStatusType converted = TaskConverter.toTaskStatus(status);

			// Assign EWS status code as string
			setValue("" + converted.ordinal());
		}

		/**
		 * Out-parameter form: element 0 is null and the result false unless the field name starts
		 * with the extended-property prefix. Otherwise the rest of the name is decoded with
		 * FieldNameEncoder, turned into text with the default encoding and parsed into a
		 * descriptor, and true is returned whatever that parse gives.
		 */
		public final boolean tryGetPropertyDescriptor(PropertyDescriptor[] propertyDescriptor)
		{
			propertyDescriptor[0] = null;
			if (!StringUtils.startsWith(getFieldName(), ExtendedPropertiesComparisonField.fieldPrefix))
				return false;

			String strVar = StringUtils.replace(getFieldName(), ExtendedPropertiesComparisonField.fieldPrefix, "");

			String strValue = EncodingProvider.getDefault().getString(ContentHelper.decodeBytes(FieldNameEncoder.decode(strVar)));
			propertyDescriptor[0] = PropertyDescriptor.parse(strValue);

			return true;
		}

		/** 
		 Ignora case in string comparison.
		 
		*/
		public final boolean isIgnoreCase()
		{
			return ignoreCase;
		}

		private void setIgnoreCase(boolean value)
		{
			ignoreCase = value;
		}

		/** 
		 Name of the field.
		 
		*/
		public final String getFieldName()
		{
			return fieldName;
		}

		private void setFieldName(String value)
		{
			fieldName = value;
		}

		/** 
		 Comparsion operator.
		 
		*/
		public final String getOperator()
		{
			return operator;
		}

		private void setOperator(String value)
		{
			operator = value;
		}

		/** 
		 Value to search against.
		 
		*/
		public final String getValue()
		{
			return value;
		}

		private void setValue(String value)
		{
			this.value = value;
		}
	}

	/** 
	 Retrieves information of all messages in the user's inbox.
	 
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessages()
	{
		// Lists the inbox with count 0, no query, no recursion and no extra properties.
		return fetchMessages(getMailboxInfo().getInboxUri(), 0, null, false, null);
	}

	/** 
	 Retrieves information of all messages in the folder.
	 
	 @param folder The folder
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessages(String folder)
	{
		return fetchMessages(folder, 0, null, false, null);
	}

	/** 
	 Retrieves information of all messages in the folder along with additional
	 properties specified using property descriptors.
	 
	 @param folder The folder
	 @param options The listing options
	 @param propertyDescriptors The property descriptors.
	 @return A collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(String folder, int options, Iterable<PropertyDescriptor> propertyDescriptors)
	{
		// Uses the flag-based fetch, passing options as the traversal flags together with the
		// extra property descriptors.
		return fetchMessagesWithFlags(folder, 0, null, options, propertyDescriptors);
	}

	/** 
	 Retrieves information of all messages of the IDs.
	 
	 @param mailIds Collection of IDs.
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessages(Iterable<String> mailIds)
	{
		if (mailIds == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

		// Each id becomes a bare ItemType holding only that id, and getMessageInfos fetches the
		// details with no extra properties; a null collection throws, while the ids are not
		// checked.
		com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List<>();
		for (String mailId : mailIds)
		{
			ItemType item = new ItemType();
			item.setItemId(new ItemIdType());
			item.getItemId().setId(mailId);
			list.addItem(item);
		}

		return getMessageInfos(list, Array.toGenericList(new PropertyDescriptor[0]));
	}

	/** 
	 Retrieves information of all messages in the public folder.
	 
	 @param publicFolderUri URI of the public folder.
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String publicFolderUri)
	{
		return fetchMessages(publicFolderUri, 0, null, false, null);
	}

	/** 
	 Retrieves information of all messages in the public folder.
	 
	 @param publicFolder The public folder
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo publicFolder)
	{
		// publicFolder must not be null; its URI is listed like any other folder.
		return fetchMessages(publicFolder.getUri(), 0, null, false, null);
	}

	/** 
	 Retrieves information of all messages in the folder with specified options.
	 
	 @param folderUri Folder URI.
	 @param traversal Listing options.
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int traversal)
	{
		// Flag-based listing with count 0 and no query or extra properties.
		return fetchMessagesWithFlags(folderUri, 0, null, traversal, null);
	}

	/** 
	 Retrieves information of first N messages in the folder with specified options.
	 
	 @param folderUri Folder URI.
	 @param maxNumOfMessages The max number of messages to return.
	 @param traversal Listing options.
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int maxNumOfMessages, int traversal)
	{
		// Same as the two-argument form but passes the count through.
		return fetchMessagesWithFlags(folderUri, maxNumOfMessages, null, traversal, null);
	}

	/** 
	 Retrieves information of all messages in the folder, optionally including the messages in its
	 subfolders.
	 
	 @param folderUri Folder URI.
	 @param isRecursive Whether or not include its subfolders.
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessages(String folderUri, boolean isRecursive)
	{
		// Recursion is the only setting passed besides the folder.
		return fetchMessages(folderUri, 0, null, isRecursive, null);
	}

	/** 
	 Retrieves information of all messages in the folder in specified mailbox.
	 
	 @param mailboxAddress The mailbox that contains folder
	 @param folderUri Folder URI
	 @param isRecursive Whether or not include its subfolders.
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessages(String mailboxAddress, String folderUri, boolean isRecursive)
	{
		// The mailbox-aware fetch receives the address, while the overloads without one use the
		// plain fetch.
		return fetchMessagesInMailbox(mailboxAddress, folderUri, 0, null, isRecursive, null);
	}

	/** 
	 Retrieves information of all messages in the folder with specified query.
	 
	 @param folderUri Folder URI.
	 @param query Specified query.
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query)
	{
		return fetchMessages(folderUri, 0, query, false, null);
	}

	/** 
	 Retrieves information of all messages in the folder in the specified mailbox with
	 query.
	 
	 @param mailboxAddress The mailbox that contains folder
	 @param folderUri Folder URI.
	 @param query Specified query.
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessages(String mailboxAddress, String folderUri, MailQuery query)
	{
		// Query listing scoped to the given mailbox, without recursion.
		return fetchMessagesInMailbox(mailboxAddress, folderUri, 0, query, false, null);
	}

	/** 
	 Retrieves information of all messages in the folder with specified query, optionally including
	 the messages in its subfolders.
	 
	 @param folderUri Folder URI.
	 @param query Specified query.
	 @param isRecursive Whether or not include its subfolders.
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query, boolean isRecursive)
	{
		return fetchMessages(folderUri, 0, query, isRecursive, null);
	}

	/** 
	 Retrieves information of first N messages in the folder with specified query.
	 
	 @param folderUri Folder URI.
	 @param maxNumOfMessages Max number of messages to return.
	 @param query Specified query.
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessages(String folderUri, int maxNumOfMessages, MailQuery query)
	{
		return fetchMessages(folderUri, maxNumOfMessages, query, false, null);
	}

	/** 
	 Retrieves information of first N messages in the folder with specified query.
	 
	 @param folderUri Folder URI.
	 @param maxNumOfMessages Max number of messages to return.
	 @param query Specified query.
	 @param isRecursive Specifies whether contents of sub folders should be retrieved or not.
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessages(String folderUri, int maxNumOfMessages, MailQuery query, boolean isRecursive)
	{
		// Uses the mailbox-aware fetch with a null mailbox, unlike the three-argument query
		// overload.
		return fetchMessagesInMailbox(null, folderUri, maxNumOfMessages, query, isRecursive, null);
	}

	/** 
	 Retrieves information (the same as listMessages) of messages in the target folder with paging.
	 
	 @param folderUri The folder's URI.
	 @param itemPerPage Message numbers in each page.
	 @return The page of message information.
	*/
	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int itemPerPage)
	{
		// Creates an empty page sized by itemPerPage, and fillPage fills its item list and page
		// data from the folder.
		ExchangeMessagePageInfo result = new ExchangeMessagePageInfo(itemPerPage);
		fillPage(result.getItems(), result, folderUri);
		return result;
	}

	/** 
	 Retrieves information (the same as listMessages) of messages in the target folder with paging and condition query.
	 
	 @param folderUri The folder's URI.
	 @param query Specified query.
	 @param itemPerPage Message numbers in each page.
	 @return The page of message information.
	*/
	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, MailQuery query, int itemPerPage)
	{
		// Same as listMessagesByPage, with the query passed to fillPageWithQuery.
		ExchangeMessagePageInfo result = new ExchangeMessagePageInfo(itemPerPage);
		fillPageWithQuery(result.getItems(), query, result, folderUri);
		return result;
	}

}
