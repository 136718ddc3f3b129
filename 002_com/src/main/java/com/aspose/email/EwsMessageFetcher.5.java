package com.aspose.email;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import java.util.Iterator;

abstract class EwsMessageFetcher extends EWSClient {
    protected String serverUrl;
    protected boolean useSsl;
    protected String mailboxAddress;
    private ExchangeImpersonationType impersonation;

    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();

    // Pairs a message with its EWS item representation.
    private static class MessageItemPair {
        private MailMessage message;
        private ItemType item;

        public final MailMessage getMessage() {
            return message;
        }

        private void setMessage(MailMessage message) {
            this.message = message;
        }

        public final ItemType getItem() {
            return item;
        }

        private void setItem(ItemType item) {
            this.item = item;
        }

        public MessageItemPair(MailMessage message, ItemType type) {
            setMessage(message);
            setItem(type);
        }
    }

    /**
     * Gets the list of delegates of the specified mailbox, including their folder permissions.
     *
     * @param mailbox Mailbox address.
     * @return List of delegates.
     */
    public ExchangeDelegateUserCollection listDelegates(String mailbox) {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(mailbox)) {
            throw new AsposeArgumentException(zblv.a(new byte[]{}));
        }

        if (createServiceBinding().getRequestServerVersion().getVersion() == com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType.EXCHANGE_2007) {
            throw new ExchangeException(zblv.a(new byte[]{}));
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType();
        request.setIncludePermissions(true);

        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(mailbox)) {
            request.setMailbox(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType response = createServiceBinding().getDelegate(request);

        if (response.getResponseClass() != com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS) {
            throw new ExchangeException(com.aspose.email.internal.util.StringUtils.format(zblv.a(new byte[]{}), new Object[]{com.aspose.email.internal.reflect.CastHelper.box(response.getResponseCode()), response.getMessageText()}));
        }

        ExchangeDelegateUserCollection delegates = new ExchangeDelegateUserCollection();

        if (response.getResponseMessages() != null && response.getResponseMessages().size() >= 0) {
            for (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType responseMessage : response.getResponseMessagesArray()) {
                if (responseMessage.getDelegateUser() != null) {
                    delegates.addItem(convertDelegateUser(responseMessage.getDelegateUser()));
                }
            }
        }

        return delegates;
    }

    private ExchangeDelegateUser convertDelegateUser(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType delegateUser) {
        if (delegateUser == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }

        ExchangeDelegateUser result = new ExchangeDelegateUser();
        if (delegateUser.getUserId() != null) {
            result.setUserInfo(toExchangeFolderUserInfo(delegateUser.getUserId()));
        }

        if (delegateUser.getDelegatePermissions() != null) {
            result.setFolderPermissions(convertDelegatePermissions(delegateUser.getDelegatePermissions()));
        }

        // Option bit 1: receive copies of meeting messages; bit 2: view private items.
        if (delegateUser.getReceiveCopiesOfMeetingMessagesSpecified() && delegateUser.getReceiveCopiesOfMeetingMessages()) {
            result.setOptions(result.getOptions() | 1);
        }

        if (delegateUser.getViewPrivateItemsSpecified() && delegateUser.getViewPrivateItems()) {
            result.setOptions(result.getOptions() | 2);
        }
        return result;
    }

    private ExchangeDelegatePermissions convertDelegatePermissions(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType delegatePermissions) {
        if (delegatePermissions == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }

        ExchangeDelegatePermissions result = new ExchangeDelegatePermissions();

        if (delegatePermissions.getCalendarFolderPermissionLevelSpecified()) {
            result.setCalendarFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getCalendarFolderPermissionLevel()));
        }

