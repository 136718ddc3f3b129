/*
 * Moves mail, calendar and contact items between Aspose MAPI objects and Microsoft Graph, in both
 * directions. Upload methods build a Graph Message, Event or Contact from a MAPI item and post it
 * under a user and folder. For mail, attachments go up afterwards through
 * appendAttachmentsToGraphMessage against the new message id; for contacts, the photo goes up
 * after the contact is created. Download methods fetch a Graph item and rebuild a MapiMessage,
 * MapiCalendar or MapiContact from it. The class keeps no fields of its own, but it reads the
 * NEW_MAINFRAME checkbox chckbSaveWAttach and sets NEW_MAINFRAME.checkfreeupServer after
 * appointment and contact downloads.
 */
package com.melvaLor;

import com.aspose.email.Attachment;
import com.aspose.email.AttachmentCollection;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiContactElectronicAddress;
import com.aspose.email.MapiContactPhoto;
import com.aspose.email.MapiContactPhysicalAddress;
import com.aspose.email.MapiConversionOptions;
import com.aspose.email.MapiMessage;
import com.aspose.email.MapiRecipient;
import com.aspose.email.MapiRecipientCollection;
import com.code.NEW_MAINFRAME;
import com.microsoft.graph.http.GraphServiceException;
import com.microsoft.graph.models.Attendee;
import com.microsoft.graph.models.AttendeeType;
import com.microsoft.graph.models.BodyType;
import com.microsoft.graph.models.Contact;
import com.microsoft.graph.models.DateTimeTimeZone;
import com.microsoft.graph.models.EmailAddress;
import com.microsoft.graph.models.Event;
import com.microsoft.graph.models.FileAttachment;
import com.microsoft.graph.models.ItemBody;
import com.microsoft.graph.models.Location;
import com.microsoft.graph.models.Message;
import com.microsoft.graph.models.PatternedRecurrence;
import com.microsoft.graph.models.PhysicalAddress;
import com.microsoft.graph.models.Recipient;
import com.microsoft.graph.models.SingleValueLegacyExtendedProperty;
import com.microsoft.graph.requests.AttachmentCollectionPage;
import com.microsoft.graph.requests.AttachmentCollectionRequestBuilder;
import com.microsoft.graph.requests.GraphServiceClient;
import com.microsoft.graph.requests.SingleValueLegacyExtendedPropertyCollectionPage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Request;

@SuppressWarnings("deprecation")
public class GraphItem {
	
