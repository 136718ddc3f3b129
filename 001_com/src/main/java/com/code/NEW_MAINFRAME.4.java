package com.code;
import com.aspose.email.FolderInfo;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.microsoft.graph.models.ContactFolder;
import com.microsoft.graph.models.MailFolder;
import com.microsoft.graph.requests.CalendarCollectionPage;
import com.microsoft.graph.requests.ContactFolderCollectionPage;
import com.microsoft.graph.requests.GraphServiceClient;
import com.microsoft.graph.requests.MailFolderCollectionPage;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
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
import microsoft.exchange.webservices.data.core.PropertySet;
import microsoft.exchange.webservices.data.core.enumeration.property.BasePropertySet;
import microsoft.exchange.webservices.data.core.enumeration.property.MapiPropertyType;
import microsoft.exchange.webservices.data.core.enumeration.property.WellKnownFolderName;
import microsoft.exchange.webservices.data.core.service.folder.Folder;
import microsoft.exchange.webservices.data.core.service.schema.FolderSchema;
import microsoft.exchange.webservices.data.misc.OutParam;
import microsoft.exchange.webservices.data.property.complex.FolderId;
import microsoft.exchange.webservices.data.property.definition.ExtendedPropertyDefinition;
import microsoft.exchange.webservices.data.search.FindFoldersResults;
import microsoft.exchange.webservices.data.search.FolderView;
import microsoft.exchange.webservices.data.search.filter.SearchFilter;

import okhttp3.Request;

public final class NEW_MAINFRAME extends JFrame {
	boolean calendar=false;

	public Map<String, ImageIcon> imageMap_output;
	public Map<String, ImageIcon> imageMap_input;
	GraphServiceClient<Request> sourceGraphClient;

	/**
	 * This method will open default browser 
	 * @param url
	 */
	
	void openBrowser(String url)
	{
		// If Desktop is not supported, this falls back to xdg-open. Failures on both paths are
		// ignored silently.
		if(Desktop.isDesktopSupported())
		{
			Desktop desktop = Desktop.getDesktop();           
			try {
				desktop.browse(new URI(url));
			} catch (IOException | URISyntaxException e1) {

			}

		}else{
			Runtime runtime = Runtime.getRuntime();
			try {
				// The URL is appended to the command string, so a URL containing spaces is split
				// into separate arguments.
				runtime.exec("xdg-open "+ url);
			} catch (IOException e) {
			}
		}

	}//end of method openBrowser(String url)
	
	/**
	 * This method will calculate the size of file and return
	 * at correct quantity KB,MB,GB
	 * @param size_bytes
	 * @return
	 */

	public String calculateSizeOfFile(double size_bytes)
	{
		// Results are rounded to two decimals with the unit appended, for example 2048 bytes gives
		// "2.00 KB". Sizes of 1025 MB or more are always shown in GB.
		String cnt_size = null;
		//calculating file size in KB
		double size_kb = (double)size_bytes/(1024);
		//calculating file size in MB
		double size_mb = (double)(size_kb/(1024));
		//calculating file size in GB
		double size_gb =(double) (size_mb/(1024));
		//Decimal format to formate the value nearest two decimal
		DecimalFormat decimalFormate = new DecimalFormat("0.00");

		// The 1025 cut-off keeps values just over a unit boundary in the smaller unit. For
		// example, 1,049,000 bytes is about 1024.41 KB and is shown as "1024.41 KB" instead of
		// "1.00 MB".
		if(size_kb<(1025)) //to remove exemption if size is between 1024 kb to 1025 kb
		{
			cnt_size =decimalFormate.format((double)size_kb)+" KB";
		}
		else if(size_mb<(1025)) //to remove exemption if size is between 1024 mb to 1025 mb
		{
			cnt_size =decimalFormate.format((double)size_mb)+" MB";
		}
		else
		{
			cnt_size =decimalFormate.format((double)size_gb)+" GB";
		}
		return cnt_size;

	}//end of method calculateSizeOfFile(double size_bytes)
	public void mailboxStorageCapacity(ExchangeService service) throws Exception
	{	
		
        // 0x0E08 is used as a long extended property and is read from the archive root bound
        // below.
        ExtendedPropertyDefinition PR_Extended_Message_Size = new ExtendedPropertyDefinition(0x0E08, MapiPropertyType.Long);



        //Get the ExtendedProperty
        PropertySet psPropertySet = new PropertySet(BasePropertySet.FirstClassProperties);
       Folder Inbox = Folder.bind(service, WellKnownFolderName.ArchiveMsgFolderRoot,psPropertySet);

        // FolderSize is null when passed in, so no value can be returned through it.
        OutParam<Object> FolderSize = null;	
System.out.println("AAAA");
        if (Inbox.tryGetProperty(PR_Extended_Message_Size, FolderSize))
        {

            System.out.println("Folder size" + FolderSize);
        }

	}

