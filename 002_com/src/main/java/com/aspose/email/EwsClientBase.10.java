package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AppendToItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DictionaryURIType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MembersListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToIndexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;

import javax.xml.bind.JAXBElement;

class EwsClientBase extends EwsClient implements IEWSClient {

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
        if (!CastHelper.isInstance(item, DistributionListType.class)) {
            throw new ExchangeException(StringUtils.concat(new String[]{}));
        }

        // Get distribution list members from response
        MailAddressCollection mails = new MailAddressCollection();
        DistributionListType dis = (DistributionListType) item;
        distributionList.setChangeKey(dis.getItemId().getChangeKey());

        if (dis.getMembers() != null) {
            for (MemberType member : dis.getMembers().getMember()) {
                MailAddress mail = new MailAddress(member.getMailbox().getEmailAddress());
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
        for (MailAddress mailObj : members) {
            DeleteItemFieldType update = new DeleteItemFieldType();
            itemChange.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(update);
            PathToIndexedFieldType path = new PathToIndexedFieldType();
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
}
