/*
 * Builds an Aspose.Cells workbook whose first row holds column headings for one kind of Exchange
 * folder item, then fills one row per item from EWS properties. The constructor picks a heading
 * layout from the folder class string and stores the new workbook and its first sheet in the two
 * fields. Callers read those back through the getters and then call an addDataFor method per item
 * with a row number. Each addDataFor method loads properties one at a time, writes them to fixed
 * column letters, and moves long bodies and attachments into Body and Attachment folders under the
 * given directory.
 */
package com.code;

import com.aspose.cells.Encoding;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;

import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.core.PropertySet;
import microsoft.exchange.webservices.data.core.enumeration.property.BasePropertySet;
import microsoft.exchange.webservices.data.core.enumeration.property.BodyType;
import microsoft.exchange.webservices.data.core.enumeration.property.EmailAddressKey;
import microsoft.exchange.webservices.data.core.enumeration.property.PhoneNumberKey;
import microsoft.exchange.webservices.data.core.enumeration.property.PhysicalAddressKey;
import microsoft.exchange.webservices.data.core.service.item.Appointment;
import microsoft.exchange.webservices.data.core.service.item.Contact;
import microsoft.exchange.webservices.data.core.service.item.EmailMessage;
import microsoft.exchange.webservices.data.core.service.item.Item;
import microsoft.exchange.webservices.data.core.service.item.MeetingCancellation;
import microsoft.exchange.webservices.data.core.service.item.MeetingRequest;
import microsoft.exchange.webservices.data.core.service.item.MeetingResponse;
import microsoft.exchange.webservices.data.core.service.item.Task;
import microsoft.exchange.webservices.data.core.service.schema.AppointmentSchema;
import microsoft.exchange.webservices.data.core.service.schema.ContactSchema;
import microsoft.exchange.webservices.data.core.service.schema.EmailMessageSchema;
import microsoft.exchange.webservices.data.core.service.schema.ItemSchema;
import microsoft.exchange.webservices.data.core.service.schema.MeetingRequestSchema;
import microsoft.exchange.webservices.data.core.service.schema.MeetingMessageSchema;
import microsoft.exchange.webservices.data.core.service.schema.TaskSchema;
import microsoft.exchange.webservices.data.property.complex.Attachment;
import microsoft.exchange.webservices.data.property.complex.AttachmentCollection;
import microsoft.exchange.webservices.data.property.complex.Attendee;
import microsoft.exchange.webservices.data.property.complex.AttendeeCollection;
import microsoft.exchange.webservices.data.property.complex.EmailAddress;
import microsoft.exchange.webservices.data.property.complex.EmailAddressCollection;
import microsoft.exchange.webservices.data.property.complex.FileAttachment;
import microsoft.exchange.webservices.data.property.complex.ItemAttachment;
import microsoft.exchange.webservices.data.property.complex.StringList;

/**
 * Holds one workbook at a time. Each createCsvFor call replaces both fields with a brand-new
 * workbook and sheet, so anything written through an earlier sheet is not carried over. The
 * addDataFor methods write only to the sheet they are handed, so that sheet should be the one
 * returned by getWorkSheet.
 */
public class Office_To_CSV {

	/**
	 * Set only by the createCsvFor methods. It stays null when the constructor gets a folder class
	 * it does not match.
	 */
	Workbook workbook;
	/**
	 * First sheet of the workbook above. Row 1 holds the headings, so a caller that passes row
	 * number 1 to an addDataFor method overwrites them.
	 */
	Worksheet worksheet;


	/**
	 * Chooses the heading layout by exact, case-sensitive string match on the folder class. For
	 * example, "IPF.Appointment.Birthday" shares the appointment layout, while "IPF.Note.Other" or
	 * a differently cased "ipf.note" matches nothing and leaves both fields null. A null folder
	 * class throws NullPointerException from the first equals call.
	 */
	public Office_To_CSV(Workbook workbook, Worksheet worksheet, String folderItemType) throws FileNotFoundException,
	Exception {
		
		if (folderItemType.equals("IPF.Note")) {
			
			createCsvForMail(workbook, worksheet);
		} else if (folderItemType.equals("IPF.Appointment")
				|| folderItemType.equals("IPF.Appointment.Birthday")) {
			
			createCsvForAppointment(workbook, worksheet);
		} else if (folderItemType.equals("IPF.Task")) {
			createCsvForTask(workbook, worksheet);
		} else if (folderItemType.equals("IPF.StickyNote")) {
			createCsvForNotes(workbook, worksheet);
		} else if (folderItemType.equals("IPF.Contact")) {
			
			createCsvForContact(workbook, worksheet);
		}
	
		
	}

	public void createCsvForMail(Workbook workboook, Worksheet worksheeet)
			throws FileNotFoundException, Exception {

		workbook = new Workbook();

		// Set before any heading is written so that the whole workbook uses UTF-8. Every
		// createCsvFor method repeats this step for its own new workbook.
		workbook.getSettings().setEncoding(Encoding.getUTF8());

		// Index 0 is the sheet a new Workbook starts with. All headings and all later rows go to
		// that one sheet.
		worksheet = workbook.getWorksheets().get(0);

		worksheet.getCells().get("A1").putValue("Date");

		worksheet.getCells().get("B1").putValue("Subject");
		worksheet.getCells().get("C1").putValue("Body");
		worksheet.getCells().get("D1").putValue("From");
		worksheet.getCells().get("E1").putValue("To");
		worksheet.getCells().get("F1").putValue("CC:");
		worksheet.getCells().get("G1").putValue("Bcc");
		worksheet.getCells().get("H1").putValue("Attachment path");
		worksheet.getCells().get("I1").putValue("Categories");

	}

	/**
	 * Eleven headings in A1 to K1, matching the columns addDataForAppointment fills. Those columns
	 * hold the subject, start and end, the all-day flag, the reminder flag and time, the required
	 * attendees, categories, location, the body or body-file path, and the attachment folder.
	 */
	public void createCsvForAppointment(Workbook workboook, Worksheet worksheeet)
			throws Exception {

		workbook = new Workbook();

		workbook.getSettings().setEncoding(Encoding.getUTF8());

		worksheet = workbook.getWorksheets().get(0);

		worksheet.getCells().get("A1").putValue("Subject");

		worksheet.getCells().get("B1").putValue("Start Time");

		worksheet.getCells().get("C1").putValue("End Time");

		worksheet.getCells().get("D1").putValue("All day event");

		worksheet.getCells().get("E1").putValue("Reminder on/off");

		worksheet.getCells().get("F1").putValue("Reminder Time");

		worksheet.getCells().get("G1").putValue("To/Requiredattend");

		worksheet.getCells().get("H1").putValue("Categories");

		worksheet.getCells().get("I1").putValue("Location");

		worksheet.getCells().get("J1").putValue("Body");

		worksheet.getCells().get("K1").putValue("Attachments");
	}

	/**
	 * Headings for addDataForTask fill A1 to V1, then X1 to Z1 for priority and the reminder pair.
	 * Column W gets no heading, and addDataForTask writes nothing there either, so the two stay in
	 * step.
	 */
	public void createCsvForTask(Workbook workboook, Worksheet worksheeet)
			throws Exception {

		workbook = new Workbook();

		workbook.getSettings().setEncoding(Encoding.getUTF8());

		worksheet = workbook.getWorksheets().get(0);

		worksheet.getCells().get("A1").putValue("Subject");

		worksheet.getCells().get("B1").putValue("Start Time");

		worksheet.getCells().get("C1").putValue("Due Date");
		worksheet.getCells().get("D1").putValue("Percentage Complete");
		worksheet.getCells().get("E1").putValue("Estimate Effort");
		worksheet.getCells().get("F1").putValue("Actual Effort");

		worksheet.getCells().get("G1").putValue("Owner");
		worksheet.getCells().get("H1").putValue("Last User");
		worksheet.getCells().get("I1").putValue("Last Delegate");
		worksheet.getCells().get("J1").putValue("Attende size");
		worksheet.getCells().get("K1").putValue("Original Display Name");
		worksheet.getCells().get("L1").putValue("Display Name");
		worksheet.getCells().get("M1").putValue("Email Address");
		worksheet.getCells().get("N1").putValue("History");
		worksheet.getCells().get("O1").putValue("Status");
		worksheet.getCells().get("P1").putValue("Sensitivity");
		worksheet.getCells().get("Q1").putValue("Comapanies");

		worksheet.getCells().get("R1").putValue("Categories");

		worksheet.getCells().get("S1").putValue("Mileage");
		worksheet.getCells().get("T1").putValue("Billing");

		worksheet.getCells().get("U1").putValue("Body");

		worksheet.getCells().get("V1").putValue("Attachments");
		
		worksheet.getCells().get("X1").putValue("Priority");
		
		worksheet.getCells().get("Y1").putValue("Reminder");
		worksheet.getCells().get("Z1").putValue("Reminder date");
	}

	/**
	 * A single heading, because addDataForNotes writes only one value per row: the body text, or
	 * the path of its spill folder, in column A.
	 */
	public void createCsvForNotes(Workbook workboook, Worksheet worksheeet)
			throws Exception {

		workbook = new Workbook();

		workbook.getSettings().setEncoding(Encoding.getUTF8());

		worksheet = workbook.getWorksheets().get(0);

		worksheet.getCells().get("A1").putValue("Body");

	}