	/*
	 * Add Email attachment to MS Graph Email at the time of migration
	 */
	public static void appendAttachmentsToGraphMessage(GraphServiceClient<Request> graphClient, String messageId, AttachmentCollection attachments, String emailId) {
	    // Each attachment is read fully into memory and posted as its own request to a message
	    // that already exists on the server. A failure on one attachment is swallowed by the inner
	    // catch, so the loop moves on to the next.
	    try {
	        // count is read once; the loop does not change the collection, so indexes 0 to count-1
	        // stay valid.
	        int count = attachments.size();

	        for (int i = 0; i < count; i++) {
	            try {
	                Attachment attachment = attachments.get_Item(i);

	                FileAttachment fileAttachment = new FileAttachment();
	                // Only the name is copied to the Graph attachment; other properties of the
	                // source attachment are not carried over.
	                fileAttachment.name = attachment.getName();

	                // Read attachment content
	                try (InputStream inputStream = attachment.getContentStream();
	                     ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {

	                    // Copies in 1 KB chunks until read returns -1. For example, a 2500-byte
	                    // attachment takes three reads of 1024, 1024 and 452 bytes.
	                    byte[] buffer = new byte[1024];
	                    int bytesRead;
	                    while ((bytesRead = inputStream.read(buffer)) != -1) {
	                        byteArrayOutputStream.write(buffer, 0, bytesRead);
	                    }

	                    // When reading throws, this line is not reached, so contentBytes stays
	                    // unset.
	                    fileAttachment.contentBytes = byteArrayOutputStream.toByteArray();
	                } catch (IOException e) {
	                    // The read failure is only printed, and the post below still runs for this
	                    // attachment.
	                    e.printStackTrace();
	                }

	                // Set type required by Microsoft Graph
	                fileAttachment.oDataType = "#microsoft.graph.fileAttachment";

	                // Post attachment, retrying up to five times, 30 seconds apart, until it succeeds or the attachment is rejected as malformed
	                int attempts = 5;
	                // attempts counts down from 5 on each retryable failure, so each attachment
	                // gets at most five posts.
	                while (attempts > 0) {
	                    try {
	                        graphClient.users(emailId)
	                                   .messages(messageId)
	                                   .attachments()
	                                   .buildRequest()
	                                   .post(fileAttachment);
	                        // Leaves the retry loop on the first successful post.
	                        break;
	                    } catch (Exception e) {
	                        e.printStackTrace();
	                        // The service error is matched as a substring of the exception text. A
	                        // missing-property error ends the attempts at once, because resending
	                        // the same payload would be rejected the same way.
	                        if (e.getMessage().contains("ErrorRequiredPropertyMissing")) {
	                        	 System.out.println("Attachment is not correct format");
	                            break;
	                        }
	                        attempts--;
	                        // The sleep only happens between attempts, so after the fifth failure
	                        // the loop ends without a final wait. The most waiting per attachment
	                        // is four pauses of 30 seconds.
	                        if (attempts > 0) Thread.sleep(30000);
	                    } catch (Error e) {
	                        // Errors are retried as well, but with no pause, so they can use up
	                        // the remaining attempts back to back.
	                        e.printStackTrace();
	                        // The Error branch accepts either the error code or the plain-language
	                        // text as a sign of a malformed attachment.
	                        if (e.getMessage().contains("ErrorRequiredPropertyMissing")
	                                || e.getMessage().contains("Required property is missing.")) {
	                            break;
	                        }
	                        attempts--;
	                    }
	                }
	            } catch (Exception ex) {
	            }
	        }
	    } catch (Exception ex) {
	        // Only reached for failures outside the per-attachment try, such as attachments.size()
	        // throwing.
	        System.err.println("Error adding attachments: " + ex.getMessage());
	    }
	}
	
	/*
	 * Convert MapiMessage to MS Graph Message at the time of migration.
	 */
	public static Message convertMapiMessageToGraphMessage(MapiMessage mapiMessage) {
		
	    // The Message is created before the try, so if a mapping step throws, the partly filled
	    // message is still returned. Fields set before the failure keep their values and later
	    // ones stay null.
	    Message graphMessage = new Message();
	    try {
	        graphMessage.subject = mapiMessage.getSubject();

	        ItemBody body = new ItemBody();
	        // The content type is HTML even when the plain-text body or the placeholder is used as
	        // content.
	        body.contentType = BodyType.HTML;
	        // Falls back from the HTML body to the plain body, then to the literal "No content",
	        // so body.content is never null.
	        String content = mapiMessage.getBodyHtml() != null ? mapiMessage.getBodyHtml() :
	                         mapiMessage.getBody() != null ? mapiMessage.getBody() :
	                         "No content";
	        body.content = content;
	        graphMessage.body = body;

	        Recipient sender = new Recipient();
	        EmailAddress senderEmail = new EmailAddress();
	        // Only the address is copied; the sender's display name is not.
	        senderEmail.address = mapiMessage.getSenderEmailAddress();
	        sender.emailAddress = senderEmail;
	        graphMessage.from = sender;

	        // The recipients are scanned three times, once per list: type 1 fills To, type 2 fills
	        // Cc and type 3 fills Bcc. Recipients of any other type are dropped.
	        graphMessage.toRecipients = new ArrayList<>();
	        for (MapiRecipient recipient : mapiMessage.getRecipients()) {
	            if (recipient.getRecipientType() == 1) {
	                String email = recipient.getEmailAddress();
	                // Entries that are null or have no '@' are skipped, so an address that is not
	                // in the usual user@domain form is left out of the list.
	                if (email != null && email.contains("@")) {
	                    Recipient r = new Recipient();
	                    EmailAddress e = new EmailAddress();
	                    e.address = email;
	                    r.emailAddress = e;
	                    graphMessage.toRecipients.add(r);
	                }
	            }
	        }

	        graphMessage.ccRecipients = new ArrayList<>();
	        for (MapiRecipient recipient : mapiMessage.getRecipients()) {
	            if (recipient.getRecipientType() == 2) {
	                String email = recipient.getEmailAddress();
	                if (email != null && email.contains("@")) {
	                    Recipient r = new Recipient();
	                    EmailAddress e = new EmailAddress();
	                    e.address = email;
	                    r.emailAddress = e;
	                    graphMessage.ccRecipients.add(r);
	                }
	            }
	        }

	        graphMessage.bccRecipients = new ArrayList<>();
	        for (MapiRecipient recipient : mapiMessage.getRecipients()) {
	            if (recipient.getRecipientType() == 3) {
	                String email = recipient.getEmailAddress();
	                if (email != null && email.contains("@")) {
	                    Recipient r = new Recipient();
	                    EmailAddress e = new EmailAddress();
	                    e.address = email;
	                    r.emailAddress = e;
	                    graphMessage.bccRecipients.add(r);
	                }
	            }
	        }

	        // The three extended properties are only attached when the MAPI message has a delivery
	        // time. Without one, singleValueExtendedProperties stays unset.
	        if (mapiMessage.getDeliveryTime() != null) {
	            Date deliveryTime = mapiMessage.getDeliveryTime();
	            // The delivery time is formatted in UTC; see formatDateToIso8601 for the exact
	            // shape.
	            String formattedDate = formatDateToIso8601(deliveryTime);

	            List<SingleValueLegacyExtendedProperty> extendedProperties = new ArrayList<>();

	            SingleValueLegacyExtendedProperty property1 = new SingleValueLegacyExtendedProperty();
	            // Graph extended property values are strings whatever their declared type, so the
	            // integer is given as "1".
	            property1.id = "Integer 0x0E07";  
	            property1.value = "1";
	            extendedProperties.add(property1);

	            SingleValueLegacyExtendedProperty property2 = new SingleValueLegacyExtendedProperty();
	            // Both SystemTime properties get the same formatted delivery time, so the two
	            // timestamps always agree.
	            property2.id = "SystemTime 0x0039";  
	            property2.value = formattedDate;
	            extendedProperties.add(property2);

	            SingleValueLegacyExtendedProperty property3 = new SingleValueLegacyExtendedProperty();
	            property3.id = "SystemTime 0x0E06";  
	            property3.value = formattedDate;
	            extendedProperties.add(property3);

	            // Set the extended properties to the graphMessage
	            graphMessage.singleValueExtendedProperties = new SingleValueLegacyExtendedPropertyCollectionPage(extendedProperties, null);
	        }
	    }
	    catch(Exception e){
	    	// Mapping failures are only printed; the caller still gets the message with whatever
	    	// fields were set.
	    	e.printStackTrace();
	    }
	    return graphMessage;
	}
	    

/**
 * Returns the instant in UTC with milliseconds and an explicit offset. Because the zone is fixed
 * to UTC, the XXX part always prints as Z; for example, 14:30:00 at UTC+05:30 comes out ending in
 * T09:00:00.000Z. A new formatter is made on each call because SimpleDateFormat is not
 * thread-safe.
 */
public static String formatDateToIso8601(Date date) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    return sdf.format(date);
}

