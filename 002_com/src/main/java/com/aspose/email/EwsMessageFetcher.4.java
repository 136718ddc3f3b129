package com.aspose.email;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetFolderFieldType;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;

abstract class EwsMessageFetcher extends com.aspose.email.EWSClient {
    protected String primarySetting;
    protected boolean flagSetting;
    protected String secondarySetting;

    private Dictionary<String, com.aspose.email.Attachment> fetchAttachmentsByIds(RequestAttachmentIdType[]
                                                                                          attachmentIds, boolean
                                                                                          skipContactPhotos) {
        if (attachmentIds == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (attachmentIds.length < 1) {
            return new Dictionary<String, com.aspose.email.Attachment>();
        }

        GetAttachmentType request = new GetAttachmentType();
        request.setAttachmentIds(attachmentIds);

        request.setAttachmentShape(new AttachmentResponseShapeType());
        request.getAttachmentShape().setIncludeMimeContent(true);

        GetAttachmentResponseType response = createServiceBinding().getAttachment(request);

        Dictionary<String, com.aspose.email.Attachment> attachmentsById = new Dictionary<String, com.aspose.email.Attachment>();
        for (ResponseMessageType responseMessage : response.getResponseMessages().getItems()) {
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                continue;
            }

            if (!(CastHelper.isInstance(responseMessage, AttachmentInfoResponseMessageType.class))) {
                continue;
            }

            for (AttachmentType attachmentInfo : ((AttachmentInfoResponseMessageType) responseMessage).getAttachments().getItemAttachmentOrFileAttachment()) {
                if (attachmentInfo == null) {
                    continue;
                }

                com.aspose.email.Attachment newAttachment = createAttachment(attachmentInfo, skipContactPhotos);
                if ((newAttachment != null) && (!attachmentsById.containsKey(newAttachment.getObjectIdentifier().getEWSId()))) {
                    attachmentsById.addItem(newAttachment.getObjectIdentifier().getEWSId(), newAttachment);
                }
            }
        }

        return attachmentsById;
    }

    private static com.aspose.email.Attachment createAttachment(AttachmentType attachmentType, boolean
            skipContactPhotos) {
        if (attachmentType == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

		MemoryStream stream = new MemoryStream();
        ContentType contentType = StringUtils.isNullOrEmpty(attachmentType.getContentType()) ? null : new ContentType(attachmentType.getContentType());

        FileAttachmentType fileAttachmentType = CastHelper.tryCast(attachmentType, FileAttachmentType.class);

        if (fileAttachmentType != null) {
            if (fileAttachmentType.isContactPhotoSpecified()
                    && ((fileAttachmentType.isContactPhoto()) && (skipContactPhotos))) {
                return null;
            }
            if (fileAttachmentType.getContent() != null) {
                stream = new MemoryStream(fileAttachmentType.getContent());
            }
		} else if (CastHelper.isInstance(attachmentType, ItemAttachmentType.class)) {
            ItemType item = ((ItemAttachmentType) attachmentType).getItem();
            if (item.getMimeContent() != null) {
                stream = new MemoryStream(ContentHelper.toBytes(item.getMimeContent().getValue()));
            }
             
            if (CastHelper.isInstance(item, MessageType.class)) {
                contentType = new ContentType(StringDecoder.decode(new byte[]{}));
                if (item.getMimeContent() != null && ! StringUtils.isNullOrEmpty(item.getMimeContent().getCharacterSet())) {
                    contentType.setCharSet(item.getMimeContent().getCharacterSet());
                }
                if (!StringUtils.isNullOrEmpty(item.getSubject())) {
                    contentType.setName(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{StringUtils.trim(item.getSubject(), new char[]{})}));
                }
            }
		}

		com.aspose.email.Attachment newAttachment = new com.aspose.email.Attachment(stream, contentType, attachmentType.getName(), attachmentType.getContentLocation(), attachmentType.getContentId());
        newAttachment.getObjectIdentifier().setEWSId(attachmentType.getAttachmentId().getId());
		return newAttachment;
    }

