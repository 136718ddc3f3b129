/*
 * Implements the calendar, appointment, access-rule, settings and contact operations of
 * IGmailClient on top of GmailClient. Nearly every method follows one pattern: build a single-use
 * request object bound to this client, call execute(), then return that request's result getter,
 * so the request must run before its result is read. Some operations chain several requests.
 * Creating a calendar inserts it and may then apply colors, deleting one runs two removals, and
 * contact creation and updates may upload a photo afterwards. Argument checks throw before any
 * request is sent.
 */
package com.aspose.email;

import com.aspose.email.system.WebProxy;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

class GmailCalendarClient extends GmailClient implements IGmailClient {
    /**
     * The constructors only forward to GmailClient; the variants add a proxy, a client id and
     * secret, or both, alongside the access token and default email.
     */
    public GmailCalendarClient(String accessToken, String defaultEmail) {
        super(accessToken, defaultEmail);
    }

    public GmailCalendarClient(String accessToken, WebProxy proxy, String defaultEmail) {
        super(accessToken, proxy, defaultEmail);
    }

    public GmailCalendarClient(String clientId, String clientSecret, String accessToken, String defaultEmail) {
        super(clientId, clientSecret, accessToken, defaultEmail);
    }

    public GmailCalendarClient(String clientId, String clientSecret, String accessToken, WebProxy proxy, String defaultEmail) {
        super(clientId, clientSecret, accessToken, proxy, defaultEmail);
    }

    @Override
    public ExtendedCalendar[] listCalendars() {
        // Defaults to access-role value 0 and showHidden false.
        return listCalendars(0, false);
    }

    @Override
    public ExtendedCalendar[] listCalendars(int minAccessRole, boolean showHidden) {
        // showHidden is handed to the request's show-deleted setting.
        CalendarListRequest request = new CalendarListRequest(this);
        request.setAccessRole(minAccessRole);
        request.setShowDeleted(showHidden);
        request.execute();
        return request.getCalendars();
    }

    /**
     * Runs an ExtendedCalendarUpdate and returns the calendar that request reports. createCalendar
     * calls it only after the server id has been copied into the calendar.
     */
    public ExtendedCalendar addCalendarWithColor(ExtendedCalendar calendar, boolean rgbColorSpace) {
        ExtendedCalendarUpdate eventsRequest = new ExtendedCalendarUpdate(this, calendar, rgbColorSpace);
        eventsRequest.execute();
        return eventsRequest.getCurrentCalendar();
    }

    public Calendar insertCalendar(Calendar calendarToCreate) {
        CalendarUpdate calendarFetcher = new CalendarUpdate(this, calendarToCreate);
        calendarFetcher.execute();
        return calendarFetcher.getCurrentCalendar();
    }

    @Override
    public final String createCalendar(Calendar calendar) {
        return createCalendar(calendar, false);
    }

