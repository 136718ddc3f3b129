package com.code;

import com.ErrorLogs.ErrorLogs;
import com.aspose.email.Attachment;
import com.aspose.email.EmailClient;
import com.aspose.email.IConnection;
import com.aspose.email.ImapClient;
import com.aspose.email.ImapMessageFlags;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiAttachment;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiConversionOptions;
import com.aspose.email.MapiMessage;
import com.aspose.email.MapiTask;
import com.aspose.email.MboxLoadOptions;
import com.aspose.email.MboxrdStorageReader;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;
import com.aspose.email.SaveOptions;
import com.toedter.calendar.JDateChooser;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigInteger;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.core.enumeration.property.WellKnownFolderName;
import microsoft.exchange.webservices.data.core.service.folder.Folder;
import microsoft.exchange.webservices.data.core.service.schema.FolderSchema;
import microsoft.exchange.webservices.data.property.complex.FolderId;
import microsoft.exchange.webservices.data.property.complex.time.TimeZoneDefinition;
import microsoft.exchange.webservices.data.search.FindFoldersResults;
import microsoft.exchange.webservices.data.search.FolderView;
import microsoft.exchange.webservices.data.search.filter.SearchFilter;

public class EmailClients {

    IConnection iConnection;
    ImapClient clientImapOutput;

    ExchangeService exchangeService;
    String tempPath = System.getProperty("java.io.tmpdir");
    Logger logger;
    HashMap<String, Integer> mapForReportFile = new HashMap<>();
    HashMap<String, FolderId> mapForFolderinOffice = new HashMap<>();

    public EmailClients(ImapClient clientImapOutput, IConnection iConnection, ExchangeService exchangeService, Logger logger) {
        this.clientImapOutput = clientImapOutput;
        this.iConnection = iConnection;
        this.exchangeService = exchangeService;
        this.logger = logger;
    }

