package com.code;

import com.ErrorLogs.ErrorLogs;
import com.aspose.email.FolderInfo;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MapiConversionOptions;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;
import com.toedter.calendar.JDateChooser;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class PST_Convertions {

	String Folder;
	FolderInfo info = new FolderInfo();

	MessageInfoCollection messages;

	HashMap<String, Integer> mapForReportFile = new HashMap<String, Integer>();
	HashMap<String, String> mapForSplitPST = new HashMap<String, String>();

	int pstindex = 1;

	public void convertInPst(
			HashMap<String, FolderInfo> mapForPSTFolderList,
			String fileType,
			boolean datefilter,
			boolean duplicacy,
			boolean customfoldername,
			String destpath,
			String customfolder,
			JDateChooser startdatechooser,
			JDateChooser enddatechooser,
			JLabel LoadingImage, JLabel messagesavingstatus, JLabel current_status, MainApp ref, Long maxsize, Logger log) {
		boolean status = true;
		LoadingImage.setVisible(status);
		messagesavingstatus.setVisible(status);
		current_status.setVisible(status);
		long messCount = 0;

		File destfolder;

		if (customfoldername) {
			destfolder = new File(destpath + File.separator + MainApp.getRemoveIllegalNameCharacters(customfolder));
		} else {
			destfolder = new File(destpath + File.separator + "BLRTOOL_" + MainApp.getRemoveIllegalNameCharacters(Calendar.getInstance().getTime().toString()));
		}

		destfolder.mkdirs();

		ArrayList<String> check_duplicate = new ArrayList<String>();

		for (Map.Entry<String, FolderInfo> entry : mapForPSTFolderList.entrySet()) {
			try {
				if (ref.stop) {
					break;
				}
				int messageCounter = 0;
				String key = entry.getKey();
				FolderInfo folderInfo = entry.getValue();
				String[] PstPath = entry.getKey().split("/");

				if (folderInfo == null) {
					continue;
				}
				current_status.setText("Creating Folder...     Message count:" + messCount);

				String pstFilePath = null;
				String currentPSTFile = new File(key.split("/")[1]).getName().replaceAll("." + SoftwareInfo.Extention, ".pst");

				if (mapForSplitPST.containsKey(currentPSTFile)) {
					pstFilePath = mapForSplitPST.get(currentPSTFile);
				} else {
					pstFilePath = destfolder.getAbsolutePath() + File.separator + currentPSTFile;
				}

				PersonalStorage Pstoutput = null;

				File pstfile = new File(pstFilePath);

				if (pstfile.exists()) {
					Pstoutput = PersonalStorage.fromFile(pstFilePath, true);
				} else {
					Pstoutput = PersonalStorage.create(pstFilePath, 0);
				}

				FolderInfo newFolder = ensureFolderHierarchy(Pstoutput, key, messagesavingstatus, ref, mapForPSTFolderList);

				PersonalStorage Pstsource;
				Pstsource = PersonalStorage.fromFile(key.split("/")[1], true);

				mapForReportFile.put(PstPath[1], (mapForReportFile.get(PstPath[1]) == null ? 0 : mapForReportFile.get(PstPath[1])) + messageCounter);

				MessageInfoCollection totalMailFolderWise;

				if (folderInfo.getContents() != null) {
					totalMailFolderWise = folderInfo.getContents();

					if (datefilter) {
						totalMailFolderWise = fetchMailFromPSTDateRange(totalMailFolderWise, Pstsource, startdatechooser, enddatechooser);
					}

					System.out.println(totalMailFolderWise.size());
					MapiMessage mapiMessagae;

					for (int i = 0; i < totalMailFolderWise.size(); i++) {

						try {
							if (SoftwareInfo.demo_count == i && !ActivateSoftware.activated || ref.stop) {
								break;
							}
							MessageInfo messageInfo = totalMailFolderWise.get(i);
							mapiMessagae = Pstsource.extractMessage(messageInfo);

							if (duplicacy) {

								String uniquemail = checkDuplicacy(mapiMessagae);

								if (check_duplicate.contains(uniquemail)) {
									continue;
								}

								check_duplicate.add(uniquemail);
							}

							String tempremovedgvalue;
							try {
								tempremovedgvalue = getRemoveIllegalNameCharacters(mapiMessagae.getSubject().trim().replace(".", ""));
							} catch (Exception ep) {
								tempremovedgvalue = "NULL";
							}

							messagesavingstatus.setText("<html>" + tempremovedgvalue);

							newFolder.addMessage(mapiMessagae);

							current_status.setText("Saving messages....     Message count:" + ++messCount);

							messageCounter++;

							if (ref.splitpstCheckBox.isSelected()) {

								File tempPSTVariable = new File(pstFilePath);

								if (tempPSTVariable.length() >= maxsize) {

									System.out.println(tempPSTVariable.length() + " " + maxsize + "  " + (tempPSTVariable.length() >= maxsize));

									Pstoutput.dispose();
									String tempPSTName = currentPSTFile;
									// Find the next free numbered file name for the split PST
									while (new File(tempPSTVariable.getParentFile().getAbsolutePath() + File.separator + tempPSTName).exists()) {
										tempPSTName = currentPSTFile.replace("." + SoftwareInfo.Extention, "") + "(" + pstindex + ").pst";
										pstFilePath = tempPSTVariable.getParentFile().getAbsolutePath() + File.separator + tempPSTName;
										pstindex++;
									}

									Pstoutput = PersonalStorage.create(pstFilePath, 0);
									newFolder = ensureFolderHierarchy(Pstoutput, key, messagesavingstatus, ref, mapForPSTFolderList);
									mapForSplitPST.put(currentPSTFile, pstFilePath);
								}
							}
						} catch (Exception | Error ep) {
							ErrorLogs.exception(log, ep);
						}
					}
				}

				mapForReportFile.put(PstPath[1], mapForReportFile.get(PstPath[1]) + messageCounter);

				if (Pstsource != null) {
					Pstsource.close();
				}

				if (Pstoutput != null) {
					Pstoutput.dispose();
				}
			} catch (Exception | Error ep) {
				ErrorLogs.exception(log, ep);
			}
		}

		JOptionPane.showMessageDialog(null, "Conversion Process has been Completed.");
		current_status.setText("");
		messagesavingstatus.setText("");

		status = false;
		LoadingImage.setVisible(status);
	}

	String checkDuplicacy(MapiMessage mapimessage) {
		MapiMessage mapiMessage = MapiMessage.fromMailMessage(mapimessage.toMailMessage(new MailConversionOptions()), MapiConversionOptions.getASCIIFormat());
		String sub, to, bcc, frm;

		try {
			frm = mapimessage.getSenderEmailAddress();
		} catch (Exception ep) {
			frm = "";
		}

		if (frm == null) {
			frm = "";
		}

		try {
			to = mapimessage.getDisplayTo();
		} catch (Exception e) {
			to = "";
		}

		if (to == null) {
			to = "";
		}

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
			body = mapiMessage.getBody();
		} catch (Exception ep) {
			body = "";
		}
		if (body != null) {
			try {
				body = body.substring(0, 1000);
			} catch (Exception ex) {

			}
		} else {
			body = "";
		}

		try {
			bcc = mapimessage.getDisplayBcc();
		} catch (Exception ep) {
			bcc = "";
		}

		if (bcc == null) {
			bcc = "";
		}

		String have_value = sub + frm + (body) + to + bcc;
		String input = have_value.replace(" ", "");
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		byte[] messageDigest = md.digest(input.getBytes());
		BigInteger no = new BigInteger(1, messageDigest);
		String hashtext = no.toString(16);
		while (hashtext.length() < 32) {
			hashtext = "0" + hashtext;
		}

		return hashtext;
	}

	public MessageInfoCollection fetchMailFromPSTDateRange(MessageInfoCollection messageInfoCollection, PersonalStorage pst, JDateChooser StartdateChooser, JDateChooser enddateChooser) {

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
			if (emailMilliseconds >= startDate.getTime() && emailMilliseconds <= endDate.getTime()) {
				count++;
				messageInfoCollectionForDateFilter.add(message);
			} else {
				skipCount++;
			}
		}
		return messageInfoCollectionForDateFilter;
	}

	private FolderInfo ensureFolderHierarchy(PersonalStorage pst, String folderPath, JLabel messagesavingstatus, MainApp ref, HashMap<String, FolderInfo> mapForPSTFolderList) {
		String[] paths = folderPath.split("/");
		FolderInfo currentFolder = pst.getRootFolder();
		String tempPath = "";
		for (int i = 2; i < paths.length; i++) {
			if (ref.stop) {
				break;
			}
			messagesavingstatus.setText("<html>" + getRemoveIllegalNameCharacters(paths[i].trim().replace(".", "")));

			try {
				tempPath = tempPath + "/" + paths[i];

				FolderInfo sourceFolderInfo = mapForPSTFolderList.get(paths[0] + "/" + paths[1] + tempPath);

				String folderType = "IPF.Note";

				if (sourceFolderInfo != null) {
					folderType = sourceFolderInfo.getContainerClass();

					if (folderType == null) {
						folderType = "IPF.Note";
					}
				}

				currentFolder = currentFolder.addSubFolder(getRemoveIllegalNameCharacters(paths[i].trim().replace(".", "")), folderType);
			} catch (Exception ep) {
				// Folder already exists: reuse it
				currentFolder = currentFolder.getSubFolder(getRemoveIllegalNameCharacters(paths[i].trim().replace(".", "")));
			}
		}

		return currentFolder;
	}

	public String getRemoveIllegalNameCharacters(String name) {
		String strLegalName = name;
		if (strLegalName.length() >= 80) {
			strLegalName = strLegalName.substring(0, 80);
		}
		strLegalName = name.replace(":", " ").replace("\\", "").replace("?", "").replace("/", "").replace("|", "")
				.replace("*", "").replace("<", "").replace(">", "").replace("\t", "").replace("\"", "").replace(",", "")
				.replace("\u0001", "");
		if (strLegalName.length() >= 100) {
			strLegalName = strLegalName.substring(0, 100);
		}
		return strLegalName;
	}
}