    @Override
    public final String createCalendar(Calendar calendar, boolean useColorRgbFormat) {
        if (calendar == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        // Creation takes two steps. The plain insert returns the server's id, which is copied into
        // the caller's calendar before the ExtendedCalendar step, so that step works on the
        // created calendar. A plain Calendar skips the second step, and the returned id always
        // comes from the insert.
        Calendar addedCalendar = insertCalendar(calendar);
        calendar.setId(addedCalendar.getId());
        ExtendedCalendar extendedCalendar = CastHelper.tryCast(calendar, ExtendedCalendar.class);
        if (extendedCalendar != null)
            addCalendarWithColor(extendedCalendar, useColorRgbFormat);
        return addedCalendar.getId();
    }

    @Override
    public final void updateCalendar(Calendar calendar) {
        updateCalendar(calendar, false);
    }

    @Override
    public final void updateCalendar(Calendar calendar, boolean useColorRgbFormat) {
        if (calendar == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        // The patch always runs. The extended update follows only for an ExtendedCalendar with at
        // least one default reminder, so a plain Calendar, or one with a null or empty reminder
        // list, is only patched.
        patchCalendar(calendar);
        ExtendedCalendar extendedCalendar = CastHelper.tryCast(calendar, ExtendedCalendar.class);
        if (extendedCalendar != null && extendedCalendar.getDefaultReminders() != null && extendedCalendar.getDefaultReminders().length > 0)
            updateCalendarWithColor(extendedCalendar, useColorRgbFormat);
    }

    public Calendar patchCalendar(Calendar calendar) {
        GmailCalendarRequest calendarPathcer = new GmailCalendarRequest(this, calendar);
        calendarPathcer.execute();
        return calendarPathcer.getCurrentCalendar();
    }

    public ExtendedCalendar updateCalendarWithColor(ExtendedCalendar calendar, boolean useRgbColors) {
        GmailCalendarUpdateRequest eventsRequest = new GmailCalendarUpdateRequest(this, calendar, useRgbColors);
        eventsRequest.execute();
        return eventsRequest.getCurrentCalendar();
    }

    @Override
    public final ExtendedCalendar fetchCalendar(String calendarId) {
        // Same as getCalendar; the id is passed through as the calendar name.
        return getCalendar(calendarId);
    }

    public ExtendedCalendar getCalendar(String calendarName) {
        GetExtendedCalendarRequest request = new GetExtendedCalendarRequest(this, calendarName);
        request.execute();
        return request.getCalendar();
    }

    public void removeCalendar(String calendarId) {
        new ImapListFoldersCommand(this, calendarId).execute();
    }

    public void removeCalendarFromList(String calendarId) {
        new ImapIdleCommand2(this, calendarId).execute();
    }

    @Override
    public final void deleteCalendar(String calendarId) {
        // Order matters: removeCalendar runs first, and if it throws, removeCalendarFromList is
        // not attempted.
        removeCalendar(calendarId);
        removeCalendarFromList(calendarId);
    }

    @Override
    public void clearCalendar(String calendarId) {
        GmailRequest request = new GmailRequest(this, calendarId);
        request.execute();
    }

    @Override
    public Appointment[] listAppointments(String calendarId) {
        AppointmentListRequest request = new AppointmentListRequest(this, calendarId);
        request.execute();
        return request.getAppointments();
    }

    @Override
    public Appointment[] listAppointmentInstances(String calendarId, String appointmentId) {
        UserAppointmentsRequest dateStoreRequest = new UserAppointmentsRequest(this, calendarId, appointmentId);
        dateStoreRequest.execute();
        return dateStoreRequest.getAppointments();
    }

    @Override
    public Appointment createAppointment(String calendarId, Appointment appointment) {
        AppointmentCreate calendarFetcher = new AppointmentCreate(this, calendarId, appointment);
        calendarFetcher.execute();
        return calendarFetcher.getLoadedAppointment();
    }

    @Override
    public Appointment importAppointment(String calendarId, Appointment appointment) {
        AppointmentRequest request = new AppointmentRequest(this, calendarId, appointment);
        request.execute();
        return request.getLoadedAppointment();
    }

    @Override
    public Appointment fetchAppointment(String calendarId, String appointmentId) {
        AppointmentRequest3 appointmentFetcher = new AppointmentRequest3(this, calendarId, appointmentId);
        appointmentFetcher.execute();
        return appointmentFetcher.getAppointment();
    }

    @Override
    public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId) {
        // This overload passes null for the notification flag, where the overload below passes the
        // caller's boolean.
        AppointmentRequest2 request = new AppointmentRequest2(this, sourceCalendarId, destinationCalendarId, appointmentId, null);
        request.execute();
        return request.getAppointment();
    }

    @Override
    public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId, boolean sendNotifications) {
        AppointmentRequest2 request = new AppointmentRequest2(this, sourceCalendarId, destinationCalendarId, appointmentId, sendNotifications);
        request.execute();
        return request.getAppointment();
    }

    @Override
    public Appointment updateAppointment(String calendarId, Appointment appointment) {
        GmailAppointmentRequest patchEventRequest = new GmailAppointmentRequest(this, calendarId, appointment);
        patchEventRequest.execute();
        return patchEventRequest.getLoadedAppointment();
    }

    @Override
    public void deleteAppointment(String calendarId, String appointmentId) {
        // The request runs for its effect only; no result is read.
        new GmailAccountFolder(this, calendarId, appointmentId).execute();
    }

    @Override
    public AccessControlRule createAccessRule(String calendarId, AccessControlRule role) {
        AccessRuleUpdate subRequest = new AccessRuleUpdate(this, calendarId, role);
        subRequest.execute();
        return subRequest.getCurrentRule();
    }

    @Override
    public AccessControlRule updateAccessRule(String calendarId, AccessControlRule role) {
        GmailAclRuleUpdateRequest patchRequest = new GmailAclRuleUpdateRequest(this, calendarId, role);
        patchRequest.execute();
        return patchRequest.getCurrentRule();
    }

    @Override
    public AccessControlRule fetchAccessRule(String calendarId, String roleId) {
        AccessRuleRequest request = new AccessRuleRequest(this, calendarId, roleId);
        request.execute();
        return request.getRule();
    }

    @Override
    public void deleteAccessRule(String calendarId, String roleId) {
        new GmailUserFolder(this, calendarId, roleId).execute();
    }

    @Override
    public AccessControlRule[] listAccessRules(String calendarId) {
        AccessRuleListRequest request = new AccessRuleListRequest(this, calendarId);
        request.execute();
        return request.getRules();
    }

