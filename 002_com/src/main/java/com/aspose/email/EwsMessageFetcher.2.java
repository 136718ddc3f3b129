package com.aspose.email;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.Math;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;

abstract class EwsMessageFetcher extends EWSClient {
    protected String serverUrl;
    protected boolean useSsl;
    protected String mailboxAddress;
    private ExchangeImpersonationType impersonation;

    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();
    private int connectionLimit = 1;

    protected Object lock = new Object();

    String defaultMailbox;

    static ItemType toItemType(MailMessage mailMessage, boolean includeRecipients, int contentEncodingType) {
        ItemType itemType = null;
        switch (contentEncodingType) {
            case 0:
                itemType = new ReplyToItemType();
                break;
            case 1:
                itemType = new ReplyAllToItemType();
                break;
            case 2:
                itemType = new MessageType();
                break;
            case 3:
                itemType = new ForwardItemType();
                break;
            default:
                throw new AsposeArgumentOutOfRangeException(zblv.a(new byte[]{}), EnumExtensions.toString(ContentEncodingType.class, contentEncodingType));
        }

        MemoryStream buffer = new MemoryStream();
        try {
            mailMessage.saveEml(buffer);
            itemType.setMimeContent(new MimeContentType());
            itemType.getMimeContent().setValue(ContentHelper.toBase64(buffer.toArray()));
        } finally {
            if (buffer != null) {
                buffer.dispose();
            }
        }

        // initialize mapi message
        MapiMessage outlookMessage;
        if (mailMessage.attachments.size() == 1 &&
                zblv.a(new byte[]{}).equals(mailMessage.attachments.get_Item(0).getContentType().getMediaType()) &&
                zblv.a(new byte[]{}).equals(mailMessage.attachments.get_Item(0).getName())) {
            outlookMessage = new TnefDocument(mailMessage.attachments.get_Item(0).getContentStream()).toMapiMessage();
        } else {
            MapiConversionOptions options = new MapiConversionOptions();
            options.setPreserveSignature(true);
            outlookMessage = MapiMessage.fromMailMessage(mailMessage, options);
        }

        itemType.setItemClass(outlookMessage.getMessageClass());
        MessageType messageType = CastHelper.as(itemType, MessageType.class);

        if (messageType != null) {
            // setup from, to, cc and bcc
            if (mailMessage.getFrom() != null && includeRecipients) {
                messageType.setFrom(new SingleRecipientType());
                messageType.getFrom().setItem(new EmailAddressType());
                messageType.getFrom().getItem().setEmailAddress(mailMessage.getFrom().getAddress());

                if (messageType.getSender() == null) {
                    messageType.setSender(new SingleRecipientType());
                    messageType.getSender().setItem(new EmailAddressType());
                    messageType.getSender().getItem().setEmailAddress(mailMessage.getFrom().getAddress());
                }
            }

            // if to list is specified
            if ((mailMessage.getTo() != null) && (mailMessage.getTo().size() > 0) && includeRecipients) {
                // Do some initial set up of the ToRecipients property.
                messageType.setToRecipients(new EmailAddressType[mailMessage.getTo().size()]);
                for (int recipIndex = 0; recipIndex < mailMessage.getTo().size(); recipIndex++) {
                    messageType.getToRecipients().add(new EmailAddressType());
                    if (StringUtils.isNullOrEmpty(mailMessage.getTo().get_Item(recipIndex).getId().getEWSId())) {
                        messageType.getToRecipients(recipIndex).setEmailAddress(mailMessage.getTo().get_Item(recipIndex).getAddress());
                        messageType.getToRecipients(recipIndex).setRoutingType(zblv.a(new byte[]{}));
                    } else {
                        messageType.getToRecipients(recipIndex).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType itemId = new ItemIdType();
                        itemId.setId(mailMessage.getTo().get_Item(recipIndex).getId().getEWSId());
                        messageType.getToRecipients(recipIndex).setItemId(itemId);
                    }
                }
            }

            // if cc list is specified
            if ((mailMessage.getCC() != null) && (mailMessage.getCC().size() > 0) && includeRecipients) {
                // Do some initial set up of the CcRecipients property.
                messageType.setCcRecipients(new EmailAddressType[mailMessage.getCC().size()]);
                for (int recipIndex = 0; recipIndex < mailMessage.getCC().size(); recipIndex++) {
                    messageType.getCcRecipients().add(new EmailAddressType());
                    if (StringUtils.isNullOrEmpty(mailMessage.getCC().get_Item(recipIndex).getId().getEWSId())) {
                        messageType.getCcRecipients(recipIndex).setEmailAddress(mailMessage.getCC().get_Item(recipIndex).getAddress());
                        messageType.getCcRecipients(recipIndex).setRoutingType(zblv.a(new byte[]{}));
                    } else {
                        messageType.getCcRecipients(recipIndex).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType itemId = new ItemIdType();
                        itemId.setId(mailMessage.getCC().get_Item(recipIndex).getId().getEWSId());
                        messageType.getCcRecipients(recipIndex).setItemId(itemId);
                    }
                }
            }

            // if Bcc list is specified
            if ((mailMessage.getBcc() != null) && (mailMessage.getBcc().size() > 0) && includeRecipients) {
                // Do some initial set up of the BccRecipients property.
                messageType.setBccRecipients(new EmailAddressType[mailMessage.getBcc().size()]);
                for (int recipIndex = 0; recipIndex < mailMessage.getBcc().size(); recipIndex++) {
                    messageType.getBccRecipients().add(new EmailAddressType());
                    if (StringUtils.isNullOrEmpty(mailMessage.getBcc().get_Item(recipIndex).getId().getEWSId())) {
                        messageType.getBccRecipients(recipIndex).setEmailAddress(mailMessage.getBcc().get_Item(recipIndex).getAddress());
                        messageType.getBccRecipients(recipIndex).setRoutingType(zblv.a(new byte[]{}));
                    } else {
                        messageType.getBccRecipients(recipIndex).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType itemId = new ItemIdType();
                        itemId.setId(mailMessage.getBcc().get_Item(recipIndex).getId().getEWSId());
                        messageType.getBccRecipients(recipIndex).setItemId(itemId);
                    }
                }
            }
        }

        // collect extended properties
        List<ExtendedPropertyType> extendedProperties = new List<ExtendedPropertyType>();

        // setup internet headers as extended properties
        for (String headerName : mailMessage.getHeaders().getAllKeys()) {
            String headerVal = CastHelper.as(mailMessage.getHeaders().getValue(headerName), String.class);
            if (!StringUtils.isNullOrEmpty(headerVal)) {
                PathToExtendedFieldType extendedFieldType = new PathToExtendedFieldType();
                extendedFieldType.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                extendedFieldType.setPropertyName(headerName);
                extendedFieldType.setPropertyType(MapiPropertyTypeType.STRING);

                ExtendedPropertyType extendedPropertyType = new ExtendedPropertyType();
                extendedPropertyType.setExtendedFieldURI(extendedFieldType);
                extendedPropertyType.setItem(headerVal);
                extendedProperties.addItem(extendedPropertyType);
            }
        }

        // setup standard properties
        for (Object descriptor : mailMessage.getPropertyValues().getKeys()) {
            PropertyDescriptor descr = CastHelper.as(descriptor, PropertyDescriptor.class);
            if (descr != null)
                extendedProperties.addItem(createExtendedProperty(descr, mailMessage.getPropertyValues().get_Item(descr)));
        }

        //setup extended properties
        if (extendedProperties.size() > 0)
            itemType.setExtendedProperty((ExtendedPropertyType[]) extendedProperties.toArray(new ExtendedPropertyType[0]));

        return itemType;
    }