    public void convertMails(HashMap<String, String> mapForPSTFolderList, String fileType, boolean dateFilter, boolean duplicacyFilter, boolean customeFolderName, String DestinationPath, String customeFolder, JDateChooser StartdateChooser, JDateChooser enddateChooser,
                             String host, int port, String email, String password, MainApp mainapp, JLabel loadingimage, JLabel messagesavingstatus, JLabel currentStatus, String mailBoxType, JCheckBox saveEmailWithoutAttachments) {

        try {

            loadingimage.setVisible(true);
            messagesavingstatus.setVisible(true);
            currentStatus.setVisible(true);
            long mailCount = 0;

            HashMap<String, TimeZoneDefinition> timeZoneStore = new HashMap<>();

            Collection<TimeZoneDefinition> timeZone_collection = null;
            try {
                timeZone_collection = exchangeService.getServerTimeZones();
                for (TimeZoneDefinition timeZone : timeZone_collection) {
                    timeZoneStore.put(timeZone.getName(), timeZone);

                }
            } catch (Exception | Error e) {
            }
            String dateTimeParentFolder = SoftwareInfo.BRAND + "_" + getRemoveIllegalNameCharacters(Calendar.getInstance().getTime().toString());
            String parentFolder = SoftwareInfo.BRAND + "_" + getRemoveIllegalNameCharacters(Calendar.getInstance().getTime().toString());
            if (customeFolderName) {
                parentFolder = getRemoveIllegalNameCharacters(customeFolder);
            }
            ArrayList<String> checkDuplicateMailList = new ArrayList<>();

            String Delimiter = null;

            FolderId rootPublicFolderId = null;
            FolderId rootArchiveFolderId = null;

            FolderId rootMsgFolderRootId = null;
            Folder folder_for_user = null;
            if (!fileType.equals("GMAIL") && !fileType.equals("iCloud") && !fileType.equals("ZOHOMAIL") && !fileType.equals("QQMAIL") && !fileType.equals("GODADDY WORKMAIL") && !fileType.equals("IMAP") && !fileType.equals("YAHOO MAIL") && !fileType.equals("AOL")) {
                // create the parent folder in the destination mailbox, or reuse an existing one
                try {
                    Folder folder = new Folder(exchangeService);
                    folder.setDisplayName(parentFolder);
                    if (mailBoxType.equals("Public folder")) {
                        try {
                            folder.save(WellKnownFolderName.PublicFoldersRoot);
                            rootPublicFolderId = folder.getId();

                        } catch (Exception | Error e) {
                            ErrorLogs.exception(logger, e);
                            if (e.getMessage().contains("A folder with the specified name already exists")) {
                                rootPublicFolderId = fetchExistingFolder(exchangeService, parentFolder, WellKnownFolderName.PublicFoldersRoot);
                            } else {
                                throw e;
                            }
                        }

                    } else if (mailBoxType.equals("Online archive")) {
                        try {
                            folder.save(WellKnownFolderName.ArchiveMsgFolderRoot);
                            rootArchiveFolderId = folder.getId();

                        } catch (Exception | Error e) {
                            ErrorLogs.exception(logger, e);
                            if (e.getMessage().contains("A folder with the specified name already exists")) {
                                rootArchiveFolderId = fetchExistingFolder(exchangeService, parentFolder, WellKnownFolderName.ArchiveMsgFolderRoot);
                            } else {
                                throw e;
                            }
                        }

                    } else {
                        try {
                            folder.save(WellKnownFolderName.MsgFolderRoot);
                            rootMsgFolderRootId = folder.getId();
                        } catch (Exception | Error e) {
                            ErrorLogs.exception(logger, e);
                            if (e.getMessage().contains("A folder with the specified name already exists")) {
                                rootMsgFolderRootId = fetchExistingFolder(exchangeService, parentFolder, WellKnownFolderName.MsgFolderRoot);
                            } else {
                                throw e;
                            }
                        }

                    }

                } catch (Exception | Error ex) {
                    ErrorLogs.exception(logger, ex);
                    if (ex.getMessage().contains("Access is denied")) {
                        JOptionPane.showMessageDialog(null, "acount disabled in Destination Id.", SoftwareInfo.softwareName, JOptionPane.ERROR_MESSAGE, new ImageIcon(EmailClients.class.getResource("/information.png")));
                        return;
                    }
                    if (ex.getMessage().contains("Connection reset")) {
                        boolean connection = true;
                        while (connection) {
                            try {
                                connection = false;

                            } catch (Exception e) {
                                connection = true;
                            } catch (Error e) {
                                connection = true;
                            }
                        }
                    } else if (!ex.getMessage().contains("A folder with the specified name already exists")) {

                        return;
                    }

                }

            } else {

                Delimiter = clientImapOutput.getDelimiter();
                if (Delimiter.equals("/")) {
                    try {
                        clientImapOutput.createFolder(parentFolder);
                    } catch (Exception | Error e) {
                        ErrorLogs.exception(logger, e);
                    }
                } else if (Delimiter.equals(".")) {
                    try {
                        parentFolder = "INBOX" + Delimiter + parentFolder;
                        clientImapOutput.createFolder(parentFolder);
                    } catch (Exception | Error e) {
                        ErrorLogs.exception(logger, e);
                    }
                } else {
                    clientImapOutput.createFolder(parentFolder);
                }
                clientImapOutput.selectFolder(parentFolder);

            }

            for (Map.Entry<String, String> selectedFolderOfPST : mapForPSTFolderList.entrySet()) {
                try {

                    if (mainapp.stop) {
                        break;
                    }
                    int tempMailCount = 0;

                    String[] pstPath = selectedFolderOfPST.getKey().split("/");

                    String savingPath = "";

                    if (pstPath.length < 3) {
                        continue;
                    }
                    String subroot = null;
                    FolderId savingFolderId = null;
                    if (fileType.equals("GMAIL") || fileType.equals("iCloud") || fileType.equals("ZOHOMAIL") || fileType.equals("QQMAIL") || fileType.equals("GODADDY WORKMAIL") || fileType.equals("IMAP") || fileType.equals("YAHOO MAIL") || fileType.equals("AOL")) {
                        subroot = parentFolder + Delimiter + new File(pstPath[1]).getName();
                        try {
                            clientImapOutput.createFolder(subroot);
                            clientImapOutput.selectFolder(subroot);
                        } catch (Exception | Error e) {
                            ErrorLogs.exception(logger, e);

                            if (e.getMessage().contains("Duplicate folder name")) {
                                clientImapOutput.selectFolder(subroot);
                            }

                        }

                    } else {
                        subroot = parentFolder + File.separator + new File(pstPath[1]).getName();

                        try {

                            if (mapForFolderinOffice.containsKey(subroot)) {

                                savingFolderId = mapForFolderinOffice.get(subroot);

                            } else {
                                folder_for_user = new Folder(exchangeService);
                                folder_for_user.setDisplayName(new File(pstPath[1]).getName());
                                if (mailBoxType.equals("Public folder")) {
                                    folder_for_user.save(rootPublicFolderId);
                                    mailBoxType = "Public folder";
                                } else if (mailBoxType.equals("Online archive")) {
                                    folder_for_user.save(rootArchiveFolderId);
                                    mailBoxType = "Online archive";
                                } else {
                                    folder_for_user.save(rootMsgFolderRootId);
                                    mailBoxType = "MailBox";
                                }
                                savingFolderId = folder_for_user.getId();
                                mapForFolderinOffice.put(subroot, savingFolderId);
                            }
                        } catch (Exception | Error e) {
                            ErrorLogs.exception(logger, e);
                        }
                    }

                    mapForReportFile.put(pstPath[1], mapForReportFile.get(pstPath[1]) == null ? 0 : mapForReportFile.get(pstPath[1]) + tempMailCount);
                    currentStatus.setText("Creating Folder...     Message count:" + mailCount);

                    for (int i = 2; i < pstPath.length; i++) {
                        messagesavingstatus.setText("<html>" + savingPath);
                        if (mainapp.stop) {
                            break;
                        }
                        if (fileType.equals("GMAIL") || fileType.equals("iCloud") || fileType.equals("ZOHOMAIL") || fileType.equals("QQMAIL") || fileType.equals("GODADDY WORKMAIL") || fileType.equals("IMAP") || fileType.equals("YAHOO MAIL") || fileType.equals("AOL")) {

                            savingPath = savingPath + Delimiter + getRemoveIllegalNameCharacters(pstPath[i].trim().replace(".", ""));

                            try {
                                clientImapOutput.createFolder(subroot + savingPath);
                                clientImapOutput.selectFolder(subroot + savingPath);
                            } catch (Exception | Error e) {

                                if (e.getMessage().contains("Duplicate folder name")) {
                                    clientImapOutput.selectFolder(subroot + savingPath);
                                }
                                ErrorLogs.exception(logger, e);

                            }
                        } else {
                            savingPath = savingPath + "/" + getRemoveIllegalNameCharacters(pstPath[i].trim().replace(".", ""));

                            if (mapForFolderinOffice.containsKey(subroot + savingPath)) {
                                savingFolderId = mapForFolderinOffice.get(subroot + savingPath);

                            } else {
                                try {
                                    Folder subFolder = new Folder(exchangeService);
                                    subFolder.setDisplayName(getRemoveIllegalNameCharacters(pstPath[i].trim().replace(".", "")));
                                    subFolder.setFolderClass("IPF.Note");
                                    subFolder.save(savingFolderId);
                                    savingFolderId = subFolder.getId();
                                    mapForFolderinOffice.put(subroot + savingPath, savingFolderId);

                                } catch (Exception | Error e) {
                                    if (!e.getMessage().contains("Operation would change object type, which is not permitted.")) {
                                        ErrorLogs.exception(logger, e);
                                        if (!e.getMessage().contains("Session does not have capability CanSend") && !e.getMessage().contains("Meeting requests and cancellations can't be sent for calendar items located in public folders") && e.getMessage().contains("The message exceeds the maximum supported size")) {
                                            logger.info("Maximum size message");
                                        }
                                        // reconnect and retry the same folder level
                                        if (e.getMessage().contains("Connection reset") || e.getMessage().contains("The request failed") || e.getMessage().contains("The server cannot service this request right now. Try again later")) {
                                            i--;
                                            connectionHandle(e.getMessage(), null, null, 0, null, null);
                                        }
                                        if (e.getMessage().contains("The request failed. The server cannot service this request right now. Try again later")) {
                                            i--;
                                            connectionHandle(e.getMessage(), null, null, 0, null, null);
                                        }

                                    }

                                }

                            }

                        }

                    }

                    String folderForMailSaving = subroot + savingPath;

                    MboxLoadOptions loadOptions = new MboxLoadOptions();

                    MboxrdStorageReader reader = new MboxrdStorageReader(selectedFolderOfPST.getValue(), loadOptions);
                    MailMessage mailmessage;
                    // Read the next message
                    int demo_count = 0;

                    while ((mailmessage = reader.readNextMessage()) != null) {

                        MapiMessage mapiMessagae = MapiMessage.fromMailMessage(mailmessage);

                        if (saveEmailWithoutAttachments.isSelected()) {
                            mailmessage.getAttachments().clear();
                            mapiMessagae.getAttachments().clear();
                        }
                        boolean FilterMail = true;
                        if (dateFilter) {
                            FilterMail = fetchMailFromZimbraDateRange(mapiMessagae, StartdateChooser, enddateChooser);
                        }
                        if (!FilterMail) {
                            continue;
                        }
                        if (SoftwareInfo.demo_count == demo_count && !ActivateSoftware.activated || SoftwareInfo.demo_count == demo_count && !ActivateSoftware.activated) {
                            break;
                        }
                        if (mainapp.stop) {
                            break;
                        }
                        try {

                            /*check mail duplicasy*/
                            if (duplicacyFilter) {
                                String uniqueMail = checkDuplicacy(mapiMessagae);
                                if (checkDuplicateMailList.contains(uniqueMail)) {
                                    continue;
                                }

                                checkDuplicateMailList.add(uniqueMail);

                            }

                            String subject = null;
                            if (mapiMessagae.getSubject() != null) {
                                subject = getRemoveIllegalNameCharacters(mapiMessagae.getSubject().trim().replace(".", ""));
                            } else {
                                subject = "";
                            }
                            messagesavingstatus.setText("<html>" + subject);

                            MapiMessage message = MapiMessage.fromMailMessage(mapiMessagae.toMailMessage((new MailConversionOptions())), com.aspose.email.MapiConversionOptions.getASCIIFormat());
                            MailMessage mailMessage = message.toMailMessage((new MailConversionOptions()));

                            MailMessage mapiMail = new MailMessage();

                            String messageClass = mapiMessagae.getMessageClass();
                            if (!fileType.equals("GMAIL") && !fileType.equals("iCloud") && !fileType.equals("ZOHOMAIL") && !fileType.equals("QQMAIL") && !fileType.equals("GODADDY WORKMAIL") && !fileType.equals("IMAP") && !fileType.equals("YAHOO MAIL") && !fileType.equals("AOL")) {

                                try {

                                    OfficeConversion oficeConversion = new OfficeConversion(message, exchangeService, subject, savingFolderId);

                                    if (messageClass.contains("IPM.Note") || messageClass.contains("REPORT.IPM.Schedule.Meeting.Request.NDR")) {
                                        boolean isDraft = mailMessage.isDraft();
                                        // bit 1 of the message flags marks the message as read
                                        boolean isRead = (mapiMessagae.getFlags() & 1) == 1;

                                        oficeConversion.convertMailPSTToOffice(isDraft, isRead);

                                    } else if (messageClass.contains("IPM.Schedule.Meeting.Request") || messageClass.contains("IPM.Appointment")) {
                                        oficeConversion.convertAppointmentPSTToOffice(mapiMessagae, timeZoneStore);

                                    } else if (messageClass.contains("IPM.Contact")) {
                                        oficeConversion.convertContactPSTToOffice(mapiMessagae);

                                    } else if (messageClass.contains("IPM.Task")) {
                                        oficeConversion.convertTaskPSTToOffice(mapiMessagae);

                                    } else if (messageClass.contains("IPM.StickyNote")) {
                                        oficeConversion.convertTaskPSTToOffice();

                                    } else if (messageClass.contains("IPM.DistList")) {
                                        oficeConversion.copyContactGroupPSTToOffice(mapiMessagae);

                                    } else {
                                        boolean isDraft = mailMessage.isDraft();
                                        boolean isRead = (mapiMessagae.getFlags() & 1) == 1;
                                        oficeConversion.convertMailPSTToOffice(isDraft, isRead);
                                    }

                                    tempMailCount++;
                                    mailCount++;
                                    currentStatus.setText("Saving messages....     Message count:" + (mailCount - 1));
                                } catch (Exception | Error e) {
                                    ErrorLogs.exception(logger, e);
                                    if (!e.getMessage().contains("Session does not have capability CanSend") && !e.getMessage().contains("Meeting requests and cancellations can't be sent for calendar items located in public folders") && e.getMessage().contains("The message exceeds the maximum supported size")) {
                                        logger.info("Maximum size message");
                                    }
                                    if (e.getMessage().contains("Connection reset") || e.getMessage().contains("The request failed") || e.getMessage().contains("The server cannot service this request right now. Try again later")) {
                                        demo_count--;
                                        connectionHandle(e.getMessage(), null, null, 0, null, null);
                                    }
                                    if (e.getMessage().contains("The request failed. The server cannot service this request right now. Try again later")) {
                                        demo_count--;
                                        connectionHandle(e.getMessage(), null, null, 0, null, null);
                                    }
                                }
                            } else {
                                try {

                                    if (messageClass.equals("IPM.Contact")) {

                                        MapiContact contact = (MapiContact) mapiMessagae.toMapiMessageItem();
                                        try {

                                            mapiMail.setSubject(contact.getSubject() + "_" + demo_count);
                                        } catch (Exception e) {
                                            mapiMail.setSubject("");
                                        }
                                        try {
                                            mapiMail.setBody(contact.getBody());
                                        } catch (Exception e) {
                                            mapiMail.setBody("");
                                        }
                                        try {
                                            message.setSenderEmailAddress(mailMessage.getFrom().toString());
                                            mapiMail.setFrom(mailMessage.getFrom());
                                        } catch (Exception e) {
                                        }
                                        contact.save(tempPath + File.separator + getRemoveIllegalNameCharacters(subject) + "_" + mailCount + ".vcf", 0);

                                        File file = new File(tempPath + File.separator + getRemoveIllegalNameCharacters(subject) + "_" + mailCount + ".vcf");
                                        mapiMail.addAttachment(new Attachment(tempPath + File.separator + getRemoveIllegalNameCharacters(subject) + "_" + mailCount + ".vcf"));

                                        file.delete();

                                        clientImapOutput.appendMessage(iConnection, folderForMailSaving, mapiMail);

                                    } else if (messageClass.equals("IPM.Appointment") || (messageClass.contains("IPM.Schedule.Meeting.Request") && !messageClass.contains("IPM.Schedule.Meeting.Request.NDR"))) {
                                        MapiCalendar calendar = (MapiCalendar) mapiMessagae.toMapiMessageItem();
                                        try {

                                            mapiMail.setSubject(calendar.getSubject() + "_" + demo_count);
                                        } catch (Exception e) {
                                            mapiMail.setSubject("");
                                        }
                                        try {
                                            message.setSenderEmailAddress(mailMessage.getFrom().toString());
                                            mapiMail.setFrom(mailMessage.getFrom());
                                        } catch (Exception e) {
                                        }
                                        try {
                                            mapiMail.setBody(calendar.getBody());
                                        } catch (Exception e) {
                                            mapiMail.setBody("");
                                        }

                                        calendar.save(tempPath + File.separator + getRemoveIllegalNameCharacters(subject) + "_" + mailCount + ".ics", 0);

                                        File file = new File(tempPath + File.separator + getRemoveIllegalNameCharacters(subject) + "_" + mailCount + ".ics");
                                        mapiMail.addAttachment(new Attachment(tempPath + File.separator + getRemoveIllegalNameCharacters(subject) + "_" + mailCount + ".ics"));

                                        file.delete();

                                        clientImapOutput.appendMessage(iConnection, folderForMailSaving, mapiMail);

                                    } else if (messageClass.equals("IPM.Task")) {
                                        MapiTask task = (MapiTask) mapiMessagae.toMapiMessageItem();
                                        clientImapOutput.appendMessage(iConnection, folderForMailSaving, mailMessage);

                                    } else {
                                        mapiMail.setFrom(new com.aspose.email.MailAddress(mapiMessagae.getSenderEmailAddress()));
                                        String messageid = mailimap(mailMessage, folderForMailSaving, clientImapOutput, dateTimeParentFolder);

                                        if (!messageid.equalsIgnoreCase("")) {
                                            if ((message.getFlags() & 1) == 1) {
                                                clientImapOutput.changeMessageFlags(iConnection, messageid, ImapMessageFlags.isRead());
                                            } else {
                                                clientImapOutput.removeMessageFlags(iConnection, messageid, ImapMessageFlags.isRead());
                                            }
                                        }

                                    }
                                    tempMailCount++;
                                    mailCount++;
                                    currentStatus.setText("Saving messages....     Message count:" + (mailCount - 1));

                                } catch (Exception | Error ex) {
                                    ErrorLogs.exception(logger, ex);
                                    if (ex.getMessage().contains("The operation 'FetchMessage' terminated.") || ex.getMessage().contains("ConnectFailure") || ex.getMessage().contains("Rate limit hit") || ex.getMessage().contains("Operation failed") || ex.getMessage().contains("Operation has been canceled") || ex.getMessage().contains("The operation 'AppendMessage' terminated.") || ex.getMessage().contains("Software caused connection abort: recv failed") || ex.getMessage().contains("Timeout") || ex.getMessage().contains("Network is unreachable: connect")) {
                                        demo_count--;
                                    }

                                    currentStatus.setText("Creating connection ....");
                                    connectionHandle(ex.getMessage(), fileType, host, port, email, password);
                                    ex.printStackTrace();

                                }

                            }

                        } catch (Exception | Error e) {
                            ErrorLogs.exception(logger, e);
                        }

                        demo_count++;
                    }

                    mapForReportFile.put(pstPath[1], mapForReportFile.get(pstPath[1]) + tempMailCount);

                    checkDuplicateMailList.clear();

                } catch (Exception | Error e) {
                    ErrorLogs.exception(logger, e);
                    if (e.getMessage().contains("Duplicate folder name")) {
                        continue;

                    }
                }
            }

            JOptionPane.showMessageDialog(null, "Conversion Process has been Done.");
            currentStatus.setText("");
            messagesavingstatus.setText("");
            loadingimage.setVisible(false);
        } catch (Exception | Error e) {
            ErrorLogs.exception(logger, e);
        }
    }