	/**
	 * Fifty-seven headings from A1 to BE1, in the order addDataForContact fills them. Both sides
	 * use hard-coded column letters, so a heading added, removed or moved here has to be mirrored
	 * there, or every later column shifts under the wrong title.
	 */
	public void createCsvForContact(Workbook workboook, Worksheet worksheeet)
			throws FileNotFoundException, Exception {
		workbook = new Workbook();

		workbook.getSettings().setEncoding(Encoding.getUTF8());

		worksheet = workbook.getWorksheets().get(0);

		worksheet.getCells().get("A1").putValue("Full Name");

		worksheet.getCells().get("B1").putValue("Job Title ");

		worksheet.getCells().get("C1").putValue("Office Location");

		worksheet.getCells().get("D1").putValue("Department");

		worksheet.getCells().get("E1").putValue("Company");

		worksheet.getCells().get("F1").putValue("Mobile Phone");

		worksheet.getCells().get("G1").putValue("Business Phone");

		worksheet.getCells().get("H1").putValue("Business Phone 2");

		worksheet.getCells().get("I1").putValue("Home Phone");

		worksheet.getCells().get("J1").putValue("Home Phone 2");

		worksheet.getCells().get("K1").putValue("Other Phone");

		worksheet.getCells().get("L1").putValue("Business Fax");

		worksheet.getCells().get("M1").putValue("Home Fax");

		worksheet.getCells().get("N1").putValue("Other Fax");

		worksheet.getCells().get("O1").putValue("Pager");

		worksheet.getCells().get("P1").putValue("Primary Phone");

		worksheet.getCells().get("Q1").putValue("Assistant's Phone");

		worksheet.getCells().get("R1").putValue("Radio Phone");

		worksheet.getCells().get("S1").putValue("Phone 1");

		worksheet.getCells().get("T1").putValue("Phone 2");

		worksheet.getCells().get("U1").putValue("Phone 3");

		worksheet.getCells().get("V1").putValue("Phone 4");

		worksheet.getCells().get("W1").putValue("Email 1");

		worksheet.getCells().get("X1").putValue("Email 2");

		worksheet.getCells().get("Y1").putValue("Email 3");

		worksheet.getCells().get("Z1").putValue("Assistant's Name");

		worksheet.getCells().get("AA1").putValue("Suffix");

		worksheet.getCells().get("AB1").putValue("Work Web Page");

		worksheet.getCells().get("AC1").putValue("Work Street");

		worksheet.getCells().get("AD1").putValue("Work Town /City");

		worksheet.getCells().get("AE1").putValue("Work State");

		worksheet.getCells().get("AF1").putValue("Work Post Code");

		worksheet.getCells().get("AG1").putValue("Work Country /Region");

		worksheet.getCells().get("AH1").putValue("Home Street");

		worksheet.getCells().get("AI1").putValue("Home Town /City");

		worksheet.getCells().get("AJ1").putValue("Home State");

		worksheet.getCells().get("AK1").putValue("Home Post Code");

		worksheet.getCells().get("AL1").putValue("Home Country /Region");

		worksheet.getCells().get("AM1").putValue("Other Street");

		worksheet.getCells().get("AN1").putValue("Other Town /City");

		worksheet.getCells().get("AO1").putValue("Other State");

		worksheet.getCells().get("AP1").putValue("Other Post Code");

		worksheet.getCells().get("AQ1").putValue("Other Country /Region");

		worksheet.getCells().get("AR1").putValue("Middle Name");

		worksheet.getCells().get("AS1").putValue("Age");

		worksheet.getCells().get("AT1").putValue("BirthDay");

		worksheet.getCells().get("AU1").putValue("Astrological Sign");

		worksheet.getCells().get("AV1").putValue("Anniversary");

		worksheet.getCells().get("AW1").putValue("Spouse / partner");

		worksheet.getCells().get("AX1").putValue("Customised 7");

		worksheet.getCells().get("AY1").putValue("Interests");

		worksheet.getCells().get("AZ1").putValue("Title");

		worksheet.getCells().get("BA1").putValue("Home Web Page");

		worksheet.getCells().get("BB1").putValue("Nickname");

		worksheet.getCells().get("BC1").putValue("First-Name");

		worksheet.getCells().get("BD1").putValue("Last-Name");

		worksheet.getCells().get("BE1").putValue("Notes(Body)");

	}

	/**
	 * Fills one row with an appointment, issuing a separate load with a one-property PropertySet
	 * before each getter. That means one server call per column. The cleaned subject is worked out
	 * first because it also names the Body and Attachment subfolders used further down.
	 */
	public void addDataForAppointment(File pathForAttachment,
			Worksheet worksheet, int columnIndex, Appointment item,
			ExchangeService service) throws FileNotFoundException, Exception {

		item.load(new PropertySet(AppointmentSchema.Subject));

		String subject = null;

		// A null subject becomes Untitled. Otherwise the subject is cleaned and trimmed; for
		// example, "Re: Budget / Q3" becomes "ReBudgetQ3", because the colon, the slash and all
		// spaces are dropped.
		if (item.getSubject() == null) {
			subject = "Untitled";
		} else {

			subject = getRidOfIllegalFileNameCharacters(item.getSubject())
					.trim();
		}

		// A subject made only of removed characters, such as "???", ends up empty. The cell then
		// shows NA, but the folder paths below still need a name, so the variable becomes
		// Untitled. A null subject skips this branch and is written to the cell as Untitled.
		if (subject.length() == 0) {

			worksheet.getCells().get("A" + columnIndex).putValue("NA");
			subject = "Untitled";
		} else {
			worksheet.getCells().get("A" + columnIndex).putValue(subject);
		}

		item.load(new PropertySet(AppointmentSchema.Start));

		// The start and end values are handed to the cell as the library's date objects, not as
		// text, unlike the mail methods, which write toString output.
		worksheet.getCells().get("B" + columnIndex)
				.putValue(item.getStart());

		item.load(new PropertySet(AppointmentSchema.End));

		worksheet.getCells().get("C" + columnIndex).putValue(item.getEnd());

		item.load(new PropertySet(AppointmentSchema.IsAllDayEvent));

		worksheet.getCells().get("D" + columnIndex)
				.putValue(item.getIsAllDayEvent());

		item.load(new PropertySet(AppointmentSchema.IsReminderSet));

		worksheet.getCells().get("E" + columnIndex)
				.putValue(item.getIsReminderSet());

		// Both the load and the read of the reminder time sit inside the try. Any exception leaves
		// column F as an empty string, and the rest of the row is still filled.
		try {
			item.load(new PropertySet(AppointmentSchema.ReminderDueBy));

			worksheet.getCells().get("F" + columnIndex)
					.putValue(item.getReminderDueBy());

		} catch (Exception e) {
			worksheet.getCells().get("F" + columnIndex).putValue("");
		}

		item.load(new PropertySet(AppointmentSchema.RequiredAttendees));

		AttendeeCollection attende = item.getRequiredAttendees();

		// Attendee addresses are joined with one trailing space each: attendees with addresses A
		// and B give "A B ". An empty collection leaves the cell as an empty string.
		String requiredAttende = "";

		for (Attendee attend : attende) {
			requiredAttende += attend.getAddress() + " ";
		}

		worksheet.getCells().get("G" + columnIndex)
				.putValue(requiredAttende);

		item.load(new PropertySet(AppointmentSchema.Categories));

		StringList list = item.getCategories();
		String categories = "";

		// Categories use the same space-joined form in list order: Red then Blue give "Red Blue ".
		for (String categ : list)
			categories += (categ + " ");

		worksheet.getCells().get("H" + columnIndex).putValue(categories);

		item.load(new PropertySet(AppointmentSchema.Location));

		worksheet.getCells().get("I" + columnIndex)
				.putValue(item.getLocation());

		// FirstClassProperties plus Body, together with the Text body type, asks the server for
		// the body as plain text rather than HTML, so the cell or spill file holds readable text.
		PropertySet BindPropSet = new PropertySet(
				BasePropertySet.FirstClassProperties, AppointmentSchema.Body);

		BindPropSet.setRequestedBodyType(BodyType.Text);

		item.load(BindPropSet);

		String body = item.getBody().toString();

		// A body over 32000 characters goes to Message_body.txt inside a folder under <dir>/Body,
		// and the cell gets that folder's absolute path. A body of 32000 characters or fewer is
		// written straight into the cell.
		if (body.length() > 32000) {

			File file = new File(pathForAttachment.getAbsolutePath()
					+ File.separator + "Body" + File.separator + subject);

			// An existing Body/<subject> folder is not reused. The loop tries <subject>(1), (2)
			// and so on until a name is free; with Report and Report(1) already present, the body
			// goes to Report(2). Earlier body files with the same subject are therefore kept.
			if (file.exists()) {

				int i = 0;

				while (file.exists()) {
					i++;

					file = new File(pathForAttachment.getAbsolutePath()
							+ File.separator + "Body" + File.separator

							+ subject + "(" + i + ")");
				}

				// mkdirs creates Body and the numbered subject folder in one step when neither
				// exists yet.
				file.mkdirs();

			} else {
				file.mkdirs();
			}

			// Every spill file has the same name, so only the folder tells items apart. The path
			// written to the cell is the folder's path, not the file's.
			FileWriter fw = new FileWriter(file.getAbsolutePath()
					+ File.separator + "Message_body.txt");

			fw.write(body);
			fw.close();

			worksheet.getCells().get("J" + columnIndex)
					.putValue(file.getAbsolutePath());
		} else {
			worksheet.getCells().get("J" + columnIndex).putValue(body);
		}

		item.load(new PropertySet(AppointmentSchema.HasAttachments));

		if (item.getHasAttachments()) {

			// The attachment folder is named by the cleaned subject and, unlike the body folder,
			// is not numbered. Items that share a subject therefore put their attachments into one
			// shared folder.
			File file = new File(pathForAttachment.getAbsolutePath()
					+ File.separator + "Attachment" + File.separator + subject);

			if (!file.exists()) {
				file.mkdirs();
			}

			// The attachment collection is loaded only when HasAttachments is true. Each entry's
			// content is fetched separately inside the loop.
			item.load(new PropertySet(AppointmentSchema.Attachments));

			AttachmentCollection attachmentsCol = item.getAttachments();

			// Each attachment has its own try with an empty catch. A failure, such as a name
			// rejected by attachmentPath, a server error or a write error, skips only that
			// attachment while the loop goes on.
			for (int i = 0; i < attachmentsCol.getCount(); i++) {
				try {
					// File attachments are saved by the library directly to the checked path. Item
					// attachments, such as an attached message, have their MIME content written to
					// a file named <name>.msg.
					if (attachmentsCol.getPropertyAtIndex(i) instanceof FileAttachment) {
						FileAttachment attachment = (FileAttachment) attachmentsCol
								.getPropertyAtIndex(i);

						// attachmentPath throws IOException for names such as "../x" or "sub/x".
						// The catch below turns that into a skipped attachment, so nothing is
						// written outside the folder.
						attachment.load(attachmentPath(file,
								attachment.getName()));

					} else if (attachmentsCol.getPropertyAtIndex(i) instanceof ItemAttachment) {

						ItemAttachment attachment = (ItemAttachment) attachmentsCol
								.getPropertyAtIndex(i);

						// MimeContent has to be loaded on the attached item before getMimeContent
						// returns its bytes. The whole array is then written with one write call
						// and the stream is closed.
						attachment.load(ItemSchema.MimeContent);

						FileOutputStream fout = new FileOutputStream(
								attachmentPath(file,
										attachment.getName() + ".msg"));

						fout.write(attachment.getItem().getMimeContent()
								.getContent(), 0, attachment.getItem()
								.getMimeContent().getContent().length);
						fout.close();
					}
				} catch (Exception e) {
				}

			}

			// The folder path is written even when every single attachment failed. NA appears only
			// when the item reports no attachments.
			worksheet.getCells().get("K" + columnIndex)
					.putValue(file.getAbsolutePath());
		} else {
			worksheet.getCells().get("K" + columnIndex).putValue("NA");
		}

	}

