package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttendeesType;
import com.aspose.email.system.DateTime;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The EWS calendar item of an appointment or a MAPI calendar: subject, body, UID, start, end,
 * all-day flag, location and (of an appointment) the attendees, with the item id the appointment was read with.
 */
class AppointmentItemWrapper {
    private final CalendarItemType item = new CalendarItemType();

    /**
     * @param exchangeVersion the {@link ExchangeVersion} the item is made for; the elements written
     *                        here are those of Exchange 2007 SP1, which the later versions read alike.
     */
    AppointmentItemWrapper(Appointment appointment, int exchangeVersion) {
        item.setSubject(appointment.getSummary());
        item.setBody(appointment.isDescriptionHtml() ? TaskConverter.toBody(appointment.getDescription(), null) : TaskConverter.toBody(null, appointment.getDescription()));
        item.setUID(appointment.getUniqueId());
        item.setStart(toXml(appointment.getStartDate()));
        item.setEnd(toXml(appointment.getEndDate()));
        item.setLocation(appointment.getLocation());
        item.setRequiredAttendees(toAttendees(appointment.getAttendees()));
        item.setOptionalAttendees(toAttendees(appointment.getOptionalAttendees()));
        setItemId(appointment.getObjectIdentifier().getEWSId());
    }

    AppointmentItemWrapper(MapiCalendar calendar) {
        item.setSubject(calendar.getSubject());
        item.setBody(TaskConverter.toBody(calendar.getBodyHtml(), calendar.getBody()));
        item.setUID(calendar.getUid());
        item.setStart(toXml(calendar.getStartDate()));
        item.setEnd(toXml(calendar.getEndDate()));
        item.setIsAllDayEvent(calendar.isAllDay());
        item.setLocation(calendar.getLocation());
        MapiProperty uri = calendar.getProperty(KnownPropertyList.OBJECT_URI);
        setItemId(uri != null ? (String) uri.getValue() : null);
    }

    /**
     * Gets the calendar item.
     */
    CalendarItemType toItem() {
        return item;
    }

    private void setItemId(String uri) {
        if (!StringUtils.isNullOrEmpty(uri)) {
            item.setItemId(EwsMessageFetcher.parseItemIdOrThrow(uri));
        }
    }

    private static NonEmptyArrayOfAttendeesType toAttendees(MailAddressCollection addresses) {
        if (addresses == null || addresses.size() == 0) {
            return null;
        }
        NonEmptyArrayOfAttendeesType result = new NonEmptyArrayOfAttendeesType();
        for (MailAddress address : addresses) {
            EmailAddressType mailbox = new EmailAddressType();
            mailbox.setEmailAddress(address.getAddress());
            mailbox.setName(address.getDisplayName());
            AttendeeType attendee = new AttendeeType();
            attendee.setMailbox(mailbox);
            result.getAttendee().add(attendee);
        }
        return result;
    }

    private static XMLGregorianCalendar toXml(java.util.Date value) {
        return value == null ? null : XmlDateConverter.toXmlCalendarViaJava(DateTime.fromJava(value));
    }
}
