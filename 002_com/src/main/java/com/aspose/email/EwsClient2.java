/*
 * Implements Exchange Web Services client operations on top of the base EWS client: marking
 * messages as junk, marking whole folders read or unread, creating folders or folder paths,
 * searching people, archiving items, listing searchable mailboxes and fetching the messages of a
 * conversation. The public operations build a request object from the EWS schema types and send it
 * through the processor returned by getProcessor(). They then turn the response messages back into
 * library types, or into exceptions when the server reports failure. Convenience overloads fill in
 * defaults, or wrap varargs with Array.toGenericList, and then delegate to the overload with the
 * most parameters. Folder and message URIs become EWS ids through the helpers getFolderId and
 * toItemId.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArrayOfResponseMessagesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfConversationRequestsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfPermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationNodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PersonaType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchableMailboxType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.List;

import javax.xml.bind.JAXBElement;

/**
 * EWS client whose connection settings and helper conversions live in the base class; this class
 * adds no fields and only builds requests and reads responses.
 */
class EwsClient2 extends com.aspose.email.EwsClientBase implements IEWSClient {
    /**
     * Every argument is handed to the base constructor unchanged, so server URL, credentials,
     * proxy, namespace choice, mailbox, server version and provider are all held there.
     */
    public EwsClient2(String serverUrl, ICredentials credentials, WebProxy proxy, boolean useEwsManagerNamespace, String mailbox, ServerVersionInfo versionInfo, ProviderHolder provider) {
        super(serverUrl, credentials, proxy, useEwsManagerNamespace, mailbox, versionInfo, provider);
    }

    /**
     * Varargs form with moveToJunkFolder defaulting to false. The ids are wrapped as a list and
     * passed to the Iterable overload that throws on any failure.
     */
    @Override
    public String[] markAsJunk(boolean isJunk, String... messageUriEn) {
        return markAsJunk(isJunk, false, Array.toGenericList(messageUriEn));
    }