	/**
	 * Binds the item again as an EmailMessage by its id, with IdOnly so that only the id is
	 * fetched at bind time, then loads the subject and body onto that object. Only column A is
	 * written; the subject serves solely to name the spill folder. A null subject becomes
	 * Untitled, while an empty cleaned subject is used as it is.
	 */
	public void addDataForNotes(File pathForAttachment, Worksheet worksheet,
			int columnIndex, Item item, ExchangeService service)
			throws FileNotFoundException, Exception {

		PropertySet props = new PropertySet(BasePropertySet.IdOnly);

		EmailMessage eml = EmailMessage.bind(service, item.getId(), props);

		eml.load(new PropertySet(EmailMessageSchema.Subject));

		String subject = null;

		if (eml.getSubject() == null) {
			subject = "Untitled";
		} else {

			subject = getRidOfIllegalFileNameCharacters(eml.getSubject())
					.trim();
		}
		// The body is loaded twice. The later load, with the Text body type, decides what getBody
		// returns below.
		eml.load(new PropertySet(EmailMessageSchema.Body));


		PropertySet BindPropSet = new PropertySet(
				BasePropertySet.FirstClassProperties, EmailMessageSchema.Body);

		BindPropSet.setRequestedBodyType(BodyType.Text);

		eml.load(BindPropSet);

		String body = eml.getBody().toString();

		// The same 32000-character spill rule and numbered folder search as for appointments apply
		// here. The result goes to column A, the only column of the notes layout.
		if (body.length() > 32000) {

			File file = new File(pathForAttachment.getAbsolutePath()
					+ File.separator + "Body" + File.separator + subject);

			if (file.exists()) {

				int i = 0;

				while (file.exists()) {
					i++;

					file = new File(pathForAttachment.getAbsolutePath()
							+ File.separator + "Body" + File.separator

							+ subject + "(" + i + ")");
				}

				file.mkdirs();

			} else {
				file.mkdirs();
			}

			FileWriter fw = new FileWriter(file.getAbsolutePath()
					+ File.separator + "Message_body.txt");

			fw.write(body);
			fw.close();

			worksheet.getCells().get("A" + columnIndex)
					.putValue(file.getAbsolutePath());
		} else {
			worksheet.getCells().get("A" + columnIndex).putValue(body);
		}

	}

	/**
	 * Binds the item as an EmailMessage with IdOnly, then loads and writes one property at a time
	 * into columns A to I, matching the mail headings. Subject cleaning, the numbered body folder
	 * and the shared attachment folder follow the same rules as addDataForAppointment.
	 */
	public void addDataForMail(File pathForAttachment, Worksheet worksheet,
			int columnIndex, Item item, ExchangeService service)
			throws FileNotFoundException, Exception {

		PropertySet props = new PropertySet(BasePropertySet.IdOnly);

		EmailMessage eml = EmailMessage.bind(service, item.getId(), props);

		// The received time is written as its toString text, so the cell holds a string rather
		// than a spreadsheet date.
		eml.load(new PropertySet(EmailMessageSchema.DateTimeReceived));
		worksheet.getCells().get("A" + columnIndex)
				.putValue((eml.getDateTimeReceived().toString()));

		eml.load(new PropertySet(EmailMessageSchema.Subject));

		String subject = null;

		if (eml.getSubject() == null) {
			subject = "Untitled";
		} else {

			subject = getRidOfIllegalFileNameCharacters(eml.getSubject())
					.trim();
		}

		// An empty cleaned subject shows NA in column B but still needs a folder name, so it
		// becomes Untitled for the Body and Attachment paths.
		if (subject.length() == 0) {

			worksheet.getCells().get("B" + columnIndex).putValue("NA");
			subject = "Untitled";
		} else {
			worksheet.getCells().get("B" + columnIndex).putValue(subject);
		}

		PropertySet BindPropSet = new PropertySet(
				BasePropertySet.FirstClassProperties, EmailMessageSchema.Body);

		BindPropSet.setRequestedBodyType(BodyType.Text);

		eml.load(BindPropSet);

		// Double quotes in the body become single quotes before the length test. Both the cell and
		// any spill file therefore carry the replaced text. Because each replacement swaps one
		// character for one, the 32000-character test sees the same length as the raw body.
		String body = ((eml.getBody().toString().replaceAll("\"", "'")));

		if (body.length() > 32000) {

			File file = new File(pathForAttachment.getAbsolutePath()
					+ File.separator + "Body" + File.separator + subject);

			if (file.exists()) {

				int i = 0;

				while (file.exists()) {
					i++;

					file = new File(pathForAttachment.getAbsolutePath()
							+ File.separator + "Body" + File.separator

							+ subject + "(" + i + ")");
				}

				file.mkdirs();

			} else {
				file.mkdirs();
			}

			FileWriter fw = new FileWriter(file.getAbsolutePath()
					+ File.separator + "Message_body.txt");

			fw.write(body);
			fw.close();

			worksheet.getCells().get("C" + columnIndex)
					.putValue(file.getAbsolutePath());
		} else {
			worksheet.getCells().get("C" + columnIndex).putValue(body);
		}

		// The sender is loaded on its own. Inside the try, a null sender makes getAddress throw,
		// and that or any other exception writes NA to column D.
		eml.load(new PropertySet(EmailMessageSchema.From));

		try {
			worksheet.getCells().get("D" + columnIndex)
					.putValue(eml.getFrom().getAddress());
		} catch (Exception e) {
			worksheet.getCells().get("D" + columnIndex).putValue("NA");
		}

		// To, Cc and Bcc each get a fresh load, and the string is reset before each one. Every
		// list uses the same space-joined form, and an empty list leaves an empty cell.
		eml.load(new PropertySet(EmailMessageSchema.ToRecipients));
		EmailAddressCollection emailCollection = eml.getToRecipients();
		String emailAddresses = "";

		for (EmailAddress email : emailCollection) {
			emailAddresses += email.getAddress() + " ";
		}

		worksheet.getCells().get("E" + columnIndex)
				.putValue(emailAddresses);

		eml.load(new PropertySet(EmailMessageSchema.CcRecipients));
		emailCollection = eml.getCcRecipients();
		emailAddresses = "";

		for (EmailAddress email : emailCollection) {
			emailAddresses += email.getAddress() + " ";
		}

		worksheet.getCells().get("F" + columnIndex)
				.putValue(emailAddresses);

		eml.load(new PropertySet(EmailMessageSchema.BccRecipients));
		emailCollection = eml.getBccRecipients();
		emailAddresses = "";

		for (EmailAddress email : emailCollection) {
			emailAddresses += email.getAddress() + " ";
		}

		worksheet.getCells().get("G" + columnIndex)
				.putValue(emailAddresses);

		eml.load(new PropertySet(EmailMessageSchema.HasAttachments));

		if (eml.getHasAttachments()) {

			File file = new File(pathForAttachment.getAbsolutePath()
					+ File.separator + "Attachment" + File.separator + subject);

			if (!file.exists()) {
				file.mkdirs();
			}

			// Attachments are loaded only when HasAttachments is true. The per-attachment rules
			// then match the appointment path, and column H gets the folder path or NA.
			eml.load(new PropertySet(EmailMessageSchema.Attachments));

			AttachmentCollection attachmentsCol = eml.getAttachments();

			for (int i = 0; i < attachmentsCol.getCount(); i++) {
				try {

					if (attachmentsCol.getPropertyAtIndex(i) instanceof FileAttachment) {
						FileAttachment attachment = (FileAttachment) attachmentsCol
								.getPropertyAtIndex(i);

						attachment.load(attachmentPath(file,
								attachment.getName()));

					} else if (attachmentsCol.getPropertyAtIndex(i) instanceof ItemAttachment) {

						Attachment attach = attachmentsCol
								.getPropertyAtIndex(i);

						ItemAttachment attachment = (ItemAttachment) attachmentsCol
								.getPropertyAtIndex(i);

						// The attached item's MIME content is requested through a PropertySet
						// holding the email schema's MimeContent before its bytes are read.
						attachment.load(new PropertySet(
								EmailMessageSchema.MimeContent));

						FileOutputStream fout = new FileOutputStream(
								attachmentPath(file,
										attachment.getName() + ".msg"));

						// Prints each attached item's MIME byte count to standard output before
						// the bytes are written.
						System.out.println(" :"
								+ attachment.getItem().getMimeContent()
										.getContent().length);

						fout.write(attachment.getItem()
								.getMimeContent().getContent(), 0, attachment
								.getItem().getMimeContent().getContent().length);

						fout.close();
					}
				} catch (Exception e) {
				}
			}

			worksheet.getCells().get("H" + columnIndex)
					.putValue(file.getAbsolutePath());
		} else {
			worksheet.getCells().get("H" + columnIndex).putValue("NA");
		}

		// The categories load and read share one try, and any exception writes NA. Each category
		// is put in front of the string built so far, so the order is reversed and a comma trails:
		// Red then Blue give "Blue,Red,". No categories give an empty cell.
		try {
			eml.load(new PropertySet(EmailMessageSchema.Categories));

			StringList categoriesList = eml.getCategories();

			String categories = "";

			for (String args : categoriesList) {
				categories = args + "," + categories;
			}

			worksheet.getCells().get("I" + columnIndex)
					.putValue(categories);
		} catch (Exception e) {
			worksheet.getCells().get("I" + columnIndex).putValue("NA");

		}
	}

