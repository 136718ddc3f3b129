package com.aspose.email;
import com.aspose.email.internal.globalization.CultureSettings;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;

abstract class EwsMessageFetcher extends EWSClient {
    protected String serverUrl;
    protected boolean useSsl;
    protected String mailboxAddress;
    protected String alternateMailboxAddress;
    private ExchangeImpersonationType impersonation;

    // Pairs a message with the EWS item it was built from.
    private static class MessageItemPair {
        private MailMessage message;
        private ItemType item;

        public final MailMessage getMessage() {
            return message;
        }

        private void setMessage(MailMessage value) {
            message = value;
        }

        public final ItemType getItem() {
            return item;
        }

        private void setItem(ItemType value) {
            item = value;
        }

        public MessageItemPair(MailMessage message, ItemType item) {
            this.setMessage(message);
            this.setItem(item);
        }
    }

    /**
     * 
     * Produces human-friendly version information based
     * on the ServerVersionInfo that Exchange sent in some
     * of its responses.
     * 
     * @param versionInfo Information about the version of the Exchange server.
     * @return The version text, or an empty string when no major version is specified.
     */
    private String buildVersionString(ServerVersionInfo versionInfo)
    {
        String versionString = StringUtils.EMPTY;
        if (versionInfo.getMajorVersionSpecified())
        {
            if (!versionInfo.getMinorVersionSpecified())
            {
                versionString = GenderConverter.convert(versionInfo.getMajorVersion().intValue(),
                    CultureSettings.getFormatProvider());
            }
            else if (!versionInfo.getMajorBuildNumberSpecified())
            {
                versionString = (StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[] { CastHelper.toObject(versionInfo.getMajorVersion()), CastHelper.toObject(versionInfo.getMinorVersion()) }));
            }
            else if (!versionInfo.getMinorBuildNumberSpecified())
            {
                versionString = (StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[] { CastHelper.toObject(versionInfo.getMajorVersion()), CastHelper.toObject(versionInfo.getMinorVersion()), CastHelper.toObject(versionInfo.getMajorBuildNumber()) }));
            }
            else
            {
                versionString = (StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[] { CastHelper.toObject(versionInfo.getMajorVersion()), CastHelper.toObject(versionInfo.getMinorVersion()), CastHelper.toObject(versionInfo.getMajorBuildNumber()), CastHelper.toObject(versionInfo.getMinorBuildNumber()) }));
            }
        }

        return versionString;
    }

    /**
     * Saves the specified message to a stream.
     *
     * @param messageUri         The uri of the EWS message to save.
     * @param stream             The destination.
     */
    public void saveMessage(final String messageUri, OutputStream stream) {
        
        ActionRunner.execute(new StreamAction(stream) {

            @Override
            public void invoke(Stream outputStream) {
                saveMessageInternal(messageUri, outputStream);
            }
        });
    }

    /**
     * Saves the specified message to a stream.
     *
     * @param messageUri         The uri of the EWS message to save.
     * @param stream             The destination.
     */
    public void saveMessageInternal(final String messageUri, Stream stream) {
        if (StringUtils.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (stream == null) {
            throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        MailMessage message = fetchMessage(messageUri);
        if (message != null) {
            message.saveEml(stream);
        }
    }

    /**
     * Saves the specified message to a local file.
     *
     * @param messageUri         The uri of the EWS message to save.
     * @param path               The destination file name.
     */
    public void saveMessage(String messageUri, String path) {
        if (StringUtils.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(path)) {
            throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }

        FileStream file = new FileStream(path, 2, 2);
        try {
            saveMessageInternal(messageUri, file);
            if (LicenseManager.isValidated()) {
                Metered.reportConsumption(file);
            }
        } finally {
            if (file != null) {
                file.dispose();
            }
        }
    }

    /**
     * Fetches items with Id shape type.
     *
     * @param itemIds            The items IDs.
     * @return ItemType[]
     */
    private ItemType[] fetchItemsById(Iterable<ItemIdType> itemIds) {
        return fetchItemsWithShape(itemIds, DefaultShapeNamesType.ID_ONLY);
    }

    /**
     * Fetches items with specified shape type.
     *
     * @param itemIds            The items IDs.
     * @param shapeType          Shape.
     * @return ItemType[]
     */
    private ItemType[] fetchItemsWithShape(Iterable<ItemIdType> itemIds, DefaultShapeNamesType shapeType) {
        if (itemIds == null) {
            return new ItemType[0];
        }
        com.aspose.email.system.collections.generic.List<BaseItemIdType> itemIdList = new com.aspose.email.system.collections.generic.List<BaseItemIdType>();
        // Change keys are cleared before the items are requested.
        for (ItemIdType id : itemIds) {
            id.setChangeKey(null);
            itemIdList.addItem(id);
        }

        if (itemIdList.size() == 0) {
            return new ItemType[0];
        }

        // Build the request.
        GetItemType request = new GetItemType();
        request.setItemIds(itemIdList.toArray(new BaseItemIdType[0]));
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(shapeType);

        // Make the request.
        GetItemResponseType response = createServiceBinding().getItem(request);

        com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
        TextBuilder tb = new TextBuilder();

        for (ItemInfoResponseMessageType item : (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages().getItems()) {
            if (item.getResponseClass() == ResponseClassType.ERROR) {
                if (tb.getLength() > 0) {
                    tb.appendLine();
                }
                tb.appendFormat("Object(s) retrieving failed. Response code: {0}, Message text: {1}", new Object[] { CastHelper.toObject(item.getResponseCode()), item.getMessageText() });
            } else {
                result.addItem(item.getItems().getItems()[0]);
            }
        }

        if (tb.getLength() > 0) {
            throw new ExchangeException(tb.toString());
        }

        return result.toArray(new ItemType[0]);
    }

    /**
     * Sets read flag to true.
     *
     * @param messageUri         Message's URI.
     */
    public void setReadFlag(String messageUri) {
        setReadFlag(messageUri, true);
    }

    /**
     * Sets specified read flag.
     *
     * @param messageUri         Message's URI.
     * @param isRead             Read flag.
     */
    public void setReadFlag(String messageUri, boolean isRead) {
        if (StringUtils.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", ByteStringDecoder.decode(new byte[]{}));
        }

        ItemType item = fetchItemsById(Array.toGenericList(new ItemIdType[]{parseItemIdOrThrow(messageUri)}))[0];
        ItemIdType itemId = item.getItemId();

        SetItemFieldType setItemField = new SetItemFieldType();
        PathToUnindexedFieldType pathToField = new PathToUnindexedFieldType();
        MessageType replaceField = new MessageType();

        replaceField.setRead(isRead);
        setItemField.setItem1(replaceField);

        pathToField.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
        setItemField.setItem(pathToField);

        ItemChangeType itemChange = new ItemChangeType();
        itemChange.setUpdates(new ItemChangeDescriptionType[1]);
        itemChange.getUpdates().add(setItemField);
        itemChange.setItem(new ItemIdType());
        itemChange.getItem().setId(itemId.getId());
        itemChange.getItem().setChangeKey(itemId.getChangeKey());

        UpdateItemType request = new UpdateItemType();
        request.setItemChanges(new ItemChangeType[]{itemChange});
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        UpdateItemResponseType response = createServiceBinding().updateItem(request);

        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[] { CastHelper.toObject(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
        }
    }

    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Gets information about the availability of individual mailboxes
     * and their automatic reply messages.
     *
     * @param options Specifies the fields to use to retrieve the mail tips information.
     * @return The mail tips.
     */
    public MailTips[] getMailTips(GetMailTipsOptions options) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void createUserConfiguration(UserConfiguration userConfiguration) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Updates a user configuration object.
     *
     * @param userConfiguration The user configuration object to be updated on the server.
     */
    public void updateUserConfiguration(UserConfiguration userConfiguration) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Retrieves user configuration data.
     *
     * @param userConfigurationName Name of the configuration to retrieve.
     * @return The retrieved user configuration.
     */
    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Deletes a user configuration object.
     *
     * @param userConfigurationName Name of the configuration to delete.
     */
    public void deleteUserConfiguration(UserConfigurationName userConfigurationName) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Create a new Inbox rule.
     *
     * @param rule               Inbox rule to add.
     */
    public void createInboxRule(InboxRule rule) {
        createInboxRule(rule, null);
    }

    /**
     * Create a new Inbox rule.
     *
     * @param rule               Inbox rule to add.
     * @param mailbox            A String  that represents email address in the same domain but different from the current authenticated caller.
     */
    public void createInboxRule(InboxRule rule, String mailbox) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Update inbox rule on the server.
     *
     * @param rule               Inbox rule to update.
     */
    public void updateInboxRule(InboxRule rule) {
        updateInboxRule(rule, null);
    }

    /**
     * Update inbox rule on the server.
     *
     * @param rule               Inbox rule to update.
     * @param mailbox            A String  that represents email address in the same domain but different from the current authenticated caller.
     */
    public void updateInboxRule(InboxRule rule, String mailbox) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    protected EmailAddressType toEmailAddressType(MailAddress address) {
        EmailAddressType emailAddressType = new EmailAddressType();
        if (StringUtils.isNullOrEmpty(address.getId().getEWSId())) {
            emailAddressType.setEmailAddress(address.getAddress());
            emailAddressType.setName(address.getDisplayName());
        } else {
            // An address with an EWS id is referenced as a private distribution list
            emailAddressType.setMailboxType(MailboxTypeType.PRIVATE_DL);
            ItemIdType emailItemId = new ItemIdType();
            emailItemId.setId(address.getId().getEWSId());
            emailAddressType.setItemId(emailItemId);
        }

        return emailAddressType;
    }

    /**
     * Delete inbox rule from the server
     *
     * @param ruleId             Id of the rule to remove.
     */
    public void deleteInboxRule(String ruleId) {
        deleteInboxRule(ruleId, null);
    }

    /**
     * Delete inbox rule from the server
     *
     * @param ruleId             Id of the rule to remove.
     * @param mailbox            A String  that represents email address in the same domain but different from the current authenticated caller.
     */
    public void deleteInboxRule(String ruleId, String mailbox) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Get the list of inbox rules.
     *
     * @return The list of inbox rules.
     */
    public InboxRule[] getInboxRules() {
        return getInboxRules(null);
    }

    /**
     * Get the list of inbox rules.
     *
     * @param mailbox            A String  that represents email address in the same domain but different from the current authenticated caller.
     * @return The list of inbox rules.
     */
    public InboxRule[] getInboxRules(String mailbox) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    // #region Items
    public ExchangeStreamedItem[] exportItems(String... itemIds) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }
    // #endregion

    // #region Conversations

    /**
     * Finds conversations in the folder specified.
     *
     * @param folderId           Id of the folder to search.
     * @return The conversations found.
     */
    public ExchangeConversation[] findConversations(String folderId) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Deletes the items belonging to certain conversation
     *
     * @param conversationId     Id of the conversation to delete items from.
     */
    public void deleteConversationItems(String conversationId) {
        deleteConversationItems(conversationId, null);
    }

    /**
     * Deletes the items belonging to certain conversation
     *
     * @param conversationId     Id of the conversation to delete items from.
     * @param contextFolderId    Id of the folder containing the conversation. If it is not provided, then null should be passed.
     */
    public void deleteConversationItems(String conversationId, String contextFolderId)
    {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Fetches the messages of a conversation.
     *
     * @param conversationId     Id of the conversation to fetch messages from.
     */
    public MailMessageCollection fetchConversationMessages(String conversationId)
    {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }
    
    /**
     * Moves the items belonging to certain conversation
     *
     * @param conversationId     Id of the conversation to move items from.
     * @param destinationFolderId The Id of the folder to move conversation items to.
     */
    public void moveConversationItems(String conversationId, String destinationFolderId) {
        moveConversationItems(conversationId, null, destinationFolderId);
    }

    /**
     * Moves conversation items from the folder specified.
     *
     * @param conversationId     Id of the conversation to move items from.
     * @param contextFolderId    Id of the folder containing the conversation. If it is not provided, then null should be passed.
     * @param destinationFolderId The Id of the folder to move conversation items to.
     */
    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Copies the items belonging to certain conversation
     *
     * @param conversationId     Id of the conversation to copy items from.
     * @param destinationFolderId The Id of the folder to copy conversation items to.
     */
    public void copyConversationItems(String conversationId, String destinationFolderId) {
        copyConversationItems(conversationId, null, destinationFolderId);
    }

    /**
     * Copies conversation items from the folder specified.
     *
     * @param conversationId     Id of the conversation to copy items from.
     * @param contextFolderId    Id of the folder containing the conversation. If it is not provided, then null should be passed.
     * @param destinationFolderId The Id of the folder to copy conversation items to.
     */
    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Sets the Read state of items belonging to certain conversation
     *
     * @param conversationId     Id of the conversation to set read state to.
     * @param isRead             Read state to set.
     */
    public void setConversationReadState(String conversationId, boolean isRead) {
        setConversationReadState(conversationId, null, isRead);
    }

    /**
     * Sets the Read state of items belonging to certain conversation
     * @param conversationId     Id of the conversation to set read state to.
     * @param contextFolderId    Id of the folder containing the conversation. If it is not provided, then null should be passed.
     * @param isRead             Read state to set.
     */
    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }
    // #endregion

    /**
     * Copies an item to the given destination folder.
     *
     * @param itemUri            The URI of the item to be copied.
     * @param destinationFolderUri      The URI of the destination folder.
     * @return The new URI created for the copied item.
     */
    public String copyItem(String itemUri, String destinationFolderUri) {
        if (StringUtils.isNullOrEmpty(itemUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", ByteStringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", ByteStringDecoder.decode(new byte[]{}));
        }

        ItemIdType itemId = new ItemIdType();
        itemId.setId(itemUri);
        ItemIdType[] itemIds = new ItemIdType[]{itemId};

        CopyItemType copyItemRequest = new CopyItemType();
        copyItemRequest.setItemIds(itemIds);
        copyItemRequest.setToFolderId(new TargetFolderIdType());
        copyItemRequest.getToFolderId().setItem(toFolderId(destinationFolderUri));

        List responseItems = createServiceBinding().copyItem(copyItemRequest).getResponseMessages().getItems();

        MessageType item = null;

        for (ItemInfoResponseMessageType responseItem : (List<ItemInfoResponseMessageType>) responseItems) {
            if (responseItem.getResponseClass() == ResponseClassType.ERROR
                    || responseItem.getItems() == null
                    || responseItem.getItems().getItems() == null
                    || responseItem.getItems().getItems().length < 1) {
                throw new InvalidOperationException(ByteStringDecoder.decode(new byte[]{}));
            } else {
                item = CastHelper.asType(responseItem.getItems().getItems()[0], MessageType.class);
            }
        }

        if (item == null) {
            throw new InvalidOperationException(ByteStringDecoder.decode(new byte[]{}));
        }

        return item.getItemId().getId();
    }

    /**
     * Empties the folder specified.
     *
     * @param folderUri          The URI of the folder to be emptied.
     */
    public void emptyFolder(String folderUri) {
        emptyFolder(folderUri, 0);
    }

    /**
     * Empties the folder specified with the given options.
     *
     * @param folderUri          The URI of the folder to be emptied.
     * @param options            The empty options.
     */
    public void emptyFolder(String folderUri, int options) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    // Attachments

    /**
     * Fetches an attachment, including its content.
     *
     * @param attachmentUri      The URI of the attachment.
     * @return The attachment with its content, or null if none was returned.
     */
    public Attachment fetchAttachment(final String attachmentUri) {
        AttachmentCollection attachments = fetchAttachments(Array.toGenericList(new String[]{attachmentUri}), true);
        return attachments.size() > 0 ? attachments.get_Item(0) : null;
    }

    /**
     * Returns some or all attachment details for the attachment identifiers specified.
     *
     * @param ids Identifiers of the attachments whose details are to be returned.
     * @param includeContent If true, attachment content is included in the result.
     */
    public AttachmentCollection fetchAttachments(Iterable<String> ids, boolean includeContent) {
        if (ids == null) {
            throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> attachmentIdTypes = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
        for (String attachmentId : ids) {
            RequestAttachmentIdType id = new RequestAttachmentIdType();
            id.setId(attachmentId);
            attachmentIdTypes.addItem(id);
        }

        RequestAttachmentIdType[] arrayAttachmentIds = attachmentIdTypes.toArray(new RequestAttachmentIdType[0]);
        if (arrayAttachmentIds.length < 1) {
            return new AttachmentCollection();
        }

        return fetchAttachmentsByIds(arrayAttachmentIds, includeContent);
    }

    protected AttachmentCollection fetchAttachmentsByIds(RequestAttachmentIdType[] ids, boolean includeContent) {
        AttachmentCollection attachments = new AttachmentCollection();

        Iterator<KeyValuePair<String, Attachment>> iterator = fetchAttachmentDictionary(ids, includeContent).iterator();
        while (iterator.hasNext()) {
            attachments.addItem(iterator.next().getValue());
        }

        return attachments;
    }

}