    public void loadContactPhotos(Iterable<ContactPhoto> photos, Iterable<Attachment> attachments) {
        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> ids = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();

        for (ContactPhoto photo : photos) {
            if (photo == null) {
                continue;
            }

            RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
            attachmentId.setId(photo.getId().getEWSId());
            ids.addItem(attachmentId);
        }

        for (Attachment attachment : attachments) {
            if (attachment == null) {
                continue;
            }

            RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
            attachmentId.setId(attachment.getObjectIdentifier().getEWSId());
            ids.addItem(attachmentId);
        }

        RequestAttachmentIdType[] idsArray = (RequestAttachmentIdType[]) ids.toArray(new RequestAttachmentIdType[0]);
        if (idsArray.length < 1) {
            return;
        }

        for (KeyValuePair<String, Attachment> info : fetchAttachmentsByIds(idsArray, false)) {
            for (ContactPhoto photo : photos) {
                if (photo != null && StringUtils.areEqual(info.getKey(), photo.getId().getEWSId())) {
					photo.setData(((MemoryStream) info.getValue().getDataStream()).toArray());
                }
            }

            for (Attachment attachment : attachments) {
                if (attachment != null && StringUtils.areEqual(info.getKey(), attachment.getObjectIdentifier().getEWSId())) {
					attachment.setDataStream(info.getValue().getDataStream());
                }
            }
        }
    }

    public void loadMapiContactPhotos(Iterable<ContactPhoto> photos, Iterable<MapiAttachment> attachments) {
        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> ids = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();

        for (ContactPhoto photo : photos) {
            if (photo == null) {
                continue;
            }

            RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
            attachmentId.setId(photo.getId().getEWSId());
            ids.addItem(attachmentId);
        }

        for (MapiAttachment attachment : attachments) {
            if (attachment == null) {
                continue;
            }

            RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
            attachmentId.setId(attachment.getItemId());
            ids.addItem(attachmentId);
        }

        RequestAttachmentIdType[] idsArray = (RequestAttachmentIdType[]) ids.toArray(new RequestAttachmentIdType[0]);
        if (idsArray.length < 1) {
            return;
        }

        for (KeyValuePair<String, Attachment> info : fetchAttachmentsByIds(idsArray, false)) {
            for (ContactPhoto photo : photos) {
                if (photo != null && StringUtils.areEqual(info.getKey(), photo.getId().getEWSId())) {
					photo.setData(((MemoryStream) info.getValue().getDataStream()).toArray());
                }
            }

            for (MapiAttachment attachment : attachments) {
                if (attachment != null && StringUtils.areEqual(info.getKey(), attachment.getItemId())) {
                    byte[] array = getByteArrayPool().rent(1048576);
                    try {
                        MemoryStream ms = new MemoryStream();
						int bytesRead = 0;
						for (; (bytesRead = info.getValue().getDataStream().read(array, 0, array.length)) > 0;) {
                            ms.write(array, 0, bytesRead);
                        }

                        attachment.setBinaryData((ms).toArray());
                    }
                    finally {
                        getByteArrayPool().return_(array);
                    }
                }
            }
        }
    }

    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();

    /**
     * Mail enables a public folder.
     * 
     * @param uri Folder URI.
     */
    public void mailEnablePublicFolder(String uri) {
        setFolderMailEnabled(uri, true);
    }

    /**
     * Mail disables a public folder.
     * 
     * @param uri Folder URI.
     */
    public void mailDisablePublicFolder(String uri) {
        setFolderMailEnabled(uri, false);
    }