	/*
	 * Add MapiMessage to Graph Email at the time of Migration.
	 */
	public static void saveMailToOffice365(MapiMessage mapiMessage, GraphServiceClient<Request> graphClient, String username, String folderId) {
		
		    // The message is posted first so Graph returns its id. The converted message carries
		    // no attachments, so they are added afterwards against that id. A failure of this post
		    // propagates to the caller, since nothing here catches it.
		    Message message = graphClient
		            .users(username)
		            .mailFolders(folderId)
		            .messages()
		            .buildRequest()
		            .post(convertMapiMessageToGraphMessage(mapiMessage));
		    // The MAPI message is converted to a MailMessage only to read its attachment
		    // collection.
		    MailConversionOptions options = new MailConversionOptions();
		    MailMessage mailMessage = mapiMessage.toMailMessage(options);
		    // Attachments are uploaded only when chckbSaveWAttach is not selected. When it is
		    // selected, the message is stored without them.
		    if(!NEW_MAINFRAME.chckbSaveWAttach.isSelected()) {
		        AttachmentCollection attachments = mailMessage.getAttachments();
		        // Skips the attachment call for messages that have none.
		        if(mailMessage.getAttachments().size()>0) { 
		        	appendAttachmentsToGraphMessage(graphClient, message.id, attachments, username); 
		        	}
		        }
	}

	/*
	 * Add Event to Graph Email at the time of Migration.
	 */
	public static void saveEventToOffice365(MapiCalendar mapiCalendar, GraphServiceClient<Request> graphClient, String username, String folderId) throws Exception {
	    // The start and end times are turned into the machine's default zone and sent with that
	    // zone's id. Graph therefore receives local wall-clock times together with the zone in
	    // which to read them.
	    Event event = new Event();
		System.out.println("");
	    ZoneId zoneId = ZoneId.systemDefault(); 

	    // getStartDate and getEndDate must return non-null values. A null here throws, and the
	    // exception leaves the method with nothing posted.
	    ZonedDateTime startZonedDateTime = ZonedDateTime.ofInstant(mapiCalendar.getStartDate().toInstant(), zoneId);
	    ZonedDateTime endZonedDateTime = ZonedDateTime.ofInstant(mapiCalendar.getEndDate().toInstant(), zoneId);

	    // Format the DateTime properly as expected by Microsoft Graph
	    DateTimeFormatter isoFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
	    // The pattern stops at seconds, so fractional seconds in the source are dropped;
	    // 10:15:30.750 is sent as 10:15:30.
	    DateTimeTimeZone startDateTime = new DateTimeTimeZone();
	    startDateTime.dateTime = isoFormatter.format(startZonedDateTime); // Format to ISO 8601
	    startDateTime.timeZone = zoneId.getId(); // Get time zone ID (e.g., "Asia/Kolkata", "UTC", etc.)

	    DateTimeTimeZone endDateTime = new DateTimeTimeZone();
	    endDateTime.dateTime = isoFormatter.format(endZonedDateTime); // Format to ISO 8601
	    endDateTime.timeZone = zoneId.getId(); // Get time zone ID

	    // Set the start and end DateTime in the event
	    event.start = startDateTime;
	    event.end = endDateTime;

	    // Only the subject, location, body and time range are copied to the event; attendees,
	    // recurrence and categories of the MAPI calendar are not sent.
	    event.subject = mapiCalendar.getSubject();
	    Location location = new Location();
	    location.displayName = mapiCalendar.getLocation();
	    event.location = location;
	    event.body = new ItemBody();
        // The body is marked HTML; when getBodyHtml returns null, the content is posted as null.
        event.body.content = mapiCalendar.getBodyHtml();
        event.body.contentType = BodyType.HTML;
        
	    // Create the event in Microsoft Graph for the calendar folder
	    // Make sure the folderId points to a valid calendar folder
	    graphClient.users(username)
	               .calendars(folderId) // Ensure this folderId corresponds to the calendar folder
	               .events()
	               .buildRequest()
	               .post(event);
	}

