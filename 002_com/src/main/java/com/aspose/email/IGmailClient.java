package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 * The Gmail client: calendars, appointments, access rules, settings and contacts of the account.
 */
public interface IGmailClient extends IBaseGmailClient
{
	ExtendedCalendar[] listCalendars();

	ExtendedCalendar[] listCalendars(int minAccessRole, boolean showHidden);

	String createCalendar(Calendar calendar);

	String createCalendar(Calendar calendar, boolean useColorRgbFormat);

	void updateCalendar(Calendar calendar);

	void updateCalendar(Calendar calendar, boolean useColorRgbFormat);

	ExtendedCalendar fetchCalendar(String calendarId);

	void deleteCalendar(String calendarId);

	void clearCalendar(String calendarId);

	Appointment[] listAppointments(String calendarId);

	Appointment[] listAppointmentInstances(String calendarId, String appointmentId);

	Appointment createAppointment(String calendarId, Appointment appointment);

	Appointment importAppointment(String calendarId, Appointment appointment);

	Appointment fetchAppointment(String calendarId, String appointmentId);

	Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId);

	Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId, boolean sendNotifications);

	Appointment updateAppointment(String calendarId, Appointment appointment);

	void deleteAppointment(String calendarId, String appointmentId);

	AccessControlRule createAccessRule(String calendarId, AccessControlRule role);

	AccessControlRule updateAccessRule(String calendarId, AccessControlRule role);

	AccessControlRule fetchAccessRule(String calendarId, String roleId);

	void deleteAccessRule(String calendarId, String roleId);

	AccessControlRule[] listAccessRules(String calendarId);

	Dictionary<String, String> getSettings();

	String getSetting(String setting);

	FreebusyResponse getFreebusyInfo(FreebusyQuery query);

	ColorsInfo getColors();

	ContactGroupCollection getAllGroups();

	Contact getContact(Contact contact);

	Contact getContact(String contactUri);

	ContactPhoto getPhoto(ContactPhoto photo);

	ContactPhoto getPhoto(String photoUri);

	Contact[] getContactsFromGroup(String groupId);

	Contact[] getAllContacts();

	String createContact(Contact contact);

	String createContact(Contact contact, String emailAddress);

	void deleteContact(String contactUri);

	Contact updateContact(Contact contact);

	void deleteContactPhoto(ContactPhoto contactPhoto);

	ContactPhoto createContactPhoto(Contact contact, byte[] imageData);

	void updateContactPhoto(ContactPhoto contactPhoto);
}