    @Override
    public Dictionary<String, String> getSettings() {
        AutodiscoverDictionaryRequest request = new AutodiscoverDictionaryRequest(this);
        request.execute();
        return request.getSettings();
    }

    @Override
    public String getSetting(String setting) {
        AutodiscoverStringRequest request = new AutodiscoverStringRequest(this, setting);
        request.execute();
        return request.getValue();
    }

    @Override
    public FreebusyResponse getFreebusyInfo(FreebusyQuery query) {
        GetFreebusyRequest getFreebusyRequest = new GetFreebusyRequest(this, query);
        getFreebusyRequest.execute();
        return getFreebusyRequest.getResponse();
    }

    @Override
    public ColorsInfo getColors() {
        GetColorsInfoRequest getColors = new GetColorsInfoRequest(this);
        getColors.execute();
        return getColors.getColorsInfo();
    }

    @Override
    public ContactGroupCollection getAllGroups() {
        ContactGroupFetcher contactGroupFetcher = new ContactGroupFetcher(this);
        contactGroupFetcher.execute();
        return contactGroupFetcher.getGroups();
    }

    @Override
    public Contact getContact(Contact contact) {
        // Resolves the contact's Google id and delegates to the string overload.
        if (contact == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        return getContact(contact.getId().getGoogleId());
    }

    @Override
    public Contact getContact(String contactUri) {
        // Null and empty URIs are both rejected with the same null-argument exception.
        if (StringUtils.isNullOrEmpty(contactUri))
            throw new AsposeArgumentNullException("Parameter can not be null");
        ContactFetcher contactFetcher = new ContactFetcher(this, contactUri);
        contactFetcher.execute();
        com.aspose.email.Contact contact = contactFetcher.getContact();
        // When the fetched contact has a photo reference, getPhoto(ContactPhoto) fills that same
        // photo object with data and format, and the result is set back on the contact.
        if (contact.getPhoto() != null) {
            contact.setPhoto(getPhoto(contact.getPhoto()));
        }
        return contactFetcher.getContact();
    }

    @Override
    public ContactPhoto getPhoto(ContactPhoto photo) {
        if (photo == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        // The photo is fetched by its own Google id. On success, its data and image format are
        // copied into the caller's object, which is returned either way, unchanged if nothing came
        // back.
        ContactPhoto fetchedPhoto = getPhoto(photo.getId().getGoogleId());
        if (fetchedPhoto != null) {
            photo.setData(fetchedPhoto.getData());
            photo.setPhotoImageFormat(fetchedPhoto.getPhotoImageFormat());
        }
        return photo;
    }

    @Override
    public ContactPhoto getPhoto(String photoUri) {
        if (StringUtils.isNullOrEmpty(photoUri))
            throw new AsposeArgumentNullException("Parameter can not be null");
        ContactPhotoFetcher photoFetcher = new ContactPhotoFetcher(this, photoUri);
        photoFetcher.execute();
        return photoFetcher.getPhoto();
    }

    @Override
    public com.aspose.email.Contact[] getContactsFromGroup(String groupId) {
        // A null or empty group id throws before any request is sent; the second argument fills
        // the '{0}' placeholder in the message.
        if (StringUtils.isNullOrEmpty(groupId))
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
        FieldSetRequest fieldSetRequest = new FieldSetRequest(this, groupId);
        fieldSetRequest.execute();
        return fieldSetRequest.getContacts();
    }

    @Override
    public com.aspose.email.Contact[] getAllContacts() {
        ContactListFetcher contactListFetcher = new ContactListFetcher(this);
        contactListFetcher.execute();
        return contactListFetcher.getContacts();
    }

    @Override
    public String createContact(com.aspose.email.Contact contact) {
        // A null default email throws the null-argument exception, and an empty one throws the
        // plain argument exception.
        if (this.getDefaultEmail() == null)
            throw new AsposeArgumentNullException("Default email address is empty");
        if (StringUtils.areEqual(this.getDefaultEmail(), StringUtils.Empty))
            throw new AsposeArgumentException("Default email address is empty");
        ContactUpdate updateRequest = new ContactUpdate(this, contact, this.getDefaultEmail());
        updateRequest.execute();
        // The server-assigned id is parsed back into the caller's contact identity, so the passed
        // object carries its new id. This overload does not upload a photo.
        String id = updateRequest.getUpdatedContact().getId().getGoogleId();
        contact.getId().parseIdentifierParts(id);
        return id;
    }

    @Override
    public String createContact(com.aspose.email.Contact contact, String emailAddress) {
        if (emailAddress == null)
            throw new AsposeArgumentNullException("Email address is empty");
        if (StringUtils.areEqual(emailAddress, StringUtils.Empty))
            throw new AsposeArgumentException("Email address is empty");
        ContactUpdate updateRequest = new ContactUpdate(this, contact, emailAddress);
        updateRequest.execute();
        String id = updateRequest.getUpdatedContact().getId().getGoogleId();
        // The id must be parsed into the contact first, because createContactPhoto builds the
        // photo id from the contact's Google id.
        contact.getId().parseIdentifierParts(id);
        // A photo is uploaded only when it has at least one byte of data. createContactPhoto also
        // replaces the contact's photo with the uploaded one before its id is copied here.
        if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
            ContactPhoto photo = createContactPhoto(contact, contact.getPhoto().getData());
            contact.getPhoto().getId().parseIdentifierParts(photo.getId().getGoogleId());
        }
        return id;
    }

    @Override
    public final void deleteContact(String contactUri) {
        // Null throws the null-argument exception, and an empty URI throws the plain argument
        // exception.
        if (contactUri == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        if (StringUtils.areEqual(contactUri, StringUtils.Empty))
            throw new AsposeArgumentException("Parameter can not be null");
        ImapSelectFolderCommand2 deleteRequest = new ImapSelectFolderCommand2(this, contactUri);
        try {
            // Only a GoogleClientException whose message contains the expected text triggers the
            // fallback below. Any other such exception is rethrown unchanged, and errors from the
            // fallback fetch or retry propagate.
            deleteRequest.execute();
        } catch (GoogleClientException ex) {
            if (!StringUtils.contains(ex.getMessage(), StringDecoder.decode(new byte[]{})))
                throw ex;
            // retry with the id reported by the fetched contact
            com.aspose.email.Contact contact = getContact(contactUri);
            ImapSelectFolderCommand2 retryRequest = new ImapSelectFolderCommand2(this, contact.getId().getGoogleId());
            retryRequest.execute();
        }
    }

    @Override
    public final com.aspose.email.Contact updateContact(com.aspose.email.Contact contact) {
        if (contact == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        // The contact is saved first, and its photo is uploaded afterwards only when it holds
        // data. The returned contact is the one reported by the save request, not by the photo
        // upload.
        GmailContactSaveRequest contactSaveRequest = new GmailContactSaveRequest(this, contact);
        contactSaveRequest.execute();
        if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
            updateContactPhoto(contact.getPhoto());
        return contactSaveRequest.getContact();
    }

    @Override
    public final void deleteContactPhoto(ContactPhoto contactPhoto) {
        // The photo is deleted by its Google id, so contactPhoto and its id must be non-null.
        String id = contactPhoto.getId().getGoogleId();
        new ImapAppendHeaderCommand(this, id).execute();
    }

    @Override
    public final ContactPhoto createContactPhoto(com.aspose.email.Contact contact, byte[] imageData) {
        // The contact must already have a non-blank Google id, because parseIdentifier returns
        // null for null or blank input and the id part is read right below.
        GoogleIdentity contactId = GoogleIdentity.parseIdentifier(contact.getId().getGoogleId());
        String contactKey = null, contactBaseUrl = null;
        if (!StringUtils.isNullOrEmpty(contactId.getIdPart())) {
            // clean up the id part and split it into two parts
            String[] uriParts = StringUtils.split(StringUtils.replace(StringUtils.replace(StringUtils.replace(contactId.getIdPart(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), ""), new String[]{}, 0);
            // The split must yield at least two parts, since index 1 is read unconditionally. If
            // the id part is empty, base URL and key both stay null when passed to the format
            // below.
            contactBaseUrl = uriParts[0];
            contactKey = uriParts[1];
        }
        ContactPhoto photo = new ContactPhoto();
        photo.setData(imageData);
        photo.setPhotoImageFormat(-1);

        String photoId = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{contactBaseUrl, contactKey});
        photo.getId().parseIdentifierParts(photoId);
        ContactPhotoUpdate request = new ContactPhotoUpdate(this, photo);
        request.execute();
        // After the upload, the photo id is rebuilt as a GoogleIdentity pairing the formatted
        // photo id with the etag the request returned, so the photo carries that etag as its extra
        // part.
        photo.getId().parseIdentifierParts(GoogleIdentity.formatIdentifier(new GoogleIdentity(photoId, request.getEtag())));
        // The new photo replaces whatever photo the contact held.
        contact.setPhoto(photo);
        return photo;
    }

    @Override
    public final void updateContactPhoto(ContactPhoto contactPhoto) {
        // Unlike createContactPhoto, this method writes no id or etag back to the photo itself.
        ContactPhotoUpdate request = new ContactPhotoUpdate(this, contactPhoto);
        request.execute();
    }
}