    /**
     * Deletes the folder specified by the URI.
     *
     * @param folderUri Full folder URI.
     */
    public void deleteFolder(String folderUri) {
        deleteFolder(folderUri, false);
    }

    /**
     * Deletes the folder specified by the URI.
     *
     * @param folderUri         Full folder URI.
     * @param deletePermanently Whether the folder is deleted permanently instead of being moved to Deleted Items.
     */
    public void deleteFolder(String folderUri, boolean deletePermanently) {
        if (folderUri == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }
        if (StringUtils.equals(StringUtils.normalize(folderUri), StringUtils.ROOT_FOLDER_URI)) {
            throw new AsposeArgumentException(zblv.a(new byte[]{}));
        }
        StringCollection uris = new StringCollection();
        uris.addItem(folderUri);
        deleteFolders(uris, deletePermanently);
    }

    /**
     * Deletes folders specified by the information structures.
     *
     * @param folders The list of information structures.
     */
    public void deleteFolders(ExchangeFolderInfoCollection folders) {
        if (folders == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }
        if (folders.size() == 0) {
            return;
        }
        deleteFolders(folders, false);
    }

    /**
     * Deletes folders specified by the information structures.
     *
     * @param folders           The list of information structures.
     * @param deletePermanently Whether the folders are deleted permanently instead of being moved to Deleted Items.
     */
    public void deleteFolders(ExchangeFolderInfoCollection folders, boolean deletePermanently) {
        if (folders == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }
        if (folders.size() == 0) {
            return;
        }
        StringCollection uris = new StringCollection();
        for (ExchangeFolderInfo folder : folders) {
            uris.addItem(folder.getUri());
        }
        deleteFolders(uris, deletePermanently);
    }

