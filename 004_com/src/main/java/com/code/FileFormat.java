/*
 * Converts mailbox folders, each read from an mbox file, into EML, MSG, HTML, RTF or PDF files per
 * message, or into one MBOX or CSV file per folder, all under a new destination folder.
 * convertFiles walks the map of folder paths to mbox files and rebuilds each path as subfolders.
 * It then reads the messages one by one and applies the attachment, date, trial-limit, stop and
 * duplicate checks before saving. getRemoveIllegalNameCharacters cleans the names it builds,
 * checkDuplicacy makes the MD5 key the duplicate check compares, and fetchMailFromDateRange does
 * the per-message date test. fetchMailFromPSTDateRange applies the same date window to a PST
 * message list.
 */
package com.code;

import com.ErrorLogs.ErrorLogs;
import com.aspose.email.MailAddress;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiConversionOptions;
import com.aspose.email.MapiMessage;
import com.aspose.email.MboxLoadOptions;
import com.aspose.email.MboxrdStorageReader;
import com.aspose.email.MboxrdStorageWriter;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;
import com.aspose.email.SaveOptions;
import com.toedter.calendar.JDateChooser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class FileFormat {

	/**
	 * Maps the second segment of each folder key to the number of messages saved for it; it is
	 * never cleared, so counts add up across calls on the same instance.
	 */
	HashMap<String, Integer> mapForReportFile = new HashMap<String, Integer>();

	/**
	 * Blocks its caller until the final dialog is closed. mainapp.stop is checked per folder, per
	 * path segment and per message. A failure while saving one message is logged and the next
	 * message is read; a failure in a folder is logged and the next folder is tried.
	 */
	public void convertFiles(HashMap<String, String> mapForPSTFolderList, String fileType,
			boolean dateFilter, boolean duplicacyFilter, boolean customeFolderName,
			String DestinationPath, String customeFolder,
			JDateChooser StartdateChooser, JDateChooser enddateChooser,
			JLabel loadingimage, JLabel messagesavingstatus, JLabel currentStatus, MainApp mainapp,
			Logger logger, JCheckBox saveEmailWithoutAttachments) {

		loadingimage.setVisible(true);
		messagesavingstatus.setVisible(true);
		currentStatus.setVisible(true);

		long mailCount = 0;
		File destinationFolder = null;
		// Without a custom name, the folder is the brand plus the current time text, cleaned so
		// its colons become spaces.
		if (customeFolderName) {
			destinationFolder = new File(DestinationPath + File.separator
					+ getRemoveIllegalNameCharacters(customeFolder));
		} else {
			destinationFolder = new File(DestinationPath + File.separator + SoftwareInfo.BRAND + "_"
					+ getRemoveIllegalNameCharacters(Calendar.getInstance().getTime().toString()));
		}
		destinationFolder.mkdirs();
		ArrayList<String> checkDuplicateMailList = new ArrayList<String>();

		for (Map.Entry<String, String> selectedFolderOfPST : mapForPSTFolderList.entrySet()) {
			try {
				if (mainapp.stop) {
					break;
				}
				int tempMailCount = 0;
				// For a key such as "root/Mailbox/Inbox/Work", segment 0 is ignored, "Mailbox" is
				// the report key and "Inbox" and "Work" become nested subfolders; a key with no
				// "/" gives one segment and is skipped.
				String[] mboxPath = selectedFolderOfPST.getKey().split("/");
				String savingPath = "";

				if (mboxPath.length < 2) {
					continue;
				}

				currentStatus.setText("Creating Folder...     Message count:" + mailCount);
				// Seeds the entry with 0 the first time a key is seen, so the later get-and-add
				// cannot unbox null; tempMailCount is still 0 here, so an existing count is kept.
				mapForReportFile.put(mboxPath[1],
						mapForReportFile.get(mboxPath[1]) == null ? 0 : mapForReportFile.get(mboxPath[1]) + tempMailCount);

				for (int i = 2; i < mboxPath.length; i++) {

					if (mainapp.stop) {
						break;
					}

					messagesavingstatus.setText("<html>" + savingPath);
					// Dots become underscores before cleaning, so "Inbox.old" gives a folder
					// "Inbox_old"; the label shows the path built before this segment is added.
					savingPath = savingPath + File.separator + getRemoveIllegalNameCharacters(mboxPath[i].trim().replace(".", "_"));
				}
				File subFolder = new File(destinationFolder.getAbsolutePath() + savingPath);
				subFolder.mkdirs();

				MboxLoadOptions loadOptions = new MboxLoadOptions();
				MboxrdStorageReader reader = new MboxrdStorageReader(selectedFolderOfPST.getValue(), loadOptions);
				MailMessage message;
				// Counts messages in this folder that passed the date and duplicate checks,
				// whether or not their save succeeded; it restarts at 0 for every folder.
				int demo_count = 0;
				MboxrdStorageWriter mboxrdStorageWriter = null;
				com.aspose.cells.Workbook workbook = null;
				com.aspose.cells.Worksheet worksheet = null;
				com.aspose.cells.Cells cells = null;
				// CSV rows start at 2 because row 1 holds the headers written below.
				int csvCell = 2;
				if (fileType.equals("MBOX")) {
					mboxrdStorageWriter = new MboxrdStorageWriter(subFolder.getAbsolutePath() + File.separator + subFolder.getName() + ".mbx", false);
				} else if (fileType.equals("CSV")) {
					workbook = new com.aspose.cells.Workbook();
					worksheet = workbook.getWorksheets().get(0);
					cells = worksheet.getCells();
					cells.get("A1").setValue("Received Date");
					cells.get("B1").setValue("Email Subject");
					cells.get("C1").setValue("Email Body");
					cells.get("D1").setValue("Sender");
					cells.get("E1").setValue("Recipients");
					cells.get("F1").setValue("CC Recipients");
					cells.get("G1").setValue("BCC Recipients");
					cells.get("H1").setValue("Attached Files");
				}

				try {
				// The label lets the continue statements inside the nested try move on to the next
				// message rather than leave the try.
				whichMEssageFile:
				while ((message = reader.readNextMessage()) != null) {

					MapiMessage mapiMessagae = MapiMessage.fromMailMessage(message);
					boolean FilterMail = true;
					
					// RTF and CSV read the MailMessage while the other formats read the MAPI form,
					// so attachments are cleared on both.
					if (saveEmailWithoutAttachments.isSelected()) {
						message.getAttachments().clear();
						mapiMessagae.getAttachments().clear();
					}

					if (dateFilter) {
						FilterMail = fetchMailFromDateRange(mapiMessagae, StartdateChooser, enddateChooser);
					}

					if (!FilterMail) {
						continue whichMEssageFile;
					}

					// Without activation each folder stops after SoftwareInfo.demo_count messages;
					// the test comes after the date filter, so messages outside the range do not
					// use up the limit.
					if ((SoftwareInfo.demo_count == demo_count) && !ActivateSoftware.activated) {
						break;
					}

					if (mainapp.stop) {
						break;
					}

					try {
						ByteArrayOutputStream emlStream = new ByteArrayOutputStream();
						if (duplicacyFilter) {
							// Only the first message with a given key is saved; the list is
							// searched linearly.
							String uniqueMail = checkDuplicacy(mapiMessagae);
							if (checkDuplicateMailList.contains(uniqueMail)) {
								continue whichMEssageFile;
							} else {
								checkDuplicateMailList.add(uniqueMail);
							}
						}
						String subject;
						try {
							// Dots are removed from the subject before cleaning; a null subject
							// throws here and the name "NULL" is used instead.
							subject = getRemoveIllegalNameCharacters(mapiMessagae.getSubject().trim().replace(".", ""));
						} catch (Exception e) {
							subject = "NULL";
						}
						messagesavingstatus.setText("<html>" + subject);
						if (fileType.equals("EML")) {
							// An existing name gets a counter, so with "Hello.eml" present the
							// next copy is "Hello(1).eml", then "Hello(2).eml".
							File checkIfExist = new File(subFolder.getAbsolutePath() + File.separator + subject + ".eml");
							int cout = 1;
							while (checkIfExist.exists()) {
								checkIfExist = new File(subFolder.getAbsolutePath() + File.separator + subject + "(" + cout + ")" + ".eml");
								cout++;
							}
							mapiMessagae.save(checkIfExist.getAbsolutePath(), SaveOptions.getDefaultEml());
						} else if (fileType.equals("MSG")) {
							File checkIfExist = new File(subFolder.getAbsolutePath() + File.separator + subject + ".msg");
							int count = 1;
							while (checkIfExist.exists()) {
								checkIfExist = new File(subFolder.getAbsolutePath() + File.separator + subject + "(" + count + ")" + ".msg");
								count++;
							}
							mapiMessagae.save(checkIfExist.getAbsolutePath(), SaveOptions.getDefaultMsg());
						} else if (fileType.equals("HTML")) {
							File checkIfExist = new File(subFolder.getAbsolutePath() + File.separator + subject + ".html");
							int count = 1;
							while (checkIfExist.exists()) {
								checkIfExist = new File(subFolder.getAbsolutePath() + File.separator + subject + "(" + count + ")" + ".html");
								count++;
							}
							mapiMessagae.save(checkIfExist.getAbsolutePath(), SaveOptions.getDefaultHtml());
						} else if (fileType.equals("RTF")) {
							// RTF is made by rendering the message to HTML in memory, loading that
							// into a Words document and saving it as RTF.
							ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
							message.save(byteArrayOutputStream, SaveOptions.getDefaultHtml());
							InputStream htmlInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
							com.aspose.words.Document document = new com.aspose.words.Document(htmlInputStream);
							File checkIfExist = new File(subFolder.getAbsolutePath() + File.separator + subject + ".rtf");
							int count = 1;
							while (checkIfExist.exists()) {
								checkIfExist = new File(subFolder.getAbsolutePath() + File.separator + subject + "(" + count + ")" + ".rtf");
								count++;
							}
							document.save(checkIfExist.getAbsolutePath(),
									com.aspose.words.SaveFormat.RTF);
							document.cleanup();
						} else if (fileType.equals("PDF")) {
							// PDF goes through MHTML loaded into a Words document; a failure here
							// is logged in place, so the message still counts as saved.
							mapiMessagae.save(emlStream, SaveOptions.getDefaultMhtml());
							com.aspose.words.LoadOptions lo = new com.aspose.words.LoadOptions();
							lo.setLoadFormat(com.aspose.words.LoadFormat.MHTML);
							try {
								com.aspose.words.Document doc = new com.aspose.words.Document(new ByteArrayInputStream(emlStream.toByteArray()), lo);
								File checkIfExist = new File(subFolder.getAbsolutePath() + File.separator + subject + ".pdf");
								int cout = 1;
								while (checkIfExist.exists()) {
									checkIfExist = new File(subFolder.getAbsolutePath() + File.separator + subject + "(" + cout + ")" + ".pdf");
									cout++;
								}
								doc.save(checkIfExist.getAbsolutePath(),
										com.aspose.words.SaveFormat.PDF);
							} catch (Exception | Error e) {
								ErrorLogs.exception(logger, e);
							}
						} else if (fileType.equals("MBOX")) {
							// Each message is converted back to a MailMessage and appended to the
							// one writer opened for this folder.
							MailMessage mailMessage = mapiMessagae.toMailMessage(new MailConversionOptions());
							mboxrdStorageWriter.writeMessage(mailMessage);
						} else if (fileType.equals("CSV")) {
							// Double quotes in the body become single quotes; To addresses are
							// joined with ", ", which leaves a trailing separator, and the last
							// column holds the fixed text "Attachment".
							String date = message.getDate().toString();
							String body = message.getBody().replace("\"", "'");
							String from = message.getFrom().toString();
							String to = "";
							MailAddressCollection toCollection = message.getTo();
							for (MailAddress mail : toCollection)
								to += mail.getAddress() + ", ";
							String cc = message.getCC().toString();
							String bcc = message.getBcc().toString();

							cells.get("A" + csvCell).setValue(date);
							cells.get("B" + csvCell).setValue(subject);
							cells.get("C" + csvCell).setValue(body);
							cells.get("D" + csvCell).setValue(from);
							cells.get("E" + csvCell).setValue(to);
							cells.get("F" + csvCell).setValue(cc);
							cells.get("G" + csvCell).setValue(bcc);
							cells.get("H" + csvCell).setValue("Attachment");
							csvCell++;
						}
						tempMailCount++;
						// The postfix increment shows the count before this message, so the first
						// saved message displays 0; the total runs across all folders.
						currentStatus.setText("Saving messages....     Message count:" + mailCount++);
					} catch (Exception | Error e) {
						ErrorLogs.exception(logger, e);
					}
					// Also reached when the save above threw, so failed saves use up the trial
					// limit too.
					demo_count++;
				}
				// Adds this folder's saved messages to its report entry; it is skipped when
				// reading the folder throws.
				mapForReportFile.put(mboxPath[1],
						mapForReportFile.get(mboxPath[1]) + tempMailCount);
				} finally {

				if (mboxrdStorageWriter != null) {
					// The writer is closed after the read loop ends, also when an exception
					// stops it early, and the CSV is saved in the same way.
					mboxrdStorageWriter.close();
				}

				if (workbook != null) {
					workbook.save(subFolder.getAbsolutePath() + File.separator + subFolder.getName() + ".csv",
							com.aspose.cells.SaveFormat.CSV);
				}
				}
				// Duplicates are therefore only detected among messages of the same folder.
				checkDuplicateMailList.clear();
			} catch (Exception | Error e) {
				ErrorLogs.exception(logger, e);
			}
		}

		// The dialog appears even when the run was stopped early.
		JOptionPane.showMessageDialog(null, "Conversion Process has been Done.");

		currentStatus.setText("");

		messagesavingstatus.setText("");
		loadingimage.setVisible(false);

	}

	/**
	 * Replaces colons with spaces and drops the other characters not allowed in file names, e.g.
	 * "Re: a/b?" becomes "Re  ab". A null name throws.
	 */
	public String getRemoveIllegalNameCharacters(String name) {
		String strLegalName = name;
		if (strLegalName.length() >= 80) {
			strLegalName = strLegalName.substring(0, 80);
		}
		strLegalName = name.replace(":", " ").replace("\\", "").replace("?", "").replace("/", "")
				.replace("|", "").replace("*", "").replace("<", "").replace(">", "").replace("\t", "")
				.replace("\"", "").replace(",", "").replace("\001", "");
		// Caps the cleaned name at 100 characters.
		if (strLegalName.length() >= 100) {
			strLegalName = strLegalName.substring(0, 100);
		}

		return strLegalName;
	}

	/**
	 * Builds a key from subject, sender address, the first 1000 body characters, display To and
	 * display Bcc. Any field that throws or is null counts as empty, so two messages with all
	 * fields missing share one key.
	 */
	String checkDuplicacy(MapiMessage mapimessage) {
		// The body is read from a copy converted in ASCII format, while the other fields come from
		// the given message.
		MapiMessage message = MapiMessage.fromMailMessage(mapimessage.toMailMessage(
				new MailConversionOptions()), MapiConversionOptions.getASCIIFormat());

		String frm;

		try {
			frm = mapimessage.getSenderEmailAddress();
		} catch (Exception ep) {
			frm = "";
		}

		if (frm == null) {
			frm = "";
		}

		String to;

		try {
			to = mapimessage.getDisplayTo();
		} catch (Exception e) {
			to = "";
		}

		if (to == null) {
			to = "";
		}

		String sub;

		try {
			sub = mapimessage.getSubject();
		} catch (Exception ep) {
			sub = "";
		}

		if (sub == null) {
			sub = "";
		}

		String body;

		try {
			body = message.getBody();
		} catch (Exception ep) {
			body = "";
		}

		if (body != null) {
			try {
				// A body shorter than 1000 characters makes substring throw; the exception is
				// swallowed and the whole body is kept.
				body = body.substring(0, 1000);
			} catch (Exception e) {
			}
		} else {
			body = "";
		}

		String bcc;

		try {
			bcc = mapimessage.getDisplayBcc();
		} catch (Exception ep) {
			bcc = "";
		}

		if (bcc == null) {
			bcc = "";
		}

		String value = sub + frm + body + to + bcc;

		// Spaces are removed, so messages that differ only in spacing get the same key.
		String input = value.replace(" ", "");

		// Static getInstance method is called with hashing MD5
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		// digest() method is called to calculate message digest
		// of an input digest() return array of byte
		byte[] messageDigest = md.digest(input.getBytes());

		// Convert byte array into signum representation
		BigInteger no = new BigInteger(1, messageDigest);

		// Convert message digest into hex value
		String hashtext = no.toString(16);
		// BigInteger drops leading zeros, so a digest whose first byte is 0x0a gives 31 hex digits
		// and is padded back to 32.
		while (hashtext.length() < 32) {
			hashtext = "0" + hashtext;
		}
		return hashtext;
	}

	/**
	 * True when the delivery time falls between the start day at 00:00:00 and the end day at
	 * 23:59:59, both ends inclusive; start and end on 1 March keep a message delivered on 1 March
	 * at 18:30. A missing delivery time throws.
	 */
	public boolean fetchMailFromDateRange(MapiMessage message1, JDateChooser StartdateChooser,
			JDateChooser enddateChooser) {
		Calendar calendarstartdate = StartdateChooser.getCalendar();
		calendarstartdate.set(Calendar.HOUR_OF_DAY, 0);
		calendarstartdate.set(Calendar.MINUTE, 0);
		calendarstartdate.set(Calendar.SECOND, 0);
		Date startDate = calendarstartdate.getTime();

		Calendar calendarenddate = enddateChooser.getCalendar();
		calendarenddate.set(Calendar.HOUR_OF_DAY, 23);
		calendarenddate.set(Calendar.MINUTE, 59);
		calendarenddate.set(Calendar.SECOND, 59);
		Date endDate = calendarenddate.getTime();

		Long emailMilliseconds = message1.getDeliveryTime().getTime();
		if (emailMilliseconds >= startDate.getTime()
				&& emailMilliseconds <= endDate.getTime()) {
			return true;
		}
		return false;
	}

	/**
	 * Uses the same inclusive window, extracting each listed message from the PST to read its
	 * delivery time; the result is a new collection holding the matches in their original order.
	 */
	public MessageInfoCollection fetchMailFromPSTDateRange(MessageInfoCollection messageInfoCollection,
			PersonalStorage pst, JDateChooser StartdateChooser, JDateChooser enddateChooser) {
		MessageInfoCollection messageInfoCollectionForDateFilter = new MessageInfoCollection();
		Calendar calendarstartdate = StartdateChooser.getCalendar();
		calendarstartdate.set(Calendar.HOUR_OF_DAY, 0);
		calendarstartdate.set(Calendar.MINUTE, 0);
		calendarstartdate.set(Calendar.SECOND, 0);
		Date startDate = calendarstartdate.getTime();

		Calendar calendarenddate = enddateChooser.getCalendar();
		calendarenddate.set(Calendar.HOUR_OF_DAY, 23);
		calendarenddate.set(Calendar.MINUTE, 59);
		calendarenddate.set(Calendar.SECOND, 59);
		Date endDate = calendarenddate.getTime();
		int count = 0;
		int skipCount = 0;
		for (MessageInfo message : messageInfoCollection) {
			MapiMessage message1 = pst.extractMessage(message);
			Long emailMilliseconds = message1.getDeliveryTime().getTime();
			if (emailMilliseconds >= startDate.getTime()
					&& emailMilliseconds <= endDate.getTime()) {
				count++;
				messageInfoCollectionForDateFilter.add(message);
			} else {
				skipCount++;
			}
		}
		return messageInfoCollectionForDateFilter;
	}
}