    public boolean fetchMailFromZimbraDateRange(MapiMessage message, JDateChooser StartdateChooser, JDateChooser enddateChooser) {

        Calendar calendarstartdate = StartdateChooser.getCalendar();
        calendarstartdate.set(Calendar.HOUR_OF_DAY, 0);
        calendarstartdate.set(Calendar.MINUTE, 0);
        calendarstartdate.set(Calendar.SECOND, 0);
        java.util.Date startDate = calendarstartdate.getTime();

        Calendar calendarenddate = enddateChooser.getCalendar();
        calendarenddate.set(Calendar.HOUR_OF_DAY, 23);
        calendarenddate.set(Calendar.MINUTE, 59);
        calendarenddate.set(Calendar.SECOND, 59);
        java.util.Date endDate = calendarenddate.getTime();

        Long emailMilliseconds = message.getDeliveryTime().getTime();

        if (emailMilliseconds >= startDate.getTime() && emailMilliseconds <= endDate.getTime()) {

            return true;

        }

        return false;
    }

    String mailimap(MailMessage message, String path, ImapClient clientImapOutput, String parentFolderMailFails) throws Exception, Error {
        String Messageid = "";
        try {
            Messageid = clientImapOutput.appendMessage(iConnection, path, message);

            return Messageid;
        } catch (Exception | Error e) {
            ErrorLogs.exception(logger, e);

            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            if (exceptionAsString.contains("Message too large") || exceptionAsString.contains("TOOBIG ") || exceptionAsString.contains("literal size is too large") || exceptionAsString.contains("too large")) {

                // keep the oversized message and its attachments on the desktop, then upload it without attachments
                File f = new File(System.getProperty("user.home") + File.separator + "Desktop" + File.separator + parentFolderMailFails + File.separator + "Attachment" + File.separator + getRemoveIllegalNameCharacters(message.getSubject()));
                f.mkdirs();
                MapiMessage mapimessage = MapiMessage.fromMailMessage(message, MapiConversionOptions.getASCIIFormat());

                try {
                    mapimessage.save(f.getAbsolutePath() + File.separator + getRemoveIllegalNameCharacters(message.getSubject()) + ".msg", SaveOptions.getDefaultMsg());
                } catch (Exception | Error exception) {
                    ErrorLogs.exception(logger, exception);
                }
                for (MapiAttachment attachment : mapimessage.getAttachments()) {
                    attachment.save(f.getAbsolutePath() + File.separator + getRemoveIllegalNameCharacters(attachment.getLongFileName()));
                }
                mapimessage.getAttachments().clear();
                mapimessage.getAttachments().removeAll(mapimessage.getAttachments());

                MailConversionOptions d1 = new MailConversionOptions();

                message = mapimessage.toMailMessage(d1);

                message.getAttachments().clear();

                while (message.getAttachments().size() > 0) {
                    message.getAttachments().removeAt(0);
                }

                try {
                    Messageid = clientImapOutput.appendMessage(iConnection, path, message);

                    return Messageid;
                } catch (Exception | Error e1) {
                    ErrorLogs.exception(logger, e1);
                    throw e1;
                }

            } else {
                throw e;
            }
        }
    }

