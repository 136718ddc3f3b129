package com.aspose.email;

import com.aspose.email.internal.reflect.Tripous;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfUploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OccurrenceItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurringMasterItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UploadItemType;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.List;

import javax.xml.bind.JAXBElement;

class EwsClientBase extends EwsClient implements IEWSClient {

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
        return sendItemUpdates(items);
    }

    private ExchangeUploadItemResult[] sendItemUpdates(
            ExchangeStreamedItem[] items) {
        if (items == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (items.length <= 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        List<ItemChangeType> changes = new List<ItemChangeType>();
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

        if (getServerVersion() != null
                && getServerVersion().getMajorVersion() != null
                && getServerVersion().getMajorVersion() <= 14
                && getServerVersion().getMinorVersion() != null
                && getServerVersion().getMinorVersion() < 1)
        {
            throw new ExchangeException(
                    StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                                    new Object[]{getVersionInfo()}));
        }

        UploadItemsType request = new UploadItemsType();

        request.setItems(new NonEmptyArrayOfUploadItemsType());
        for (int i = 0; i < items.length; i++) {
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
        if (itemIds == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (itemIds.length <= 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (getServerVersion() != null
                && getServerVersion().getMajorVersion() != null
                && getServerVersion().getMajorVersion() <= 14
                && getServerVersion().getMinorVersion() != null
                && getServerVersion().getMinorVersion() < 1)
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
}
