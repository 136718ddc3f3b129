/*
 * Copies mailbox items (mail, meetings, appointments, contacts, contact groups, tasks, sticky
 * notes, journals and posts) from one Exchange Web Services mailbox into another or into a PST
 * file. It also turns MAPI items read from a PST into new Exchange items. The copy methods read
 * user choices and shared state from static fields of NEW_MAINFRAME: duplicate checkboxes,
 * per-type hash collections such as duplicateMail, the destination type combo box, message_count
 * and checkfreeupServer. Exchange copies bind the source by id with only the id loaded, then load
 * one property at a time before setting it on a new item. PST copies build Aspose MAPI objects and
 * hand them to addItemsOfficeToPST. Every public method is static and synchronized, so calls into
 * this class run one at a time and share temp folders and counters safely among themselves.
 */
package com.code;

import com.aspose.email.FolderInfo;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiAttachment;
import com.aspose.email.MapiAttachmentCollection;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiCalendarAttendees;
import com.aspose.email.MapiCalendarEventRecurrence;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiConversionOptions;
import com.aspose.email.MapiDistributionList;
import com.aspose.email.MapiDistributionListMember;
import com.aspose.email.MapiDistributionListMemberCollection;
import com.aspose.email.MapiJournal;
import com.aspose.email.MapiMessage;
import com.aspose.email.MapiNote;
import com.aspose.email.MapiRecipient;
import com.aspose.email.MapiRecipientCollection;
import com.aspose.email.MapiTask;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;
import com.aspose.email.SaveOptions;
import com.code.designe.DateFormat;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.core.PropertySet;
import microsoft.exchange.webservices.data.core.enumeration.property.BasePropertySet;
import microsoft.exchange.webservices.data.core.enumeration.property.BodyType;
import microsoft.exchange.webservices.data.core.enumeration.property.EmailAddressKey;
import microsoft.exchange.webservices.data.core.enumeration.property.ImAddressKey;
import microsoft.exchange.webservices.data.core.enumeration.property.MailboxType;
import microsoft.exchange.webservices.data.core.enumeration.property.MapiPropertyType;
import microsoft.exchange.webservices.data.core.enumeration.property.PhoneNumberKey;
import microsoft.exchange.webservices.data.core.enumeration.property.PhysicalAddressKey;
import microsoft.exchange.webservices.data.core.enumeration.property.Sensitivity;
import microsoft.exchange.webservices.data.core.enumeration.property.WellKnownFolderName;
import microsoft.exchange.webservices.data.core.enumeration.property.time.DayOfTheWeek;
import microsoft.exchange.webservices.data.core.enumeration.property.time.Month;
import microsoft.exchange.webservices.data.core.enumeration.service.ConflictResolutionMode;
import microsoft.exchange.webservices.data.core.enumeration.service.SendInvitationsMode;
import microsoft.exchange.webservices.data.core.enumeration.service.SendInvitationsOrCancellationsMode;
import microsoft.exchange.webservices.data.core.enumeration.service.TaskStatus;
import microsoft.exchange.webservices.data.core.enumeration.service.calendar.AppointmentType;
import microsoft.exchange.webservices.data.core.exception.service.local.ServiceLocalException;
import microsoft.exchange.webservices.data.core.service.folder.Folder;
import microsoft.exchange.webservices.data.core.service.item.Appointment;
import microsoft.exchange.webservices.data.core.service.item.Contact;
import microsoft.exchange.webservices.data.core.service.item.ContactGroup;
import microsoft.exchange.webservices.data.core.service.item.EmailMessage;
import microsoft.exchange.webservices.data.core.service.item.Item;
import microsoft.exchange.webservices.data.core.service.item.MeetingCancellation;
import microsoft.exchange.webservices.data.core.service.item.MeetingRequest;
import microsoft.exchange.webservices.data.core.service.item.MeetingResponse;
import microsoft.exchange.webservices.data.core.service.item.PostItem;
import microsoft.exchange.webservices.data.core.service.item.Task;
import microsoft.exchange.webservices.data.core.service.schema.AppointmentSchema;
import microsoft.exchange.webservices.data.core.service.schema.ContactGroupSchema;
import microsoft.exchange.webservices.data.core.service.schema.ContactSchema;
import microsoft.exchange.webservices.data.core.service.schema.EmailMessageSchema;
import microsoft.exchange.webservices.data.core.service.schema.FolderSchema;
import microsoft.exchange.webservices.data.core.service.schema.ItemSchema;
import microsoft.exchange.webservices.data.core.service.schema.MeetingRequestSchema;
import microsoft.exchange.webservices.data.core.service.schema.MeetingResponseSchema;
import microsoft.exchange.webservices.data.core.service.schema.PostItemSchema;
import microsoft.exchange.webservices.data.core.service.schema.TaskSchema;
import microsoft.exchange.webservices.data.property.complex.Attachment;
import microsoft.exchange.webservices.data.property.complex.AttachmentCollection;
import microsoft.exchange.webservices.data.property.complex.Attendee;
import microsoft.exchange.webservices.data.property.complex.AttendeeCollection;
import microsoft.exchange.webservices.data.property.complex.EmailAddress;
import microsoft.exchange.webservices.data.property.complex.EmailAddressCollection;
import microsoft.exchange.webservices.data.property.complex.FileAttachment;
import microsoft.exchange.webservices.data.property.complex.FolderId;
import microsoft.exchange.webservices.data.property.complex.GroupMember;
import microsoft.exchange.webservices.data.property.complex.GroupMemberCollection;
import microsoft.exchange.webservices.data.property.complex.ItemAttachment;
import microsoft.exchange.webservices.data.property.complex.MessageBody;
import microsoft.exchange.webservices.data.property.complex.MimeContent;
import microsoft.exchange.webservices.data.property.complex.PhysicalAddressEntry;
import microsoft.exchange.webservices.data.property.complex.StringList;
import microsoft.exchange.webservices.data.property.complex.recurrence.pattern.Recurrence;
import microsoft.exchange.webservices.data.property.complex.time.TimeZoneDefinition;
import microsoft.exchange.webservices.data.property.definition.ExtendedPropertyDefinition;
import microsoft.exchange.webservices.data.search.FindFoldersResults;
import microsoft.exchange.webservices.data.search.FolderView;
import microsoft.exchange.webservices.data.search.filter.SearchFilter;

import org.joda.time.DateTime;

/**
 * Holds only static methods and no fields of its own; all state it reads or changes lives in
 * NEW_MAINFRAME or in the files it writes under the system temp directory.
 */
public class Migration {