	/**
	 * Same layout and rules as addDataForMail, but the body is not quote-replaced. An overflowing
	 * body goes to a numbered Body/<subject> folder when that name is already taken, so an earlier
	 * Message_body.txt with the same subject is kept.
	 */
	public void addDataForMeetingRequest(File pathForAttachment,
			Worksheet worksheet, int columnIndex,
			MeetingRequest eml,
			ExchangeService service) throws FileNotFoundException, Exception {

		// Every load here names a MeetingRequestSchema field. The received time is written as
		// toString text, as in the mail method.
		eml.load(new PropertySet(MeetingRequestSchema.DateTimeReceived));
		worksheet.getCells().get("A" + columnIndex)
				.putValue((eml.getDateTimeReceived().toString()));

		eml.load(new PropertySet(MeetingRequestSchema.Subject));

		String subject = null;

		if (eml.getSubject() == null) {
			subject = "Untitled";
		} else {

			subject = getRidOfIllegalFileNameCharacters(eml.getSubject())
					.trim();
		}

		// As in the mail method, an empty cleaned subject shows NA in the cell but becomes
		// Untitled for the folder paths.
		if (subject.length() == 0) {

			worksheet.getCells().get("B" + columnIndex).putValue("NA");
			subject = "Untitled";
		} else {
			worksheet.getCells().get("B" + columnIndex).putValue(subject);
		}
		PropertySet BindPropSet = new PropertySet(
				BasePropertySet.FirstClassProperties, MeetingRequestSchema.Body);

		BindPropSet.setRequestedBodyType(BodyType.Text);

		eml.load(BindPropSet);

		String body = eml.getBody().toString();

		if (body.length() > 32000) {

			File file = new File(pathForAttachment.getAbsolutePath()
					+ File.separator + "Body" + File.separator + subject);

			// No separate exists check is needed. The loop body runs only when the plain subject
			// folder already exists, and i then counts up from 1 until a free name turns up.
			int i = 0;

			while (file.exists()) {
				i++;

				file = new File(pathForAttachment.getAbsolutePath()
						+ File.separator + "Body" + File.separator
						+ subject + "(" + i + ")");
			}

			file.mkdirs();

			FileWriter fw = new FileWriter(file.getAbsolutePath()
					+ File.separator + "Message_body.txt");

			fw.write(body);
			fw.close();

			worksheet.getCells().get("C" + columnIndex)
					.putValue(file.getAbsolutePath());
		} else {
			worksheet.getCells().get("C" + columnIndex).putValue(body);
		}

		eml.load(new PropertySet(MeetingRequestSchema.From));

		try {
			worksheet.getCells().get("D" + columnIndex)
					.putValue(eml.getFrom().getAddress());
		} catch (Exception e) {
			worksheet.getCells().get("D" + columnIndex).putValue("NA");
		}

		eml.load(new PropertySet(MeetingRequestSchema.ToRecipients));
		EmailAddressCollection emailCollection = eml.getToRecipients();
		String emailAddresses = "";

		for (EmailAddress email : emailCollection) {
			emailAddresses += email.getAddress() + " ";
		}

		worksheet.getCells().get("E" + columnIndex)
				.putValue(emailAddresses);

		eml.load(new PropertySet(MeetingRequestSchema.CcRecipients));
		emailCollection = eml.getCcRecipients();
		emailAddresses = "";

		for (EmailAddress email : emailCollection) {
			emailAddresses += email.getAddress() + " ";
		}

		worksheet.getCells().get("F" + columnIndex)
				.putValue(emailAddresses);

		// Prints the joined Cc string to standard output. The cell write above is unaffected.
		System.out.println("ccRecipients : " + emailAddresses);

		eml.load(new PropertySet(MeetingRequestSchema.BccRecipients));
		emailCollection = eml.getBccRecipients();
		emailAddresses = "";

		for (EmailAddress email : emailCollection) {
			emailAddresses += email.getAddress() + " ";
		}

		worksheet.getCells().get("G" + columnIndex)
				.putValue(emailAddresses);

		eml.load(new PropertySet(MeetingRequestSchema.HasAttachments));

		// Attachments land in the shared, unnumbered Attachment/<subject> folder under the same
		// per-attachment rules as the mail path.
		if (eml.getHasAttachments()) {

			File file = new File(pathForAttachment.getAbsolutePath()
					+ File.separator + "Attachment" + File.separator + subject);

			if (!file.exists()) {
				file.mkdirs();
			}

			eml.load(new PropertySet(MeetingRequestSchema.Attachments));

			AttachmentCollection attachmentsCol = eml.getAttachments();

			for (int i = 0; i < attachmentsCol.getCount(); i++) {
				try {
					if (attachmentsCol.getPropertyAtIndex(i) instanceof FileAttachment) {
						FileAttachment attachment = (FileAttachment) attachmentsCol
								.getPropertyAtIndex(i);

						attachment.load(attachmentPath(file,
								attachment.getName()));

					} else if (attachmentsCol.getPropertyAtIndex(i) instanceof ItemAttachment) {

						ItemAttachment attachment = (ItemAttachment) attachmentsCol
								.getPropertyAtIndex(i);

						attachment.load(ItemSchema.MimeContent);

						FileOutputStream fout = new FileOutputStream(
								attachmentPath(file,
										attachment.getName() + ".msg"));

						fout.write(attachment.getItem().getMimeContent()
								.getContent(), 0, attachment.getItem()
								.getMimeContent().getContent().length);
						fout.close();
					}
				} catch (Exception e) {
				}

			}

			worksheet.getCells().get("H" + columnIndex)
					.putValue(file.getAbsolutePath());
		} else {
			worksheet.getCells().get("H" + columnIndex).putValue("NA");
		}

		try {
			eml.load(new PropertySet(MeetingRequestSchema.Categories));

			StringList categoriesList = eml.getCategories();

			String categories = "";

			// Categories use the same reversed, comma-trailing join as the mail method, with NA on
			// any exception.
			for (String args : categoriesList) {
				categories = args + "," + categories;
			}

			worksheet.getCells().get("I" + columnIndex)
					.putValue(categories);
		} catch (Exception e) {
			worksheet.getCells().get("I" + columnIndex).putValue("NA");

		}
	}

