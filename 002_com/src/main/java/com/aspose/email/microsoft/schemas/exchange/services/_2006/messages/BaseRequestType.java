/*
 * Serves as the shared, abstract root that request classes in this package extend, such as
 * AddImGroupType, AddImContactToGroupType, ApplyConversationActionType and ConvertIdType. It
 * declares no fields, so it adds no XML content of its own, and each subclass's propOrder lists
 * only the subclass's own fields. Field-level access means JAXB binds the fields of subclasses
 * directly rather than their getters and setters. Because the class is abstract, JAXB cannot
 * instantiate it, so unmarshalled objects are always one of its concrete subclasses. The
 * @XmlSeeAlso list is what links this root to those subclasses when a JAXB context is built.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *             All EWS operations involving user mailboxes such as
 *             items or folders should derive from this base request.
 *       
 * 
 * <p>Java class for BaseRequestType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="BaseRequestType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseRequestType")
@XmlSeeAlso({
    // JAXB adds each class named here to any JAXBContext that binds BaseRequestType, which lets a
    // field or variable typed as the base hold and marshal any listed subclass. A new request
    // class that extends BaseRequestType but is left out of this list is unknown to such a
    // context, unless it is registered some other way, and marshalling it through a base-typed
    // reference then fails. The order of the entries has no effect, and listing a class twice adds
    // nothing. The intermediate abstract bases at the end of the list are registered in the same
    // way as the concrete request types.
    AddImGroupType.class,
    GetUserRetentionPolicyTagsType.class,
    DeleteUMPromptsType.class,
    InstallAppType.class,
    CreateItemType.class,
    SubscribeType.class,
    GetImItemListType.class,
    SetHoldOnMailboxesType.class,
    GetConversationItemsType.class,
    DeleteFolderType.class,
    ConvertIdType.class,
    DisableAppType.class,
    RefreshSharingFolderType.class,
    GetPhoneCallInformationType.class,
    GetAppMarketplaceUrlType.class,
    SyncFolderItemsType.class,
    GetHoldOnMailboxesType.class,
    GetSharingFolderType.class,
    DisconnectPhoneCallType.class,
    GetSharingMetadataType.class,
    CreateUMCallDataRecordType.class,
    GetRemindersType.class,
    FindConversationType.class,
    MarkAsJunkType.class,
    GetSearchableMailboxesType.class,
    InitUMMailboxType.class,
    GetServerTimeZonesType.class,
    GetUMPromptType.class,
    RemoveDistributionGroupFromImListType.class,
    ResolveNamesType.class,
    GetEventsType.class,
    RemoveImGroupType.class,
    UnpinTeamMailboxRequestType.class,
    SetClientExtensionType.class,
    SaveUMPinType.class,
    UpdateFolderType.class,
    MarkAllItemsAsReadType.class,
    GetClientIntentType.class,
    CreateManagedFolderRequestType.class,
    AddNewTelUriContactToGroupType.class,
    ResetUMMailboxType.class,
    DeleteUserConfigurationType.class,
    FindMailboxStatisticsByKeywordsType.class,
    GetDiscoverySearchConfigurationType.class,
    UpdateUserConfigurationType.class,
    SearchMailboxesType.class,
    GetMessageTrackingReportRequestType.class,
    PerformReminderActionType.class,
    CreateAttachmentType.class,
    EmptyFolderType.class,
    FindPeopleType.class,
    GetMailTipsType.class,
    GetUMCallDataRecordsType.class,
    RemoveContactFromImListType.class,
    FindMessageTrackingReportRequestType.class,
    CreateUMPromptType.class,
    GetServiceConfigurationType.class,
    DeleteAttachmentType.class,
    DeleteItemType.class,
    ExportItemsType.class,
    SetImGroupType.class,
    AddImContactToGroupType.class,
    GetUMCallSummaryType.class,
    GetUserPhotoType.class,
    ApplyConversationActionType.class,
    SyncFolderHierarchyType.class,
    UnsubscribeType.class,
    GetClientAccessTokenType.class,
    GetAttachmentType.class,
    CompleteFindInGALSpeechRecognitionType.class,
    UpdateInboxRulesRequestType.class,
    GetUMPromptNamesType.class,
    FindFolderType.class,
    AddNewImContactToGroupType.class,
    GetFolderType.class,
    GetNonIndexableItemStatisticsType.class,
    GetInboxRulesRequestType.class,
    CreateUserConfigurationType.class,
    UpdateItemType.class,
    GetRoomListsType.class,
    UninstallAppType.class,
    GetPersonaType.class,
    UploadItemsType.class,
    GetUserOofSettingsRequest.class,
    GetRoomsType.class,
    GetImItemsType.class,
    GetClientExtensionType.class,
    AddDistributionGroupToImListType.class,
    SendItemType.class,
    ValidateUMPinType.class,
    GetUMPinType.class,
    GetItemType.class,
    GetPasswordExpirationDateType.class,
    CreateFolderType.class,
    UpdateItemInRecoverableItemsType.class,
    FindItemType.class,
    GetStreamingEventsType.class,
    GetUMSubscriberCallAnsweringDataType.class,
    SetImListMigrationCompletedType.class,
    CreateFolderPathType.class,
    SetUserOofSettingsRequest.class,
    GetNonIndexableItemDetailsType.class,
    ExpandDLType.class,
    GetUserConfigurationType.class,
    GetUserAvailabilityRequestType.class,
    StartFindInGALSpeechRecognitionType.class,
    ArchiveItemType.class,
    SetTeamMailboxRequestType.class,
    GetAppManifestsType.class,
    PlayOnPhoneType.class,
    RemoveImContactFromGroupType.class,
    BaseMoveCopyItemType.class,
    BaseDelegateType.class,
    BaseMoveCopyFolderType.class
})
public abstract class BaseRequestType {


}