	/**
	 * Copies one meeting response from service_input to service_output. With duplicate removal on,
	 * it builds a key from the ticked calendar fields, hashes it, and skips the item if that hash
	 * is already in duplicateCalender. Otherwise it records the hash (only if every ticked field
	 * had a value), copies subject, item class, body and MIME content, picks the destination
	 * folder and saves. destination_id is a parameter copy, so reassigning it below never affects
	 * the caller.
	 */
	public static synchronized void copy_MeetingResponse(ExchangeService service_input, ExchangeService service_output,
			Item item, FolderId destination_id,
			String parentIdName/* name of the folder */, Map<String, Object[]> list_of_created_user)
			throws Exception, Error {
		PropertySet propSet;
		// Binding with IdOnly keeps the first request small; each property used later is fetched
		// by its own load call just before it is read.
		propSet = new PropertySet(BasePropertySet.IdOnly);
		MeetingResponse originalMessage = MeetingResponse.bind(service_input, item.getId(), propSet);

		String hashtext = null;

		String StartDate = "";
		String EndDate = "";
		String Subject = "";

		// Duplicate detection runs only when chckbxRemoveDuplicacy and at least one of the
		// subject, start or end boxes are ticked; otherwise hashtext stays null.
		if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected()) {
			if (NEW_MAINFRAME.chckbxCalSubject.isSelected() || NEW_MAINFRAME.chckbxCalStart.isSelected()
					|| NEW_MAINFRAME.chckbxCalEnd.isSelected()) {

				try {
					try {
						originalMessage.load(new PropertySet(MeetingResponseSchema.Start));
						// Only day, month name and year are kept, so two items on the same day at
						// different hours give the same start text. A load or format failure
						// becomes the literal text "null", which later stops the hash from being
						// recorded.
						String dateOnly = new SimpleDateFormat("dd/MMM/yyyy").format(originalMessage.getStart());
						StartDate = dateOnly.trim();

					} catch (Exception ex) {
						StartDate = "null";
					}
					try {
						originalMessage.load(new PropertySet(MeetingResponseSchema.End));
						String dateOnly = new SimpleDateFormat("dd/MMM/yyyy").format(originalMessage.getEnd());
						EndDate = dateOnly.trim();
					} catch (Exception ex) {
						EndDate = "null";
					}
					try {
						originalMessage.load(new PropertySet(MeetingResponseSchema.Subject));

						Subject = originalMessage.getSubject().trim();
					} catch (Exception ex) {
						Subject = "null";
					}

					// Key parts are joined with no separator in the fixed order subject, start,
					// end. With Subject and End ticked, a subject "Sync" and end text E give the
					// key text "Sync" followed directly by E.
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

					// The key is the raw MD5 digest decoded into a String with the platform
					// default charset, not a hex string; it is only ever compared with keys made
					// the same way. If hashing throws, hashtext stays null.
					MessageDigest md = MessageDigest.getInstance("MD5");
					byte[] messageDigest = md.digest(text.getBytes());

					hashtext = new String(messageDigest);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}
		}

		// With duplicate removal off, hashtext is still null here, and the same contains check is
		// made with null.
		if (!NEW_MAINFRAME.duplicateCalender.contains(hashtext)) {

			if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected()) {
				if (NEW_MAINFRAME.chckbxCalSubject.isSelected() || NEW_MAINFRAME.chckbxCalStart.isSelected()
						|| NEW_MAINFRAME.chckbxCalEnd.isSelected()) {
					// The hash is remembered only when every ticked field had a real value. Items
					// with a missing subject or date are still copied but never serve to detect
					// later duplicates, so two such items are both copied.
					boolean validation_remove_duplicacy = true;
					if (NEW_MAINFRAME.chckbxCalSubject.isSelected()) {
						if (Subject.length() == 0 || Subject.equals("null")) {
							validation_remove_duplicacy = false;
						}
					}
					if (NEW_MAINFRAME.chckbxCalStart.isSelected()) {
						if (StartDate.length() == 0 || StartDate.equals("null")) {
							validation_remove_duplicacy = false;
						}
					}
					if (NEW_MAINFRAME.chckbxCalEnd.isSelected()) {
						if (EndDate.length() == 0 || EndDate.equals("null")) {
							validation_remove_duplicacy = false;
						}
					}
					if (validation_remove_duplicacy) {
						NEW_MAINFRAME.duplicateCalender.add(hashtext);
					}
				}
			}
			// The new item lives on the output service; nothing is written to the server until
			// save.
			MeetingResponse destMessage = new MeetingResponse(service_output);

			originalMessage.load(new PropertySet(MeetingResponseSchema.Subject));
			destMessage.setSubject(originalMessage.getSubject());

			originalMessage.load(new PropertySet(MeetingResponseSchema.ItemClass));
			destMessage.setItemClass(originalMessage.getItemClass());

			originalMessage.load(new PropertySet(MeetingResponseSchema.Body));
			destMessage.setBody(originalMessage.getBody());

			// MIME content is set after the individual properties; both go onto the new item
			// before the single save.
			originalMessage.load(new PropertySet(MeetingResponseSchema.MimeContent));

			destMessage.setMimeContent(originalMessage.getMimeContent());

			// Folder routing: when the map has an entry for parentIdName whose second element is
			// neither "Public folder" nor "Online archive", the item goes into a folder named
			// parentIdName under a folder named NEW_MAINFRAME.parentFolderForTaskCalCon in the
			// target's Calendar, both created on demand. With no entry, or for those two types,
			// the passed destination_id is used as it is.
			if (list_of_created_user.containsKey(parentIdName)) {
				Object[] arrrrr = list_of_created_user.get(parentIdName);
				Object type = arrrrr[1];
				if (type.equals("Public folder") || type.equals("Online archive")) {
				} else {
					// The outer folder is saved first; if it already exists, the save throws and
					// the catch branch looks it up instead.
					Folder folderForDest = new Folder(service_output);
					folderForDest.setDisplayName(NEW_MAINFRAME.parentFolderForTaskCalCon);
					folderForDest.setFolderClass("IPF.Appointment");
					try {
						folderForDest.save(WellKnownFolderName.Calendar);
						// destination_id first takes the outer folder's id and is then replaced by
						// the child folder's id, so the item lands one level down.
						destination_id = folderForDest.getId();
						Folder parentFolder = new Folder(service_output);
						parentFolder.setDisplayName(parentIdName);
						parentFolder.setFolderClass("IPF.Appointment");
						parentFolder.save(destination_id);
						destination_id = parentFolder.getId();
					} catch (Exception ex) {
						// An existing folder is recognised only by this exact server message text.
						// The lookup takes the first match from a one-item view, so with several
						// folders of that name the server's first result wins. Any other error is
						// rethrown and the item is not saved.
						if (ex.getMessage().contains("A folder with the specified name already exists.")) {
							SearchFilter filter = new SearchFilter.IsEqualTo(FolderSchema.DisplayName,
									NEW_MAINFRAME.parentFolderForTaskCalCon);
							FindFoldersResults foldersearch = service_output.findFolders(WellKnownFolderName.Calendar,
									filter, new FolderView(1));
							Folder fo = foldersearch.getFolders().get(0);
							destination_id = fo.getId();
							try {
								Folder parentFolder = new Folder(service_output);
								parentFolder.setDisplayName(parentIdName);
								parentFolder.setFolderClass("IPF.Appointment");
								parentFolder.save(destination_id);
								destination_id = parentFolder.getId();
							} catch (Exception e) {
								if (e.getMessage().contains("A folder with the specified name already exists.")) {
									SearchFilter filter1 = new SearchFilter.IsEqualTo(FolderSchema.DisplayName,
											parentIdName);
									FindFoldersResults foldersearch1 = service_output.findFolders(destination_id,
											filter1, new FolderView(1));
									Folder fo1 = foldersearch1.getFolders().get(0);
									destination_id = fo1.getId();
								} else {
									throw e;
								}
							}
						} else {
							throw ex;
						}
					}
				}
			}

			// message_count counts saved items across all copy methods; checkfreeupServer is set
			// after each completed copy.
			destMessage.save(destination_id);
			NEW_MAINFRAME.message_count++;
			NEW_MAINFRAME.checkfreeupServer = true;
		}

	}

	/**
	 * Same duplicate check and folder routing as copy_MeetingResponse, but the copy carries only
	 * the MIME content of the request.
	 */
	public static synchronized void copy_MeetingRequest(ExchangeService service_input, ExchangeService service_output,
			Item item, FolderId destination_id,
			String parentIdName/* name of the folder */, Map<String, Object[]> list_of_created_user)
			throws Exception, Error {
		PropertySet propSet;
		propSet = new PropertySet(BasePropertySet.IdOnly);
		MeetingRequest originalMessage = MeetingRequest.bind(service_input, item.getId(), propSet);

		String hashtext = null;

		String StartDate = "";
		String EndDate = "";
		String Subject = "";

		// Key building and recording follow copy_MeetingResponse exactly, using duplicateCalender.
		if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected()) {
			if (NEW_MAINFRAME.chckbxCalSubject.isSelected() || NEW_MAINFRAME.chckbxCalStart.isSelected()
					|| NEW_MAINFRAME.chckbxCalEnd.isSelected()) {

				try {
					try {
						originalMessage.load(new PropertySet(MeetingRequestSchema.Start));
						String dateOnly = new SimpleDateFormat("dd/MMM/yyyy").format(originalMessage.getStart());
						StartDate = dateOnly.trim();

					} catch (Exception ex) {
						StartDate = "null";
					}
					try {
						originalMessage.load(new PropertySet(MeetingRequestSchema.End));
						String dateOnly = new SimpleDateFormat("dd/MMM/yyyy").format(originalMessage.getEnd());
						EndDate = dateOnly.trim();
					} catch (Exception ex) {
						EndDate = "null";
					}
					try {
						originalMessage.load(new PropertySet(MeetingRequestSchema.Subject));

						Subject = originalMessage.getSubject().trim();
					} catch (Exception ex) {
						Subject = "null";
					}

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
		}

		if (!NEW_MAINFRAME.duplicateCalender.contains(hashtext)) {

			if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected()) {
				if (NEW_MAINFRAME.chckbxCalSubject.isSelected() || NEW_MAINFRAME.chckbxCalStart.isSelected()
						|| NEW_MAINFRAME.chckbxCalEnd.isSelected()) {
					boolean validation_remove_duplicacy = true;
					if (NEW_MAINFRAME.chckbxCalSubject.isSelected()) {
						if (Subject.length() == 0 || Subject.equals("null")) {
							validation_remove_duplicacy = false;
						}
					}
					if (NEW_MAINFRAME.chckbxCalStart.isSelected()) {
						if (StartDate.length() == 0 || StartDate.equals("null")) {
							validation_remove_duplicacy = false;
						}
					}
					if (NEW_MAINFRAME.chckbxCalEnd.isSelected()) {
						if (EndDate.length() == 0 || EndDate.equals("null")) {
							validation_remove_duplicacy = false;
						}
					}
					if (validation_remove_duplicacy) {
						NEW_MAINFRAME.duplicateCalender.add(hashtext);
					}
				}
			}
			try {
				// A failure while loading MIME content is swallowed, and the copy goes on with
				// whatever getMimeContent then returns.
				originalMessage.load(new PropertySet(MeetingRequestSchema.MimeContent));
			} catch (Exception | Error e) {

			}

			MeetingRequest destMessage = new MeetingRequest(service_output);

			destMessage.setMimeContent(originalMessage.getMimeContent());

			if (list_of_created_user.containsKey(parentIdName)) {
				Object[] arrrrr = list_of_created_user.get(parentIdName);
				Object type = arrrrr[1];
				if (type.equals("Public folder") || type.equals("Online archive")) {
				} else {
					Folder folderForDest = new Folder(service_output);
					folderForDest.setDisplayName(NEW_MAINFRAME.parentFolderForTaskCalCon);
					folderForDest.setFolderClass("IPF.Appointment");
					try {
						folderForDest.save(WellKnownFolderName.Calendar);
						destination_id = folderForDest.getId();
						Folder parentFolder = new Folder(service_output);
						parentFolder.setDisplayName(parentIdName);
						parentFolder.setFolderClass("IPF.Appointment");
						parentFolder.save(destination_id);
						destination_id = parentFolder.getId();
					} catch (Exception ex) {
						if (ex.getMessage().contains("A folder with the specified name already exists.")) {
							SearchFilter filter = new SearchFilter.IsEqualTo(FolderSchema.DisplayName,
									NEW_MAINFRAME.parentFolderForTaskCalCon);
							FindFoldersResults foldersearch = service_output.findFolders(WellKnownFolderName.Calendar,
									filter, new FolderView(1));
							Folder fo = foldersearch.getFolders().get(0);
							destination_id = fo.getId();
							try {
								Folder parentFolder = new Folder(service_output);
								parentFolder.setDisplayName(parentIdName);
								parentFolder.setFolderClass("IPF.Appointment");
								parentFolder.save(destination_id);
								destination_id = parentFolder.getId();
							} catch (Exception e) {
								if (e.getMessage().contains("A folder with the specified name already exists.")) {
									SearchFilter filter1 = new SearchFilter.IsEqualTo(FolderSchema.DisplayName,
											parentIdName);
									FindFoldersResults foldersearch1 = service_output.findFolders(destination_id,
											filter1, new FolderView(1));
									Folder fo1 = foldersearch1.getFolders().get(0);
									destination_id = fo1.getId();
								} else {
									throw e;
								}
							}
						} else {
							throw ex;
						}
					}
				}
			}

			destMessage.save(destination_id);
			NEW_MAINFRAME.message_count++;
			NEW_MAINFRAME.checkfreeupServer = true;
		}

	}

	/**
	 * Copies a meeting cancellation by its MIME content only, with the same Calendar folder
	 * routing as the other meeting methods. It never checks or records duplicates, so every
	 * cancellation passed in is saved and counted.
	 */
	public static synchronized void copy_MeetingCancellation(ExchangeService service_input,
			ExchangeService service_output, Item item, FolderId destination_id,
			String parentIdName/* name of the folder */, Map<String, Object[]> list_of_created_user)
			throws Exception, Error {
		PropertySet propSet;
		propSet = new PropertySet(BasePropertySet.IdOnly);
		MeetingCancellation originalMessage = MeetingCancellation.bind(service_input, item.getId(), propSet);
		String hashtext = null;

		String StartDate = "";
		String EndDate = "";
		String Subject = "";

		// As with requests, a MIME load error is ignored and the copy proceeds with whatever MIME
		// content the bound item returns.
		try {
			originalMessage.load(new PropertySet(ItemSchema.MimeContent));
		} catch (Exception | Error e) {

		}

		MeetingCancellation destMessage = new MeetingCancellation(service_output);

		destMessage.setMimeContent(originalMessage.getMimeContent());

		if (list_of_created_user.containsKey(parentIdName)) {
			Object[] arrrrr = list_of_created_user.get(parentIdName);
			Object type = arrrrr[1];
			if (type.equals("Public folder") || type.equals("Online archive")) {
			} else {
				Folder folderForDest = new Folder(service_output);
				folderForDest.setDisplayName(NEW_MAINFRAME.parentFolderForTaskCalCon);
				folderForDest.setFolderClass("IPF.Appointment");
				try {
					folderForDest.save(WellKnownFolderName.Calendar);
					destination_id = folderForDest.getId();
					Folder parentFolder = new Folder(service_output);
					parentFolder.setDisplayName(parentIdName);
					parentFolder.setFolderClass("IPF.Appointment");
					parentFolder.save(destination_id);
					destination_id = parentFolder.getId();
				} catch (Exception ex) {
					if (ex.getMessage().contains("A folder with the specified name already exists.")) {
						SearchFilter filter = new SearchFilter.IsEqualTo(FolderSchema.DisplayName,
								NEW_MAINFRAME.parentFolderForTaskCalCon);
						FindFoldersResults foldersearch = service_output.findFolders(WellKnownFolderName.Calendar,
								filter, new FolderView(1));
						Folder fo = foldersearch.getFolders().get(0);
						destination_id = fo.getId();
						try {
							Folder parentFolder = new Folder(service_output);
							parentFolder.setDisplayName(parentIdName);
							parentFolder.setFolderClass("IPF.Appointment");
							parentFolder.save(destination_id);
							destination_id = parentFolder.getId();
						} catch (Exception e) {
							if (e.getMessage().contains("A folder with the specified name already exists.")) {
								SearchFilter filter1 = new SearchFilter.IsEqualTo(FolderSchema.DisplayName,
										parentIdName);
								FindFoldersResults foldersearch1 = service_output.findFolders(destination_id, filter1,
										new FolderView(1));
								Folder fo1 = foldersearch1.getFolders().get(0);
								destination_id = fo1.getId();
							} else {
								throw e;
							}
						}
					} else {
						throw ex;
					}
				}
			}
		}

		destMessage.save(destination_id);

		NEW_MAINFRAME.message_count++;
		NEW_MAINFRAME.checkfreeupServer = true;

	}

	/**
	 * Copies one appointment into a PST when the destination combo box shows "PST", or into an
	 * Exchange mailbox otherwise. servic_output and dest_id are typed Object so one signature
	 * serves both pairs: an ExchangeService with a FolderId, or a PersonalStorage with a
	 * FolderInfo. The variables for the other kind stay null. Duplicate handling matches the
	 * meeting methods and uses duplicateCalender, and each copied item is logged with the running
	 * message_count.
	 */
	public static synchronized void copy_Calender(ExchangeService service_input, Object servic_output, Item item,
			Object dest_id, String parentIdName/* name of the folder */, Map<String, Object[]> list_of_created_user,
			Logger logger) throws Exception, Error {
		System.out.println("Checking");

		FolderId destination_id = null;
		FolderInfo dest_path = null;

		ExchangeService service_output = null;
		PersonalStorage pst = null;

		// Any other destination type leaves both destination variables null.
		if (dest_id instanceof FolderId) {
			destination_id = (FolderId) dest_id;
		} else if (dest_id instanceof FolderInfo) {
			dest_path = (FolderInfo) dest_id;
		}

		if (servic_output instanceof ExchangeService) {
			service_output = (ExchangeService) servic_output;
		} else if (servic_output instanceof PersonalStorage) {
			pst = (PersonalStorage) servic_output;
		}

		PropertySet propSet;
		propSet = new PropertySet(BasePropertySet.IdOnly);
		// The source is always bound through service_input, whichever kind of output is used.
		Appointment originalMessage = Appointment.bind(service_input, item.getId(), propSet);

		String hashtext = null;

		String StartDate = "";
		String EndDate = "";
		String Subject = "";

		// Same day-level calendar key as the meeting methods, in the order subject, start, end.
		if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected()) {
			if (NEW_MAINFRAME.chckbxCalSubject.isSelected() || NEW_MAINFRAME.chckbxCalStart.isSelected()
					|| NEW_MAINFRAME.chckbxCalEnd.isSelected()) {

				try {
					try {
						originalMessage.load(new PropertySet(AppointmentSchema.Start));
						String dateOnly = new SimpleDateFormat("dd/MMM/yyyy").format(originalMessage.getStart());
						StartDate = dateOnly.trim();

					} catch (Exception ex) {
						StartDate = "null";
					}
					try {
						originalMessage.load(new PropertySet(AppointmentSchema.End));
						String dateOnly = new SimpleDateFormat("dd/MMM/yyyy").format(originalMessage.getEnd());
						EndDate = dateOnly.trim();
					} catch (Exception ex) {
						EndDate = "null";
					}
					try {
						originalMessage.load(new PropertySet(AppointmentSchema.Subject));
						Subject = originalMessage.getSubject().trim();
					} catch (Exception ex) {
						Subject = "null";
					}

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
		}

		if (!NEW_MAINFRAME.duplicateCalender.contains(hashtext)) {

			if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected()) {
				if (NEW_MAINFRAME.chckbxCalSubject.isSelected() || NEW_MAINFRAME.chckbxCalStart.isSelected()
						|| NEW_MAINFRAME.chckbxCalEnd.isSelected()) {
					boolean validation_remove_duplicacy = true;
					if (NEW_MAINFRAME.chckbxCalSubject.isSelected()) {
						if (Subject.length() == 0 || Subject.equals("null")) {
							validation_remove_duplicacy = false;
						}
					}
					if (NEW_MAINFRAME.chckbxCalStart.isSelected()) {
						if (StartDate.length() == 0 || StartDate.equals("null")) {
							validation_remove_duplicacy = false;
						}
					}
					if (NEW_MAINFRAME.chckbxCalEnd.isSelected()) {
						if (EndDate.length() == 0 || EndDate.equals("null")) {
							validation_remove_duplicacy = false;
						}
					}
					if (validation_remove_duplicacy) {
						NEW_MAINFRAME.duplicateCalender.add(hashtext);
					}
				}
			}

			// PST branch: builds a MapiCalendar and passes it to addItemsOfficeToPST with
			// dest_path as the target folder.
			if (NEW_MAINFRAME.comboBox_fileDestination_type.getSelectedItem().equals("PST")) {
				MapiCalendar mapiCalendar = null;
				originalMessage.load(new PropertySet(AppointmentSchema.Location));
				String location = originalMessage.getLocation();
				originalMessage.load(new PropertySet(AppointmentSchema.Subject));
				String subject = originalMessage.getSubject();
				originalMessage.load(new PropertySet(AppointmentSchema.Body));
				originalMessage.load(new PropertySet(AppointmentSchema.Start));
				Date startDate = originalMessage.getStart();
				originalMessage.load(new PropertySet(AppointmentSchema.End));
				Date endDate = originalMessage.getEnd();

				originalMessage.load(new PropertySet(AppointmentSchema.IsAllDayEvent));
				// Start, end and all-day values are read once here and reused when building the
				// non-meeting calendar item below.
				Boolean allDayEvent = originalMessage.getIsAllDayEvent();

				originalMessage.load(new PropertySet(AppointmentSchema.IsMeeting));
				// Non-meetings get a MapiCalendar built field by field, and a body that cannot be
				// turned into a string becomes empty. Meetings are built in the next block
				// instead, so exactly one of the two blocks creates mapiCalendar.
				if (!originalMessage.getIsMeeting()) {
					mapiCalendar = new MapiCalendar();
					mapiCalendar.setLocation(location);
					mapiCalendar.setSubject(subject);
					try {
						originalMessage.load(new PropertySet(AppointmentSchema.Body));
						mapiCalendar.setBodyContent(
								MessageBody.getStringFromMessageBody(originalMessage.getBody()), 1);
					} catch (Exception ex) {
						mapiCalendar.setBodyContent("", 1);
					}
					mapiCalendar.setStartDate(startDate);
					mapiCalendar.setEndDate(endDate);
					System.out.println("All day event");
					mapiCalendar.setAllDay(allDayEvent);
				}
				// A full load of first-class properties runs before the meeting check; the
				// narrower loads around it fetch single properties again.
				originalMessage.load();
				if (originalMessage.getIsMeeting()) {
					originalMessage.load(new PropertySet(AppointmentSchema.RequiredAttendees));
					AttendeeCollection attendeCollection = originalMessage.getRequiredAttendees();
					MapiRecipientCollection attendees = new MapiRecipientCollection();
					originalMessage.load(new PropertySet(AppointmentSchema.Organizer));
					EmailAddress organizer = originalMessage.getOrganizer();
					// Required attendees that the MAPI collection rejects are dropped silently;
					// the rest are added by address and name with the type value 1.
					for (Attendee s : attendeCollection) {
						try {
							attendees.add(s.getAddress(), s.getName(), 1);
						} catch (Exception ex) {

						}
					}
					// The meeting constructor is given an empty body, filled in further down.
					// organizer.getAddress() is used as the organizer, so a missing organizer
					// makes this line throw and the appointment is not copied.
					mapiCalendar = new MapiCalendar(location, subject, "", startDate, endDate, organizer.getAddress(),
							attendees);
					originalMessage.load(new PropertySet(AppointmentSchema.OptionalAttendees));
					AttendeeCollection optionalAttendeCollection = originalMessage.getOptionalAttendees();
					MapiRecipientCollection recipent = new MapiRecipientCollection();
					for (Attendee optionalAttendee : optionalAttendeCollection) {
						try {
							recipent.add(optionalAttendee.getAddress(), optionalAttendee.getName(), 1);
						} catch (Exception ex) {

						}
					}
					// Optional attendees are added through setRecipients, apart from the required
					// attendees passed to the constructor.
					mapiCalendar.setRecipients(recipent);

					originalMessage.load(new PropertySet(AppointmentSchema.Body));
					try {
						mapiCalendar.setBodyContent(MessageBody.getStringFromMessageBody(originalMessage.getBody()),
								1);
					} catch (Exception ex) {
						mapiCalendar.setBodyContent("", 1);
					} catch (Error ex) {
						mapiCalendar.setBodyContent("", 1);
					}
				}

				originalMessage.load(new PropertySet(AppointmentSchema.AppointmentType));
				// Recurrence of a series master is carried over by a round trip: its MIME content
				// is written to an .ics file, parsed as an Aspose Appointment, wrapped in a
				// MailMessage as an alternate view, and converted to a MapiCalendar whose
				// recurrence alone is copied.
				if (originalMessage.getAppointmentType() == AppointmentType.RecurringMaster) {
					PropertySet props = new PropertySet(AppointmentSchema.MimeContent);
					Appointment email = Appointment.bind(service_input, item.getId(), props);

					// The file path is the same on every call, so each series master overwrites
					// the previous file; the class lock keeps two calls of these methods from
					// writing it at once.
					String iCalFileName = System.getProperty("java.io.tmpdir") + File.separator
							+ "dummy_appointment.ics";
					FileOutputStream fs = new FileOutputStream(iCalFileName);
					fs.write(email.getMimeContent().getContent(), 0, email.getMimeContent().getContent().length);
					fs.close();
					com.aspose.email.Appointment appointment = com.aspose.email.Appointment.load(iCalFileName);
					MailMessage msg = new MailMessage();
					msg.addAlternateView(appointment.requestApointment());
					MapiMessage mapi = MapiMessage.fromMailMessage(msg);
					MapiCalendar calendar = (MapiCalendar) mapi.toMapiMessageItem();
					mapiCalendar.setRecurrence(calendar.getRecurrence());
				}
				originalMessage.load(new PropertySet(AppointmentSchema.Categories));
				StringList categoriesList = originalMessage.getCategories();
				// Categories are copied in order into a plain array; an empty list gives an empty
				// array.
				String stringCategory[] = new String[categoriesList.getSize()];
				for (int i = 0; i < stringCategory.length; i++) {
					stringCategory[i] = categoriesList.getString(i);
				}
				mapiCalendar.setCategories(stringCategory);
				originalMessage.load(new PropertySet(AppointmentSchema.HasAttachments));
				// With chckbSaveWAttach ticked, attachments are left out, matching how the mail
				// methods clear attachments for that box. File attachments copy their content and
				// item attachments their MIME bytes; any attachment that fails is skipped.
				if (!NEW_MAINFRAME.chckbSaveWAttach.isSelected()) {
					if (originalMessage.getHasAttachments()) {
						originalMessage.load(new PropertySet(AppointmentSchema.Attachments));
						AttachmentCollection attachments = originalMessage.getAttachments();
						for (Attachment attachment : attachments) {
							try {
								if (attachment instanceof FileAttachment) {
									FileAttachment fileAttachment = (FileAttachment) attachment;
									fileAttachment.load();
									mapiCalendar.getAttachments().add(attachment.getName(),
											fileAttachment.getContent());
								} else if (attachment instanceof ItemAttachment) {
									ItemAttachment itemAttachment = (ItemAttachment) attachment;
									Item tempItem = itemAttachment.getItem();
									tempItem.load(new PropertySet(ItemSchema.MimeContent));
									mapiCalendar.getAttachments().add(attachment.getName(),
											tempItem.getMimeContent().getContent());
								}
							} catch (ServiceLocalException e) {
							} catch (Exception e) {
							}
						}
					}
				}
				try {
					// The unread flag is copied only when the passed item is an EmailMessage; for
					// other item types the cast throws, the catch swallows it and no flag is set.
					EmailMessage emailMessage = (EmailMessage) item;
					emailMessage.load(new PropertySet(EmailMessageSchema.IsRead));
					if (!emailMessage.getIsRead()) {
						mapiCalendar.setMessageFlags(512L);
					}
				} catch (Exception ex) {

				}

				// dest_path is the FolderInfo taken from dest_id; pst is needed only for the
				// Deleted Items handling in addItemsOfficeToPST.
				addItemsOfficeToPST(dest_path, parentIdName, pst, null, mapiCalendar);
				// message_count++ is a post-increment, so the logged number is the count before
				// this item was added.
				logger.info("total message count : " + NEW_MAINFRAME.message_count++);

			} else {
				// Exchange branch: properties are copied one by one onto a new Appointment created
				// on service_output.
				originalMessage.load();
				Appointment destMessage = new Appointment(service_output);
				originalMessage.load();
				destMessage.setSubject(originalMessage.getSubject());

				// The appointment type comes from the full load above; only series masters receive
				// a recurrence.
				if (originalMessage.getAppointmentType() == AppointmentType.RecurringMaster) {
					originalMessage.load(new PropertySet(AppointmentSchema.Recurrence));
					destMessage.setRecurrence(originalMessage.getRecurrence());
				}
				originalMessage.load(new PropertySet(AppointmentSchema.IsAllDayEvent));
				destMessage.setIsAllDayEvent(originalMessage.getIsAllDayEvent());
				originalMessage.load(new PropertySet(AppointmentSchema.AllowNewTimeProposal));
				destMessage.setAllowNewTimeProposal(originalMessage.getAllowNewTimeProposal());
				originalMessage.load(new PropertySet(AppointmentSchema.StartTimeZone));
				destMessage.setStartTimeZone(originalMessage.getStartTimeZone());
				originalMessage.load(new PropertySet(AppointmentSchema.EndTimeZone));
				destMessage.setEndTimeZone(originalMessage.getEndTimeZone());
				originalMessage.load(new PropertySet(AppointmentSchema.Start));
				destMessage.setStart(originalMessage.getStart());
				originalMessage.load(new PropertySet(AppointmentSchema.End));
				destMessage.setEnd(originalMessage.getEnd());
				originalMessage.load(new PropertySet(AppointmentSchema.Location));
				destMessage.setLocation(originalMessage.getLocation());
				// The reminder time is optional; a failure to read or set it leaves the copy
				// without one.
				try {
					originalMessage.load(new PropertySet(AppointmentSchema.ReminderDueBy));
					destMessage.setReminderDueBy(originalMessage.getReminderDueBy());
				} catch (Exception ex) {

				}
				// The organizer address is kept so attendees equal to it can be left out below; a
				// missing organizer becomes the text "null".
				String organizer = null;
				originalMessage.load(new PropertySet(AppointmentSchema.Organizer));
				try {
					organizer = originalMessage.getOrganizer().getAddress();
				} catch (Exception ex) {
					organizer = "null";
				}

				originalMessage.load(new PropertySet(AppointmentSchema.Body));
				// The body is rebuilt from its type and string form instead of sharing the source
				// MessageBody object.
				MessageBody messageBody = new MessageBody(originalMessage.getBody().getBodyType(),
						originalMessage.getBody().toString());
				destMessage.setBody(messageBody);
				originalMessage.load(new PropertySet(AppointmentSchema.Categories));
				destMessage.setCategories(originalMessage.getCategories());

				if (list_of_created_user.containsKey(parentIdName)) {
					Object[] arrrrr = list_of_created_user.get(parentIdName);
					Object o = arrrrr[1];
				}
				originalMessage.load(new PropertySet(AppointmentSchema.IsMeeting));
				// Meetings are saved first with no reminder, then attendees are added and pushed
				// with an update that sends no invitations or cancellations. An "out of date"
				// error on that update is ignored, matched case-insensitively; any other error is
				// rethrown.
				if (originalMessage.getIsMeeting()) {
					destMessage.setIsReminderSet(false);
					destMessage.save(destination_id);
					originalMessage.load(new PropertySet(AppointmentSchema.RequiredAttendees));
					AttendeeCollection attendeCollection = originalMessage.getRequiredAttendees();
					for (Attendee s : attendeCollection) {
						// Attendees are compared to the organizer by exact, case-sensitive address
						// text, and each is re-added by address only, so display names are not
						// copied.
						if (!organizer.equals(s.getAddress())) {
							destMessage.getRequiredAttendees().add(new Attendee(new EmailAddress(s.getAddress())));
						}
					}

					originalMessage.load(new PropertySet(AppointmentSchema.OptionalAttendees));
					AttendeeCollection optionalAttendeCollection = originalMessage.getOptionalAttendees();
					for (Attendee s : optionalAttendeCollection) {
						if (!organizer.equals(s.getAddress())) {
							destMessage.getOptionalAttendees().add(new Attendee(new EmailAddress(s.getAddress())));
						}
					}
					try {
						destMessage.update(ConflictResolutionMode.AutoResolve,
								SendInvitationsOrCancellationsMode.SendToNone);
					} catch (Exception | Error e) {
						if (e.getMessage().toLowerCase()
								.contains("The operation can't be performed because the item is out of date. Reload the item and try again."
										.toLowerCase())) {
						} else {
							throw e;
						}
					}
					logger.info("total message count : " + NEW_MAINFRAME.message_count++);
				} else {

					// Non-meetings are saved once, with invitation sending suppressed.
					destMessage.save(destination_id, SendInvitationsMode.SendToNone);
					logger.info("total message count : " + NEW_MAINFRAME.message_count++);
				}
			}
			NEW_MAINFRAME.checkfreeupServer = true;
		}
	}

	/**
	 * Adds one converted item to a PST folder, choosing the path by the runtime type of item:
	 * MapiCalendar, MapiMessage, MapiContact, MapiTask, MapiNote or MapiJournal, or otherwise a
	 * container class string, in which case mapi is the message added. For a target named Deleted
	 * Items, the item goes into a new "temp" subfolder with the matching container class. The
	 * first item there is moved to predefined folder 1, which is then asked to delete the temp
	 * folder's entry.
	 */
	public synchronized static void addItemsOfficeToPST(FolderInfo folderInfo, String parentIdName, PersonalStorage pst,
			MapiMessage mapi, Object item) {
		MapiCalendar mapiCalendar = null;
		MapiMessage mapimessage = null;
		MapiContact mapiContact = null;
		MapiTask mapiTask = null;
		MapiNote note = null;
		MapiJournal journal = null;
		if (item instanceof MapiCalendar) {
			mapiCalendar = (MapiCalendar) item;
			// The folder name is normalised by removing "<html><b>" and every ")". So
			// "<html><b>Deleted Items" matches, while "Deleted Items (3)" becomes "Deleted Items
			// (3" and does not. A null parentIdName makes this line throw.
			if (parentIdName.toString().replace("<html><b>", "").replace(")", "").equals("Deleted Items")) {
				FolderInfo temp_folder = folderInfo.addSubFolder("temp", "IPF.Appointment");
				temp_folder.addMapiMessageItem(mapiCalendar);
				FolderInfo deleted = pst.getPredefinedFolder(1);
				MessageInfoCollection contents = temp_folder.getContents();
				// Only contents.get(0) is moved, which is the item just added as long as the temp
				// folder held nothing else.
				pst.moveItem(contents.get(0), deleted);
				pst.getPredefinedFolder(1).deleteChildItem(temp_folder.getEntryId());
			} else {
				folderInfo.addMapiMessageItem(mapiCalendar);
			}
		} else if (item instanceof MapiMessage) {
			// Mail messages skip the Deleted Items check. If the add fails with a "not supported"
			// message, the temp-folder route with class IPF.Note is used instead. An error with no
			// message returns without adding, and any other error is rethrown. parentIdName is not
			// read here, so callers may pass null.
			mapimessage = (MapiMessage) item;
			try {
				folderInfo.addMapiMessageItem(mapimessage);
			} catch (Exception e) {
				if (e != null && e.getMessage() != null) {
					if (e.getMessage().contains("the item to be added doesn't supported")) {
						FolderInfo temp_folder = folderInfo.addSubFolder("temp", "IPF.Note");
						temp_folder.addMapiMessageItem(mapimessage);
						FolderInfo deleted = pst.getPredefinedFolder(1);
						MessageInfoCollection contents = temp_folder.getContents();
						pst.moveItem(contents.get(0), deleted);
						pst.getPredefinedFolder(1).deleteChildItem(temp_folder.getEntryId());
					} else {
						throw e;
					}
				} else {
					return;
				}
			}
		} else if (item instanceof MapiContact) {
			mapiContact = (MapiContact) item;
			if (parentIdName.toString().replace("<html><b>", "").replace(")", "").equals("Deleted Items")) {
				FolderInfo temp_folder = folderInfo.addSubFolder("temp", "IPF.Contact");
				temp_folder.addMapiMessageItem(mapiContact);
				FolderInfo deleted = pst.getPredefinedFolder(1);
				MessageInfoCollection contents = temp_folder.getContents();
				pst.moveItem(contents.get(0), deleted);
				pst.getPredefinedFolder(1).deleteChildItem(temp_folder.getEntryId());
			} else {
				folderInfo.addMapiMessageItem(mapiContact);
			}
		} else if (item instanceof MapiTask) {
			mapiTask = (MapiTask) item;
			if (parentIdName.toString().replace("<html><b>", "").replace(")", "").equals("Deleted Items")) {
				FolderInfo temp_folder = folderInfo.addSubFolder("temp", "IPF.Task");
				temp_folder.addMapiMessageItem(mapiTask);
				FolderInfo deleted = pst.getPredefinedFolder(1);
				MessageInfoCollection contents = temp_folder.getContents();
				pst.moveItem(contents.get(0), deleted);
				pst.getPredefinedFolder(1).deleteChildItem(temp_folder.getEntryId());
			} else {
				folderInfo.addMapiMessageItem(mapiTask);
			}
		} else if (item instanceof MapiNote) {
			note = (MapiNote) item;
			if (parentIdName.toString().replace("<html><b>", "").replace(")", "").equals("Deleted Items")) {
				FolderInfo temp_folder = folderInfo.addSubFolder("temp", "IPF.StickyNote");
				temp_folder.addMapiMessageItem(note);
				FolderInfo deleted = pst.getPredefinedFolder(1);
				MessageInfoCollection contents = temp_folder.getContents();
				pst.moveItem(contents.get(0), deleted);
				pst.getPredefinedFolder(1).deleteChildItem(temp_folder.getEntryId());
			} else {
				folderInfo.addMapiMessageItem(note);
			}
		} else if (item instanceof MapiJournal) {
			journal = (MapiJournal) item;
			if (parentIdName.toString().replace("<html><b>", "").replace(")", "").equals("Deleted Items")) {
				FolderInfo temp_folder = folderInfo.addSubFolder("temp", "IPF.Journal");
				temp_folder.addMapiMessageItem(journal);
				FolderInfo deleted = pst.getPredefinedFolder(1);
				MessageInfoCollection contents = temp_folder.getContents();
				pst.moveItem(contents.get(0), deleted);
				pst.getPredefinedFolder(1).deleteChildItem(temp_folder.getEntryId());
			} else {
				folderInfo.addMapiMessageItem(journal);
			}
		} else {
			// Fallback: item is cast to String and used as the temp folder's container class, and
			// mapi is the message added. A non-String item fails the cast only on the Deleted
			// Items path.
			if (parentIdName.toString().replace("<html><b>", "").replace(")", "").equals("Deleted Items")) {
				FolderInfo temp_folder = folderInfo.addSubFolder("temp", (String) item);
				temp_folder.addMapiMessageItem(mapi);
				FolderInfo deleted = pst.getPredefinedFolder(1);
				MessageInfoCollection contents = temp_folder.getContents();
				pst.moveItem(contents.get(0), deleted);
				pst.getPredefinedFolder(1).deleteChildItem(temp_folder.getEntryId());
			} else {
				// A failed add is tried once more; a second failure propagates to the caller.
				try {
					folderInfo.addMapiMessageItem(mapi);
				} catch (Exception e) {
					folderInfo.addMapiMessageItem(mapi);
				}
			}
		}
	}

	/**
	 * Copies one contact to another Exchange mailbox or, when the destination type is "PST", into
	 * a PST folder. Duplicates are keyed on the ticked company, email and display-name fields and
	 * tracked in duplicateContact. The Exchange path copies each property only if present, stages
	 * attachments through a temp folder, saves, then removes the staged files. The PST path parses
	 * the contact's MIME content as a vCard.
	 */
	public static synchronized void copy_contact(ExchangeService service_input, Object servic_output, Item item,
			Object dest_id, String parentIdName/* name of the folder */, Map<String, Object[]> list_of_created_user,
			Logger logger) throws Exception, Error {
		ExchangeService service_output = null;
		PersonalStorage pst = null;
		FolderId destination_id = null;
		FolderInfo path = null;

		if (servic_output instanceof ExchangeService) {
			service_output = (ExchangeService) servic_output;
		} else if (servic_output instanceof PersonalStorage) {
			pst = (PersonalStorage) servic_output;
		}
		// A FolderInfo destination is taken only when the output is a PersonalStorage, and the
		// cast then requires dest_id to be a FolderInfo.
		if (dest_id instanceof FolderId) {
			destination_id = (FolderId) dest_id;
		} else if (servic_output instanceof PersonalStorage) {
			path = (FolderInfo) dest_id;
		}
		PropertySet propSet;
		propSet = new PropertySet(BasePropertySet.IdOnly);
		Contact contact = Contact.bind(service_input, item.getId(), propSet);

		String hashtext = null;

		String Company = "";
		String EmailAddresses = "";
		String DisplayName = "";

		if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected()) {
			if (NEW_MAINFRAME.chckbxContactCompany.isSelected() || NEW_MAINFRAME.chckbxContactEmail.isSelected()
					|| NEW_MAINFRAME.chckbxContactDisplayName.isSelected()) {

				try {
					// The full load fetches first-class properties before the single-property
					// loads below.
					contact.load();
					String text = "";

					try {
						contact.load(new PropertySet(ContactSchema.CompanyName));
						Company = contact.getCompanyName().trim();
					} catch (Exception ex) {
						Company = "null";
					}
					// The email part joins the three address slots with no separator, writing
					// "null" for each slot that is empty or fails. Only slot two set to X gives
					// "null" + X + "null"; no slot set gives "nullnullnull". A failure outside the
					// slot lookups sets the whole part to "null".
					try {
						contact.load(new PropertySet(ContactSchema.EmailAddress1));
						try {
							EmailAddress email = contact.getEmailAddresses()
									.getEmailAddress(EmailAddressKey.EmailAddress1);
							EmailAddresses += email.getAddress();
						} catch (Exception ex) {
							EmailAddresses += "null";
						}
						contact.load(new PropertySet(ContactSchema.EmailAddress2));
						try {
							EmailAddress email = contact.getEmailAddresses()
									.getEmailAddress(EmailAddressKey.EmailAddress2);
							EmailAddresses += email.getAddress();

						} catch (Exception ex) {
							EmailAddresses += "null";
						}
						contact.load(new PropertySet(ContactSchema.EmailAddress3));
						try {
							EmailAddress email = contact.getEmailAddresses()
									.getEmailAddress(EmailAddressKey.EmailAddress3);
							EmailAddresses += email.getAddress();

						} catch (Exception ex) {
							EmailAddresses += "null";
						}

					} catch (Exception ex) {
						ex.printStackTrace();
						EmailAddresses = "null";
					}
					try {
						contact.load(new PropertySet(ContactSchema.DisplayName));
						DisplayName = contact.getDisplayName().trim();
					} catch (Exception ex) {
						DisplayName = "null";
					}

					// Key parts are joined in the order company, email, display name.
					if (NEW_MAINFRAME.chckbxContactCompany.isSelected()) {
						text = text + Company;
					}
					if (NEW_MAINFRAME.chckbxContactEmail.isSelected()) {
						text = text + EmailAddresses;
					}
					if (NEW_MAINFRAME.chckbxContactDisplayName.isSelected()) {
						text = text + DisplayName;
					}

					MessageDigest md = MessageDigest.getInstance("MD5");
					byte[] messageDigest = md.digest(text.getBytes());

					hashtext = new String(messageDigest);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}
		}

		// Contacts whose key matches an earlier recorded contact are skipped entirely, with
		// nothing logged.
		if (!NEW_MAINFRAME.duplicateContact.contains(hashtext)) {

			if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected()) {
				if (NEW_MAINFRAME.chckbxContactCompany.isSelected() || NEW_MAINFRAME.chckbxContactEmail.isSelected()
						|| NEW_MAINFRAME.chckbxContactDisplayName.isSelected()) {
					boolean validation_remove_duplicacy = true;
					if (NEW_MAINFRAME.chckbxContactCompany.isSelected()) {
						if (Company.length() == 0 || Company.equals("null")) {
							validation_remove_duplicacy = false;
						}
					}
					if (NEW_MAINFRAME.chckbxContactEmail.isSelected()) {
						if (EmailAddresses.length() == 0 || EmailAddresses.equals("null")) {
							validation_remove_duplicacy = false;
						}
					}
					if (NEW_MAINFRAME.chckbxContactDisplayName.isSelected()) {
						if (DisplayName.length() == 0 || DisplayName.equals("null")) {
							validation_remove_duplicacy = false;
						}
					}
					// A second pass also rejects "nullnullnull", so a contact with no address in
					// any slot is never recorded as a duplicate key.
					if (validation_remove_duplicacy) {
						boolean temp_for_null = true;

						if (NEW_MAINFRAME.chckbxContactCompany.isSelected()) {
							if (Company.equals("null")) {
								temp_for_null = false;
							}
						}
						if (NEW_MAINFRAME.chckbxContactEmail.isSelected()) {
							if (EmailAddresses.equals("nullnullnull")) {
								temp_for_null = false;
							}
						}
						if (NEW_MAINFRAME.chckbxContactDisplayName.isSelected()) {
							if (DisplayName.equals("null")) {
								temp_for_null = false;
							}
						}
						if (temp_for_null) {
							NEW_MAINFRAME.duplicateContact.add(hashtext);
						}
					}
				}
			}
			// Any destination type other than "PST" takes the Exchange path.
			if (!NEW_MAINFRAME.comboBox_fileDestination_type.getSelectedItem().equals("PST")) {
				Contact destMessage = new Contact(service_output);

				// Each simple property is copied only when non-null; the surrounding try blocks
				// skip any property that was not loaded or cannot be set.
				contact.load();
				try {
					if (contact.getAssistantName() != null) {
						destMessage.setAssistantName(contact.getAssistantName());
					}
				} catch (Exception ex) {

				}
				try {
					if (contact.getBody() != null) {
						destMessage.setBody(contact.getBody());
					}
				} catch (Exception ex) {

				}
				try {
					if (contact.getBusinessHomePage() != null) {
						destMessage.setBusinessHomePage(contact.getBusinessHomePage());
					}
				} catch (Exception ex) {

				}
				try {
					if (contact.getCategories() != null) {
						destMessage.setCategories(contact.getCategories());
					}
				} catch (Exception ex) {

				}
				try {
					if (contact.getCompanies() != null) {
						destMessage.setCompanies(contact.getCompanies());
					}
				} catch (Exception ex) {

				}

				try {
					if (contact.getCompanyName() != null) {
						destMessage.setCompanyName(contact.getCompanyName());
					}
				} catch (Exception ex) {

				}
				contact.load(new PropertySet(ContactSchema.Attachments));
				// Attachments are staged in a new temp folder named "Attachment " plus the current
				// time to the second, passed through DateFormat.getRidOfIllegalFileNameCharacters.
				String tmpdir = System.getProperty("java.io.tmpdir");
				File file = new File(tmpdir + File.separator + "Attachment "
						+ DateFormat.getRidOfIllegalFileNameCharacters(Calendar.getInstance().getTime().toString()));
				file.mkdir();
				// Contact photos are left out here and copied separately as the contact picture.
				// File attachments are streamed to disk and item attachments written as their MIME
				// bytes. fileInFolder drops directory parts of the name, so "../x" lands inside
				// the staging folder; two attachments with the same name share one file, and the
				// later one wins.
				for (Attachment attachment : contact.getAttachments()) {
					if (attachment instanceof FileAttachment) {
						if (!((FileAttachment) attachment).isContactPhoto()) {
							System.out.println("attachmnet " + attachment.getName());
							FileAttachment attach = (FileAttachment) attachment;
							FileOutputStream fileStream = new FileOutputStream(
									fileInFolder(file, attach.getName()));
							attach.load(fileStream);
							fileStream.close();
						}
					} else {
						ItemAttachment itemAttachment = (ItemAttachment) attachment;
						itemAttachment.load(ItemSchema.MimeContent);
						String fileName = fileInFolder(file, itemAttachment.getName()).getAbsolutePath();
						itemAttachment.getItem().getMimeContent().getContent();
						FileOutputStream fs = new FileOutputStream(new File(fileName));
						fs.write(itemAttachment.getItem().getMimeContent().getContent(), 0,
								itemAttachment.getItem().getMimeContent().getContent().length);
						fs.close();
					}
				}
				// Every file found in the staging folder is attached, so the copy gets exactly
				// what the folder holds at this point.
				File[] list_of_Attachment = file.listFiles();
				if (list_of_Attachment != null) {
					for (int i = 0; i < list_of_Attachment.length; i++) {
						System.out.println("File attachmnent : " + list_of_Attachment[i].getAbsolutePath());
						destMessage.getAttachments().addFileAttachment(list_of_Attachment[i].getAbsolutePath());
					}
				}

				// The picture is read on its own and set as the contact picture, which is why the
				// loop above skips it.
				FileAttachment photo = contact.getContactPictureAttachment();
				if (photo != null) {
					photo.load();
					destMessage.setContactPicture(photo.getContent());
				}

				// Another full load runs before the next group of properties is read.
				contact.load();
				try {
					if (contact.getCulture() != null) {
						destMessage.setCulture(contact.getCulture());
					}
				} catch (Exception ex) {

				}
				try {
					if (contact.getDepartment() != null) {
						destMessage.setDepartment(contact.getDepartment());
					}
				} catch (Exception ex) {

				}

				try {
					if (contact.getDisplayName() != null) {
						destMessage.setDisplayName(contact.getDisplayName());
					}
				} catch (Exception ex) {

				}
				try {
					if (contact.getGeneration() != null) {
						destMessage.setGeneration(contact.getGeneration());
					}
				} catch (Exception ex) {

				}
				try {
					if (contact.getGivenName() != null) {
						destMessage.setGivenName(contact.getGivenName());
					}
				} catch (Exception ex) {

				}
				try {
					if (contact.getImportance() != null) {
						destMessage.setImportance(contact.getImportance());
					}
				} catch (Exception ex) {

				}
				try {
					if (contact.getInitials() != null) {
						destMessage.setInitials(contact.getInitials());
					}
				} catch (Exception ex) {

				}

				try {
					if (contact.getInReplyTo() != null) {
						destMessage.setInReplyTo(contact.getInReplyTo());
					}
				} catch (Exception ex) {

				}

				try {
					if (contact.getItemClass() != null) {
						destMessage.setItemClass(contact.getItemClass());
					}
				} catch (Exception ex) {

				}
				try {
					if (contact.getJobTitle() != null) {
						destMessage.setJobTitle(contact.getJobTitle());
					}
				} catch (Exception ex) {

				}
				try {
					if (contact.getManager() != null) {
						destMessage.setManager(contact.getManager());
					}
				} catch (Exception ex) {

				}
				try {
					if (contact.getMiddleName() != null) {
						destMessage.setMiddleName(contact.getMiddleName());
					}
				} catch (Exception ex) {

				}
				try {
					if (contact.getMileage() != null) {
						destMessage.setMileage(contact.getMileage());
					}
				} catch (Exception ex) {

				}

				contact.load();
				try {
					if (contact.getNickName() != null) {
						destMessage.setNickName(contact.getNickName());
					}
				} catch (Exception ex) {

				}
				try {
					if (contact.getOfficeLocation() != null) {
						destMessage.setOfficeLocation(contact.getOfficeLocation());
					}
				} catch (Exception ex) {

				}
				try {
					if (contact.getPostalAddressIndex() != null) {
						destMessage.setPostalAddressIndex(contact.getPostalAddressIndex());
					}
				} catch (Exception ex) {

				}
				try {
					if (contact.getProfession() != null) {
						destMessage.setProfession(contact.getProfession());
					}
				} catch (Exception ex) {

				}
				try {
					if (contact.getSensitivity() != null) {
						destMessage.setSensitivity(contact.getSensitivity());
					}
				} catch (Exception ex) {

				}
				try {
					if (contact.getSpouseName() != null) {
						destMessage.setSpouseName(contact.getSpouseName());
					}
				} catch (Exception ex) {

				}
				try {
					if (contact.getSubject() != null) {
						destMessage.setSubject(contact.getSubject());
					}
				} catch (Exception ex) {

				}
				try {
					if (contact.getSurname() != null) {
						destMessage.setSurname(contact.getSurname());
					}
				} catch (Exception ex) {

				}

				contact.load(new PropertySet(ContactSchema.WeddingAnniversary));
				try {
					if (contact.getWeddingAnniversary() != null) {
						destMessage.setWeddingAnniversary(contact.getWeddingAnniversary());
					}
				} catch (Exception ex) {

				}

				// Phone numbers are set for each listed key whether empty or not, without a guard,
				// so an exception here aborts the copy.
				contact.load();
				destMessage.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.BusinessPhone,
						contact.getPhoneNumbers().getPhoneNumber(PhoneNumberKey.BusinessPhone));
				destMessage.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.HomePhone,
						contact.getPhoneNumbers().getPhoneNumber(PhoneNumberKey.HomePhone));
				destMessage.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.CarPhone,
						contact.getPhoneNumbers().getPhoneNumber(PhoneNumberKey.CarPhone));
				destMessage.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.AssistantPhone,
						contact.getPhoneNumbers().getPhoneNumber(PhoneNumberKey.AssistantPhone));
				destMessage.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.BusinessFax,
						contact.getPhoneNumbers().getPhoneNumber(PhoneNumberKey.BusinessFax));
				destMessage.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.BusinessPhone,
						contact.getPhoneNumbers().getPhoneNumber(PhoneNumberKey.BusinessPhone));
				destMessage.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.BusinessPhone2,
						contact.getPhoneNumbers().getPhoneNumber(PhoneNumberKey.BusinessPhone2));
				destMessage.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.Callback,
						contact.getPhoneNumbers().getPhoneNumber(PhoneNumberKey.Callback));
				destMessage.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.CompanyMainPhone,
						contact.getPhoneNumbers().getPhoneNumber(PhoneNumberKey.CompanyMainPhone));
				destMessage.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.HomeFax,
						contact.getPhoneNumbers().getPhoneNumber(PhoneNumberKey.HomeFax));
				destMessage.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.HomePhone2,
						contact.getPhoneNumbers().getPhoneNumber(PhoneNumberKey.HomePhone2));
				destMessage.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.Isdn,
						contact.getPhoneNumbers().getPhoneNumber(PhoneNumberKey.Isdn));
				destMessage.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.MobilePhone,
						contact.getPhoneNumbers().getPhoneNumber(PhoneNumberKey.MobilePhone));
				destMessage.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.OtherFax,
						contact.getPhoneNumbers().getPhoneNumber(PhoneNumberKey.OtherFax));
				destMessage.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.OtherTelephone,
						contact.getPhoneNumbers().getPhoneNumber(PhoneNumberKey.OtherTelephone));
				destMessage.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.Pager,
						contact.getPhoneNumbers().getPhoneNumber(PhoneNumberKey.Pager));
				destMessage.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.PrimaryPhone,
						contact.getPhoneNumbers().getPhoneNumber(PhoneNumberKey.PrimaryPhone));
				destMessage.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.RadioPhone,
						contact.getPhoneNumbers().getPhoneNumber(PhoneNumberKey.RadioPhone));
				destMessage.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.Telex,
						contact.getPhoneNumbers().getPhoneNumber(PhoneNumberKey.Telex));
				destMessage.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.TtyTddPhone,
						contact.getPhoneNumbers().getPhoneNumber(PhoneNumberKey.TtyTddPhone));

				// An email slot is copied only when its source name is non-null, and the copy
				// carries the address alone. A missing slot throws inside the try and is skipped.
				try {
					if (contact.getEmailAddresses().getEmailAddress(EmailAddressKey.EmailAddress1).getName() != null) {
						EmailAddress emaladdress1 = new EmailAddress(contact.getEmailAddresses()
								.getEmailAddress(EmailAddressKey.EmailAddress1).getAddress());
						destMessage.getEmailAddresses().setEmailAddress(EmailAddressKey.EmailAddress1, emaladdress1);
					}
				} catch (Exception ex) {
				}

				try {
					if (contact.getEmailAddresses().getEmailAddress(EmailAddressKey.EmailAddress2).getName() != null) {
						EmailAddress emaladdress2 = new EmailAddress(contact.getEmailAddresses()
								.getEmailAddress(EmailAddressKey.EmailAddress2).getAddress());
						destMessage.getEmailAddresses().setEmailAddress(EmailAddressKey.EmailAddress2, emaladdress2);
					}
				} catch (Exception ex) {
				}

				try {
					if (contact.getEmailAddresses().getEmailAddress(EmailAddressKey.EmailAddress3).getName() != null) {
						EmailAddress emaladdress3 = new EmailAddress(contact.getEmailAddresses()
								.getEmailAddress(EmailAddressKey.EmailAddress3).getAddress());
						destMessage.getEmailAddresses().setEmailAddress(EmailAddressKey.EmailAddress3, emaladdress3);
					}
				} catch (Exception ex) {
				}

				try {
					destMessage.getImAddresses().setImAddressKey(ImAddressKey.ImAddress1,
							contact.getImAddresses().getImAddressKey(ImAddressKey.ImAddress1));
				} catch (Exception ex) {

				}
				try {
					destMessage.getImAddresses().setImAddressKey(ImAddressKey.ImAddress2,
							contact.getImAddresses().getImAddressKey(ImAddressKey.ImAddress2));
				} catch (Exception ex) {

				}
				try {
					destMessage.getImAddresses().setImAddressKey(ImAddressKey.ImAddress3,
							contact.getImAddresses().getImAddressKey(ImAddressKey.ImAddress3));
				} catch (Exception ex) {

				}

				// Each address kind is rebuilt field by field into a new PhysicalAddressEntry, and
				// fields that fail to read stay unset. Only the Home entry's final assignment is
				// guarded.
				PhysicalAddressEntry paEntry1 = new PhysicalAddressEntry();
				try {
					paEntry1.setCity(
							contact.getPhysicalAddresses().getPhysicalAddress(PhysicalAddressKey.Home).getCity());
				} catch (Exception ex) {

				}
				try {
					paEntry1.setCountryOrRegion(contact.getPhysicalAddresses()
							.getPhysicalAddress(PhysicalAddressKey.Home).getCountryOrRegion());
				} catch (Exception ex) {

				}
				try {
					paEntry1.setPostalCode(contact.getPhysicalAddresses()
							.getPhysicalAddress(PhysicalAddressKey.Home).getPostalCode());
				} catch (Exception ex) {

				}
				try {
					paEntry1.setStreet(
							contact.getPhysicalAddresses().getPhysicalAddress(PhysicalAddressKey.Home).getStreet());
				} catch (Exception ex) {

				}
				try {
					paEntry1.setState(
							contact.getPhysicalAddresses().getPhysicalAddress(PhysicalAddressKey.Home).getState());
				} catch (Exception ex) {

				}
				try {
					paEntry1.setNamespace(
							contact.getPhysicalAddresses().getPhysicalAddress(PhysicalAddressKey.Home).getNamespace());
				} catch (Exception ex) {

				}

				try {
					destMessage.getPhysicalAddresses().setPhysicalAddress(PhysicalAddressKey.Home, paEntry1);
				} catch (Exception ex) {

				}

				PhysicalAddressEntry paEntry2 = new PhysicalAddressEntry();
				try {
					paEntry2.setCity(
							contact.getPhysicalAddresses().getPhysicalAddress(PhysicalAddressKey.Business).getCity());
				} catch (Exception ex) {

				}
				try {
					paEntry2.setCountryOrRegion(contact.getPhysicalAddresses()
							.getPhysicalAddress(PhysicalAddressKey.Business).getCountryOrRegion());
				} catch (Exception ex) {

				}
				try {
					paEntry2.setPostalCode(contact.getPhysicalAddresses()
							.getPhysicalAddress(PhysicalAddressKey.Business).getPostalCode());
				} catch (Exception ex) {

				}
				try {
					paEntry2.setStreet(
							contact.getPhysicalAddresses().getPhysicalAddress(PhysicalAddressKey.Business).getStreet());
				} catch (Exception ex) {

				}
				try {
					paEntry2.setState(
							contact.getPhysicalAddresses().getPhysicalAddress(PhysicalAddressKey.Business).getState());
				} catch (Exception ex) {

				}
				try {
					paEntry2.setNamespace(
							contact.getPhysicalAddresses().getPhysicalAddress(PhysicalAddressKey.Business).getNamespace());
				} catch (Exception ex) {

				}
				destMessage.getPhysicalAddresses().setPhysicalAddress(PhysicalAddressKey.Business, paEntry2);

				PhysicalAddressEntry paEntry3 = new PhysicalAddressEntry();
				try {
					paEntry3.setCity(
							contact.getPhysicalAddresses().getPhysicalAddress(PhysicalAddressKey.Other).getCity());
				} catch (Exception ex) {

				}
				try {
					paEntry3.setCountryOrRegion(contact.getPhysicalAddresses()
							.getPhysicalAddress(PhysicalAddressKey.Other).getCountryOrRegion());
				} catch (Exception ex) {

				}
				try {
					paEntry3.setPostalCode(contact.getPhysicalAddresses()
							.getPhysicalAddress(PhysicalAddressKey.Other).getPostalCode());
				} catch (Exception ex) {

				}
				try {
					paEntry3.setStreet(
							contact.getPhysicalAddresses().getPhysicalAddress(PhysicalAddressKey.Other).getStreet());
				} catch (Exception ex) {

				}
				try {
					paEntry3.setState(
							contact.getPhysicalAddresses().getPhysicalAddress(PhysicalAddressKey.Other).getState());
				} catch (Exception ex) {

				}
				try {
					paEntry3.setNamespace(
							contact.getPhysicalAddresses().getPhysicalAddress(PhysicalAddressKey.Other).getNamespace());
				} catch (Exception ex) {

				}

				destMessage.getPhysicalAddresses().setPhysicalAddress(PhysicalAddressKey.Other, paEntry3);

				// Same folder routing as the calendar methods, but under the target's Contacts
				// folder with class IPF.Contact.
				if (list_of_created_user.containsKey(parentIdName)) {
					Object[] arrrrr = list_of_created_user.get(parentIdName);
					Object type = arrrrr[1];
					if (type.equals("Public folder") || type.equals("Online archive")) {
					} else {
						Folder folderForDest = new Folder(service_output);
						folderForDest.setDisplayName(NEW_MAINFRAME.parentFolderForTaskCalCon);
						folderForDest.setFolderClass("IPF.Contact");
						try {
							folderForDest.save(WellKnownFolderName.Contacts);
							destination_id = folderForDest.getId();
							Folder parentFolder = new Folder(service_output);
							parentFolder.setDisplayName(parentIdName);
							parentFolder.setFolderClass("IPF.Contact");
							parentFolder.save(destination_id);
							destination_id = parentFolder.getId();
						} catch (Exception ex) {
							if (ex.getMessage().contains("A folder with the specified name already exists.")) {
								SearchFilter filter = new SearchFilter.IsEqualTo(FolderSchema.DisplayName,
										NEW_MAINFRAME.parentFolderForTaskCalCon);
								FindFoldersResults foldersearch = service_output.findFolders(WellKnownFolderName.Contacts,
										filter, new FolderView(1));
								Folder fo = foldersearch.getFolders().get(0);
								destination_id = fo.getId();
								try {
									Folder parentFolder = new Folder(service_output);
									parentFolder.setDisplayName(parentIdName);
									parentFolder.setFolderClass("IPF.Contact");
									parentFolder.save(destination_id);
									destination_id = parentFolder.getId();
								} catch (Exception e) {
									if (e.getMessage().contains("A folder with the specified name already exists.")) {
										SearchFilter filter1 = new SearchFilter.IsEqualTo(FolderSchema.DisplayName,
												parentIdName);
										FindFoldersResults foldersearch1 = service_output.findFolders(destination_id,
												filter1, new FolderView(1));
										Folder fo1 = foldersearch1.getFolders().get(0);
										destination_id = fo1.getId();
									} else {
										throw e;
									}
								}
							} else {
								throw ex;
							}
						}

					}
				}

				destMessage.save(destination_id);
				logger.info("total message count : " + NEW_MAINFRAME.message_count++);
				// After the save, the staged files and then the folder are deleted; an exception
				// before this point leaves them in the temp directory.
				File[] list_of_Attachment1 = file.listFiles();
				for (int i = 0; i < list_of_Attachment1.length; i++) {
					list_of_Attachment1[i].delete();
				}
				file.delete();
			}

			else {
				// PST path: the MIME content is parsed as a vCard into a MapiContact, so the PST
				// copy holds only what that vCard carries.
				contact.load(new PropertySet(ContactSchema.MimeContent));
				MapiContact mapiContact = MapiContact
						.fromVCard(new ByteArrayInputStream(contact.getMimeContent().getContent()));
				try {
					EmailMessage emailMessage = (EmailMessage) item;
					emailMessage.load(new PropertySet(EmailMessageSchema.IsRead));
					if (!emailMessage.getIsRead()) {
						mapiContact.setMessageFlags(512L);
					}
				} catch (Exception ex) {

				}
				// The unread flag follows the same cast-or-skip rule as copy_Calender before the
				// contact goes to addItemsOfficeToPST.
				addItemsOfficeToPST(path, parentIdName, pst, null, mapiContact);
				logger.info("total message count : " + NEW_MAINFRAME.message_count++);
			}
			NEW_MAINFRAME.checkfreeupServer = true;
		}
	}

	/**
	 * Adds a MapiCalendar straight to the given PST folder, without the Deleted Items handling
	 * that addItemsOfficeToPST applies.
	 */
	public static synchronized void addContactOfficeToPST(FolderInfo folderInfo, MapiCalendar mapiCalendar) {
		folderInfo.addMapiMessageItem(mapiCalendar);
	}

	/**
	 * Copies one mail item to an Exchange folder (dest_id is a FolderId) or, when the destination
	 * type is "PST", into a folder of pst (dest_id is a FolderInfo). The source is bound once with
	 * a fixed property set that includes MIME content and attachments. Duplicates are keyed on
	 * subject, body, sender and To addresses and kept in duplicateMail. Unlike the other methods,
	 * the hash is recorded after the copy, in a second block.
	 */
	public static synchronized void copy_emailMessage(ExchangeService service_input, ExchangeService service_output,
			Item item, Object dest_id, String contactAndAttachment, Logger logger, PersonalStorage pst)
			throws Exception, Error {
		FolderId destination_id = null;
		FolderInfo path = null;
		if (dest_id instanceof FolderId) {
			destination_id = (FolderId) dest_id;
		} else if (dest_id instanceof FolderInfo) {
			path = (FolderInfo) dest_id;
		}
		PropertySet propSet = null;
		propSet = new PropertySet(BasePropertySet.IdOnly, EmailMessageSchema.Subject, EmailMessageSchema.Body,
				EmailMessageSchema.Sender, EmailMessageSchema.ToRecipients, EmailMessageSchema.CcRecipients,
				EmailMessageSchema.BccRecipients, EmailMessageSchema.MimeContent, EmailMessageSchema.IsRead,
				EmailMessageSchema.IsDraft, EmailMessageSchema.HasAttachments, EmailMessageSchema.Attachments);

		// propSet is kept and reused below to reload the same properties.
		EmailMessage originalMessage = EmailMessage.bind(service_input, item.getId(), propSet);

		String subject = "";
		String body = "";
		String from = "";
		String toRecipients = "";

		String hashtext = null;

		StringBuilder emailComponents = new StringBuilder();

		// Remove Duplication
		if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected()) {

			if ((NEW_MAINFRAME.chckbxSub.isSelected() || NEW_MAINFRAME.chckbTo.isSelected()
					|| NEW_MAINFRAME.chckbFrom.isSelected() || NEW_MAINFRAME.chckbBody.isSelected())) {
				// A missing subject, body or sender becomes the text "null", which later stops the
				// hash from being recorded.
				try {
					subject = originalMessage.getSubject() != null ? originalMessage.getSubject().trim() : "null";
					body = originalMessage.getBody() != null ? originalMessage.getBody().toString().trim() : "null";
					from = originalMessage.getSender() != null ? originalMessage.getSender().toString().trim() : "null";
					EmailAddressCollection collectionTo = null;

					try {
						originalMessage.load(new PropertySet(EmailMessageSchema.ToRecipients));
						collectionTo = originalMessage.getToRecipients();
						// To addresses are joined with no separator, so recipients "a" and "b"
						// give "ab"; any failure sets the whole part to "null".
						for (EmailAddress ss : collectionTo) {
							toRecipients += ss.getAddress().toString().trim();
						}
					} catch (Exception ex) {
						toRecipients = "null";
					}
					// Key parts go in the order subject, body, sender, To.
					if (NEW_MAINFRAME.chckbxSub.isSelected()) {
						emailComponents.append(subject);
					}
					if (NEW_MAINFRAME.chckbBody.isSelected()) {
						emailComponents.append(body);
					}
					if (NEW_MAINFRAME.chckbFrom.isSelected()) {
						emailComponents.append(from);
					}
					System.out.println(" 1993 From - " + from);
					if (NEW_MAINFRAME.chckbTo.isSelected()) {
						emailComponents.append(toRecipients);
					}
					MessageDigest md = MessageDigest.getInstance("MD5");
					hashtext = new String(md.digest(emailComponents.toString().getBytes()));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		// An item whose hash is already recorded is skipped with no log line; with duplicate
		// removal on, checkfreeupServer is then left unchanged.
		if (!NEW_MAINFRAME.duplicateMail.contains(hashtext)) {
			if ("PST".equals(NEW_MAINFRAME.comboBox_fileDestination_type.getSelectedItem())) {
				MailMessage msg = null;
				// The MIME content from the first bind is parsed first. If that fails, MIME is
				// reloaded through the passed item and parsed again, and a second failure
				// propagates.
				try {
					msg = MailMessage
							.load(new ByteArrayInputStream(originalMessage.getMimeContent().getContent()));
				} catch (Exception ex) {
					item.load(new PropertySet(ItemSchema.MimeContent));
					msg = MailMessage.load(new ByteArrayInputStream(item.getMimeContent().getContent()));

				}
				// With chckbSaveWAttach ticked, the PST copy drops all attachments before
				// conversion.
				if (NEW_MAINFRAME.chckbSaveWAttach.isSelected()) {
					msg.getAttachments().clear();
				}
				// Conversion to MAPI uses the ASCII format options.
				MapiMessage mp = MapiMessage.fromMailMessage(msg, MapiConversionOptions.getASCIIFormat());

				try {
					// Reloading the full bind property set refreshes IsRead. Only
					// ServiceLocalException is caught, and then the flag is left as converted.
					originalMessage.load(propSet);
					if (!originalMessage.getIsRead()) {
						mp.setMessageFlags(512L);
					}
				} catch (ServiceLocalException e) {
					e.printStackTrace();
				}

				// parentIdName is passed as null, which is allowed because addItemsOfficeToPST
				// never reads it for MapiMessage items.
				addItemsOfficeToPST(path, null, pst, null, mp);
				logger.info("total message count : " + NEW_MAINFRAME.message_count++);
			} else {
				originalMessage.load(propSet);
				EmailMessage destMessage = new EmailMessage(service_output);
				// The Exchange copy is driven by MIME content and read state. Non-draft items also
				// get extended property 0x0E07 set to 1 before the first save.
				destMessage.setMimeContent(originalMessage.getMimeContent());
				destMessage.setIsRead(originalMessage.getIsRead());
				if (!originalMessage.getIsDraft()) {
					ExtendedPropertyDefinition or = new ExtendedPropertyDefinition(0X0E07,
							MapiPropertyType.Integer);
					destMessage.setExtendedProperty(or, 1);
				}
				// The copy is saved before attachments are stripped, so it is first created on the
				// server with its attachments.
				destMessage.save(destination_id);
				logger.info("total message count : " + NEW_MAINFRAME.message_count++);

				// With chckbSaveWAttach ticked, attachments are stripped after the save by update
				// loops that repeat until HasAttachments is false. An error ends the loop and
				// leaves any remaining attachments in place.
				if (NEW_MAINFRAME.chckbSaveWAttach.isSelected()) {
					boolean isAttachment = true;
					while (isAttachment) {
						try {
							destMessage.load(new PropertySet(EmailMessageSchema.HasAttachments));
							if (destMessage.getHasAttachments()) {
								destMessage.load(new PropertySet(EmailMessageSchema.Attachments));
								destMessage.getAttachments().clear();
							} else {
								isAttachment = false;
							}
							// update also runs on the pass that finds no attachments, with
							// AlwaysOverwrite, so the client's version replaces any server change
							// made since the save.
							destMessage.update(ConflictResolutionMode.AlwaysOverwrite);
						} catch (Exception ex) {
							isAttachment = false;
						}
					}
				}
			}

			NEW_MAINFRAME.checkfreeupServer = true;
		}
		// Reached only after a copy completed, because a failing copy throws out of the method.
		// The hash is still absent and is recorded now if every ticked field had a value and
		// hashing succeeded.
		if (!NEW_MAINFRAME.duplicateMail.contains(hashtext)) {
			if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected()) {
				boolean validation_remove_duplicacy = true;
				if (NEW_MAINFRAME.chckbxSub.isSelected()) {
					if (subject.length() == 0 || subject.equals("null")) {
						validation_remove_duplicacy = false;
					}
				}
				if (NEW_MAINFRAME.chckbBody.isSelected()) {
					if (body.length() == 0 || body.equals("null")) {
						validation_remove_duplicacy = false;
					}
				}
				if (NEW_MAINFRAME.chckbFrom.isSelected()) {
					if (from.length() == 0 || from.equals("null")) {
						validation_remove_duplicacy = false;
					}
				}
				if (NEW_MAINFRAME.chckbTo.isSelected()) {
					if (toRecipients.length() == 0 || toRecipients.equals("null")) {
						validation_remove_duplicacy = false;
					}
				}
				if (validation_remove_duplicacy && hashtext != null) {
					System.out.println("2041 - " + hashtext);
					NEW_MAINFRAME.duplicateMail.add(hashtext);
				}
			}
		}

		// With duplicate removal off, checkfreeupServer is set here too; copied items already set
		// it in the block above.
		if (!NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected()) {
			NEW_MAINFRAME.checkfreeupServer = true;
		}
	}

	/**
	 * Copies any item into a PST by its MIME content, whatever its Exchange type. The last element
	 * of obj2 is the target folder's name, and foldertype passes through as the container class,
	 * sending the message down addItemsOfficeToPST's string fallback. No duplicate check is made.
	 */
	public static synchronized void copy_otherEmailMessage(Item item, Object[] obj2, PersonalStorage pstForUser,
			FolderInfo folder, String foldertype, Logger logger) throws Exception, Error {
		// MIME is loaded on the passed item itself rather than on a fresh bind.
		item.load(new PropertySet(ItemSchema.MimeContent));

		MailMessage mailMsg = MailMessage.load(new ByteArrayInputStream(item.getMimeContent().getContent()));

		if (NEW_MAINFRAME.chckbSaveWAttach.isSelected()) {
			mailMsg.getAttachments().clear();
		}

		MapiMessage mapiMsg = MapiMessage.fromMailMessage(mailMsg, MapiConversionOptions.getASCIIFormat());

		try {
			// Items that are not EmailMessage instances fail the cast silently and get no unread
			// flag.
			EmailMessage emailMessage = (EmailMessage) item;
			emailMessage.load(new PropertySet(EmailMessageSchema.IsRead));
			if (!emailMessage.getIsRead()) {
				mapiMsg.setMessageFlags(512L);
			}
		} catch (Exception | Error e) {

		}

		// obj2 must have at least one element; its last element is checked against Deleted Items
		// in addItemsOfficeToPST.
		addItemsOfficeToPST(folder, obj2[obj2.length - 1].toString(), pstForUser, mapiMsg, foldertype);
		logger.info("total message count : " + NEW_MAINFRAME.message_count++);

		NEW_MAINFRAME.checkfreeupServer = true;
	}

	/**
	 * Copies a sticky note to Exchange or PST. Duplicates are keyed only on the trimmed body when
	 * chckbxNoteBody is ticked, and tracked in duplicateNotes. The PST branch builds a MapiNote
	 * with subject, body and categories. The Exchange branch saves an EmailMessage with item class
	 * IPM.StickyNote carrying body and subject.
	 */
	public static synchronized void copy_Sticky(ExchangeService service_input, Object servic_output, Item item,
			Object dest_id, String parentFoldername, Logger logger) throws Exception, Error {
		System.out.println("IPM.StickyNote");
		ExchangeService service_output = null;
		PersonalStorage pst = null;
		FolderId destination_id = null;
		FolderInfo path = null;

		if (servic_output instanceof ExchangeService) {
			service_output = (ExchangeService) servic_output;
		} else if (servic_output instanceof PersonalStorage) {
			pst = (PersonalStorage) servic_output;
		}
		if (dest_id instanceof FolderId) {
			destination_id = (FolderId) dest_id;
		} else if (dest_id instanceof FolderInfo) {
			path = (FolderInfo) dest_id;
		}

		PropertySet propSet;
		propSet = new PropertySet(BasePropertySet.IdOnly);
		// Sticky notes are bound as EmailMessage objects.
		EmailMessage originalMessage = EmailMessage.bind(service_input, item.getId(), propSet);

		String hashtext = null;

		String Body = "";
		// The key is built only when chckbxNoteBody is ticked; a blank or missing body is never
		// recorded.
		if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected()) {
			if (NEW_MAINFRAME.chckbxNoteBody.isSelected()) {
				try {
					try {
						originalMessage.load(new PropertySet(EmailMessageSchema.Body));
						Body = originalMessage.getBody().toString().trim();
					} catch (Exception ex) {
						Body = "null";
					}
					String text = "";
					if (NEW_MAINFRAME.chckbxNoteBody.isSelected()) {
						text = text + Body;
					}

					MessageDigest md = MessageDigest.getInstance("MD5");
					byte[] messageDigest = md.digest(text.getBytes());

					hashtext = new String(messageDigest);

					System.out.println(
							"+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++" + hashtext);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		if (!NEW_MAINFRAME.duplicateNotes.contains(hashtext)) {
			if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected()) {
				boolean validation_remove_duplicacy = true;
				if (NEW_MAINFRAME.chckbxNoteBody.isSelected()) {
					if (Body.length() == 0 || Body.equals("null")) {
						validation_remove_duplicacy = false;
					}
				}

				// A body of "null" was already excluded above, so this second check adds only the
				// guard against a null hashtext.
				if (validation_remove_duplicacy) {
					boolean temp_for_null = true;
					if (NEW_MAINFRAME.chckbxNoteBody.isSelected()) {
						if (Body.equals("null")) {
							temp_for_null = false;
						}
					}

					if (temp_for_null && hashtext != null) {
						NEW_MAINFRAME.duplicateNotes.add(hashtext);
					}
				}
			}

			if (NEW_MAINFRAME.comboBox_fileDestination_type.getSelectedItem().equals("PST")) {
				MapiNote note = new MapiNote();
				// Subject, body and categories are read through the passed item, not through
				// originalMessage.
				item.load(new PropertySet(ItemSchema.Subject));
				note.setSubject(item.getSubject());

				item.load(new PropertySet(ItemSchema.Body));
				try {
					note.setBodyContent(MessageBody.getStringFromMessageBody(item.getBody()), 1);
				} catch (Exception ex) {
					note.setBodyContent("", 1);
				}
				item.load(new PropertySet(ItemSchema.Categories));
				StringList categoryList = item.getCategories();
				// Categories are copied in iteration order into an array sized from the list.
				String[] noteCategory = new String[categoryList.getSize()];
				int i = 0;
				for (String category : categoryList) {
					noteCategory[i] = category;
					i++;
				}

				note.setCategories(noteCategory);
				try {
					EmailMessage emailMessage = (EmailMessage) item;
					emailMessage.load(new PropertySet(EmailMessageSchema.IsRead));
					if (!emailMessage.getIsRead()) {
						note.setMessageFlags(512L);
					}
				} catch (Exception ex) {

				}
				addItemsOfficeToPST(path, parentFoldername, pst, null, note);
				logger.info("total message count : " + NEW_MAINFRAME.message_count++);
			} else {

				// On the Exchange branch, registration in duplicateNotes runs again under the same
				// body rule.
				if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected()) {
					if ((NEW_MAINFRAME.chckbxNoteBody.isSelected())) {
						boolean validation_remove_duplicacy = true;
						if (NEW_MAINFRAME.chckbxNoteBody.isSelected()) {
							if (Body.length() == 0 || Body.equals("null")) {
								validation_remove_duplicacy = false;
							}
						}
						if (validation_remove_duplicacy) {
							NEW_MAINFRAME.duplicateNotes.add(hashtext);
						}
					}
				}
				// originalMessage is fully loaded, and its body and subject are reused as they
				// are.
				EmailMessage destMessage = new EmailMessage(service_output);
				originalMessage.load();
				destMessage.setItemClass("IPM.StickyNote");
				destMessage.setBody(originalMessage.getBody());
				destMessage.setSubject(originalMessage.getSubject());
				destMessage.save(destination_id);
				logger.info("total message count : " + NEW_MAINFRAME.message_count++);
				destMessage = null;
				originalMessage = null;
				propSet = null;
			}
			NEW_MAINFRAME.checkfreeupServer = true;
		}
	}

	/**
	 * Copies a task to Exchange or PST. The duplicate key is built whenever duplicate removal is
	 * on, even if no task field is ticked. It is recorded only if at least one of start, due date
	 * or subject is ticked and each ticked field has a value. The Exchange path copies properties
	 * and stages attachments through a temp folder; the PST path builds an Aspose iCalendar task
	 * and converts it to a MapiTask.
	 */
	public static synchronized void copy_task(ExchangeService service_input, Object servic_output, Item item,
			Object dest_id, String parentIdName/* name of the folder */, Map<String, Object[]> list_of_created_user,
			Logger logger) throws Exception, Error {
		System.out.println("IPM.Task");

		ExchangeService service_output = null;
		PersonalStorage pst = null;
		FolderId destination_id = null;
		FolderInfo path = null;

		if (servic_output instanceof ExchangeService) {
			service_output = (ExchangeService) servic_output;
		} else if (servic_output instanceof PersonalStorage) {
			pst = (PersonalStorage) servic_output;
		}
		if (dest_id instanceof FolderId) {
			destination_id = (FolderId) dest_id;
		} else if (dest_id instanceof FolderInfo) {
			path = (FolderInfo) dest_id;
		}

		PropertySet propSet;
		propSet = new PropertySet(BasePropertySet.IdOnly);
		Task originalMessage = Task.bind(service_input, item.getId(), propSet);

		String hashtext = null;

		String StartDate = "";
		String DueDate = "";
		String Subject = "";

		if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected()) {
			try {
				try {
					originalMessage.load(new PropertySet(TaskSchema.StartDate));
					// Dates enter the key in Date.toString form, including time of day and zone,
					// unlike the day-only form used for calendar items. Key order is start, due,
					// subject.
					StartDate = originalMessage.getStartDate().toString().trim();
				} catch (Exception ex) {
					StartDate = "null";
				}
				try {
					originalMessage.load(new PropertySet(TaskSchema.DueDate));
					DueDate = originalMessage.getDueDate().toString().trim();
				} catch (Exception ex) {
					DueDate = "null";
				}
				try {
					originalMessage.load(new PropertySet(TaskSchema.Subject));
					Subject = originalMessage.getSubject().toString().trim();
				} catch (Exception ex) {
					Subject = "null";
				}

				String text = "";
				if (NEW_MAINFRAME.chckbxTaskStart.isSelected()) {
					text = text + StartDate;
				}
				if (NEW_MAINFRAME.chckbxTaskDue.isSelected()) {
					text = text + DueDate;
				}
				if (NEW_MAINFRAME.chckbxTaskSubject.isSelected()) {
					text = text + Subject;
				}

				MessageDigest md = MessageDigest.getInstance("MD5");
				byte[] messageDigest = md.digest(text.getBytes());

				hashtext = new String(messageDigest);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// Tasks already recorded in duplicateTask are skipped without logging.
		if (!NEW_MAINFRAME.duplicateTask.contains(hashtext)) {

			if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected()) {
				boolean validation_remove_duplicacy = true;
				if (NEW_MAINFRAME.chckbxTaskStart.isSelected()) {
					if (StartDate.length() == 0 || StartDate.equals("null")) {
						validation_remove_duplicacy = false;
					}
				}
				if (NEW_MAINFRAME.chckbxTaskDue.isSelected()) {
					if (DueDate.length() == 0 || DueDate.equals("null")) {
						validation_remove_duplicacy = false;
					}
				}
				if (NEW_MAINFRAME.chckbxTaskSubject.isSelected()) {
					if (Subject.length() == 0 || Subject.equals("null")) {
						validation_remove_duplicacy = false;
					}
				}
				if (validation_remove_duplicacy) {
					boolean temp_for_null = true;
					if (NEW_MAINFRAME.chckbxTaskSubject.isSelected()) {
						if (Subject.equals("null")) {
							temp_for_null = false;
						}
					}
					if (NEW_MAINFRAME.chckbxTaskDue.isSelected()) {
						if (DueDate.equals("null")) {
							temp_for_null = false;
						}
					}
					if (NEW_MAINFRAME.chckbxTaskStart.isSelected()) {
						if (StartDate.equals("null")) {
							temp_for_null = false;
						}
					}
					if (temp_for_null && (NEW_MAINFRAME.chckbxTaskStart.isSelected()
							|| NEW_MAINFRAME.chckbxTaskDue.isSelected()
							|| NEW_MAINFRAME.chckbxTaskSubject.isSelected())) {
						NEW_MAINFRAME.duplicateTask.add(hashtext);
					}
				}
			}
			if (!NEW_MAINFRAME.comboBox_fileDestination_type.getSelectedItem().equals("PST")) {
				// The full load comes first, because the getters below read first-class properties
				// without loading them one by one.
				originalMessage.load();
				Task destMessage = new Task(service_output);
				destMessage.setActualWork(originalMessage.getActualWork());
				destMessage.setSubject(originalMessage.getSubject());

				// The body's string form is copied and always marked HTML, whatever the source
				// body type was.
				MessageBody messageBody = new MessageBody();
				messageBody.setText(originalMessage.getBody().toString());
				messageBody.setBodyType(BodyType.HTML);
				destMessage.setBody(messageBody);

				destMessage.setCategories(originalMessage.getCategories());
				// Start and due dates pass through DateFormat.dateFormateForTask; any failure
				// leaves that date unset.
				try {
					Date startDate = DateFormat.dateFormateForTask(originalMessage.getStartDate());
					destMessage.setStartDate(startDate);
				} catch (Exception ex) {

				}
				try {
					Date dueDate = DateFormat.dateFormateForTask(originalMessage.getDueDate());
					destMessage.setDueDate(dueDate);
				} catch (Exception ex) {

				}

				// Reminder time may be absent, and failures to copy it are ignored. The status,
				// work and other setters below are not guarded, so their failures abort the copy.
				destMessage.setIsReminderSet(originalMessage.getIsReminderSet());
				try {
					destMessage.setReminderDueBy(originalMessage.getReminderDueBy());
				} catch (Exception ex) {

				}

				destMessage.setStatus(originalMessage.getStatus());
				destMessage.setTotalWork(originalMessage.getTotalWork());
				destMessage.setBillingInformation(originalMessage.getBillingInformation());
				destMessage.setMileage(originalMessage.getMileage());
				destMessage.setImportance(originalMessage.getImportance());
				destMessage.setCompanies(originalMessage.getCompanies());
				destMessage.setCompleteDate(originalMessage.getCompleteDate());
				destMessage.setContacts(originalMessage.getContacts());

				destMessage.setRecurrence(originalMessage.getRecurrence());
				destMessage.setPercentComplete(originalMessage.getPercentComplete());
				originalMessage.load(new PropertySet(ContactSchema.Attachments));
				String tmpdir = System.getProperty("java.io.tmpdir");
				File file = new File(tmpdir + File.separator + "Attachment "
						+ DateFormat.getRidOfIllegalFileNameCharacters(Calendar.getInstance().getTime().toString()));
				file.mkdir();
				// Same staging pattern as copy_contact, except no attachment is filtered out.
				for (Attachment attachment : originalMessage.getAttachments()) {
					if (attachment instanceof FileAttachment) {
						System.out.println("attachmnet " + attachment.getName());
						FileAttachment attach = (FileAttachment) attachment;
						FileOutputStream fileStream = new FileOutputStream(
								fileInFolder(file, attach.getName()));
						attach.load(fileStream);
						fileStream.close();
					} else {
						ItemAttachment itemAttachment = (ItemAttachment) attachment;
						itemAttachment.load(ItemSchema.MimeContent);
						String fileName = fileInFolder(file, itemAttachment.getName()).getAbsolutePath();
						itemAttachment.getItem().getMimeContent().getContent();
						FileOutputStream fs = new FileOutputStream(new File(fileName));
						fs.write(itemAttachment.getItem().getMimeContent().getContent(), 0,
								itemAttachment.getItem().getMimeContent().getContent().length);
						fs.close();
					}
				}
				File[] list_of_Attachment = file.listFiles();
				if (list_of_Attachment != null) {
					for (int i = 0; i < list_of_Attachment.length; i++) {
						System.out.println("File attachmnent : " + list_of_Attachment[i].getAbsolutePath());
						destMessage.getAttachments().addFileAttachment(list_of_Attachment[i].getAbsolutePath());
					}
				}
				// Same folder routing as the calendar methods, under the target's Tasks folder
				// with class IPF.Task.
				if (list_of_created_user.containsKey(parentIdName)) {
					Object[] arrrrr = list_of_created_user.get(parentIdName);
					Object type = arrrrr[1];
					if (type.equals("Public folder") || type.equals("Online archive")) {
					} else {
						Folder folderForDest = new Folder(service_output);
						folderForDest.setDisplayName(NEW_MAINFRAME.parentFolderForTaskCalCon);
						folderForDest.setFolderClass("IPF.Task");
						try {
							folderForDest.save(WellKnownFolderName.Tasks);
							destination_id = folderForDest.getId();
							Folder parentFolder = new Folder(service_output);
							parentFolder.setDisplayName(parentIdName);
							parentFolder.setFolderClass("IPF.Task");
							parentFolder.save(destination_id);
							destination_id = parentFolder.getId();
						} catch (Exception ex) {
							if (ex.getMessage().contains("A folder with the specified name already exists.")) {
								SearchFilter filter = new SearchFilter.IsEqualTo(FolderSchema.DisplayName,
										NEW_MAINFRAME.parentFolderForTaskCalCon);
								FindFoldersResults foldersearch = service_output.findFolders(WellKnownFolderName.Tasks,
										filter, new FolderView(1));
								Folder fo = foldersearch.getFolders().get(0);
								destination_id = fo.getId();
								try {
									Folder parentFolder = new Folder(service_output);
									parentFolder.setDisplayName(parentIdName);
									parentFolder.setFolderClass("IPF.Task");
									parentFolder.save(destination_id);
									destination_id = parentFolder.getId();
								} catch (Exception e) {
									if (e.getMessage().contains("A folder with the specified name already exists.")) {
										SearchFilter filter1 = new SearchFilter.IsEqualTo(FolderSchema.DisplayName,
												parentIdName);
										FindFoldersResults foldersearch1 = service_output.findFolders(destination_id,
												filter1, new FolderView(1));
										Folder fo1 = foldersearch1.getFolders().get(0);
										destination_id = fo1.getId();
									} else {
										throw e;
									}
								}

							} else {
								throw ex;
							}
						}
					}
				}

				destMessage.save(destination_id);
				logger.info("total message count : " + NEW_MAINFRAME.message_count++);
				// Staged files and their folder are removed only after a successful save.
				File[] list_of_Attachment1 = file.listFiles();
				for (int i = 0; i < list_of_Attachment1.length; i++) {
					list_of_Attachment1[i].delete();
				}
				file.delete();
			} else {
				// PST path: the source MIME is parsed into a MailMessage. A new Aspose Task with
				// subject, body, dates and percent complete is added to it as an alternate view,
				// and the whole message is converted to a MapiTask.
				originalMessage.load(new PropertySet(TaskSchema.MimeContent));
				MailMessage mailmessage = MailMessage
						.load(new ByteArrayInputStream(originalMessage.getMimeContent().getContent()));
				com.aspose.email.Task task = new com.aspose.email.Task();
				task.setMethod(2);
				originalMessage.load(new PropertySet(TaskSchema.Subject));
				task.setSubject(originalMessage.getSubject());
				originalMessage.load(new PropertySet(TaskSchema.Body));
				task.setBody(originalMessage.getBody().toString());
				originalMessage.load(new PropertySet(TaskSchema.StartDate));
				task.setStartDate(originalMessage.getStartDate());
				originalMessage.load(new PropertySet(TaskSchema.DueDate));
				task.setDueDate(originalMessage.getDueDate());
				originalMessage.load(new PropertySet(TaskSchema.PercentComplete));
				// A missing percent complete makes floatValue throw, and the task is not copied.
				task.setPercentComplete(originalMessage.getPercentComplete().floatValue());
				mailmessage.addAlternateView(task.request());
				MapiMessage mapimessage = MapiMessage.fromMailMessage(mailmessage);
				MapiTask mapitask = (MapiTask) mapimessage.toMapiMessageItem();
				originalMessage.load(new PropertySet(TaskSchema.Categories));
				StringList list = originalMessage.getCategories();
				// Only the first category is kept; an empty or missing list leaves the task with
				// none.
				try {
					mapitask.setCategories(new String[] { list.getString(0) });
				} catch (Exception ex) {

				}
				task.close();
				try {
					// For unread EmailMessage items the flags are set to 512, and then to 2 for
					// any EmailMessage; a failed cast skips both.
					EmailMessage emailMessage = (EmailMessage) item;
					emailMessage.load(new PropertySet(EmailMessageSchema.IsRead));
					if (!emailMessage.getIsRead()) {
						mapitask.setMessageFlags(512L);
					}
					mapitask.setMessageFlags(2L);
				} catch (Exception ex) {

				}
				originalMessage.load(new PropertySet(TaskSchema.Status));
				// Status is compared by enum name. Only "Completed" is mapped, to MAPI status 2,
				// and other states keep the value the converted MapiTask already had.
				if(originalMessage.getStatus().toString().equals("Completed")) {
					mapitask.setStatus(2);
				}
				addItemsOfficeToPST(path, parentIdName, pst, null, mapitask);
				logger.info("total message count : " + NEW_MAINFRAME.message_count++);
			}
			NEW_MAINFRAME.checkfreeupServer = true;
		}
	}

	/**
	 * Copies a contact group between Exchange mailboxes. Duplicates are keyed on the display name
	 * when chckbxContactGroupName is ticked, and tracked in duplicateContactGroup. Members are
	 * re-created from their addresses alone. Folder routing runs whenever the map has an entry for
	 * parentIdName, without checking the entry's type.
	 */
	public static synchronized void copy_contactGroup(ExchangeService service_input, ExchangeService service_output,
			Item item, FolderId destination_id, String parentIdName/* name of the folder */,
			Map<String, Object[]> list_of_created_user)
			throws Exception {

		System.out.println("IPM.DistList");

		PropertySet propSet;
		propSet = new PropertySet(BasePropertySet.IdOnly);
		ContactGroup srcContactGroup = ContactGroup.bind(service_input, item.getId(), propSet);

		String hashtext = null;
		String text = "";
		String DisplayName = "";
		if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected()) {
			try {
				try {
					srcContactGroup.load(new PropertySet(ContactGroupSchema.DisplayName));
					DisplayName = srcContactGroup.getDisplayName().trim();
				} catch (Exception ex) {
					DisplayName = "null";
				}
				if (NEW_MAINFRAME.chckbxContactGroupName.isSelected()) {
					text = text + DisplayName;
				}

				MessageDigest md = MessageDigest.getInstance("MD5");
				byte[] messageDigest = md.digest(text.getBytes());

				hashtext = new String(messageDigest);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		if (!NEW_MAINFRAME.duplicateContactGroup.contains(hashtext)) {
			if (NEW_MAINFRAME.chckbxRemoveDuplicacy.isSelected()) {
				boolean validation_remove_duplicacy = true;
				if (NEW_MAINFRAME.chckbxContactGroupName.isSelected()) {
					if (DisplayName.length() == 0 || DisplayName.equals("null")) {
						validation_remove_duplicacy = false;
					}
				}
				if (validation_remove_duplicacy && NEW_MAINFRAME.chckbxContactGroupName.isSelected()) {
					NEW_MAINFRAME.duplicateContactGroup.add(hashtext);
				}
			}

			// A full load provides the members, display name and categories copied below.
			srcContactGroup.load();
			GroupMemberCollection member = srcContactGroup.getMembers();
			Iterator<GroupMember> memberList = member.iterator();
			ArrayList<EmailAddress> addPerson = new ArrayList<EmailAddress>();
			while (memberList.hasNext()) {
				addPerson.add(memberList.next().getAddressInformation());
			}

			ContactGroup destContactGroup = new ContactGroup(service_output);
			destContactGroup.setDisplayName(srcContactGroup.getDisplayName());
			destContactGroup.setCategories(srcContactGroup.getCategories());

			for (EmailAddress addition : addPerson) {
				// Each member is added by address as MailboxType.OneOff; a group without members
				// is saved empty.
				destContactGroup.getMembers().add(new GroupMember(addition.getAddress(), MailboxType.OneOff));
			}
			if (list_of_created_user.containsKey(parentIdName)) {
				Folder folderForDest = new Folder(service_output);
				folderForDest.setDisplayName(NEW_MAINFRAME.parentFolderForTaskCalCon);
				folderForDest.setFolderClass("IPF.Contact");
				try {
					folderForDest.save(WellKnownFolderName.Contacts);
					destination_id = folderForDest.getId();
					Folder parentFolder = new Folder(service_output);
					parentFolder.setDisplayName(parentIdName);
					parentFolder.setFolderClass("IPF.Contact");
					parentFolder.save(destination_id);
					destination_id = parentFolder.getId();
				} catch (Exception ex) {
					if (ex.getMessage().contains("A folder with the specified name already exists.")) {
						SearchFilter filter = new SearchFilter.IsEqualTo(FolderSchema.DisplayName,
								NEW_MAINFRAME.parentFolderForTaskCalCon);
						FindFoldersResults foldersearch = service_output.findFolders(WellKnownFolderName.Contacts,
								filter, new FolderView(1));
						Folder fo = foldersearch.getFolders().get(0);
						destination_id = fo.getId();
						try {
							Folder parentFolder = new Folder(service_output);
							parentFolder.setDisplayName(parentIdName);
							parentFolder.setFolderClass("IPF.Contact");
							parentFolder.save(destination_id);
							destination_id = parentFolder.getId();
						} catch (Exception e) {
							if (e.getMessage().contains("A folder with the specified name already exists.")) {
								SearchFilter filter1 = new SearchFilter.IsEqualTo(FolderSchema.DisplayName,
										parentIdName);
								FindFoldersResults foldersearch1 = service_output.findFolders(destination_id, filter1,
										new FolderView(1));
								Folder fo1 = foldersearch1.getFolders().get(0);
								destination_id = fo1.getId();
							} else {
								throw e;
							}
						}
					} else {
						throw ex;
					}
				}
			}

			destContactGroup.save(destination_id);
			// The count is raised but not logged, unlike the contact and task copies.
			NEW_MAINFRAME.message_count++;
			addPerson.clear();
			memberList = null;
			NEW_MAINFRAME.checkfreeupServer = true;
		}

	}

	/**
	 * Builds a MapiJournal from a mail item's body and subject and adds it to a PST folder. Start
	 * time is set first from the received time and then from the created time, so the created time
	 * is what remains. No duplicate check is made and message_count is not raised.
	 */
	public static synchronized void copy_Journal(ExchangeService service_input, PersonalStorage pst, Item item,
			String parentFolderName, FolderInfo path) throws Exception, Error {
		EmailMessage emailMessage = (EmailMessage) item;
		emailMessage.load(new PropertySet(EmailMessageSchema.MimeContent));
		MapiJournal journal = new MapiJournal();
		emailMessage.load(new PropertySet(EmailMessageSchema.Body));
		journal.setBodyContent(MessageBody.getStringFromMessageBody(emailMessage.getBody()), 1);
		emailMessage.load(new PropertySet(EmailMessageSchema.Subject));
		journal.setSubject(emailMessage.getSubject());
		emailMessage.load(new PropertySet(EmailMessageSchema.DateTimeReceived));
		journal.setStartTime(emailMessage.getDateTimeReceived());
		emailMessage.load(new PropertySet(EmailMessageSchema.DateTimeCreated));
		journal.setStartTime(emailMessage.getDateTimeCreated());
		addItemsOfficeToPST(path, parentFolderName, pst, null, journal);
		NEW_MAINFRAME.checkfreeupServer = true;
	}

	/**
	 * Copies a post item between Exchange folders. The body is turned into an HTML MessageBody,
	 * written to demo.txt in the temp folder, read back into a String, and that text becomes the
	 * new body. MIME content, read state and item class IPM.Post are set as well.
	 */
	public static synchronized void copy_PostTeam(ExchangeService service_input, ExchangeService service_output,
			Item item, FolderId destination_id/* name of the id */) throws Exception, Error {
		PropertySet propSet;
		propSet = new PropertySet(BasePropertySet.IdOnly);
		PostItem originalMessage = PostItem.bind(service_input, item.getId(), propSet);

		PostItem destMessage = new PostItem(service_output);

		// MIME content is set first; body, read state and item class are set afterwards on the
		// same new item.
		originalMessage.load(new PropertySet(PostItemSchema.MimeContent));
		destMessage.setMimeContent(originalMessage.getMimeContent());
		originalMessage.load(new PropertySet(PostItemSchema.Body));

		MessageBody destmessagebody = new MessageBody(BodyType.HTML,
				MessageBody.getStringFromMessageBody(originalMessage.getBody()));
		destmessagebody.toString().getBytes();
		FileOutputStream fos = new FileOutputStream(
				new File(System.getProperty("java.io.tmpdir") + File.separator + "demo.txt"));
		fos.write(destmessagebody.toString().getBytes());
		fos.close();
		FileInputStream fis = new FileInputStream(
				new File(System.getProperty("java.io.tmpdir") + File.separator + "demo.txt"));
		// A single read fills a buffer sized by available(); the String is decoded with the
		// platform default charset, matching the getBytes used to write it.
		byte[] arr = new byte[fis.available()];
		fis.read(arr);// read the contents of file
		fis.close();
		String messbody = new String(arr);
		destMessage.setBody(new MessageBody(messbody));

		originalMessage.load();
		destMessage.setIsRead(originalMessage.getIsRead());

		destMessage.setItemClass("IPM.Post");

		destMessage.save(destination_id);
		NEW_MAINFRAME.message_count++;
		destMessage = null;
		originalMessage = null;
		propSet = null;
		NEW_MAINFRAME.checkfreeupServer = true;
	}

	// ------------------- Converting PST to Microsoft Office 365
	// start---------------///

	public static synchronized void copyMailPSTToOffice(MapiMessage mapiMessage, ExchangeService service_output,
			String subject, FolderId childFolderId, boolean isDraft, boolean isRead) throws Exception, Error {

		// Saves the PST message as an .eml file in a shared temp folder, reads the bytes back and
		// uploads them as the MIME content of a new Exchange message saved to childFolderId.
		File file = new File(System.getProperty("java.io.tmpdir") + File.separator
				+ "Tenate_to_tenate_office_temp_Files");
		file.mkdir();
		// The file name comes from the subject via fileInFolder, so directory parts are dropped
		// and an empty subject gives ".eml". Messages with the same subject reuse one file,
		// rewritten before each read.
		String iCalFileName = fileInFolder(file, subject + ".eml").getAbsolutePath();
		mapiMessage.save(iCalFileName, SaveOptions.getDefaultEml());
		mapiMessage.close();

		EmailMessage emailMessage = new EmailMessage(service_output);
		FileInputStream fs = new FileInputStream(iCalFileName);
		// The buffer is sized from available(), and the loop reads until that many bytes have
		// arrived or a read returns 0.
		byte[] bytes = new byte[fs.available()];
		int numBytesToRead = fs.available();
		int numBytesRead = 0;
		int n;
		for (; numBytesToRead > 0; numBytesToRead -= n) {
			n = fs.read(bytes, numBytesRead, numBytesToRead);
			if (n == 0)
				break;
			numBytesRead += n;
		}
		fs.close();

		emailMessage.setMimeContent(new MimeContent("UTF-8", bytes));

		// Non-drafts get extended property 0x0E07 set to 1, as in copy_emailMessage.
		if (!isDraft) {
			ExtendedPropertyDefinition PR_MESSAGE_FLAGS_msgflag_read = new ExtendedPropertyDefinition(0X0E07,
					MapiPropertyType.Integer);
			emailMessage.setExtendedProperty(PR_MESSAGE_FLAGS_msgflag_read, 1);
		}
		emailMessage.setIsRead(isRead);
		// Blocks until checkInternet succeeds, rewriting the status label on every pass with no
		// pause between attempts.
		while (!checkInternet()) {
			NEW_MAINFRAME.lblStatus
					.setText("<html><span style='color: red;'>Check your internet...</span></html>");
		}

		emailMessage.save(childFolderId);
		try {
			// Only the files inside the shared temp folder are deleted, and the folder stays for
			// the next call. Cleanup errors are printed, not thrown.
			deleteTempFiles(file);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns true when a connection to one fixed external URL can be opened, and false on any
	 * Exception or Error. It only tests reachability and reads no response.
	 */
	public static synchronized boolean checkInternet() {
		Boolean status = false;
		try {
			URL url = new URL("http://www.google.com");
			URLConnection connection = url.openConnection();

			connection.connect();
			status = true;
		} catch (Exception | Error e) {
			status = false;
		}
		return status;
	}

	/**
	 * Builds an Exchange contact from a PST contact and saves it to childFolderId. mapiMessage
	 * supplies most fields; mapiMessageWithoutAnyConversion supplies birthday, wedding
	 * anniversary, display name, nickname and office location. Text fields pass through sanitize.
	 * Attachments are staged in the shared temp folder, added as file attachments, and the staged
	 * files are deleted after the save.
	 */
	public static synchronized void copyContactPSTToOffice(MapiMessage mapiMessage, ExchangeService service_output,
			FolderId childFolderId, MapiMessage mapiMessageWithoutAnyConversion) throws Exception, Error {
		// Both casts require the items to be contacts; anything else throws ClassCastException.
		MapiContact mapiContact = (MapiContact) mapiMessage.toMapiMessageItem();

		MapiContact mapiContactWithoutAnyConversion = (MapiContact) mapiMessageWithoutAnyConversion
				.toMapiMessageItem();

		Contact contact = new Contact(service_output);

		if (mapiContact.getProfessionalInfo().getAssistant() != null) {
			contact.setAssistantName(sanitize(mapiContact.getProfessionalInfo().getAssistant()));
		}

		// Dates in year one are treated as unset and skipped.
		if (!isYearOne(mapiContactWithoutAnyConversion.getEvents().getBirthday())) {
			Date birthDate = mapiContactWithoutAnyConversion.getEvents().getBirthday();
			contact.setBirthday(birthDate);
		}

		// The body is always set; a null body becomes empty through sanitize.
		contact.setBody(new MessageBody(sanitize(mapiContact.getBody())));

		if (mapiContact.getPersonalInfo().getBusinessHomePage() != null) {
			contact.setBusinessHomePage(sanitize(mapiContact.getPersonalInfo().getBusinessHomePage()));
		}

		if (mapiContact.getProfessionalInfo().getCompanyName() != null) {
			contact.setCompanyName(sanitize(mapiContact.getProfessionalInfo().getCompanyName()));
		}

		// Any failure reading the photo, including a missing photo object, leaves the contact
		// without a picture.
		try {
			byte[] contactPicture = mapiContact.getPhoto().getData();
			if (contactPicture != null) {
				contact.setContactPicture(contactPicture);
			}
		} catch (Exception | Error e) {

		}

		if (mapiContact.getProfessionalInfo().getDepartmentName() != null) {
			contact.setDepartment(sanitize(mapiContact.getProfessionalInfo().getDepartmentName()));
		}

		// Display name, nickname and office location come from the unconverted view.
		if (mapiContactWithoutAnyConversion.getNameInfo().getDisplayName() != null) {
			contact.setDisplayName(sanitize(mapiContactWithoutAnyConversion.getNameInfo().getDisplayName()));
		}

		if (mapiContact.getNameInfo().getGivenName() != null) {
			contact.setGivenName(sanitize(mapiContact.getNameInfo().getGivenName()));
		}

		if (mapiContact.getNameInfo().getInitials() != null) {
			contact.setInitials(sanitize(mapiContact.getNameInfo().getInitials()));
		}

		contact.setItemClass("IPM.Contact");

		if (mapiContact.getProfessionalInfo().getTitle() != null) {
			contact.setJobTitle(sanitize(mapiContact.getProfessionalInfo().getTitle()));
		}

		if (mapiContact.getProfessionalInfo().getManagerName() != null) {
			contact.setManager(sanitize(mapiContact.getProfessionalInfo().getManagerName()));
		}

		if (mapiContact.getNameInfo().getMiddleName() != null) {
			contact.setMiddleName(sanitize(mapiContact.getNameInfo().getMiddleName()));
		}

		if (mapiContact.getMileage() != null) {
			contact.setMileage(sanitize(mapiContact.getMileage()));
		}

		if (mapiContactWithoutAnyConversion.getNameInfo().getNickname() != null) {
			contact.setNickName(sanitize(mapiContactWithoutAnyConversion.getNameInfo().getNickname()));
		}

		if (mapiContactWithoutAnyConversion.getProfessionalInfo().getOfficeLocation() != null) {
			contact.setOfficeLocation(sanitize(mapiContactWithoutAnyConversion.getProfessionalInfo().getOfficeLocation()));
		}

		if (mapiContact.getProfessionalInfo().getProfession() != null) {
			contact.setProfession(sanitize(mapiContact.getProfessionalInfo().getProfession()));
		}

		// Sensitivity is always set to Normal rather than copied.
		contact.setSensitivity(Sensitivity.Normal);
		if (mapiContact.getPersonalInfo().getSpouseName() != null) {
			contact.setSpouseName(sanitize(mapiContact.getPersonalInfo().getSpouseName()));
		}

		if (mapiContact.getSubject() != null) {
			// A subject whose first character has code 1 is not copied. An empty subject is not
			// copied either.
			if (!mapiContact.getSubject().isEmpty() && mapiContact.getSubject().charAt(0) != 1) {
				contact.setSubject(sanitize(mapiContact.getSubject()));
			}
		}

		if (mapiContact.getNameInfo().getSurname() != null) {
			contact.setSurname(sanitize(mapiContact.getNameInfo().getSurname()));
		}

		// The anniversary is stored one day later than read: a value at the start of the 4th of a
		// month is saved as the 5th. The birthday above is not shifted.
		if (!isYearOne(mapiContactWithoutAnyConversion.getEvents().getWeddingAnniversary())) {
			Date birthDate = mapiContactWithoutAnyConversion.getEvents().getWeddingAnniversary();
			DateTime dtOrg = new DateTime(birthDate);
			DateTime dtPlusOne = dtOrg.plusDays(1);
			contact.setWeddingAnniversary(dtPlusOne.toDate());
		}

		// Each email slot is copied only when its address is non-null, and the address alone is
		// kept.
		if (mapiContact.getElectronicAddresses().getEmail1().getEmailAddress() != null) {
			contact.getEmailAddresses().setEmailAddress(EmailAddressKey.EmailAddress1,
					new EmailAddress(mapiContact.getElectronicAddresses().getEmail1().getEmailAddress()));
		}

		if (mapiContact.getElectronicAddresses().getEmail2().getEmailAddress() != null) {
			contact.getEmailAddresses().setEmailAddress(EmailAddressKey.EmailAddress2,
					new EmailAddress(mapiContact.getElectronicAddresses().getEmail2().getEmailAddress()));
		}

		if (mapiContact.getElectronicAddresses().getEmail3().getEmailAddress() != null) {
			contact.getEmailAddresses().setEmailAddress(EmailAddressKey.EmailAddress3,
					new EmailAddress(mapiContact.getElectronicAddresses().getEmail3().getEmailAddress()));
		}

		// All three addresses are written even when empty, because sanitize turns each null part
		// into an empty string.
		PhysicalAddressEntry physicaladdress = new PhysicalAddressEntry();
		physicaladdress.setCity(sanitize(mapiContact.getPhysicalAddresses().getHomeAddress().getCity()));
		physicaladdress.setCountryOrRegion(sanitize(mapiContact.getPhysicalAddresses().getHomeAddress().getCountry()));
		physicaladdress.setPostalCode(sanitize(mapiContact.getPhysicalAddresses().getHomeAddress().getPostalCode()));
		physicaladdress.setState(sanitize(mapiContact.getPhysicalAddresses().getHomeAddress().getStateOrProvince()));
		physicaladdress.setStreet(sanitize(mapiContact.getPhysicalAddresses().getHomeAddress().getStreet()));
		contact.getPhysicalAddresses().setPhysicalAddress(PhysicalAddressKey.Home, physicaladdress);

		physicaladdress = new PhysicalAddressEntry();
		physicaladdress.setCity(sanitize(mapiContact.getPhysicalAddresses().getWorkAddress().getCity()));
		physicaladdress.setCountryOrRegion(sanitize(mapiContact.getPhysicalAddresses().getWorkAddress().getCountry()));
		physicaladdress.setPostalCode(sanitize(mapiContact.getPhysicalAddresses().getWorkAddress().getPostalCode()));
		physicaladdress
				.setState(sanitize(mapiContact.getPhysicalAddresses().getWorkAddress().getStateOrProvince()));
		physicaladdress.setStreet(sanitize(mapiContact.getPhysicalAddresses().getWorkAddress().getStreet()));
		contact.getPhysicalAddresses().setPhysicalAddress(PhysicalAddressKey.Business, physicaladdress);

		physicaladdress = new PhysicalAddressEntry();
		physicaladdress.setCity(sanitize(mapiContact.getPhysicalAddresses().getOtherAddress().getCity()));
		physicaladdress.setCountryOrRegion(sanitize(mapiContact.getPhysicalAddresses().getOtherAddress().getCountry()));
		physicaladdress.setPostalCode(sanitize(mapiContact.getPhysicalAddresses().getOtherAddress().getPostalCode()));
		physicaladdress
				.setState(sanitize(mapiContact.getPhysicalAddresses().getOtherAddress().getStateOrProvince()));
		physicaladdress.setStreet(sanitize(mapiContact.getPhysicalAddresses().getOtherAddress().getStreet()));
		contact.getPhysicalAddresses().setPhysicalAddress(PhysicalAddressKey.Other, physicaladdress);

		// Every phone key is set, with empty strings for missing numbers. Fax numbers come from
		// the electronic addresses, and the primary fax fills OtherFax.
		contact.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.AssistantPhone,
				sanitize(mapiContact.getTelephones().getAssistantTelephoneNumber()));
		contact.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.BusinessFax,
				sanitize(mapiContact.getElectronicAddresses().getBusinessFax().getFaxNumber()));
		contact.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.BusinessPhone,
				sanitize(mapiContact.getTelephones().getBusinessTelephoneNumber()));
		contact.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.BusinessPhone2,
				sanitize(mapiContact.getTelephones().getBusiness2TelephoneNumber()));
		contact.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.Callback,
				sanitize(mapiContact.getTelephones().getCallbackTelephoneNumber()));
		contact.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.CarPhone,
				sanitize(mapiContact.getTelephones().getCarTelephoneNumber()));
		contact.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.CompanyMainPhone,
				sanitize(mapiContact.getTelephones().getCompanyMainTelephoneNumber()));
		contact.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.HomeFax,
				sanitize(mapiContact.getElectronicAddresses().getHomeFax().getFaxNumber()));
		contact.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.HomePhone,
				sanitize(mapiContact.getTelephones().getHomeTelephoneNumber()));
		contact.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.HomePhone2,
				sanitize(mapiContact.getTelephones().getHome2TelephoneNumber()));
		contact.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.Isdn,
				sanitize(mapiContact.getTelephones().getIsdnNumber()));
		contact.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.MobilePhone,
				sanitize(mapiContact.getTelephones().getMobileTelephoneNumber()));
		contact.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.OtherFax,
				sanitize(mapiContact.getElectronicAddresses().getPrimaryFax().getFaxNumber()));
		contact.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.OtherTelephone,
				sanitize(mapiContact.getTelephones().getOtherTelephoneNumber()));
		contact.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.Pager,
				sanitize(mapiContact.getTelephones().getPagerTelephoneNumber()));
		contact.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.PrimaryPhone,
				sanitize(mapiContact.getTelephones().getPrimaryTelephoneNumber()));
		contact.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.RadioPhone,
				sanitize(mapiContact.getTelephones().getRadioTelephoneNumber()));
		contact.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.Telex,
				sanitize(mapiContact.getTelephones().getTelexNumber()));
		contact.getPhoneNumbers().setPhoneNumber(PhoneNumberKey.TtyTddPhone,
				sanitize(sanitize(sanitize(mapiContact.getTelephones().getTtyTddPhoneNumber()))));
		// Only the first instant-messaging slot is filled.
		contact.getImAddresses().setImAddressKey(ImAddressKey.ImAddress1,
				sanitize(mapiContact.getPersonalInfo().getInstantMessagingAddress()));

		MapiAttachmentCollection mapiAttachment = mapiContact.getAttachments();
		File file = new File(System.getProperty("java.io.tmpdir") + File.separator
				+ "Tenate_to_tenate_office_temp_Files");
		file.mkdir();
		// Names go through fileInFolder, so each attachment lands directly in the temp folder;
		// same-named attachments overwrite one file.
		for (MapiAttachment pstAttachment : mapiAttachment) {
			String attachmentPath = fileInFolder(file, pstAttachment.getFileName()).getAbsolutePath();
			pstAttachment.save(attachmentPath);
			contact.getAttachments()
					.addFileAttachment(attachmentPath);
		}
		contact.save(childFolderId);
		try {
			deleteTempFiles(file);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}

	}

	/**
	 * Keeps only printable ASCII characters, code points 0x20 to 0x7E, and maps null to an empty
	 * string. For example, "Café\tLtd" becomes "CafLtd": line breaks, tabs and accented letters
	 * are dropped, not replaced.
	 */
	private static synchronized String sanitize(String input) {
		if (input != null) {
			input = input.replaceAll("[^\\x20-\\x7E]", "");
		} else {
			input = "";
		}
		return input;
	}

	/**
	 * Reports whether the date falls in year 1 of a Gregorian calendar in the default time zone;
	 * the PST contact copy treats that as an unset date. A null date makes setTime throw
	 * NullPointerException.
	 */
	private static boolean isYearOne(Date date) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		return calendar.get(Calendar.YEAR) == 1;
	}

	/**
	 * Resolves name to a file directly inside folder. getName drops any directory part, so
	 * "../../x.txt" becomes x.txt in folder, and a null name becomes a file called "null". A name
	 * of ".." still resolves to the parent, fails the canonical-path prefix check and raises
	 * IOException.
	 */
	private static File fileInFolder(File folder, String name) throws IOException {
		File target = new File(folder, new File(String.valueOf(name)).getName());
		String base = folder.getCanonicalPath() + File.separator;
		if (!target.getCanonicalPath().startsWith(base)) {
			throw new IOException("Invalid file name: " + name);
		}
		return target;
	}

	/**
	 * Creates an Exchange appointment from a PST calendar item and saves it to childFolderId
	 * without sending invitations. The converted view supplies subject, body, time zones, dates,
	 * location, attendees and attachments; the unconverted view supplies recurrence details and
	 * the organizer name. If the server rejects the folder as not a calendar, the item is saved to
	 * a "_Calendar" child folder under the Calendar folder, both created on demand.
	 */
	public synchronized static void copyAppointmentPSTToOffice(MapiMessage mapiMessage,
			MapiMessage mapiMessageWithoutAnyConversion, ExchangeService service_output,
			String subject, FolderId childFolderId, HashMap<String, TimeZoneDefinition> timeZoneStore) throws Exception, Error {
		MapiCalendar mapiCalendar = null;
		MapiCalendar mapiCalendarWithoutAnyConversion = null;

		// If either conversion fails, the catch leaves that variable null, and the first use below
		// throws.
		try {
			mapiCalendar = (MapiCalendar) mapiMessage.toMapiMessageItem();
			mapiCalendarWithoutAnyConversion = (MapiCalendar) mapiMessageWithoutAnyConversion.toMapiMessageItem();
		} catch (Exception ex) {

		}
		// Attendee recipients come from the converted view, while the organizer name compared
		// below comes from the unconverted view.
		MapiCalendarAttendees attendee = mapiCalendar.getAttendees();
		MapiRecipientCollection attendeeRecipent = attendee.getAppointmentRecipients();
		Appointment appoinment = new Appointment(service_output);
		appoinment.setSubject(mapiCalendar.getSubject());
		appoinment.setBody(new MessageBody(BodyType.HTML, mapiCalendar.getBodyHtml()));
		
		// A key name missing from timeZoneStore yields null, which is then set as the start or end
		// zone.
		TimeZoneDefinition timezonedefination = timeZone(timeZoneStore, mapiCalendar.getStartDateTimeZone().getKeyName());
		appoinment.setStartTimeZone(timezonedefination);
		timezonedefination = timeZone(timeZoneStore, mapiCalendar.getEndDateTimeZone().getKeyName());
		appoinment.setEndTimeZone(timezonedefination);
		appoinment.setStart(mapiCalendar.getStartDate());
		appoinment.setEnd(mapiCalendar.getEndDate());
		appoinment.setLocation(mapiCalendar.getLocation());
		MapiCalendarEventRecurrence mapiCalendarEventRecurrence = mapiCalendar.getRecurrence();

		try {
			// Only items with a recurrence pattern get one. The pattern type is read from the
			// converted view, but period, dates and counts come from the unconverted one.
			if (mapiCalendarEventRecurrence.getRecurrencePattern() != null) {
				MapiCalendarEventRecurrence recurWithout = mapiCalendarWithoutAnyConversion.getRecurrence();
				// Pattern type 1 maps to weekly, 2 to monthly and 3 to yearly (both on the start
				// date's day), and any other value to daily.
				if (mapiCalendarEventRecurrence.getRecurrencePattern().getPatternType() == 1) {
					Recurrence.WeeklyPattern weeklyPattern = null;

					// weekday is taken from the start date's text form
					if (recurWithout.getRecurrencePattern().getStartDate().toString().contains("Mon")) {
						// The weekly interval is the pattern period cast to int, and the pattern
						// starts on the recurrence start date.
						weeklyPattern = new Recurrence.WeeklyPattern(recurWithout.getRecurrencePattern().getStartDate(),
								(int) recurWithout.getRecurrencePattern().getPeriod(), DayOfTheWeek.Monday);
					} else if (recurWithout.getRecurrencePattern().getStartDate().toString().contains("Tue")) {
						weeklyPattern = new Recurrence.WeeklyPattern(recurWithout.getRecurrencePattern().getStartDate(),
								(int) recurWithout.getRecurrencePattern().getPeriod(), DayOfTheWeek.Tuesday);
					} else if (recurWithout.getRecurrencePattern().getStartDate().toString().contains("Wed")) {
						weeklyPattern = new Recurrence.WeeklyPattern(recurWithout.getRecurrencePattern().getStartDate(),
								(int) recurWithout.getRecurrencePattern().getPeriod(), DayOfTheWeek.Wednesday);
					} else if (recurWithout.getRecurrencePattern().getStartDate().toString().contains("Thu")) {
						weeklyPattern = new Recurrence.WeeklyPattern(recurWithout.getRecurrencePattern().getStartDate(),
								(int) recurWithout.getRecurrencePattern().getPeriod(), DayOfTheWeek.Thursday);
					} else if (recurWithout.getRecurrencePattern().getStartDate().toString().contains("Fri")) {
						weeklyPattern = new Recurrence.WeeklyPattern(recurWithout.getRecurrencePattern().getStartDate(),
								(int) recurWithout.getRecurrencePattern().getPeriod(), DayOfTheWeek.Friday);
					} else if (recurWithout.getRecurrencePattern().getStartDate().toString().contains("Sat")) {
						weeklyPattern = new Recurrence.WeeklyPattern(recurWithout.getRecurrencePattern().getStartDate(),
								(int) recurWithout.getRecurrencePattern().getPeriod(), DayOfTheWeek.Saturday);
					} else if (recurWithout.getRecurrencePattern().getStartDate().toString().contains("Sun")) {
						weeklyPattern = new Recurrence.WeeklyPattern(recurWithout.getRecurrencePattern().getStartDate(),
								(int) recurWithout.getRecurrencePattern().getPeriod(), DayOfTheWeek.Sunday);
					} else {
						// If no day name matches, Monday is used.
						weeklyPattern = new Recurrence.WeeklyPattern(recurWithout.getRecurrencePattern().getStartDate(),
								(int) recurWithout.getRecurrencePattern().getPeriod(), DayOfTheWeek.Monday);
					}

					// An occurrence count of 0 leaves the pattern without an end. Otherwise weekly
					// and daily patterns get both end date and count, and monthly and yearly only
					// the count.
					if ((int) recurWithout.getRecurrencePattern().getOccurrenceCount() != 0) {
						weeklyPattern.setEndDate(recurWithout.getRecurrencePattern().getEndDate());
						weeklyPattern.setNumberOfOccurrences(
								(int) recurWithout.getRecurrencePattern().getOccurrenceCount());
					}
					appoinment.setRecurrence(weeklyPattern);
				} else if (mapiCalendarEventRecurrence
						.getRecurrencePattern().getPatternType() == 2) {
					// The monthly day is the start date's day of month in the default time zone; a
					// start on the 31st recurs on day 31.
					Calendar monthlyStart = new GregorianCalendar();
					monthlyStart.setTime(recurWithout.getRecurrencePattern().getStartDate());
					Recurrence.MonthlyPattern monthalyPattern = new Recurrence.MonthlyPattern(
							recurWithout.getRecurrencePattern().getStartDate(),
							(int) recurWithout.getRecurrencePattern().getPeriod(),
							monthlyStart.get(Calendar.DAY_OF_MONTH));
					if ((int) recurWithout.getRecurrencePattern().getOccurrenceCount() != 0) {
						monthalyPattern.setNumberOfOccurrences(
								(int) recurWithout.getRecurrencePattern().getOccurrenceCount());
					}
					appoinment.setRecurrence(monthalyPattern);
				} else if (mapiCalendarEventRecurrence.getRecurrencePattern().getPatternType() == 3) {
					Calendar yearlyStart = new GregorianCalendar();
					yearlyStart.setTime(recurWithout.getRecurrencePattern().getStartDate());
					// Calendar.MONTH is zero-based and indexes Month.values() directly, so the
					// start date's month and day define the yearly date.
					Recurrence.YearlyPattern yearlyPattern = new Recurrence.YearlyPattern(
							recurWithout.getRecurrencePattern().getStartDate(),
							Month.values()[yearlyStart.get(Calendar.MONTH)], yearlyStart.get(Calendar.DAY_OF_MONTH));
					if ((int) recurWithout.getRecurrencePattern().getOccurrenceCount() != 0) {
						yearlyPattern.setNumberOfOccurrences(
								(int) recurWithout.getRecurrencePattern().getOccurrenceCount());
					}
					appoinment.setRecurrence(yearlyPattern);
				} else {
					// The daily interval is the pattern period cast to int.
					Recurrence.DailyPattern dailyPattern = new Recurrence.DailyPattern();
					dailyPattern.setStartDate(recurWithout.getRecurrencePattern().getStartDate());
					dailyPattern.setInterval((int) recurWithout.getRecurrencePattern().getPeriod());
					if ((int) recurWithout.getRecurrencePattern().getOccurrenceCount() != 0) {
						dailyPattern.setEndDate(recurWithout.getRecurrencePattern().getEndDate());
						dailyPattern.setNumberOfOccurrences(
								(int) recurWithout.getRecurrencePattern().getOccurrenceCount());
					}
					appoinment.setRecurrence(dailyPattern);
				}

			}
		} catch (Exception ex) {
			// Any failure while building recurrence is printed, and the appointment is saved as a
			// single occurrence.
			ex.printStackTrace();
		}

		// The all-day flag and the counter-proposal setting are copied after recurrence.
		appoinment.setIsAllDayEvent(mapiCalendar.isAllDay());
		appoinment.setAllowNewTimeProposal(mapiCalendar.getAppointmentCounterProposal());
		MapiAttachmentCollection mapiAttachmeentCollection = mapiCalendar.getAttachments();
		File file = new File(System.getProperty("java.io.tmpdir") + File.separator
				+ "Tenate_to_tenate_office_temp_Files");
		file.mkdir();
		// Each attachment is written through fileInFolder into the shared temp folder and attached
		// from there by path.
		for (MapiAttachment attachment : mapiAttachmeentCollection) {
			File attachmentFile = fileInFolder(file, attachment.getFileName());
			attachment.save(new FileOutputStream(attachmentFile));
			appoinment.getAttachments()
					.addFileAttachment(attachmentFile.getAbsolutePath());
		}

		appoinment.setLocation(mapiCalendar.getLocation());
		try {
			// If categories cannot be read, the appointment keeps none.
			StringList stringList = new StringList();
			for (String category : mapiCalendar.getCategories()) {
				stringList.add(category);
			}
			appoinment.setCategories(stringList);
		} catch (Exception | Error ex) {

		}

		// When the only recipient has the organizer's display name, that recipient is skipped.
		// Others are added by address, recipient type 2 as optional and any other type as
		// required, and one that fails to add is skipped.
		if (attendeeRecipent.size() >= 1) {
			boolean meeting = true;
			for (MapiRecipient attendeId : attendeeRecipent) {
				try {
					if (attendeeRecipent.size() == 1) {
						if (mapiCalendarWithoutAnyConversion.getOrganizer().getDisplayName()
								.equals(attendeId.getDisplayName())) {
							meeting = false;
							continue;
						}
					}

					if (attendeId.getEmailAddress() != null) {
						if (!attendeId.getEmailAddress().contains("Administrative Group")) {
							meeting = true;
						} else {
							meeting = false;
						}
					} else {
						meeting = false;
					}

					if (attendeId.getRecipientType() == 2) {
						appoinment.getOptionalAttendees().add(attendeId.getEmailAddress());
					} else {
						appoinment.getRequiredAttendees().add(attendeId.getEmailAddress());
					}

				} catch (Exception | Error ex) {

				}
			}
			try {
				if (meeting) {
					appoinment.save(childFolderId, SendInvitationsMode.SendToNone);
				} else {
					appoinment.save(childFolderId, SendInvitationsMode.SendToNone);
				}
			} catch (Exception ex) {
				// Only this exact server message triggers the fallback. The folder names are
				// NEW_MAINFRAME.ParentFolderForPstToOffice and that name plus "_Calendar", for
				// example "Import" and "Import_Calendar".
				if (ex.getMessage().contains("Cannot create a calendar item in a non-calendar folder")) {
					Folder folderForDest = new Folder(service_output);
					folderForDest.setDisplayName(NEW_MAINFRAME.ParentFolderForPstToOffice);
					folderForDest.setFolderClass("IPF.Appointment");
					try {
						folderForDest.save(WellKnownFolderName.Calendar);
						childFolderId = folderForDest.getId();
						Folder parentFolder = new Folder(service_output);
						parentFolder.setDisplayName(NEW_MAINFRAME.ParentFolderForPstToOffice + "_Calendar");
						parentFolder.setFolderClass("IPF.Appointment");
						parentFolder.save(childFolderId);
						childFolderId = parentFolder.getId();
					} catch (Exception ex1) {
						if (ex1.getMessage().contains("A folder with the specified name already exists.")) {
							SearchFilter filter = new SearchFilter.IsEqualTo(FolderSchema.DisplayName,
									NEW_MAINFRAME.ParentFolderForPstToOffice);
							FindFoldersResults foldersearch = service_output.findFolders(WellKnownFolderName.Calendar,
									filter, new FolderView(1));
							Folder fo = foldersearch.getFolders().get(0);
							childFolderId = fo.getId();
							try {
								Folder parentFolder = new Folder(service_output);
								parentFolder
										.setDisplayName(NEW_MAINFRAME.ParentFolderForPstToOffice + "_Calendar");
								parentFolder.setFolderClass("IPF.Appointment");
								parentFolder.save(childFolderId);
								childFolderId = parentFolder.getId();
							} catch (Exception e) {
								if (e.getMessage().contains("A folder with the specified name already exists.")) {
									SearchFilter filter1 = new SearchFilter.IsEqualTo(FolderSchema.DisplayName,
											NEW_MAINFRAME.ParentFolderForPstToOffice + "_Calendar");
									FindFoldersResults foldersearch1 = service_output.findFolders(childFolderId,
											filter1, new FolderView(1));
									Folder fo1 = foldersearch1.getFolders().get(0);
									childFolderId = fo1.getId();
								} else {
									throw e;
								}
							}
						} else {
							throw ex1;
						}
					}
					appoinment.save(childFolderId, SendInvitationsMode.SendToNone);
				} else {
					throw ex;
				}
			}
		} else {
			// Items without attendees have no fallback, so a non-calendar folder error propagates
			// to the caller.
			appoinment.save(childFolderId, SendInvitationsMode.SendToNone);
		}
	}
	
	/**
	 * Maps a time-zone key name to an entry of timeZoneStore. Names containing "Nepal Standard
	 * Time" or "Sri Lanka Standard Time" use the keys "Kathmandu" and "Sri Jayawardenepura"; any
	 * other name is looked up as it is, and a missing key returns null. A null name throws.
	 */
	public synchronized static TimeZoneDefinition timeZone(HashMap<String, TimeZoneDefinition> timeZoneStore, String givenTimeZone) throws Exception {
		if(givenTimeZone.contains("Nepal Standard Time")) {
			return timeZoneStore.get("Kathmandu");
		}else if(givenTimeZone.contains("Sri Lanka Standard Time")) {
			return timeZoneStore.get("Sri Jayawardenepura");
		}else {
			return timeZoneStore.get(givenTimeZone);
		}
	}

	/**
	 * Saves a PST note as an Exchange EmailMessage with item class IPM.StickyNote, copying
	 * subject, body and categories. A subject or body that cannot be read is replaced by an empty
	 * one, categories that fail are left out, and attachments are not copied.
	 */
	public synchronized static void copyStickyNotesPSTToOffice(MapiMessage mapiMessage, ExchangeService service_output,
			FolderId childFolderId) throws Exception, Error {
		EmailMessage emailMessage = new EmailMessage(service_output);
		try {
			emailMessage.setSubject(mapiMessage.getSubject());

		} catch (Exception ex) {
			emailMessage.setSubject("");
		} catch (Error ex) {
			emailMessage.setSubject("");
		}

		try {
			MessageBody messageBody = new MessageBody(mapiMessage.getBody());
			emailMessage.setBody(messageBody);
		} catch (Exception ex) {
			emailMessage.setBody(new MessageBody(""));

		} catch (Error ex) {
			emailMessage.setBody(new MessageBody(""));
		}
		try {
			StringList stringList = new StringList();
			for (String category : mapiMessage.getCategories()) {
				stringList.add(category);
			}
			emailMessage.setCategories(stringList);
		} catch (Exception ex) {
		}

		emailMessage.setItemClass("IPM.StickyNote");
		emailMessage.save(childFolderId);

	}

	/**
	 * Builds an Exchange task from the unconverted PST task view, saves it to childFolderId and
	 * then empties the shared temp folder. Each property is set inside its own try block, so one
	 * failure leaves that property at its default while the rest still copy. Recurrence is always
	 * cleared.
	 */
	public synchronized static void copyTaskPSTToOffice(MapiMessage mapiMessageWithoutAnyConversion,
			ExchangeService service_output, FolderId childFolderId) throws Exception, Error {
		MapiTask mapiTask = (MapiTask) mapiMessageWithoutAnyConversion.toMapiMessageItem();
		Task task = new Task(service_output);
		MessageBody messageBody = null;
		try {
			messageBody = new MessageBody(BodyType.HTML, mapiTask.getBodyHtml());
		} catch (Exception ex) {
			messageBody = new MessageBody(BodyType.HTML, "");
		} catch (Error error) {
			messageBody = new MessageBody(BodyType.HTML, "");
		}
		// A body that fails to read becomes an empty HTML body.
		task.setBody(messageBody);

		try {
			StringList stringList = new StringList();
			for (String category : mapiTask.getCategories()) {
				stringList.add(category);
			}
			task.setCategories(stringList);
		} catch (Exception ex) {
		}

		try {
			StringList stringList = new StringList();
			for (String category : mapiTask.getCompanies()) {
				stringList.add(category);
			}
			task.setCompanies(stringList);
		} catch (Exception ex) {
		}

		try {
			// Only dates strictly after the Unix epoch are copied; a value of 0 or less is
			// skipped.
			if (mapiTask.getStartDate().getTime() > 0) {
				task.setStartDate(mapiTask.getStartDate());
			}
		} catch (Exception e) {
		}

		try {
			if (mapiTask.getDueDate().getTime() > 0) {
				task.setDueDate(mapiTask.getDueDate());
			}
		} catch (Exception e) {
		}

		try {
			task.setIsReminderSet(mapiTask.getReminderSet());
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			task.setMileage(mapiTask.getMileage());
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			task.setPercentComplete((double) mapiTask.getPercentComplete());
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			task.setRecurrence(null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			task.setSensitivity(Sensitivity.Normal);
		} catch (Exception e) {
			task.setSensitivity(Sensitivity.Normal);
		}

		// MAPI status values 0 to 4 map in order to NotStarted, InProgress, Completed,
		// WaitingOnOthers and Deferred; any other value leaves status unset.
		try {
			if (mapiTask.getStatus() == 0) {
				task.setStatus(TaskStatus.NotStarted);
			} else if (mapiTask.getStatus() == 1) {
				task.setStatus(TaskStatus.InProgress);
			} else if (mapiTask.getStatus() == 2) {
				task.setStatus(TaskStatus.Completed);
			} else if (mapiTask.getStatus() == 3) {
				task.setStatus(TaskStatus.WaitingOnOthers);
			} else if (mapiTask.getStatus() == 4) {
				task.setStatus(TaskStatus.Deferred);
			}
		} catch (Exception e1) {
			task.setStatus(null);

		}

		try {
			// An empty subject makes charAt throw and the catch sets an empty subject; a subject
			// whose first character has code 1 is left unset.
			if (mapiTask.getSubject() != null) {
				if (mapiTask.getSubject().charAt(0) != 1) {
					task.setSubject(mapiTask.getSubject());
				}
			}

		} catch (Exception e) {
			task.setSubject("");
		}

		// Percent complete is set a second time here, falling back to 0 if reading it fails.
		try {
			double percentageComlete = mapiTask.getPercentComplete();
			task.setPercentComplete(percentageComlete);
		} catch (Exception e) {
			task.setPercentComplete((double) 0);
		}

		// The reminder time is copied only when the reminder flag is set.
		try {
			if (mapiTask.getReminderSet()) {
				task.setReminderDueBy(mapiTask.getReminderTime());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		MapiAttachmentCollection mapiAttachment = mapiTask.getAttachments();
		File file = new File(System.getProperty("java.io.tmpdir") + File.separator
				+ "Tenate_to_tenate_office_temp_Files");
		file.mkdir();
		// Same staging through fileInFolder and cleanup after save as copyContactPSTToOffice.
		for (MapiAttachment pstAttachment : mapiAttachment) {
			String attachmentPath = fileInFolder(file, pstAttachment.getFileName()).getAbsolutePath();
			pstAttachment.save(attachmentPath);
			task.getAttachments()
					.addFileAttachment(attachmentPath);
		}
		task.save(childFolderId);
		try {
			deleteTempFiles(file);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}

	}

	/**
	 * Creates an Exchange contact group from a PST distribution list, copying display name, HTML
	 * body and categories. Only members whose address type contains "SMTP" are added, each with
	 * its address and display name; other members are dropped. A null address type makes contains
	 * throw.
	 */
	public synchronized static void copyContactGroupPSTToOffice(MapiMessage mapiMessageWithoutAnyConversion,
			ExchangeService service_output, FolderId childFolderId) throws Error, Exception {
		MapiDistributionList contact = (MapiDistributionList) mapiMessageWithoutAnyConversion.toMapiMessageItem();
		ContactGroup contactGroup = new ContactGroup(service_output);
		contactGroup.setDisplayName(contact.getDisplayName());
		MessageBody messageBody = new MessageBody(BodyType.HTML, contact.getBodyHtml());
		contactGroup.setBody(messageBody);
		StringList stringList = new StringList();
		String[] categories = contact.getCategories();
		// A null category array leaves the group's categories unset, while an empty one sets an
		// empty list.
		if (categories != null) {
			for (String categor : categories) {
				stringList.add(categor);
			}
			contactGroup.setCategories(stringList);
		}

		MapiDistributionListMemberCollection memberCollection = contact.getMembers();
		for (MapiDistributionListMember member : memberCollection) {
			if (member.getAddressType().contains("SMTP")) {
				GroupMember groupMember = new GroupMember(member.getEmailAddress());
				groupMember.getAddressInformation().setName(member.getDisplayName());
				contactGroup.getMembers().add(groupMember);
			}
		}
		contactGroup.save(childFolderId);
	}

	/**
	 * Deletes the files directly inside file, ignoring each delete's result, and does not empty
	 * subfolders. If file is not a directory, listFiles returns null and the loop throws, which
	 * the callers catch and print.
	 */
	public synchronized static void deleteTempFiles(File file) throws Exception, Error {
		File[] files = file.listFiles();
		for (File fileInside : files) {
			fileInside.delete();
		}
	}

}
