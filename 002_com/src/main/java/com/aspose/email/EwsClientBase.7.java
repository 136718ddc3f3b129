package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

class EwsClientBase extends EwsClient implements IEWSClient {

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

        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        final ApplyConversationActionType request = new ApplyConversationActionType();
        request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
        ConversationActionType conversationAction = new ConversationActionType();
        request.getConversationActions().getConversationAction().add(conversationAction);
        conversationAction.setAction(ConversationActionTypeType.SET_READ_STATE);
        conversationAction.setConversationId(new ItemIdType());
        conversationAction.getConversationId().setId(conversationId);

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
        if (StringUtils.isNullOrEmpty(conversationId) == true) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (StringUtils.isNullOrEmpty(destinationFolderId) == true) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion().intValue() < 1) {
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
        if (StringUtils.isNullOrEmpty(conversationId) == true) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(destinationFolderId) == true) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion().intValue() < 1) {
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
        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        final ApplyConversationActionType request = new ApplyConversationActionType();
        request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
        ConversationActionType conversationAction = new ConversationActionType();
        request.getConversationActions().getConversationAction().add(conversationAction);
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
        if (StringUtils.isNullOrEmpty(folderId) == true) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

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

        if (  findResponse.getConversations() == null ) 
        {
            return  new ExchangeConversation[0];
        }
        ExchangeConversation [] conversations = new ExchangeConversation[findResponse.getConversations().getConversation().size()];
        int i;
        for (i = 0; i < conversations.length; i++)
        {
            conversations[i] = convertConversation((com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationType)findResponse.getConversations().getConversation().get(i));
        }
        return conversations;
    }
}
