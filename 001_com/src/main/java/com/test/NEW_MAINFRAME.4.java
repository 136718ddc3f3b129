package com.test;
import com.aspose.email.FolderInfo;
import com.code.All_Data;
import com.code.ArrayForComboBox;
import com.code.CustomTreeNode;
import com.code.LoadingDialog_1;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.microsoft.graph.models.ContactFolder;
import com.microsoft.graph.models.MailFolder;
import com.microsoft.graph.requests.ContactFolderCollectionPage;
import com.microsoft.graph.requests.GraphServiceClient;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.table.DefaultTableModel;

import microsoft.exchange.webservices.data.autodiscover.IAutodiscoverRedirectionUrl;
import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.core.enumeration.property.WellKnownFolderName;
import microsoft.exchange.webservices.data.core.service.folder.Folder;
import microsoft.exchange.webservices.data.core.service.schema.FolderSchema;
import microsoft.exchange.webservices.data.property.complex.FolderId;
import microsoft.exchange.webservices.data.search.FindFoldersResults;
import microsoft.exchange.webservices.data.search.FolderView;
import microsoft.exchange.webservices.data.search.filter.SearchFilter;

import okhttp3.Request;

public final class NEW_MAINFRAME extends JFrame {
	private static FolderInfo folder;
	boolean calendar = false;
	public Map<String, ImageIcon> imageMap_output;
	public Map<String, ImageIcon> imageMap_input;
	GraphServiceClient<Request> sourceGraphClient;
	static JComboBox<String> comboBox_FiletypeChooser;
	ArrayList<String> arrayListToIgnoreDuplicatePstFile = new ArrayList<>();

	static Logger logger;

	static File index;

	private JLabel lblNewLabel_13;
	private JCheckBox chckbxNewCheckBox_6;
	private JCheckBox chckbxNewCheckBox_7;
	private JCheckBox chckbxNewCheckBox_8;
	private JTextField textField_3;
	private JCheckBox chckbxNewCheckBox_19;