	/**
	 * Fills the mail layout from a meeting response, loading every field through
	 * MeetingMessageSchema. The steps, the NA fallbacks, the numbered body folder and the Cc line
	 * on standard output all match addDataForMeetingRequest.
	 */
	public void addDataForMeetingResponse(File pathForAttachment,
			Worksheet worksheet, int columnIndex,
			MeetingResponse eml,
			ExchangeService service) throws FileNotFoundException, Exception {

		eml.load(new PropertySet(MeetingMessageSchema.DateTimeReceived));
		worksheet.getCells().get("A" + columnIndex)
				.putValue((eml.getDateTimeReceived().toString()));

		eml.load(new PropertySet(MeetingMessageSchema.Subject));

		String subject = null;

		if (eml.getSubject() == null) {
			subject = "Untitled";
		} else {

			subject = getRidOfIllegalFileNameCharacters(eml.getSubject())
					.trim();
		}

		// An empty cleaned subject shows NA but becomes Untitled for the folder paths.
		if (subject.length() == 0) {

			worksheet.getCells().get("B" + columnIndex).putValue("NA");
			subject = "Untitled";
		} else {
			worksheet.getCells().get("B" + columnIndex).putValue(subject);
		}
		PropertySet BindPropSet = new PropertySet(
				BasePropertySet.FirstClassProperties, MeetingMessageSchema.Body);

		BindPropSet.setRequestedBodyType(BodyType.Text);

		eml.load(BindPropSet);

		String body = eml.getBody().toString();

		if (body.length() > 32000) {

			File file = new File(pathForAttachment.getAbsolutePath()
					+ File.separator + "Body" + File.separator + subject);

			// The free-name search starts at the plain subject and appends (1), (2) and so on only
			// while that name is already taken.
			int i = 0;

			while (file.exists()) {
				i++;

				file = new File(pathForAttachment.getAbsolutePath()
						+ File.separator + "Body" + File.separator
						+ subject + "(" + i + ")");
			}

			file.mkdirs();

			FileWriter fw = new FileWriter(file.getAbsolutePath()
					+ File.separator + "Message_body.txt");

			fw.write(body);
			fw.close();

			worksheet.getCells().get("C" + columnIndex)
					.putValue(file.getAbsolutePath());
		} else {
			worksheet.getCells().get("C" + columnIndex).putValue(body);
		}

		eml.load(new PropertySet(MeetingMessageSchema.From));

		try {
			worksheet.getCells().get("D" + columnIndex)
					.putValue(eml.getFrom().getAddress());
		} catch (Exception e) {
			worksheet.getCells().get("D" + columnIndex).putValue("NA");
		}

		eml.load(new PropertySet(MeetingMessageSchema.ToRecipients));
		EmailAddressCollection emailCollection = eml.getToRecipients();
		String emailAddresses = "";

		for (EmailAddress email : emailCollection) {
			emailAddresses += email.getAddress() + " ";
		}

		worksheet.getCells().get("E" + columnIndex)
				.putValue(emailAddresses);

		eml.load(new PropertySet(MeetingMessageSchema.CcRecipients));
		emailCollection = eml.getCcRecipients();
		emailAddresses = "";

		for (EmailAddress email : emailCollection) {
			emailAddresses += email.getAddress() + " ";
		}

		worksheet.getCells().get("F" + columnIndex)
				.putValue(emailAddresses);

		// Prints the joined Cc string to standard output as a side effect.
		System.out.println("ccRecipients : " + emailAddresses);

		eml.load(new PropertySet(MeetingMessageSchema.BccRecipients));
		emailCollection = eml.getBccRecipients();
		emailAddresses = "";

		for (EmailAddress email : emailCollection) {
			emailAddresses += email.getAddress() + " ";
		}

		worksheet.getCells().get("G" + columnIndex)
				.putValue(emailAddresses);

		eml.load(new PropertySet(MeetingMessageSchema.HasAttachments));

		// The attachment folder is shared with any other item that has the same cleaned subject,
		// because it is not numbered.
		if (eml.getHasAttachments()) {

			File file = new File(pathForAttachment.getAbsolutePath()
					+ File.separator + "Attachment" + File.separator + subject);

			if (!file.exists()) {
				file.mkdirs();
			}

			eml.load(new PropertySet(MeetingMessageSchema.Attachments));

			AttachmentCollection attachmentsCol = eml.getAttachments();

			for (int i = 0; i < attachmentsCol.getCount(); i++) {
				try {
					if (attachmentsCol.getPropertyAtIndex(i) instanceof FileAttachment) {
						FileAttachment attachment = (FileAttachment) attachmentsCol
								.getPropertyAtIndex(i);

						attachment.load(attachmentPath(file,
								attachment.getName()));

					} else if (attachmentsCol.getPropertyAtIndex(i) instanceof ItemAttachment) {

						ItemAttachment attachment = (ItemAttachment) attachmentsCol
								.getPropertyAtIndex(i);

						attachment.load(ItemSchema.MimeContent);

						FileOutputStream fout = new FileOutputStream(
								attachmentPath(file,
										attachment.getName() + ".msg"));

						fout.write(attachment.getItem().getMimeContent()
								.getContent(), 0, attachment.getItem()
								.getMimeContent().getContent().length);
						fout.close();
					}
				} catch (Exception e) {
				}

			}

			worksheet.getCells().get("H" + columnIndex)
					.putValue(file.getAbsolutePath());
		} else {
			worksheet.getCells().get("H" + columnIndex).putValue("NA");
		}

		try {
			eml.load(new PropertySet(MeetingMessageSchema.Categories));

			StringList categoriesList = eml.getCategories();

			String categories = "";

			// Categories are written in reverse order with a trailing comma, and NA appears on any
			// exception.
			for (String args : categoriesList) {
				categories = args + "," + categories;
			}

			worksheet.getCells().get("I" + columnIndex)
					.putValue(categories);
		} catch (Exception e) {
			worksheet.getCells().get("I" + columnIndex).putValue("NA");
		}
	}

	/**
	 * Uses the same mail layout and fallbacks as the other meeting methods. Every step calls the
	 * no-argument load instead of naming a property, so each call fetches the item's first-class
	 * properties and the getters read from those.
	 */
	public void addDataForMeetingCancelled(File pathForAttachment,
			Worksheet worksheet, int columnIndex,
			MeetingCancellation eml,
			ExchangeService service) throws FileNotFoundException, Exception {

		eml.load();
		worksheet.getCells().get("A" + columnIndex)
				.putValue((eml.getDateTimeReceived().toString()));

		eml.load();

		String subject = null;

		if (eml.getSubject() == null) {
			subject = "Untitled";
		} else {

			subject = getRidOfIllegalFileNameCharacters(eml.getSubject())
					.trim();
		}

		// An empty cleaned subject shows NA but becomes Untitled for the folder paths.
		if (subject.length() == 0) {

			worksheet.getCells().get("B" + columnIndex).putValue("NA");
			subject = "Untitled";
		} else {
			worksheet.getCells().get("B" + columnIndex).putValue(subject);
		}

		// The body still needs its own PropertySet with the Text body type. The no-argument loads
		// around it do not request a body type.
		PropertySet BindPropSet = new PropertySet(
				BasePropertySet.FirstClassProperties, ItemSchema.Body);

		BindPropSet.setRequestedBodyType(BodyType.Text);

		eml.load(BindPropSet);

		String body = eml.getBody().toString();


		if (body.length() > 32000) {

			File file = new File(pathForAttachment.getAbsolutePath()
					+ File.separator + "Body" + File.separator + subject);

			// The numbered free-name search works as in the other meeting methods: Report, then
			// Report(1), Report(2) and so on.
			int i = 0;

			while (file.exists()) {
				i++;

				file = new File(pathForAttachment.getAbsolutePath()
						+ File.separator + "Body" + File.separator
						+ subject + "(" + i + ")");
			}

			file.mkdirs();

			FileWriter fw = new FileWriter(file.getAbsolutePath()
					+ File.separator + "Message_body.txt");

			fw.write(body);
			fw.close();

			worksheet.getCells().get("C" + columnIndex)
					.putValue(file.getAbsolutePath());
		} else {
			worksheet.getCells().get("C" + columnIndex).putValue(body);
		}

		eml.load();

		try {
			worksheet.getCells().get("D" + columnIndex)
					.putValue(eml.getFrom().getAddress());
		} catch (Exception e) {
			worksheet.getCells().get("D" + columnIndex).putValue("NA");
		}

		eml.load();
		EmailAddressCollection emailCollection = eml.getToRecipients();
		String emailAddresses = "";

		for (EmailAddress email : emailCollection) {
			emailAddresses += email.getAddress() + " ";
		}

		worksheet.getCells().get("E" + columnIndex)
				.putValue(emailAddresses);

		eml.load();
		emailCollection = eml.getCcRecipients();
		emailAddresses = "";

		for (EmailAddress email : emailCollection) {
			emailAddresses += email.getAddress() + " ";
		}

		worksheet.getCells().get("F" + columnIndex)
				.putValue(emailAddresses);

		// Prints the joined Cc string to standard output as a side effect.
		System.out.println("ccRecipients : " + emailAddresses);

		eml.load();
		emailCollection = eml.getBccRecipients();
		emailAddresses = "";

		for (EmailAddress email : emailCollection) {
			emailAddresses += email.getAddress() + " ";
		}

		worksheet.getCells().get("G" + columnIndex)
				.putValue(emailAddresses);

		// HasAttachments, and after it the attachment collection, both come from the no-argument
		// load.
		eml.load();

		if (eml.getHasAttachments()) {

			File file = new File(pathForAttachment.getAbsolutePath()
					+ File.separator + "Attachment" + File.separator + subject);

			if (!file.exists()) {
				file.mkdirs();
			}

			eml.load();

			AttachmentCollection attachmentsCol = eml.getAttachments();

			for (int i = 0; i < attachmentsCol.getCount(); i++) {
				try {
					if (attachmentsCol.getPropertyAtIndex(i) instanceof FileAttachment) {
						FileAttachment attachment = (FileAttachment) attachmentsCol
								.getPropertyAtIndex(i);

						attachment.load(attachmentPath(file,
								attachment.getName()));

					} else if (attachmentsCol.getPropertyAtIndex(i) instanceof ItemAttachment) {

						ItemAttachment attachment = (ItemAttachment) attachmentsCol
								.getPropertyAtIndex(i);

						attachment.load(ItemSchema.MimeContent);

						FileOutputStream fout = new FileOutputStream(
								attachmentPath(file,
										attachment.getName() + ".msg"));

						fout.write(attachment.getItem().getMimeContent()
								.getContent(), 0, attachment.getItem()
								.getMimeContent().getContent().length);
						fout.close();
					}
				} catch (Exception e) {
				}

			}

			worksheet.getCells().get("H" + columnIndex)
					.putValue(file.getAbsolutePath());
		} else {
			worksheet.getCells().get("H" + columnIndex).putValue("NA");
		}

		try {
			// The no-argument load sits inside the try, so a failure to load or to read categories
			// writes NA.
			eml.load();

			StringList categoriesList = eml.getCategories();

			String categories = "";

			for (String args : categoriesList) {
				categories = args + "," + categories;
			}

			worksheet.getCells().get("I" + columnIndex)
					.putValue(categories);
		} catch (Exception e) {
			worksheet.getCells().get("I" + columnIndex).putValue("NA");
		}
	}

