package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    // The response-message element names a ResponseMessages list can hold, each declared below
    // with its type.
    private final static String NAMESPACE = "http://schemas.microsoft.com/exchange/services/2006/messages";

    @XmlElementDecl(namespace = NAMESPACE, name = "ConfigurationName", scope = ArrayOfServiceConfigurationType.class)
    @SuppressWarnings("unchecked")
    public JAXBElement<java.util.List<String>> createArrayOfServiceConfigurationTypeConfigurationName(java.util.List<String> value) {
        return new JAXBElement<java.util.List<String>>(new QName(NAMESPACE, "ConfigurationName"), (Class<java.util.List<String>>) (Class<?>) java.util.List.class, ArrayOfServiceConfigurationType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "CreateItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ItemInfoResponseMessageType> createArrayOfResponseMessagesTypeCreateItemResponseMessage(ItemInfoResponseMessageType value) {
        return new JAXBElement<ItemInfoResponseMessageType>(new QName(NAMESPACE, "CreateItemResponseMessage"), ItemInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "DeleteItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesTypeDeleteItemResponseMessage(ResponseMessageType value) {
        return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "DeleteItemResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "GetItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ItemInfoResponseMessageType> createArrayOfResponseMessagesTypeGetItemResponseMessage(ItemInfoResponseMessageType value) {
        return new JAXBElement<ItemInfoResponseMessageType>(new QName(NAMESPACE, "GetItemResponseMessage"), ItemInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "UpdateItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<UpdateItemResponseMessageType> createArrayOfResponseMessagesTypeUpdateItemResponseMessage(UpdateItemResponseMessageType value) {
        return new JAXBElement<UpdateItemResponseMessageType>(new QName(NAMESPACE, "UpdateItemResponseMessage"), UpdateItemResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "SendItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesTypeSendItemResponseMessage(ResponseMessageType value) {
        return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "SendItemResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "DeleteFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesTypeDeleteFolderResponseMessage(ResponseMessageType value) {
        return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "DeleteFolderResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "EmptyFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesTypeEmptyFolderResponseMessage(ResponseMessageType value) {
        return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "EmptyFolderResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "CreateFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<FolderInfoResponseMessageType> createArrayOfResponseMessagesTypeCreateFolderResponseMessage(FolderInfoResponseMessageType value) {
        return new JAXBElement<FolderInfoResponseMessageType>(new QName(NAMESPACE, "CreateFolderResponseMessage"), FolderInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "GetFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<FolderInfoResponseMessageType> createArrayOfResponseMessagesTypeGetFolderResponseMessage(FolderInfoResponseMessageType value) {
        return new JAXBElement<FolderInfoResponseMessageType>(new QName(NAMESPACE, "GetFolderResponseMessage"), FolderInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "FindFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<FindFolderResponseMessageType> createArrayOfResponseMessagesTypeFindFolderResponseMessage(FindFolderResponseMessageType value) {
        return new JAXBElement<FindFolderResponseMessageType>(new QName(NAMESPACE, "FindFolderResponseMessage"), FindFolderResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "UpdateFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<FolderInfoResponseMessageType> createArrayOfResponseMessagesTypeUpdateFolderResponseMessage(FolderInfoResponseMessageType value) {
        return new JAXBElement<FolderInfoResponseMessageType>(new QName(NAMESPACE, "UpdateFolderResponseMessage"), FolderInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "MoveFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<FolderInfoResponseMessageType> createArrayOfResponseMessagesTypeMoveFolderResponseMessage(FolderInfoResponseMessageType value) {
        return new JAXBElement<FolderInfoResponseMessageType>(new QName(NAMESPACE, "MoveFolderResponseMessage"), FolderInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "CopyFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<FolderInfoResponseMessageType> createArrayOfResponseMessagesTypeCopyFolderResponseMessage(FolderInfoResponseMessageType value) {
        return new JAXBElement<FolderInfoResponseMessageType>(new QName(NAMESPACE, "CopyFolderResponseMessage"), FolderInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "CreateFolderPathResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<FolderInfoResponseMessageType> createArrayOfResponseMessagesTypeCreateFolderPathResponseMessage(FolderInfoResponseMessageType value) {
        return new JAXBElement<FolderInfoResponseMessageType>(new QName(NAMESPACE, "CreateFolderPathResponseMessage"), FolderInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "CreateAttachmentResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<AttachmentInfoResponseMessageType> createArrayOfResponseMessagesTypeCreateAttachmentResponseMessage(AttachmentInfoResponseMessageType value) {
        return new JAXBElement<AttachmentInfoResponseMessageType>(new QName(NAMESPACE, "CreateAttachmentResponseMessage"), AttachmentInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "DeleteAttachmentResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<DeleteAttachmentResponseMessageType> createArrayOfResponseMessagesTypeDeleteAttachmentResponseMessage(DeleteAttachmentResponseMessageType value) {
        return new JAXBElement<DeleteAttachmentResponseMessageType>(new QName(NAMESPACE, "DeleteAttachmentResponseMessage"), DeleteAttachmentResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "GetAttachmentResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<AttachmentInfoResponseMessageType> createArrayOfResponseMessagesTypeGetAttachmentResponseMessage(AttachmentInfoResponseMessageType value) {
        return new JAXBElement<AttachmentInfoResponseMessageType>(new QName(NAMESPACE, "GetAttachmentResponseMessage"), AttachmentInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "FindItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<FindItemResponseMessageType> createArrayOfResponseMessagesTypeFindItemResponseMessage(FindItemResponseMessageType value) {
        return new JAXBElement<FindItemResponseMessageType>(new QName(NAMESPACE, "FindItemResponseMessage"), FindItemResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "MoveItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ItemInfoResponseMessageType> createArrayOfResponseMessagesTypeMoveItemResponseMessage(ItemInfoResponseMessageType value) {
        return new JAXBElement<ItemInfoResponseMessageType>(new QName(NAMESPACE, "MoveItemResponseMessage"), ItemInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "CopyItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ItemInfoResponseMessageType> createArrayOfResponseMessagesTypeCopyItemResponseMessage(ItemInfoResponseMessageType value) {
        return new JAXBElement<ItemInfoResponseMessageType>(new QName(NAMESPACE, "CopyItemResponseMessage"), ItemInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "ArchiveItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ItemInfoResponseMessageType> createArrayOfResponseMessagesTypeArchiveItemResponseMessage(ItemInfoResponseMessageType value) {
        return new JAXBElement<ItemInfoResponseMessageType>(new QName(NAMESPACE, "ArchiveItemResponseMessage"), ItemInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "ResolveNamesResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ResolveNamesResponseMessageType> createArrayOfResponseMessagesTypeResolveNamesResponseMessage(ResolveNamesResponseMessageType value) {
        return new JAXBElement<ResolveNamesResponseMessageType>(new QName(NAMESPACE, "ResolveNamesResponseMessage"), ResolveNamesResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "ExpandDLResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ExpandDLResponseMessageType> createArrayOfResponseMessagesTypeExpandDLResponseMessage(ExpandDLResponseMessageType value) {
        return new JAXBElement<ExpandDLResponseMessageType>(new QName(NAMESPACE, "ExpandDLResponseMessage"), ExpandDLResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "GetServerTimeZonesResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<GetServerTimeZonesResponseMessageType> createArrayOfResponseMessagesTypeGetServerTimeZonesResponseMessage(GetServerTimeZonesResponseMessageType value) {
        return new JAXBElement<GetServerTimeZonesResponseMessageType>(new QName(NAMESPACE, "GetServerTimeZonesResponseMessage"), GetServerTimeZonesResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "GetEventsResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<GetEventsResponseMessageType> createArrayOfResponseMessagesTypeGetEventsResponseMessage(GetEventsResponseMessageType value) {
        return new JAXBElement<GetEventsResponseMessageType>(new QName(NAMESPACE, "GetEventsResponseMessage"), GetEventsResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "SubscribeResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<SubscribeResponseMessageType> createArrayOfResponseMessagesTypeSubscribeResponseMessage(SubscribeResponseMessageType value) {
        return new JAXBElement<SubscribeResponseMessageType>(new QName(NAMESPACE, "SubscribeResponseMessage"), SubscribeResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "UnsubscribeResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesTypeUnsubscribeResponseMessage(ResponseMessageType value) {
        return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "UnsubscribeResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "SyncFolderHierarchyResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<SyncFolderHierarchyResponseMessageType> createArrayOfResponseMessagesTypeSyncFolderHierarchyResponseMessage(SyncFolderHierarchyResponseMessageType value) {
        return new JAXBElement<SyncFolderHierarchyResponseMessageType>(new QName(NAMESPACE, "SyncFolderHierarchyResponseMessage"), SyncFolderHierarchyResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "SyncFolderItemsResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<SyncFolderItemsResponseMessageType> createArrayOfResponseMessagesTypeSyncFolderItemsResponseMessage(SyncFolderItemsResponseMessageType value) {
        return new JAXBElement<SyncFolderItemsResponseMessageType>(new QName(NAMESPACE, "SyncFolderItemsResponseMessage"), SyncFolderItemsResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "ConvertIdResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ConvertIdResponseMessageType> createArrayOfResponseMessagesTypeConvertIdResponseMessage(ConvertIdResponseMessageType value) {
        return new JAXBElement<ConvertIdResponseMessageType>(new QName(NAMESPACE, "ConvertIdResponseMessage"), ConvertIdResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "GetUserConfigurationResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<GetUserConfigurationResponseMessageType> createArrayOfResponseMessagesTypeGetUserConfigurationResponseMessage(GetUserConfigurationResponseMessageType value) {
        return new JAXBElement<GetUserConfigurationResponseMessageType>(new QName(NAMESPACE, "GetUserConfigurationResponseMessage"), GetUserConfigurationResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "CreateUserConfigurationResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesTypeCreateUserConfigurationResponseMessage(ResponseMessageType value) {
        return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "CreateUserConfigurationResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "DeleteUserConfigurationResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesTypeDeleteUserConfigurationResponseMessage(ResponseMessageType value) {
        return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "DeleteUserConfigurationResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "UpdateUserConfigurationResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesTypeUpdateUserConfigurationResponseMessage(ResponseMessageType value) {
        return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "UpdateUserConfigurationResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "GetConversationItemsResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<GetConversationItemsResponseMessageType> createArrayOfResponseMessagesTypeGetConversationItemsResponseMessage(GetConversationItemsResponseMessageType value) {
        return new JAXBElement<GetConversationItemsResponseMessageType>(new QName(NAMESPACE, "GetConversationItemsResponseMessage"), GetConversationItemsResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "ApplyConversationActionResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesTypeApplyConversationActionResponseMessage(ResponseMessageType value) {
        return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "ApplyConversationActionResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "UploadItemsResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<UploadItemsResponseMessageType> createArrayOfResponseMessagesTypeUploadItemsResponseMessage(UploadItemsResponseMessageType value) {
        return new JAXBElement<UploadItemsResponseMessageType>(new QName(NAMESPACE, "UploadItemsResponseMessage"), UploadItemsResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "ExportItemsResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ExportItemsResponseMessageType> createArrayOfResponseMessagesTypeExportItemsResponseMessage(ExportItemsResponseMessageType value) {
        return new JAXBElement<ExportItemsResponseMessageType>(new QName(NAMESPACE, "ExportItemsResponseMessage"), ExportItemsResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "MarkAllItemsAsReadResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<ResponseMessageType> createArrayOfResponseMessagesTypeMarkAllItemsAsReadResponseMessage(ResponseMessageType value) {
        return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "MarkAllItemsAsReadResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "MarkAsJunkResponseMessage", scope = ArrayOfResponseMessagesType.class)
    public JAXBElement<MarkAsJunkResponseMessageType> createArrayOfResponseMessagesTypeMarkAsJunkResponseMessage(MarkAsJunkResponseMessageType value) {
        return new JAXBElement<MarkAsJunkResponseMessageType>(new QName(NAMESPACE, "MarkAsJunkResponseMessage"), MarkAsJunkResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
    }

}
