/*
 * Creates mailbox items over EWS and updates or cancels appointments. Generic creation tests the
 * item's runtime type and routes contacts, notes, tasks, calendar items and messages to their own
 * create methods. Notes, tasks, calendar items and messages get the mailbox's notes, tasks,
 * calendar or inbox folder when no folder URI is given, while contacts receive the URI unchanged.
 * Appointment and MapiCalendar objects are converted to one CalendarItemType and sent in a single
 * CreateItem request, and the server id in the reply becomes a URI written back onto the source
 * object. Updates send one set-field entry per non-null field, and cancellation deletes the item
 * by its EWS id.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemUpdateOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Abstract: this class does not define the create helpers for contacts, notes, tasks and messages,
 * deleteItems, or the request, folder-id and URI helpers it calls, so a concrete subclass or its
 * supertypes must supply them.
 */
abstract class EwsClient extends TaskClientBase implements IEWSClient {
    /**
     * Initializes a new instance.
     */
    public EwsClient(String url, ICredentials credentials, WebProxy proxy, boolean keepAlive, String clientName,
                     ServerVersionInfo serverVersion, ProviderHolder cookieContainer) {
        // Java requires the super call first, so the base class receives the URL before the null
        // and empty checks below run; a bad URL still ends construction with an exception.
        super(url, credentials, proxy);
        {
            // A null URL throws ArgumentNullException and an empty one throws ArgumentException,
            // so a constructed client always has a non-empty URL.
            if (url == null) {
                throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
            }

            if (url.length() == 0) {
                throw new ArgumentException(StringDecoder.decode(new byte[]{}));
            }

        }

        {
            this.cookieContainer = cookieContainer;
            this.keepAlive = keepAlive;
            this.clientName = clientName;
            this.serverVersion = serverVersion;
            // Default notification settings: a check interval of 30000, and event filter 55 for
            // every standard folder except the inbox, which gets 119.
            setNotificationsCheckInterval(30000);
            setRootFolderEventFilter(55);
            setOutboxFolderEventFilter(55);
            setSentItemsFolderEventFilter(55);
            setDeletedItemsFolderEventFilter(55);
            setCalendarFolderEventFilter(55);
            setContactsFolderEventFilter(55);
            setDraftsFolderEventFilter(55);
            setJournalFolderEventFilter(55);
            setNotesFolderEventFilter(55);
            setTasksFolderEventFilter(55);
            setInboxFolderEventFilter(119);
        }

    }

    /**
     * Creates a resource object using the default folder.
     *
     * @param item The item to create.
     * @return Returns <see cref="String"/> object.
     */
    @Override
    public String createItem(MapiMessageItemBase item) {
        // Passing null lets the overload below pick the folder for each item type.
        return createItem(null, item);
    }

