/*
 * Decides whether a mailbox item repeats one already seen, with separate logic for mail,
 * appointments, contacts, sticky notes, contact groups and tasks. Each checker reads the fields
 * ticked on NEW_MAINFRAME from the source named in its file-type combo box. For Office 365 that is
 * an EWS item, or a Graph object when impersonation is ticked; for PST or OST it is a MAPI object.
 * The checker upper-cases and trims those fields, joins them in a fixed order, and turns the MD5
 * digest into a String key. The key is looked up in a per-kind collection on NEW_MAINFRAME, so the
 * seen set persists across calls: a hit returns true, and a miss whose selected fields were all
 * read is recorded and returns false. removeDuplicateItem and removeDuplicateItemForPST pick the
 * checker from the item's message-class string.
 */
package com.code;

import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiContactElectronicAddressPropertySet;
import com.aspose.email.MapiDistributionList;
import com.aspose.email.MapiMessage;
import com.aspose.email.MapiRecipient;
import com.aspose.email.MapiTask;
import com.microsoft.graph.models.Event;
import com.microsoft.graph.models.Message;
import com.microsoft.graph.models.Recipient;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.util.Date;
import java.util.List;

import microsoft.exchange.webservices.data.core.PropertySet;
import microsoft.exchange.webservices.data.core.enumeration.property.BodyType;
import microsoft.exchange.webservices.data.core.enumeration.property.EmailAddressKey;
import microsoft.exchange.webservices.data.core.service.item.Appointment;
import microsoft.exchange.webservices.data.core.service.item.Contact;
import microsoft.exchange.webservices.data.core.service.item.ContactGroup;
import microsoft.exchange.webservices.data.core.service.item.EmailMessage;
import microsoft.exchange.webservices.data.core.service.item.Task;
import microsoft.exchange.webservices.data.core.service.schema.AppointmentSchema;
import microsoft.exchange.webservices.data.core.service.schema.ContactGroupSchema;
import microsoft.exchange.webservices.data.core.service.schema.ContactSchema;
import microsoft.exchange.webservices.data.core.service.schema.EmailMessageSchema;
import microsoft.exchange.webservices.data.core.service.schema.TaskSchema;
import microsoft.exchange.webservices.data.property.complex.EmailAddress;
import microsoft.exchange.webservices.data.property.complex.EmailAddressCollection;
import microsoft.exchange.webservices.data.property.complex.MessageBody;

/**
 * Holds only static methods; all remembered digests and every option live in NEW_MAINFRAME, so
 * results depend on the order in which items are checked.
 */
public class RemoveDuplicacy {
	