	private static FolderInfo folder;
	public static Logger logger;
	static File index;

	private JLabel lblNewLabel_13;
	private JCheckBox chckbxNewCheckBox_6;
	private JCheckBox chckbxNewCheckBox_7;
	private JCheckBox chckbxNewCheckBox_8;
	private JTextField textField_3;
	private JCheckBox chckbxSkipPrevious;
	public JMenuItem MeniItemFileFormat(JMenuItem pstb, String toolname, String toolrefurl) {
		pstb.addActionListener(new ActionListener() {


			@Override
			public void actionPerformed(ActionEvent ev) {
				// The action is deferred with invokeLater so that the combo box is updated on the
				// event dispatch thread.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {

						if(toolname!=null) {
							// A non-null toolname selects that input type in the combo box. A null
							// toolname opens toolrefurl in the browser instead.
							All_Data.input_default=toolname;
							comboBox_FiletypeChooser.setSelectedItem(All_Data.input_default);
						}else {
							openBrowser(toolrefurl);
						}

					}
				});
			}
		});
		return pstb;

	}



	private static GetAccessToken4_Without_Redirecting withoutAuthE3;






	ArrayList <String> arrayListToIgnoreDuplicatePstFile=new ArrayList<String>();
	/**
	 * this method will add all pst files found under the given folder
	 * and its subfolders to the table model
	 * @param file
	 * @param model
	 * @return
	 */
	public DefaultTableModel addAllPSTFile(File file, DefaultTableModel model) {
		// listFiles() returns null for a non-directory or an unreadable path, and the model is
		// returned unchanged in that case.
		File[] subFiles = file.listFiles();
		int i;
		if(subFiles!=null)
		{
			for(i=0;i<subFiles.length;i++)
			{
				if(subFiles[i].isDirectory())
				{
					addAllPSTFile(subFiles[i],model);
				}
				else if(subFiles[i].isFile()) {
					// The match is case-sensitive, so files ending in ".PST" are not added.
					if(subFiles[i].getAbsolutePath().endsWith(".pst"))
					{
						model.addRow(new Object[] {subFiles[i].getName(),subFiles[i].getAbsolutePath(),calculateSizeOfFile(subFiles[i].length())});
						// Names are recorded without checking for duplicates, so two files with
						// the same name in different folders both get rows and both get list
						// entries.
						arrayListToIgnoreDuplicatePstFile.add(subFiles[i].getName());
					}
				}
			}
			return model;
		}
		else 
			return model;
	}//end of method addAllPSTFile(File file)

	/**
	 * This method will check the exception type
	 * @param e12
	 * @return
	 */
	public boolean isVerifiedException(Exception e12) {
		// This is a substring match on the exception message, so any message containing "401"
		// anywhere counts as verified. A null message throws NullPointerException here.
		if (e12.getMessage().contains("Connection reset")
				||e12.getMessage().contains("The request failed")
				||e12.getMessage().contains("The server cannot service this request right now. Try again later")
				||e12.getMessage().contains("AE_14_2_0010 BAD Could not parse command")
				||e12.getMessage().contains("Timeout '100000' has been reached.")
				||e12.getMessage().contains("ConnectFailure")||e12.getMessage().contains("An error has arisen while command is sent.")
				||e12.getMessage().contains("Rate limit hit")||e12.getMessage().contains("Operation failed")||e12.getMessage().contains("Operation has been canceled")
				||e12.getMessage().contains("Object has been disposed")||e12.getMessage().contains("Server logging out")||e12.getMessage().contains("The operation 'AppendMessage' terminated. Timeout '100000' has been reached")||e12.getMessage().contains("terminated. Timeout")
				||e12.getMessage().contains("Refer to server log for more information")||e12.getMessage().contains("please relogin")
				||e12.getMessage().contains("The request failed. Connection pool shut down")||e12.getMessage().contains("The request failed. Read timed")
				||e12.getMessage().contains("401")||e12.getMessage().toLowerCase().contains("unauthorised")){
			return true;
		}else  {
			return false;
		}

	}

	/**
	 * Sets timeout for the given HttpRequestInitializer.
	 *
	 * @param requestInitializer the request intializer to use for building a credential
	 * @return the newly created HttpRequestInitializer, note that it delegates functions to
	 *            given requestInitializer
	 */
	public static HttpRequestInitializer setHttpTimeout(final HttpRequestInitializer requestInitializer) {
		return new HttpRequestInitializer() {
			@Override
			public void initialize(HttpRequest httpRequest) throws IOException {
				// The wrapped initializer runs first, so the three-minute timeouts set below
				// override any timeouts it set.
				requestInitializer.initialize(httpRequest);
				// 3 * 60000 ms is 180000 ms, which is 3 minutes.
				httpRequest.setConnectTimeout(3 * 60000);  // 3 minutes connect timeout
				httpRequest.setReadTimeout(3 * 60000);  // 3 minutes read timeout
			}
		};
	}

	public static String replaceBackslashAndForwordslash(String temp) {
		String stringWithoutSlashes="";
		for(int i=0;i<temp.length();i++) {
			if(temp.charAt(i)=='\\'||temp.charAt(i)=='/') {
				// Each slash of either kind becomes "_", for example "a/b\c" becomes "a_b_c".
				stringWithoutSlashes=stringWithoutSlashes+"_";
			}
			else {
				stringWithoutSlashes=stringWithoutSlashes+String.valueOf(temp.charAt(i));
			}
		}
		return stringWithoutSlashes;
	}// end of replaceBackslashAndForwordslash(String temp)



	public void  fetchCalendarFolders(final GraphServiceClient<Request> sourceGraphClient,CustomTreeNode root_admin,final String user) throws Exception,Error {

		CalendarCollectionPage calendarPage = sourceGraphClient.users(user).calendars().buildRequest().get();

				while (calendarPage!=null) {
					try {
						for(com.microsoft.graph.models.Calendar calendar:calendarPage.getCurrentPage()) {
							LoadingDialog_1.folder_name.setText(calendar.name);

							// Encoding to UTF-16 and decoding with the same charset gives back the
							// original name unchanged, so the variable name describes no real
							// conversion.
							byte[] bytes = calendar.name.getBytes(StandardCharsets.UTF_16);
							String utf8EncodedString = new String(bytes, StandardCharsets.UTF_16);
							CustomTreeNode root3 = new CustomTreeNode("<html><b>"+utf8EncodedString);
							root3.graphfilepath=calendar.id;
							root3.folderType="IPF.Appointment";
							// parentId is the parent's display text with the bold HTML prefix
							// removed case-insensitively, because nodes are labelled "<html><b>"
							// followed by the name.
							root3.parentId=root_admin.toString().replaceAll("(?i)<html><b>","");
							root_admin.add(root3);
							utf8EncodedString=null;
							bytes=null;
						}
						// Each page is fetched only after the current page is fully added. If
						// fetching the next page throws, calendarPage is not advanced, so the same
						// page is processed and its nodes are added again on every pass.
						calendarPage=calendarPage.getNextPage()!=null?calendarPage.getNextPage().buildRequest().get():null;
					}catch (Exception e) {
						e.printStackTrace();
					}

				}//end of while loop


	}

	public void fetchMailFolders(final GraphServiceClient<Request> sourceGraphClient,CustomTreeNode root_admin,final String user) {

		MailFolderCollectionPage mailFolderCollectionPage= sourceGraphClient.users(user).mailFolders().buildRequest().get();
		do {
			List<MailFolder> mailFolderList = mailFolderCollectionPage.getCurrentPage();
				for(MailFolder mailFolders:mailFolderList) {
					LoadingDialog_1.folder_name.setText(mailFolders.displayName);
					byte[] bytes = mailFolders.displayName.getBytes(StandardCharsets.UTF_16);
					String utf8EncodedString = new String(bytes, StandardCharsets.UTF_16);
					CustomTreeNode root3 = new CustomTreeNode("<html><b>"+utf8EncodedString);
					root3.graphfilepath=mailFolders.id;
					root3.folderType="IPF.Note";
					System.out.println(root_admin.toString());
					root3.parentId=root_admin.toString().replaceAll("(?i)<html><b>","");
					root_admin.add(root3);
					System.out.println(utf8EncodedString+" - "+root3.parentId);
					utf8EncodedString=null;
					bytes=null;
					if(mailFolders.childFolderCount>0) {
						try {
							recursivetreeforMailgraph(root3,sourceGraphClient,mailFolders,user);
						}catch (Exception ex) {
							ex.printStackTrace();

							StringWriter sw = new StringWriter();
							PrintWriter pw = new PrintWriter(sw);
							ex.printStackTrace(pw);
							logger.info( sw.toString());
							ex.getMessage().contains("Connection reset");
							ex.printStackTrace();
						}catch (Error ex) {
							ex.printStackTrace();
							StringWriter sw = new StringWriter();
							PrintWriter pw = new PrintWriter(sw);
							ex.printStackTrace(pw);
							logger.info( sw.toString());						}
					}

				}//end of for loop
				if(mailFolderCollectionPage.getNextPage()!=null){
					mailFolderCollectionPage=mailFolderCollectionPage.getNextPage().buildRequest().get();
					// Paging stops when the next page is missing or has no current page.
					if(!(mailFolderCollectionPage.getCurrentPage()!=null))
						break;
				}else
					break;
		}while(true);

	}
	public void recursivetreeforMailgraph(CustomTreeNode root,final GraphServiceClient<Request> sourceGraphClient,MailFolder mailFolders,final String user) throws Exception,Error {
		MailFolderCollectionPage mailFolderCollectionPage=null;
		try {
			  mailFolderCollectionPage = sourceGraphClient.users(user).mailFolders(mailFolders.id).childFolders().buildRequest().get();
		}catch (Exception | Error e) {
			// This loop spins without delay until checkInternet() succeeds, so a long outage keeps
			// one thread busy. The retry below runs once, and if it also fails the exception goes
			// to the caller.
			while(true) {
			if(checkInternet()) {
				break;
			}else {
				LoadingDialog_1.folder_name.setText("Waiting for connection..");	
			}
		}
			 mailFolderCollectionPage = sourceGraphClient.users(user).mailFolders(mailFolders.id).childFolders().buildRequest().get();
		}
		if(mailFolderCollectionPage==null)
			return;
		else
			do {
				List<MailFolder> mailFolderList = mailFolderCollectionPage.getCurrentPage();
					for(MailFolder mailSubFolders:mailFolderList) {
						LoadingDialog_1.folder_name.setText(mailSubFolders.displayName);
						byte[] bytes = mailSubFolders.displayName.getBytes(StandardCharsets.UTF_16);
						String utf8EncodedString = new String(bytes, StandardCharsets.UTF_16);
						CustomTreeNode root3 = new CustomTreeNode("<html><b>"+utf8EncodedString);
						root3.graphfilepath=mailSubFolders.id;
						root3.folderType="IPF.Note";
						// Subfolders get the top-level ancestor's parentId instead of this node's
						// name, so every node below a root mail folder carries the same parentId.
						root3.parentId=root.parentId;
						root.add(root3);
						utf8EncodedString=null;
						bytes=null;
						if(mailSubFolders.childFolderCount>0) {
							try {
								recursivetreeforMailgraph(root3,sourceGraphClient,mailSubFolders,user);
							}catch (Exception ex) {
								ex.printStackTrace();

								StringWriter sw = new StringWriter();
								PrintWriter pw = new PrintWriter(sw);
								ex.printStackTrace(pw);
								logger.info( sw.toString());
								ex.getMessage().contains("Connection reset");
								ex.printStackTrace();
							}catch (Error ex) {
								ex.printStackTrace();
								StringWriter sw = new StringWriter();
								PrintWriter pw = new PrintWriter(sw);
								ex.printStackTrace(pw);
								logger.info( sw.toString());						}
						}	
					}//end for loop
					if(mailFolderCollectionPage.getNextPage()!=null){
					mailFolderCollectionPage=mailFolderCollectionPage.getNextPage().buildRequest().get();
					if(!(mailFolderCollectionPage.getCurrentPage()!=null))
						break;
					}else
						break;
			}while(true);
	}

	public void fetchContactFolders(final GraphServiceClient<Request> sourceGraphClient,CustomTreeNode root_admin,final String user) {
			// Only a single fixed "Contacts" node is added here. Its graphfilepath is the literal
			// "contact", not a Graph id.
			CustomTreeNode root3 = new CustomTreeNode("<html><b>Contacts");
			root3.graphfilepath="contact";
			root3.folderType="IPF.Contact";
			root3.parentId=root_admin.toString().replaceAll("(?i)<html><b>","");
			root_admin.add(root3);
		
	}
	public void recursivetreeforContactgraph(CustomTreeNode root,final GraphServiceClient<Request> sourceGraphClient,ContactFolder contactFolders,final String user) throws Exception,Error {
		ContactFolderCollectionPage contactFolderCollectionPage=null;
		try {
			contactFolderCollectionPage = sourceGraphClient.users(user).contactFolders(contactFolders.id).childFolders().buildRequest().get();
		}catch (Exception | Error e) {
			// This has the same wait-then-retry-once behaviour as the mail child-folder fetch: the
			// loop spins until checkInternet() succeeds and then the request is sent again once.
			while(true) {
			if(checkInternet()) {
				break;
			}else {
				LoadingDialog_1.folder_name.setText("Waiting for connection..");	
			}
		}
			contactFolderCollectionPage = sourceGraphClient.users(user).contactFolders(contactFolders.id).childFolders().buildRequest().get();
		}
		if(contactFolderCollectionPage==null)
			return;
		else
			do {
				List<ContactFolder> contactFolderList = contactFolderCollectionPage.getCurrentPage();
					for(ContactFolder contactSubFolders:contactFolderList) {
						LoadingDialog_1.folder_name.setText(contactSubFolders.displayName);
						byte[] bytes = contactSubFolders.displayName.getBytes(StandardCharsets.UTF_16);
						String utf8EncodedString = new String(bytes, StandardCharsets.UTF_16);
						CustomTreeNode root3 = new CustomTreeNode("<html><b>"+utf8EncodedString);
						root3.graphfilepath=contactSubFolders.id;
						// Contact subfolder nodes are tagged "IPF.Note", unlike the top-level
						// contacts node.
						root3.folderType="IPF.Note";
						root.add(root3);
						utf8EncodedString=null;
						bytes=null;
						// Recursion into a contact folder depends on its childFolders page being
						// populated on the returned object; if it is null this throws before the
						// try block can catch anything.
						if(contactSubFolders.childFolders.getCurrentPage().size()>0) {
							try {
								recursivetreeforContactgraph(root3,sourceGraphClient,contactSubFolders,user);
							}catch (Exception ex) {
								ex.printStackTrace();

								StringWriter sw = new StringWriter();
								PrintWriter pw = new PrintWriter(sw);
								ex.printStackTrace(pw);
								logger.info( sw.toString());
								ex.getMessage().contains("Connection reset");
								ex.printStackTrace();
							}catch (Error ex) {
								ex.printStackTrace();
								StringWriter sw = new StringWriter();
								PrintWriter pw = new PrintWriter(sw);
								ex.printStackTrace(pw);
								logger.info( sw.toString());						}
						}	
					}//end for loop
					if(contactFolderCollectionPage.getNextPage()!=null){
					contactFolderCollectionPage=contactFolderCollectionPage.getNextPage().buildRequest().get();
					if(!(contactFolderCollectionPage.getCurrentPage()!=null))
						break;
					}else
						break;
			}while(true);
	}
	
	public void fetchCalendarFolders(final GraphServiceClient<Request> sourceGraphClient) {

	}


    public FolderId fetchExistingFolder(ExchangeService service, String folderNameForFind, WellKnownFolderName destinationFoldername) throws Exception {
        SearchFilter filter=new SearchFilter.IsEqualTo(FolderSchema.DisplayName, folderNameForFind);
        FindFoldersResults foldersearch=service.findFolders(destinationFoldername, filter, new FolderView(1));
        // This throws if no folder with that display name exists, because get(0) on an empty
        // result list fails. The view size is 1, so only the first match is ever returned.
        Folder fo=foldersearch.getFolders().get(0);
        return fo.getId();
    }

    public FolderId fetchExistingNormalFolder(ExchangeService service, String folderNameForFind, FolderId destinationFoldername) throws Exception {
        SearchFilter filter=new SearchFilter.IsEqualTo(FolderSchema.DisplayName, folderNameForFind);
        FindFoldersResults foldersearch=service.findFolders(destinationFoldername, filter, new FolderView(1));
        // This throws if nothing matches, for the same reason as fetchExistingFolder.
        Folder fo=foldersearch.getFolders().get(0);
        return fo.getId();
    }

	static JComboBox<String>  comboBox_FiletypeChooser;

	private Map<String, ImageIcon> createImageMap_input(DefaultComboBoxModel<String> l1) {
		Map<String, ImageIcon> map = new HashMap<String, ImageIcon>();
		try {
			for (int i = 0; i < ArrayForComboBox.sop_input.length; i++) {
				// The icon arrays must match the name arrays index for index. A missing resource
				// leaves getResource returning null; the ImageIcon constructor then throws, which
				// ends the loop, and the map is returned partly filled.
				map.put(ArrayForComboBox.sop_input[i], new ImageIcon(NEW_MAINFRAME.class.getResource(ArrayForComboBox.sop_img_input[i])));
			}
			for (int i = 0; i < ArrayForComboBox.sop_input_restore.length; i++) {
				map.put(ArrayForComboBox.sop_input_restore[i], new ImageIcon(NEW_MAINFRAME.class.getResource(ArrayForComboBox.sop_img_input_restore[i])));
			}
			return map;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return map;
	}
	public FolderId getMatchFolder(String folderName, FolderId rootId, ExchangeService service) throws Exception {
		   SearchFilter filter=new SearchFilter.IsEqualTo(FolderSchema.DisplayName, folderName);
	        FindFoldersResults foldersearch=service.findFolders(rootId, filter, new FolderView(1));
	        // This throws if nothing matches. When several folders share the display name, only
	        // the first one is returned.
	        return foldersearch.getFolders().get(0).getId();
	}


	private Map<String, ImageIcon> createImageMap_output(DefaultComboBoxModel<String> l1, String[] sop_output, String[] sop_img_output) {
		Map<String, ImageIcon> map = new HashMap<String, ImageIcon>();
		try {

			for (int i = 0; i < sop_output.length; i++) {
				// The two arrays must be the same length and aligned by index. A missing image
				// stops filling the map, and the map is returned partly filled.
				map.put(sop_output[i], new ImageIcon(NEW_MAINFRAME.class.getResource(sop_img_output[i])));
			}
			return map;

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return map;
	}
	public static class RedirectionUrlCallback implements IAutodiscoverRedirectionUrl {

		public boolean autodiscoverRedirectionUrlValidationCallback(String redirectionUrl) {
			// Autodiscover redirects are accepted only to https URLs; the comparison is
			// case-insensitive.
			return redirectionUrl.toLowerCase().startsWith("https://");
		}
	}// End of redirectionUrlValidationCallback


	/******************Combo Box Properties for output method********************/
	/**
	 * Below class is for filling the image and name of combo  box
	 */

	class ListRenderer_output extends DefaultListCellRenderer {
		private static final long serialVersionUID = 1L;
		Font font = new Font("helvitica", Font.PLAIN, 15);

		@Override
		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {
			// Get the renderer component from parent class
			JLabel label = (JLabel) super.getListCellRendererComponent(list,
					value, index, isSelected, cellHasFocus);
			// Get icon to use for the list item value
			ImageIcon icon = NEW_MAINFRAME.this.imageMap_output.get((String) value);
			// Set icon to display for value
			label.setIcon(icon);
			//HorizontalTextPosition to the right side to source folder image
			label.setHorizontalTextPosition(SwingConstants.RIGHT);
			label.setFont(font);
			return label;
		}

	}
	/****************Properties ends Combo Box for output method******************/

	/**
	 * Below class is for filling the image and name of the input combo box
	 */

	private class IconComboBoxRenderer extends BasicComboBoxRenderer {
		Font font = new Font("helvitica", Font.PLAIN, 15);

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

			JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			ImageIcon icon = NEW_MAINFRAME.this.imageMap_input.get((String) value);
			// Set icon to display for value
			label.setIcon(icon);
			//HorizontalTextPosition to the right side to source folder image
			label.setHorizontalTextPosition(SwingConstants.RIGHT);

			label.setFont(font);

			// This returns the renderer itself, which is the same label object that super
			// configured.
			return this;
		}
	}
}