    public void connectionHandle(String gotMessage, String fileType, String host, int port, String email, String password) {
        boolean connection = true;
        while (connection) {
            try {
                if (fileType != null && (fileType.equalsIgnoreCase("IMAP") || fileType.equals("GMAIL") || fileType.equals("iCloud") || fileType.equals("ZOHOMAIL") || fileType.equals("QQMAIL") || fileType.equals("GODADDY WORKMAIL") || fileType.equals("YAHOO MAIL") || fileType.equals("AOL"))) {
                    clientImapOutput = connectImapClientOutput(host, port, email, password);
                } else {
                    exchangeService = connectOfficeRefresh();
                }
                connection = false;

            } catch (Exception | Error e) {
                ErrorLogs.exception(logger, e);

                connection = true;
            }
        }
    }

    public ImapClient connectImapClientOutput(String host, int port, String email, String password) throws Exception, Error {
        ImapClient client = new ImapClient(host, port, email, password);
        client.setSecurityOptions(256);
        EmailClient.setSocketsLayerVersion2(true);
        client.setTimeout(300000);
        iConnection = client.createConnection();
        return client;
    }

    public ExchangeService connectOfficeRefresh() throws Exception, Error {
        String token = GetAccessToken.getRefreshAccessToken();
        ExchangeService exchangeService = new ExchangeService();
        OAuthBearerCredentials credentials1 = new OAuthBearerCredentials(token);
        exchangeService.setCredentials(credentials1);
        exchangeService.setUrl(new URI("https://outlook.office365.com/EWS/Exchange.asmx"));
        exchangeService.setTraceEnabled(false);

        // a folder lookup confirms that the new connection works
        FolderView folderview = new FolderView(Integer.MAX_VALUE);
        exchangeService.findFolders(WellKnownFolderName.MsgFolderRoot, folderview);
        return exchangeService;
    }