    /**
     * Varargs form with an explicit move flag; the array is wrapped as a list before delegating.
     */
    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveToJunkFolder, String... messageUriEn) {
        return markAsJunk(isJunk, moveToJunkFolder, Array.toGenericList(messageUriEn));
    }

    /**
     * Iterable form that leaves the messages in place by passing false for moveToJunkFolder.
     */
    @Override
    public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn) {
        return markAsJunk(isJunk, false, messageUriEn);
    }

    /**
     * Wraps the out-parameter overload. If any message fails, it throws a single ExchangeException
     * whose text is a fixed prefix followed by every error message, concatenated in response
     * order. Otherwise it returns the ids of the marked messages. For example, with three ids of
     * which one fails there is one error string, so the call throws and the two successful ids are
     * not returned.
     */
    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveToJunkFolder, Iterable<String> messageUriEn) {
        String[] movedMessageIds = null;
        String[] failedMessageIds = null;
        String[] errorMessages = null;
        // One-element arrays serve as output slots, which the six-argument overload fills at index
        // 0.
        String[][] movedMessageIdsRef = {movedMessageIds};
        String[][] failedMessageIdsRef = {failedMessageIds};
        String[][] errorMessagesRef = {errorMessages};
        markAsJunk(isJunk, moveToJunkFolder, messageUriEn, movedMessageIdsRef, failedMessageIdsRef, errorMessagesRef);
        movedMessageIds = movedMessageIdsRef[0];
        failedMessageIds = failedMessageIdsRef[0];
        errorMessages = errorMessagesRef[0];
        // errorMessages is never null here, because the overload always assigns an array, possibly
        // an empty one.
        if (errorMessages.length != 0) {
            TextBuilder errorBuilder = new TextBuilder();
            errorBuilder.append(StringDecoder.decode(new byte[]{}));
            for (String errorMessage : errorMessages) {
                errorBuilder.append(errorMessage);
            }
            throw new ExchangeException(errorBuilder.toString());
        }

        return movedMessageIds;
    }

    /**
     * Marks the specified messages as junk or not junk.
     *
     * @param isJunk            true to mark the messages as junk, otherwise false.
     * @param moveToJunkFolder  Whether the specified messages are moved.
     * @param messageUriEn      List of message URI encoded.
     * @param isSuccessResponse Returns an array of ids of the messages that have been marked.
     * @param isFailedResponse  Returns an array of ids of the messages that have failed to be marked.
     * @param errorMessages     Returns an array of error messages for the failed messages.
     */
    @Override
    public void markAsJunk(boolean isJunk, boolean moveToJunkFolder, Iterable<String> messageUriEn, String[][] isSuccessResponse, String[][] isFailedResponse, String[][] errorMessages) {
        // A null sequence is rejected before anything else is done.
        if (messageUriEn == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // The Iterable is copied into a list, so the caller's sequence is consumed only once and
        // an empty input is rejected before any request is built.
        List<String> messageUris = new List<String>();
        for (String messageUri : messageUriEn) {
            messageUris.add(messageUri);
        }
        if (messageUris.size() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // One MarkAsJunk request carries every id, and moveToJunkFolder maps onto the request's
        // MoveItem flag.
        MarkAsJunkType markAsJunk = new MarkAsJunkType();
        markAsJunk.setIsJunk(isJunk);
        markAsJunk.setMoveItem(moveToJunkFolder);
        markAsJunk.setItemIds(new NonEmptyArrayOfBaseItemIdsType());

        // Each URI string is used directly as an ItemId without further conversion.
        for (String messageUri : messageUris) {
            ItemIdType id = new ItemIdType();
            id.setId(messageUri);
            markAsJunk.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(id);
        }
        // A single round trip; the returned response messages are then sorted into successes and
        // failures by their response class.
        MarkAsJunkResponseType markAsJunkResponseMessage = getProcessor().markAsJunk(markAsJunk);
        List<String> successIds = new List<String>();
        List<String> failedIds = new List<String>();
        List<String> errorList = new List<String>();
        ArrayOfResponseMessagesType responses = markAsJunkResponseMessage.getResponseMessages();

        // Each entry is cast to MarkAsJunkResponseMessageType. For both outcomes, the id recorded
        // is the MovedItemId the server returned, not the id that was sent.
        for (JAXBElement<? extends ResponseMessageType> responseObject : responses.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
            MarkAsJunkResponseMessageType response = (MarkAsJunkResponseMessageType) responseObject.getValue();
            if (response.getResponseClass() != ResponseClassType.SUCCESS) {

                String failedId = response.getMovedItemId().getId();
                failedIds.addItem(failedId);
                // The error text is formatted from the failed id, the response code converted to
                // its name, and the server's message text, so failedIds and errorList stay aligned
                // index by index.
                errorList.addItem(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{failedId, CastHelper.enumToString(response.getResponseCode()), response.getMessageText()}));
            } else {
                successIds.addItem(response.getMovedItemId().getId());
            }
        }
        // The lists are copied into arrays of exactly their size, so an outcome with no entries
        // yields an empty array rather than null.
        String[] strSuccessTempValue = new String[successIds.size()];
        successIds.copyTo(strSuccessTempValue);
        isSuccessResponse[0] = strSuccessTempValue;

        String[] strFailedTempValue = new String[failedIds.size()];
        failedIds.copyTo(strFailedTempValue);
        isFailedResponse[0] = strFailedTempValue;

        String[] strErrorTempValue = new String[errorList.size()];
        errorList.copyTo(strErrorTempValue);
        errorMessages[0] = strErrorTempValue;
    }

    /**
     * Marks all items in Inbox folder as read. Throws an exception if operation fails.
     */
    @Override
    public void markAllItemsAsRead() {
        // Uses the Inbox URI from the mailbox info and suppresses read receipts.
        markAllItems(true, true, new String[]{getMailboxInfo().getInboxUri()});
    }

    /**
     * Marks all items in Inbox folder as unread. Throws an exception if operation fails.
     */
    @Override
    public void markAllItemsAsUnread() {
        // Same as the read variant but clears the read flag; read receipts are still suppressed.
        markAllItems(false, true, new String[]{getMailboxInfo().getInboxUri()});
    }

    /**
     * Marks all items in specified folders as read. Throws an exception if operation fails.
     *
     * @param folderUri List of Folder Urls.
     */
    @Override
    public void markAllItemsAsRead(String... folderUri) {
        // Varargs folder URIs are wrapped as a list; read receipts are suppressed.
        markAllItems(true, true, Array.toGenericList(folderUri));
    }

    /**
     * Marks all items in specified folders as unread. Throws an exception if operation fails.
     *
     * @param folderUri List of Folder Urls.
     */
    @Override
    public void markAllItemsAsUnread(String... folderUri) {
        // Varargs folder URIs are wrapped as a list, marked unread with read receipts suppressed.
        markAllItems(false, true, Array.toGenericList(folderUri));
    }

    /**
     * Marks all items in specified folders as read. Throws an exception if operation fails.
     *
     * @param folderUri List of Folder Urls.
     */
    @Override
    public void markAllItemsAsRead(Iterable<String> folderUri) {
        // Delegates with the read flag set and read receipts suppressed.
        markAllItems(true, true, folderUri);
    }

    /**
     * Marks all items in specified folders as unread. Throws an exception if operation fails.
     *
     * @param folderUri List of Folder Urls.
     */
    @Override
    public void markAllItemsAsUnread(Iterable<String> folderUri) {
        // Delegates with the read flag cleared and read receipts suppressed.
        markAllItems(false, true, folderUri);
    }

    /**
     * Marks all items in specified folders as read/unread.
     *
     * @param isRead    True to mark messages as read, otherwise false to mark as unread.
     * @param folderUri List of Folder URI encoded to mark all messages as read/unread.
     */
    @Override
    public void markAllItems(boolean isRead, String... folderUri) {
        // suppressReadReceipts defaults to true in this overload.
        markAllItems(isRead, true, Array.toGenericList(folderUri));
    }

    /**
     * Marks all items in specified folders as read / unread based on the isRead passed argument.
     *
     * @param isRead                True to mark messages as read, otherwise false to mark as unread.
     * @param suppressReadReceipts  True to avoid sending read receipts for the specified messages, False to send read
     *                              receipts if they're requested.
     * @param folderUri             List of Folder URI encoded to mark all messages as read /unread
     */
    @Override
    public void markAllItems(boolean isRead, boolean suppressReadReceipts, String... folderUri) {
        // Only converts the varargs array into a list for the Iterable overload.
        markAllItems(isRead, suppressReadReceipts, Array.toGenericList(folderUri));
    }

    /**
     * Marks all items in specified folders as read / unread based on the isRead passed argument.
     *
     * @param isRead                True to mark messages as read, otherwise false to mark as unread.
     * @param suppressReadReceipts  True to avoid sending read receipts for the specified messages, False to send read
     *                              receipts if they're requested.
     * @param folderUri             List of Folder URI encoded to mark all messages as read /unread
     */
    @Override
    public void markAllItems(boolean isRead, boolean suppressReadReceipts, Iterable<String> folderUri) {
        // A null sequence raises an argument-null exception and an empty one an argument
        // exception, both before any server call.
        if (folderUri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // The folders are buffered into a list so that emptiness can be checked first.
        List<String> folders = new List<String>();
        for (String folder : folderUri) {
            folders.add(folder);
        }
        if (folders.size() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The request carries both flags; ReadFlag chooses between read and unread.
        MarkAllItemsAsReadType markAllAsRead = new MarkAllItemsAsReadType();
        markAllAsRead.setSuppressReadReceipts(suppressReadReceipts);
        markAllAsRead.setReadFlag(isRead);
        markAllAsRead.setFolderIds(new NonEmptyArrayOfBaseFolderIdsType());

        // Each folder URI is resolved to an EWS folder id through getFolderId, so one request
        // covers all folders.
        for (String folderUrl : folders) {
            markAllAsRead.getFolderIds().getFolderIdOrDistinguishedFolderId().add(getFolderId(folderUrl));
        }
        MarkAllItemsAsReadResponseType markAllAsReadResponseMessage = getProcessor().markAllItemsAsRead(markAllAsRead);
        ArrayOfResponseMessagesType responseMessages = markAllAsReadResponseMessage.getResponseMessages();
        // Only the first response message is read. Its response class decides the outcome, and a
        // non-success result raises ExchangeException with the response code name and the message
        // text.
        ResponseMessageType markAllAsReadMessageType = (ResponseMessageType) responseMessages.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
        if (markAllAsReadMessageType.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.enumToString(markAllAsReadMessageType.getResponseCode()), markAllAsReadMessageType.getMessageText()}));
        }
    }

    /**
     * Creates a folder under parentFolder and returns its info as reported by the server. When
     * slash separation is enabled and the name holds more than one segment, the whole path is
     * created in one CreateFolderPath request. Otherwise a single folder named by the full
     * folderIdName is created with CreateFolder. folderClass is applied only in that single-folder
     * branch.
     */
    @Override
    ExchangeFolderInfo createFolderCore(BaseFolderIdType parentFolder, String folderIdName, ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (parentFolder == null) {
            new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // A null or empty name is rejected before any request object is built.
        if (StringUtils.isNullOrEmpty(folderIdName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        // The parent id is wrapped as a target folder id, which both request kinds use.
        TargetFolderIdType parentFolderId = new TargetFolderIdType();
        parentFolderId.setItem(parentFolder);
        List<ExtendedPropertyType> properties = new List<ExtendedPropertyType>();
        properties.addRange(Array.toGenericList(new ExtendedPropertyType[0]));

        // Backslashes are turned into slashes before splitting on slashes, so "Projects\\Active"
        // and "Projects/Active" yield the same segments.
        String[] folders = StringUtils.split(StringUtils.replace(folderIdName, "\\", "/"), new String[]{"/"}, 1);
        // A single segment, or slash separation turned off, goes to the plain CreateFolder branch,
        // where the unmodified folderIdName, including any separators, becomes the display name.
        if (getUseSlashAsFolderSeparator() && folders.length != 1) {
            CreateFolderPathType createFolderPath = new CreateFolderPathType();
            createFolderPath.setParentFolderId(parentFolderId);
            createFolderPath.setRelativeFolderPath(new NonEmptyArrayOfFoldersType());

            // One PermissionSetType is built and attached to every folder in the path, so all
            // segments get the same permissions. It stays null when no permissions are given.
            PermissionSetType permSet = null;
            if (permissions != null && permissions.size() > 0) {
                permSet = new PermissionSetType();
                permSet.setPermissions(new ArrayOfPermissionsType());
                for (int i = 0; i < permissions.size(); i++) {
                    permSet.getPermissions().getPermission().add(toPermission(permissions.get_Item(i)));
                }
            }

            int idx = 0;
            // Folders are added in split order, which the request treats as the relative path
            // below the parent folder.
            for (String folder : folders) {
                FolderType newFolder = new FolderType();
                newFolder.setDisplayName(folder);
                newFolder.setPermissionSet(permSet);
                if (properties.size() > 0) {
                    newFolder.getExtendedProperty().addAll(properties);
                }
                createFolderPath.getRelativeFolderPath().getFolderOrCalendarFolderOrContactsFolder().add(newFolder);
            }

            CreateFolderPathResponseType createFolderPathResponseMessage = getProcessor().createFolderPath(createFolderPath);
            ArrayOfResponseMessagesType responseMessages = createFolderPathResponseMessage.getResponseMessages();
            ExchangeFolderInfo folderInfo = null;
            // Any non-success response aborts with AsposeInvalidOperationException carrying the
            // code and the text. folderInfo is overwritten by every response that carries a
            // folder, so the returned info comes from the last such response; it stays null if
            // none carries one.
            for (JAXBElement<? extends ResponseMessageType> responseObject : responseMessages.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                FolderInfoResponseMessageType responseMessage = (FolderInfoResponseMessageType) responseObject.getValue();
                if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new AsposeInvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{responseMessage.getResponseCode(), responseMessage.getMessageText()}));
                }
                if (responseMessage.getFolders() != null && (responseMessage.getFolders().getFolderOrCalendarFolderOrContactsFolder() != null && (responseMessage.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() > 0))) {
                    folderInfo = toFolderInfo((BaseFolderType) responseMessage.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
                }
            }
            return folderInfo;
        } else {
            // Single-folder creation; folderClass is set only when non-empty, otherwise the
            // request leaves it unset.
            FolderType folder = new FolderType();
            if (properties.size() > 0) {
                folder.getExtendedProperty().addAll(properties);
            }
            folder.setDisplayName(folderIdName);
            if (!StringUtils.isNullOrEmpty(folderClass)) {
                folder.setFolderClass(folderClass);
            }

            // Permissions are converted one by one through toPermission into a fresh permission
            // set on the folder.
            if (permissions != null && permissions.size() > 0) {
                folder.setPermissionSet(new PermissionSetType());
                folder.getPermissionSet().setPermissions(new ArrayOfPermissionsType());
                for (int i = 0; i < permissions.size(); i++) {
                    folder.getPermissionSet().getPermissions().getPermission().add(toPermission(permissions.get_Item(i)));
                }
            }

            CreateFolderType createFolder = new CreateFolderType();
            createFolder.setFolders(new NonEmptyArrayOfFoldersType());
            createFolder.getFolders().getFolderOrCalendarFolderOrContactsFolder().add(folder);

            // The parent id is attached after the folder list; the request is sent only once both
            // are set.
            createFolder.setParentFolderId(parentFolderId);
            CreateFolderResponseType createFolderResponseMessage = getProcessor().createFolder(createFolder);

            ArrayOfResponseMessagesType responseMessages = createFolderResponseMessage.getResponseMessages();
            // Only one folder is sent, so only the first response message is read.
            FolderInfoResponseMessageType responseMessage = (FolderInfoResponseMessageType) responseMessages.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
                throw new AsposeInvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{responseMessage.getResponseCode(), responseMessage.getMessageText()}));
            // A success response without any folder in it is still treated as a failure, because
            // there is nothing to convert into a result.
            if (responseMessage.getFolders() == null || (responseMessage.getFolders().getFolderOrCalendarFolderOrContactsFolder() == null || responseMessage.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() == 0)) {
                throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
            }

            return toFolderInfo((BaseFolderType) responseMessage.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
        }
    }

    /**
     * Searches the directory distinguished folder with a free-text query string. A count of zero
     * or less means no limit and is replaced by Integer.MAX_VALUE, while a count of 20 asks for at
     * most 20 entries. Paging always starts at offset 0 from the beginning.
     */
    @Override
    public Contact[] findPeople(String query, int count) {
        FindPeopleType findPeople = new FindPeopleType();
        DistinguishedFolderIdType directoryFolder = new DistinguishedFolderIdType();
        directoryFolder.setId(DistinguishedFolderIdNameType.DIRECTORY);

        TargetFolderIdType parentFolder = new TargetFolderIdType();
        parentFolder.setItem(directoryFolder);
        findPeople.setParentFolderId(parentFolder);

        IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setMaxEntriesReturned(count <= 0 ? Integer.MAX_VALUE : count);
        pageView.setOffset(0);
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        findPeople.setIndexedPageItemView(pageView);
        findPeople.setQueryString(query);

        // The personas in the response are converted, in response order, into Contacts through
        // toContact.
        FindPeopleResponseType response = getProcessor().findPeople(findPeople);

        java.util.List<PersonaType> personas = response.getPeople().getPersona();
        Contact[] result = new Contact[personas.size()];
        int i = 0;
        // The result array is sized to the persona list, so every slot is filled.
        for (PersonaType persona : personas) {
            result[i] = toContact(persona);
            i++;
        }

        return result;
    }

    /**
     * Uses the same paging as the query-string overload, but searches the folder resolved from the
     * folder URI. When query is non-null, results are filtered with the restriction built by
     * toRestriction; a null query sends no restriction and no query string.
     */
    @Override
    public Contact[] findPeople(String folder, MailQuery query, int count) {
        FindPeopleType findPeople = new FindPeopleType();
        TargetFolderIdType parentFolder = new TargetFolderIdType();
        parentFolder.setItem(getFolderId(folder));
        findPeople.setParentFolderId(parentFolder);

        IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setMaxEntriesReturned(count <= 0 ? Integer.MAX_VALUE : count);
        pageView.setOffset(0);
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        findPeople.setIndexedPageItemView(pageView);

        if (query != null)
            findPeople.setRestriction(toRestriction(query));

        FindPeopleResponseType response = getProcessor().findPeople(findPeople);

        // The personas are mapped in order into a result array of the same size.
        java.util.List<PersonaType> personas = response.getPeople().getPersona();
        Contact[] result = new Contact[personas.size()];
        int i = 0;
        for (PersonaType persona : personas) {
            result[i] = toContact(persona);
            i++;
        }

        return result;
    }

    /**
     * Copies a persona's name parts, company, file-as, nickname, display name and department onto
     * a new Contact, with Generation mapped onto Suffix. The persona's single email address, when
     * present, becomes the contact's preferred Email1 address and keeps its routing type.
     */
    private Contact toContact(PersonaType persona) {
        Contact contact = new Contact();
        if (persona.getEmailAddress() != null) {
            EmailAddressType displayTo = persona.getEmailAddress();
            EmailAddress emailAddress = new EmailAddress(displayTo.getEmailAddress(), displayTo.getName());
            emailAddress.setRoutingType(displayTo.getRoutingType());
            emailAddress.setPrefered(true);
            emailAddress.setCategory(EmailAddressCategory.getEmail1());

            contact.getEmailAddresses().add(emailAddress);
        }

        contact.setGivenName(persona.getGivenName());
        contact.setMiddleName(persona.getMiddleName());
        contact.setSurname(persona.getSurname());
        contact.setSuffix(persona.getGeneration());
        contact.setCompanyName(persona.getCompanyName());
        contact.setFileAs(persona.getFileAs());
        contact.setNickname(persona.getNickname());
        contact.setDisplayName(persona.getDisplayName());
        contact.setDepartmentName(persona.getDepartment());

        return contact;
    }

    /**
     * Archives specified Item. Throws exception if operation fails.
     *
     * @param sourceFolderUri Source folder URI. From which item is going to be archived.
     * @param item            {@link MapiMessageItemBase} Item to be archived.
     */
    @Override
    public void archiveItem(String sourceFolderUri, MapiMessageItemBase item) {
        // The item's id comes from its OBJECT_URI property. When that property is absent, id stays
        // null and archiveItemById rejects the call.
        MapiProperty objectUri = item.getProperty(KnownPropertyList.OBJECT_URI);
        ItemIdType id = null;
        if (objectUri != null)
            id = toItemId((String) objectUri.getValue());

        archiveItemById(sourceFolderUri, id);
    }

    /**
     * Archives specified Appointment Item. Throws an exception if operation fails.
     *
     * @param sourceFolderUri Source folder URI. From which item is going to be archived.
     * @param appointment     Appointment to be archived in Archive folder
     */
    @Override
    public void archiveItem(String sourceFolderUri, Appointment appointment) {
        // The appointment is converted to its EWS item form only to read its item id.
        AppointmentItemWrapper wrapper = new AppointmentItemWrapper(appointment, 5);
        ItemIdType id = wrapper.toItem().getItemId();
        archiveItemById(sourceFolderUri, id);
    }

    /**
     * Archives specified task item in Archive folder. Throws an exception if operation fails.
     *
     * @param sourceFolderUri Source folder URI. From which item is going to be archived.
     * @param task            Task item to be archived in Archive folder
     */
    @Override
    public void archiveItem(String sourceFolderUri, ExchangeTask task) {
        // The task is converted with the client's time zone id, again only to obtain the item id.
        TaskConverter converter = new TaskConverter(task, getTimezoneId());
        ItemIdType id = converter.toItem().getItemId();
        archiveItemById(sourceFolderUri, id);
    }

    /**
     * Archives specified Mail Item in Archived folder
     *
     * @param sourceFolderUri Source folder URI Encoded. From which item is going to be archived.
     * @param messageUriEn    Mail message URI Encoded to be archived.
     */
    @Override
    public void archiveItem(String sourceFolderUri, String messageUriEn) {
        // The message URI is turned into an item id by toItemId before archiving.
        ItemIdType id = toItemId(messageUriEn);
        archiveItemById(sourceFolderUri, id);
    }

    /**
     * Shared by every archiveItem overload. A null id is rejected; otherwise one ArchiveItem
     * request names the source folder, resolved through getFolderId, and the single item id.
     */
    void archiveItemById(String sourceFolderUri, ItemIdType id) {
        if (id == null)
            throw new AsposeArgumentNullException(StringUtils.format("Parameter can not be null", new Object[0]));

        SoapMessageProcessor ewsClient = getProcessor();

        ArchiveItemType archive = new ArchiveItemType();
        archive.setArchiveSourceFolderId(new TargetFolderIdType());
        archive.getArchiveSourceFolderId().setItem(getFolderId(sourceFolderUri));
        archive.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        archive.getItemIds().add(id);
        ewsClient.archiveItem(archive);
    }

    /**
     * Asks the server for searchable mailboxes and maps each one to a MapiContact holding only the
     * display name and the primary SMTP address as Email1.
     */
    @Override
    public MapiContactCollection listMailboxes(String searchText) {
        // Any RuntimeException raised in this block, whether from the request or from the mapping,
        // sends the call to the base implementation instead.
        try {
            SoapMessageProcessor ewsClient = getProcessor();
            GetSearchableMailboxesType request = new GetSearchableMailboxesType();

            // A null or whitespace-only search text sends no filter. Otherwise the text is sent
            // untrimmed, so the trim only decides whether a filter is set.
            if (!"".equals(searchText == null ? "" : searchText.trim())) {
                request.setSearchFilter(searchText);
            }

            GetSearchableMailboxesResponseMessageType response = ewsClient.getSearchableMailboxes(request);
            // Only the ERROR response class throws; any other class goes on to map whatever
            // mailboxes came back.
            if (response.getResponseClass() == ResponseClassType.ERROR)
                throw new ExchangeException(StringUtils.format("Operation failed. Response code: {0}, Message text: {1}", new Object[]{CastHelper.enumToString(response.getResponseCode()), response.getMessageText()}));

            MapiContactCollection contacts = new MapiContactCollection();
            // A missing mailbox list yields an empty collection rather than null.
            if (response.getSearchableMailboxes() == null || response.getSearchableMailboxes().getSearchableMailbox() == null)
                return contacts;

            for (SearchableMailboxType mailbox : response.getSearchableMailboxes().getSearchableMailbox()) {
                MapiContact contact = new MapiContact();
                contact.setNameInfo(new MapiContactNamePropertySet());
                contact.getNameInfo().setDisplayName(mailbox.getDisplayName());
                contact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet());
                contact.getElectronicAddresses().setEmail1(MapiContactElectronicAddress.to_MapiContactElectronicAddress(mailbox.getPrimarySmtpAddress()));
                contacts.add(contact);
            }
            return contacts;
        } catch (RuntimeException ex) {
            // Fall back to the base implementation if the request fails
            return super.listMailboxes(searchText);
        }
    }

    /**
     * Fetches MailMessages for specified conversationId.
     *
     * @param conversationId ConversationId
     * @return {@link MailMessageCollection} collection for specified conversationId.
     */
    @Override
    public MailMessageCollection fetchConversationMessages(String conversationId) {
        // A null or empty conversation id is rejected before any request is built.
        if (StringUtils.isNullOrEmpty(conversationId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The request holds exactly one conversation, identified by the given id.
        GetConversationItemsType getConversationItems = new GetConversationItemsType();
        getConversationItems.setConversations(new ArrayOfConversationRequestsType());
        ConversationRequestType request = new ConversationRequestType();
        getConversationItems.getConversations().getConversation().add(request);

        request.setConversationId(new ItemIdType());
        request.getConversationId().setId(conversationId);

        // Internet message headers and the is-draft flag are requested as extra EWS fields on top
        // of the base shape.
        BasePathToElementType internetMessageHeaders = toFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);
        BasePathToElementType itemIsDraft = toFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);
        BasePathToElementType[] addProps = {internetMessageHeaders, itemIsDraft};

        // Three MAPI properties are also requested: the original display-to, the verb stream and
        // the transport message headers.
        List<PropertyDescriptor> nitDescs = new List<PropertyDescriptor>();
        nitDescs.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ORIGINAL_DISPLAY_TO, KnownPropertyList.VERB_STREAM, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS}));

        // The shape asks for all properties plus MIME content, which is what the message
        // conversion below reads from.
        getConversationItems.setItemShape(new ItemResponseShapeType());
        getConversationItems.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        getConversationItems.getItemShape().setIncludeMimeContent(true);

        // toPathElements merges the MAPI descriptors and the two field paths with the shape's
        // current additional properties and replaces that list.
        getConversationItems.getItemShape().setAdditionalProperties(toPathElements(nitDescs, toPathList(getConversationItems.getItemShape().getAdditionalProperties()), Array.toGenericList(addProps)));

        GetConversationItemsResponseType response = getProcessor().getConversationItems(getConversationItems);
        MailMessageCollection messageCollection = new MailMessageCollection();

        // Response messages of any other type are skipped. The items of each conversation node are
        // converted by toMailMessages and appended, so messages keep node order.
        for (ResponseMessageType cResponseMessage : response.getResponseMessages().getItems()) {
            if (cResponseMessage instanceof GetConversationItemsResponseMessageType) {
                GetConversationItemsResponseMessageType conversationMessage = (GetConversationItemsResponseMessageType) cResponseMessage;
                for (ConversationNodeType conversationNode : conversationMessage.getConversation().getConversationNodes().getConversationNode()) {
                    messageCollection.addAllMessages(
                            toMailMessages(conversationNode.getItems().getItemsArray(), (Iterable) null)
                    );
                }
            }
        }

        return messageCollection;
    }
}