	/*
	 * Add contacts to Graph Email at the time of Migration
	 */
	public static void saveContactToOffice365(MapiContact mapiContact, GraphServiceClient<Request> graphClient, String username, String folderId) throws Exception {
        // The Contact is allocated before the null check; for a null input the method returns
        // without sending any request.
        Contact contact = new Contact();
       if (mapiContact == null) {
       System.out.println("MapiContact is null — skipping.");
       return;
   }
   	// Each text field is copied only when its source getter is non-null. Because sanitize trims
   	// and turns blank text into null, a whitespace-only value ends up as an unset field.
   	// getProfessionalInfo, getNameInfo and getPersonalInfo are dereferenced without checks, so
   	// they must return non-null objects.
   	if(mapiContact.getProfessionalInfo().getAssistant() != null)
        contact.assistantName = sanitize(mapiContact.getProfessionalInfo().getAssistant());

   // Zero-valued placeholder dates are dropped, because getTime() must be non-zero; birthdays
   // before the epoch are kept.
   Date birthdayDate = (mapiContact.getEvents() != null) ? mapiContact.getEvents().getBirthday() : null;
   if (birthdayDate != null && birthdayDate.getTime() != 0) {
       // The birthday goes through the machine's default zone, so its offset depends on where the
       // migration runs.
       OffsetDateTime offsetDateTime = birthdayDate.toInstant()
           .atZone(ZoneId.systemDefault())
           .toOffsetDateTime();
       contact.birthday = offsetDateTime;
   }
   if(mapiContact.getPersonalInfo().getBusinessHomePage() != null)
   contact.businessHomePage = sanitize(mapiContact.getPersonalInfo().getBusinessHomePage());
   if(mapiContact.getProfessionalInfo().getCompanyName() != null)
   	contact.companyName = sanitize(mapiContact.getProfessionalInfo().getCompanyName());
   if(mapiContact.getProfessionalInfo().getDepartmentName() != null)
   	contact.department = sanitize(mapiContact.getProfessionalInfo().getDepartmentName());
   if(mapiContact.getNameInfo().getDisplayName() != null)
   	contact.displayName = sanitize(mapiContact.getNameInfo().getDisplayName());
   if(mapiContact.getNameInfo().getGivenName() != null)
   	contact.givenName = sanitize(mapiContact.getNameInfo().getGivenName());
   if(mapiContact.getNameInfo().getInitials() != null)
   	contact.initials = sanitize(mapiContact.getNameInfo().getInitials());
   if(mapiContact.getProfessionalInfo().getTitle() != null)
   	contact.jobTitle = sanitize(mapiContact.getProfessionalInfo().getTitle());
   if(mapiContact.getProfessionalInfo().getManagerName() != null)
   	contact.manager = sanitize(mapiContact.getProfessionalInfo().getManagerName());
   if(mapiContact.getNameInfo().getMiddleName() != null)
   	contact.middleName = sanitize(mapiContact.getNameInfo().getMiddleName());
   if(mapiContact.getNameInfo().getNickname() != null)
   	contact.nickName = sanitize(mapiContact.getNameInfo().getNickname());
   if(mapiContact.getProfessionalInfo().getOfficeLocation() != null)
   	contact.officeLocation = sanitize(mapiContact.getProfessionalInfo().getOfficeLocation());
   if(mapiContact.getProfessionalInfo().getProfession() != null)
   	contact.profession = sanitize(mapiContact.getProfessionalInfo().getProfession());
   if(mapiContact.getPersonalInfo().getSpouseName() != null)
   	contact.spouseName = sanitize(mapiContact.getPersonalInfo().getSpouseName());
   if(mapiContact.getNameInfo().getSurname() != null)
   	contact.surname = sanitize(mapiContact.getNameInfo().getSurname());
   // Up to three addresses are collected, in the order Email1, Email2, Email3. Missing or blank
   // slots are skipped without leaving gaps, so if only Email1 and Email3 exist the list holds two
   // entries.
   List<EmailAddress> safeEmails = new ArrayList<>();
   
   if (mapiContact.getElectronicAddresses() != null) {
       // When the slot is missing, sanitize receives null and returns null, and the check below
       // then rejects it.
       String email1 = sanitize((mapiContact.getElectronicAddresses().getEmail1() != null) ? mapiContact.getElectronicAddresses().getEmail1().getEmailAddress() : null);
       if (email1 != null && !email1.isEmpty()) {
           EmailAddress addr = new EmailAddress();
           addr.address = email1;
           safeEmails.add(addr);
       }

       String email2 = sanitize((mapiContact.getElectronicAddresses().getEmail2() != null) ? mapiContact.getElectronicAddresses().getEmail2().getEmailAddress() : null);
       if (email2 != null && !email2.isEmpty()) {
           EmailAddress addr = new EmailAddress();
           addr.address = email2;
           safeEmails.add(addr);
       }

       String email3 = sanitize((mapiContact.getElectronicAddresses().getEmail3() != null) ? mapiContact.getElectronicAddresses().getEmail3().getEmailAddress() : null);
       if (email3 != null && !email3.isEmpty()) {
           EmailAddress addr = new EmailAddress();
           addr.address = email3;
           safeEmails.add(addr);
       }
   }
   
   // emailAddresses is left unset, rather than set to an empty list, when no address survives.
   if (!safeEmails.isEmpty()) {
       contact.emailAddresses = safeEmails;
   }

   // Home, work and other addresses follow the same pattern: each part is sanitized, and the Graph
   // address is set only when at least one part remains. For example, a home address whose five
   // parts are all blank is dropped entirely.
   if (mapiContact.getPhysicalAddresses() != null && mapiContact.getPhysicalAddresses().getHomeAddress() != null) {
       MapiContactPhysicalAddress homeAddr = mapiContact.getPhysicalAddresses().getHomeAddress();
       String city = sanitize(homeAddr.getCity());
       String country = sanitize(homeAddr.getCountry());
       String postalCode = sanitize(homeAddr.getPostalCode());
       String state = sanitize(homeAddr.getStateOrProvince());
       String street = sanitize(homeAddr.getStreet());

       if (city != null || country != null || postalCode != null || state != null || street != null) {
           com.microsoft.graph.models.PhysicalAddress addr = new com.microsoft.graph.models.PhysicalAddress();
           addr.city = city;
           addr.countryOrRegion = country;
           addr.postalCode = postalCode;
           addr.state = state;
           addr.street = street;
           contact.homeAddress = addr;
       }
   }

   
   if (mapiContact.getPhysicalAddresses() != null && mapiContact.getPhysicalAddresses().getWorkAddress() != null) {
       // The local named homeAddr holds the work address in this block.
       MapiContactPhysicalAddress homeAddr = mapiContact.getPhysicalAddresses().getWorkAddress();
       String city = sanitize(homeAddr.getCity());
       String country = sanitize(homeAddr.getCountry());
       String postalCode = sanitize(homeAddr.getPostalCode());
       String state = sanitize(homeAddr.getStateOrProvince());
       String street = sanitize(homeAddr.getStreet());

       if (city != null || country != null || postalCode != null || state != null || street != null) {
           com.microsoft.graph.models.PhysicalAddress addr = new com.microsoft.graph.models.PhysicalAddress();
           addr.city = city;
           addr.countryOrRegion = country;
           addr.postalCode = postalCode;
           addr.state = state;
           addr.street = street;
           contact.businessAddress = addr;
       }
   }

   if (mapiContact.getPhysicalAddresses() != null && mapiContact.getPhysicalAddresses().getOtherAddress() != null) {
       // The local named homeAddr holds the other address in this block.
       MapiContactPhysicalAddress homeAddr = mapiContact.getPhysicalAddresses().getOtherAddress();
       String city = sanitize(homeAddr.getCity());
       String country = sanitize(homeAddr.getCountry());
       String postalCode = sanitize(homeAddr.getPostalCode());
       String state = sanitize(homeAddr.getStateOrProvince());
       String street = sanitize(homeAddr.getStreet());

       if (city != null || country != null || postalCode != null || state != null || street != null) {
           com.microsoft.graph.models.PhysicalAddress addr = new com.microsoft.graph.models.PhysicalAddress();
           addr.city = city;
           addr.countryOrRegion = country;
           addr.postalCode = postalCode;
           addr.state = state;
           addr.street = street;
           contact.otherAddress = addr;
       }
   }
   // Up to two home numbers and two business numbers are gathered, in source order.
   // getTelephones() is dereferenced without a check, so it must return a non-null object.
   List<String> homePhones = new ArrayList<>();
   String homePhone1 = sanitize(mapiContact.getTelephones().getHomeTelephoneNumber());
   if (homePhone1 != null && !homePhone1.isEmpty()) {
       homePhones.add(homePhone1);
   }

   String homePhone2 = sanitize(mapiContact.getTelephones().getHome2TelephoneNumber());
   if (homePhone2 != null && !homePhone2.isEmpty()) {
       homePhones.add(homePhone2);
   }

   if (!homePhones.isEmpty()) {
       contact.homePhones = homePhones;
   }

   List<String> businessPhones = new ArrayList<>();
   String businessPhone1 = sanitize(mapiContact.getTelephones().getBusinessTelephoneNumber());
   if (businessPhone1 != null && !businessPhone1.isEmpty()) {
       businessPhones.add(businessPhone1);
   }

   String businessPhone2 = sanitize(mapiContact.getTelephones().getBusiness2TelephoneNumber());
   if (businessPhone2 != null && !businessPhone2.isEmpty()) {
       businessPhones.add(businessPhone2);
   }

   if (!businessPhones.isEmpty()) {
       contact.businessPhones = businessPhones;
   }

   // The mobile number is a single string in Graph, not a list, so it is set directly.
   String mobilePhone = sanitize(mapiContact.getTelephones().getMobileTelephoneNumber());
   if (mobilePhone != null && !mobilePhone.isEmpty()) {
       contact.mobilePhone = mobilePhone;
   }
   // Only the one instant messaging address is copied; it is wrapped in a list because the Graph
   // field is a collection.
   List<String> imAddresses = new ArrayList<>();
   String imAddress = sanitize(mapiContact.getPersonalInfo().getInstantMessagingAddress());
   if (imAddress != null && !imAddress.isEmpty()) {
       imAddresses.add(imAddress);
   }

   if (!imAddresses.isEmpty()) {
       contact.imAddresses = imAddresses;
   }

   // A fixed placeholder name is used only when no display name, given name or surname survived
   // sanitizing. A contact that has only a given name keeps displayName null.
   if(contact.displayName == null &&
   contact.givenName == null &&
   contact.surname == null) {
       contact.displayName = "Unknown Contact";
   }
   System.out.println("Uploading contact: " + contact.displayName);
   Contact createdContact = null;
   // i counts the remaining attempts. Only ErrorMailboxMoveInProgress is retried, after a
   // 30-second pause, and every other service error is rethrown to the caller.
   int  i =5;
   while (i > 0) {
       try {
           createdContact = graphClient
                     .users(username)
                     .contactFolders(folderId)
                     .contacts()
                     .buildRequest()
                     .post(contact);
           break; 
       } catch (GraphServiceException e) {
           // The decision rests on the service error code, not on the message text.
           if ("ErrorMailboxMoveInProgress".equals(e.getServiceError().code)) {
               System.out.println("Mailbox moving... retrying in 30 seconds");
               Thread.sleep(30000); 
               i--;
           } else {
               throw e; 
           }
       }
   }
   // The photo needs the id Graph assigned to the new contact, so it is sent in a second request.
   // If the post loop ended without a result, createdContact is null; the exception that follows
   // is caught and printed below, like any photo failure.
   try {
       if (mapiContact.getPhoto() != null && mapiContact.getPhoto().getData() != null) {
           byte[] photoBytes = mapiContact.getPhoto().getData();
           // The raw image bytes are sent with PUT as the photo content.
           graphClient
               .users(username)
               .contacts(createdContact.id)
               .photo()
               .content()
               .buildRequest()
               .put(photoBytes);
       }
   } catch (Exception | Error e) {
       // Photo failures are only printed; the contact stays uploaded without a photo.
       e.printStackTrace();
   }
}
	/**
	 * Returns the trimmed text, or null when nothing is left. For example, "  Smith " becomes
	 * "Smith", "   " becomes null, and null passes through unchanged.
	 */
	public static String sanitize(String value) {
	    if (value == null) return null;
	    value = value.trim();
	    return value.isEmpty() ? null : value;
	}
	/*
	 * Get MapiMessage from Microsoft Graph Email at the time of Migration
	 */
public static MapiMessage saveMail(Message message, GraphServiceClient<Request> graphClient, String username) {
		
	    System.out.println("User - "+username);
	    System.out.println("MessageId - "+message.id);
		// The message is downloaded as raw MIME through the content request and parsed with
		// MailMessage. Headers, body and attachments therefore come from the MIME data rather than
		// from the fields of the Graph Message passed in.
		java.io.InputStream is = graphClient.users(username)
	            .messages()
	            .byId(message.id)
	            .content()
	            .buildRequest()
	            .get();
		
		MailMessage msg = MailMessage.load(is);
		// mp stays null when conversion fails with any other error message, and in that case null
		// is returned.
		MapiMessage mp = null;
		
		try {
			
			// ASCII format conversion options are used for both the first attempt and the retry.
			mp = MapiMessage.fromMailMessage(msg, MapiConversionOptions.getASCIIFormat());	
			}catch(Exception|Error e) {
				// Inline images that cannot be decoded are dropped and the conversion retried
				if(e.getMessage().contains("com.sun.imageio.plugins.jpeg.JPEGImageReader")) {
					// Clearing the linked resources removes inline images before the second
					// conversion. A failure of that retry is not caught here.
					msg.getLinkedResources().clear();
					mp = MapiMessage.fromMailMessage(msg, MapiConversionOptions.getASCIIFormat());
				}
			}
		try {
			// isRead is a Boolean, so it is unboxed here. An unread message gets flag value 512. A
			// null isRead or a null mp throws inside this try, and the failure is only printed.
			if(message.isRead == false)
			mp.setMessageFlags(512);}
		catch(Exception e) {
			e.printStackTrace();
		}
		return mp;
	}public static MapiCalendar saveAppointment(Event event, GraphServiceClient<Request> graphClient, String username) throws ParseException {
    
	// Events that are not online meetings map location, subject, body, times and the all-day flag.
	// Online meetings instead build a meeting from the location, subject, times, organizer and
	// required attendees, and then set the optional attendees as recipients. Both paths then copy
	// categories and attachments.
	MapiCalendar mapiCalendar  = null;

	

	    // isOnlineMeeting is unboxed, so it must be non-null. event.location is read in both
	    // branches and must also be non-null.
	    if(!event.isOnlineMeeting)
	    {
		  mapiCalendar = new MapiCalendar();
	      mapiCalendar.setLocation(event.location.displayName);
       
		  mapiCalendar.setSubject(event.subject);
		  try {
	      // A missing body or content throws, and the calendar falls back to an empty body.
	      mapiCalendar.setBodyContent(event.body.content, 1);
		  }catch(Exception ex){
			  mapiCalendar.setBodyContent("", 1);
			
		}
		// Graph dateTime strings are parsed with no zone, so they are read in the JVM default
		// zone, whatever timeZone the event carries. parse stops after the seconds, so a trailing
		// fraction such as .0000000 is ignored.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		Date startDate = sdf.parse(event.start.dateTime);
		Date endDate = sdf.parse(event.end.dateTime);
		mapiCalendar.setStartDate(startDate);
		mapiCalendar.setEndDate(endDate);
		// isAllDay is unboxed and must be non-null.
		mapiCalendar.setAllDay(event.isAllDay);}
	else
	    {
		// Only REQUIRED attendees go into this collection, which is then passed to the
		// MapiCalendar constructor.
		MapiRecipientCollection attendees = new MapiRecipientCollection();
		if(event.attendees != null) {
	    for (Attendee attendee : event.attendees) {
			if (attendee.type == AttendeeType.REQUIRED) {
				try {
					if (attendee.emailAddress != null) {

						 attendees.add(attendee.emailAddress.address, attendee.emailAddress.name, 1);


					}
				} catch (Exception | Error e) {
					e.printStackTrace();}
					}
				 }
		}
				// The same zone-less parsing as in the first branch applies here.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				Date startDate = sdf.parse(event.start.dateTime);
				Date endDate = sdf.parse(event.end.dateTime);
				// organizerEmail stays null when the event has no organizer.
				String organizerEmail = null;
				if (event.organizer != null) {
					organizerEmail = event.organizer.emailAddress.address;
				}
				// The description argument is empty; the body is set after construction.
				mapiCalendar = new MapiCalendar(event.location.displayName,event.subject, "", startDate, endDate, organizerEmail, attendees);

				// OPTIONAL attendees are collected separately and applied with setRecipients,
				// using the same type value as the required ones.
				MapiRecipientCollection recipent = new MapiRecipientCollection();
				if(event.attendees != null) {
			    for (Attendee attendee : event.attendees) {
					try {
						if (attendee.type == AttendeeType.OPTIONAL) {
							if (attendee.emailAddress != null) {
								recipent.add(attendee.emailAddress.address, attendee.emailAddress.name, 1);
							}

						}
					} catch (Exception e) {
						e.printStackTrace();

					}
				  }
				}
				mapiCalendar.setRecipients(recipent);
				try {
				mapiCalendar.setBodyContent(event.body.content, 1);
				}catch(Exception ex){
					mapiCalendar.setBodyContent("", 1);
			}
		    }
	    PatternedRecurrence recurrence  =  event.recurrence;
	  
	    // Categories are copied element by element into an array of the same size. A null or empty
	    // list leaves the calendar's categories untouched.
	    if(event.categories != null && !event.categories.isEmpty()) {
	    	 List<String> categoriesList = event.categories ;
	    	 String[] stringCategory = new String[categoriesList.size()];
			    for (int j = 0; j < stringCategory.length; j++) {
			    	stringCategory[j] = categoriesList.get(j);
			    }
			    mapiCalendar.setCategories(stringCategory);
	    }

	    // The value taken from event.attachments is replaced straight away by a fresh request, so
	    // attachments are always listed from Graph rather than taken from the event object.
	    AttachmentCollectionPage attachmentCollectionPage = event.attachments;
	    AttachmentCollectionRequestBuilder result = graphClient.users(username).events(event.id).attachments();
	    attachmentCollectionPage = result.buildRequest().get();

	    if (attachmentCollectionPage != null) {
	        // Follows getNextPage until it returns null, so attachments on every page are
	        // processed.
	        while (attachmentCollectionPage != null) {
	            List<com.microsoft.graph.models.Attachment> listAttachment = attachmentCollectionPage.getCurrentPage();
	            for (com.microsoft.graph.models.Attachment attachment : listAttachment) {
	                try {
	                    // Fetch full attachment to get contentBytes
	                    com.microsoft.graph.models.Attachment fullAttachment =
	                            graphClient
	                                    .users(username)
	                                    .events(event.id)
	                                    .attachments(attachment.id)
	                                    .buildRequest()
	                                    .get();

	                    // Attachments that are not file attachments fail this cast; the exception
	                    // is printed and that attachment is skipped.
	                    FileAttachment fileAttachment = (FileAttachment) fullAttachment;
	                    byte[] contentBytes = fileAttachment.contentBytes;

	                    // Only the name and bytes are kept on the MAPI side.
	                    mapiCalendar.getAttachments()
	                            .add(fileAttachment.name, contentBytes);
	                } catch (Exception e) {
	                    e.printStackTrace();

	                }
	            }

	            if (attachmentCollectionPage.getNextPage() != null) {
	                attachmentCollectionPage = attachmentCollectionPage.getNextPage()
	                        .buildRequest()
	                        .get();
	            } else {
	                break;
	            }
	        }
	    }
	    // Sets checkfreeupServer on NEW_MAINFRAME once the appointment has been built.
	    NEW_MAINFRAME.checkfreeupServer =true;
	    return mapiCalendar;
}
	/*
	 * Get MapiContact from Microsoft Graph Contact at the time of Migration
	 */
	public static MapiContact saveContact(Contact contact, GraphServiceClient<Request> graphClient, String username) {
	    // For a null contact nothing is built, and checkfreeupServer is not set.
	    if (contact == null) {
	        System.out.println("❌ Contact object is null, skipping processing.");
	        return null;
	    }

	    // Fields are copied through setIfNotNull, so each MAPI setter runs only for a non-null
	    // Graph value. Blank strings are not filtered out on this path.
	    MapiContact mapiContact = new MapiContact();

	    setIfNotNull(() -> mapiContact.getNameInfo().setDisplayName(contact.displayName), contact.displayName);
	    setIfNotNull(() -> mapiContact.getNameInfo().setInitials(contact.initials), contact.initials);
	    setIfNotNull(() -> mapiContact.getNameInfo().setNickname(contact.nickName), contact.nickName);
	    setIfNotNull(() -> mapiContact.getNameInfo().setGivenName(contact.givenName), contact.givenName);
	    setIfNotNull(() -> mapiContact.getNameInfo().setMiddleName(contact.middleName), contact.middleName);
	    setIfNotNull(() -> mapiContact.getNameInfo().setSurname(contact.surname), contact.surname);

	    if (contact.emailAddresses != null && !contact.emailAddresses.isEmpty()) {
	        // index counts only usable addresses, so null entries leave no gaps. For example, with
	        // [null, a, b, c, d], a goes to Email1, b to Email2 and c to Email3, and d is ignored.
	        int index = 1;
	        for (EmailAddress emailAddress : contact.emailAddresses) {
	            if (emailAddress == null || emailAddress.address == null) {
	                continue; // skip null or invalid entries
	            }
	            if (index == 1) {
	                mapiContact.getElectronicAddresses().setEmail1(new MapiContactElectronicAddress(emailAddress.address));
	            } else if (index == 2) {
	                mapiContact.getElectronicAddresses().setEmail2(new MapiContactElectronicAddress(emailAddress.address));
	            } else if (index == 3) {
	                mapiContact.getElectronicAddresses().setEmail3(new MapiContactElectronicAddress(emailAddress.address));
	            }
	            index++;
	        }
	    }

	    setIfNotNull(() -> mapiContact.getTelephones().setMobileTelephoneNumber(contact.mobilePhone), contact.mobilePhone);
	    // Only the first business number and the first home number are kept; setIfNotEmpty guards
	    // get(0) against null or empty lists.
	    setIfNotEmpty(() -> mapiContact.getTelephones().setBusinessTelephoneNumber(contact.businessPhones.get(0)), contact.businessPhones);
	    setIfNotEmpty(() -> mapiContact.getTelephones().setHomeTelephoneNumber(contact.homePhones.get(0)), contact.homePhones);

	    // addAddress is called only inside the lambda, so it runs only when the Graph address is
	    // non-null.
	    setIfNotNull(() -> mapiContact.getPhysicalAddresses().setHomeAddress(addAddress(contact.homeAddress)), contact.homeAddress);
	    setIfNotNull(() -> mapiContact.getPhysicalAddresses().setWorkAddress(addAddress(contact.businessAddress)), contact.businessAddress);
	    setIfNotNull(() -> mapiContact.getPhysicalAddresses().setOtherAddress(addAddress(contact.otherAddress)), contact.otherAddress);

	    setIfNotNull(() -> mapiContact.getProfessionalInfo().setTitle(contact.jobTitle), contact.jobTitle);
	    setIfNotNull(() -> mapiContact.getProfessionalInfo().setCompanyName(contact.companyName), contact.companyName);
	    setIfNotNull(() -> mapiContact.getProfessionalInfo().setDepartmentName(contact.department), contact.department);
	    setIfNotNull(() -> mapiContact.getProfessionalInfo().setProfession(contact.profession), contact.profession);
	    setIfNotNull(() -> mapiContact.getProfessionalInfo().setManagerName(contact.manager), contact.manager);

	    setIfNotNull(() -> mapiContact.getPersonalInfo().setNotes(contact.personalNotes), contact.personalNotes);
	    setIfNotNull(() -> mapiContact.getPersonalInfo().setSpouseName(contact.spouseName), contact.spouseName);
	    // The children list is copied into a new String array of matching length.
	    if (contact.children != null && !contact.children.isEmpty()) {
		       mapiContact.getPersonalInfo().setChildren(contact.children.toArray(new String[0]));
		   }
	   
	    if (contact.birthday != null) {
	        // The conversion goes through the instant, so the Date keeps the same moment whatever
	        // the zone.
	        Date utilDate = Date.from(contact.birthday.toInstant());
	        mapiContact.getEvents().setBirthday(utilDate);
	    }

	    // The photo fetch is tried only when there is a contact id and a client. Any failure
	    // leaves the contact without a photo.
	    try {
	        if (contact.id != null && graphClient != null) {
	            InputStream inputStream = graphClient
	                .users(username)
	                .contacts(contact.id)
	                .photo()
	                .content()
	                .buildRequest()
	                .get();

	            if (inputStream != null) {
	                // The stream is read fully into memory. An empty stream gives a zero-length
	                // array, and then no photo is set.
	                byte[] photoBytes = toByteArray(inputStream);

	                if (photoBytes != null && photoBytes.length > 0) {
	                    MapiContactPhoto mapiContactPhoto = new MapiContactPhoto(photoBytes, 0);
	                    mapiContact.setPhoto(mapiContactPhoto);
	                }
	            }
	        }
	    } catch (GraphServiceException e) {
	        // Contact has no photo or it could not be fetched
	        e.getResponseCode();
	    } catch (Exception e) {
	    }

	    // Sets checkfreeupServer only after a contact has been built, on the same path as
	    // saveAppointment.
	    NEW_MAINFRAME.checkfreeupServer = true;
	    return mapiContact;
	}
	