    /**
     * Deletes multiple folders specified by their URIs.
     *
     * @param folderUris The list of folder URIs.
     */
    public void deleteFolders(StringCollection folderUris) {
        if (folderUris == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }
        if (folderUris.size() == 0) {
            return;
        }
        deleteFolders(folderUris, false);
    }

    /**
     * Deletes multiple folders specified by their URIs.
     *
     * @param folderUris        The list of folder URIs.
     * @param deletePermanently Whether the folders are deleted permanently instead of being moved to Deleted Items.
     */
    public void deleteFolders(StringCollection folderUris, boolean deletePermanently) {
        if (folderUris == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
        }
        if (folderUris.size() == 0) {
            return;
        }
        DeleteFolderType request = new DeleteFolderType();
        request.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
        request.setFolderIds(new BaseFolderIdType[folderUris.size()]);
        for (int i = 0; i < folderUris.size(); i++) {
            request.getFolderIds().add(toFolderId(folderUris.get_Item(i)));
        }
        for (ResponseMessageType msg : createServiceBinding().processMessage(request).getResponseMessages().getItems()) {
            if (msg.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringUtils.format(zblv.a(new byte[]{}),
                        new Object[]{CastHelper.box(msg.getResponseCode()), msg.getMessageText()}));
            }
        }
    }

    private static String formatFolderId2(FolderIdType folderId) {
        return StringUtils.format(zblv.a(new byte[]{}),
                new Object[]{CastHelper.box(folderId.getId().length()), folderId.getId(), folderId.getChangeKey()});
    }

    /**
     * <b>Deprecated.</b>
     * Gets the size (in bytes) of a folder tree.
     * This method sums the folder sizes for every folder in the tree.
     *
     * @param folderUri URI of the folder tree's root folder.
     * @return The size (in bytes).
     */
    @java.lang.Deprecated
    public long getMailboxSizeEx(String folderUri) {
        return getFolderTreeSize(folderUri);
    }

    /**
     * Gets the size of the specified mailbox.
     */
    public long getMailboxSize(String mailbox) {
        MailboxFolderUris[] rootFolders = {null};
        long[] mailboxSize = {0};
        loadFolderUris(mailbox, rootFolders, mailboxSize);
        MailboxFolderUris rootFolder = rootFolders[0];
        return mailboxSize[0];
    }

    /**
     * Gets used space in the mailbox.
     */
    public long getMailboxSize() {
        return getFolderTreeSize(getMailboxInfo().getRootUri());
    }

    /**
     * Gets the size (in bytes) of a folder tree.
     *
     * @param rootFolderUri The tree's root folder URI.
     */
    long getFolderTreeSize(String rootFolderUri) {
        if (rootFolderUri == null) {
            rootFolderUri = getMailboxInfo().getRootUri();
        }
        ExchangeFolderInfo rootFolder = this.getFolderInfo(rootFolderUri);
        long result = rootFolder.getSize();
        for (ExchangeFolderInfo folder : this.listSubFolders(rootFolder.getUri())) {
            result += getFolderTreeSize(folder.getUri());
        }

        return result;
    }

    private static MailAddressCollection toMailAddresses(EmailAddressType address, String fallbackDisplayName) {
        return toMailAddresses(address != null ? new EmailAddressType[]{address} : null, fallbackDisplayName);
    }

    private static MailAddressCollection toMailAddresses(EmailAddressType[] addresses, String fallbackDisplayName) {
        MailAddressCollection result = new MailAddressCollection();
        if (addresses == null || addresses.length == 0) {
            if (fallbackDisplayName != null) {
                result.addMailAddress(new MailAddress("", fallbackDisplayName, true));
            }
        } else {
            for (int i = 0; i < addresses.length; i++) {
                result.addMailAddress(new MailAddress(addresses[i].getEmailAddress(), addresses[i].getName(), true));
            }
        }
        return result;
    }

    private ExchangeMessageDetails toItemInfo(ItemType item) {
        ExchangeMessageDetails messageInfo = new ExchangeMessageDetails();

        if (item.getInternetMessageHeaders() != null) {
            for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader()) {
                messageInfo.getHeaders().add(header.getHeaderName(), header.getValue());
            }
        }

        if (StringUtils.isNullOrEmpty(messageInfo.getSubject())) {
            messageInfo.setSubject(item.getSubject());
        }

        MessageType message = CastHelper.as(item, MessageType.class);
        PostItemType post = CastHelper.as(item, PostItemType.class);

        messageInfo.setItemId(CastHelper.is(item, TaskType.class) ? formatItemId(item.getItemId()) : item.getItemId().getId());
        messageInfo.setChangeKey(item.getItemId().getChangeKey());
        messageInfo.setHasAttachments(item.hasAttachmentsSpecified() && item.hasAttachments());
        messageInfo.setSize(item.getSizeSpecified() ? item.getSize().intValue() : 0L);
        messageInfo.setLastModifiedTime(item.getLastModifiedTimeSpecified() ? XmlDateConverter.fromXmlCalendar(item.getLastModifiedTime()) : DateTime.MinValue.Clone());
        if (CastHelper.is(item, TaskType.class)) {
            messageInfo.setItemType(3);
        } else if (CastHelper.is(item, CalendarItemType.class)) {
            messageInfo.setItemType(2);
        } else if (CastHelper.is(item, MessageType.class)) {
            messageInfo.setItemType(1);
        } else if (CastHelper.is(item, PostItemType.class)) {
            messageInfo.setItemType(4);
        } else if (CastHelper.is(item, ContactItemType.class)) {
            messageInfo.setItemType(5);
        } else {
            messageInfo.setItemType(0);
        }

        if (message != null) {

            if (message.getFrom() != null) {
                messageInfo.setFrom(new MailAddress(message.getFrom().getItem().getEmailAddress(), message.getFrom().getItem().getName(), true));
            }

            messageInfo.setCC(toMailAddresses(message.getCcRecipientsArray(), message.getDisplayCc()));
            messageInfo.setBcc(toMailAddresses(message.getBccRecipientsArray(), null));

            messageInfo.setTo(toMailAddresses(message.getToRecipientsArray(), message.getDisplayTo()));

            if (message.getSender() != null && message.getSender().getItem() != null) {
                messageInfo.setSender(MailAddress.to_MailAddress(toMailAddresses(message.getSender().getItem(), null)));
            }

            messageInfo.setSentDate(message.getDateTimeSentSpecified() ? XmlDateConverter.fromXmlCalendar(message.getDateTimeSent()) : DateTime.MinValue.Clone());
            messageInfo.setReceivedDate(message.getDateTimeReceivedSpecified() ? XmlDateConverter.fromXmlCalendar(message.getDateTimeReceived()) : DateTime.MinValue.Clone());
            messageInfo.setInternetMessageId(message.getInternetMessageId());
            messageInfo.setRead(message.isRead());

            messageInfo.setSubmitted(message.isSubmitted());
            messageInfo.setDraft(message.isDraft());
            messageInfo.setFromMe(message.isFromMe());
            messageInfo.setResend(message.isResend());
            messageInfo.setUnmodified(message.isUnmodified());
        } else if (post != null) {
            if (post.getFrom() != null && post.getFrom().getItem() != null) {
                messageInfo.setFrom(new MailAddress(post.getFrom().getItem().getEmailAddress(), post.getFrom().getItem().getName(), true));
            }

            messageInfo.setCC(toMailAddresses(CastHelper.cast(null, EmailAddressType[].class), post.getDisplayCc()));
            messageInfo.setTo(toMailAddresses(CastHelper.cast(null, EmailAddressType[].class), post.getDisplayTo()));
            messageInfo.setSentDate(XmlDateConverter.fromXmlCalendar(post.getDateTimeSent()));
            messageInfo.setInternetMessageId(post.getInternetMessageId());
            messageInfo.setRead(post.isRead());

            messageInfo.setSubmitted(post.isSubmitted());
            messageInfo.setDraft(post.isDraft());
            messageInfo.setFromMe(post.isFromMe());
            messageInfo.setResend(post.isResend());
            messageInfo.setUnmodified(post.isUnmodified());
        }

        if (item.getExtendedProperty() != null && item.getExtendedProperty().size() > 0) {
            for (ExtendedPropertyType extendedProperty : item.getExtendedProperty()) {
                PropertyDescriptor descriptor = toPropertyDescriptor(extendedProperty.getExtendedFieldURI());
                Object val = parseValue(descriptor, extendedProperty.getItem(), defaultMailbox);
                messageInfo.getProperties().addItem(descriptor, val);
            }
        }

        if (item.getAttachments() != null && item.getAttachments().size() > 0) {
            for (AttachmentType attachement : item.getAttachments().getItemAttachmentOrFileAttachment()) {
                ExchangeAttachmentInfo[] attachmentArg = {null};
                if (parseAttachment(attachement, attachmentArg))
                    messageInfo.getAttachments().addItem(attachmentArg[0]);
            }
        }

        return messageInfo;
    }

    private static boolean parseAttachment(AttachmentType attachement, ExchangeAttachmentInfo[] attachmentInfo) {
        if (attachement == null) {
            attachmentInfo[0] = null;
            return false;
        }

        attachmentInfo[0] = new ExchangeAttachmentInfo();
        attachmentInfo[0].id = attachement.getAttachmentId().getId();
        attachmentInfo[0].name = attachement.getName();

        if (attachement.getSizeSpecified()) {
            attachmentInfo[0].size = attachement.getSize();
        }
        return true;
    }

    /**
     * Gets the type of an Exchange server.
     *
     * @return The server type.
     */
    public int getExchangeType() {
        ServerVersionInfo info = getServerVersion2();
        RequestServerVersion version = toRequestServerVersion(info);

        switch (version.getVersion()) {
            case EXCHANGE_2007:
                return 0;
            case EXCHANGE_2007_SP_1:
                return 1;
            case EXCHANGE_2010:
                return 2;
            case EXCHANGE_2010_SP_1:
                return 3;
            case EXCHANGE_2010_SP_2:
                return 4;
            case EXCHANGE_2013:
                return 5;
            default:
                throw new AsposeException(zblv.a(new byte[]{}));
        }
    }

    /**
     * Gets the type of an Exchange server.
     *
     * @return The server type.
     */
    public int getServerVersion() {
        return getExchangeType();
    }

    /**
     * Gets the Exchange version information.
     *
     * @return The version information.
     */
    public String getVersionInfo() {
        if (getServerVersion2() == null) {
            this.getMailboxInfo();
        }
        return buildVersionString(getServerVersion2());
    }

    /**
     * Gets, sets the number of attempts to reconnect.
     *
     * @return The number of attempts to reconnect.
     */
    public int getReconnectCount() {
        return connectionLimit;
    }

    /**
     * Gets, sets the number of attempts to reconnect.
     *
     * @param value The number of attempts to reconnect.
     */
    public void setReconnectCount(int value) {
        connectionLimit = Math.max(1, value);
    }

}