	/**
	 * Returns true only when this mail's digest is already in duplicateMail; a first sighting with
	 * all selected fields present is added and returns false. For example, with only Subject
	 * ticked, subjects " Hello" and "hello" both become "HELLO", so the second call returns true.
	 */
	public static boolean removeDuplicateFromMailItem(Object message)
	{
		EmailMessage originalMessage = null;
		MapiMessage mailPst = null;
		Message graphMessage = null;
		
		// At most one of the three references is set from the runtime type, but which one is read
		// later depends on the combo box and impersonation box, not on that type.
		if(message instanceof EmailMessage)
		{
			originalMessage = (EmailMessage)message;
		}
		else if(message instanceof MapiMessage)
		{
			mailPst = (MapiMessage)message;
		}
		else if(message instanceof com.google.api.services.gmail.model.Message)
		{
			graphMessage = (Message)message;
		}
		else
		{
			graphMessage = (Message)message;
		}
		// Fields start empty and are set to the literal "null" when a read throws; both empty and
		// "null" later stop the digest from being recorded.
		String hashtext = null;
		String subject = "";
		String body = "";
		String from = "";
		String To = "";
		System.out.println("");

		// The digest is built only when the feature is on and at least one of the four mail fields
		// is ticked; otherwise hashtext stays null.
		if(NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected() && (NEW_MAINFRAME.chckbxSub.isSelected() || NEW_MAINFRAME.chckbTo.isSelected() || NEW_MAINFRAME.chckbFrom.isSelected()|| NEW_MAINFRAME.chckbBody.isSelected())) 
		{
			try 
			{
				// The source is chosen by the exact combo-box text "Office 365", "PST" or "OST";
				// any other text leaves every field empty.
				if(NEW_MAINFRAME.comboBox_FiletypeChooser.getSelectedItem().toString().equals("Office 365"))
				{
						// With impersonation ticked the Graph model's public fields are read
						// directly; otherwise the EWS item is loaded property by property.
						if(NEW_MAINFRAME.chckbxImpersonation.isSelected())
						{
							try 
							{
								// Each field has its own try, so one missing value turns only that
								// field into "null" and the others are still read.
								subject = graphMessage.subject.toUpperCase().trim();
								System.out.println("Subject :"+subject);
							} 
							catch (Exception ex) {
								subject = "null";
							}
							try 
							{
								body = graphMessage.body.content.toUpperCase().trim();
							} catch (Exception ex) {
								body = "null";
							}
							try 
							{
								from = graphMessage.from.emailAddress.address.toUpperCase().trim();
							} catch (Exception ex) {
								from = "null";
							}
							try 
							{
								List<Recipient> toRecipients = graphMessage.toRecipients;
								for (Recipient ss : toRecipients) 
								{
									To = To+ss.emailAddress.address.toUpperCase().trim();
								}
							} 
							catch (Exception ex){
								// A failure partway through the loop discards the addresses
								// gathered so far and replaces the whole field with "null".
								To = "null";
							}
						}
						else
						{
							EmailAddressCollection collectionTo = null;
							try 
							{
								// Each EWS property is loaded right before it is read, one
								// property set per load call, so every field costs its own load
								// and can fail on its own.
								originalMessage.load(new PropertySet(EmailMessageSchema.Subject));
								subject = originalMessage.getSubject().toUpperCase().trim();
							} catch (Exception ex) {
								subject = "null";
							}
							try 
							{
								// Asking for the text body type keeps HTML markup out of the
								// compared body.
								PropertySet prop = new PropertySet(EmailMessageSchema.Body);
								prop.setRequestedBodyType(BodyType.Text);
								originalMessage.load(prop);
								body = MessageBody.getStringFromMessageBody(originalMessage.getBody())
										.toUpperCase().trim();

							} catch (Exception ex) {
								body = "null";
							}
							try 
							{
								originalMessage.load(new PropertySet(EmailMessageSchema.Sender));
								// The sender is compared through its toString form, not through
								// its address alone.
								from = originalMessage.getSender().toString().toUpperCase().trim();
							} catch (Exception ex) {
								from = "null";
							}
							try 
							{
								originalMessage.load(new PropertySet(EmailMessageSchema.ToRecipients));
								collectionTo = originalMessage.getToRecipients();
								for (EmailAddress ss : collectionTo) 
								{
									To = To+ss.getAddress().toString().toUpperCase().trim();
									System.out.println(To);
								}
							} catch (Exception ex) {
								To = "null";
							}
						}
				}
				else if(NEW_MAINFRAME.comboBox_FiletypeChooser.getSelectedItem().toString().equals("PST") || NEW_MAINFRAME.comboBox_FiletypeChooser.getSelectedItem().toString().equals("OST"))
				{
					try 
					{
						subject = mailPst.getSubject().toUpperCase().trim();
					} 
					catch (Exception ex) {
						subject = "null";
					}
					try 
					{
						body  = mailPst.getBody().toUpperCase().trim();
					} catch (Exception ex) {
						body = "null";
					}
					
					try 
					{
						from = mailPst.getSenderEmailAddress().toUpperCase().trim();
					} catch (Exception ex) {
						from = "null";
					}
					try 
					{
						// Every recipient that getRecipients returns is appended, without
						// upper-casing or trimming, unlike the other fields.
						for (MapiRecipient to : mailPst.getRecipients()) {
							To = To+to.getEmailAddress();
						}
					} catch (Exception ex) {
						To = "null";
					}
					
				}
				// Fields are joined as subject, body, from, To with no separators, so subject "AB"
				// with body "C" yields the same text as subject "A" with body "BC".
				String text = "";
				if(NEW_MAINFRAME.chckbxSub.isSelected())
				{
					text = text+subject;
				}
				if(NEW_MAINFRAME.chckbBody.isSelected())
				{
					text = text+body;
				}
				if(NEW_MAINFRAME.chckbFrom.isSelected())
				{
					text = text+from;
				}
				if(NEW_MAINFRAME.chckbTo.isSelected())
				{
					text = text+To;
				}
				
				// The text is encoded with the platform default charset, and the raw digest bytes
				// are decoded back into a String that serves as the lookup key.
				MessageDigest md = MessageDigest.getInstance("MD5");
				byte[] messageDigest = md.digest(text.getBytes());
				hashtext = new String(messageDigest);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// The lookup runs before the option checks, using whatever hashtext holds at this point.
		boolean duplicate = false;
		if (NEW_MAINFRAME.duplicateMail.contains(hashtext)) {
			duplicate = true;
		} else if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected()
				&& (NEW_MAINFRAME.chckbxSub.isSelected() || NEW_MAINFRAME.chckbTo.isSelected()
						|| NEW_MAINFRAME.chckbFrom.isSelected() || NEW_MAINFRAME.chckbBody.isSelected())) {
			// If any ticked field is empty or "null", the digest is not recorded and the method
			// returns false, so a later identical item is not flagged either.
			boolean validation_remove_duplicacy = true;
			if (NEW_MAINFRAME.chckbxSub.isSelected() && (subject.length() == 0 || subject == null || subject.equals("null"))) {
				validation_remove_duplicacy = false;
			}
			if (NEW_MAINFRAME.chckbBody.isSelected() && (body.length() == 0 || body == null || body.equals("null"))) {
				validation_remove_duplicacy = false;
			}
			if (NEW_MAINFRAME.chckbFrom.isSelected() && (from.length() == 0 || from == null || from.equals("null"))) {
				validation_remove_duplicacy = false;
			}
			if (NEW_MAINFRAME.chckbTo.isSelected() && (To.length() == 0 || To == null || To.equals("null"))) {
				validation_remove_duplicacy = false;
			}

			if (validation_remove_duplicacy) {

				if (NEW_MAINFRAME.chckbxSub.isSelected() || NEW_MAINFRAME.chckbTo.isSelected()
						|| NEW_MAINFRAME.chckbFrom.isSelected() || NEW_MAINFRAME.chckbBody.isSelected()) {
					// Only the first item with a given digest gets here; every later one with the
					// same digest takes the contains branch and returns true.
					NEW_MAINFRAME.duplicateMail.add(hashtext);
					duplicate = false;
				}

			}
		}
		return duplicate;
	}
	
	/**
	 * Same flow as the mail check, keyed on subject, start and end, with digests kept in
	 * duplicateCalender.
	 */
	public static boolean removeDuplicateFromAppointmentItem(Object originalMessageObject)
	{
		Appointment originalMessage = null;
		MapiCalendar calendarPst = null;
		Event eventObject = null;
		
		if(originalMessageObject instanceof Appointment)
		{
			originalMessage = (Appointment)originalMessageObject;
		}
		else if(originalMessageObject instanceof MapiMessage)
		{
			// PST and OST calendar entries arrive as MapiMessage and are converted; only a calendar
			// item is kept.
			Object convertedItem = ((MapiMessage) originalMessageObject).toMapiMessageItem();
			if (convertedItem instanceof MapiCalendar) {
				calendarPst = (MapiCalendar) convertedItem;
			}
		}
		
		else if(originalMessageObject instanceof Event)
		{
			// Any other type leaves all three references null, so the field reads below fail and
			// fall back to "null".
			eventObject = (Event)originalMessageObject;
		}
		
		String hashtext = null;
		String StartDate = "";
		String EndDate = "";
		String Subject = "";

		if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected() && (NEW_MAINFRAME.chckbxCalSubject.isSelected()
				|| NEW_MAINFRAME.chckbxCalStart.isSelected() || NEW_MAINFRAME.chckbxCalEnd.isSelected())) {
			try {
				if (NEW_MAINFRAME.comboBox_FiletypeChooser.getSelectedItem().toString().equals("Office 365")) 
				{
					if(NEW_MAINFRAME.chckbxImpersonation.isSelected())
					{
						try 
						{
							// OffsetDateTime.parse needs an offset in the string; a Graph dateTime
							// without one throws here, and StartDate becomes "null".
							OffsetDateTime offsetDateTime = OffsetDateTime.parse(eventObject.start.dateTime);
							Date date = Date.from(offsetDateTime.toInstant());
							// Formatting as "dd/MMM/yyyy" keeps only the day, in the default time
							// zone and locale, so two meetings on the same day at different hours
							// give the same StartDate.
							StartDate = new SimpleDateFormat("dd/MMM/yyyy").format(date)
									.toUpperCase().trim();
						} 
						catch (Exception ex) {
							StartDate = "null";
						}

						try 
						{
							OffsetDateTime offsetDateTime = OffsetDateTime.parse(eventObject.end.dateTime);
							Date date = Date.from(offsetDateTime.toInstant());
							EndDate = new SimpleDateFormat("dd/MMM/yyyy").format(date).toUpperCase().trim();
						} 
						catch (Exception ex) {
							EndDate = "null";
						}

						try {
							Subject = eventObject.subject.toUpperCase().trim();
						} catch (Exception ex) {
							Subject = "null";
						}
					}
					else
					{
						try {
							originalMessage.load(new PropertySet(AppointmentSchema.Start));
							// The EWS path uses the same day-only pattern, so its keys compare in
							// the same form as the Graph path's keys.
							String dateOnly = new SimpleDateFormat("dd/MMM/yyyy").format(originalMessage.getStart());
							StartDate = dateOnly.toUpperCase().trim();
						} catch (Exception ex) {
							StartDate = "null";
						}

						try {
							originalMessage.load(new PropertySet(AppointmentSchema.End));
							String dateOnly = new SimpleDateFormat("dd/MMM/yyyy").format(originalMessage.getEnd());
							EndDate = dateOnly.toUpperCase().trim();
						} catch (Exception ex) {
							EndDate = "null";
						}

						try {
							originalMessage.load(new PropertySet(AppointmentSchema.Subject));
							Subject = originalMessage.getSubject().toUpperCase().trim();
						} catch (Exception ex) {
							Subject = "null";
						}
					}
					
				}
				else if (NEW_MAINFRAME.comboBox_FiletypeChooser.getSelectedItem().toString().equals("PST")
						|| NEW_MAINFRAME.comboBox_FiletypeChooser.getSelectedItem().toString().equals("OST")) {
					try {
						// If the converted MAPI item was not a calendar, calendarPst is null, the
						// call throws, and the field becomes "null".
						String dateOnly = new SimpleDateFormat("dd/MMM/yyyy").format(calendarPst.getStartDate());
						StartDate = dateOnly.toUpperCase().trim();
					} catch (Exception ex) {
						StartDate = "null";
					}

					try {
						String dateOnly = new SimpleDateFormat("dd/MMM/yyyy").format(calendarPst.getEndDate());
						EndDate = dateOnly.toUpperCase().trim();
					} catch (Exception ex) {
						EndDate = "null";
					}

					try {
						Subject = calendarPst.getSubject().toUpperCase().trim();
					} catch (Exception ex) {
						Subject = "null";
					}
				}
				// Fields are joined as subject, start, end with no separators.
				String text = "";
				if (NEW_MAINFRAME.chckbxCalSubject.isSelected()) {
					text = text + Subject;
				}
				if (NEW_MAINFRAME.chckbxCalStart.isSelected()) {
					text = text + StartDate;
				}
				if (NEW_MAINFRAME.chckbxCalEnd.isSelected()) {
					text = text + EndDate;
				}
				MessageDigest md = MessageDigest.getInstance("MD5");
				byte[] messageDigest = md.digest(text.getBytes());
				hashtext = new String(messageDigest);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		boolean duplicate = false;
		if (NEW_MAINFRAME.duplicateCalender.contains(hashtext)) {
			duplicate = true;
		} 
		else if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected() && (NEW_MAINFRAME.chckbxCalSubject.isSelected()
				|| NEW_MAINFRAME.chckbxCalStart.isSelected() || NEW_MAINFRAME.chckbxCalEnd.isSelected())) {
			// Any ticked field that is empty or "null" stops the digest from being recorded, and
			// false is returned.
			boolean validation_remove_duplicacy = true;
			if (NEW_MAINFRAME.chckbxCalSubject.isSelected() && (Subject.length() == 0 || Subject.equals("null"))) {
				validation_remove_duplicacy = false;
			}
			if (NEW_MAINFRAME.chckbxCalStart.isSelected()
					&& (StartDate.length() == 0 || StartDate.equals("null"))) {
				validation_remove_duplicacy = false;
			}
			if (NEW_MAINFRAME.chckbxCalEnd.isSelected() 
					&& (EndDate.length() == 0 || EndDate.equals("null"))) {
				validation_remove_duplicacy = false;
			}

			if (validation_remove_duplicacy) {
				if (NEW_MAINFRAME.chckbxCalEnd.isSelected() || NEW_MAINFRAME.chckbxCalStart.isSelected()
						|| NEW_MAINFRAME.chckbxCalSubject.isSelected()) {
					NEW_MAINFRAME.duplicateCalender.add(hashtext);
					duplicate = false;
				}

			}
		}

		return duplicate;
	}
	
	/**
	 * Same flow, keyed on company, e-mail addresses and display name, with digests kept in
	 * duplicateContact.
	 */
	public static boolean removeDuplicateFromContactItem(Object contactObject)
	{
		Contact contact = null;
		MapiContact contactPst = null;
		com.microsoft.graph.models.Contact contactGraph = null;
		
		if(contactObject instanceof Contact)
		{
			contact = (Contact)contactObject;
		}
		
		else if(contactObject instanceof MapiMessage)
		{
			// This cast sits outside every try block, so if conversion yields a non-contact item,
			// a ClassCastException reaches the caller.
			contactPst = (MapiContact) ((MapiMessage) contactObject).toMapiMessageItem();
		}
		
		else if(contactObject instanceof com.microsoft.graph.models.Contact)
		{
			contactGraph = (com.microsoft.graph.models.Contact)contactObject;
		}

		String hashtext = null;
		String Company = "";
		String EmailAddresses = "";
		String DisplayName = "";

		if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected() && (NEW_MAINFRAME.chckbxContactCompany.isSelected()
				|| NEW_MAINFRAME.chckbxContactEmail.isSelected() || NEW_MAINFRAME.chckbxContactDisplayName.isSelected())) {
			try {
				String text = "";
				if (NEW_MAINFRAME.comboBox_FiletypeChooser.getSelectedItem().toString().equals("Office 365"))
				{
					if(NEW_MAINFRAME.chckbxImpersonation.isSelected())
					{
						try 
						{
							Company = contactGraph.companyName.toUpperCase().trim();
						} 
						catch (Exception ex){
							Company = "null";
						}
						
						try 
						{
							try 
							{
								// A null address list throws on iteration and the inner catch
								// appends "null"; an empty list leaves the field empty, which
								// later blocks recording.
								List<com.microsoft.graph.models.EmailAddress> emailAddresses = contactGraph.emailAddresses;
								for (com.microsoft.graph.models.EmailAddress address : emailAddresses) 
								{
									try 
									{
										EmailAddresses = EmailAddresses + address.address.toUpperCase().trim();
									} 
									catch (Exception ex) {
										// A single bad entry appends "null" in its place and the
										// loop continues with the remaining addresses.
										EmailAddresses = EmailAddresses + "null";
									}
								}
							} 
							catch (Exception ex) {
								EmailAddresses = EmailAddresses + "null";
							}

							
						} catch (Exception ex) {
							ex.printStackTrace();
							EmailAddresses = "null";
						}
						
						
						try 
						{
							DisplayName = contactGraph.displayName.toUpperCase().trim();
						} catch (Exception ex) {
							DisplayName = "null";
						}
					}
					else
					{
						try {
							contact.load(new PropertySet(ContactSchema.CompanyName));
							Company = contact.getCompanyName().toUpperCase().trim();
						} catch (Exception ex) {
							Company = "null";
						}
						try {
							// The three EWS address slots are read in turn, and each missing slot
							// appends lowercase "null". A contact with only slot two set to "a@x"
							// gives "nullA@Xnull", and one with no addresses gives "nullnullnull".
							contact.load(new PropertySet(ContactSchema.EmailAddress1));
							try {
								EmailAddress email = contact.getEmailAddresses().
										getEmailAddress(EmailAddressKey.EmailAddress1);
								EmailAddresses = EmailAddresses + email.getAddress().toUpperCase().trim();
							} 
							catch (Exception ex) {
								EmailAddresses = EmailAddresses + "null";
							}
							contact.load(new PropertySet(ContactSchema.EmailAddress2));
							try {
								EmailAddress email = contact.getEmailAddresses()
										.getEmailAddress(EmailAddressKey.EmailAddress2);
								EmailAddresses = EmailAddresses + email.getAddress().toUpperCase().trim();
							} 
							catch (Exception ex) {
								EmailAddresses = EmailAddresses + "null";
							}
							contact.load(new PropertySet(ContactSchema.EmailAddress3));
							try {
								EmailAddress email = contact.getEmailAddresses()
										.getEmailAddress(EmailAddressKey.EmailAddress3);
								EmailAddresses = EmailAddresses + email.getAddress().toUpperCase().trim();
							} 
							catch (Exception ex) {
								EmailAddresses = EmailAddresses + "null";
							}
						} 
						catch (Exception ex) {
							ex.printStackTrace();
							// This outer catch replaces everything gathered so far with "null",
							// for example when the first load call fails.
							EmailAddresses = "null";
						}
						try 
						{
							contact.load(new PropertySet(ContactSchema.DisplayName));
							DisplayName = contact.getDisplayName().toUpperCase().trim();
						} catch (Exception ex) {
							DisplayName = "null";
						}
					}
					
				}
				else if (NEW_MAINFRAME.comboBox_FiletypeChooser.getSelectedItem().toString().equals("PST")
						|| NEW_MAINFRAME.comboBox_FiletypeChooser.getSelectedItem().toString().equals("OST")) {
					try {
						Company = contactPst.getProfessionalInfo().getCompanyName().toUpperCase().trim();
					} catch (Exception ex) {
						Company = "null";
					}
					try 
					{
						MapiContactElectronicAddressPropertySet mapiContactElectronicAddressPropertySet = 
								contactPst.getElectronicAddresses();
						try {
							// PST contacts use the same three-slot layout, so an unreadable slot
							// adds "null" just as on the EWS path.
							EmailAddresses = EmailAddresses + mapiContactElectronicAddressPropertySet.getEmail1().getEmailAddress().toUpperCase().trim();
						} catch (Exception ex) {
							EmailAddresses = EmailAddresses + "null";
							}
						try {
							EmailAddresses = EmailAddresses + mapiContactElectronicAddressPropertySet.getEmail2().getEmailAddress().toUpperCase().trim();
						} catch (Exception ex) {
							EmailAddresses = EmailAddresses + "null";
						}
						try {
							EmailAddresses = EmailAddresses + mapiContactElectronicAddressPropertySet.getEmail3().getEmailAddress().toUpperCase().trim();
						} catch (Exception ex) {
							EmailAddresses = EmailAddresses + "null";
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						EmailAddresses = "null";
					}
					try {
						DisplayName = contactPst.getNameInfo().getDisplayName().toUpperCase().trim();
					} catch (Exception ex) {
						DisplayName = "null";
					}
					
				}

				// Fields are joined as company, e-mail addresses, display name with no separators.
				if (NEW_MAINFRAME.chckbxContactCompany.isSelected()) {
					text = text + Company;
				}
				System.out.println("Company :"+Company);
				if (NEW_MAINFRAME.chckbxContactEmail.isSelected()) {
					text = text + EmailAddresses;
				}
				System.out.println("EmailAddresses :"+EmailAddresses);
				if (NEW_MAINFRAME.chckbxContactDisplayName.isSelected()) {
					text = text + DisplayName;
				}
				System.out.println("DisplayName :"+DisplayName);
				MessageDigest md = MessageDigest.getInstance("MD5");
				byte[] messageDigest = md.digest(text.getBytes());
				hashtext = new String(messageDigest);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		boolean duplicate = false;
		if (NEW_MAINFRAME.duplicateContact.contains(hashtext)) {
			duplicate = true;
		} else if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected() && (NEW_MAINFRAME.chckbxContactCompany.isSelected()
				|| NEW_MAINFRAME.chckbxContactEmail.isSelected() || NEW_MAINFRAME.chckbxContactDisplayName.isSelected())) {
			// The first pass rejects ticked fields that are empty or exactly "null".
			boolean validation_remove_duplicacy = true;
			if (NEW_MAINFRAME.chckbxContactCompany.isSelected() && (Company.length() == 0 || Company.equals("null"))) {
				validation_remove_duplicacy = false;
			}
			if (NEW_MAINFRAME.chckbxContactEmail.isSelected()
					&& (EmailAddresses.length() == 0 || EmailAddresses.equals("null"))) {
				validation_remove_duplicacy = false;
			}
			if (NEW_MAINFRAME.chckbxContactDisplayName.isSelected()
					&& (DisplayName.length() == 0 || DisplayName.equals("null"))) {
				validation_remove_duplicacy = false;
			}

			if (validation_remove_duplicacy) {
				// The second pass also rejects the e-mail field when all three slots failed, since
				// "nullnullnull" does not equal "null" and passes the first check.
				boolean temp_for_null = true;
				if (NEW_MAINFRAME.chckbxContactCompany.isSelected() && Company.equals("null")) {
					temp_for_null = false;
				}
				if (NEW_MAINFRAME.chckbxContactEmail.isSelected() && EmailAddresses.equals("nullnullnull")) {
					temp_for_null = false;
				}
				if (NEW_MAINFRAME.chckbxContactDisplayName.isSelected() && DisplayName.equals("null")) {
					temp_for_null = false;
				}
				if (temp_for_null) {
					if (NEW_MAINFRAME.chckbxContactDisplayName.isSelected()
							|| NEW_MAINFRAME.chckbxContactEmail.isSelected()
							|| NEW_MAINFRAME.chckbxContactCompany.isSelected()) {
						NEW_MAINFRAME.duplicateContact.add(hashtext);
						duplicate = false;
					}
				}

			}
		}

		return duplicate;
	}
	
	/**
	 * Keys sticky notes on body text alone, using duplicateNotes. The Office 365 path always uses
	 * the EWS item, whatever the impersonation box says.
	 */
	public static boolean removeDuplicateFromStickyNotesItem(Object stickyNote)
	{
		EmailMessage originalMessage = null;
		MapiMessage mailPst = null;
		
		if(stickyNote instanceof EmailMessage)
		{
			originalMessage = (EmailMessage)stickyNote;
		}
		else if(stickyNote instanceof MapiMessage)
		{
			mailPst = (MapiMessage)stickyNote;
		}
		String hashtext = null;
		String Body = "";
				
				if(NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected() && NEW_MAINFRAME.chckbxNoteBody.isSelected())
				{
					try 
					{
						if(NEW_MAINFRAME.comboBox_FiletypeChooser.getSelectedItem().toString().equals("Office 365"))
						{
							try 
							{
								originalMessage.load(new PropertySet(EmailMessageSchema.Body));
								// The body is taken through MessageBody's toString without asking
								// for a text body type, unlike the mail check.
								Body = originalMessage.getBody().toString().toUpperCase().trim();
							} 
							catch (Exception ex) {
								Body = "null";
							}
						}
						else if(NEW_MAINFRAME.comboBox_FiletypeChooser.getSelectedItem().toString().equals("PST") || NEW_MAINFRAME.comboBox_FiletypeChooser.getSelectedItem().toString().equals("OST"))
						{
							try 
							{
								Body = mailPst.getBody().toString().toUpperCase().trim();
							} catch (Exception ex) {
								Body = "null";
							}
						}
						
						
						String text = "";
						if(NEW_MAINFRAME.chckbxNoteBody.isSelected())
						{
							text = text+Body;
						}
						
						MessageDigest md = MessageDigest.getInstance("MD5");
						byte[] messageDigest = md.digest(text.getBytes());
						hashtext = new String(messageDigest);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				boolean duplicate = false;
				if (NEW_MAINFRAME.duplicateNotes.contains(hashtext)) {
					System.out.println("Sticky Note duplicate");
					duplicate = true;
				} else if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected()) {
					boolean validation_remove_duplicacy = true;
					if (NEW_MAINFRAME.chckbxNoteBody.isSelected() && (Body.length() == 0 || Body.equals("null"))) {
						validation_remove_duplicacy = false;
					}
					if (validation_remove_duplicacy) {
						boolean temp_for_null = true;
						if (NEW_MAINFRAME.chckbxNoteBody.isSelected()
								&& Body.equals("null")) {
							temp_for_null = false;
						}
						if (temp_for_null) {
							if (NEW_MAINFRAME.chckbxNoteBody.isSelected()) {
								NEW_MAINFRAME.duplicateNotes.add(hashtext);
								duplicate = false;
							}
						}
					}
				}
				return duplicate;
	}
	
	/**
	 * Keys contact groups on display name, using duplicateContactGroup. A digest is computed
	 * whenever the feature is on, even with the name box unticked.
	 */
	public static  boolean removeDuplicateFromContactGroupItem(Object srcContactGrp)
	{
		ContactGroup srcContactGroup = null;
		MapiDistributionList contact = null;
		
		if(srcContactGrp instanceof ContactGroup)
		{
			srcContactGroup = (ContactGroup)srcContactGrp;
		}
		else if(srcContactGrp instanceof MapiMessage)
		{
			// This cast is outside every try block, so a non-list conversion result throws to the
			// caller.
			contact = (MapiDistributionList) ((MapiMessage) srcContactGrp).toMapiMessageItem();
		}
		String hashtext = null;
		String text = "";
		String DisplayName = "";
		if(NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected())
		{
			try 
			{
				if(NEW_MAINFRAME.comboBox_FiletypeChooser.getSelectedItem().toString().equals("Office 365"))
				{
					try 
					{
						srcContactGroup.load(new PropertySet(ContactGroupSchema.DisplayName));
						DisplayName = srcContactGroup.getDisplayName().toUpperCase().trim();
					} 
					catch (Exception ex) {
						DisplayName = "null";
					}
				}
				else if(NEW_MAINFRAME.comboBox_FiletypeChooser.getSelectedItem().toString().equals("PST") || NEW_MAINFRAME.comboBox_FiletypeChooser.getSelectedItem().toString().equals("OST"))
				{
					try 
					{
						DisplayName = contact.getDisplayName().toUpperCase().trim();
					} 
					catch (Exception ex) {
						DisplayName = "null";
					}
				}
				
				// With the name box unticked, text stays empty; the check before adding keeps that
				// digest out of the collection.
				if(NEW_MAINFRAME.chckbxContactGroupName.isSelected())
				{
					text = text+DisplayName;
				}
				
				MessageDigest md = MessageDigest.getInstance("MD5");
				byte[] messageDigest = md.digest(text.getBytes());
				hashtext = new String(messageDigest);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		boolean duplicate = false;
		if (NEW_MAINFRAME.duplicateContactGroup.contains(hashtext)) {
			duplicate = true;
		} else if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected()) {
			boolean validation_remove_duplicacy = true;
			// An empty or "null" display name blocks recording when the name box is ticked, and
			// the call returns false.
			if (NEW_MAINFRAME.chckbxContactGroupName.isSelected() && (DisplayName.length() == 0 || DisplayName.equals("null"))) {
				validation_remove_duplicacy = false;
			}
			if (validation_remove_duplicacy) {
				if (NEW_MAINFRAME.chckbxContactGroupName.isSelected()) {
					NEW_MAINFRAME.duplicateContactGroup.add(hashtext);
					duplicate = false;
				}
			}
		}
		return duplicate;
	}
	
	/**
	 * Keys tasks on start date, due date and subject, using duplicateTask; Office 365 always uses
	 * the EWS item here.
	 */
	public static boolean removeDuplicateFromTask(Object task)
	{
		Task originalMessage = null;
		MapiTask mapiTask = null;
		
		if(task instanceof Task)
		{
			originalMessage = (Task)task;
		}
		else if(task instanceof MapiMessage)
		{
			// This cast is outside every try block, so a conversion result that is not a task
			// throws to the caller.
			mapiTask = (MapiTask) ((MapiMessage) task).toMapiMessageItem();
		}
		String hashtext = null;
		String StartDate = "";
		String DueDate = "";
		String Subject = "";
		
		if(NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected())
		{
			try 
			{
				if(NEW_MAINFRAME.comboBox_FiletypeChooser.getSelectedItem().toString().equals("Office 365"))
				{
					try 
					{
						originalMessage.load(new PropertySet(TaskSchema.StartDate));
						// Dates are compared through Date.toString, which keeps the full
						// timestamp, unlike the day-only keys used for appointments.
						StartDate = originalMessage.getStartDate().toString().toUpperCase().trim();
					} 
					catch (Exception ex) {
						StartDate = "null";
					}

					try 
					{
						originalMessage.load(new PropertySet(TaskSchema.DueDate));
						DueDate = originalMessage.getDueDate().toString().toUpperCase().trim();
					} 
					catch (Exception ex) {
						DueDate = "null";
					}
					System.out.println("Due Date :"+DueDate);
					try 
					{
						originalMessage.load(new PropertySet(TaskSchema.Subject));
						Subject = originalMessage.getSubject().toString().toUpperCase().trim();
					} 
					catch (Exception ex) {
						Subject = "null";
					}
				}
				else if(NEW_MAINFRAME.comboBox_FiletypeChooser.getSelectedItem().toString().equals("PST") || NEW_MAINFRAME.comboBox_FiletypeChooser.getSelectedItem().toString().equals("OST"))
				{
					try 
					{
						StartDate = mapiTask.getStartDate().toString().toUpperCase().trim();
					} 
					catch (Exception ex) {
						StartDate = "null";
					}
					try 
					{
						DueDate = mapiTask.getDueDate().toString().toUpperCase().trim();
					} 
					catch (Exception ex) {
						DueDate = "null";
					}
					try 
					{
						Subject = mapiTask.getSubject().toString().toUpperCase().trim();
					} catch (Exception ex) {
						Subject = "null";
					}
				}
				
				// Fields are joined as start, due, subject, a different order from the one the
				// validation below checks them in.
				String text = "";
				if(NEW_MAINFRAME.chckbxTaskStart.isSelected())
				{
					text = text+StartDate;
				}
				if(NEW_MAINFRAME.chckbxTaskDue.isSelected())
				{
					text = text+DueDate;
				}
				if(NEW_MAINFRAME.chckbxTaskSubject.isSelected())
				{
					text = text+Subject;
				}
				
				MessageDigest md = MessageDigest.getInstance("MD5");
				byte[] messageDigest = md.digest(text.getBytes());
				hashtext = new String(messageDigest);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		boolean duplicate = false;
		if (NEW_MAINFRAME.duplicateTask.contains(hashtext)) {
			System.out.println("already contains");
			duplicate = true;
		} else if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected()) {
			boolean validation_remove_duplicacy = true;
			if (NEW_MAINFRAME.chckbxTaskStart.isSelected()
					&& (StartDate.length() == 0 || StartDate.equals("null"))) {
				validation_remove_duplicacy = false;
			}
			if (NEW_MAINFRAME.chckbxTaskDue.isSelected()
					&& (DueDate.length() == 0 || DueDate.equals("null"))) {
				validation_remove_duplicacy = false;
			}
			if (NEW_MAINFRAME.chckbxTaskSubject.isSelected() && (Subject.length() == 0 || Subject.equals("null"))) {
				validation_remove_duplicacy = false;
			}
			if (validation_remove_duplicacy) {
				// Every ticked field was already rejected for "null" above, so this pass adds no
				// further rejection here.
				boolean temp_for_null = true;
				if (NEW_MAINFRAME.chckbxTaskSubject.isSelected() && Subject.equals("null")) {
					temp_for_null = false;
				}
				if (NEW_MAINFRAME.chckbxTaskDue.isSelected() && DueDate.equals("null")) {
					temp_for_null = false;
				}
				if (NEW_MAINFRAME.chckbxTaskStart.isSelected() && StartDate.equals("null")) {
					temp_for_null = false;
				}
				if (temp_for_null) {
					if (NEW_MAINFRAME.chckbxTaskSubject.isSelected()
							|| NEW_MAINFRAME.chckbxTaskDue.isSelected()
							|| NEW_MAINFRAME.chckbxTaskStart.isSelected()) {
						NEW_MAINFRAME.duplicateTask.add(hashtext);
						duplicate = false;
					}
				}
			}
		}
		return duplicate;	
	}
	
	/**
	 * Routes on substring tests in a fixed order, and the first match wins: "IPM.Note.SMIME"
	 * counts as mail, and a class matching none of the five tests is treated as an appointment.
	 * With impersonation ticked, mail, contacts and appointments use graphItem; sticky notes,
	 * tasks and groups always use the EWS objects.
	 */
	public static boolean removeDuplicateItem(String mailtype, EmailMessage mail, Task task, 
			Contact contact, ContactGroup contactGroup, Appointment originalMessage, Object graphItem)
	{
		boolean duplicate = false;
		if (mailtype.contains("IPM.Note")) {
			if(NEW_MAINFRAME.chckbxImpersonation.isSelected())
			{
				duplicate = removeDuplicateFromMailItem(graphItem);
			}
			else
			{
				duplicate = removeDuplicateFromMailItem(mail);
			}
		} 
		else if (mailtype.contains("IPM.StickyNote")) 
		{
			duplicate = removeDuplicateFromStickyNotesItem(mail);
		} 
		
		else if (mailtype.contains("IPM.Task")) {
			duplicate = removeDuplicateFromTask(task);
		} 
		
		else if (mailtype.contains("IPM.Contact")) {
			if(NEW_MAINFRAME.chckbxImpersonation.isSelected())
			{
				duplicate = removeDuplicateFromContactItem(graphItem);
			}
			else
			{
				duplicate = removeDuplicateFromContactItem(contact);
			}
		} 
		
		else if (mailtype.contains("IPM.DistList")) {
			duplicate = removeDuplicateFromContactGroupItem(contactGroup);
		} 
		else 
		{
			if(NEW_MAINFRAME.chckbxImpersonation.isSelected()){
				duplicate = removeDuplicateFromAppointmentItem(graphItem);
			}
			else{
				duplicate = removeDuplicateFromAppointmentItem(originalMessage);
			}
			
		}
		return duplicate;
	}
	/**
	 * Synchronized on the class, so only one PST or OST check runs at a time. Every branch
	 * receives the MapiMessage, and each checker converts it to the kind it needs; the other
	 * parameters are not read.
	 */
	public synchronized static boolean removeDuplicateItemForPST(String mailtype, MapiMessage mail, Task task, 
			Contact contact, ContactGroup contactGroup, Appointment originalMessage)
	{
		boolean duplicate = false;
		if (mailtype.contains("IPM.Note")) {
			duplicate = removeDuplicateFromMailItem(mail);
		} 
		else if (mailtype.contains("IPM.StickyNote")) 
		{
			duplicate = removeDuplicateFromStickyNotesItem(mail);
		} 
		
		else if (mailtype.contains("IPM.Task")) {
			duplicate = removeDuplicateFromTask(mail);
		} 
		
		else if (mailtype.contains("IPM.Contact")) {
			duplicate = removeDuplicateFromContactItem(mail);
		} 
		
		else if (mailtype.contains("IPM.DistList")) {
			duplicate = removeDuplicateFromContactGroupItem(mail);
		} 
		else 
		{
			duplicate = removeDuplicateFromAppointmentItem(mail);
		}
		return duplicate;
	}
	

}