	/**
	 * Attaches a handler that runs on the Swing event thread. A non-null toolname becomes the
	 * default input type and is selected in the chooser. Only when toolname is null is toolrefurl
	 * opened in the browser.
	 */
	public JMenuItem MeniItemFileFormat(JMenuItem pstb, String toolname, String toolrefurl) {
		pstb.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						if (toolname != null) {
							All_Data.input_default = toolname;
							comboBox_FiletypeChooser.setSelectedItem(All_Data.input_default);
						} else {
							openBrowser(toolrefurl);

						}
					}
				});
			}
		});
		return pstb;
	}

	// recursive pst files searching in directory
	public DefaultTableModel addAllPSTFile(File file, DefaultTableModel model) {
		// Get all files from a directory.
		File[] subFiles = file.listFiles();
		// listFiles() returns null for a non-directory or on an I/O error. The model then comes
		// back unchanged.
		if (subFiles != null) {
			for (int i = 0; i < subFiles.length; i++) {
				if (subFiles[i].isDirectory()) {
					addAllPSTFile(subFiles[i], model);
				} else if (subFiles[i].isFile()) {
					if (subFiles[i].getAbsolutePath().endsWith(".pst")) {
						model.addRow(new Object[] { subFiles[i].getName(), subFiles[i].getAbsolutePath(),
								calculateSizeOfFile(subFiles[i].length()) });
						arrayListToIgnoreDuplicatePstFile.add(subFiles[i].getName());
					}
				}
			}
			return model;
		} else {
			return model;
		}
	}

	/**
	 * Decides from the message text alone. Each pattern is a case-sensitive substring test, except
	 * "unauthorised", which is checked in lower case. "401" matches anywhere in the message, for
	 * example inside a longer number. Returns true only when at least one pattern is found.
	 */
	public boolean isVerifiedException(Exception e12) {
		if (e12.getMessage().contains("Connection reset") || e12.getMessage().contains("The request failed")
				|| e12.getMessage().contains("The server cannot service this request right now. Try again later")
				|| e12.getMessage().contains("AE_14_2_0010 BAD Could not parse command")
				|| e12.getMessage().contains("Timeout '100000' has been reached.")
				|| e12.getMessage().contains("ConnectFailure")
				|| e12.getMessage().contains("An error has arisen while command is sent.")
				|| e12.getMessage().contains("Rate limit hit") || e12.getMessage().contains("Operation failed")
				|| e12.getMessage().contains("Operation has been canceled")
				|| e12.getMessage().contains("Object has been disposed")
				|| e12.getMessage().contains("Server logging out")

				|| e12.getMessage().contains(
						"The operation 'AppendMessage' terminated. Timeout '100000' has been reached")
				|| e12.getMessage().contains("terminated. Timeout")
				|| e12.getMessage().contains("Refer to server log for more information")
				|| e12.getMessage().contains("please relogin")
				|| e12.getMessage().contains("The request failed. Connection pool shut down")
				|| e12.getMessage().contains("The request failed. Read timed") || e12.getMessage().contains("401")
				|| e12.getMessage().toLowerCase().contains("unauthorised")) {
			return true;

		}
		return false;

	}

	/**
	 * Wraps another initializer. The wrapped one runs first, so these timeouts override whatever
	 * it set. 3 * 60000 = 180000 ms for both connect and read.
	 */
	public static HttpRequestInitializer setHttpTimeout(final HttpRequestInitializer requestInitializer) {
		return new HttpRequestInitializer() {
			@Override
			public void initialize(HttpRequest httpRequest) throws IOException {
				requestInitializer.initialize(httpRequest);
				httpRequest.setConnectTimeout(3 * 60000); // 3 minutes connect
															// timeout
				httpRequest.setReadTimeout(3 * 60000); // 3 minutes read timeout
			}
		};
	}

	// file name replace invalid character
	public static String replaceBackslashAndForwordslash(String temp) {
		String stringWithoutSlashes = "";
		for (int i = 0; i < temp.length(); i++) {
			if (temp.charAt(i) == '\\' || temp.charAt(i) == '/') {
				stringWithoutSlashes = stringWithoutSlashes + "_";
			} else {
				stringWithoutSlashes = stringWithoutSlashes + String.valueOf(temp.charAt(i));
			}

		}
		return stringWithoutSlashes;
	}

	// cloud
	/***************************** graph cloud *******************************/

	public void fetchCalendarFolders(GraphServiceClient<Request> sourceGraphClient, CustomTreeNode root_admin,
			String user) throws Exception, Error {

		// Adds one node per calendar, page by page. Calendars are not expanded further.
		com.microsoft.graph.requests.CalendarCollectionPage calendarPage = sourceGraphClient.users(user).calendars()
				.buildRequest().get();
		while (calendarPage != null) {
			try {
				for (com.microsoft.graph.models.Calendar calendar : calendarPage.getCurrentPage()) {
					LoadingDialog_1.folder_name.setText(calendar.name);
					// Encoding to UTF-16 and decoding with the same charset yields an equal
					// string. The node text is the display name unchanged.
					byte[] bytes = calendar.name.getBytes(StandardCharsets.UTF_16);
					String utf8EncodedString = new String(bytes, StandardCharsets.UTF_16);
					CustomTreeNode root3 = null;
					// The "<html><b>" prefix makes Swing render the tree label in bold.
					// graphfilepath holds the Graph id that later requests use.
					root3 = new CustomTreeNode("<html><b>" + utf8EncodedString);
					root3.graphfilepath = calendar.id;
					// The folderType string tags the node kind: "IPF.Appointment" for calendars
					// and "IPF.Note" for mail.
					root3.folderType = "IPF.Appointment";
					root_admin.add(root3);

					utf8EncodedString = null;
					bytes = null;

				}

				// The next page is requested only after the current page is fully added. A null
				// value ends the outer while.
				calendarPage = (calendarPage.getNextPage() != null
						? calendarPage.getNextPage().buildRequest().get()
						: null);
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

	}

	/**
	 * Builds one node per top-level mail folder, following every page. Only folders with
	 * childFolderCount above zero are expanded. Failures inside a subtree are logged, and the
	 * remaining folders continue.
	 */
	public void fetchMailFolders(GraphServiceClient<Request> sourceGraphClient, CustomTreeNode root_admin,
			String user) {
		com.microsoft.graph.requests.MailFolderCollectionPage mailFolderCollectionPage = sourceGraphClient.users(user)
				.mailFolders().buildRequest().get();
		do {

			List<MailFolder> mailFolderList = mailFolderCollectionPage.getCurrentPage();

			for (MailFolder mailFolders : mailFolderList) {
				LoadingDialog_1.folder_name.setText(mailFolders.displayName);
				byte[] bytes = mailFolders.displayName.getBytes(StandardCharsets.UTF_16);
				String utf8EncodedString = new String(bytes, StandardCharsets.UTF_16);
				CustomTreeNode root3 = null;
				root3 = new CustomTreeNode("<html><b>" + utf8EncodedString);
				root3.graphfilepath = mailFolders.id;
				root3.folderType = "IPF.Note";
				root_admin.add(root3);

				utf8EncodedString = null;
				bytes = null;
				if (mailFolders.childFolderCount.intValue() > 0) {

					try {

						recursivetreeforMailgraph(root3, sourceGraphClient, mailFolders, user);
					} catch (Exception ex) {

						ex.printStackTrace();

						StringWriter sw = new StringWriter();
						PrintWriter pw = new PrintWriter(sw);
						ex.printStackTrace(pw);
						logger.info(sw.toString());

						if (ex.getMessage().contains("Connection reset")) {
						}
						ex.printStackTrace();
					} catch (Error ex) {
						ex.printStackTrace();

						StringWriter sw = new StringWriter();
						PrintWriter pw = new PrintWriter(sw);
						ex.printStackTrace(pw);
						logger.info(sw.toString());

					}
				}

			}
		} while (mailFolderCollectionPage.getNextPage() != null
				&& (mailFolderCollectionPage = mailFolderCollectionPage.getNextPage().buildRequest().get())
						.getCurrentPage() != null);
	}

	/**
	 * Adds every child mail folder of mailFolders under root and recurses into folders that report
	 * children. If the first request fails, it blocks until checkInternet() returns true, then
	 * retries once. A second failure propagates to the caller.
	 */
	public void recursivetreeforMailgraph(CustomTreeNode root, GraphServiceClient<Request> sourceGraphClient,
			MailFolder mailFolders, String user) throws Exception, Error {
		com.microsoft.graph.requests.MailFolderCollectionPage mailFolderCollectionPage = null;

		try {
			mailFolderCollectionPage = sourceGraphClient.users(user).mailFolders(mailFolders.id).childFolders()
					.buildRequest().get();
		} catch (Exception | Error e) {

			// Busy-waits with no pause until the connection check passes. Only the status label
			// changes meanwhile.
			while (checkInternet() == false) {
				LoadingDialog_1.folder_name.setText("Waiting for connection..");
			}

			mailFolderCollectionPage = sourceGraphClient.users(user).mailFolders(mailFolders.id).childFolders()
					.buildRequest().get();

		}

		if (mailFolderCollectionPage == null) {
			return;

		}
		// The loop condition both tests for a next page and assigns it, so each pass handles
		// exactly one page. It ends when there is no next page.
		do {
			List<MailFolder> mailFolderList = mailFolderCollectionPage.getCurrentPage();

			for (MailFolder mailSubFolders : mailFolderList) {
				LoadingDialog_1.folder_name.setText(mailSubFolders.displayName);
				byte[] bytes = mailSubFolders.displayName.getBytes(StandardCharsets.UTF_16);
				String utf8EncodedString = new String(bytes, StandardCharsets.UTF_16);
				CustomTreeNode root3 = null;
				root3 = new CustomTreeNode("<html><b>" + utf8EncodedString);
				root3.graphfilepath = mailSubFolders.id;
				root3.folderType = "IPF.Note";
				root.add(root3);

				utf8EncodedString = null;
				bytes = null;
				if (mailSubFolders.childFolderCount.intValue() > 0) {

					try {

						// A failure in one subtree is logged and swallowed here, so sibling
						// folders are still added.
						recursivetreeforMailgraph(root3, sourceGraphClient, mailSubFolders, user);
					} catch (Exception ex) {
						ex.printStackTrace();

						StringWriter sw = new StringWriter();
						PrintWriter pw = new PrintWriter(sw);
						ex.printStackTrace(pw);
						logger.info(sw.toString());

						if (ex.getMessage().contains("Connection reset")) {
						}
						ex.printStackTrace();
					} catch (Error ex) {
						ex.printStackTrace();

						StringWriter sw = new StringWriter();
						PrintWriter pw = new PrintWriter(sw);
						ex.printStackTrace(pw);
						logger.info(sw.toString());

					}
				}
			}

		} while (mailFolderCollectionPage.getNextPage() != null
				&& (mailFolderCollectionPage = mailFolderCollectionPage.getNextPage().buildRequest().get())
						.getCurrentPage() != null);

	}

	/**
	 * Adds a single fixed "Contacts" node without querying the server. Its graphfilepath is the
	 * literal "contact" rather than a Graph id.
	 */
	public void fetchContactFolders(GraphServiceClient<Request> sourceGraphClient, CustomTreeNode root_admin,
			String user) {
		CustomTreeNode root3 = null;

		root3 = new CustomTreeNode("<html><b>" + "Contacts");
		root3.graphfilepath = "contact";
		root3.folderType = "IPF.Contact";
		root_admin.add(root3);

	}

	/**
	 * Same shape as the mail recursion: wait and retry once on failure, then add children page by
	 * page. Nodes created here are tagged "IPF.Note".
	 */
	public void recursivetreeforContactgraph(CustomTreeNode root, GraphServiceClient<Request> sourceGraphClient,
			ContactFolder contactFolders, String user) throws Exception, Error {
		ContactFolderCollectionPage contactFolderCollectionPage = null;

		try {
			contactFolderCollectionPage = sourceGraphClient.users(user).contactFolders(contactFolders.id)
					.childFolders().buildRequest().get();
		} catch (Exception | Error e) {

			while (checkInternet() == false) {
				LoadingDialog_1.folder_name.setText("Waiting for connection..");
			}

			contactFolderCollectionPage = sourceGraphClient.users(user).contactFolders(contactFolders.id)
					.childFolders().buildRequest().get();

		}

		if (contactFolderCollectionPage == null)
			return;
		do {
			List<ContactFolder> contactFolderList = contactFolderCollectionPage.getCurrentPage();

			for (ContactFolder contactSubFolders : contactFolderList) {
				LoadingDialog_1.folder_name.setText(contactSubFolders.displayName);
				byte[] bytes = contactSubFolders.displayName.getBytes(StandardCharsets.UTF_16);
				String utf8EncodedString = new String(bytes, StandardCharsets.UTF_16);

				CustomTreeNode root3 = null;

				root3 = new CustomTreeNode("<html><b>" + utf8EncodedString);
				root3.graphfilepath = contactSubFolders.id;
				root3.folderType = "IPF.Note";
				root.add(root3);
				utf8EncodedString = null;
				bytes = null;
				// Recursion depends on the childFolders page already present on the returned
				// folder, not on a count field.
				if (contactSubFolders.childFolders.getCurrentPage().size() > 0) {

					try {

						recursivetreeforContactgraph(root3, sourceGraphClient, contactSubFolders, user);
					} catch (Exception ex) {
						ex.printStackTrace();

						StringWriter sw = new StringWriter();
						PrintWriter pw = new PrintWriter(sw);
						ex.printStackTrace(pw);
						logger.info(sw.toString());

						if (ex.getMessage().contains("Connection reset")) {
						}
						ex.printStackTrace();
					} catch (Error ex) {
						ex.printStackTrace();

						StringWriter sw = new StringWriter();
						PrintWriter pw = new PrintWriter(sw);
						ex.printStackTrace(pw);
						logger.info(sw.toString());

					}
				}

			}

		} while (contactFolderCollectionPage.getNextPage() != null && (contactFolderCollectionPage = contactFolderCollectionPage
				.getNextPage().buildRequest().get()).getCurrentPage() != null);

	}

	public void fetchCalendarFolders(GraphServiceClient<Request> sourceGraphClient) {

	}

	/**
	 * FolderView(1) returns at most the first folder whose display name equals the given name,
	 * searched under the well-known folder. get(0) throws when nothing matches.
	 */
	public FolderId fetchExistingFolder(ExchangeService service, String folderNameForFind, WellKnownFolderName wnf)
			throws Exception {
		SearchFilter srchfilter = new SearchFilter.IsEqualTo(FolderSchema.DisplayName, folderNameForFind);
		FindFoldersResults foldersearch = service.findFolders(wnf, srchfilter, new FolderView(1));
		Folder fo = foldersearch.getFolders().get(0);
		return fo.getId();
	}

	public FolderId fetchExistingNormalFolder(ExchangeService service, String folderNameForFind, FolderId wnf)
			throws Exception {
		SearchFilter srchfilter = new SearchFilter.IsEqualTo(FolderSchema.DisplayName, folderNameForFind);
		FindFoldersResults foldersearch = service.findFolders(wnf, srchfilter, new FolderView(1));
		Folder fo = foldersearch.getFolders().get(0);
		return fo.getId();
	}

	/**
	 * Keys and image paths are parallel arrays matched by index, so each pair must stay the same
	 * length and order. Any exception stops filling, and a partial map is returned.
	 */
	private Map<String, ImageIcon> createImageMap_input(DefaultComboBoxModel<String> l1) {
		Map<String, ImageIcon> map = new HashMap<String, ImageIcon>();
		try {

			for (int i = 0; i < ArrayForComboBox.sop_input.length; i++) {
				map.put(ArrayForComboBox.sop_input[i],
						new ImageIcon(NEW_MAINFRAME.class.getResource(ArrayForComboBox.sop_img_input[i])));
			}
			for (int i = 0; i < ArrayForComboBox.sop_input_restore.length; i++) {
				map.put(ArrayForComboBox.sop_input_restore[i],
						new ImageIcon(NEW_MAINFRAME.class.getResource(ArrayForComboBox.sop_img_input_restore[i])));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return map;
	}

	/**
	 * The same exact-name lookup, but under an arbitrary parent FolderId. Only the first match is
	 * used.
	 */
	public FolderId getMatchFolder(String trim, FolderId id, ExchangeService service) throws Exception {

		SearchFilter sFilter = new SearchFilter.IsEqualTo(FolderSchema.DisplayName, trim);
		FindFoldersResults findFolderResults = null;
		findFolderResults = service.findFolders(id, sFilter, new FolderView(1));
		return findFolderResults.getFolders().get(0).getId();
	}

	private Map<String, ImageIcon> createImageMap_output(DefaultComboBoxModel<String> l1, String[] sop_output,
			String[] sop_img_output) {
		Map<String, ImageIcon> map = new HashMap<String, ImageIcon>();
		try {

			for (int i = 0; i < sop_output.length; i++) {
				// sop_img_output[i] must be the resource path for sop_output[i]. A missing
				// resource ends the loop through the catch below.
				map.put(sop_output[i], new ImageIcon(NEW_MAINFRAME.class.getResource(sop_img_output[i])));
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return map;
	}

	public static class RedirectionUrlCallback implements IAutodiscoverRedirectionUrl {
		public boolean autodiscoverRedirectionUrlValidationCallback(String redirectionUrl) {
			return redirectionUrl.toLowerCase().startsWith("https://");
		}
	}

	class ListRenderer_output extends DefaultListCellRenderer {

		private static final long serialVersionUID = 1L;
		Font font = new Font("helvitica", Font.PLAIN, 15);

		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {

			JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

			// The icon is looked up by the displayed value. An entry with no icon in the map gets
			// a null icon and shows text only.
			label.setIcon(imageMap_output .get ( value));
			label.setHorizontalTextPosition(SwingConstants.RIGHT);
			label.setFont(font);
			return label;
		}
	}

	private class IconComboBoxRenderer extends BasicComboBoxRenderer {

		Font font = new Font("helvitica", Font.PLAIN, 15);

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			// Uses the input map, so combo entries missing from createImageMap_input show no icon.
			label.setIcon(imageMap_input.get ( value));
			label.setHorizontalTextPosition(SwingConstants.RIGHT);
			label.setFont(font);
			return this;
		}
	}
}