    /**
     * Creates an object.
     *
     * @param folderUri The folder URI.
     * @param item      The resource item object to create.
     * @return Returns a URI as <see cref="String"/> for the resource item.
     */
    @Override
    public String createItem(String folderUri, MapiMessageItemBase item) {
        // The null check comes before any type test, so a null item never reaches a create method.
        if (item == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // The type tests run in this order and the first match wins, so an object that is an
        // instance of several listed types takes the earliest branch.
        if (CastHelper.isInstance(item, MapiContact.class)) {
            return createContact(folderUri, (MapiContact) item);
        } else if (CastHelper.isInstance(item, MapiNote.class)) {
            // An empty string counts as missing, like null, and is replaced by the mailbox notes
            // folder; tasks and messages below do the same with their own folders.
            if (StringUtils.isNullOrEmpty(folderUri)) {
                folderUri = getMailboxInfo().getNotesUri();
            }

            return createNote(folderUri, (MapiNote) item);
        } else if (CastHelper.isInstance(item, MapiTask.class)) {
            if (StringUtils.isNullOrEmpty(folderUri)) {
                folderUri = getMailboxInfo().getTasksUri();
            }

            return createTask(folderUri, (MapiTask) item);
        } else if (CastHelper.isInstance(item, MapiCalendar.class)) {
            // Calendar items are created without sending invitations; the calendar-folder default
            // is applied later, in the private createAppointment.
            return createAppointment((MapiCalendar) item, folderUri, false);
        } else if (CastHelper.isInstance(item, MapiMessage.class)) {
            if (StringUtils.isNullOrEmpty(folderUri)) {
                folderUri = getMailboxInfo().getInboxUri();
            }

            return appendMessage(folderUri, (MapiMessage) item, false);
        }

        // Items that match none of the five tests are rejected with NotSupportedException.
        throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Creates the appointment in the folder (the calendar if none is given) and sends its invitations.
     *
     * @return The URI of the created item.
     */
    @Override
    public String createAppointment(Appointment appointment, String folderUri) {
        // Converts with version Exchange2007_SP1 and creates the item with invitations sent to all
        // attendees; the returned URI is then stored as the appointment's EWS id, which
        // processIdentifier later requires.
        String uri = createAppointment(new AppointmentItemWrapper(appointment, ExchangeVersion.Exchange2007_SP1).toItem(), folderUri, true);
        appointment.getObjectIdentifier().setEWSId(uri);
        return uri;
    }

    /**
     * Creates the calendar item in the folder (the calendar if none is given).
     *
     * @param sendInvitations true to send the invitations to the attendees and save a copy.
     * @return The URI of the created item.
     */
    String createAppointment(MapiCalendar calendar, String folderUri, boolean sendInvitations) {
        // Same flow for a MapiCalendar, except that the URI goes into its OBJECT_URI property
        // instead of an EWS id.
        String uri = createAppointment(new AppointmentItemWrapper(calendar).toItem(), folderUri, sendInvitations);
        calendar.setProperty(KnownPropertyList.OBJECT_URI, uri);
        return uri;
    }

    /**
     * Shared create path: resolves the folder, builds a one-item CreateItem request, checks the
     * first response message and returns the new item's URI.
     */
    private String createAppointment(CalendarItemType item, String folderUri, boolean sendInvitations) {
        if (StringUtils.isNullOrEmpty(folderUri)) {
            folderUri = getMailboxInfo().getCalendarUri();
        }
        // Any id carried over from the source is cleared, because the server assigns the id of a
        // newly created item.
        item.setItemId(null);
        CreateItemType request = new CreateItemType();
        request.setSavedItemFolderId(new TargetFolderIdType());
        request.getSavedItemFolderId().setItem(getFolderId(folderUri));
        request.setSendMeetingInvitations(sendInvitations ? CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY
                : CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[]{item});
        CreateItemResponseType response = getProcessor().createItem(request);
        // One item was sent, so only the first response message is read; a class other than
        // SUCCESS throws with the server's response code and text.
        ResponseMessageType message = (ResponseMessageType) response.getResponseMessages().getItems().get(0);
        if (message.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format("Creation failed. Response code: {0}, Message text: {1}",
                    new Object[]{CastHelper.box(message.getResponseCode()), message.getMessageText()}));
        }
        // On success that message is an ItemInfoResponseMessageType whose first item carries the
        // new server id, which getItemUri turns into the returned URI.
        return getItemUri(((ItemInfoResponseMessageType) message).getItems().getItems()[0].getItemId());
    }

    /**
     * Updates the subject, body, start, end, location and attendees of the appointment the server holds
     * under the appointment's item id, and sends the update to the attendees.
     */
    @Override
    public void updateAppointment(Appointment appointment, String folderUri) {
        // The appointment must already carry a server item id; without one nothing is sent and
        // AsposeArgumentException is thrown.
        CalendarItemType item = new AppointmentItemWrapper(appointment, ExchangeVersion.Exchange2007_SP1).toItem();
        if (item.getItemId() == null) {
            throw new AsposeArgumentException("The appointment has no Exchange item id.");
        }
        // Each field gets a fresh CalendarItemType holding only that value, paired with its field
        // URI. Null fields add no entry, so they stay unchanged on the server rather than being
        // cleared. For example, an appointment with only subject and start set yields two updates.
        com.aspose.email.system.collections.generic.List<ItemChangeDescriptionType> updates = new com.aspose.email.system.collections.generic.List<ItemChangeDescriptionType>();
        CalendarItemType field = new CalendarItemType();
        field.setSubject(item.getSubject());
        addFieldUpdate(updates, UnindexedFieldURIType.ITEM_SUBJECT, field, item.getSubject() != null);
        field = new CalendarItemType();
        field.setBody(item.getBody());
        addFieldUpdate(updates, UnindexedFieldURIType.ITEM_BODY, field, item.getBody() != null);
        field = new CalendarItemType();
        field.setStart(item.getStart());
        addFieldUpdate(updates, UnindexedFieldURIType.CALENDAR_START, field, item.getStart() != null);
        field = new CalendarItemType();
        field.setEnd(item.getEnd());
        addFieldUpdate(updates, UnindexedFieldURIType.CALENDAR_END, field, item.getEnd() != null);
        field = new CalendarItemType();
        field.setLocation(item.getLocation());
        addFieldUpdate(updates, UnindexedFieldURIType.CALENDAR_LOCATION, field, item.getLocation() != null);
        field = new CalendarItemType();
        field.setRequiredAttendees(item.getRequiredAttendees());
        addFieldUpdate(updates, UnindexedFieldURIType.CALENDAR_REQUIRED_ATTENDEES, field, item.getRequiredAttendees() != null);
        field = new CalendarItemType();
        field.setOptionalAttendees(item.getOptionalAttendees());
        addFieldUpdate(updates, UnindexedFieldURIType.CALENDAR_OPTIONAL_ATTENDEES, field, item.getOptionalAttendees() != null);

        // All entries go into one ItemChange for the item id; when every field is null, its update
        // list is empty.
        ItemChangeType change = new ItemChangeType();
        change.setItem(item.getItemId());
        change.setUpdates(updates.toArray(new ItemChangeDescriptionType[0]));
        UpdateItemType request = new UpdateItemType();
        // Conflicts with other changes are left to the server to resolve automatically, and
        // attendees are always sent the update with a copy saved.
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setSendMeetingInvitationsOrCancellations(CalendarItemUpdateOperationType.SEND_TO_ALL_AND_SAVE_COPY);
        request.setItemChanges(new ItemChangeType[]{change});
        UpdateItemResponseType response = getProcessor().updateItem(request);
        // Only the first response message is checked; a non-success class throws with its response
        // code and text.
        ResponseMessageType message = (ResponseMessageType) response.getResponseMessages().getItems().get(0);
        if (message.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format("Updating failed. Response code: {0}, Message text: {1}",
                    new Object[]{CastHelper.box(message.getResponseCode()), message.getMessageText()}));
        }
    }