	// Helper methods
	private static <T> boolean isNotEmpty(List<T> list) {
	    // Null-safe emptiness test used by setIfNotEmpty.
	    return list != null && !list.isEmpty();
	}

	/**
	 * The value is passed separately because the Runnable cannot reveal what it will set; the
	 * setter runs only when that value is non-null.
	 */
	private static void setIfNotNull(Runnable setter, Object value) {
	    if (value != null) setter.run();
	}

	private static void setIfNotEmpty(Runnable setter, List<?> list) {
	    if (isNotEmpty(list)) setter.run();
	}

	/**
	 * Builds a MAPI address with only the non-null parts copied; a null input gives null.
	 */
	private static MapiContactPhysicalAddress addAddress(com.microsoft.graph.models.PhysicalAddress addr) {
	    if (addr == null) return null;

	    MapiContactPhysicalAddress address = new MapiContactPhysicalAddress();
	    setIfNotNull(() -> address.setStreet(addr.street), addr.street);
	    setIfNotNull(() -> address.setCity(addr.city), addr.city);
	    setIfNotNull(() -> address.setStateOrProvince(addr.state), addr.state);
	    setIfNotNull(() -> address.setCountry(addr.countryOrRegion), addr.countryOrRegion);
	    setIfNotNull(() -> address.setPostalCode(addr.postalCode), addr.postalCode);

	    return address;
	}
	/**
	 * Reads to the end of the stream in 1 KB chunks and returns all the bytes. Only the output
	 * buffer is closed here; the caller keeps ownership of inputStream.
	 */
	public static byte[] toByteArray(InputStream inputStream) throws IOException {
	    try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
	        byte[] buffer = new byte[1024];
	        int read;
	        while ((read = inputStream.read(buffer)) != -1) {
	            outputStream.write(buffer, 0, read);
	        }
	        return outputStream.toByteArray();
	    }
	}

}