    String checkDuplicacy(MapiMessage mapimessage) {
        MapiMessage message = MapiMessage.fromMailMessage(mapimessage.toMailMessage((new MailConversionOptions())), com.aspose.email.MapiConversionOptions.getASCIIFormat());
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
        String input = value.replace(" ", "");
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

    public FolderId fetchExistingFolder(ExchangeService service, String folderNameForFind, WellKnownFolderName destinationFoldername) throws Exception {
        SearchFilter filter = new SearchFilter.IsEqualTo(FolderSchema.DisplayName, folderNameForFind);
        FindFoldersResults foldersearch = service.findFolders(destinationFoldername, filter, new FolderView(1));
        Folder fo = foldersearch.getFolders().get(0);
        return fo.getId();
    }

    public MessageInfoCollection fetchMailFromPSTDateRange(MessageInfoCollection messageInfoCollection, PersonalStorage pst, JDateChooser StartdateChooser, JDateChooser enddateChooser) {

        MessageInfoCollection messageInfoCollectionForDateFilter = new MessageInfoCollection();

        Calendar calendarstartdate = StartdateChooser.getCalendar();
        calendarstartdate.set(Calendar.HOUR_OF_DAY, 0);
        calendarstartdate.set(Calendar.MINUTE, 0);
        calendarstartdate.set(Calendar.SECOND, 0);
        java.util.Date startDate = calendarstartdate.getTime();

        Calendar calendarenddate = enddateChooser.getCalendar();
        calendarenddate.set(Calendar.HOUR_OF_DAY, 23);
        calendarenddate.set(Calendar.MINUTE, 59);
        calendarenddate.set(Calendar.SECOND, 59);
        java.util.Date endDate = calendarenddate.getTime();
        int count = 0, skipCount = 0;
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

    public String getRemoveIllegalNameCharacters(String name) {
        String strLegalName = name;
        if (strLegalName.length() >= 80) {
            strLegalName = strLegalName.substring(0, 80);
        }
        strLegalName = name.replace(":", " ").replace("\\", "").replace("?", "").replace("/", "").replace("|", "").replace("*", "").replace("<", "").replace(">", "").replace("\t", "").replace("\"", "").replace(",", "").replace("\u0001", "");
        if (strLegalName.length() >= 100) {
            strLegalName = strLegalName.substring(0, 100);
        }

        return strLegalName;
    }
}
