package com.test;
import com.aspose.email.EmailClient;
import com.aspose.email.FolderInfo;
import com.aspose.email.IConnection;
import com.aspose.email.ImapClient;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiConversionOptions;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;
import com.code.AuthenticationUsingClientIdAndSecreat;
import com.code.BearerTokenCredentials;
import com.code.GetAccessToken;
import com.code.GetAccessTokenOutput;
import com.code.Migration;
import com.code.RemoveDuplicacy;
import com.microsoft.graph.requests.GraphServiceClient;
import com.melvaLor.SQLitePstToOffice365;
import components.PasswordField;
import components.TextField;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URI;
import java.util.HashMap;
import java.util.Set;
import java.util.logging.Logger;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.core.enumeration.misc.ConnectingIdType;
import microsoft.exchange.webservices.data.core.enumeration.property.WellKnownFolderName;
import microsoft.exchange.webservices.data.credential.ExchangeCredentials;
import microsoft.exchange.webservices.data.credential.WebCredentials;
import microsoft.exchange.webservices.data.misc.ImpersonatedUserId;
import microsoft.exchange.webservices.data.property.complex.FolderId;
import microsoft.exchange.webservices.data.property.complex.time.TimeZoneDefinition;
import microsoft.exchange.webservices.data.search.FolderView;

import okhttp3.Request;

public final class NEW_MAINFRAME extends JFrame {
	Set<String> alreadyMigratedData;
	
	volatile MessageInfoCollection messageInfoCollection = null;
	volatile FolderId childFolderId = null;
									
	public String path_selected_for_imap;

