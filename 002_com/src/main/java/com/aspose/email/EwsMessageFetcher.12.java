package com.aspose.email;

import com.aspose.email.internal.crypto.Base64DecodeTransform;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.io.FileNameUtils;
import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.QueryStringType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldOrderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFieldOrdersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import java.util.List;

abstract class EwsMessageFetcher extends EWSClient {
    protected String serverUrl;
    protected boolean useSsl;

    protected String mailboxAddress;

    protected String mailboxAddress2;
    protected ServerVersionInfo serverVersion;
    
    private ExchangeImpersonationType impersonation;
    String defaultMailbox;
    

    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();

    private static class MessageItemPair {
        private MailMessage message;
        private ItemType item;

        public final MailMessage getMessage() {
            return message;
        }

        private void setMessage(MailMessage value) {
            message = value;
        }

        public final ItemType getItem() {
            return item;
        }

        private void setItem(ItemType value) {
            item = value;
        }

        public MessageItemPair(MailMessage message, ItemType item) {
            setMessage(message);
            setItem(item);
        }
    }

    protected Object lock = new Object();

    private com.aspose.email.system.collections.generic.List<MessageItemPair> getItemsById(Iterable<String> messageIds, Iterable<PropertyDescriptor> properties) {
        if (messageIds == null) {
            throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<BaseItemIdType> requestIds = new com.aspose.email.system.collections.generic.List<BaseItemIdType>();

        for (String id : messageIds) {
            ItemIdType itemId = new ItemIdType();
            itemId.setId(id);
            requestIds.addItem(itemId);
        }

        if (requestIds.size() == 0) {
            return new com.aspose.email.system.collections.generic.List<MessageItemPair>();
        }

        GetItemType requestItem = createGetItemRequestForIds(requestIds.toArray(new BaseItemIdType[0]));

        requestItem.getItemShape().setAdditionalProperties(getAdditionalPropertyPaths(getPathElements(requestItem.getItemShape().getAdditionalProperties()),
                properties));

        GetItemResponseType getItemResponse = createServiceBinding().getItem(requestItem);
        com.aspose.email.system.collections.generic.List<MessageItemPair> messages = new com.aspose.email.system.collections.generic.List<MessageItemPair>();

        for (ItemInfoResponseMessageType getItemResponseMessage : (List<ItemInfoResponseMessageType>) (List) getItemResponse.getResponseMessages().getItems()) {
            if (getItemResponseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.reflect.CastHelper
                        .toObject(getItemResponseMessage.getResponseCode()), getItemResponseMessage.getMessageText()}));
            }

