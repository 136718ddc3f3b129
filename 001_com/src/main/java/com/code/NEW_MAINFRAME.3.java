package com.code;
import com.aspose.email.FolderInfo;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.ImapClient;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;
import com.aspose.email.SaveOptions;
import com.aspose.pdf.FileSpecification;
import com.aspose.words.Document;
import com.aspose.words.LoadFormat;
import com.aspose.words.LoadOptions;
import com.aspose.words.SaveFormat;
import com.chilkatsoft.CkJsonObject;
import com.microsoft.graph.requests.GraphServiceClient;
import com.toedter.calendar.JDateChooser;

import components.GradientButton;
import components.PasswordField;
import components.TextField;
import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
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
import microsoft.exchange.webservices.data.property.complex.FileAttachment;
import microsoft.exchange.webservices.data.property.complex.FolderId;
import microsoft.exchange.webservices.data.property.complex.ItemAttachment;
import microsoft.exchange.webservices.data.property.complex.MimeContent;
import microsoft.exchange.webservices.data.property.definition.ExtendedPropertyDefinition;
import microsoft.exchange.webservices.data.search.FindFoldersResults;
import microsoft.exchange.webservices.data.search.FolderView;
import microsoft.exchange.webservices.data.search.filter.SearchFilter;

import okhttp3.Request;

public final class NEW_MAINFRAME extends JFrame
{
	public String path_selected_for_imap;
	PersonalStorage pstRestore;
	public JCheckBox chckbxImpersonationOutput;
	JLabel lblNewLabel_7;
	public static JCheckBox chckbSaveWAttach;
	static ExchangeService service_input; 
	static ExchangeService service_output;
	GraphServiceClient<Request> sourceGraphClient;
	GraphServiceClient<Request> destGraphClient;
	public static JCheckBox chckbxImpersonation;
	static File file;
	boolean checkIsAvailable = false;
    ImapClient clientImapOutput;
	JDateChooser dateChooser_mail_fromdate;
	JDateChooser dateChooser_mail_tilldate;
	static JComboBox<String> comboBox_FiletypeChooser;
	public static JComboBox<String> comboBox_fileDestination_type;
	FindFoldersResults findfoldersresults;
	public static String username_p3 = "";
	public static String domain_p3 = "";
	public static String password_p3 = "";
	public static String port_p3 = "";
	public static TextField textField_username_p2;
	public static PasswordField passwordField_p2;
	static Calendar cal;
	private static TextField textField_username_p3;
	private PasswordField passwordField_p3;
	HashMap <String,FolderInfo> listFolderForPST = new HashMap<>();
	public static JLabel lblNewLabel_21;
	private JTextField textField_hi;
	static JTextField textField_1;
	private JLabel lblNewLabel_3;
	public  GradientButton btnNewButton_12;
	public  GradientButton btnNewButton_12_1;
	public  GradientButton btnNewButton_12_2;
	public  GradientButton btnNewButton_12_3;
	public  GradientButton btnNewButton_12_4;
	public GradientButton btnNewButton_12_5;
	public GradientButton btnNewButton_12_5_1;