	PersonalStorage pstRestore;
	volatile boolean pause;
	static JRadioButton rdbtnNewRadioButton_2;
	static JCheckBox chckbxNewCheckBox_3;
	static ExchangeService service_input;
	static ExchangeService service_output;
	GraphServiceClient<Request> sourceGraphClient;
	public JCheckBox chckbxImpersonation;
	public static JCheckBox chckbxRemoveDuplicacy;
	public static String clientIdForSource = "";
	public static String secretValueForSource = "";
	public static String tenateIdForSource = "";
	public static String adminUserForSource = "";
	public static String clientIdForDest = "";
	public static String secretValueForDest = "";
	public static String tenateIdForDest = "";
	public static String adminUserForDest = "";
	ImapClient clientImapOutput;
	public static IConnection iConnection;
	static JComboBox<String> comboBox_FiletypeChooser;
	static JComboBox<String> comboBox_fileDestination_type;
	public static String username_p3 = "";
	public static String domain_p3 = "";
	public static String password_p3 = "";
	public static String port_p3 = "";
	static Logger logger;
	public static String messageboxtitle = "";
	JLabel lblNewLabel_15;
	public static TextField textField_username_p2;
	public static PasswordField passwordField_p2;
	private static TextField textField_username_p3;
	private PasswordField passwordField_p3;
	FolderInfo info = new FolderInfo();
	static JLabel lblNewLabel_21;
	public static long message_count;
	private JLabel lblNewLabel_13;
	public static JRadioButton rdbtnNewRadioButton;
	public static JRadioButton rdbtnNewRadioButton_8;
	private JCheckBox chckbxNewCheckBox_19;

public static ExchangeService connectViaExchangeManually(String email, String password)
	throws Exception, Error {
	ExchangeService service = new ExchangeService();
	service.setUrl(new URI("https://outlook.office365.com/EWS/Exchange.asmx"));
	if (service.getUrl() != null
			&& (service.getUrl().getHost().equalsIgnoreCase("outlook.office365.com")
					|| service.getUrl().getHost().equalsIgnoreCase("outlook.office.com"))) {
		throw new Exception(
				"OAuth Bearer token authentication is required for Microsoft 365 accounts. Basic Authentication (WebCredentials) is not supported.");
	}
	ExchangeCredentials credentials = new WebCredentials(email, password);
	service.setCredentials(credentials);
	service.setTraceEnabled(true);

	service.findFolders(WellKnownFolderName.MsgFolderRoot, new FolderView(1));

	return service;
}

public void remainingMail(int messageCount, String pstFileName, String currentFolderName,
	HashMap<String, TimeZoneDefinition> timeZoneStore) {

	// busy-wait while the migration is paused
	while (pause) {
	}
	try {

		// Reads by the index passed in, so the caller must keep messageCount within the collection
		// the current folder loaded.
		MessageInfo message = messageInfoCollection.get(messageCount);
		MapiMessage mapiMessageWithoutAnyConversion = null;
		// Extraction from the shared PersonalStorage is serialized on this frame's monitor; only
		// this step holds the lock, so conversion and upload can run while another extraction
		// waits.
		synchronized (this) {
			mapiMessageWithoutAnyConversion = pstRestore.extractMessage(message);
		}

		MapiConversionOptions mapiConversionOptions = MapiConversionOptions.getASCIIFormat();
		MailConversionOptions mailConversionOptions = new MailConversionOptions();
		MailMessage mailMessage = mapiMessageWithoutAnyConversion.toMailMessage(mailConversionOptions);
		// Attachments are cleared on the converted MailMessage before it is turned back into a
		// MapiMessage, so the stripped copy is the one uploaded, while the unconverted original
		// keeps its attachments.
		if (chckbxNewCheckBox_3.isSelected()) {
			mailMessage.getAttachments().clear();
		}
		MapiMessage mapiMessage = MapiMessage.fromMailMessage(mailMessage, mapiConversionOptions);

		// The skip key strips '@' and '.', then every character other than letters, digits and
		// whitespace, from the Message-ID. It has to match the stripped form of the
		// already-migrated IDs, or nothing will be skipped.
		if (chckbxNewCheckBox_19.isSelected()
			&& alreadyMigratedData.contains(mailMessage.getMessageId().replaceAll("[@.]", "")
					.replaceAll("[^a-zA-Z0-9\\s]", ""))) {

			lblNewLabel_21.setText("Skipping Mails...");
		} else {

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
			// The checks run in this order and use contains(), so the first match wins.
			// "REPORT.IPM.Schedule.Meeting.Request.NDR" is caught here as mail before the
			// meeting-request branch below can see it.
			if (messageClass.contains("IPM.Note")
					|| messageClass.contains("REPORT.IPM.Schedule.Meeting.Request.NDR")) {
				// Mail and sticky notes test the converted message for duplicates; appointments,
				// contacts, tasks and distribution lists test the unconverted one.
				boolean duplicate = false;
				if (chckbxRemoveDuplicacy.isSelected()) {
					duplicate = RemoveDuplicacy.removeDuplicateItemForPST(messageClass, mapiMessage, null, null, null,
							null);
				}
				if (!duplicate) {
					boolean isDraft = mailMessage.isDraft();
					// bit 1 of the message flags marks the message as read
					boolean read = ((mapiMessageWithoutAnyConversion.getFlags() & 1L) == 1L);

					// The counter is raised and the SQLite row is written only after the copy
					// returns. If the copy throws, the item is not recorded and can be sent again
					// on a later run.
					Migration.copyMailPSTToOffice(mapiMessage, service_output, subject, childFolderId, isDraft, read);
					message_count = message_count + 1;
					// Rows are keyed by the PST file name joined directly to the folder name, with
					// no separator.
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
				if (!duplicate) {

					Migration.copyAppointmentPSTToOffice(mapiMessage, mapiMessageWithoutAnyConversion, service_output,
							subject, childFolderId, timeZoneStore);
					message_count = message_count + 1;
					SQLitePstToOffice365.insertTableDataForUsersAndFolders(pstFileName + currentFolderName,
							mailMessage.getMessageId());

				}

			} else if (messageClass.contains("IPM.Contact")) {
				boolean duplicate = false;
				if (chckbxRemoveDuplicacy.isSelected()) {
					duplicate = RemoveDuplicacy.removeDuplicateItemForPST(messageClass,
							mapiMessageWithoutAnyConversion, null, null, null, null);
				}
				if (!duplicate) {

					Migration.copyContactPSTToOffice(mapiMessage, service_output, childFolderId,
							mapiMessageWithoutAnyConversion);
					message_count = message_count + 1;
					SQLitePstToOffice365.insertTableDataForUsersAndFolders(pstFileName + currentFolderName,
							mailMessage.getMessageId());
				}
			} else if (messageClass.contains("IPM.Task")) {
				boolean duplicate = false;
				if (chckbxRemoveDuplicacy.isSelected()) {
					duplicate = RemoveDuplicacy.removeDuplicateItemForPST(messageClass,
							mapiMessageWithoutAnyConversion, null, null, null, null);
				}
				if (!duplicate) {
					Migration.copyTaskPSTToOffice(mapiMessageWithoutAnyConversion, service_output, childFolderId);
					message_count = message_count + 1;
					SQLitePstToOffice365.insertTableDataForUsersAndFolders(pstFileName + currentFolderName,
							mailMessage.getMessageId());

				}
			} else if (messageClass.contains("IPM.StickyNote")) {
				boolean duplicate = false;
				if (chckbxRemoveDuplicacy.isSelected()) {
					duplicate = RemoveDuplicacy.removeDuplicateItemForPST(messageClass, mapiMessage, null, null, null,
							null);
				}
				if (!duplicate) {
					Migration.copyStickyNotesPSTToOffice(mapiMessage, service_output, childFolderId);
					message_count = message_count + 1;
					SQLitePstToOffice365.insertTableDataForUsersAndFolders(pstFileName + currentFolderName,
							mailMessage.getMessageId());
				}
			} else if (messageClass.contains("IPM.DistList")) {
				boolean duplicate = false;
				if (chckbxRemoveDuplicacy.isSelected()) {
					duplicate = RemoveDuplicacy.removeDuplicateItemForPST(messageClass,
							mapiMessageWithoutAnyConversion, null, null, null, null);
				}
				if (!duplicate) {
					Migration.copyContactGroupPSTToOffice(mapiMessageWithoutAnyConversion, service_output,
							childFolderId);
					message_count = message_count + 1;
					SQLitePstToOffice365.insertTableDataForUsersAndFolders(pstFileName + currentFolderName,
							mailMessage.getMessageId());
				}
			} else {
				boolean duplicate = false;
				if (chckbxRemoveDuplicacy.isSelected()) {
					duplicate = RemoveDuplicacy.removeDuplicateItemForPST(messageClass, mapiMessage, null, null, null,
							null);
				}
				if (!duplicate) {
					boolean isDraft = mailMessage.isDraft();

					boolean read = ((mapiMessageWithoutAnyConversion.getFlags() & 1L) == 1L);

					Migration.copyMailPSTToOffice(mapiMessage, service_output, subject, childFolderId, isDraft, read);
					message_count = message_count + 1;
					SQLitePstToOffice365.insertTableDataForUsersAndFolders(pstFileName + currentFolderName,
							mailMessage.getMessageId());

				}

			}
			// The counter shown here includes only items copied in this run; skipped and duplicate
			// items do not raise it.
			lblNewLabel_15.setText(String.valueOf(message_count));
		}
	} catch (Exception | Error ex) {

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		ex.printStackTrace(pw);
		logger.info(sw.toString());

		// The checks below call getMessage() with no null test, so a throwable without a message
		// raises NullPointerException out of this handler.
		if (ex.getMessage().contains("Session does not have capability CanSend")) {
			// A CanSend failure is still counted as one processed item.
			message_count = message_count + 1;
			lblNewLabel_15.setText(String.valueOf(message_count));
		} else if (ex.getMessage().contains(
				"Meeting requests and cancellations can't be sent for calendar items located in public folders")) {
			// ignored
		} else if (ex.getMessage().contains("The message exceeds the maximum supported size")) {
			logger.info("Maximum size message");
		}
		// Only these transient texts trigger a reconnect. The item that failed is not retried
		// here.
		if (ex.getMessage().contains("Connection reset")
				|| ex.getMessage().contains("The request failed")
				|| ex.getMessage().contains("The server cannot service this request right now. Try again later")) {

			try {
				// The literal "id" is passed as the value used for source impersonation.
				connectionHandle("id");
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
		}
	}

}

public static GraphServiceClient<Request> connectRefreshInput(String email, String password)
	throws Exception, Error {
	// Spins without sleeping, updating the label, until the connection check passes.
	while (!checkInternet()) {
		lblNewLabel_21.setText("<html><span style='color: red;'>Check your internet...</span></html>");
	}

	boolean connection = true;
	GraphServiceClient<Request> graphClient = null;
	// 60000 ms, a one-minute back-off used only when the server asks to try again later.
	int pausesRequestTime = 60000;

	while (connection) {
		lblNewLabel_21.setText("Reconnecting to Office 365 server in Source...");
		try {
			if (rdbtnNewRadioButton.isSelected()) {
				// For the token and WebCredentials branches the credentials object is only built,
				// and graphClient stays null, so callers get null unless the client-secret option
				// is selected.
				new BearerTokenCredentials(GetAccessToken.getRefreshAccessToken());

			} else if (rdbtnNewRadioButton_8.isSelected()) {

				AuthenticationUsingClientIdAndSecreat authToRefresh = new AuthenticationUsingClientIdAndSecreat();
				authToRefresh.authWithClientSecretWithGraph(clientIdForSource, secretValueForSource,
						tenateIdForSource, adminUserForSource);
				graphClient=AuthenticationUsingClientIdAndSecreat.sourceGraphClient;
			} else {
				new WebCredentials(email, password);
			}
			connection = false;

		} catch (Exception | Error ex) {
			// A throwable without a message is retried at once, with no back-off.
			if (ex.getMessage() == null) {
				continue;
			} else {
				logger.info("SOURCE ID during reconnecting : " + ex.getMessage());
				if (ex.getMessage()
					.contains("The server cannot service this request right now. Try again later")) {
					Thread.sleep(pausesRequestTime);
				}
			}
		}
	}
	return graphClient;
}

public ExchangeService connectRefreshOutput(String email, String password)
	throws Exception, Error {
	// Spins until the connection check passes before any service is built.
	while (!checkInternet()) {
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
			if (rdbtnNewRadioButton_2.isSelected()) {
				BearerTokenCredentials credentials = new BearerTokenCredentials(
						GetAccessTokenOutput.getRefreshAccessToken());
				service.setCredentials(credentials);
			} else if (rdbtnNewRadioButton_8.isSelected()) {
				AuthenticationUsingClientIdAndSecreat authToRefresh = new AuthenticationUsingClientIdAndSecreat();
				authToRefresh.authWithClientSecret(clientIdForDest, secretValueForDest, tenateIdForDest,
						adminUserForDest);
				// With the client-secret option, the service built here is replaced by the shared
				// service_input of the authentication class, so the URL and credentials set above
				// do not apply to the returned object.
				service = AuthenticationUsingClientIdAndSecreat.service_input;
			} else {
				// Basic WebCredentials are rejected with an exception for the two Microsoft 365
				// hosts.
				if (service.getUrl() != null && (service.getUrl().getHost()
						.equalsIgnoreCase("outlook.office365.com")
						|| service.getUrl().getHost().equalsIgnoreCase("outlook.office.com"))) {
					throw new Exception(
							"OAuth Bearer token authentication is required for Microsoft 365 accounts. Basic Authentication (WebCredentials) is not supported.");
				}
				ExchangeCredentials credentials = new WebCredentials(email, password);
				service.setCredentials(credentials);
			}

			service.setTraceEnabled(true);

			// A one-item folder lookup proves the credentials work before the loop ends.
			service.findFolders(WellKnownFolderName.MsgFolderRoot, new FolderView(1));

			connection = false;
			// After a successful probe, this waits with no sleep until the connection check passes
			// again.
			while (!checkInternet()) {
			}
		} catch (Exception | Error ex) {

			// A throwable without a message retries the loop at once, skipping the one-minute
			// sleep.
			if (ex.getMessage() == null) {
				continue;
			}
			logger.info("DEST ID during reconnecting : " + ex.getMessage() + "line 15471");

			// Every other failure waits 60000 ms (one minute) before the next attempt.
			Thread.sleep(60000);
			logger.info("Connection :" + rdbtnNewRadioButton_2.isSelected());

			// Only a 401 with the token option selected prompts a new browser login. Any other
			// failure just retries.
			if (ex.getMessage()
				.contains(
						"The request failed. The request failed. The remote server returned an error: (401)")
					|| ex.getMessage().contains("The remote server returned an error: (401)")) {
				if (rdbtnNewRadioButton_2.isSelected()) {
					logger.info("Reauth :" + rdbtnNewRadioButton_2.isSelected());
					Object[] choices = { "Reauthenticate" };
					Object defaultChoice = choices[0];
					JOptionPane.showOptionDialog(null,
							"Your Access Token has been expired, you must have to Authenticate with the ("
									+ textField_username_p3.getText() + System.lineSeparator()
									+ ") Office 365 account which you have selected in the Destination earlier by redirecting to the browser."
									+ System.lineSeparator()
									+ " You just need to Reauthenticate your service from the browser by clicking on Reauthenticate button.",
							messageboxtitle, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
							new ImageIcon(NEW_MAINFRAME.class.getResource("/information.png")), choices,
							defaultChoice);
					// repeat the browser login until the destination account is chosen
					while (true) {
						GetAccessTokenOutput.getAccessToken();
						String username = GetAccessTokenOutput.getUserName();
						// The names are compared in upper case, so a login whose name differs only
						// in case is accepted.
						if (username.toUpperCase().equals(textField_username_p3.getText().toUpperCase())) {
							break;
						} else {
							JOptionPane.showMessageDialog(null,
									"You have Authenticated with (" + username + ") Office 365 account. Please Authenticate with ("
											+ textField_username_p3.getText() + ") Office 365 account.",
									messageboxtitle, JOptionPane.ERROR_MESSAGE,
									new ImageIcon(NEW_MAINFRAME.class.getResource("/information.png")));
						}

					}

				} else {

					logger.info("Not Reauth :" + rdbtnNewRadioButton_2.isSelected());

				}

			} else {

				logger.info("Not Reauth1 :" + rdbtnNewRadioButton_2.isSelected());

			}

		}
	}
	return service;
}

public static ExchangeService connectViaExchangeManuallyOutput(String email, String password)
	throws Exception, Error {
	ExchangeService service = new ExchangeService();
	service.setUrl(new URI("https://outlook.office365.com/EWS/Exchange.asmx"));
	if (service.getUrl() != null
			&& (service.getUrl().getHost().equalsIgnoreCase("outlook.office365.com")
					|| service.getUrl().getHost().equalsIgnoreCase("outlook.office.com"))) {
		throw new Exception(
				"OAuth Bearer token authentication is required for Microsoft 365 accounts. Basic Authentication (WebCredentials) is not supported.");
	}

	ExchangeCredentials credentials = new WebCredentials(email, password);
	service.setCredentials(credentials);

	service.setTraceEnabled(true);

	return service;
}

public static ImapClient connectViaImapManuallyOutput(String host, int port, String email,
	String password) throws Exception, Error {
	ImapClient client = new ImapClient(host, port, email, password);
	// 256 is handed unchanged to the library's security options.
	client.setSecurityOptions(256);
	EmailClient.setSocketsLayerVersion2(true);
	// 300000 ms, a five-minute timeout for IMAP operations.
	client.setTimeout(300000);

	// The connection is kept in a static field shared by all callers, so each call replaces the
	// one before.
	iConnection = client.createConnection();
	return client;
}

public void connectionHandle(String id) throws Exception, Error {

	// The source is refreshed before the destination, and only for an Office 365 source.
	// Impersonation is then applied to service_input, not to the Graph client returned here.
	if (comboBox_FiletypeChooser.getSelectedItem().equals("Office 365")) {
		sourceGraphClient = connectRefreshInput(textField_username_p2.getText().trim(),
				new String(passwordField_p2.getPassword()).trim());
		if (chckbxImpersonation.isSelected()) {
			service_input.setImpersonatedUserId(new ImpersonatedUserId(ConnectingIdType.SmtpAddress, id));
		}
	}

	// The loop retries without any delay until the connect step and the folder selection both
	// succeed.
	if (comboBox_fileDestination_type.getSelectedItem().equals("IMAP")) {
		boolean connection = true;
		while (connection) {
			lblNewLabel_21.setText("Reconnecting to IMAP server...");
			try {
				connectViaImapManuallyOutput(domain_p3, Integer.parseInt(port_p3), username_p3, password_p3);
				connection = false;
				// The folder is selected on the instance field clientImapOutput. The client
				// returned by the connect call just above is not stored.
				clientImapOutput.selectFolder(path_selected_for_imap);

			} catch (Exception ex) {
				ex.printStackTrace();
				connection = true;
			} catch (Error ex) {
				ex.printStackTrace();
				connection = true;
			}
		}
	}

	if (comboBox_fileDestination_type.getSelectedItem().equals("Office 365")) {
		// The old destination service is closed before the replacement is built. If the reconnect
		// throws, service_output is left holding the closed service.
		service_output.close();
		service_output = connectRefreshOutput(textField_username_p3.getText().trim(),
				new String(passwordField_p3.getPassword()).trim());
	}

}

}