	/**
	 * Fills the task layout, A to V plus X to Z, with one load per property. Columns E, J, K, L
	 * and N are written as empty strings, so every heading column of the row is touched even
	 * though no property feeds those five. Subject cleaning and the shared attachment folder
	 * follow the appointment rules.
	 */
	public void addDataForTask(File pathForAttachment,
			Worksheet worksheet, int columnIndex, Task item,
			ExchangeService service) throws FileNotFoundException, Exception {

		item.load(new PropertySet(TaskSchema.Subject));

		String subject = null;

		if (item.getSubject() == null) {
			subject = "Untitled";
		} else {

			subject = getRidOfIllegalFileNameCharacters(item.getSubject())
					.trim();
		}

		// An empty cleaned subject shows NA but becomes Untitled for the folder paths.
		if (subject.length() == 0) {

			worksheet.getCells().get("A" + columnIndex).putValue("NA");
			subject = "Untitled";
		} else {
			worksheet.getCells().get("A" + columnIndex).putValue(subject);
		}

		item.load(new PropertySet(TaskSchema.StartDate));

		worksheet.getCells().get("B" + columnIndex)
				.putValue(item.getStartDate());

		item.load(new PropertySet(TaskSchema.DueDate));

		worksheet.getCells().get("C" + columnIndex).putValue(item.getDueDate());

		item.load(new PropertySet(TaskSchema.PercentComplete));

		worksheet.getCells().get("D" + columnIndex)
				.putValue(item.getPercentComplete());

		worksheet.getCells().get("E" + columnIndex).putValue("");

		item.load(new PropertySet(TaskSchema.ActualWork));

		worksheet.getCells().get("F" + columnIndex)
				.putValue(item.getActualWork());

		item.load(new PropertySet(TaskSchema.Owner));

		worksheet.getCells().get("G" + columnIndex)
				.putValue(item.getOwner());

		item.load(new PropertySet(TaskSchema.LastModifiedName));

		worksheet.getCells().get("H" + columnIndex)
				.putValue(item.getLastModifiedName());

		item.load(new PropertySet(TaskSchema.DelegationState));

		worksheet.getCells().get("I" + columnIndex)
				.putValue(item.getDelegationState());

		worksheet.getCells().get("J" + columnIndex).putValue("");

		worksheet.getCells().get("K" + columnIndex).putValue("");

		worksheet.getCells().get("L" + columnIndex).putValue("");

		item.load(new PropertySet(TaskSchema.DisplayTo));

		worksheet.getCells().get("M" + columnIndex)
				.putValue(item.getDisplayTo());

		worksheet.getCells().get("N" + columnIndex).putValue("");

		item.load(new PropertySet(TaskSchema.Status));

		worksheet.getCells().get("O" + columnIndex)
				.putValue(item.getStatus());

		item.load(new PropertySet(TaskSchema.Sensitivity));

		worksheet.getCells().get("P" + columnIndex).putValue(
				item.getSensitivity());

		item.load(new PropertySet(TaskSchema.Companies));

		worksheet.getCells().get("Q" + columnIndex).putValue(
				item.getCompanies());

		item.load(new PropertySet(TaskSchema.Categories));

		StringList list = item.getCategories();
		String categories = "";

		// Categories are space-joined in list order, as in the appointment method.
		for (String categ : list)
			categories += (categ + " ");

		worksheet.getCells().get("R" + columnIndex).putValue(categories);

		item.load(new PropertySet(TaskSchema.Mileage));

		worksheet.getCells().get("S" + columnIndex).putValue(item.getMileage());

		item.load(new PropertySet(TaskSchema.BillingInformation));

		worksheet.getCells().get("T" + columnIndex).putValue(
				item.getBillingInformation());

		PropertySet BindPropSet = new PropertySet(
				BasePropertySet.FirstClassProperties, TaskSchema.Body);

		BindPropSet.setRequestedBodyType(BodyType.Text);

		item.load(BindPropSet);

		String body = item.getBody().toString();

		// An overflowing task body goes to a numbered Body/<subject> folder when that name is
		// taken, so an existing Message_body.txt with the same subject is kept.
		if (body.length() > 32000) {

			File file = new File(pathForAttachment.getAbsolutePath()
					+ File.separator + "Body" + File.separator + subject);

			int i = 0;

			while (file.exists()) {
				i++;

				file = new File(pathForAttachment.getAbsolutePath()
						+ File.separator + "Body" + File.separator
						+ subject + "(" + i + ")");
			}

			file.mkdirs();

			FileWriter fw = new FileWriter(file.getAbsolutePath()
					+ File.separator + "Message_body.txt");

			fw.write(body);
			fw.close();

			worksheet.getCells().get("U" + columnIndex)
					.putValue(file.getAbsolutePath());
		} else {
			worksheet.getCells().get("U" + columnIndex).putValue(body);
		}

		item.load(new PropertySet(TaskSchema.HasAttachments));

		// Attachments follow the same per-attachment rules. Column V gets the folder path or NA.
		if (item.getHasAttachments()) {

			File file = new File(pathForAttachment.getAbsolutePath()
					+ File.separator + "Attachment" + File.separator + subject);

			if (!file.exists()) {
				file.mkdirs();
			}

			item.load(new PropertySet(TaskSchema.Attachments));

			AttachmentCollection attachmentsCol = item.getAttachments();

			for (int i = 0; i < attachmentsCol.getCount(); i++) {
				try {
					if (attachmentsCol.getPropertyAtIndex(i) instanceof FileAttachment) {
						FileAttachment attachment = (FileAttachment) attachmentsCol
								.getPropertyAtIndex(i);

						attachment.load(attachmentPath(file,
								attachment.getName()));

					} else if (attachmentsCol.getPropertyAtIndex(i) instanceof ItemAttachment) {

						ItemAttachment attachment = (ItemAttachment) attachmentsCol
								.getPropertyAtIndex(i);

						attachment.load(ItemSchema.MimeContent);

						FileOutputStream fout = new FileOutputStream(
								attachmentPath(file,
										attachment.getName() + ".msg"));

						fout.write(attachment.getItem().getMimeContent()
								.getContent(), 0, attachment.getItem()
								.getMimeContent().getContent().length);
						fout.close();
					}
				} catch (Exception e) {
				}

			}

			worksheet.getCells().get("V" + columnIndex)
					.putValue(file.getAbsolutePath());
		} else {
			worksheet.getCells().get("V" + columnIndex).putValue("NA");
		}

		item.load(new PropertySet(TaskSchema.Importance));

		// The importance is written by its enum constant name, for example High, so the cell holds
		// text.
		worksheet.getCells().get("X" + columnIndex)
				.putValue(item.getImportance().name());

		item.load(new PropertySet(TaskSchema.IsReminderSet));

		worksheet.getCells().get("Y" + columnIndex)
				.putValue(item.getIsReminderSet());

		// The load sits outside the try, so only the read and the cell write fall back to NA. An
		// exception from the load itself ends the method.
		item.load(new PropertySet(TaskSchema.ReminderDueBy));

		try {
			worksheet.getCells().get("Z" + columnIndex)
					.putValue(item.getReminderDueBy());

		} catch (Exception e) {

			worksheet.getCells().get("Z" + columnIndex).putValue("NA");

		}

	}

