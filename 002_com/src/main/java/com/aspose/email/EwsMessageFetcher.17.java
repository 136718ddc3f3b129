package com.aspose.email;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsReadFlagType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.List;

/**
 * Base EWS client: folder synchronisation, item id parsing and formatting,
 * time zone conversion, and operations that need a newer server.
 */
abstract class EwsMessageFetcher extends EWSClient {

    protected String serverUrl;
    protected boolean useSsl;
    protected String mailboxAddress;
    protected String domain;
    private ExchangeImpersonationType impersonation;
    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();


    /**
     * synchronizes folder with the server-side folder
     *
     * @param syncObject Sync state object
     * @return Sync result object
     */
    public SyncFolderResult syncFolder(SyncState syncObject) {
        BaseFolderIdType targetFolderId = toFolderId(syncObject.getFolderUri());

        SyncFolderResult result = new SyncFolderResult();

        result.setSyncObject(new SyncState());
        result.getSyncObject().setFolderUri(syncObject.getFolderUri());
        result.getSyncObject().getIgnoredItemList().addRange(syncObject.getIgnoredItemList());
        result.getSyncObject().setSyncType(syncObject.getSyncType());
        ExchangeMessageInfoCollection newMessages = new ExchangeMessageInfoCollection();
        ExchangeMessageInfoCollection changedMessages = new ExchangeMessageInfoCollection();
        Dictionary<String, Boolean> readMessages = new Dictionary<String, Boolean>();
        com.aspose.email.system.collections.generic.List<String> deletedMessages = new com.aspose.email.system.collections.generic.List<String>();
        ExchangeFolderInfoCollection newFolders = new ExchangeFolderInfoCollection();
        ExchangeFolderInfoCollection changedFolders = new ExchangeFolderInfoCollection();
        com.aspose.email.system.collections.generic.List<String> deletedFolders = new com.aspose.email.system.collections.generic.List<String>();

        SoapMessageProcessor processor = createServiceBinding();

        if ((syncObject.getSyncType() & 1) == 1) {
            // clean ignore list
            com.aspose.email.system.collections.generic.List<ItemIdType> ignoreList = new com.aspose.email.system.collections.generic.List<ItemIdType>();
            for (String uniqueId : syncObject.getIgnoredItemList()) {
                ItemIdType id = new ItemIdType();
                id.setId(uniqueId);
                ignoreList.addItem(id);
            }
            if (ignoreList.size() > 0) {
                GetItemType getItems = new GetItemType();
                // specify what fields to return
                getItems.setItemShape(new ItemResponseShapeType());
                getItems.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
                getItems.setItemIds(ignoreList.toArray(new ItemIdType[0]));

                // call
                GetItemResponseType response = processor.getItem(getItems);

                ignoreList.clear();
                // parse response
                for (ItemInfoResponseMessageType itemResp : (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages().getItems()) {
                    if (itemResp.getResponseClass() == ResponseClassType.SUCCESS && itemResp.getItems() != null && itemResp.getItems().getItems() != null && itemResp.getItems().getItems().length > 0) {
                        ignoreList.addItem(itemResp.getItems().getItems()[0].getItemId());
                    }
                }
            }

            SyncFolderItemsType request = new SyncFolderItemsType();
            request.setItemShape(new ItemResponseShapeType());
            request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            request.setSyncFolderId(new TargetFolderIdType());
            request.getSyncFolderId().setItem(targetFolderId);
            request.setMaxChangesReturned(512);
            if (ignoreList.size() > 0) {
                request.setIgnore(ignoreList.toArray(new ItemIdType[0]));
            }
            if (!StringUtils.isNullOrEmpty(syncObject.getItemsSyncState())) {
                request.setSyncState(syncObject.getItemsSyncState());
            }

            // request further pages until the server reports the last item in range
            boolean loop = true;
            while (loop) {
                SyncFolderItemsResponseType response = processor.syncFolderItems(request);
                SyncFolderItemsResponseMessageType respMsg = (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0) ? (SyncFolderItemsResponseMessageType) response.getResponseMessages().getItems().get(0) : null;
                if (respMsg == null) {
                    throw new AsposeException(ByteStringDecoder.decode(new byte[] {}));
                } else if (respMsg.getResponseClass() != ResponseClassType.SUCCESS) {
                    if (respMsg.getResponseCodeSpecified()) {
                        throw new AsposeException(StringUtils.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { com.aspose.email.internal.reflect.CastHelper.box(respMsg.getResponseCode()), respMsg.getMessageText() }));
                    } else {
                        throw new AsposeException(StringUtils.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { respMsg.getMessageText() }));
                    }
                }

                loop = !(respMsg.getIncludesLastItemInRangeSpecified() && respMsg.isIncludesLastItemInRange().booleanValue());
                if (respMsg.getChanges() != null && respMsg.getChanges().getItems() != null) {
                    for (int i = 0; i < respMsg.getChanges().getItems().size(); i++) {
                        String name = respMsg.getChanges().getItemsElementName(i);

                        if (name.equals(ByteStringDecoder.decode(new byte[] {}))) {
                            deletedMessages.addItem(((SyncFolderItemsDeleteType) respMsg.getChanges().getItems(i)).getItemId().getId());
                        }
                        if (name.equals(ByteStringDecoder.decode(new byte[] {}))) {
                            SyncFolderItemsReadFlagType changed = (SyncFolderItemsReadFlagType) respMsg.getChanges().getItems(i);
                            readMessages.addItem(changed.getItemId().getId(), changed.isIsRead());
                        }
                        if (name.equals(ByteStringDecoder.decode(new byte[] {}))) {
                            newMessages.addItem(toItemInfo(((SyncFolderItemsCreateOrUpdateType) respMsg.getChanges().getItems(i)).getItemEx()));
                        }
                        if (name.equals(ByteStringDecoder.decode(new byte[] {}))) {
                            changedMessages.addItem(toItemInfo(((SyncFolderItemsCreateOrUpdateType) respMsg.getChanges().getItems(i)).getItemEx()));
                        }
                    }
                }

                if (!loop) {
                    result.getSyncObject().setItemsSyncState(respMsg.getSyncState());
                } else {
                    request.setSyncState(respMsg.getSyncState());
                }
            }
        }