	public void connectionHandle(String id) throws Exception, Error
	{
		//source connections		
		if(comboBox_FiletypeChooser.getSelectedItem().equals("Office 365"))
		{
			if(chckbxImpersonation.isSelected())
			{
				sourceGraphClient=connectRefreshInputImersonated(textField_username_p2.getText().trim(),new String(passwordField_p2.getPassword()).trim());
			}
			else
			{
				service_input.close();
		    	service_input=connectRefreshInput(textField_username_p2.getText().trim(),new String(passwordField_p2.getPassword()).trim());
		    	
		    	FolderView folderview = new FolderView(Integer.MAX_VALUE);
		    	findfoldersresults = service_input.findFolders(WellKnownFolderName.MsgFolderRoot,folderview);  
			}
		}
		
		//destination connections 
		if(comboBox_fileDestination_type.getSelectedItem().equals("IMAP"))
		{
			boolean connection = true;
			// keep retrying until the IMAP server accepts the connection
			while(connection==true)
			{
				lblNewLabel_21.setText("Reconnecting to IMAP server...");
				try
				{
					connectViaImapManuallyOutput(domain_p3,Integer.parseInt(port_p3),username_p3,password_p3);
					connection=false;
					clientImapOutput.selectFolder(path_selected_for_imap);
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
					
					connection= true;
				}
				catch(Error ex) 
				{
					ex.printStackTrace();
					connection=true;
				}
			}
		}
		if(comboBox_fileDestination_type.getSelectedItem().equals("Office 365"))
		{
			if(chckbxImpersonationOutput.isSelected())
			{
				destGraphClient=connectRefreshOutputImersonated(textField_username_p2.getText().trim(),new String(passwordField_p2.getPassword()).trim());
			}
			else
			{			
				service_output.close();
				service_output=connectRefreshOutput(textField_username_p3.getText().trim(),new String(passwordField_p3.getPassword()).trim());
			}
		}
	}
	public void recursivetree(DefaultMutableTreeNode root, ExchangeService client, Folder folder) throws Exception, Error 
	{
		FolderView view  = new FolderView(folder.getChildFolderCount());
		// PR_ATTR_HIDDEN: skip hidden folders
		ExtendedPropertyDefinition isHiddenProp = new ExtendedPropertyDefinition(0x10F4, MapiPropertyType.Boolean);
		FindFoldersResults find_subFolder = null;
		try
		{
			find_subFolder = folder.findFolders(new SearchFilter.IsEqualTo(isHiddenProp, false),view);
		}
		catch(Exception|Error e)
		{
			while(!checkInternet()){LoadingDialog_1.folder_name.setText("Waiting for connection..");}
			find_subFolder = folder.findFolders(new SearchFilter.IsEqualTo(isHiddenProp, false),view);
		}
		for (Folder folder1 : find_subFolder) 
		{
            LoadingDialog_1.folder_name.setText(folder1.getDisplayName());
            CustomTreeNode root3 = new CustomTreeNode("<html><b>" + folder1.getDisplayName());
            root.add(root3);
            
            root3.filepath=folder1.getId();
            if (folder1.getFolderClass()==null) {
				root3.folderType="IPF.Note";
			} else {

				root3.folderType = folder1.getFolderClass(); 
			}

            if (folder1.getChildFolderCount() > 0) 
            {
            	recursivetree(root3, client, folder1);
            }
            root3 = null;
        }
		find_subFolder = null;
	}
	