        if (delegatePermissions.getContactsFolderPermissionLevelSpecified()) {
            result.setContactsFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getContactsFolderPermissionLevel()));
        }

        if (delegatePermissions.getInboxFolderPermissionLevelSpecified()) {
            result.setInboxFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getInboxFolderPermissionLevel()));
        }

        if (delegatePermissions.getJournalFolderPermissionLevelSpecified()) {
            result.setJournalFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getJournalFolderPermissionLevel()));
        }

        if (delegatePermissions.getNotesFolderPermissionLevelSpecified()) {
            result.setNotesFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getNotesFolderPermissionLevel()));
        }

        if (delegatePermissions.getTasksFolderPermissionLevelSpecified()) {
            result.setTasksFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getTasksFolderPermissionLevel()));
        }

        return result;
    }

    // Permission level codes: 0 none, 1 reviewer, 2 author, 3 editor, 4 custom.
    private int toPermissionLevelValue(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType
                                               permissionLevel) {
        switch (permissionLevel) {
            case AUTHOR:
                return 2;

            case CUSTOM:
                return 4;

            case EDITOR:
                return 3;

            case NONE:
                return 0;

            case REVIEWER:
                return 1;

            default:
                throw new AsposeException(com.aspose.email.internal.util.StringUtils.format(zblv.a(new byte[]{}), new Object[]{com.aspose.email.internal.reflect.CastHelper.box(permissionLevel)}));
        }
    }

    /**
     * Provides a way to set or update the access that a delegate has to a mailbox.
     *
     * @param delegateUser Delegate user
     * @param mailbox      Mailbox address.
     */
    public void updateDelegate(ExchangeDelegateUser delegateUser, String mailbox) {
        if (delegateUser == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }

        ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
        delegateUsers.addItem(delegateUser);

        updateDelegates(delegateUsers, mailbox);
    }

    /**
     * Provides a way to set or update the access that delegates have to a mailbox.
     *
     * @param delegateUsers List of the delegates to update.
     * @param mailbox       Mailbox address.
     */
    public void updateDelegates(ExchangeDelegateUserCollection delegateUsers, String mailbox) {
        if (delegateUsers == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }

        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(mailbox)) {
            throw new AsposeArgumentException(zblv.a(new byte[]{}));
        }

        if (delegateUsers.size() == 0) {
            return;
        }

        if (createServiceBinding().getRequestServerVersion().getVersion() == com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType.EXCHANGE_2007) {
            throw new ExchangeException(zblv.a(new byte[]{}));
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType();
        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(mailbox)) {
            request.setMailbox(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }

        request.setDelegateUsers(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++) {
            request.getDelegateUsers().add(toDelegateUserType(delegateUsers.get_Item(i)));
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType response = createServiceBinding().updateDelegate(request);

        if (response.getResponseClass() != com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS) {
            throw new ExchangeException(com.aspose.email.internal.util.StringUtils.format(zblv.a(new byte[]{}), new Object[]{com.aspose.email.internal.reflect.CastHelper.box(response.getResponseCode()), response.getMessageText()}));
        }

        throwIfDelegateErrors(response.getResponseMessagesArray(), request.getDelegateUsersArray());
    }

    private void throwIfDelegateErrors(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType[] responseMessages, com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType[] delegateUsers) {
        com.aspose.email.internal.formula.TextBuilder errors = new com.aspose.email.internal.formula.TextBuilder();
        if (responseMessages != null && responseMessages.length > 0) {
            for (int i = 0; i < responseMessages.length; i++) {
                com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType responseMessage = responseMessages[i];
                if (responseMessage.getResponseClass() == com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.ERROR) {
                    // DelegateUser property might not be returned by the server
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType delegateUser = responseMessage.getDelegateUser();
                    if (delegateUser == null) {
                        delegateUser = delegateUsers[i];
                    }
                    String displayValue;
                    if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(delegateUser.getUserId().getPrimarySmtpAddress())) {
                        displayValue = delegateUser.getUserId().getPrimarySmtpAddress();
                    } else if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(delegateUser.getUserId().getDisplayName())) {
                        displayValue = delegateUser.getUserId().getDisplayName();
                    } else if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(delegateUser.getUserId().getSID())) {
                        displayValue = delegateUser.getUserId().getSID();
                    } else if (delegateUser.getUserId().getDistinguishedUserSpecified()) {
                        displayValue = delegateUser.getUserId().getDistinguishedUser().value();
                    } else {
                        displayValue = com.aspose.email.internal.util.StringUtils.EMPTY;
                    }
                    errors.appendFormat(zblv.a(new byte[]{}), new Object[]{displayValue, com.aspose.email.internal.reflect.CastHelper.box(i)});
                    errors.appendFormat(zblv.a(new byte[]{}), new Object[]{com.aspose.email.internal.reflect.CastHelper.box(responseMessage.getResponseCode()), responseMessage.getMessageText()});
                }
            }
        }
        if (errors.getLength() > 0) {
            throw new ExchangeException(errors.toString());
        }
    }

    private com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType toDelegateUserType(ExchangeDelegateUser
                                                                                                                         delegateUser) {
        com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType result = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType();
        result.setUserId(delegateUser.getUserInfo() == null ? null : toUserIdType(delegateUser.getUserInfo()));
        result.setDelegatePermissions(delegateUser.getFolderPermissions() == null ? null : toDelegatePermissionsType(delegateUser.getFolderPermissions()));

        result.setReceiveCopiesOfMeetingMessages((delegateUser.getOptions() & 1) == 1);
        result.setViewPrivateItems((delegateUser.getOptions() & 2) == 2);
        return result;
    }

    // A permission level of -1 means the level is not set.
    private com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType toDelegatePermissionsType(ExchangeDelegatePermissions
                                                                                                                                       permissions) {
        if (permissions.getCalendarFolderPermissionLevel() == -1 &&
                permissions.getContactsFolderPermissionLevel() == -1 &&
                permissions.getInboxFolderPermissionLevel() == -1 &&
                permissions.getJournalFolderPermissionLevel() == -1 &&
                permissions.getNotesFolderPermissionLevel() == -1 &&
                permissions.getTasksFolderPermissionLevel() == -1) {
            return null;
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType result = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType();
        if (permissions.getCalendarFolderPermissionLevel() != -1) {
            result.setCalendarFolderPermissionLevel(toFolderPermissionLevelType(permissions.getCalendarFolderPermissionLevel()));
        }

        if (permissions.getContactsFolderPermissionLevel() != -1) {
            result.setContactsFolderPermissionLevel(toFolderPermissionLevelType(permissions.getContactsFolderPermissionLevel()));
        }

        if (permissions.getInboxFolderPermissionLevel() != -1) {
            result.setInboxFolderPermissionLevel(toFolderPermissionLevelType(permissions.getInboxFolderPermissionLevel()));
        }

        if (permissions.getJournalFolderPermissionLevel() != -1) {
            result.setJournalFolderPermissionLevel(toFolderPermissionLevelType(permissions.getJournalFolderPermissionLevel()));
        }

        if (permissions.getNotesFolderPermissionLevel() != -1) {
            result.setNotesFolderPermissionLevel(toFolderPermissionLevelType(permissions.getNotesFolderPermissionLevel()));
        }

        if (permissions.getTasksFolderPermissionLevel() != -1) {
            result.setTasksFolderPermissionLevel(toFolderPermissionLevelType(permissions.getTasksFolderPermissionLevel()));
        }

        return result;
    }

    private com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType
    toFolderPermissionLevelType(int permissionLevel) {
        switch (permissionLevel) {
            case -1:
            case 0:
                return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.NONE;

            case 1:
                return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.REVIEWER;

            case 2:
                return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.AUTHOR;

            case 3:
                return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.EDITOR;

            case 4:
                return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.CUSTOM;

            default:
                throw new AsposeException(com.aspose.email.internal.util.StringUtils.format(zblv.a(new byte[]{}), new Object[]{com.aspose.email.internal.reflect.CastHelper.box(permissionLevel)}));
        }
    }

    /**
     * Removes access that the specified delegate has to the specified mailbox.
     *
     * @param delegateSmtpAddress Delegate's primary SMTP address.
     * @param mailbox             Mailbox address.
     */
    public void closeAccess(String delegateSmtpAddress, String mailbox) {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(delegateSmtpAddress)) {
            throw new AsposeArgumentException(zblv.a(new byte[]{}));
        }

        ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
        userInfo.setPrimarySmtpAddress(delegateSmtpAddress);
        closeAccess(userInfo, mailbox);
    }

    /**
     * Removes access that the specified delegate has to the specified mailbox.
     *
     * @param userInfo The delegate user.
     * @param mailbox  Mailbox address.
     */
    public void closeAccess(ExchangeFolderUserInfo userInfo, String mailbox) {
        if (userInfo == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }
        ExchangeDelegateUser delegateUserInfo = new ExchangeDelegateUser();
        delegateUserInfo.setUserInfo(userInfo);

        closeAccess(delegateUserInfo, mailbox);
    }

    /**
     * Removes access that the specified delegate has to the specified mailbox.
     *
     * @param delegateUser The delegate user.
     * @param mailbox      Mailbox address.
     */
    public void closeAccess(ExchangeDelegateUser delegateUser, String mailbox) {
        if (delegateUser == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }
        ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
        delegateUsers.addItem(delegateUser);

        closeAccess(delegateUsers, mailbox);
    }

    /**
     * Removes access that a list of delegates have to the specified mailbox.
     *
     * @param delegateUsers Delegates to remove access from.
     * @param mailbox       Mailbox address.
     */
    public void closeAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox) {
        if (delegateUsers == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }

        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(mailbox)) {
            throw new AsposeArgumentException(zblv.a(new byte[]{}));
        }

        if (delegateUsers.size() == 0) {
            return;
        }

        if (createServiceBinding().getRequestServerVersion().getVersion() == com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType.EXCHANGE_2007) {
            throw new ExchangeException(zblv.a(new byte[]{}));
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType();
        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(mailbox)) {
            request.setMailbox(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }

        request.setUserIds(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++) {
            request.getUserIds().add(toUserIdType(delegateUsers.get_Item(i).getUserInfo()));
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType response = createServiceBinding().removeDelegate(request);

        if (response.getResponseClass() != com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS) {
            throw new ExchangeException(com.aspose.email.internal.util.StringUtils.format(zblv.a(new byte[]{}), new Object[]{com.aspose.email.internal.reflect.CastHelper.box(response.getResponseCode()), response.getMessageText()}));
        }
    }

    /**
     * Backs up specified mailbox folders to Personal Storage (PST) file specified by file path.
     *
     * @param folders  Folders to export.
     * @param fileName Path to the destination file.
     * @param options  Backup options.
     */
    public void backup(ExchangeFolderInfoCollection folders, String fileName, int options) {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(zblv.a(new byte[]{}));
        }

        PersonalStorage pstFile = PersonalStorage.create(fileName, 0);
        try {
            backupFolders(folders, pstFile, options);
        } finally {
            if (pstFile != null) {
                pstFile.dispose();
            }
        }
    }

    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage pstFile, int options) {
        if (folders == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }

        if (pstFile == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }

        if (folders.size() == 0) {
            return;
        }

        Iterator iterator = folders.iterator();
        while (iterator.hasNext()) {
            exportFolderTree((ExchangeFolderInfo) iterator.next(), pstFile, null, options);
        }
    }

    /**
     * Backs up specified mailbox folders to Personal Storage (PST) stream.
     *
     * @param folders Folders to export.
     * @param stream  Destination stream.
     * @param options Backup options.
     */
    public void backup(final ExchangeFolderInfoCollection folders, OutputStream stream, final int
            options) {
        com.aspose.email.internal.streams.ActionRunner.run(new com.aspose.email.internal.streams.StreamAction(stream) {
            @Override
            public void execute(Stream s) {
                EwsMessageFetcher.this.exportFolders(folders, s, options);
            }
        });
    }
}
