package com.aspose.email;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.system.Array;

/**
 * EWS message fetcher class to perform core functionality.
 */
abstract class EwsMessageFetcher extends com.aspose.email.EWSClient
{
    private static class MessageItemPair
    {
        private MailMessage message;
        public final MailMessage getMessage()
        {
            return message;
        }
        private void setMessage(MailMessage value)
        {
            message = value;
        }
        private ItemType item;
        public final ItemType getItem2()
        {
            return item;
        }
        private void setItem2(ItemType value)
        {
            item = value;
        }
        public MessageItemPair (MailMessage message, ItemType item)
        {
            setMessage(message);
            setItem2(item);
        }
    }

    protected String serverUrl;
    protected boolean useSsl;
    protected String mailboxAddress;
    protected String mailboxAddress2;
    private SoapMessageProcessor serviceClient;
    /**
     * The abort signal checker.
     */
    protected CancellationTokenSource abortChecker;

    /**
     * Async request context.
     */
    protected AsyncOperation requestContext;

    /**
     * Retrieves subfolder list of specified parent folder page by page.
     *
     * @param parentFolderUri URI of parent folder. E.g. mailbox://user\@domain/Inbox.
     * @param pageInfo Instance of ExchangeFolderPageInfo class that gives information about page size and number.
     * @return Page of ExchangeFolderInfo items.
     */
    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, PageInfo pageInfo)
    {
        if (StringUtils.isNullOrEmpty(parentFolderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        ExchangeFolderPageInfo fpi = (ExchangeFolderPageInfo)pageInfo;

        BaseFolderIdType folderId = toFolderId(parentFolderUri);

        IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setMaxEntriesReturned((fpi.getItemsPerPage() <= 0) ? 2147483647 : fpi.getItemsPerPage());
        pageView.setOffset(fpi.getItemsPerPage() * fpi.getPageOffset());
        pageView.setBasePoint(IndexBasePointType.BEGINNING);

        FindFolderType request = new FindFolderType();
        request.setTraversal(FolderQueryTraversalType.SHALLOW);
        request.setParentFolderIds(new BaseFolderIdType[]
            {
                folderId
            });
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> additionalProperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        additionalProperties.addRange(Array.toGenericList(new PropertyDescriptor[] {com.aspose.email.KnownPropertyList.ATTRIBUTE_HIDDEN}));
        request.getFolderShape().setAdditionalProperties(toPathElements(additionalProperties, asIterable(request.getFolderShape().getAdditionalProperties())));
        if (fpi.getItemsPerPage() > 0)
        {
            request.setItem(pageView);
        }

        FindFolderResponseType response = createServiceBinding().executeFindFolder(request);
        if (response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() < 1)
        {
            return fpi;
        }
        FindFolderResponseMessageType responseMessage = (FindFolderResponseMessageType)response.getResponseMessages().getItems().get(0);

        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new com.aspose.email.system.exceptions.InvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[]
                {
                    CastHelper.valueToString(responseMessage.getResponseCode()), 
                    responseMessage.getMessageText()
                }));
        }

        Iterable folders = responseMessage.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder();
        if (responseMessage.getRootFolder().getTotalItemsInViewSpecified())
        {
            fpi.setTotalCount(responseMessage.getRootFolder().getTotalItemsInView());
        }
        if (responseMessage.getRootFolder().getIncludesLastItemInRangeSpecified())
        {
            fpi.setLastPage(responseMessage.getRootFolder().isIncludesLastItemInRange());
        }
        for (BaseFolderType folder : (Iterable<BaseFolderType>) folders)
        {
            fpi.getItems().addItem(toExchangeFolderInfo(folder));
        }
        return fpi;
    }

    /**
     * Retrieves subfolder list of specified parent folder page by page.
     *
     * @param parentFolderUri URI of parent folder. E.g. mailbox://user\@domain/Inbox.
     * @param itemsPerPage Page size.
     * @return Page of ExchangeFolderInfo items.
     */
    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage)
    {
        return this.listSubFoldersByPage(parentFolderUri, (PageInfo)new ExchangeFolderPageInfo(itemsPerPage, 0));
    }

    /**
     * Retrieves subfolder list of specified parent folder page by page.
     *
     * @param parentFolderUri URI of parent folder. E.g. mailbox://user\@domain/Inbox.
     * @param itemsPerPage Page size.
     * @param pageNumber Page number.
     * @return Page of ExchangeFolderInfo items.
     */
    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage, int pageNumber)
    {
        return this.listSubFoldersByPage(parentFolderUri, (PageInfo)new ExchangeFolderPageInfo(itemsPerPage, pageNumber));
    }

    /**
     * Maps the ids of the well-known mailbox folders to their folder codes.
     */
    protected com.aspose.email.system.collections.generic.Dictionary<String, Integer> attemptCounts;
    protected Object lock = new Object();
    private final java.util.concurrent.atomic.AtomicBoolean stopRequested = new java.util.concurrent.atomic.AtomicBoolean(false);
    protected com.aspose.email.internal.threading.ManualResetEvent notificationWaitHandle = new com.aspose.email.internal.threading.ManualResetEvent(false);
    /**
     * Updates the subscription according to current callback settings.
     *
     * @throws ExchangeException if the server reports an error.
     */
    public void updateSubscription()
    {
        this.resetSubscription();
        this.serviceClient = this.createServiceBinding();
        if (this.attemptCounts == null)
        {
            this.attemptCounts = new com.aspose.email.system.collections.generic.Dictionary<String, Integer>();
            this.attemptCounts.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getRootUri())).getId(), Integer.valueOf(1));
            this.attemptCounts.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getCalendarUri())).getId(), Integer.valueOf(2));
            this.attemptCounts.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getContactsUri())).getId(), Integer.valueOf(3));
            this.attemptCounts.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getDeletedItemsUri())).getId(), Integer.valueOf(4));
            this.attemptCounts.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getDraftsUri())).getId(), Integer.valueOf(5));
            this.attemptCounts.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getInboxUri())).getId(), Integer.valueOf(6));
            this.attemptCounts.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getJournalUri())).getId(), Integer.valueOf(7));
            this.attemptCounts.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getNotesUri())).getId(), Integer.valueOf(8));
            this.attemptCounts.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getOutboxUri())).getId(), Integer.valueOf(9));
            this.attemptCounts.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getSentItemsUri())).getId(), Integer.valueOf(10));
            this.attemptCounts.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getTasksUri())).getId(), Integer.valueOf(11));
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType request = this.buildSubscribeRequest();
        if (request == null)
        {
            return;
        }

        SubscribeResponseType response = this.serviceClient.executeSubscribe(request);

        SubscribeResponseMessageType responseMessage = CastHelper.<com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseMessageType>cast(response.getResponseMessages().getItems().get(0), SubscribeResponseMessageType.class);
        if (responseMessage != null)
        {
            if (responseMessage.getResponseClass() == ResponseClassType.ERROR)
            {
                throw new com.aspose.email.ExchangeException(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[]
                    {
                        CastHelper.valueToString(response.getResponseMessages().getItems().get(0).getResponseCode()), 
                        response.getResponseMessages().getItems().get(0).getMessageText()
                    }));
            }
            this.mailboxAddress = responseMessage.getSubscriptionId();
            this.mailboxAddress2 = responseMessage.getWatermark();
        }

        synchronized(this.lock)
        {
            this.abortChecker = new CancellationTokenSource();
            this.requestContext = new AsyncOperation(new StateCallback<Object>()
            {
                @Override
                public void handle(Object state)
                {
                    EwsMessageFetcher.this.pollNotifications((Object) EwsMessageFetcher.this.attemptCounts);
                }
            }, this.abortChecker.getToken(), this.abortChecker.getToken(), 2);
            this.requestContext.start();
        }
    }

    /**
     * Builds the subscription body according to currently selected settings.
     *
     * @return SubscribeType object or null if no folder is selected.
     */
    private com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType buildSubscribeRequest()
    {
        com.aspose.email.system.collections.generic.List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType> folders = new com.aspose.email.system.collections.generic.List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType>();
        int requiredFilters = 0;
        if ((this.CalendarFolderServerNotificationsDelegate != null) && (this.getCalendarFolderEventFilter() != 0))
        {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType calendarFolder = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();
            calendarFolder.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.CALENDAR);
            folders.addItem(calendarFolder);
            requiredFilters = requiredFilters | this.getCalendarFolderEventFilter();
        }

        if ((this.ContactsFolderServerNotificationsDelegate != null) && (this.getContactsFolderEventFilter() != 0))
        {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType contactsFolder = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();
            contactsFolder.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.CONTACTS);
            folders.addItem(contactsFolder);
            requiredFilters = requiredFilters | this.getContactsFolderEventFilter();
        }

        if ((this.DeletedItemsFolderServerNotificationsDelegate != null) && (this.getDeletedItemsFolderEventFilter() != 0))
        {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType deletedItemsFolder = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();
            deletedItemsFolder.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.DELETEDITEMS);
            folders.addItem(deletedItemsFolder);
            requiredFilters = requiredFilters | this.getDeletedItemsFolderEventFilter();
        }

        if ((this.DraftsFolderServerNotificationsDelegate != null) && (this.getDraftsFolderEventFilter() != 0))
        {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType draftsFolder = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();
            draftsFolder.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.DRAFTS);
            folders.addItem(draftsFolder);
            requiredFilters = requiredFilters | this.getDraftsFolderEventFilter();
        }

        if ((this.InboxFolderServerNotificationsDelegate != null) && (this.getInboxFolderEventFilter() != 0))
        {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType inboxFolder = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();
            inboxFolder.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.INBOX);
            folders.addItem(inboxFolder);
            requiredFilters = requiredFilters | this.getInboxFolderEventFilter();
        }

        if ((this.JournalFolderServerNotificationsDelegate != null) && (this.getJournalFolderEventFilter() != 0))
        {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType journalFolder = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();
            journalFolder.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.JOURNAL);
            folders.addItem(journalFolder);
            requiredFilters = requiredFilters | this.getJournalFolderEventFilter();
        }

        if ((this.NotesFolderServerNotificationsDelegate != null) && (this.getNotesFolderEventFilter() != 0))
        {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType notesFolder = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();
            notesFolder.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.NOTES);
            folders.addItem(notesFolder);
            requiredFilters = requiredFilters | this.getNotesFolderEventFilter();
        }

        if ((this.OutboxFolderServerNotificationsDelegate != null) && (this.getOutboxFolderEventFilter() != 0))
        {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType outboxFolder = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();
            outboxFolder.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.OUTBOX);
            folders.addItem(outboxFolder);
            requiredFilters = requiredFilters | this.getOutboxFolderEventFilter();
        }

        if ((this.RootFolderServerNotificationsDelegate != null) && (this.getRootFolderEventFilter() != 0))
        {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType rootFolder = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();
            rootFolder.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.MSGFOLDERROOT);
            folders.addItem(rootFolder);
            requiredFilters = requiredFilters | this.getRootFolderEventFilter();
        }

        if ((this.SentItemsFolderServerNotificationsDelegate != null) && (this.getSentItemsFolderEventFilter() != 0))
        {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType sentItemsFolder = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();
            sentItemsFolder.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.SENTITEMS);
            folders.addItem(sentItemsFolder);
            requiredFilters = requiredFilters | this.getSentItemsFolderEventFilter();
        }

        if ((this.TasksFolderServerNotificationsDelegate != null) && (this.getTasksFolderEventFilter() != 0))
        {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType tasksFolder = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();
            tasksFolder.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.TASKS);
            folders.addItem(tasksFolder);
            requiredFilters = requiredFilters | this.getTasksFolderEventFilter();
        }

        if (folders.size() == 0)
        {
            return null;
        }
        com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType[] folderIds = folders.toArray(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType[0]);

        com.aspose.email.system.collections.generic.List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType> eventTypesList = new com.aspose.email.system.collections.generic.List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType>();
        if ((requiredFilters & 1) == 1)
        {
            eventTypesList.addItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType.COPIED_EVENT);
        }

        if ((requiredFilters & 2) == 2)
        {
            eventTypesList.addItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType.CREATED_EVENT);
        }

        if ((requiredFilters & 4) == 4)
        {
            eventTypesList.addItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType.DELETED_EVENT);
        }

        if ((requiredFilters & 8) == 8)
        {
            eventTypesList.addItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);
        }

        if ((requiredFilters & 16) == 16)
        {
            eventTypesList.addItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType.MODIFIED_EVENT);
        }

        if ((requiredFilters & 32) == 32)
        {
            eventTypesList.addItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType.MOVED_EVENT);
        }

        if ((requiredFilters & 64) == 64)
        {
            eventTypesList.addItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType.NEW_MAIL_EVENT);
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType[] eventsTypes = eventTypesList.toArray(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType[0]);

        com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType subscribeRequest = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType();
        subscribeRequest.setTimeout(this.getNotificationTimeout() / 60000);
        if (subscribeRequest.getTimeout() == 0)
        {
            subscribeRequest.setTimeout(1);
        }
        subscribeRequest.setFolderIds(folderIds);
        subscribeRequest.setEventTypes(eventsTypes);
        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType();
        request.setItem(subscribeRequest);
        return request;
    }

    /**
     * Resets current subscription.
     */
    public void resetSubscription()
    {
        this.releaseRequest();
        if (this.mailboxAddress == null)
        {
            return;
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType();
        request.setSubscriptionId(this.mailboxAddress);
        if (this.serviceClient != null)
        {
            UnsubscribeResponseType response = this.serviceClient.executeUnsubscribe(request);
            if (response.getResponseMessages().getItems().get(0).getResponseClass() == ResponseClassType.ERROR)
            {
                throw new com.aspose.email.ExchangeException(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[]
                    {
                        CastHelper.valueToString(response.getResponseMessages().getItems().get(0).getResponseCode()), 
                        response.getResponseMessages().getItems().get(0).getMessageText()
                    }));
            }
        }
        this.serviceClient = null;
        this.mailboxAddress = null;
    }

    /**
     * Stops the running notification request, if any.
     */
    private void releaseRequest()
    {
        synchronized(this.lock)
        {
            if (this.requestContext != null)
            {
                this.abortChecker.cancel();
                this.notificationWaitHandle.set();
                this.requestContext.resume();
                this.requestContext = null;
            }
        }
    }
}