            if (getItemResponseMessage.getItems().getItems() != null) {
                messages.addRange(buildMessageEntries(getItemResponseMessage.getItems().getItems(), properties));
            }
        }

        return messages;
    }

    private com.aspose.email.system.collections.generic.List<MessageItemPair> buildMessageEntries(ItemType[] messageItems, Iterable<PropertyDescriptor> properties) {
        com.aspose.email.system.collections.generic.List<MessageItemPair> messages = new com.aspose.email.system.collections.generic.List<MessageItemPair>();

        for (ItemType item : messageItems) {
            MessageType typedItem = com.aspose.email.internal.reflect.CastHelper.tryCast(item, MessageType.class);
            PostItemType typedPostItem = com.aspose.email.internal.reflect.CastHelper.tryCast(item, PostItemType.class);
            MailAddressCollection msgTo = new MailAddressCollection();
            msgTo.setEncoding(EncodingProvider.getDefaultEncoding());
            String oDisplayTo = null;
            String oVotingButtons = null;

            com.aspose.email.system.collections.generic.List<PropertyDescriptor> propertiesEnum = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
            if (properties != null) {
                for (PropertyDescriptor property : properties) {
                    propertiesEnum.add(property);
                }
            }

            Dictionary<PropertyDescriptor, Object> extendedProperties = new Dictionary<PropertyDescriptor, Object>();

            if (item.getExtendedProperty().size() > 0) {
                for (ExtendedPropertyType extendedProperty : item.getExtendedProperty()) {
                    PropertyDescriptor retrievedPropertyDescriptor = toPropertyDescriptor(extendedProperty.getExtendedFieldURI());
                    Object retrievedPropertyValue = parseValue(retrievedPropertyDescriptor, extendedProperty.getItem(), defaultMailbox);

                    if (propertiesEnum.indexOf(retrievedPropertyDescriptor) != -1) {
                        // Add retrieved property to dictionary.
                        extendedProperties.addItem(retrievedPropertyDescriptor, retrievedPropertyValue);
                    }

                    if (PropertyDescriptor.op_Equality(retrievedPropertyDescriptor, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS)) {
                        byte[] binBytesInput = EncodingProvider.getDefaultEncoding().getBytes(retrievedPropertyValue.toString());

                        MemoryStream msBinData = new MemoryStream(binBytesInput);
                        MultipartEntity multipartEntity = new ContentDefaults(msBinData).parse();
                        MessageHeaders headers = new MessageHeaders(multipartEntity != null ? multipartEntity.getHeaders() : new HeaderCollection());

                        if (headers.getCc() != null) {
                            for (MailAddress toAdd : headers.getCc()) {
                                msgTo.addMailAddress(toAdd);
                            }
                        }
                    } else if (PropertyDescriptor.op_Equality(retrievedPropertyDescriptor, KnownPropertyList.ORIGINAL_DISPLAY_TO)) {
                        oDisplayTo = StringUtils.trim(extendedProperty.getItem().toString());
                    } else if (PropertyDescriptor.op_Equality(retrievedPropertyDescriptor, KnownPropertyList.VERB_STREAM)) {
                        byte[] buffer = (byte[]) retrievedPropertyValue;
                        FollowUpOptions opts = new FollowUpOptions();
                        opts.decodeVotingButtons(buffer);
                        oVotingButtons = opts.getVotingButtons();
                    }
                }
            }

            MimeContentType mimeContent = null;

            if (typedItem != null) {
                mimeContent = typedItem.getMimeContent();
            } else if (typedPostItem != null) {
                mimeContent = typedPostItem.getMimeContent();
            }

            if (mimeContent != null) {
                MailMessage message = null;

                try {
                    byte[] buf = ContentHelper.decodeBase64(mimeContent.getValue());
                    message = MailMessage.loadMessage(new MemoryStream(buf));
                } catch (OutOfMemoryError e) {
                    // fall back to decoding in blocks through a temporary file
                    message = loadMessageFromMime(mimeContent);
                }

                if (message != null) {
                    for (PropertyDescriptor local : extendedProperties.getKeys()) {
                        Object retrievedValue = extendedProperties.get_Item(local);
                        message.getPropertyValues().addItem(local, retrievedValue);
                    }

                    if (msgTo != null) {
                        if (message.getTo() == null || message.getTo().size() <= msgTo.size()) {
                            message.setTo(msgTo);
                        }
                    }

                    if (oVotingButtons != null) {
                        message.getHeaders().add(ByteStringDecoder.decode(new byte[]{}), oVotingButtons);
                    }

                    if (item.getInternetMessageHeaders() != null && item.getInternetMessageHeaders().size() > 0) {
                        for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader()) {
                            if (header != null && !StringUtils.isNullOrEmpty(header.getHeaderName())
                                    && !message.getHeaders().contains(header.getHeaderName()))
                                message.getHeaders().set_Item(header.getHeaderName(), header.getValue());
                        }
                    }

                    if (!StringUtils.isNullOrEmpty(item.getItemClass())) {
                        message.getHeaders().add(HeaderNames.getNameByIndex(39), item.getItemClass());
                    }

                    if (!StringUtils.isNullOrEmpty(oDisplayTo)) {
                        message.getHeaders().add(HeaderNames.getNameByIndex(40), oDisplayTo);
                    }

                    if (typedItem != null) {
                        message.isDraft(typedItem.isDraftSpecified() && typedItem.isDraft());
                        message.setHeaderKeys(typedItem.getCategoriesArray());
                    }

                    if (item.getAttachments() != null && item.getAttachments().getItemAttachmentOrFileAttachment() != null
                            && item.getAttachments().getItemAttachmentOrFileAttachment().size() > 0
                            && item.getAttachments().getItemAttachmentOrFileAttachment().size() == message.getAttachments().size()) {
                        for (int i = 0; i < item.getAttachments().getItemAttachmentOrFileAttachment().size(); i++) {
                            if (StringUtils.isNullOrEmpty(message.getAttachments().get_Item(i).getName()))
                                message.getAttachments().get_Item(i)
                                        .setName(((AttachmentType) item.getAttachments().getItemAttachmentOrFileAttachment().get(i)).getName());
                        }
                    }

                    messages.addItem(new MessageItemPair(message, item));
                }
            }
        }

        return messages;
    }

    protected final MailMessageCollection getMessages(ItemType[] messageItems, Iterable<PropertyDescriptor> properties) {
        MailMessageCollection list = new MailMessageCollection();
        for (MessageItemPair entry : buildMessageEntries(messageItems, properties)) {
            list.addItem(entry.getMessage());
        }
        return list;
    }

    protected static BasePathToElementType[] getAdditionalPropertyPaths(Iterable<BasePathToElementType> existingAdditionalPropertyPaths,
            Iterable<PropertyDescriptor> properties) {
        BasePathToElementType[] pathsToAppend = new BasePathToElementType[2];
        pathsToAppend[0] = toUnindexedFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);
        pathsToAppend[1] = toUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);

        com.aspose.email.system.collections.generic.List<PropertyDescriptor> xproperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        if (properties != null) {
            for (PropertyDescriptor property : properties) {
                xproperties.add(property);
            }
        }

        xproperties.addRange(Array.toGenericList(new PropertyDescriptor[] { KnownPropertyList.ORIGINAL_DISPLAY_TO, KnownPropertyList.VERB_STREAM,
                KnownPropertyList.TRANSPORT_MESSAGE_HEADERS }));

        return toPathElements(xproperties, existingAdditionalPropertyPaths, Array.toGenericList(pathsToAppend));
    }

    // Decodes the base64 MIME content block by block into a temporary file and loads the message from it.
    private static MailMessage loadMessageFromMime(MimeContentType mimeContent) {
        String tempFilePath = FileNameUtils.getTempFileName();
        try {
            FileStream fs = FileUtils.create(tempFilePath);
            try {
                Base64DecodeTransform tr = new Base64DecodeTransform(0x0);
                byte[] buf = new byte[256];
                byte[] data = new byte[256];
                int i = 0;
                int count = 0;
                while (i + 0x100 < mimeContent.getValue().length()) {
                    int j;
                    for (j = 0; j < 0x100; j++) {
                        data[j] = ContentHelper.toByte(mimeContent.getValue().charAt(i++));
                    }

                    count = tr.transformBlock(data, 0, j, buf, 0x0);
                    fs.write(buf, 0, count);
                }

                count = 0;
                while (i < mimeContent.getValue().length() && count < 0x100) {
                    data[count++] = ContentHelper.toByte(mimeContent.getValue().charAt(i++));
                }

                buf = tr.transformFinalBlock(data, 0, count);
                fs.write(buf, 0, buf.length);
                tr.clear();
            } finally {
                if (fs != null)
                    fs.dispose();
            }
            fs = FileUtils.openRead(tempFilePath);
            try {
                MailMessage message = MailMessage.loadMessage(fs);
                message.setPreferredEncodingInternal(EncodingProvider.getDefaultEncoding());
                return message;
            } finally {
                if (fs != null)
                    fs.dispose();
            }
        } finally {
            FileUtils.delete(tempFilePath);
        }
    }

    public String[] listItems(String collectionUri) {
        return listItems((String) null, collectionUri, (MailQuery) null, false);
    }

    public String[] listItems(String mailbox, String collectionUri) {
        return listItems(mailbox, collectionUri, (MailQuery) null, false);
    }

    public String[] listItems(String collectionUri, MailQuery query) {
        return listItems((String) null, collectionUri, query, false);
    }

    public String[] listItems(String mailbox, String collectionUri, MailQuery query) {
        return listItems(mailbox, collectionUri, query, false);
    }

    public String[] listItems(String collectionUri, MailQuery query, boolean recursive) {
        return listItems((String) null, collectionUri, query, recursive);
    }

    public String[] listItems(String mailbox, String collectionUri, MailQuery query, boolean recursive) {
        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
        com.aspose.email.system.collections.generic.List<String> uris = new com.aspose.email.system.collections.generic.List<String>();

        collectItems(items, (PageInfo) null, mailbox, collectionUri, 0, query, recursive);

        for (ItemType item : items) {
            uris.addItem(com.aspose.email.internal.reflect.CastHelper.isOfType(item, TaskType.class) ? formatItemId(item.getItemId()) : item.getItemId()
                    .getId());
        }

        return uris.toArray(new String[0]);
    }

    protected com.aspose.email.system.collections.generic.List<ItemType> listItemsPage(String collectionUri, int maxItems, MailQuery query, boolean flatSearch) {
        return listItemsInFolder((String) null, collectionUri, maxItems, query, flatSearch);
    }

    private com.aspose.email.system.collections.generic.List<ItemType> listItemsInFolder(String mailbox, String collectionUri, int maxItems, MailQuery query, boolean recursive) {
        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();

        collectItems(items, (PageInfo) null, mailbox, collectionUri, maxItems, query, recursive);

        return items;
    }

    protected com.aspose.email.system.collections.generic.List<ItemType> listItemsPaged(PageInfo pageInfo, MailQuery query, String collectionUri) {
        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();

        collectItems(items, pageInfo, (String) null, collectionUri, 0, query, false);

        return items;
    }

    protected void collectItems(com.aspose.email.system.collections.generic.List<ItemType> items, PageInfo pageInfo, String mailbox, String collectionUri, int maxItems,
            MailQuery query, boolean recursive) {
        if (pageInfo != null && recursive)
            throw new AsposeException(StringUtils.concat(new String[] { "Inadmissible combination of parameters. ",
                    ByteStringDecoder.decode(new byte[]{}) }));

        items.addRange(findItems(pageInfo, mailbox, collectionUri, maxItems, query));

        if (pageInfo == null && (maxItems <= 0 || items.size() < maxItems) && recursive) {
            ExchangeFolderInfoCollection subFolders = listSubFolders(mailbox, collectionUri);

            for (ExchangeFolderInfo subFolder : subFolders) {
                collectItems(items, (PageInfo) null, (String) null, subFolder.getUri(), maxItems - items.size(), query, true);

                if (maxItems > 0 && items.size() >= maxItems)
                    return;
            }
        }
    }

    private ItemType[] findItems(PageInfo pageInfo, String mailbox, String collectionUri, int maxItems, MailQuery query) {
        FindItemType requestSearch;
        FindItemParentType searchResults;
        if (pageInfo != null) {
            // paged item collection, manage page itself
            int itemsPerPage = pageInfo.getItemsPerPage();
            int firstItemIndex = pageInfo.getPageOffset() * pageInfo.getItemsPerPage();

            IndexedPageViewType iPageView = createIndexedPageView(itemsPerPage, firstItemIndex);
            BaseFolderIdType typedFolderId = parseFolderId(mailbox, collectionUri);

            requestSearch = createFindItemRequest(iPageView, typedFolderId, query);
            applyCalendarQuery(query, requestSearch);
            searchResults = executeFindItem(requestSearch);

            if (searchResults != null) {
                ItemType[] messageItems = getItemsArray(searchResults);
                if (searchResults.getIncludesLastItemInRangeSpecified()) {
                    pageInfo.setLastPage(searchResults.isIncludesLastItemInRange());
                }

                if (searchResults.getTotalItemsInViewSpecified()) {
                    pageInfo.setTotalCount(searchResults.getTotalItemsInView());
                    if (iPageView.getOffset() + messageItems.length >= pageInfo.getTotalCount()) {
                        pageInfo.setLastPage(true);
                    }
                }

                return messageItems;
            } else {
                return new ItemType[0];
            }
        } else {
            // no paging, request items until all of them are loaded
            int xmaxItems = (maxItems <= 0) ? Integer.MAX_VALUE : maxItems;
            int pageSize = xmaxItems;
            int offset = 0;

            FindItemParentType results = null;
            com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();

            do {
                // set up the Indexed Page View search request
                IndexedPageViewType pageView = createIndexedPageView(pageSize, offset);
                BaseFolderIdType typedFolderId = parseFolderId(mailbox, collectionUri);

                requestSearch = createFindItemRequest(pageView, typedFolderId, query);
                boolean isCalendar = applyCalendarQuery(query, requestSearch);

                // process request to Exchange
                results = executeFindItem(requestSearch);

                if (results != null) {
                    // add new items to the list if we have not got all of them
                    if (items.size() < xmaxItems) {
                        ItemType[] messageItems = getItemsArray(results);
                        items.addRange(messageItems);

                        if (results.getIndexedPagingOffset() != null) {
                            offset = results.getIndexedPagingOffset().intValue();
                        }
                        pageSize = messageItems.length;
                    }

                    if (isCalendar || items.size() == xmaxItems
                            || results.getTotalItemsInViewSpecified()
                                    && items.size() == results.getTotalItemsInView().intValue()
                            || results.getIncludesLastItemInRangeSpecified() && results.isIncludesLastItemInRange()) {
                        break;
                    }
                }
            } while (true);

            return items.toArray(new ItemType[0]);
        }
    }

    private boolean applyCalendarQuery(MailQuery query, FindItemType requestSearch) {
        if (query != null && query.getOptions() != null && query.getOptions().containsKey(ByteStringDecoder.decode(new byte[]{}))) {
            requestSearch.setItem(null);
            requestSearch.setCalendarView(new CalendarViewType());
            int maxEntries = (Integer) query.getOptions().get(ByteStringDecoder.decode(new byte[]{}));

            if (maxEntries > 0)
                requestSearch.getCalendarView().setMaxEntriesReturned(maxEntries);

            requestSearch.getCalendarView().setStartDate(
                    XmlDateConverter.toXmlCalendarViaJava((DateTime) query.getOptions().get(ByteStringDecoder.decode(new byte[]{}))));
            requestSearch.getCalendarView().setEndDate(
                    XmlDateConverter.toXmlCalendarViaJava((DateTime) query.getOptions().get(ByteStringDecoder.decode(new byte[]{}))));
            return true;
        }

        return false;
    }

    private IndexedPageViewType createIndexedPageView(int itemsPerPage, int initialRow) {
        IndexedPageViewType iPageView = new IndexedPageViewType();
        iPageView.setMaxEntriesReturned(itemsPerPage);
        iPageView.setOffset(initialRow);
        iPageView.setBasePoint(IndexBasePointType.BEGINNING);
        return iPageView;
    }

    private FindItemType createFindItemRequest(IndexedPageViewType iPageView, BaseFolderIdType folderId, MailQuery query) {
        // create a new FindItem request
        FindItemType requestSearch = new FindItemType();

        // set traversal
        requestSearch.setTraversal(ItemQueryTraversalType.SHALLOW);

        // return only item ids
        requestSearch.setItemShape(new ItemResponseShapeType());
        requestSearch.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

        // set the folder to search
        requestSearch.setParentFolderIds(new BaseFolderIdType[] { folderId });

        // add Indexed Page Item View
        requestSearch.setItem(iPageView);

        if (query != null) {
            ExchangeAdvancedSyntaxMailQuery exchangeQuery = com.aspose.email.internal.reflect.CastHelper.tryCast(query, ExchangeAdvancedSyntaxMailQuery.class);
            if (exchangeQuery != null) {
                QueryStringType typedQuery = new QueryStringType();
                typedQuery.setResetCache(true);
                typedQuery.setValue(exchangeQuery.getQueryString());
                requestSearch.setQueryString(typedQuery);
            } else {
                if (!StringUtils.isNullOrEmpty(query.getQuery())) {
                    requestSearch.setRestriction(buildRestriction(query));
                }
            }

            if (!StringUtils.isNullOrEmpty(query.getOrderByString())) {
                com.aspose.email.system.collections.generic.List<FieldOrderType> list = toSortOrders(query);

                requestSearch.setSortOrder(new NonEmptyArrayOfFieldOrdersType());
                for (FieldOrderType order : list) {
                    requestSearch.getSortOrder().getFieldOrder().add(order);
                }
            }
        }

        return requestSearch;
    }

}