    private void setFolderMailEnabled(String uri, boolean enabled) {
        if (StringUtils.isNullOrEmpty(uri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        PathToExtendedFieldType pathToMailEnabled = new PathToExtendedFieldType();
        pathToMailEnabled.setPropertyTag(StringDecoder.decode(new byte[]{}));
        pathToMailEnabled.setPropertyType(MapiPropertyTypeType.BOOLEAN);

        ExtendedPropertyType extendedProperty = new ExtendedPropertyType();
        extendedProperty.setExtendedFieldURI(pathToMailEnabled);
        extendedProperty.setItem(enabled ? "1" : "0");

        FolderType folder = new FolderType();
        folder.setExtendedProperty(new ExtendedPropertyType[] { extendedProperty });

        SetFolderFieldType update = new SetFolderFieldType();
        update.setItem(pathToMailEnabled);
        update.setItem1(folder);

        PathToExtendedFieldType pathToHidden = new PathToExtendedFieldType();
        pathToHidden.setPropertyTag(StringDecoder.decode(new byte[]{}));
        pathToHidden.setPropertyType(MapiPropertyTypeType.BOOLEAN);

        ExtendedPropertyType hiddenProperty = new ExtendedPropertyType();
        hiddenProperty.setExtendedFieldURI(pathToHidden);
        hiddenProperty.setItem(enabled ? "1" : "0");

        FolderType hiddenFolder = new FolderType();
        hiddenFolder.setExtendedProperty(new ExtendedPropertyType[] { hiddenProperty });

        SetFolderFieldType hiddenUpdate = new SetFolderFieldType();
        hiddenUpdate.setItem(pathToHidden);
        hiddenUpdate.setItem1(hiddenFolder);

        FolderChangeType change = new FolderChangeType();
        change.setItem(toFolderId(uri));
        change.setUpdates(new FolderChangeDescriptionType[] { hiddenUpdate, update });

        UpdateFolderType request = new UpdateFolderType();
        request.setFolderChanges(new FolderChangeType[] { change });

        UpdateFolderResponseType response = createServiceBinding().updateFolder(request);
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { CastHelper.nameOf(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
        }
    }

   /**
    * Retrieves information about folder.
    * 
    * @param folder Uri or path to the specified folder.
    * @return Information about folder.
    */
    public ExchangeFolderInfo getFolderInfo(String folder) {
        if (StringUtils.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        
        GetFolderType request = new GetFolderType();

		BaseFolderIdType[] folderIdArray = { null };
		if (!tryResolveFolder(folder, folderIdArray))
		{
			ExchangeFolderInfoCollection folderInfoCollection = listFoldersIn(getMailboxInfo().getRootUri(), folder);
			if (folderInfoCollection.size() == 0) {
				throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
			} else {
				return folderInfoCollection.get_Item(0);
			}
		}

        request.setFolderIds(folderIdArray);

        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        request.getFolderShape().setAdditionalProperties(new BasePathToElementType[0]);
        request.getFolderShape().getAdditionalProperties().add(toPathToExtendedField(KnownPropertyList.MESSAGE_SIZE));

        GetFolderResponseType response = createServiceBinding().getFolder(request);
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { CastHelper.nameOf(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
        }

        return toExchangeFolderInfo(((FolderInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getFoldersArray()[0]);
    }

    /**
     * Impersonate a user.
     * 
     * @param type The impersonation type.
     * @param identifier The impersonation identifier. The value of this parameter depends on the <paramref name="type" />.
     * @exception AsposeException The value of <paramref name="type" /> is not supported.
     */
    public void impersonateUser(int type, String identifier) {
        ExchangeImpersonationType impersonationType = new ExchangeImpersonationType();
        impersonationType.setConnectingSID(new ConnectingSIDType());
        switch (type) {
            case 0:
                impersonationType.getConnectingSID().setPrimarySmtpAddress(identifier);
                break;
            case 1:
                impersonationType.getConnectingSID().setPrincipalName(identifier);
                break;
            case 2:
                impersonationType.getConnectingSID().setSID(identifier);
                break;
            case 3:
                impersonationType.getConnectingSID().setSmtpAddress(identifier);
                break;
            default:
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
        }
        setImpersonation(impersonationType);
    }

    /**
     * Reset impersonation for a user.
     */
    public void resetImpersonation() {
        setImpersonation((ExchangeImpersonationType) null);
    }


    /**
     * Delegates access to user's mailbox.
     * 
     * @param address SMTP address of the delegate.
     * @param permissionLevel Permission level that should be given to the delegate.
     * @param mailboxAddress Mailbox or distribution list address.
     */
    public void delegateAccess(String address, int permissionLevel, String mailboxAddress) {
        if (StringUtils.isNullOrEmpty(address)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        delegateAccess(new ExchangeDelegateUser(address, permissionLevel), mailboxAddress);
    }

    /**
     * Delegates access to user's mailbox.
     * 
     * @param delegateUser Delegate user.
     * @param mailboxAddress Mailbox or distribution list address.
     */
    public void delegateAccess(ExchangeDelegateUser delegateUser, String mailboxAddress) {
        if (delegateUser == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
        delegateUsers.addItem(delegateUser);

        delegateAccess(delegateUsers, mailboxAddress);
    }
     
    /**
     * Delegates access to user's mailbox.
     * 
     * @param delegateUsers List of delegate users.
     * @param mailboxAddress Mailbox or distribution list address.
     */
    public void delegateAccess(ExchangeDelegateUserCollection delegateUsers, String mailboxAddress) {
        if (delegateUsers == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(mailboxAddress)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (delegateUsers.size() == 0) {
            return;
        }
        
        if (createServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }
        
        AddDelegateType request = new AddDelegateType();
        if (!StringUtils.isNullOrEmpty(mailboxAddress)) {
			EmailAddressType emailAddress = new EmailAddressType();
			request.setMailbox(emailAddress);
			emailAddress.setEmailAddress(mailboxAddress);
        }

        request.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++) {
            request.getDelegateUsers().add(toDelegateUserType(delegateUsers.get_Item(i)));
        }

        AddDelegateResponseMessageType response = createServiceBinding().addDelegate(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { CastHelper.nameOf(response.getResponseCode()), response.getMessageText() }));
        }

        throwIfDelegateErrors(response.getResponseMessagesArray(), request.getDelegateUsersArray());
    }
}
