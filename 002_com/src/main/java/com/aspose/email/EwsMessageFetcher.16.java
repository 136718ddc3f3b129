package com.aspose.email;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseNotificationEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseObjectChangedEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.bind.JAXBElement;

/**
 * Provides methods to interact with Exchange Web Services Server.
 */
abstract class EwsMessageFetcher extends EWSClient
{
    protected String serverUrl;
    protected boolean useSsl;
    protected String mailboxAddress;
    protected String mailboxAddress2;
    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();
    protected ManualResetEvent notificationWaitHandle = new ManualResetEvent(false);
    private ExchangeImpersonationType impersonation;
    private EwsServiceClient serviceClient;
    protected CancellationFlag abortChecker;

    private final AtomicBoolean stopRequested = new AtomicBoolean(false);

    /**
     * Internal loop used for checking server notifications
     */
    private void pollNotifications(Object state)
    {
        Object responseCode;
        String messageText;
        Dictionary<Integer, ServerNotificationEventArgs> notifications;
        ServerNotificationEventArgs e;
        int eventTypes;
        int folderType;
        int eventType;
        BaseNotificationEventType notificationEvent;
        String methodName;
        Dictionary<String, Integer> foldersCollection = (Dictionary<String, Integer>) state;
        GetEventsResponseType response;
        GetEventsType request;
        JAXBElement notificationObject;
        String watermark = this.mailboxAddress2;
        stopRequested.set(false);
        while (stopRequested.get() == false) {
            notificationWaitHandle.waitOne(getNotificationsCheckInterval());
            if (abortChecker.getCancelRequested()) {
                return;
            }
            notifications = new Dictionary<Integer, ServerNotificationEventArgs>();
            request = new GetEventsType();
            request.setSubscriptionId(mailboxAddress);
            request.setWatermark(watermark);
            response = serviceClient.getEvents(request);
            if (XmlDateConverter.getResponseMessage(response, 0).getResponseClass() == ResponseClassType.ERROR) {
                responseCode =
                        CastHelper.box(XmlDateConverter.getResponseMessage(response, 0).getResponseCode());
                messageText = XmlDateConverter.getResponseMessage(response, 0).getMessageText();
                throw new ExchangeException(
                        StringUtils.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{responseCode, messageText}));
            }
            GetEventsResponseMessageType gemMessage =
                    (GetEventsResponseMessageType) ((JAXBElement) response.getResponseMessages()
                            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0))
                            .getValue();
            for (int j = 0; j < gemMessage.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size(); j++) {
                if (abortChecker.getCancelRequested()) {
                    return;
                }
                notificationObject =
                        (JAXBElement) gemMessage.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(j);
                methodName = notificationObject.getName().getLocalPart();
                methodName = methodName.replace(StringDecoder.decode(new byte[]{}), "");
                notificationEvent = (BaseNotificationEventType) notificationObject.getValue();
                watermark = notificationEvent.getWatermark();
                if (notificationEvent instanceof BaseObjectChangedEventType) {
                    eventType = (int) com.aspose.email.system.Enum.parse(EventTypes.class, methodName);
                    folderType = 0;
                    FolderIdType targetFolderId = ((BaseObjectChangedEventType) notificationEvent).getParentFolderId();
                    folderType = foldersCollection.containsKey(targetFolderId.getId())
                            ? foldersCollection.get_Item(targetFolderId.getId()) : 0;
                    if (folderType != 0) {
                        if (notifications.containsKey(folderType)) {
                            e = notifications.get_Item(folderType);
                            eventTypes = e.getEventTypes();
                            e.setEventTypes(eventTypes | eventType);
                        } else {
                            notifications.addItem(folderType, new ServerNotificationEventArgs(folderType, eventType));
                        }
                    }
                }
            }
            /**
             * Now process event notifications
             */
            for (Object key : notifications.getKeys()) {
                int targetFolder = (Integer) key;
                if (abortChecker.getCancelRequested()) {
                    return;
                }
                switch (targetFolder) {
                case (int) 1:
                    if (RootFolderServerNotificationsDelegate != null) {
                        ((EventHandler) RootFolderServerNotificationsDelegate)
                                .invoke(this, (EventArgs) notifications.get_Item(targetFolder));
                    }
                    break;
                case (int) 2:
                    if (CalendarFolderServerNotificationsDelegate != null) {
                        ((EventHandler) CalendarFolderServerNotificationsDelegate)
                                .invoke(this, (EventArgs) notifications.get_Item(targetFolder));
                    }
                    break;
                case (int) 3:
                    if (ContactsFolderServerNotificationsDelegate != null) {
                        ((EventHandler) ContactsFolderServerNotificationsDelegate)
                                .invoke(this, (EventArgs) notifications.get_Item(targetFolder));
                    }
                    break;
                case (int) 4:
                    if (DeletedItemsFolderServerNotificationsDelegate != null) {
                        ((EventHandler) DeletedItemsFolderServerNotificationsDelegate)
                                .invoke(this, (EventArgs) notifications.get_Item(targetFolder));
                    }
                    break;
                case (int) 5:
                    if (DraftsFolderServerNotificationsDelegate != null) {
                        ((EventHandler) DraftsFolderServerNotificationsDelegate)
                                .invoke(this, (EventArgs) notifications.get_Item(targetFolder));
                    }
                    break;
                case (int) 6:
                    if (InboxFolderServerNotificationsDelegate != null) {
                        ((EventHandler) InboxFolderServerNotificationsDelegate)
                                .invoke(this, (EventArgs) notifications.get_Item(targetFolder));
                    }
                    break;
                case (int) 7:
                    if (JournalFolderServerNotificationsDelegate != null) {
                        ((EventHandler) JournalFolderServerNotificationsDelegate)
                                .invoke(this, (EventArgs) notifications.get_Item(targetFolder));
                    }
                    break;
                case (int) 8:
                    if (NotesFolderServerNotificationsDelegate != null) {
                        ((EventHandler) NotesFolderServerNotificationsDelegate)
                                .invoke(this, (EventArgs) notifications.get_Item(targetFolder));
                    }
                    break;
                case (int) 9:
                    if (OutboxFolderServerNotificationsDelegate != null) {
                        ((EventHandler) OutboxFolderServerNotificationsDelegate)
                                .invoke(this, (EventArgs) notifications.get_Item(targetFolder));
                    }
                    break;
                case (int) 10:
                    if (SentItemsFolderServerNotificationsDelegate != null) {
                        ((EventHandler) SentItemsFolderServerNotificationsDelegate)
                                .invoke(this, (EventArgs) notifications.get_Item(targetFolder));
                    }
                    break;
                case (int) 11:
                    if (TasksFolderServerNotificationsDelegate != null) {
                        ((EventHandler) TasksFolderServerNotificationsDelegate)
                                .invoke(this, (EventArgs) notifications.get_Item(targetFolder));
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void send(String from, String to, String subject, String body) {
        if (from == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (to == null) {
            throw new AsposeArgumentNullException("");
        }
        if (from.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (to.length() == 0) {
            throw new AsposeArgumentException("");
        }
        send(new MailMessage(from, to, subject, body));
    }

    /**
     * Sends the message and saves a copy of it in the Sent Items folder.
     *
     * @param message The message to be sent.
     */
    public void send(MailMessage message) {
        sendMessage(message, new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>());
    }

    public void send(MailMessage message, FollowUpOptions messageOptions) {
        if (messageOptions != null) {
            sendMessage(message, buildFollowUpProperties(messageOptions));
        } else {
            this.send(message);
        }
    }

    private void sendMessage(MailMessage message,
                             com.aspose.email.system.collections.generic.List<ExtendedPropertyType> properties) {
        sendMessageCore(message, properties, (String) null);
    }

    private void sendMessageCore(MailMessage message,
                                 com.aspose.email.system.collections.generic.List<ExtendedPropertyType> properties,
                                 String calendarFolderId) {
        if (message == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (message.getFrom() == null) {
            throw new AsposeArgumentNullException("A from address must be specified.");
        }
        if ((message.getTo() == null ? 0 : message.getTo().size()) + (message.getCC() == null ? 0 : message.getCC().size()) +
                (message.getBcc() == null ? 0 : message.getBcc().size()) == 0) {
            throw new AsposeArgumentException("A recipient must be specified.");
        }
        EwsServiceClient serviceC = createServiceBinding();
        if (message.getAlternateViews().size() != 0) {
            for (AlternateView av : message.getAlternateViews()) {
                if (av.tag != null) {
                    Appointment appointment = CastHelper.tryCast(av.tag, Appointment.class);
                    if (appointment != null) {
                        if (StringUtils.isNullOrEmpty(appointment.getSummary())) {
                            appointment.setSummary(message.getSubject());
                        }
                        if (StringUtils.isNullOrEmpty(appointment.getDescription())) {
                            if (!StringUtils.isNullOrEmpty(message.htmlBody)) {
                                if (!StringUtils.isNullOrEmpty(appointment.getDescription())) {
                                    appointment.setDescription(appointment.getDescription() +
                                            StringDecoder.decode(new byte[]{}));
                                }

                                appointment.setDescription(appointment.getDescription() + message.htmlBody);
                            } else if (!StringUtils.isNullOrEmpty(message.textBody)) {
                                if (!StringUtils.isNullOrEmpty(appointment.getDescription())) {
                                    appointment.setDescription(appointment.getDescription() + "\n");
                                }

                                appointment.setDescription(appointment.getDescription() + message.textBody);
                            }
                        }
                        if (appointment.getAttendees().size() == 0) {
                            appointment.setAttendees(message.getTo());
                        }
                        if (message.getAttachments() != null) {
                            appointment.getAttachments().clear();
                            for (Attachment att : message.getAttachments()) {
                                appointment.getAttachments().addItem(att);
                            }
                        }

                        appointment.setSummary(message.getSubject());
                        appointment.setDescription((message.isBodyHtml()) ? message.getHtmlBody() : message.getBody());
                        appointment.setDescriptionHtml(message.isBodyHtml());
                        switch (appointment.getSeqNumber()) {
                        case 0:
                            createAppointment(appointment, calendarFolderId);
                            break;
                        case 1:
                            updateAppointment(appointment, calendarFolderId);
                            break;
                        case 2:
                            setProperty(appointment.getObjectIdentifier(), calendarFolderId, message.getBody());
                            break;
                        default:
                            continue;
                        }

                        return;
                    }
                }
            }
        }
        DistinguishedFolderIdType sentFolder = new DistinguishedFolderIdType();
        sentFolder.setId(DistinguishedFolderIdNameType.SENTITEMS);
        TargetFolderIdType tfidt = new TargetFolderIdType();
        tfidt.setItem(sentFolder);
        ItemType savedItem = toItemType(message, true);
        if (properties != null && properties.size() != 0) {
            if (savedItem.getExtendedProperty() != null) {
                for (ExtendedPropertyType ep : savedItem.getExtendedProperty()) {
                    properties.addItem(ep);
                }
            }
            savedItem.setExtendedProperty(properties.toArray(new ExtendedPropertyType[0]));
        }
        CreateItemType cit = new CreateItemType();
        cit.setSavedItemFolderId(tfidt);
        cit.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        cit.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
        cit.setItems(new NonEmptyArrayOfAllItemsType());
        cit.getItems().setItems(new ItemType[]{savedItem});
        ResponseMessageType rmt = (ResponseMessageType) serviceC.createItem(cit).getResponseMessages().getItems().get(0);
        if (rmt.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(
                    StringDecoder.decode(new byte[]{}),
                    new Object[]{CastHelper.box(rmt.getResponseCode()), rmt.getMessageText()}));
        }
        message.isDraft(false);
    }

    /**
     * Synchronizes the content of a folder on the Exchange server.
     *
     * @param folderUri Uri of folder to synchronize.
     */
    public SyncFolderResult syncFolder(String folderUri) {
        return syncFolder(new SyncState(folderUri));
    }

    /**
     * Synchronizes folder content.
     *
     * @param folderUri Uri of folder to synchronize.
     * @param syncType  The kind of items to return with each synchronization request.
     */
    public SyncFolderResult syncFolder(String folderUri, int syncType) {
        SyncState state = new SyncState();
        state.setFolderUri(folderUri);
        state.setSyncType(syncType);
        return syncFolder(state);
    }

    /**
     * Synchronizes folder content.
     *
     * @param folderUri Uri of folder to synchronize.
     * @param syncState Synchronization state of the folder items.
     */
    public SyncFolderResult syncFolder(String folderUri, String syncState) {
        return syncFolder(folderUri, syncState, null);
    }

    /**
     * Synchronizes folder content.
     *
     * @param folderUri  Uri of folder to synchronize.
     * @param syncState  Synchronization state of the folder items.
     * @param ignoreList Items ignored during the synchronization process.
     */
    public SyncFolderResult syncFolder(String folderUri, String syncState, Iterable<String> ignoreList) {
        SyncState state = new SyncState();
        state.setFolderUri(folderUri);
        state.setItemsSyncState(syncState);
        if (ignoreList != null) {
            for (String s : ignoreList) {
                state.getIgnoredItems().add(s);
            }
        }
        state.setSyncType(1);
        return syncFolder(state);
    }
}