	/**
	 * Fills the 57-column contact layout. Most fields follow the same pattern: a load, then a try
	 * that writes the value or NA on any exception, so one unreadable field does not stop the row.
	 * Columns with no source are set to a constant NA or empty string.
	 */
	public void addDataForContact(File pathForAttachment, Worksheet worksheet,
			int columnIndex, Contact contact, ExchangeService service)
			throws FileNotFoundException, Exception {

		contact.load(new PropertySet(ContactSchema.DisplayName));
		try {
			worksheet.getCells().get("A" + columnIndex)
					.putValue(contact.getDisplayName());
		} catch (Exception e) {
			worksheet.getCells().get("A" + columnIndex).putValue("NA");
		}
		contact.load(new PropertySet(ContactSchema.JobTitle));
		try {
			worksheet.getCells().get("B" + columnIndex)
					.putValue(contact.getJobTitle());
		} catch (Exception e) {
			worksheet.getCells().get("B" + columnIndex).putValue("NA");
		}
		contact.load(new PropertySet(ContactSchema.OfficeLocation));
		try {
			worksheet.getCells().get("C" + columnIndex)
					.putValue(contact.getOfficeLocation());
		} catch (Exception e) {
			worksheet.getCells().get("C" + columnIndex).putValue("NA");
		}
		contact.load(new PropertySet(ContactSchema.Department));
		try {
			worksheet.getCells().get("D" + columnIndex)
					.putValue(contact.getDepartment());
		} catch (Exception e) {
			worksheet.getCells().get("D" + columnIndex).putValue("NA");
		}
		contact.load(new PropertySet(ContactSchema.CompanyName));
		try {
			worksheet.getCells().get("E" + columnIndex)
					.putValue(contact.getCompanyName());
		} catch (Exception e) {
			worksheet.getCells().get("E" + columnIndex).putValue("NA");
		}
		contact.load(new PropertySet(ContactSchema.MobilePhone));
		try {
			// Each phone number is looked up by key in the phone-number dictionary after the
			// matching ContactSchema property is loaded. Any exception from the lookup writes NA.
			worksheet
					.getCells()
					.get("F" + columnIndex)
					.putValue(
							contact.getPhoneNumbers().getPhoneNumber(
									PhoneNumberKey.MobilePhone));
		} catch (Exception e) {
			worksheet.getCells().get("F" + columnIndex).putValue("NA");
		}
		contact.load(new PropertySet(ContactSchema.BusinessPhone));
		try {
			worksheet
					.getCells()
					.get("G" + columnIndex)
					.putValue(
							contact.getPhoneNumbers().getPhoneNumber(
									PhoneNumberKey.BusinessPhone));
		} catch (Exception e) {
			worksheet.getCells().get("G" + columnIndex).putValue("NA");
		}
		contact.load(new PropertySet(ContactSchema.BusinessPhone2));
		try {
			worksheet
					.getCells()
					.get("H" + columnIndex)
					.putValue(
							contact.getPhoneNumbers().getPhoneNumber(
									PhoneNumberKey.BusinessPhone2));
		} catch (Exception e) {
			worksheet.getCells().get("H" + columnIndex).putValue("NA");
		}
		contact.load(new PropertySet(ContactSchema.HomePhone));
		try {
			worksheet
					.getCells()
					.get("I" + columnIndex)
					.putValue(
							contact.getPhoneNumbers().getPhoneNumber(
									PhoneNumberKey.HomePhone));
		} catch (Exception e) {
			worksheet.getCells().get("I" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.HomePhone2));
		try {
			worksheet
					.getCells()
					.get("J" + columnIndex)
					.putValue(
							contact.getPhoneNumbers().getPhoneNumber(
									PhoneNumberKey.HomePhone2));
		} catch (Exception e) {
			worksheet.getCells().get("J" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.OtherTelephone));
		try {
			worksheet
					.getCells()
					.get("K" + columnIndex)
					.putValue(
							contact.getPhoneNumbers().getPhoneNumber(
									PhoneNumberKey.OtherTelephone));
		} catch (Exception e) {
			worksheet.getCells().get("K" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.BusinessFax));
		try {
			worksheet
					.getCells()
					.get("L" + columnIndex)
					.putValue(
							contact.getPhoneNumbers().getPhoneNumber(
									PhoneNumberKey.BusinessFax));
		} catch (Exception e) {
			worksheet.getCells().get("L" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.HomeFax));
		try {
			worksheet
					.getCells()
					.get("M" + columnIndex)
					.putValue(
							contact.getPhoneNumbers().getPhoneNumber(
									PhoneNumberKey.HomeFax));
		} catch (Exception e) {
			worksheet.getCells().get("M" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.OtherFax));
		try {
			worksheet
					.getCells()
					.get("N" + columnIndex)
					.putValue(
							contact.getPhoneNumbers().getPhoneNumber(
									PhoneNumberKey.OtherFax));
		} catch (Exception e) {
			worksheet.getCells().get("N" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.Pager));
		try {
			worksheet
					.getCells()
					.get("O" + columnIndex)
					.putValue(
							contact.getPhoneNumbers().getPhoneNumber(
									PhoneNumberKey.Pager));
		} catch (Exception e) {
			worksheet.getCells().get("O" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.PrimaryPhone));
		try {
			worksheet
					.getCells()
					.get("P" + columnIndex)
					.putValue(
							contact.getPhoneNumbers().getPhoneNumber(
									PhoneNumberKey.PrimaryPhone));
		} catch (Exception e) {
			worksheet.getCells().get("P" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.AssistantPhone));
		try {
			worksheet
					.getCells()
					.get("Q" + columnIndex)
					.putValue(
							contact.getPhoneNumbers().getPhoneNumber(
									PhoneNumberKey.AssistantPhone));
		} catch (Exception e) {
			worksheet.getCells().get("Q" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.RadioPhone));
		try {
			worksheet
					.getCells()
					.get("R" + columnIndex)
					.putValue(
							contact.getPhoneNumbers().getPhoneNumber(
									PhoneNumberKey.RadioPhone));
		} catch (Exception e) {
			worksheet.getCells().get("R" + columnIndex).putValue("NA");
		}

		// Phone 1 to Phone 4 in columns S to V have no source and are always NA.
		worksheet.getCells().get("S" + columnIndex).putValue("NA");

		worksheet.getCells().get("T" + columnIndex).putValue("NA");

		worksheet.getCells().get("U" + columnIndex).putValue("NA");

		worksheet.getCells().get("V" + columnIndex).putValue("NA");

		contact.load(new PropertySet(ContactSchema.EmailAddress1));
		try {
			// The entry for the key is read first and then its address. If the entry is null,
			// getAddress throws and the cell gets NA.
			worksheet
					.getCells()
					.get("W" + columnIndex)
					.putValue(
							contact.getEmailAddresses()
									.getEmailAddress(EmailAddressKey.EmailAddress1)
									.getAddress());
		} catch (Exception e) {
			worksheet.getCells().get("W" + columnIndex).putValue("NA");
		}
		contact.load(new PropertySet(ContactSchema.EmailAddress2));
		try {
			worksheet
					.getCells()
					.get("X" + columnIndex)
					.putValue(
							contact.getEmailAddresses()
									.getEmailAddress(EmailAddressKey.EmailAddress2)
									.getAddress());
		} catch (Exception e) {
			worksheet.getCells().get("X" + columnIndex).putValue("NA");
		}
		contact.load(new PropertySet(ContactSchema.EmailAddress3));
		try {
			worksheet
					.getCells()
					.get("Y" + columnIndex)
					.putValue(
							contact.getEmailAddresses()
									.getEmailAddress(EmailAddressKey.EmailAddress3)
									.getAddress());
		} catch (Exception e) {
			worksheet.getCells().get("Y" + columnIndex).putValue("NA");
		}
		contact.load(new PropertySet(ContactSchema.AssistantName));
		try {
			worksheet.getCells().get("Z" + columnIndex)
					.putValue(contact.getAssistantName());
		} catch (Exception e) {
			worksheet.getCells().get("Z" + columnIndex).putValue("NA");
		}

		worksheet.getCells().get("AA" + columnIndex).putValue("NA");

		contact.load(new PropertySet(ContactSchema.BusinessHomePage));
		try {
			worksheet.getCells().get("AB" + columnIndex)
					.putValue(contact.getBusinessHomePage());
		} catch (Exception e) {
			worksheet.getCells().get("AB" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.BusinessAddressStreet));
		try {
			// Address parts come from the Business, Home or Other physical-address entry. On
			// failure this business-street cell falls back to an empty string, while every other
			// address part writes NA.
			worksheet
					.getCells()
					.get("AC" + columnIndex)
					.putValue(
							contact.getPhysicalAddresses()
									.getPhysicalAddress(PhysicalAddressKey.Business)
									.getStreet());
		} catch (Exception e) {
			worksheet.getCells().get("AC" + columnIndex).putValue("");
		}

		contact.load(new PropertySet(ContactSchema.BusinessAddressCity));
		try {
			worksheet
					.getCells()
					.get("AD" + columnIndex)
					.putValue(
							contact.getPhysicalAddresses()
									.getPhysicalAddress(PhysicalAddressKey.Business)
									.getCity());
		} catch (Exception e) {
			worksheet.getCells().get("AD" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.BusinessAddressState));
		try {
			worksheet
					.getCells()
					.get("AE" + columnIndex)
					.putValue(
							contact.getPhysicalAddresses()
									.getPhysicalAddress(PhysicalAddressKey.Business)
									.getState());
		} catch (Exception e) {
			worksheet.getCells().get("AE" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.BusinessAddressPostalCode));
		try {
			worksheet
					.getCells()
					.get("AF" + columnIndex)
					.putValue(
							contact.getPhysicalAddresses()
									.getPhysicalAddress(PhysicalAddressKey.Business)
									.getPostalCode());
		} catch (Exception e) {
			worksheet.getCells().get("AF" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.BusinessAddressCountryOrRegion));
		try {
			worksheet
					.getCells()
					.get("AG" + columnIndex)
					.putValue(
							contact.getPhysicalAddresses()
									.getPhysicalAddress(
											PhysicalAddressKey.Business)
									.getCountryOrRegion());
		} catch (Exception e) {
			worksheet.getCells().get("AG" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.HomeAddressStreet));
		try {
			worksheet.getCells().get("AH" + columnIndex)
					.putValue(contact.getPhysicalAddresses()
							.getPhysicalAddress(PhysicalAddressKey.Home)
							.getStreet());
		} catch (Exception e) {
			worksheet.getCells().get("AH" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.HomeAddressCity));
		try {
			worksheet.getCells().get("AI" + columnIndex)
					.putValue(contact.getPhysicalAddresses()
							.getPhysicalAddress(PhysicalAddressKey.Home)
							.getCity());
		} catch (Exception e) {
			worksheet.getCells().get("AI" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.HomeAddressState));
		try {
			worksheet.getCells().get("AJ" + columnIndex)
					.putValue(contact.getPhysicalAddresses()
							.getPhysicalAddress(PhysicalAddressKey.Home)
							.getState());
		} catch (Exception e) {
			worksheet.getCells().get("AJ" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.HomeAddressPostalCode));
		try {
			worksheet.getCells().get("AK" + columnIndex)
					.putValue(contact.getPhysicalAddresses()
							.getPhysicalAddress(PhysicalAddressKey.Home)
							.getPostalCode());
		} catch (Exception e) {
			worksheet.getCells().get("AK" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.HomeAddressCountryOrRegion));
		try {
			worksheet.getCells().get("AL" + columnIndex)
					.putValue(contact.getPhysicalAddresses()
							.getPhysicalAddress(PhysicalAddressKey.Home)
							.getCountryOrRegion());
		} catch (Exception e) {
			worksheet.getCells().get("AL" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.OtherAddressStreet));
		try {
			worksheet.getCells().get("AM" + columnIndex)
					.putValue(contact.getPhysicalAddresses()
							.getPhysicalAddress(PhysicalAddressKey.Other)
							.getStreet());
		} catch (Exception e) {
			worksheet.getCells().get("AM" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.OtherAddressCity));
		try {
			worksheet.getCells().get("AN" + columnIndex)
					.putValue(contact.getPhysicalAddresses()
							.getPhysicalAddress(PhysicalAddressKey.Other)
							.getCity());
		} catch (Exception e) {
			worksheet.getCells().get("AN" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.OtherAddressState));
		try {
			worksheet.getCells().get("AO" + columnIndex)
					.putValue(contact.getPhysicalAddresses()
							.getPhysicalAddress(PhysicalAddressKey.Other)
							.getState());
		} catch (Exception e) {
			worksheet.getCells().get("AO" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.OtherAddressPostalCode));
		try {
			worksheet.getCells().get("AP" + columnIndex)
					.putValue(contact.getPhysicalAddresses()
							.getPhysicalAddress(PhysicalAddressKey.Other)
							.getPostalCode());
		} catch (Exception e) {
			worksheet.getCells().get("AP" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.OtherAddressCountryOrRegion));
		try {
			worksheet.getCells().get("AQ" + columnIndex)
					.putValue(contact.getPhysicalAddresses()
							.getPhysicalAddress(PhysicalAddressKey.Other)
							.getCountryOrRegion());
		} catch (Exception e) {
			worksheet.getCells().get("AQ" + columnIndex).putValue("NA");
		}

		// Unlike the neighbouring fields, this write has no try. An exception here leaves the
		// method, and the later columns of the row stay unwritten.
		contact.load(new PropertySet(ContactSchema.MiddleName));
		worksheet.getCells().get("AR" + columnIndex)
				.putValue(contact.getMiddleName());

		worksheet.getCells().get("AS" + columnIndex).putValue("");

		contact.load(new PropertySet(ContactSchema.Birthday));
		try {
			worksheet.getCells().get("AT" + columnIndex)
					.putValue(contact.getBirthday());
		} catch (Exception e) {
			worksheet.getCells().get("AT" + columnIndex).putValue("NA");
		}

		worksheet.getCells().get("AU" + columnIndex).putValue("");

		contact.load(new PropertySet(ContactSchema.WeddingAnniversary));
		try {
			worksheet.getCells().get("AV" + columnIndex)
					.putValue(contact.getWeddingAnniversary());
		} catch (Exception e) {
			worksheet.getCells().get("AV" + columnIndex).putValue("NA");
		}

		contact.load(new PropertySet(ContactSchema.SpouseName));
		try {
			worksheet.getCells().get("AW" + columnIndex)
					.putValue(contact.getSpouseName());
		} catch (Exception e) {
			worksheet.getCells().get("AW" + columnIndex).putValue("NA");
		}

		worksheet.getCells().get("AX" + columnIndex).putValue("");

		worksheet.getCells().get("AY" + columnIndex).putValue("");

		// Column AZ is filled from the job title, the same value as column B.
		contact.load(new PropertySet(ContactSchema.JobTitle));
		try {
			worksheet.getCells().get("AZ" + columnIndex)
					.putValue(contact.getJobTitle());
		} catch (Exception e) {
			worksheet.getCells().get("AZ" + columnIndex).putValue("NA");
		}

		worksheet.getCells().get("BA" + columnIndex).putValue("NA");

		contact.load(new PropertySet(ContactSchema.NickName));
		try {
			worksheet.getCells().get("BB" + columnIndex)
					.putValue(contact.getNickName());
		} catch (Exception e) {
			worksheet.getCells().get("BB" + columnIndex).putValue("NA");
		}

		// The given name is cleaned like a subject and also names the body spill folder. A null
		// value gives Untitled in both the cell and the folder name. A read failure writes NA to
		// the cell and still uses Untitled for the folder.
		contact.load(new PropertySet(ContactSchema.GivenName));

		String Givenname = null;

		try {
			Givenname = contact.getGivenName();
			if (Givenname == null) {
				Givenname = "Untitled";
			} else {

				Givenname = getRidOfIllegalFileNameCharacters(Givenname).trim();
			}

			worksheet.getCells().get("BC" + columnIndex).putValue(Givenname);

		} catch (Exception e) {
			worksheet.getCells().get("BC" + columnIndex).putValue("NA");
			Givenname = "Untitled";
		}
		try {
			// Here the load sits inside the try, so a failing load also yields NA rather than
			// ending the method. Column BD gets the phonetic last name.
			contact.load(new PropertySet(ContactSchema.PhoneticLastName));
			worksheet.getCells().get("BD" + columnIndex)
					.putValue(contact.getPhoneticLastName());
		} catch (Exception e) {
			worksheet.getCells().get("BD" + columnIndex).putValue("NA");
		}

		PropertySet BindPropSet = new PropertySet(
				BasePropertySet.FirstClassProperties, ContactSchema.Body);

		BindPropSet.setRequestedBodyType(BodyType.Text);

		contact.load(BindPropSet);

		String body = contact.getBody().toString();

		// An overflowing contact body goes to a numbered Body/<given name> folder when that name
		// is taken, so contacts with the same given name keep separate body files.
		if (body.length() > 32000) {

			File file = new File(pathForAttachment.getAbsolutePath()
					+ File.separator + "Body" + File.separator + Givenname);

			int i = 0;

			while (file.exists()) {
				i++;

				file = new File(pathForAttachment.getAbsolutePath()
						+ File.separator + "Body" + File.separator
						+ Givenname + "(" + i + ")");
			}

			file.mkdirs();

			FileWriter fw = new FileWriter(file.getAbsolutePath()
					+ File.separator + "Message_body.txt");

			fw.write(body);
			fw.close();

			worksheet.getCells().get("BE" + columnIndex)
					.putValue(file.getAbsolutePath());
		} else {
			worksheet.getCells().get("BE" + columnIndex).putValue(body);
		}

	}