        if ((syncObject.getSyncType() & 2) == 2) {
            SyncFolderHierarchyType request = new SyncFolderHierarchyType();
            request.setFolderShape(new FolderResponseShapeType());
            request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            request.setSyncFolderId(new TargetFolderIdType());
            request.getSyncFolderId().setItem(targetFolderId);
            if (!StringUtils.isNullOrEmpty(syncObject.getFoldersSyncState())) {
                request.setSyncState(syncObject.getFoldersSyncState());
            }

            SyncFolderHierarchyResponseType response = processor.syncFolderHierarchy(request);
            SyncFolderHierarchyResponseMessageType respMsg = (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0) ? (SyncFolderHierarchyResponseMessageType) response.getResponseMessages().getItems().get(0) : null;
            if (respMsg == null) {
                throw new AsposeException(ByteStringDecoder.decode(new byte[] {}));
            } else if (respMsg.getResponseClass() != ResponseClassType.SUCCESS) {
                if (respMsg.getResponseCodeSpecified()) {
                    throw new AsposeException(StringUtils.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { com.aspose.email.internal.reflect.CastHelper.box(respMsg.getResponseCode()), respMsg.getMessageText() }));
                } else {
                    throw new AsposeException(StringUtils.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { respMsg.getMessageText() }));
                }
            }
            if (respMsg.getChanges() != null && respMsg.getChanges().getItems() != null) {
                for (int i = 0; i < respMsg.getChanges().getItems().size(); i++) {
                    String name = respMsg.getChanges().getItemsElementName(i);

                    if (name.equals(ByteStringDecoder.decode(new byte[] {}))) {
                        deletedFolders.addItem(formatFolderId(((SyncFolderHierarchyDeleteType) respMsg.getChanges().getItems(i)).getFolderId()));
                    }
                    if (name.equals(ByteStringDecoder.decode(new byte[] {}))) {
                        newFolders.addItem(toExchangeFolderInfo(((SyncFolderHierarchyCreateOrUpdateType) respMsg.getChanges().getItems(i)).getItem()));
                    }
                    if (name.equals(ByteStringDecoder.decode(new byte[] {}))) {
                        changedFolders.addItem(toExchangeFolderInfo(((SyncFolderHierarchyCreateOrUpdateType) respMsg.getChanges().getItems(i)).getItem()));
                    }
                }
            }
            result.getSyncObject().setFoldersSyncState(respMsg.getSyncState());
        }

        result.setNewFolders(newFolders);
        result.setChangedFolders(changedFolders);
        result.setDeletedFolders(deletedFolders.toArray(new String[0]));
        result.setNewItems(newMessages);
        result.setChangedItems(changedMessages);
        result.setReadFlagChanged(readMessages);
        result.setDeletedItems(deletedMessages.toArray(new String[0]));

        return result;
    }



    /**
     * Formats the item id.
     *
     * @param id the identifier.
     * @return the formatted id, or null if the id is missing.
     */
    static String formatItemId(ItemIdType id) {
        if (id == null || StringUtils.isNullOrEmpty(id.getId())) {
            return null;
        }
        return StringUtils.format(ByteStringDecoder.decode(new byte[] {}),
                new Object[] { com.aspose.email.internal.reflect.CastHelper.box(id.getId().length()), id.getId(),
                        id.getChangeKey() });
    }

    /**
     * Parses the item id.
     *
     * @param id the identifier.
     * @param item the item.
     * @return Returns <c>true</c> if parsing was successful.
     */
    static boolean parseItemId(String id, ItemIdType[] item) {
        item[0] = null;
        if (StringUtils.isNullOrEmpty(id)) {
            return false;
        }

        item[0] = new ItemIdType();
        int pos = StringUtils.indexOf(id, ':');
        if (pos < 0) {
            // no length prefix: the whole string is the id
            item[0].setId(id);
        } else {
            // the text before the first ':' is the id length; the id and change key may contain ':' characters
            int idlen[] = new int[] { 0 };
            boolean error = !com.aspose.email.internal.util.GenderConverter.tryParse(StringUtils.substring(id, 0, pos), idlen)
                    || idlen[0] < 0 || idlen[0] >= id.length();
            if (error) {
                return false;
            }

            item[0].setId(StringUtils.substring(id, pos + 1, idlen[0]));
            item[0].setChangeKey(StringUtils.substring(id, pos + 1 + idlen[0]));
        }

        return true;
    }

    /**
     * Parses the item id.
     *
     * @param id the item identifier.
     * @return ItemId
     */
    static ItemIdType parseItemIdOrThrow(String id) {
        if (StringUtils.isNullOrEmpty(id))
            throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[] {}));

        ItemIdType[] itemIdHolder = new ItemIdType[] { null };
        boolean valid = parseItemId(id, itemIdHolder);
        ItemIdType itemId = itemIdHolder[0];
        if (!valid)
            throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[] {}));

        return itemId;
    }

    /**
     * Converts a date to the given time zone.
     *
     * @param date the date.
     * @param sourceTimeZone the sourceTimeZone.
     * @return DateTime
     */
    static DateTime convertToTimeZone(DateTime date, String sourceTimeZone) {
        if (DateTime.op_Equality(date, DateTime.MinValue)) {
            return DateTime.MinValue.Clone();
        }

        DateTime dt = date.Clone();
        if (date.getKind() == 2L) {
            if (StringUtils.isNullOrEmpty(sourceTimeZone)) {
                return date;
            }
            CharsetLookup.getLocal().toUtc(date.Clone()).CloneTo(dt);
        }

        DateTime utc;
        CharsetEntry tz;
        if (date.getKind() == 2L || date.getKind() == 1L) {
            if (StringUtils.isNullOrEmpty(sourceTimeZone)) {
                return date.toLocalTime();
            }
            tz = CharsetLookup.findById(sourceTimeZone);
            if (tz == null) {
                tz = CharsetLookup.findByName(sourceTimeZone);
            }
            // force to utc
            utc = DateTime.specifyKind(dt, 1L);
            if (tz == null) {
                return date;
            }
            dt = tz.fromUtc(utc).Clone();
            return DateTime.specifyKind(dt, 0L);
        }
        return date;
    }

    /**
     * Converts the time zone to Utc.
     *
     * @param date the date.
     * @param sourceTimeZone the source time zone.
     * @return DateTime
     */
    static DateTime convertFromTimeZone(DateTime date, String sourceTimeZone) {
        if (DateTime.op_Equality(date, DateTime.MinValue)) {
            return DateTime.MinValue.Clone();
        }

        if (sourceTimeZone == null) {
            return date.toUniversalTime();
        }

        CharsetEntry tz = CharsetLookup.findById(sourceTimeZone);
        if (tz == null) {
            tz = CharsetLookup.findByName(sourceTimeZone);
        }

        if (date.getKind() == 0L) {
            DateTime.specifyKind(date.Clone(), 2L).CloneTo(date);
        }

        return (tz != null) ? tz.toUtc(date.Clone()) : date.toUniversalTime();
    }

    /**
     * Archives the given item. Not available on this server version; always throws.
     * @param sourceFolderUri the source folder URI, where the item is located.
     * @param item the item to archive.
     */
    public void archiveItem(String sourceFolderUri, MapiMessageItemBase item) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Archives the given appointment. Not available on this server version; always throws.
     * @param sourceFolderUri the source folder URI, where the item is located.
     * @param appointment the appointment to archive.
     */
    public void archiveItem(String sourceFolderUri, Appointment appointment) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Archives the given task. Not available on this server version; always throws.
     * @param sourceFolderUri the source folder URI, where the task is located.
     * @param task the task to archive.
     */
    public void archiveItem(String sourceFolderUri, ExchangeTask task) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Archives an item identified by the given unique ID. Not available on this server version; always throws.
     * @param sourceFolderUri the source folder URI, where the item is located.
     * @param uniqueId the unique ID of the item to archive.
     */
    public void archiveItem(String sourceFolderUri, String uniqueId) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Finds the people whose name matches the given query. Not available on this server version; always throws.
     * @param queryString the value to match the name with.
     * @param maxNumberOfItems the maximum number of people to retrieve.
     * @return An array of matched people.
     */
    public Contact[] findPeople(String queryString, int maxNumberOfItems) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Finds the people in a specified folder that satisfy a specified query. Not available on this server version; always throws.
     * @param folderUri the folder URI.
     * @param query the query.
     * @param maxNumberOfItems the maximum number of people to retrieve.
     * @return An array of matched people.
     */
    public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    private final static com.aspose.email.internal.reflect.EnumIndexMap DEFAULT_SCHEMA = new com.aspose.email.internal.reflect.EnumIndexMap(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), "",
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}), "", ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), "",
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}), "<", "<=", ">", ">=", "=", "!=",
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}));
}