    /**
     * Appends one SetItemField that pairs the field URI with the single-field item when isSet is
     * true, and leaves the list untouched otherwise; the caller must set in field the same field
     * that uri names.
     */
    private static void addFieldUpdate(com.aspose.email.system.collections.generic.List<ItemChangeDescriptionType> updates,
                                       UnindexedFieldURIType uri, CalendarItemType field, boolean isSet) {
        if (isSet) {
            PathToUnindexedFieldType path = new PathToUnindexedFieldType();
            path.setFieldURI(uri);
            SetItemFieldType set = new SetItemFieldType();
            set.setItem(path);
            set.setItem1(field);
            updates.addItem(set);
        }
    }

    /**
     * Cancels the appointment of the identifier: the server deletes its item and sends the
     * cancellation to the attendees (the cancellation text is the server's).
     */
    @Override
    protected void processIdentifier(ObjectIdentifier identifier, String folderUri, String body) {
        // A null identifier or an empty EWS id throws before any request; otherwise the id is
        // wrapped in a one-element list and deleted with fixed CalendarDeletionOptions.
        if (identifier == null || StringUtils.isNullOrEmpty(identifier.getEWSId())) {
            throw new AsposeArgumentException("The appointment has no Exchange item id.");
        }
        deleteItems(com.aspose.email.system.Array.toGenericList(new String[]{identifier.getEWSId()}), new CalendarDeletionOptions(1, 3));
    }
}