	public void readPSTFolder(FolderInfo folderinfo, String path)
	{
		FolderInfoCollection folderInfoCollection = folderinfo.getSubFolders(); 
		String tempPath = path;
		
		for (FolderInfo subFolder : folderInfoCollection) 
    	{
    		path = tempPath + "/"+subFolder.getDisplayName().replace("/", "_");
    		listFolderForPST.put(path, subFolder);
	        if (subFolder.getSubFolders().size() > 0) 
	        {
	        	readPSTFolder(subFolder, path);
	        }
	    }
	}
	public Logger logFile()
	{			
		Logger logger = Logger.getLogger(All_Data.messageboxtitle+".log");
		FileHandler fh;
		try 
		{
			// This block configure the logger with handler and formatter
			Calendar cal=Calendar.getInstance();			
			String d= DateFormat.getRidOfIllegalFileNameCharacters(cal.getTime().toString());
			System.out.println("LogFile Path "+textField_hi.getText());
			fh = new FileHandler(textField_hi.getText()+File.separator+All_Data.messageboxtitle+"_"+d+".log");			
			logger.addHandler(fh);
			SimpleFormatter formatter = new SimpleFormatter();
			fh.setFormatter(formatter);			
		}
		catch (SecurityException e)
		{
			logger.severe(e.getMessage());
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			logger.severe(e.getMessage());}
		
		catch (Exception e) 
		{
			e.printStackTrace();
			System.out.println(e);
		}
		return logger;
	}
	private static String getRidOfIllegalFileNameCharacters(String strName) 
	{
		
		String strLegalName = strName.replace(":", " ").replace("\\", "").replace("?", "").replace("/", "")
				.replace("|", "").replace("*", "").replace("<", "").replace(">", "").replace("\t", "")
				.replace("//s", "").replace("\"", "");

		if (strLegalName.length() >= 80) 
		{
			strLegalName = strLegalName.substring(0, 80);
		}
		return strLegalName.trim();
	}
	public boolean checkDateExist(Long emailMilliseconds)
	{
		Calendar calendarstartdate = dateChooser_mail_fromdate.getCalendar();
		calendarstartdate.set(Calendar.HOUR_OF_DAY, 0);
		calendarstartdate.set(Calendar.MINUTE, 0);
		calendarstartdate.set(Calendar.SECOND, 0);
		Date date1 = calendarstartdate.getTime();		
		System.out.println(date1);
		
		Calendar calendarenddate = dateChooser_mail_tilldate.getCalendar();
		calendarenddate.set(Calendar.HOUR_OF_DAY,23);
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
	public void stopwatch()
	{
		int timet=300;
		long delay = timet * 1000; // millisecond

        do
        {

            int minutes = timet / 60;
            int seconds = timet % 60;

            lblNewLabel_7.setText(String.valueOf(minutes)+" min. "+String.valueOf(seconds)+" sec.");
            System.out.println(minutes + " minute(s), " + seconds + " second(s)");

            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }

            --timet;
            delay -= 1000;

        } while (delay != 0);
		
	}
	public static String userName(String token){
		CkJsonObject json = new CkJsonObject();
		   
        java.util.Base64.Decoder decoder = java.util.Base64.getUrlDecoder();

        String[] parts = token.split("\\."); // Splitting header, payload and signature
        System.out.println(token);

        // Payload
        String payloadJson = new String(decoder.decode(parts[1]));
        
        json.Load(payloadJson);

        String unique_name = json.stringOf("unique_name");
		return unique_name;
    }
	public static void freeUpServer(FolderId path, Item item)
	{
		try {
			item.delete(DeleteMode.MoveToDeletedItems);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	public static FolderInfo folderCreationForPst(String foldertype, String path_of_selectedNode,
			FolderInfo folder) throws Exception {
		if (foldertype.contains("IPF.Contact")) {
			folder = folder.addSubFolder(path_of_selectedNode, "IPF.Contact");

		} else if (foldertype.contains("IPF.Appointment.Birthday")) {

			folder = folder.addSubFolder(path_of_selectedNode, "IPF.Appointment");

		}

		else if (foldertype.contains("IPF.Appointment")) {
			folder = folder.addSubFolder(path_of_selectedNode, "IPF.Appointment");

		}

		else if (foldertype.contains("IPF.Task")) {

			folder = folder.addSubFolder(path_of_selectedNode, "IPF.Task");

		}

		else if (foldertype.contains("IPF.StickyNote")) {
			folder = folder.addSubFolder(path_of_selectedNode, "IPF.StickyNote");

		}

		else if (foldertype.contains("IPF.Journal")) {

			folder = folder.addSubFolder(path_of_selectedNode, "IPF.Journal");
		}

		else {

			folder = folder.addSubFolder(path_of_selectedNode, foldertype);
		}
		return folder;

	}
	public static File folderCreationForEML(File folder, String path_of_selectedNode) {
		String  destPath=folder.getAbsolutePath();
		folder = new File(destPath + File.separator + path_of_selectedNode +File.separator);
		boolean folderCreate = folder.mkdirs();
		if (folderCreate == false) {
			
			folder = new File(destPath + File.separator + path_of_selectedNode +File.separator);
		}
		
		return folder;
	}
	public MessageInfoCollection fetchMailFromPSTInDateRange(MessageInfoCollection messageInfoCollection)
	{	
		MessageInfoCollection messageInfoCollectionForDateFilter = new MessageInfoCollection();
		
		Calendar calendarstartdate = dateChooser_mail_fromdate.getCalendar();
		calendarstartdate.set(Calendar.HOUR_OF_DAY, 0);
		calendarstartdate.set(Calendar.MINUTE, 0);
		calendarstartdate.set(Calendar.SECOND, 0);
		Date startDate = calendarstartdate.getTime();		
		
		Calendar calendarenddate = dateChooser_mail_tilldate.getCalendar();
		calendarenddate.set(Calendar.HOUR_OF_DAY,23);
		calendarenddate.set(Calendar.MINUTE, 59);
		calendarenddate.set(Calendar.SECOND, 59);
		Date endDate = calendarenddate.getTime();
		
		int count=0,skipCount=0;
		for (MessageInfo message : messageInfoCollection) {
            										
			MapiMessage message1 = pstRestore.extractMessage(message);
			Long emailMilliseconds = message1.getDeliveryTime().getTime();
						
			if(emailMilliseconds >= startDate.getTime() && emailMilliseconds <= endDate.getTime())
			{
				count++;
				lblNewLabel_21.setText("Fetching mail in Date range:"+count+", Skip mail:"+skipCount);
				messageInfoCollectionForDateFilter.add(message);				
			}
			else
			{
				skipCount++;
				lblNewLabel_21.setText("Fetching mail in Date range:"+count+", Skip mail:"+skipCount);
			}								
        }		
		return messageInfoCollectionForDateFilter;
	}
	
	public static void OfficeToPDF(Item item, File inboxFolder, String subject) throws Exception {
		MailMessage msg = null;
		PropertySet propertySet = new PropertySet(BasePropertySet.IdOnly);
		EmailMessage item1 = EmailMessage.bind(service_input, item.getId(), propertySet);
		try {
			item1.load(new PropertySet(EmailMessageSchema.MimeContent));
			msg = MailMessage.load(new ByteArrayInputStream(item1.getMimeContent().getContent()));          
		} catch (Exception ex) {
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
        lo.setLoadFormat(LoadFormat.MHTML);
        Document doc = new Document(new ByteArrayInputStream(emlStream.toByteArray()), lo);

		File destPdfFile = new File(inboxFolder.getAbsolutePath() + File.separator + subject + ".pdf");
		int pdfFileCount = 0;
		while (destPdfFile.exists()) {
			destPdfFile = new File(
					inboxFolder.getAbsolutePath() + File.separator + subject + " (" + pdfFileCount + ").pdf");
			pdfFileCount++;
		}
        //this will save email frontview.
        doc.save(destPdfFile.getAbsolutePath(), SaveFormat.PDF);
        
      //this will embed the email's attachments into the PDF.
		if(chckbSaveWAttach.isSelected()==false)					
		{
		com.aspose.pdf.Document pdfDocument = new com.aspose.pdf.Document(destPdfFile.getAbsolutePath());
		item1.load(new PropertySet(ItemSchema.HasAttachments));
		if (item1.getHasAttachments()) {
			String tmpdir = textField_1.getText();

			File file = new File(tmpdir + File.separator + "Attachment " + DateFormat
					.getRidOfIllegalFileNameCharacters(Calendar.getInstance().getTime().toString()));
			file.mkdir();

			item1.load(new PropertySet(ItemSchema.Attachments));
			for (microsoft.exchange.webservices.data.property.complex.Attachment attachment : item1
					.getAttachments()) {

				if (attachment instanceof FileAttachment) {
					FileAttachment attach = (FileAttachment) attachment;
					File attachFile = attachmentFile(file, attach.getName());
					FileOutputStream fileStream=new FileOutputStream(attachFile.getAbsolutePath());
					attach.load(fileStream);	
					fileStream.close();
					pdfDocument.getEmbeddedFiles().add(new FileSpecification(attachFile.getAbsolutePath(), ""));
				}
				else {
					
					ItemAttachment itemAttachment = (ItemAttachment) attachment;
					itemAttachment.load(ItemSchema.MimeContent);
					//attachment item is stored in the .eml file itself 
					String fileName=attachmentFile(file, itemAttachment.getName()).getAbsolutePath();
					itemAttachment.getItem().getMimeContent().getContent();
					//write bytes of mime to a file
					FileOutputStream fs = new FileOutputStream(new File(fileName));
					fs.write(itemAttachment.getItem().getMimeContent().getContent(), 0,
							itemAttachment.getItem().getMimeContent().getContent().length);
					fs.close();

					pdfDocument.getEmbeddedFiles().add(new FileSpecification(fileName, ""));

				}
				
			}
			pdfDocument.save(destPdfFile.getAbsolutePath());
			pdfDocument.close();
			File[] list_of_Attachment1 = file.listFiles();
			for (int i = 0; i < list_of_Attachment1.length; i++) {
				list_of_Attachment1[i].delete();
			}
			file.delete();
			
		}	
	}
	}
	
	private static File attachmentFile(File dir, String name) throws IOException
	{
		File target = new File(dir, name);
		String base = dir.getCanonicalPath() + File.separator;
		if (!target.getCanonicalPath().startsWith(base)) {
			throw new IOException("Invalid attachment name: " + name);
		}
		return target;
	}
	
	public static boolean OfficeToEML(MimeContent mimeContent, File inboxFolder, String subject, String EMLVSMSG ) throws Exception
			{
		MailMessage msg=null;
		boolean mark=false;
		if(EMLVSMSG.equals("EML"))
	       {
			File destemlFile = new File(inboxFolder.getAbsolutePath() + File.separator + subject + ".eml");
			int pdfFileCount = 0;
			while (destemlFile.exists()) {
				destemlFile = new File(
						inboxFolder.getAbsolutePath() + File.separator + subject + " (" + pdfFileCount + ").eml");
				pdfFileCount++;
			}
			FileOutputStream fs = new FileOutputStream(destemlFile.getAbsolutePath());
			fs.write(mimeContent.getContent(), 0, mimeContent.getContent().length);
			fs.close(); 
			mark=true;
        	return mark;
			
	       }
		
		try 
		{
			msg = MailMessage.load(new ByteArrayInputStream(mimeContent.getContent()));           
		} 
		catch (Exception ex) 
		{
			try 
			{
				msg = MailMessage.load(new ByteArrayInputStream(mimeContent.getContent()));  	        	
			} 
			catch (Exception ex1) 
			{}
		}				
		MapiMessage mapi = MapiMessage.fromMailMessage(msg);
		
		File destemlFile = new File(inboxFolder.getAbsolutePath() + File.separator + subject + ".msg");
		int pdfFileCount = 0;
	    while (destemlFile.exists()) 
	    {
	    destemlFile = new File(inboxFolder.getAbsolutePath() + File.separator + subject + " (" + pdfFileCount + ").msg");
		pdfFileCount++;
	    }
	    mapi.save(destemlFile.getAbsolutePath(), SaveOptions.getDefaultMsgUnicode());
	    mark=true;
	    return mark;
	}

	public boolean checkFolderContainingPST(File file)
	{
		File[] subFiles = file.listFiles();
		if(subFiles != null)
		{
			for(int i = 0; i<subFiles.length;i++){
				lblNewLabel_3.setText(subFiles[i].getAbsolutePath());
				if(subFiles[i].isDirectory())
				{
					checkFolderContainingPST(subFiles[i]);							
				}
				else if(subFiles[i].isFile())
				{
					if(comboBox_FiletypeChooser.getSelectedItem().toString().equals("PST"))
					{
						if(subFiles[i].getAbsolutePath().endsWith(".pst"))
						{								
							checkIsAvailable = true;
							break;
						}
					}
					else if(comboBox_FiletypeChooser.getSelectedItem().toString().equals("OST"))
					{
						if(subFiles[i].getAbsolutePath().endsWith(".ost"))
						{								
							checkIsAvailable = true;
							break;
						}
					}				
				}
			}
		}
		return checkIsAvailable;
	}
	public static boolean checkInternet()
	{
		try {
			URL url = new URL("http://www.google.com");
			URLConnection connection = url.openConnection();
			connection.connect();
			return true;
		}
		catch (Exception |Error e) {
			return false;
		}
	}
	public void selecteTabPane(Color color)
	{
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
}
