package com.code;

import com.aspose.email.EmailClient;
import com.aspose.email.IConnection;
import com.aspose.email.ImapClient;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiConversionOptions;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;
import com.microsoft.graph.requests.GraphServiceClient;
import com.melvaLor.SQLitePstToOffice365;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URI;
import java.util.HashMap;
import java.util.Set;
import java.util.logging.Logger;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.core.enumeration.property.WellKnownFolderName;
import microsoft.exchange.webservices.data.credential.ExchangeCredentials;
import microsoft.exchange.webservices.data.credential.WebCredentials;
import microsoft.exchange.webservices.data.property.complex.FolderId;
import microsoft.exchange.webservices.data.property.complex.time.TimeZoneDefinition;
import microsoft.exchange.webservices.data.search.FolderView;

import okhttp3.Request;

/**
 * Main window of the migration tool: migrates PST items to Office 365 and
 * reconnects to the source and destination mailboxes.
 */
public final class NEW_MAINFRAME extends JFrame {

	Set<String> alreadyMigratedData;
	volatile MessageInfoCollection messageInfoCollection = null;
	volatile FolderId childFolderId = null;
	PersonalStorage pstRestore;
	volatile boolean pause;
	static JRadioButton rdbtnNewRadioButton_2;
	public static JCheckBox chckbSaveWAttach;
	static ExchangeService service_output;
	public static JCheckBox chckbxRemoveDuplicacy;

	public static String clientIdForSource="";
	public static String secretValueForSource="";
	public static String tenateIdForSource="";
	public static String adminUserForSource="";
	
	public static String clientIdForDest="";
	public static String secretValueForDest="";
	public static String tenateIdForDest="";
	public static String adminUserForDest="";
	public static IConnection iConnection;
	public static Logger logger;
	public static JLabel lblNewLabel_15;
	public static JLabel lblNewLabel_21;
	public static long message_count;
	
	private JLabel lblNewLabel_13;
	public static JRadioButton rdbtnNewRadioButton;
	public static JRadioButton rdbtnNewRadioButton_8;
	private JCheckBox chckbxSkipPrevious;
	private static int markE3=0;
	private static GetAccessToken4_Without_Redirecting withoutAuthE3;
	
	public static ExchangeService connectViaExchangeManually(String email, String password)
			throws Exception, Error {
	ExchangeService service = new ExchangeService();
	service.setUrl(new URI("https://outlook.office365.com/EWS/Exchange.asmx"));
	// The URL was just set to the Microsoft 365 host, so this branch runs and basic WebCredentials
	// are refused. Only a different host reaches the else branch.
	if (service.getUrl() != null && (service.getUrl().getHost()
			.equalsIgnoreCase("outlook.office365.com") || service.getUrl().getHost()
					.equalsIgnoreCase("outlook.office.com"))) {

	throw new Exception("OAuth Bearer token authentication is required for Microsoft 365 accounts. Basic Authentication (WebCredentials) is not supported.");

	} else {
	ExchangeCredentials credentials = new WebCredentials(email, password);

	service.setCredentials(credentials);
	}
	service.setTraceEnabled(true);
	// Requests one folder from the root as a cheap round trip. It forces authentication now, so
	// bad credentials surface here, not during migration.
	service.findFolders(WellKnownFolderName.MsgFolderRoot, new FolderView(1));
	return service;

	}

