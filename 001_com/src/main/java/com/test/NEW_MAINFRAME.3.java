package com.test;
import com.aspose.email.FolderInfo;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;
import com.aspose.email.SaveOptions;
import com.aspose.pdf.FileSpecification;
import com.aspose.words.Document;
import com.aspose.words.LoadOptions;
import com.chilkatsoft.CkJsonObject;
import com.code.All_Data;
import com.code.CustomTreeNode;
import com.code.DateFormat;
import com.code.LoadingDialog_1;
import com.toedter.calendar.JDateChooser;

import components.GradientButton;
import java.awt.Color;
import java.awt.Desktop;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.core.PropertySet;
import microsoft.exchange.webservices.data.core.enumeration.property.BasePropertySet;
import microsoft.exchange.webservices.data.core.enumeration.property.MapiPropertyType;
import microsoft.exchange.webservices.data.core.enumeration.property.WellKnownFolderName;
import microsoft.exchange.webservices.data.core.enumeration.service.DeleteMode;
import microsoft.exchange.webservices.data.core.service.folder.Folder;
import microsoft.exchange.webservices.data.core.service.item.EmailMessage;
import microsoft.exchange.webservices.data.core.service.item.Item;
import microsoft.exchange.webservices.data.core.service.schema.EmailMessageSchema;
import microsoft.exchange.webservices.data.core.service.schema.ItemSchema;
import microsoft.exchange.webservices.data.misc.OutParam;
import microsoft.exchange.webservices.data.property.complex.Attachment;
import microsoft.exchange.webservices.data.property.complex.FileAttachment;
import microsoft.exchange.webservices.data.property.complex.FolderId;
import microsoft.exchange.webservices.data.property.complex.ItemAttachment;
import microsoft.exchange.webservices.data.property.complex.MimeContent;
import microsoft.exchange.webservices.data.property.definition.ExtendedPropertyDefinition;
import microsoft.exchange.webservices.data.search.FindFoldersResults;
import microsoft.exchange.webservices.data.search.FolderView;
import microsoft.exchange.webservices.data.search.filter.SearchFilter;

/**
 * Main window that mirrors an Exchange mailbox into a tree and exports items as PDF, EML or MSG.
 * Several widgets are static so the static export helpers can read the user's options.
 */
public final class NEW_MAINFRAME extends JFrame {


	PersonalStorage pstRestore;
	JLabel lblNewLabel_7;
	static JCheckBox chckbxNewCheckBox_3;
	static ExchangeService service_input;
	static File file;
	boolean checkIsAvailable = false;
	JDateChooser dateChooser_mail_fromdate, dateChooser_mail_tilldate;
	static JComboBox<String> comboBox_FiletypeChooser;
	static Calendar cal;
	HashMap<String, FolderInfo> listFolderForPST = new HashMap<String, FolderInfo>();
	static JLabel lblNewLabel_21;
	private JTextField textField_hi;
	static JTextField textField_1;
	private JLabel lblNewLabel_3;

	public GradientButton btnNewButton_12, btnNewButton_12_1, btnNewButton_12_2, btnNewButton_12_3, btnNewButton_12_4,
			btnNewButton_12_5, btnNewButton_12_5_1;

	/**
	 * Adds every non-hidden child of folder under root, depth first. The view is sized to the
	 * child count so one page returns all children. If the first search fails, it waits until
	 * checkInternet reports a connection and tries once more; a second failure propagates to the
	 * caller.
	 */
	public void recursivetree(DefaultMutableTreeNode root, ExchangeService client_1, Folder folder) throws Exception, Error {
		FolderView view = new FolderView(folder.getChildFolderCount());
		// Extended property tag used to filter out folders flagged hidden; kept as the number the
		// filter needs.
		int hidden = 4340;
		ExtendedPropertyDefinition isHiddenProp = new ExtendedPropertyDefinition(hidden, MapiPropertyType.Boolean);
		FindFoldersResults find_subFolder = null;
		try {
			find_subFolder = folder.findFolders(new SearchFilter.IsEqualTo(isHiddenProp, false), view);
		} catch (Exception | Error e) {
			// Busy-waits with no delay, updating the dialog label until a connection is seen.
			while (!checkInternet()) {
				LoadingDialog_1.folder_name.setText("Waiting for connection..");
			}
			find_subFolder = folder.findFolders(new SearchFilter.IsEqualTo(isHiddenProp, false), view);
		}

		for (Folder folder1 : find_subFolder) {
			LoadingDialog_1.folder_name.setText(folder1.getDisplayName());
			CustomTreeNode root3 = new CustomTreeNode("<html><b>" + folder1.getDisplayName());
			root.add(root3);
			// The Exchange folder id is kept on the node so the export step can bind back to this
			// folder.
			root3.filepath = folder1.getId();

			// A folder without a class is treated as a mail folder so later export picks the mail
			// path.
			if (folder1.getFolderClass() == null) {
				root3.folderType = "IPF.Note";
			} else {
				root3.folderType = folder1.getFolderClass();
			}

			if (folder1.getChildFolderCount() > 0) {
				recursivetree(root3, client_1, folder1);
			}
			
			root3=null;
		}
		find_subFolder=null;
	}