	/**
	 * Joins an attachment name onto its folder and accepts the result only if, after normalising,
	 * it sits directly inside that folder. For example, "report.pdf" passes. "../report.pdf"
	 * resolves to the folder's parent and "sub/report.pdf" to a subfolder, so both throw
	 * IOException. Every caller's per-attachment catch turns that exception into a skipped
	 * attachment.
	 */
	private static String attachmentPath(File folder, String name)
			throws IOException {
		File target = new File(folder.getAbsolutePath() + File.separator + name);
		// Both paths are made absolute and normalised, so "." and ".." segments are resolved
		// before the comparison and a relative folder still compares correctly.
		Path base = folder.getAbsoluteFile().toPath().normalize();
		Path resolved = target.getAbsoluteFile().toPath().normalize();
		// The target's immediate parent is compared, not a path prefix. An empty name or "."
		// normalises to the folder itself, whose parent is not the folder, so those names are
		// rejected too.
		if (!base.equals(resolved.getParent())) {
			throw new IOException("Attachment name does not resolve to a file in "
					+ base + ": " + name);
		}
		return target.getAbsolutePath();
	}

	/**
	 * Turns a subject or name into a single folder-name segment. The listed characters and all
	 * whitespace are removed, so no path separator or wildcard survives. For example,
	 * "Re: a/b?" becomes "Reab". The result is then capped at 80 characters. Callers trim the
	 * result afterwards, so it can end up shorter or empty.
	 */
	private static String getRidOfIllegalFileNameCharacters(String strName) {
		// The colon first becomes a space, which the later \s removal then deletes. The tab
		// removal is likewise covered by \s. The double-quote removal comes last.
		String strLegalName = strName.replace(":", " ").replace("\\", "")
				.replace("?", "").replace("/", "").replace("|", "")
				.replace("*", "").replace("<", "").replace(">", "")
				.replace("\t", "").replaceAll("\\s", "").replace("\"", "");

		// A cleaned name of 100 characters keeps its first 80, and one of exactly 80 is returned
		// unchanged.
		if (strLegalName.length() >= 80) {
			strLegalName = strLegalName.substring(0, 80);
		}
		return strLegalName;
	}

	/**
	 * Returns the workbook from the most recent createCsvFor call, or null if the constructor's
	 * folder class matched nothing.
	 */
	public Workbook getWorkbook() {
		return workbook;
	}

	/**
	 * Returns that workbook's first sheet. Passing this sheet to the addDataFor methods makes
	 * their rows land under the headings the constructor wrote.
	 */
	public Worksheet getWorkSheet() {
		return worksheet;
	}
}