	public void remainingMail(int messageCount, String pstFileName, String currentFolderName,
			HashMap<String, TimeZoneDefinition> timeZoneStore) {
		// wait while the migration is paused
		while (pause) {
			if (pause == false) {
				break;
			}
		}

		try {

			MessageInfo message = messageInfoCollection.get(messageCount);
			MapiMessage mapiMessageWithoutAnyConversion = null;
			// Serializes extraction from the shared PersonalStorage across threads that call
			// remainingMail on this frame.
			synchronized (this) {
				mapiMessageWithoutAnyConversion = pstRestore.extractMessage(message);
			}

			MapiConversionOptions asciiFormat = MapiConversionOptions.getASCIIFormat();
			MailConversionOptions conversionOptions = new MailConversionOptions();
			MailMessage mailMessage = mapiMessageWithoutAnyConversion.toMailMessage(conversionOptions);

			// When the box is ticked, attachments are dropped before the message is turned back
			// into MAPI, so no copy below carries them.
			if (chckbSaveWAttach.isSelected()) {
				mailMessage.getAttachments().clear();
			}

			MapiMessage mapiMessage = MapiMessage.fromMailMessage(mailMessage, asciiFormat);

			if (chckbxSkipPrevious.isSelected()) {
				String messageId = mailMessage.getMessageId();
				messageId = messageId.replaceAll("[@.]", "");
				messageId = messageId.replaceAll("[^a-zA-Z0-9\\s]", "");

				if (alreadyMigratedData.contains(messageId)) {
					lblNewLabel_21.setText("Skipping Mails...");
					return;
				}
			}

			String subject = null;

			try {
				subject = String.valueOf(1);
			} catch (Exception ex) {
				subject = "No subject";
			}

			lblNewLabel_21.setText("Saving mails");
			lblNewLabel_13.setText(mapiMessageWithoutAnyConversion.getSubject());
			logger.info("Message class : " + mapiMessageWithoutAnyConversion.getMessageClass().toString()
					+ " Subject Name : " + mapiMessage.getSubject());

			String messageClass = mapiMessageWithoutAnyConversion.getMessageClass();
			// Branch order matters because of contains().
			// "REPORT.IPM.Schedule.Meeting.Request.NDR" also contains
			// "IPM.Schedule.Meeting.Request", so it must be caught here first to be copied as
			// mail.
			if (messageClass.contains("IPM.Note")
					|| messageClass.contains("REPORT.IPM.Schedule.Meeting.Request.NDR")) {
				boolean duplicate = false;
				if (chckbxRemoveDuplicacy.isSelected()) {
					duplicate = RemoveDuplicacy.removeDuplicateItemForPST(messageClass, mapiMessage, null, null, null,
							null);
				}
				if (duplicate == false) {
					boolean isDraft = mailMessage.isDraft();

					// Bit 0 of the MAPI message flags is the read flag. Flags 0x9 gives read =
					// true and 0x8 gives false.
					boolean read = (mapiMessageWithoutAnyConversion.getFlags() & 1) == 1 ? true : false;

					// The copy comes before the SQLite insert and the count. If the copy throws,
					// the item is not recorded and will not be skipped on a later run.
					Migration.copyMailPSTToOffice(mapiMessage, service_output, subject, childFolderId, isDraft, read);
					message_count++;

					SQLitePstToOffice365.insertTableDataForUsersAndFolders(pstFileName + currentFolderName,
							mailMessage.getMessageId());
				}
			} else if (messageClass.contains("IPM.Schedule.Meeting.Request")
					|| messageClass.contains("IPM.Appointment")
					|| messageClass.contains("IPM.Schedule.Meeting.Notification")) {
				boolean duplicate = false;
				if (chckbxRemoveDuplicacy.isSelected()) {
					duplicate = RemoveDuplicacy.removeDuplicateItemForPST(messageClass,
							mapiMessageWithoutAnyConversion, null, null, null, null);
				}
				if (duplicate == false) {
					Migration.copyAppointmentPSTToOffice(mapiMessage, mapiMessageWithoutAnyConversion,
							service_output, subject, childFolderId, timeZoneStore);
					message_count++;

					SQLitePstToOffice365.insertTableDataForUsersAndFolders(pstFileName + currentFolderName,
							mailMessage.getMessageId());
				}
			} else if (messageClass.contains("IPM.Contact")) {

				boolean duplicate = false;
				if (chckbxRemoveDuplicacy.isSelected()) {
					duplicate = RemoveDuplicacy.removeDuplicateItemForPST(messageClass,
							mapiMessageWithoutAnyConversion, null, null, null, null);
				}
				if (duplicate == false) {
					Migration.copyContactPSTToOffice(mapiMessage, service_output, childFolderId,
							mapiMessageWithoutAnyConversion);
					message_count++;
					SQLitePstToOffice365.insertTableDataForUsersAndFolders(pstFileName + currentFolderName,
							mailMessage.getMessageId());
				}
			} else if (messageClass.contains("IPM.Task")) {

				boolean duplicate = false;
				if (chckbxRemoveDuplicacy.isSelected()) {
					duplicate = RemoveDuplicacy.removeDuplicateItemForPST(messageClass,
							mapiMessageWithoutAnyConversion, null, null, null, null);
				}
				if (duplicate == false) {
					Migration.copyTaskPSTToOffice(mapiMessageWithoutAnyConversion, service_output, childFolderId);
					message_count++;
					SQLitePstToOffice365.insertTableDataForUsersAndFolders(pstFileName + currentFolderName,
							mailMessage.getMessageId());
				}
			} else if (messageClass.contains("IPM.StickyNote")) {
				boolean duplicate = false;
				if (chckbxRemoveDuplicacy.isSelected()) {
					duplicate = RemoveDuplicacy.removeDuplicateItemForPST(messageClass, mapiMessage, null, null, null,
							null);
				}
				if (duplicate == false) {
					Migration.copyStickyNotesPSTToOffice(mapiMessage, service_output, childFolderId);
					message_count++;
					SQLitePstToOffice365.insertTableDataForUsersAndFolders(pstFileName + currentFolderName,
							mailMessage.getMessageId());
				}
			} else if (messageClass.contains("IPM.DistList")) {
				boolean duplicate = false;
				if (chckbxRemoveDuplicacy.isSelected()) {
					duplicate = RemoveDuplicacy.removeDuplicateItemForPST(messageClass,
							mapiMessageWithoutAnyConversion, null, null, null, null);
				}
				if (duplicate == false) {
					Migration.copyContactGroupPSTToOffice(mapiMessageWithoutAnyConversion, service_output, childFolderId);
					message_count++;
					SQLitePstToOffice365.insertTableDataForUsersAndFolders(pstFileName + currentFolderName,
							mailMessage.getMessageId());
				}
			} else {
				boolean duplicate = false;
				if (chckbxRemoveDuplicacy.isSelected()) {
					duplicate = RemoveDuplicacy.removeDuplicateItemForPST(messageClass, mapiMessage, null, null, null,
							null);
				}
				if (duplicate == false) {
					boolean isDraft = mailMessage.isDraft();

					boolean read = (mapiMessageWithoutAnyConversion.getFlags() & 1) == 1 ? true : false;

					Migration.copyMailPSTToOffice(mapiMessage, service_output, subject, childFolderId, isDraft, read);
					message_count++;
					SQLitePstToOffice365.insertTableDataForUsersAndFolders(pstFileName + currentFolderName,
							mailMessage.getMessageId());
				}
			}

			lblNewLabel_15.setText(String.valueOf(message_count));

			
		} catch (Exception | Error ex) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			ex.printStackTrace(pw);
			logger.info(sw.toString());

			// Treated as processed: the count still rises even though nothing was saved.
			if (ex.getMessage().contains("Session does not have capability CanSend")) {
				message_count++;
				lblNewLabel_15.setText(String.valueOf(message_count));

			} else if (ex.getMessage().contains("Meeting requests and cancellations can't be sent for calendar items located in public folders")) {
				// nothing to do for meeting items in public folders
			} else if (ex.getMessage().contains("The message exceeds the maximum supported size")) {

				logger.info("Maximum size message");
			}

			// Only these transient network or throttling texts trigger a reconnect. The failed
			// item itself is not retried here.
			if (ex.getMessage().contains("Connection reset") || ex.getMessage().contains("The request failed")
					|| ex.getMessage().contains("The server cannot service this request right now. Try again later")) {

				try {
					connectionHandle("id");
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Error e) {
					e.printStackTrace();
				}
			}
		} 

	}
	
	
	public static GraphServiceClient<Request> connectRefreshInputImersonated(String email , String password)
			throws Exception, Error {
	// Blocks, updating the status label, until checkInternet reports a connection.
	while (checkInternet() != true) {
	lblNewLabel_21.setText("<html><span style='color: red;'>Check your internet...</span></html>");
	}
	boolean connection = true;
	GraphServiceClient<Request> graphClient = null;
	
	// Pause used only when the server reports throttling: 60 * 1000 = 60000 ms.
	int pausesRequestTime = 60*1000;
	while (connection) {
	lblNewLabel_21.setText("Reconnecting to Office 365 server in Source...");
	try {
	
	if(rdbtnNewRadioButton.isSelected()) {
		System.out.println("RefreshToken 1");
		BearerTokenCredentials credentials1 ; 
		// A nonzero markE3 takes the token from withoutAuthE3, not from GetAccessToken.
		if(markE3!=0) {
			credentials1 = new BearerTokenCredentials(withoutAuthE3.getAccessToken());
		}else {
			credentials1 = new BearerTokenCredentials(GetAccessToken.getAccessToken());
		}
			
	}else if(rdbtnNewRadioButton_8.isSelected()) {
		
		AuthenticationUsingClientIdAndSecreat authToRefresh= new AuthenticationUsingClientIdAndSecreat();
		authToRefresh.authWithClientSecretWithGraph(clientIdForSource, secretValueForSource, tenateIdForSource, adminUserForSource);
		// The client-secret path hands back the shared static client built by
		// AuthenticationUsingClientIdAndSecreat.
		graphClient = AuthenticationUsingClientIdAndSecreat.sourceGraphClient;
		
	}
	else {
		ExchangeCredentials credentials = new WebCredentials(email, password);
		
	}

	connection = false;

	} catch (Exception | Error ex) {
	ex.printStackTrace();
	
	System.out.println("RefreshToken 1");
	// A throwable with no message restarts the loop at once, with no log and no wait.
	if (ex.getMessage() == null) {
		continue;
	}
	logger.info("SOURCE ID during reconnecting : " + ex.getMessage());
	// Only the throttling message waits before retrying. Other failures loop again immediately.
	if(ex.getMessage().contains("The server cannot service this request right now. Try again later")) {
		Thread.sleep(pausesRequestTime);
	}
	}
	
	}
	
	return graphClient;
	}
	public static ExchangeService connectRefreshInput(String email , String password)
	throws Exception, Error {
	while (checkInternet() != true) {
	lblNewLabel_21.setText("<html><span style='color: red;'>Check your internet...</span></html>");
	}
	boolean connection = true;
	ExchangeService service = null;
	int pausesRequestTime = 60*1000;
	while (connection) {
	lblNewLabel_21.setText("Reconnecting to Office 365 server in Source...");
	try {
	service = new ExchangeService();
	service.setUrl(new URI("https://outlook.office365.com/EWS/Exchange.asmx"));
	
	if(rdbtnNewRadioButton.isSelected()) {
		System.out.println("RefreshToken 2");
		
		BearerTokenCredentials credentials1=null; 
		// With markE3 == 1, the service built above is replaced by the one from withoutAuthE3, and
		// its own URL setting applies.
		if(markE3==1) {
			credentials1 = markE3!=0? new BearerTokenCredentials(withoutAuthE3.getAccessToken()):new BearerTokenCredentials(withoutAuthE3.getAccessToken());
			service=withoutAuthE3.createExchangeService();
		}
		else {
		credentials1 = new BearerTokenCredentials(GetAccessToken.getRefreshAccessToken());
		service.setCredentials(credentials1);
		}
		
	}else if(rdbtnNewRadioButton_8.isSelected()) {
		
		AuthenticationUsingClientIdAndSecreat authToRefresh= new AuthenticationUsingClientIdAndSecreat();
		authToRefresh.authWithClientSecret(clientIdForSource, secretValueForSource, tenateIdForSource, adminUserForSource);
		// Returns the shared static service_input, not the instance created at the top of this
		// attempt.
		service = AuthenticationUsingClientIdAndSecreat.service_input;
		
	}
	else {
		
		// Same host rule as connectViaExchangeManually. The URL set above always matches, so this
		// throw is caught below and the loop retries.
		if (service.getUrl() != null
				&& (service.getUrl().getHost().equalsIgnoreCase("outlook.office365.com")
						|| service.getUrl().getHost().equalsIgnoreCase("outlook.office.com"))) {

			throw new Exception("OAuth Bearer token authentication is required for Microsoft 365 accounts. Basic Authentication (WebCredentials) is not supported.");
			
		}
			
		ExchangeCredentials credentials = new WebCredentials(email, password);
		service.setCredentials(credentials);
	}

		service.setTraceEnabled(true);
		// One-folder lookup that proves the new credentials work. Until it succeeds, connection
		// stays true and the loop repeats.
		service.findFolders(WellKnownFolderName.MsgFolderRoot, new FolderView(1));
		connection = false;

	} catch (Exception | Error ex) {
		if (ex.getMessage() == null) {
				continue;
		}
		ex.printStackTrace();
		System.out.println("RefreshToken 2");
	
		logger.info("SOURCE ID during reconnecting : " + ex.getMessage());
		
		
		if(ex.getMessage().contains("The server cannot service this request right now. Try again later")) {
			Thread.sleep(pausesRequestTime);
		}
	}
	
	}
	
	return service;
	}

	public ExchangeService connectRefreshOutput(String email,String password)
	throws Exception, Error {
	while (checkInternet() != true) {
	lblNewLabel_21.setText("<html><span style='color: red;'>Check your internet...</span></html>");
	}
	boolean connection = true;
	ExchangeService service = null;
	while (connection) {
	lblNewLabel_21.setText("Reconnecting to Office 365 server in Destination...");
	try {
	service = new ExchangeService();
	service.setUrl(new URI("https://outlook.office365.com/EWS/Exchange.asmx"));

	logger.info("Connection :" + rdbtnNewRadioButton_2.isSelected());
	if(rdbtnNewRadioButton_2.isSelected()) {
		System.out.println("RefreshToken 4");
		// The refreshed token is fetched even when markE3 == 1 picks the withoutAuthE3 service
		// instead.
		String token=GetAccessTokenOutput.getRefreshAccessToken();
		BearerTokenCredentials credentials1 = new BearerTokenCredentials(token);
		if(markE3==1) {
			service=withoutAuthE3.createExchangeService();
		}else {
		service.setCredentials(credentials1);
		}
	}else if(rdbtnNewRadioButton_8.isSelected()) {
		
		AuthenticationUsingClientIdAndSecreat authToRefresh= new AuthenticationUsingClientIdAndSecreat();
		authToRefresh.authWithClientSecret(clientIdForDest, secretValueForDest, tenateIdForDest, adminUserForDest);
		// Destination credentials, but the result is read from the same static service_input field
		// the source path uses.
		service = AuthenticationUsingClientIdAndSecreat.service_input;
	}
	else {

		
		if (service.getUrl() != null
				&& (service.getUrl().getHost().equalsIgnoreCase("outlook.office365.com")
						|| service.getUrl().getHost().equalsIgnoreCase("outlook.office.com"))) {

			throw new Exception("OAuth Bearer token authentication is required for Microsoft 365 accounts. Basic Authentication (WebCredentials) is not supported.");
			
		}
			
		ExchangeCredentials credentials = new WebCredentials(email, password);
		service.setCredentials(credentials);
}
		service.setTraceEnabled(true);
		service.findFolders(WellKnownFolderName.MsgFolderRoot, new FolderView(1));
	
		connection = false;
		// After a successful connect, waits again for connectivity before returning.
		while (checkInternet() != true) {
		}

	} catch (Exception | Error ex) {
	ex.printStackTrace();
	System.out.println("RefreshToken 4");
	if (ex.getMessage() == null)
		continue;
	

	logger.info("DEST ID during reconnecting : " + ex.getMessage() + "line 15471");
	// Unlike the source methods, every failure with a message waits a fixed 60000 ms before the
	// next attempt.
	Thread.sleep(60000);
	logger.info("Connection :"+rdbtnNewRadioButton_2.isSelected());
	}
	
	}
	
	return service;
	}
	
	public GraphServiceClient<Request> connectRefreshOutputImersonated( String email, String password)
	throws Exception, Error {
	while (checkInternet() != true) {
	lblNewLabel_21.setText("<html><span style='color: red;'>Check your internet...</span></html>");
	}
	boolean connection = true;
	GraphServiceClient<Request> graphClient = null;
	while (connection) {
	lblNewLabel_21.setText("Reconnecting to Office 365 server in Destination...");
	try {
	logger.info("Connection :" + rdbtnNewRadioButton_2.isSelected());
	if (rdbtnNewRadioButton_2.isSelected()) {
		System.out.println("RefreshToken 3");
	String token = GetAccessTokenOutput.getAccessToken();
	BearerTokenCredentials credentials1 = new BearerTokenCredentials(token);
	
	} else if (rdbtnNewRadioButton_8.isSelected()) {

		AuthenticationUsingClientIdAndSecreat authToRefresh = new AuthenticationUsingClientIdAndSecreat();
		authToRefresh.authWithClientSecretWithGraph(clientIdForDest, secretValueForDest, tenateIdForDest,
				adminUserForDest);
		graphClient = AuthenticationUsingClientIdAndSecreat.sourceGraphClient;
		
	} else {

		ExchangeCredentials credentials = new WebCredentials(email, password);
		
	}
	// The loop ends after one pass unless a throwable with a message is raised, which adds a 60 s
	// wait.
	connection = false;
	while (checkInternet() != true) {
	}

	} catch (Exception | Error ex) {
	ex.printStackTrace();
	System.out.println("RefreshToken 3");
	if (ex.getMessage() == null)
		continue;
	
	logger.info("DEST ID during reconnecting : " + ex.getMessage() + "line 15471");
	Thread.sleep(60000);
	logger.info("Connection :"+rdbtnNewRadioButton_2.isSelected());
	}

	}
	
	return null;
	}
	public static ExchangeService connectViaExchangeManuallyOutput(String email, String password)
	throws Exception, Error {
	// No connectivity check is made here, unlike connectViaExchangeManually, so the caller sees
	// failures on first use.
	ExchangeService service = new ExchangeService();
	service.setUrl(new URI("https://outlook.office365.com/EWS/Exchange.asmx"));
	if (service.getUrl() != null
			&& (service.getUrl().getHost().equalsIgnoreCase("outlook.office365.com")
					|| service.getUrl().getHost().equalsIgnoreCase("outlook.office.com"))) {

		throw new Exception("OAuth Bearer token authentication is required for Microsoft 365 accounts. Basic Authentication (WebCredentials) is not supported.");
		
	} else {
	ExchangeCredentials credentials = new WebCredentials(email, password);

	service.setCredentials(credentials);
}
	service.setTraceEnabled(true);
	return service;

	}

	public static ImapClient connectViaImapManuallyOutput(String host, int port, String username, String password)
	throws Exception, Error {

	ImapClient imapClient = new ImapClient(host, port, username, password);
	// Security option value passed to Aspose as given.
	imapClient.setSecurityOptions(256);
	// Static setting that applies to every EmailClient in the process, not just this client.
	EmailClient.setSocketsLayerVersion2(true);
	// 30 * 10000 = 300000.
	imapClient.setTimeout(30 * 10000);
	// Each call overwrites the static iConnection, so only the last connection created stays
	// reachable through it.
	iConnection = imapClient.createConnection();

	return imapClient;

	}
	
}