	/**
	 * Flattens a PST folder tree into listFolderForPST, keyed by slash-joined display names, e.g.
	 * "/Inbox/Projects".
	 */
	public void readPSTFolder(FolderInfo folderinfo, String path) {
		FolderInfoCollection folderInfoCollection = folderinfo.getSubFolders();
		String tempPath = path;
		for (FolderInfo subFolder : folderInfoCollection) {
			// Reset to the parent path on each pass so sibling names are not chained onto each
			// other.
			path = tempPath;
			// A slash inside a display name becomes "_" so each key segment stays one folder
			// level; "A/B" under Inbox gives "/Inbox/A_B".
			path = path + "/" + subFolder.getDisplayName().replace("/", "_");
			listFolderForPST.put(path, subFolder);
			if (subFolder.getSubFolders().size() > 0) {
				readPSTFolder(subFolder, path);
			}
		}

	}

	/**
	 * Each call names a log file with the current time, so repeated runs write separate files in
	 * the folder typed in textField_hi. The logger is looked up by name, so every call adds
	 * another handler to the same logger.
	 */
	public java.util.logging.Logger logFile() {
		java.util.logging.Logger logger = java.util.logging.Logger.getLogger(All_Data.messageboxtitle + ".log");

		try {
			Calendar cal = Calendar.getInstance();
			String d = DateFormat.getRidOfIllegalFileNameCharacters(cal.getTime().toString());

			// This block configure the logger with handler and formatter
			System.out.println("LogFile Path " + textField_hi.getText());
			FileHandler fh = new FileHandler(
					textField_hi.getText() + File.separator + All_Data.messageboxtitle + "_" + d + ".log");
			logger.addHandler(fh);
			SimpleFormatter formatter = new SimpleFormatter();
			fh.setFormatter(formatter);

		} catch (SecurityException e) {
			logger.severe(e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			logger.severe(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e);
		}
		return logger;
	}

	/**
	 * ":" becomes a space; the other reserved characters are dropped. The result is cut to 80
	 * characters before trimming, so it can end up shorter than 80.
	 */
	private static String getRidOfIllegalFileNameCharacters(String strName) {
		String strLegalName = strName.replace(":", " ").replace("\\", "").replace("?", "").replace("/", "")
				.replace("|", "").replace("*", "").replace("<", "").replace(">", "").replace("\t", "").replace("//s",
						"")
				.replace("\"", "");

		if (strLegalName.length() >= 80) {
			strLegalName = strLegalName.substring(0, 80);
		}

		return strLegalName.trim();
	}

	/**
	 * The start date is moved to midnight and the email time must be at or after it; the end
	 * calendar is normalised but does not enter the result. The chooser calendars are changed in
	 * place.
	 */
	public boolean checkDateExist(Long emailMilliseconds) {
		Calendar calendarstartdate = dateChooser_mail_fromdate.getCalendar();
		calendarstartdate.set(Calendar.HOUR_OF_DAY, 0);
		calendarstartdate.set(Calendar.MINUTE, 0);
		calendarstartdate.set(Calendar.SECOND, 0);
		Date date1 = calendarstartdate.getTime();
		System.out.println(date1);

		Calendar calendarenddate = dateChooser_mail_tilldate.getCalendar();
		calendarenddate.set(Calendar.HOUR_OF_DAY, 23);
		calendarenddate.set(Calendar.MINUTE, 59);
		calendarenddate.set(Calendar.SECOND, 59);
		Date date2 = calendarenddate.getTime();
		System.out.println(date2);

		Long startDateMillisecond = calendarstartdate.getTimeInMillis();

		if (startDateMillisecond <= emailMilliseconds) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Counts down 300 seconds once a second on the calling thread, showing "5 min. 0 sec." first
	 * and "0 min. 1 sec." last. Calling it on the event thread blocks the window for five minutes.
	 */
	public void stopwatch() {

		int timet = 300;
		long delay = timet * 1000;

		do {
			int minutes = timet / 60;
			int seconds = timet % 60;
			lblNewLabel_7.setText(String.valueOf(minutes) + " min. " + String.valueOf(seconds) + " sec.");
			System.out.println(minutes + " minute(s), " + seconds + " second(s)");
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			timet--;
			delay -= 1000;
		} while (delay != 0);
	}

	/**
	 * Reads the "unique_name" claim from the middle segment of a dot-separated token, decoded as
	 * URL-safe Base64. A token with fewer than two segments throws ArrayIndexOutOfBoundsException.
	 */
	public static String userName(String token) {
		CkJsonObject json = new CkJsonObject();
		Base64.Decoder decoder = Base64.getUrlDecoder();

		String[] parts = token.split("\\.");

		System.out.println(token);
		String payloadJson = new String(decoder.decode(parts[1]));
		json.Load(payloadJson);
		String unique_name = json.stringOf("unique_name");
		return unique_name;

	}

	/**
	 * Permanently deletes the item, skipping deleted items; failures are only printed. The path
	 * argument is not used.
	 */
	public static void freeUpServer(FolderId path, Item item) {
		try {
			item.delete(DeleteMode.HardDelete);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Maps an Exchange folder class onto the classes a PST folder is created with; birthday
	 * calendars become ordinary appointment folders and unknown classes pass through unchanged.
	 */
	public static FolderInfo folderCreationForPst(String foldertype, String path_of_selectedNode, FolderInfo folder)
			throws Exception {
		if (foldertype.contains("IPF.Contact")) {
			folder = folder.addSubFolder(path_of_selectedNode, "IPF.Contact");
		}

		else if (foldertype.contains("IPF.Appointment.Birthday")) {
			folder = folder.addSubFolder(path_of_selectedNode, "IPF.Appointment");
		} else if (foldertype.contains("IPF.Appointment")) {
			folder = folder.addSubFolder(path_of_selectedNode, "IPF.Appointment");
		} else if (foldertype.contains("IPF.Task")) {
			folder = folder.addSubFolder(path_of_selectedNode, "IPF.Task");
		} else if (foldertype.contains("IPF.StickyNote")) {
			folder = folder.addSubFolder(path_of_selectedNode, "IPF.StickyNote");
		} else if (foldertype.contains("IPF.Journal")) {
			folder = folder.addSubFolder(path_of_selectedNode, "IPF.Journal");
		} else {
			folder = folder.addSubFolder(path_of_selectedNode, foldertype);
		}
		return folder;
	}

	/**
	 * mkdirs returns false when the folder already exists, so the same path is returned either
	 * way.
	 */
	public static File folderCreationForEML(File folder, String path_of_selectedNode) {
		String destPath = folder.getAbsolutePath();
		folder = new File(destPath + File.separator + path_of_selectedNode + File.separator);
		boolean folderCreate = folder.mkdirs();
		if (!folderCreate) {
			folder = new File(destPath + File.separator + path_of_selectedNode + File.separator);

		}
		return folder;
	}

	/**
	 * Keeps only messages delivered from 00:00:00 of the start day through 23:59:59 of the end
	 * day, both ends inclusive. Every message is extracted to read its delivery time, so the cost
	 * grows with the whole collection.
	 */
	public MessageInfoCollection fetchMailFromPSTInDateRange(MessageInfoCollection messageInfoCollection) {
		MessageInfoCollection messageInfoCollectionForDateFilter = new MessageInfoCollection();
		Calendar calendarstartdate = dateChooser_mail_fromdate.getCalendar();
		calendarstartdate.set(Calendar.HOUR_OF_DAY, 0);
		calendarstartdate.set(Calendar.MINUTE, 0);
		calendarstartdate.set(Calendar.SECOND, 0);
		Date startDate = calendarstartdate.getTime();

		Calendar calendarenddate = dateChooser_mail_tilldate.getCalendar();
		calendarenddate.set(Calendar.HOUR_OF_DAY, 23);
		calendarenddate.set(Calendar.MINUTE, 59);
		calendarenddate.set(Calendar.SECOND, 59);
		Date endDate = calendarenddate.getTime();

		int count = 0;
		int skipCount = 0;
		for (MessageInfo message : messageInfoCollection) {
			MapiMessage getMessage = pstRestore.extractMessage(message);
			Long emailMilliseconds = getMessage.getDeliveryTime().getTime();
			if (emailMilliseconds >= startDate.getTime() && emailMilliseconds <= endDate.getTime()) {
				count++;
				lblNewLabel_21.setText("Fetching mail in Date range:" + count + ", Skip mail:" + skipCount);
				messageInfoCollectionForDateFilter.add(message);

			} else {
				skipCount++;
				lblNewLabel_21.setText("Fetching mail in Date range:" + count + ", Skip mail:" + skipCount);
			}

		}

		return messageInfoCollectionForDateFilter;
	}

	/**
	 * Converts one Exchange item to PDF by way of MHTML. The item is first bound with only its id
	 * so the MIME content load that follows is the only large fetch.
	 */
	public static void OfficeToPDF(Item item, File inboxFolder, String subject) throws Exception {
		MailMessage msg = null;
		PropertySet propertySet = new PropertySet(BasePropertySet.IdOnly);
		EmailMessage item1 = EmailMessage.bind(service_input, item.getId(), propertySet);
		try {
			item1.load(new PropertySet(EmailMessageSchema.MimeContent));
			msg = MailMessage.load(new ByteArrayInputStream(item1.getMimeContent().getContent()));

		} catch (Exception ex) {
			// Second attempt with the generic item schema; if it also fails msg stays null and the
			// save below throws.
			try {
				item1.load(new PropertySet(ItemSchema.MimeContent));
				msg = MailMessage.load(new ByteArrayInputStream(item1.getMimeContent().getContent()));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		ByteArrayOutputStream emlStream = new ByteArrayOutputStream();
		msg.save(emlStream, SaveOptions.getDefaultMhtml());

		LoadOptions lo = new LoadOptions();
		// MHTML
		lo.setLoadFormat(51);

		Document doc = new Document(new ByteArrayInputStream(emlStream.toByteArray()), lo);

		File destPdfFile = null;
		destPdfFile = new File(inboxFolder.getAbsolutePath() + File.separator + subject + ".pdf");
		// Avoids overwriting: "Subject.pdf" first, then "Subject (0).pdf", "Subject (1).pdf" and
		// so on.
		int pdfFileCount = 0;
		while (destPdfFile.exists()) {
			destPdfFile = new File(
					inboxFolder.getAbsolutePath() + File.separator + subject + " (" + pdfFileCount + ").pdf");
			pdfFileCount++;
		}

		// PDF
		doc.save(destPdfFile.getAbsolutePath(), 40);
		// Attachments are embedded only when the checkbox is cleared. They are written to a
		// time-stamped folder under textField_1, embedded into the PDF, and the folder is emptied
		// and removed after saving.
		if (!chckbxNewCheckBox_3.isSelected()) {

			com.aspose.pdf.Document pdfDocument = new com.aspose.pdf.Document(destPdfFile.getAbsolutePath());
			item1.load(new PropertySet(ItemSchema.HasAttachments));
			if (item1.getHasAttachments()) {
				String tmpdir = textField_1.getText();

				File file = new File(tmpdir + File.separator + "Attachment "
						+ DateFormat.getRidOfIllegalFileNameCharacters(Calendar.getInstance().getTime().toString()));
				file.mkdir();
				item1.load(new PropertySet(ItemSchema.Attachments));
				for (Attachment attachment : item1.getAttachments()) {
					if (attachment instanceof FileAttachment) {

						FileAttachment attach = (FileAttachment) attachment;
						String attachPath = attachmentFile(file, attach.getName()).getAbsolutePath();
						FileOutputStream fileStream = new FileOutputStream(attachPath);
						attach.load(fileStream);
						fileStream.close();
						pdfDocument.getEmbeddedFiles()
								.add(new FileSpecification(attachPath, ""));
					} else {
						// Any attachment that is not a file attachment is taken to be an item
						// attachment and saved as its raw MIME bytes.
						ItemAttachment itemAttachment = (ItemAttachment) attachment;
						itemAttachment.load(ItemSchema.MimeContent);
						FileOutputStream fs = null;
						String fileName = attachmentFile(file, itemAttachment.getName()).getAbsolutePath();
						itemAttachment.getItem().getMimeContent().getContent();
						fs = new FileOutputStream(new File(fileName));
						fs.write(itemAttachment.getItem().getMimeContent().getContent(), 0,
								itemAttachment.getItem().getMimeContent().getContent().length);
						fs.close();

						pdfDocument.getEmbeddedFiles().add(new FileSpecification(fileName, ""));

					}
				}

				pdfDocument.save(destPdfFile.getAbsolutePath());
				pdfDocument.close();
				File list_of_Attachment1[] = file.listFiles();
				for (int i = 0; i < list_of_Attachment1.length; i++) {
					list_of_Attachment1[i].delete();
				}
				file.delete();
			}

		}

	}

	/**
	 * Keeps only the last name element and refuses a result that does not resolve inside dir, so a
	 * name such as ".." throws instead of writing elsewhere.
	 */
	private static File attachmentFile(File dir, String name) throws IOException {
		File target = new File(dir, new File(String.valueOf(name)).getName());
		if (!target.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
			throw new IOException("Invalid attachment name: " + name);
		}
		return target;
	}

	/**
	 * "EML" writes the MIME bytes unchanged; any other value converts them to a Unicode MSG. Both
	 * use the same numbered-name scheme as the PDF export.
	 */
	public static void OfficeToEML(MimeContent mimeContent, File inboxFolder, String subject, String EMLVSMSG)
			throws Exception {
		if (EMLVSMSG.equals("EML")) {
			File destemlFile = null;
			destemlFile = new File(inboxFolder.getAbsolutePath() + File.separator + subject + ".eml");
			int pdfFileCount = 0;
			while (destemlFile.exists()) {
				destemlFile = new File(
						inboxFolder.getAbsolutePath() + File.separator + subject + " (" + pdfFileCount + ").eml");
				pdfFileCount++;
			}

			FileOutputStream fs = new FileOutputStream(destemlFile.getAbsolutePath());
			fs.write(mimeContent.getContent(), 0, mimeContent.getContent().length);

			fs.close();
		} else {
			MailMessage msg = null;

			try {
				msg = MailMessage.load(new ByteArrayInputStream(mimeContent.getContent()));

			} catch (Exception ex) {
				try {
					msg = MailMessage.load(new ByteArrayInputStream(mimeContent.getContent()));
				} catch (Exception e) {
				}

			}
			MapiMessage mapi = MapiMessage.fromMailMessage(msg);

			File destemlFile = null;
			destemlFile = new File(inboxFolder.getAbsolutePath() + File.separator + subject + ".msg");
			int pdfFileCount = 0;
			while (destemlFile.exists()) {
				destemlFile = new File(
						inboxFolder.getAbsolutePath() + File.separator + subject + " (" + pdfFileCount + ").msg");
				pdfFileCount++;
			}

			mapi.save(destemlFile.getAbsolutePath(), SaveOptions.getDefaultMsgUnicode());
		}

	}

	/**
	 * Walks the tree looking for a file ending in ".pst" or ".ost", matched case-sensitively per
	 * the combo choice. The flag is an instance field and is never reset here, so once true it
	 * stays true for later calls. break only leaves the current directory's loop.
	 */
	public boolean checkFolderContainingPST(File file) {
		File subFiles[] = file.listFiles();
		if (subFiles != null) {

			for (int i = 0; i < subFiles.length; i++) {
				lblNewLabel_3.setText(subFiles[i].getAbsolutePath());

				if (subFiles[i].isDirectory()) {
					checkFolderContainingPST(subFiles[i]);
				} else {
					if (subFiles[i].isFile()) {

						if (comboBox_FiletypeChooser.getSelectedItem().toString().equals("PST")) {
							if (subFiles[i].getAbsolutePath().endsWith(".pst")) {

								checkIsAvailable = true;
								break;
							}
						} else if (comboBox_FiletypeChooser.getSelectedItem().toString().equals("OST")) {
							if (subFiles[i].getAbsolutePath().endsWith(".ost")) {

								checkIsAvailable = true;

								break;
							}

						}

					}
				}
			}
		}
		return checkIsAvailable;
	}

	/**
	 * Any exception or error while connecting counts as no connection.
	 */
	public static boolean checkInternet() {
		try {
			URL url = new URL("http://www.google.com");
			URLConnection connection = url.openConnection();
			connection.connect();
			return true;
		} catch (Exception | Error e) {
			return false;
		}

	}

	public void selecteTabPane(Color color) {
		btnNewButton_12_1.setGradientColor1(color);
		btnNewButton_12_1.setGradientColor2(color);
		btnNewButton_12_1.setForeground(new Color(80, 80, 80));
		btnNewButton_12.setGradientColor1(color);
		btnNewButton_12.setGradientColor2(color);
		btnNewButton_12.setForeground(new Color(80, 80, 80));

		btnNewButton_12_1.setGradientColor1(color);
		btnNewButton_12_1.setGradientColor2(color);
		btnNewButton_12_1.setForeground(new Color(80, 80, 80));
		btnNewButton_12_2.setGradientColor1(color);
		btnNewButton_12_2.setGradientColor2(color);
		btnNewButton_12_2.setForeground(new Color(80, 80, 80));
		btnNewButton_12_3.setGradientColor1(color);
		btnNewButton_12_3.setGradientColor2(color);
		btnNewButton_12_3.setForeground(new Color(80, 80, 80));
		btnNewButton_12_4.setGradientColor1(color);
		btnNewButton_12_4.setGradientColor2(color);
		btnNewButton_12_4.setForeground(new Color(80, 80, 80));
		btnNewButton_12_5.setGradientColor1(color);
		btnNewButton_12_5.setGradientColor2(color);
		btnNewButton_12_5.setForeground(new Color(80, 80, 80));
		btnNewButton_12_5_1.setGradientColor1(color);
		btnNewButton_12_5_1.setGradientColor2(color);
		btnNewButton_12_5_1.setForeground(new Color(80, 80, 80));
	}

	/**
	 * Falls back to xdg-open when the desktop API is missing; failures of either path are ignored.
	 */
	void openBrowser(String url) {
		if (Desktop.isDesktopSupported()) {
			Desktop desktop = Desktop.getDesktop();
			try {
				desktop.browse(new URI(url));
			} catch (IOException | URISyntaxException e1) {
			}
		} else {
			Runtime runtime = Runtime.getRuntime();
			try {
				runtime.exec(new String[] { "xdg-open", url });
			} catch (IOException e1) {
			}
		}
	}

	/**
	 * Units step up at 1025 rather than 1024: 1,048,576 bytes shows "1024.00 KB", while 2,097,152
	 * bytes shows "2.00 MB".
	 */
	public String calculateSizeOfFile(double size_bytes) {

		String cnt_size = null;
		double size_kb = size_bytes / 1024;
		double size_mb = (size_kb / 1024);
		double size_gb = (size_mb / 1024);

		DecimalFormat decimalFormate = new DecimalFormat("0.00");
		if (size_kb < 1025) {
			cnt_size = decimalFormate.format(size_kb) + " KB";
		} else if (size_mb < 1025) {
			cnt_size = decimalFormate.format(size_mb) + " MB";
		} else {
			cnt_size = decimalFormate.format(size_gb) + " GB";
		}

		return cnt_size;

	}
	public  void mailboxStorageCapacity(ExchangeService service) throws Exception
		    {
				// Extended property tag read as a long from the archive root folder.
				ExtendedPropertyDefinition PR_Extended_Message_Size = new ExtendedPropertyDefinition(3592, MapiPropertyType.Long );
				PropertySet psPropertySet = new PropertySet(BasePropertySet.FirstClassProperties);
				Folder Inbox =  Folder.bind(service, WellKnownFolderName.ArchiveMsgFolderRoot, psPropertySet);
				OutParam<Object> FolderSize = null;
				System.out.println("AAAA");
				if(Inbox.tryGetProperty(PR_Extended_Message_Size, FolderSize)) {
				System.out.println("Folder size"+FolderSize);
		    }
	

}
}
