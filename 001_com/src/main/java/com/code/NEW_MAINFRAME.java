/*
 * Runs a Swing wizard that signs in to a source, which is either an Office 365 mailbox reached
 * through EWS or Graph or a folder of PST / OST files. It lists the source's folders in a checkbox
 * tree and copies the checked folders to a chosen destination. signIn fills the tree and the users
 * table, signInDestination sets the destination connection, and migrate sends each checked node to
 * restoreFolder, exportGraphFolder or copyFolder according to which id the node holds. These
 * methods share frame fields rather than parameters: the services, the open PST files, the
 * writers, the counters and Status. After a recognised connection failure, connectionHandle
 * rebuilds the connections through the connectRefresh methods, which retry until a probe works.
 */
package com.code;

import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;
import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.FolderInfo;
import com.aspose.email.IConnection;
import com.aspose.email.IEWSClient;
import com.aspose.email.ImapClient;
import com.aspose.email.ImapFolderInfo;
import com.aspose.email.MapiMessage;
import com.aspose.email.MboxrdStorageWriter;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;
import com.aspose.email.PersonalStorage;
import com.code.designe.DateFormat;
import com.google.api.services.gmail.Gmail;
import com.microsoft.graph.requests.GraphServiceClient;
import com.toedter.calendar.JDateChooser;

import components.GradientButton;
import components.Label;
import components.PasswordField;
import components.TextField;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.TrayIcon;
import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.core.service.folder.Folder;
import microsoft.exchange.webservices.data.property.complex.FolderId;
import microsoft.exchange.webservices.data.search.FindFoldersResults;
import microsoft.exchange.webservices.data.search.filter.SearchFilter;

import okhttp3.Request;
import com.aspose.email.EmailClient;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiConversionOptions;
import com.aspose.email.MessageInfo;
import com.melvaLor.SQLitePstToOffice365;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URI;
import microsoft.exchange.webservices.data.core.enumeration.property.WellKnownFolderName;
import microsoft.exchange.webservices.data.credential.ExchangeCredentials;
import microsoft.exchange.webservices.data.credential.WebCredentials;
import microsoft.exchange.webservices.data.property.complex.time.TimeZoneDefinition;
import microsoft.exchange.webservices.data.search.FolderView;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.SaveOptions;
import com.aspose.pdf.FileSpecification;
import com.aspose.words.Document;
import com.aspose.words.LoadFormat;
import com.aspose.words.LoadOptions;
import com.aspose.words.SaveFormat;
import com.chilkatsoft.CkJsonObject;
import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.logging.FileHandler;
import java.util.logging.SimpleFormatter;
import microsoft.exchange.webservices.data.core.PropertySet;
import microsoft.exchange.webservices.data.core.enumeration.property.BasePropertySet;
import microsoft.exchange.webservices.data.core.enumeration.property.MapiPropertyType;
import microsoft.exchange.webservices.data.core.enumeration.service.DeleteMode;
import microsoft.exchange.webservices.data.core.service.item.EmailMessage;
import microsoft.exchange.webservices.data.core.service.item.Item;
import microsoft.exchange.webservices.data.core.service.schema.EmailMessageSchema;
import microsoft.exchange.webservices.data.core.service.schema.ItemSchema;
import microsoft.exchange.webservices.data.property.complex.FileAttachment;
import microsoft.exchange.webservices.data.property.complex.ItemAttachment;
import microsoft.exchange.webservices.data.property.complex.MimeContent;
import microsoft.exchange.webservices.data.property.definition.ExtendedPropertyDefinition;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.microsoft.graph.models.ContactFolder;
import com.microsoft.graph.models.MailFolder;
import com.microsoft.graph.requests.CalendarCollectionPage;
import com.microsoft.graph.requests.ContactFolderCollectionPage;
import com.microsoft.graph.requests.MailFolderCollectionPage;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import microsoft.exchange.webservices.data.autodiscover.IAutodiscoverRedirectionUrl;
import microsoft.exchange.webservices.data.core.service.schema.FolderSchema;
import microsoft.exchange.webservices.data.misc.OutParam;
import com.aspose.email.FileFormatVersion;
import java.util.Arrays;
import java.util.TreeSet;
import javax.swing.tree.TreePath;
import microsoft.exchange.webservices.data.core.service.item.Appointment;
import microsoft.exchange.webservices.data.core.service.item.Contact;
import microsoft.exchange.webservices.data.core.service.item.ContactGroup;
import microsoft.exchange.webservices.data.core.service.item.Task;
import microsoft.exchange.webservices.data.search.FindItemsResults;
import microsoft.exchange.webservices.data.search.ItemView;
import trial.Office365ToEmlExporter;
import trial.Office365ToGsuiteMigrator;

/**
 * Main window of the migration tool: migrates PST items to Office 365 and
 * reconnects to the source and destination mailboxes.
 */
public final class NEW_MAINFRAME extends JFrame {
	String dateFilterQuery; 
	/**
	 * Failures in the current run. migrate resets it to zero, failed and remainingMail each add
	 * one per failure, and failed shows the total in the error label.
	 */
	int error_count=0;
	volatile File currentPstFile=null;
	/**
	 * PST written when the destination is PST. migrate sets it to null at the start of a run and
	 * creates it only for that destination. copyFolder adds folders under its root, copyItem hands
	 * it to Migration, and migrate disposes it after the last checked folder.
	 */
	volatile PersonalStorage pstForUser=null;
	/**
	 * Full path of that PST: the destination folder, the file separator, the source user of users
	 * row 0, then .pst.
	 */
	String newPstFile=null;
	
	String userNameForPST;
	private static FolderInfo folder;
	/**
	 * Container class of the folder copyFolder is working on. copyItem passes it to
	 * Migration.copy_otherEmailMessage for PST items that match no named class.
	 */
	String foldertype;
	/**
	 * Path of the checked node below the root, built by migrate. Each level is preceded by the
	 * file separator and has the bold HTML prefix removed, so root, User1, Inbox gives
	 * /User1/Inbox on a Unix system. The file destinations create their output folder at this path
	 * under the destination folder.
	 */
	String path_of_selectedNode;
	/**
	 * One-element array holding the current folder name. copyFolder sets it, and PST items that
	 * fall through to copy_otherEmailMessage receive it.
	 */
	Object obj[];
	SearchFilter inRangeFilter;
	

	/**
	 * Cleaned message ids that an earlier run restored from the current PST file and folder,
	 * loaded by restoreFolder from the SQLite table named file name plus folder name.
	 * remainingMail skips a message whose cleaned id is in this set when Skip items migrated
	 * before is ticked.
	 */
	Set<String> alreadyMigratedData;
	int retry_Count=0;
	/**
	 * Next worksheet row for the CSV destination. copyFolder sets it to 2 for each folder, and
	 * copyItem passes the current value and then adds one for each item it writes.
	 */
	volatile int rowCountForCsv;
	volatile String FolderName = null;
	/**
	 * MBOX writer of the folder copyFolder is working on. It is opened before the folder's first
	 * page and disposed after the last page, and copyItem writes each message into it.
	 */
	volatile MboxrdStorageWriter mbox = null;
	/**
	 * Messages of the PST folder being restored, narrowed to the date range when the filter is on.
	 * remainingMail reads entry i from it, so restoreFolder must set it before the loop that calls
	 * remainingMail.
	 */
	volatile MessageInfoCollection messageInfoCollection = null;
	/**
	 * Office 365 folder that restoreFolder found or created for the current PST folder. Each copy
	 * call in remainingMail writes into it.
	 */
	volatile FolderId childFolderId = null;

	static File licFileon;

	public String path_selected_for_imap;

	static File licFileonoff;

	GradientButton btnNewButton_9;

	GradientButton btnActivate;

	JLabel label_backupschedul;

	long maxsize = 0;
	JLabel lblNewLabel_2;
	/**
	 * PST / OST file open for restore. restoreFolder opens a file only when the checked folder
	 * belongs to a different file than pstindex, so consecutive folders of one file share one open
	 * file. migrate clears it at the start of each run.
	 */
	PersonalStorage pstRestore;

	public static JLabel lblNewLabel_19;

	JPanel Task_panel_3;

	/**
	 * Index of the file whose storage pstRestore holds. This is both its row in tableForPSTFiles
	 * and its node's position under root.
	 */
	int pstindex = 0;

	GradientButton btnNewButton_4;

	public JPopupMenu popupmenu;

	/**
	 * Client id and secret sign-in of the source. signIn copies the static service_input or
	 * sourceGraphClient of AuthenticationUsingClientIdAndSecreat into this frame right after
	 * calling it.
	 */
	AuthenticationUsingClientIdAndSecreat auth;

	String rootCalendarFolderInGsuite;

	String rootContactFolderInGsuite;

	/**
	 * Count that exportGraphFolder copies into message_count after each Graph folder. migrate
	 * resets it at the start of each run.
	 */
	public static int all_message_count = 0;

	JLabel lblDestinationPath;

	/**
	 * While this is true, remainingMail spins before handling its message. It is volatile so that
	 * a change made on another thread is seen by the loop.
	 */
	volatile boolean pause;

	public JCheckBox chckbxImpersonationOutput;

	boolean resume;

	/**
	 * Destination account that signInDestination writes into column 2 of every users row: the IMAP
	 * or Microsoft account email, or the admin mailbox for client id and secret. addUser reads it
	 * for rows added after the destination sign-in, and writes an empty cell while it is null.
	 */
	String destination_user;

	String usernameGsuite;

	String serviceAccountIDGsuite;

	String p12FileGsuite;

	public static boolean checkfreeupServer;

	static JCheckBox chckbxTaskSubject;

	public static String projectTitle;

	boolean calendar = false;

	Map<String, ImageIcon> listimage;

	JScrollPane scrollPane_1;

	GradientButton btnNewButton_7;

	JRadioButton rdbtnNewRadioButton_4;

	/**
	 * Icon for each destination name. ListRenderer_output looks it up for every entry it paints in
	 * the destination combo box.
	 */
	public Map<String, ImageIcon> imageMap_output;

	/**
	 * Icon for each source name, taken from both the input and the restore lists.
	 * IconComboBoxRenderer looks it up when painting.
	 */
	public Map<String, ImageIcon> imageMap_input;

	Cursor cursor = new Cursor(Cursor.HAND_CURSOR);

	public static FolderId folderIdForAppointment;

	DefaultComboBoxModel<String> l_output;

	static JCheckBox chckbxTaskDue;

	static JCheckBox chckbxContactEmail;

	GradientButton btnNewButton_3;

	JPanel Mail_panel;

	JCheckBox chckbxSplitPst;

	JComboBox comboBox;

	JRadioButton rdbtnSkipPst2;

	JRadioButton rdbtnSkipPst1;

	JPanel panel;

	static List<String> listst = new ArrayList<String>();

	static List<DefaultMutableTreeNode> lists = new ArrayList<DefaultMutableTreeNode>();

	private static final long serialVersionUID = 1L;

	public static JCheckBox chckbxSub;

	private JPanel contentPane;

	JLabel lbl_username;

	GradientButton btnNewButton_11;

	String destination = "";

	JLabel lblNewLabel_12;

	JTabbedPane tabbedPane;

	/**
	 * Modal dialog shown while signIn's worker runs. The worker disposes it on the event thread in
	 * its finally block, which lets signIn's setVisible call return.
	 */
	LoadingDialog_1 loadingdialog = null;

	static JFileChooser jFileChooser;

	static String[] sfd_img = null;

	static JRadioButton rdbtnDestMsAccount;

	TableColumnModel csvcolumnModel2;

	TableColumnModel csvcolumnModelForDest;
	int accoutcount;

	JLabel lblNewLabel_8;

	HashMap<String, String> list_for_selected_user_in_tree = new HashMap<String, String>();

	/**
	 * Aspose workbook and sheet of the CSV destination. copyFolder replaces both with those of a
	 * new Office_To_CSV for each folder, and saves the workbook as CSV after the folder's last
	 * page.
	 */
	Workbook workbook;

	Worksheet worksheet;

	Office_To_CSV ofcToCsv;

	JLabel label_Free_up_Server_Space_1;

	static JFileChooser jFileChooser_destination;

	JLabel lblTimeLeft;

	Date c1;

	public static JCheckBox chckbSaveWAttach;

	JLabel lblNewLabel_14;

	Label lblNewLabel_5;

	static String OS = System.getProperty("os.name").toLowerCase();

	static String destination_path;

	int kl = 0;

	static JCheckBox chckbxCalStart;

	Date pdf_date;

	boolean error = false;

	JCheckBox chckbxDeleteEmailFrom;

	/**
	 * EWS service of the source. signIn sets it, and connectionHandle replaces it after a
	 * recognised connection failure. copyFolder, copyItem, OfficeToPDF and the Migration calls
	 * read it.
	 */
	static ExchangeService service_input;

	/**
	 * EWS service of the destination Office 365 mailbox, set by signInDestination and
	 * connectionHandle. In a PST restore every item goes into it.
	 */
	static ExchangeService service_output;

	/**
	 * Graph client of the source. It is set when client id and secret sign-in runs with
	 * impersonation ticked, signIn reads the folders through it, and connectionHandle replaces it.
	 */
	GraphServiceClient<Request> sourceGraphClient;

	/**
	 * Graph client of the destination. connectionHandle assigns it when destination impersonation
	 * is ticked.
	 */
	GraphServiceClient<Request> destGraphClient;

	String thunderbirdpath = "";

	JCheckBox chckbxCustomFolderName;

	public static JCheckBox chckbxImpersonation;

	JLabel lblNewLabel_22;

	public static GradientButton btn_SignIn;

	TableColumnModel csvcolumnModel;

	JTable table_userid;
	
	Boolean contatcheck, calendarcheck;

	GradientButton btn_help;

	JPanel Notes_panel_4;

	JCheckBox chckbxShowPassword_p2;

	ArrayList<String> pstfolderlist;

	static File file;

	int portmo;

	JRadioButton rdbtnNewRadioButton_3;

	static String[] sfd;

	GradientButton btn_buy;

	public static JCheckBox chckbxRemoveDuplicacy;

	int portnofiletype;

	int ret;

	int doubleclickcount = 0;

	Date mailfilterstartdate;

	Date mailfilterenddate;

	Date Calenderfilterstartdate;

	Date Calenderfilterenddate;

	Date taskfilterstartdate;

	Date taskfilterenddate;

	String date;

	JLabel lblNewLabel_16;

	/**
	 * Source app credentials, read from panel_1 on each signIn. They are static because the static
	 * connectRefreshInput and connectRefreshInputImersonated use them to sign in again.
	 */
	public static String clientIdForSource = "";

	public static String secretValueForSource = "";

	public static String tenateIdForSource = "";

	public static String adminUserForSource = "";

	/**
	 * Destination app credentials, read from panel_4 on each signInDestination.
	 * connectRefreshOutput and connectRefreshOutputImersonated reuse them to sign in again.
	 */
	public static String clientIdForDest = "";

	public static String secretValueForDest = "";

	public static String tenateIdForDest = "";

	public static String adminUserForDest = "";

	JTextField textField_clientId_p2, textField_secret_p2, textField_tenant_p2, textField_admin_p2;

	JTextField textField_clientId_p3, textField_secret_p3, textField_tenant_p3, textField_admin_p3;

	static String filefoldername;

	String foldername6 = "";

	/**
	 * Set to true by checkFolderContainingPST when any file in the searched folder tree has the
	 * chosen extension. No method here sets it to false except signIn before the search, so it
	 * must be cleared first.
	 */
	boolean checkIsAvailable = false;

	String fileaddress;

	private GradientButton btn_next_pane2;

	String filepath;

	static FolderInfo folderInfo;

	String usernameForGsuite = "";

	static String si[];

	static String foldername = "";

	static String reportpath;
	static String fname;

	JPanel panel_1, panel_2, panel_2_2_1, panel_3, panel_3_, panel_3_1_2, panel_4, panel_3_1_1, panel_3_2,
			panel_Loading;

	JPanel Contact_panel_2;

	int countcheck = 0;

	JLabel lblNewLabel_18;

	ImapClient clientImapOutput;

	/**
	 * Outcome shown when migrate ends. It is reset to Completed for each run and turned to
	 * Completed with errors by failed and remainingMail.
	 */
	String Status = "Completed";

	JPanel panel_mailfilter;

	Boolean checkdestination = true;

	Boolean checkconvertagain = false;

	public static String fileoption;

	String filetype = "Not selected";

	static CheckboxTree tree;

	static JCheckBox chckbxNoteBody;

	static DefaultTableModel modeli;

	/**
	 * IMAP connection made by connectViaImapManuallyOutput. copyItem appends messages through it,
	 * so each reconnect replaces it together with the client.
	 */
	public static IConnection iConnection;

	/**
	 * Root of the folder tree. Its children are one node per mailbox or per PST / OST file, and
	 * migrate takes path component 1 as the user.
	 */
	static CustomTreeNode root;

	static DefaultTableModel mode;

	 static JCheckBox chckbxTaskStart;

	ConnectionToG_suit gsuiteConnection;

	static JCheckBox chckbxContactCompany;

	static DefaultMutableTreeNode lastNode;

	JDateChooser dateChooser_mail_fromdate;

	JDateChooser dateChooser_mail_tilldate;

	public static String parentFolderForTaskCalCon;

	Folder contact;

	Folder calender;

	Folder task;

	static JComboBox<String> comboBox_FiletypeChooser;

	public static JComboBox<String> comboBox_fileDestination_type;

	FindFoldersResults findfoldersresults;

	FindFoldersResults findfoldersresultsforoutput;

	static JTextField tf_Destination_Location;

	public static JPanel Cardlayout;

	static IEWSClient clientforexchange_output;

	static IEWSClient clientforexchange_input;

	static IConnection iconnforimap_input;

	static JCheckBox chckbxCalSubject;

	static ImapClient clientforimap_input;

	static IConnection iconnforimap_output;

	public static JMenu tools;

	ArrayList<String> arrayListToIgnoreDuplicatePstFile = new ArrayList<String>();

	static ImapClient clientforimap_output;

	static String mailboxUri = "https://outlook.office365.com/EWS/Exchange.asmx";

	public static String username_p2 = "";

	public static String domain_p2 = "";

	public static String password_p2 = "";

	/**
	 * Destination login and IMAP host and port, filled by signInDestination. connectionHandle
	 * reconnects to IMAP with these values without reading the form again.
	 */
	public static String username_p3 ="";

	public static String domain_p3 = "";

	public static String password_p3 = "";

	public static String port_p3 = "";

	static long count_destination;

	GradientButton btnNewButton_2;

	Thread th1;

	String demoversion = "Demo";

	JPanel panel_9;

	String Fullversion = "Full";

	String filetemp = "";

	ImapFolderInfo imapFolderInfo;

	/**
	 * Log created by logFile in the constructor once the log folder field exists. Failures in this
	 * class are written to it.
	 */
	public static Logger logger;

	public static String messageboxtitle = "";

	String buyurl = "";

	String infourl = "";

	String helpurl = "";

	static int versiontype;

	String enableimapgmail = "";

	String allowlesssecureappgmail = "";

	String turnofftwostepverificationyahoo = "";

	String generatethirdpartypassyahoo = "";

	String createnewpasswordfor365 = "";

	String multifatcorauthicationfor365 = "";

	String createnewpasswordforhotmail = "";

	String createapppasswordforaol = "";

	String turnofftwostepverificationgmail = "";

	String turnofftwostepverificationZohoMail = "";

	String turnofftwostepverificationYandexMail = "";

	Gmail gsuite_service;

	public static JLabel lblMessageCount;

	boolean stop = false;

	JPanel Calender_panel_1;

	boolean stop_tree = false;

	/**
	 * Window created by main.
	 */
	static NEW_MAINFRAME frame;

	static String calendertime;

	static String ParentFolderForPstToOffice;

	JLabel lbl_connecting_p2;

	public static TextField textField_username_p2;

	public static PasswordField passwordField_p2;

	static JCheckBox chckbx_Mail_Filter;

	static Calendar cal;

	static String parentname = "";

	static String path = "";

	String path1 = "";

	static long foldermessagecount = 0;

	static JCheckBox chckbxCalEnd;

	static HashMap<String, Long> olmpathmap = new HashMap<String, Long>();

	static OlmStorage storage;

	private static TextField textField_username_p3;

	private PasswordField passwordField_p3;

	static Iterator<MapiMessage> it;

	public static JCheckBox chckbBody;

	public static JCheckBox chckbFrom;

	static String hostName = "";

	GradientButton btn_Destination;

	public static GradientButton btn_Sign_p3;

	GradientButton btn_Previous_pane2;

	GradientButton btn_converter;

	GradientButton btn_previous_p3;

	GradientButton btn_signout_p3;

	GradientButton btnTempPath;

	File f;

	Thread th;

	/**
	 * Folders of one PST / OST file keyed by slash path, filled by readPSTFolder. signIn clears it
	 * for each file and turns its keys into tree nodes in sorted order.
	 */
	HashMap<String, FolderInfo> listFolderForPST = new HashMap<String, FolderInfo>();

	JPanel panel_Calender;

	static File index;

	private JCheckBox chckbxShowPassword_p3;

	JLabel lbl_connecting_p3;

	static String mess;

	FolderInfo info1;

	private JPanel panel_loginpanel;

	JPanel panel_mailfilt7;

	GradientButton btn_info;

	private JPanel inner_cardlayout;

	FolderInfo info = new FolderInfo();

	/**
	 * Duplicate keys of items seen in the current run, one list for each item kind. migrate clears
	 * all of them at the start of a run, so each run compares items only against its own.
	 */
	public static ArrayList<String> duplicateMail = new ArrayList<String>();

	public static ArrayList<String> duplicateNotes = new ArrayList<String>();

	public static ArrayList<String> duplicateCalender = new ArrayList<String>();

	public static ArrayList<String> duplicateContact = new ArrayList<String>();

	public static ArrayList<String> duplicateTask = new ArrayList<String>();

	public static ArrayList<String> duplicateContactGroup = new ArrayList<String>();

	PersonalStorage ost;

	static JCheckBox chckbxContactDisplayName;

	ExchangeFolderInfo exchangeFolderInfo;

	OlmFolder folderi;

	JCheckBox chckbxNewCheckBox_4;

	GradientButton btnNewButton_6;

	public static JCheckBox chckbTo;

	private final ButtonGroup buttonGroup_file_for_output = new ButtonGroup();

	private final ButtonGroup buttonGroup_file = new ButtonGroup();

	private final ButtonGroup buttonGroup_file_1 = new ButtonGroup();

	private JLabel lblReadingFoldersPlease;

	private JLabel lblNewLabel_4;

	Boolean input = false;

	Boolean output = false;

	static Boolean demo = true;

	GradientButton btnSavingLog;

	private GradientButton btnSavingLog_1;

	private JLabel label_6;

	/**
	 * Cleared by migrate at the start of each run together with the per-kind duplicate lists.
	 */
	public static List<String> listduplicacy = new ArrayList<String>();

	Boolean Stoppreview = false;

	String version;

	JPopupMenu menuTextFeild;

	public static JLabel lblStatus;

	private JTextField txtLogFolder;

	public String logpath = "";

	String temppath = "";

	static JTextField txtTempFolder;

	private JTextField textField_customfolder;

	private JLabel lblSavesbackupmigrateAs;

	private JLabel label_Remove_Duplicate;

	private JLabel label_Free_up_Server_Space;

	GradientButton btnNewButton_8;

	public static ResultSet rs;

	public static Connection schsqlconnection = null;

	public static Statement schsqlstmt = null;

	public static ResultSet schsqlrs = null;

	Boolean nexttime = true;

	public static Long starttime;

	public static Long nextTime = null;

	public static Long nextcount = null;

	public static Date nextDate = null;

	public TrayIcon trayIcon;

	public static String once, everyday, OnWeekday, everyweek, OnMonthday, nextPAth, everymonth, nextfiletype,
			removeduplica, maintainfolderh, savepdfattac, freeupserverspace;

	public static List<String> listnextduration = new ArrayList<String>();

	public static List<Long> listnextstarttime = new ArrayList<Long>();

	public static List<Long> listnextendtime = new ArrayList<Long>();

	public static List<Long> listnextcount = new ArrayList<Long>();

	/**
	 * Total item count; this class never writes it.
	 */
	public static int total_message_count;

	/**
	 * Items saved in the current run and shown in lblMessageCount. migrate resets it, copyItem and
	 * remainingMail add one per item, and exportGraphFolder sets it from all_message_count.
	 */
	public static long message_count;

	boolean stop_Migration;

	Calendar caltime = null;

	JLabel lbl_password;

	Boolean nextstart = false;

	private JPanel panel_tablecontentBR;

	private JScrollPane scrollPane_2;

	private GradientButton btnNext;

	private GradientButton btn_previous;

	private JPanel panel_11;

	private JRadioButton rdbtnMailbox;

	private JRadioButton rdbtnArchieve;

	private JRadioButton rdbtnPublicFolder;

	private JPanel panel_12;

	public static GradientButton update_btn;

	private JTextField textField;

	private GradientButton btnImportCsv;

	private JLabel lblSampleCsv;

	private JLabel lblListOfAll;

	private JPanel panel_tablecontentBR_1;

	private GradientButton btnNext_1;

	private GradientButton btn_previous_1;

	public GradientButton btnMigrate;

	private JPanel panel_14;

	private JTextField textField_2;

	private GradientButton btnImportCsv_1;

	private JLabel lblSampleCsv_1;

	private JLabel lblListOfAll_1;

	private JTable table_for_destuser;

	private JPanel panel_15;

	public static JTable table;

	private JScrollPane scrollPane_4;

	private JLabel lblItemSubject;

	private GradientButton btnNewButton_1;

	public static JRadioButton rdbtnSourceMsAccount;

	private JRadioButton rdbtnNewRadioButton_1;

	public static JCheckBox chckbxContactGroupName;

	private ApiToChangeColorOfRow table_1;

	private JLabel lblNewLabel_25;

	TextField textField_Host;

	TextField textField_Port;

	private JCheckBox chckbxNewCheckBox_6;

	private JCheckBox chckbxNewCheckBox_7;

	private JLabel label_Free_up_Server_Space_2;

	private JLabel label_Free_up_Server_Space_3;

	private JCheckBox chckbxNewCheckBox_8;

	private JLabel label_Free_up_Server_Space_5;

	JTextField txtPstFolder;

	private JPanel panel_Select_PST;

	private final ButtonGroup buttonGroup = new ButtonGroup();

	private TextField textField_4;

	private JTable tableForPSTFiles;

	private final ButtonGroup buttonGroup_1 = new ButtonGroup();

	private JLabel lblNewLabel_3;

	private final ButtonGroup buttonGroup_2 = new ButtonGroup();

	private JPanel panel_3_1_3;

	private TextField userNameGSuiteTextFeild;

	private TextField serviceAccountIdTextFeild;

	private TextField p12FileTextFeild;

	private JLabel lblNewLabel_34;

	private JLabel lblNewLabel_35;

	private JLabel lblNewLabel_36;

	private JLabel lblNewLabel_38;

	private JLabel lblNewLabel_39;

	private JLabel lblNewLabel_44;

	private JButton lblNewLabel_46;

	private JLabel lblNewLabel_48;

	private JCheckBox saveMaiInGsuiteSubUsers;

	private JCheckBox chckbxNewCheckBox_12;

	private JCheckBox chckbxNewCheckBox_14;

	private JCheckBox chckbxNewCheckBox_18;

	public GradientButton btnStepSourceLogin;

	public GradientButton btnStepUserMailbox;

	public GradientButton btnStepMailboxHierarchy;

	public GradientButton btnStepDestination;

	public GradientButton btnStepApplyFilters;

	public GradientButton btnStepMapUsers;

	public GradientButton btnStepMigrate;

	public static JRadioButton rdbtnSourceClientSecret;

	JRadioButton rdbtnDestClientSecret;

	private GradientButton btnNewButton_10;

	private JLabel lblNewLabel_11;

	private JRadioButton rdbtnNewRadioButton_10;

	private JLabel lblNewLabel_28;

	private JRadioButton rdbtnNewRadioButton_11;

	private final ButtonGroup buttonGroup_3 = new ButtonGroup();

	private JLabel lblNewLabel_47;

	private JLabel lblNewLabel_55;

	private JLabel lblNewLabel_56;

	private JLabel lblNewLabel_57;

	private JLabel lblNewLabel_58;

	private JLabel lblNewLabel_49;

	private JLabel lblNewLabel_51;

	private JLabel lblNewLabel_52;

	private JLabel lblNewLabel_64;

	private JCheckBox chckbxSkipPrevious;

	private final ButtonGroup buttonGroup_4 = new ButtonGroup();

	JRadioButton rdbtnGetSubUserFromCSV;

	JRadioButton rdbtnGetAutoUser;

	private final ButtonGroup buttonGroup_5 = new ButtonGroup();

	private JCheckBox mapData_CheckBox;
	private String clientId;
	private String tanentId;
	private String secretId;
	/**
	 * Set to 1 by signIn when a client id is given without the secret radio button. No method here
	 * resets it, and while it is 1 the refresh methods take tokens and services from
	 * withoutAuthE3.
	 */
	private static int markE3=0;
	public static String AdminEmail;
	public static GraphUser src_User;
	public static GraphUser dst_User;
	/**
	 * Device-code sign-in object that signIn creates from the source client id and tenant id.
	 * connectRefreshInput, connectRefreshInputImersonated and connectRefreshOutput reuse it while
	 * markE3 is 1.
	 */
	private static GetAccessToken4_Without_Redirecting withoutAuthE3;
	/**
	 * Builds the wizard window: the step bar on top, one card per step in Cardlayout (source
	 * sign-in, users, mailbox hierarchy, destination, filters and options, progress) and the
	 * options that Migration and RemoveDuplicacy read. demo and versiontype say which edition
	 * runs; a step button shows its card. Sign In, the destination's Sign In, Map Users and
	 * Migrate start signIn, signInDestination, mapUsers and migrate.
	 */
	public NEW_MAINFRAME(boolean demo, int versiontype) {
		// Static copies of the edition flags. The title then ends with Demo or Full, chosen from
		// demo.
		NEW_MAINFRAME.demo = demo;
		NEW_MAINFRAME.versiontype = versiontype;
		version = demo ? demoversion : Fullversion;
		projectTitle = All_Data.messageboxtitle;
		setTitle(projectTitle + " (" + version + ")");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 900, 640);
		contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		// Absolute layout is used here and on every card, so each component's position comes from
		// its own setBounds numbers.
		contentPane.setLayout(null);
		setContentPane(contentPane);

		// One card per wizard step sits in this CardLayout below the 50-pixel step bar. stepButton
		// shows a card by the name that card registered it under.
		Cardlayout = new JPanel(new CardLayout());
		Cardlayout.setBounds(0, 50, 884, 551);
		contentPane.add(Cardlayout);

		// Step buttons are placed 126 pixels apart by index. Map Users shows the users card,
		// panel_2, just like User & Mailbox, and it also opens the mapping dialog through the
		// listener added near the end.
		btnStepSourceLogin = stepButton("Source Login", 0, "panel_1");
		btnStepUserMailbox = stepButton("User & Mailbox", 1, "panel_2");
		btnStepMailboxHierarchy = stepButton("Mailbox Hierarchy", 2, "panel_3");
		btnStepDestination = stepButton("Destination", 3, "panel_4");
		btnStepApplyFilters = stepButton("Apply Filters", 4, "panel_mailfilter");
		btnStepMapUsers = stepButton("Map Users", 5, "panel_2");
		btnStepMigrate = stepButton("Migrate", 6, "panel_Loading");

		// Source sign-in
		panel_1 = card("panel_1");
		// The source list comes from ArrayForComboBox.sop_input. signIn branches on the selected
		// text, where PST and OST mean a restore from files and anything else means a mailbox
		// sign-in.
		l_output = new DefaultComboBoxModel<String>(ArrayForComboBox.sop_input);
		imageMap_input = createImageMap_input(l_output);
		comboBox_FiletypeChooser = new JComboBox<String>(l_output);
		comboBox_FiletypeChooser.setRenderer(new IconComboBoxRenderer());
		comboBox_FiletypeChooser.setBounds(30, 30, 300, 40);
		panel_1.add(comboBox_FiletypeChooser);
		rdbtnSourceMsAccount = new JRadioButton("Sign in with a Microsoft account", true);
		rdbtnSourceMsAccount.setBounds(30, 90, 300, 25);
		panel_1.add(rdbtnSourceMsAccount);
		rdbtnSourceClientSecret = new JRadioButton("Sign in with an app's client id and secret");
		rdbtnSourceClientSecret.setBounds(30, 120, 300, 25);
		panel_1.add(rdbtnSourceClientSecret);
		// Grouping keeps exactly one source sign-in mode selected. signIn and the connectRefresh
		// methods choose their branch by which button is selected.
		ButtonGroup signIn = new ButtonGroup();
		signIn.add(rdbtnSourceMsAccount);
		signIn.add(rdbtnSourceClientSecret);
		textField_username_p2 = new TextField();
		textField_username_p2.setBounds(110, 160, 300, 30);
		caption(panel_1, "Email", 30, 160);
		panel_1.add(textField_username_p2);
		passwordField_p2 = new PasswordField();
		passwordField_p2.setBounds(110, 200, 300, 30);
		caption(panel_1, "Password", 30, 200);
		panel_1.add(passwordField_p2);
		chckbxImpersonation = new JCheckBox("Impersonation (admin account)");
		chckbxImpersonation.setBounds(30, 240, 300, 25);
		panel_1.add(chckbxImpersonation);
		btn_SignIn = new GradientButton("Sign In");
		btn_SignIn.setBounds(30, 280, 120, 40);
		btn_SignIn.addActionListener(e -> signIn());
		panel_1.add(btn_SignIn);
		lbl_connecting_p2 = new JLabel();
		lbl_connecting_p2.setBounds(30, 495, 820, 50);
		panel_1.add(lbl_connecting_p2);
		textField_clientId_p2 = pathField(panel_1, "Client id", 450, 90, "");
		textField_secret_p2 = pathField(panel_1, "Client secret", 450, 140, "");
		textField_tenant_p2 = pathField(panel_1, "Tenant id", 450, 190, "");
		textField_admin_p2 = pathField(panel_1, "Mailbox (admin user)", 450, 240, "");
		// Starts at the user's home folder. signIn searches this folder and its subfolders for
		// files with the chosen extension.
		txtPstFolder = pathField(panel_1, "Folder of the PST / OST files (Restore)", 30, 330, System.getProperty("user.home"));
		// Columns are File, Path and Size. restoreFolder opens the file named in column 1 of the
		// row that matches the file node's index under root, and uses column 0 as the file name.
		tableForPSTFiles = new JTable(new DefaultTableModel(new Object[] { "File", "Path", "Size" }, 0));
		JScrollPane pstFiles = new JScrollPane(tableForPSTFiles);
		pstFiles.setBounds(30, 390, 820, 100);
		panel_1.add(pstFiles);

		// Users
		panel_2 = card("panel_2");
		// Users table: column 1 holds the source user, 2 the destination user and 3 the mailbox
		// kind. copyFolder, mapUsers, signInDestination and the summary read and write it by these
		// indexes.
		table = new JTable(new DefaultTableModel(new Object[] { "#", "Source user", "Destination user", "Mailbox" }, 0));
		JScrollPane users = new JScrollPane(table);
		users.setBounds(30, 30, 820, 450);
		panel_2.add(users);

		// Mailbox hierarchy
		panel_3 = card("panel_3");
		// The root shows the project title. signIn adds one node per mailbox or file under it.
		root = new CustomTreeNode(projectTitle);
		tree = new CheckboxTree();
		tree.setModel(new DefaultTreeModel(root));
		JScrollPane folders = new JScrollPane(tree);
		folders.setBounds(30, 30, 820, 450);
		panel_3.add(folders);

		// Destination
		panel_4 = card("panel_4");
		// Destination names come from ArrayForComboBox.sop_output. copyFolder, copyItem,
		// exportGraphFolder, migrate and connectionHandle compare the selected text with literals
		// such as Office 365, PST, IMAP, CSV, MBOX, EML, MSG, PDF and Gsuite.
		DefaultComboBoxModel<String> outputs = new DefaultComboBoxModel<String>(ArrayForComboBox.sop_output);
		imageMap_output = createImageMap_output(outputs, ArrayForComboBox.sop_output, ArrayForComboBox.sop_img_output);
		comboBox_fileDestination_type = new JComboBox<String>(outputs);
		comboBox_fileDestination_type.setRenderer(new ListRenderer_output());
		comboBox_fileDestination_type.setBounds(30, 30, 300, 40);
		panel_4.add(comboBox_fileDestination_type);
		rdbtnDestMsAccount = new JRadioButton("Sign in with a Microsoft account", true);
		rdbtnDestMsAccount.setBounds(30, 90, 300, 25);
		panel_4.add(rdbtnDestMsAccount);
		textField_username_p3 = new TextField();
		textField_username_p3.setBounds(110, 130, 300, 30);
		caption(panel_4, "Email", 30, 130);
		panel_4.add(textField_username_p3);
		passwordField_p3 = new PasswordField();
		passwordField_p3.setBounds(110, 170, 300, 30);
		caption(panel_4, "Password", 30, 170);
		panel_4.add(passwordField_p3);
		chckbxImpersonationOutput = new JCheckBox("Impersonation (admin account)");
		chckbxImpersonationOutput.setBounds(30, 210, 300, 25);
		panel_4.add(chckbxImpersonationOutput);
		// The destination folder defaults to the home folder. The temporary and log folders
		// default to the system temporary directory.
		tf_Destination_Location = pathField(panel_4, "Destination folder", 30, 260, System.getProperty("user.home"));
		txtTempFolder = pathField(panel_4, "Temporary folder", 30, 320, System.getProperty("java.io.tmpdir"));
		txtLogFolder = pathField(panel_4, "Log folder", 30, 380, System.getProperty("java.io.tmpdir"));
		rdbtnDestClientSecret = new JRadioButton("Sign in with an app's client id and secret");
		rdbtnDestClientSecret.setBounds(450, 90, 350, 25);
		panel_4.add(rdbtnDestClientSecret);
		// Keeps one destination sign-in mode selected. connectRefreshOutput and
		// connectRefreshOutputImersonated choose their branch by these buttons.
		buttonGroup_3.add(rdbtnDestMsAccount);
		buttonGroup_3.add(rdbtnDestClientSecret);
		textField_clientId_p3 = pathField(panel_4, "Client id", 450, 130, "");
		textField_secret_p3 = pathField(panel_4, "Client secret", 450, 180, "");
		textField_tenant_p3 = pathField(panel_4, "Tenant id", 450, 230, "");
		textField_admin_p3 = pathField(panel_4, "Mailbox (admin user)", 450, 280, "");
		// IMAP host and port, read by signInDestination when the destination is IMAP. An empty or
		// non-numeric port makes Integer.parseInt throw there.
		textField_Host = new TextField();
		textField_Host.setBounds(530, 340, 320, 30);
		caption(panel_4, "IMAP host", 450, 340);
		panel_4.add(textField_Host);
		textField_Port = new TextField();
		textField_Port.setBounds(530, 380, 320, 30);
		caption(panel_4, "Port", 450, 380);
		panel_4.add(textField_Port);
		btn_Sign_p3 = new GradientButton("Sign In");
		btn_Sign_p3.setBounds(30, 450, 120, 40);
		btn_Sign_p3.addActionListener(e -> signInDestination());
		panel_4.add(btn_Sign_p3);
		lbl_connecting_p3 = new JLabel();
		lbl_connecting_p3.setBounds(170, 440, 680, 60);
		panel_4.add(lbl_connecting_p3);
		// This must come after txtLogFolder is created, because logFile builds the log file path
		// from that field's text.
		logger = logFile();

		// Filters and options
		panel_mailfilter = card("panel_mailfilter");
		chckbx_Mail_Filter = option(panel_mailfilter, "Mails in date range", 30, 20);
		dateChooser_mail_fromdate = new JDateChooser();
		dateChooser_mail_fromdate.setBounds(390, 20, 150, 25);
		panel_mailfilter.add(dateChooser_mail_fromdate);
		dateChooser_mail_tilldate = new JDateChooser();
		dateChooser_mail_tilldate.setBounds(560, 20, 150, 25);
		panel_mailfilter.add(dateChooser_mail_tilldate);
		// copyItem and remainingMail check only this top box before asking RemoveDuplicacy. The
		// field boxes below are static and are not read in this class.
		chckbxRemoveDuplicacy = option(panel_mailfilter, "Remove duplicate items, compared by:", 30, 60);
		chckbxSub = option(panel_mailfilter, "Mail: Subject", 50, 90);
		chckbFrom = option(panel_mailfilter, "Mail: From", 250, 90);
		chckbTo = option(panel_mailfilter, "Mail: To", 450, 90);
		chckbBody = option(panel_mailfilter, "Mail: Body", 650, 90);
		chckbxCalSubject = option(panel_mailfilter, "Calendar: Subject", 50, 120);
		chckbxCalStart = option(panel_mailfilter, "Calendar: Start", 250, 120);
		chckbxCalEnd = option(panel_mailfilter, "Calendar: End", 450, 120);
		chckbxContactCompany = option(panel_mailfilter, "Contact: Company", 50, 150);
		chckbxContactEmail = option(panel_mailfilter, "Contact: Email addresses", 250, 150);
		chckbxContactDisplayName = option(panel_mailfilter, "Contact: Display name", 450, 150);
		chckbxTaskStart = option(panel_mailfilter, "Task: Start", 50, 180);
		chckbxTaskDue = option(panel_mailfilter, "Task: Due", 250, 180);
		chckbxTaskSubject = option(panel_mailfilter, "Task: Subject", 450, 180);
		chckbxNoteBody = option(panel_mailfilter, "Note: Body", 50, 210);
		chckbxContactGroupName = option(panel_mailfilter, "Contact group: Display name", 250, 210);
		// When ticked, remainingMail clears the attachments before uploading and OfficeToPDF skips
		// embedding attachments.
		chckbSaveWAttach = option(panel_mailfilter, "Save mails without attachments", 30, 260);
		chckbxSkipPrevious = option(panel_mailfilter, "Skip items migrated before", 30, 290);

		// Progress
		panel_Loading = card("panel_Loading");
		lblStatus = progressLabel("", 30);
		lblItemSubject = progressLabel("", 70);
		lblMessageCount = progressLabel("0", 110);
		lblTimeLeft = progressLabel("", 150);
		lblNewLabel_3 = progressLabel("", 190);
		btnMigrate = new GradientButton("Migrate");
		btnMigrate.setBounds(30, 240, 120, 40);
		btnMigrate.addActionListener(e -> migrate());
		panel_Loading.add(btnMigrate);
		// Adds a second listener to the Map Users step, so clicking it both shows the users card
		// and opens the mapping dialog.
		btnStepMapUsers.addActionListener(e -> mapUsers());

		// The first step starts highlighted, and its card was the first one added, so the
		// CardLayout already shows it.
		showStep(btnStepSourceLogin);
	}

	/**
	 * Adds a step button to the bar at x = index × 126, so index 6 lands at x = 756. Clicking it
	 * shows the named card and highlights the button through showStep.
	 */
	private GradientButton stepButton(String text, int index, final String card) {
		final GradientButton step = new GradientButton(text);
		step.setFont(new Font("Arial", Font.BOLD, 11));
		step.setBounds(index * 126, 0, 126, 50);
		step.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				((CardLayout) Cardlayout.getLayout()).show(Cardlayout, card);
				showStep(step);
			}
		});
		contentPane.add(step);
		return step;
	}

	/**
	 * Greys every step button through selecteTabPane, then paints the chosen one in the two theme
	 * colours of All_Data with white text.
	 */
	private void showStep(GradientButton step) {
		selecteTabPane(new Color(235, 235, 235));
		step.setGradientColor1(All_Data.color1);
		step.setGradientColor2(All_Data.color2);
		step.setForeground(Color.WHITE);
	}

	/**
	 * Adds a white card with absolute layout under the given name, which stepButton later uses to
	 * show it.
	 */
	private JPanel card(String name) {
		JPanel card = new JPanel(null);
		card.setBackground(Color.WHITE);
		Cardlayout.add(card, name);
		return card;
	}

	/**
	 * Puts a 300-pixel label at (x, y) and a 400-pixel text field 22 pixels below it, so a call at
	 * y = 330 places the field at y = 352. The field is returned so the caller can read it later.
	 */
	private JTextField pathField(JPanel panel, String text, int x, int y, String path) {
		JLabel label = new JLabel(text);
		label.setBounds(x, y, 300, 20);
		panel.add(label);
		JTextField field = new JTextField(path);
		field.setBounds(x, y + 22, 400, 28);
		panel.add(field);
		return field;
	}

	/**
	 * Puts an 80-pixel caption to the left of a field placed by hand at the same y.
	 */
	private void caption(JPanel panel, String text, int x, int y) {
		JLabel label = new JLabel(text);
		label.setBounds(x, y, 80, 30);
		panel.add(label);
	}

	/**
	 * Adds a white check box 200 pixels wide, or 350 when x is 30, which gives the left-edge
	 * options with long captions room. For example x = 50 gives 200 and x = 30 gives 350.
	 */
	private JCheckBox option(JPanel panel, String text, int x, int y) {
		JCheckBox box = new JCheckBox(text);
		box.setBackground(Color.WHITE);
		box.setBounds(x, y, 200 + (x == 30 ? 150 : 0), 25);
		panel.add(box);
		return box;
	}

	/**
	 * Adds a full-width status line to the progress card at the given height.
	 */
	private JLabel progressLabel(String text, int y) {
		JLabel label = new JLabel(text);
		label.setBounds(30, y, 820, 30);
		panel_Loading.add(label);
		return label;
	}

	/**
	 * Sign In of the source, on a worker thread behind the loading dialog. For a restore the PST /
	 * OST files of the chosen folder are listed and each file's folders fill the tree; otherwise
	 * the Office 365 mailbox signs in by the chosen radio button (client id and secret; a client id
	 * alone by device code; else the Microsoft account in the browser while the authentication
	 * timer runs), through Graph when impersonation is ticked, else through EWS, and its folders
	 * fill the tree under one node for the mailbox. A failure is shown beside the button.
	 */
	void signIn() {
		// Read on the event thread before the worker starts, into statics that connectRefreshInput
		// and connectRefreshInputImersonated reuse when they sign in again.
		clientIdForSource = textField_clientId_p2.getText().trim();
		secretValueForSource = textField_secret_p2.getText().trim();
		tenateIdForSource = textField_tenant_p2.getText().trim();
		adminUserForSource = textField_admin_p2.getText().trim();
		lbl_connecting_p2.setText("Connecting...");
		// The dialog is modal, so the setVisible call at the end blocks this handler until the
		// worker disposes the dialog.
		loadingdialog = new LoadingDialog_1(this, true);
		th1 = new Thread(() -> {
			try {
				// A new sign-in replaces the tree and the user rows of an earlier sign-in rather
				// than adding to them.
				root.removeAllChildren();
				((DefaultTableModel) table.getModel()).setRowCount(0);
				String source = comboBox_FiletypeChooser.getSelectedItem().toString();
				if (source.equals("PST") || source.equals("OST")) {
					DefaultTableModel files = (DefaultTableModel) tableForPSTFiles.getModel();
					files.setRowCount(0);
					// Cleared first, because checkFolderContainingPST only ever sets the flag to
					// true.
					checkIsAvailable = false;
					if (!checkFolderContainingPST(new File(txtPstFolder.getText()))) {
						throw new Exception("No " + source + " file in " + txtPstFolder.getText());
					}
					// Lists every matching file in the folder and its subfolders, one row each.
					// The loop below then opens each row's file by the path in column 1.
					addAllPSTFile(new File(txtPstFolder.getText()), files);
					for (int i = 0; i < files.getRowCount(); i++) {
						CustomTreeNode file = new CustomTreeNode("<html><b>" + files.getValueAt(i, 0));
						root.add(file);
						// Cleared for each file, so each file node receives only that file's
						// folders.
						listFolderForPST.clear();
						readPSTFolder(PersonalStorage.fromFile(files.getValueAt(i, 1).toString()).getRootFolder(), "");
						// TreeSet sorts the slash paths, so /Inbox comes before /Inbox/Sub. Each
						// path becomes a direct child of the file node, so subfolders are not
						// nested under their parents.
						for (String path : new TreeSet<String>(listFolderForPST.keySet())) {
							CustomTreeNode folder = new CustomTreeNode(path);
							// The node keeps the FolderInfo so that migrate sends it to
							// restoreFolder. folderType later chooses the class of the destination
							// folder.
							folder.folderInfo = listFolderForPST.get(path);
							folder.folderType = folder.folderInfo.getContainerClass();
							file.add(folder);
						}
						// One users row per file, with the file name standing in the source user
						// column.
						addUser(files.getValueAt(i, 0).toString());
					}
				} else {
					String user = textField_username_p2.getText().trim();
					// With client id and secret the admin mailbox is the user. Graph is used when
					// impersonation is ticked, and an EWS service otherwise.
					if (rdbtnSourceClientSecret.isSelected()) {
						user = adminUserForSource;
						auth = new AuthenticationUsingClientIdAndSecreat();
						if (chckbxImpersonation.isSelected()) {
							auth.authWithClientSecretWithGraph(clientIdForSource, secretValueForSource, tenateIdForSource, adminUserForSource);
							sourceGraphClient = AuthenticationUsingClientIdAndSecreat.sourceGraphClient;
						} else {
							auth.authWithClientSecret(clientIdForSource, secretValueForSource, tenateIdForSource, adminUserForSource);
							service_input = AuthenticationUsingClientIdAndSecreat.service_input;
						}
					} else if (!clientIdForSource.isEmpty()) {
						// A client id without the secret radio button: markE3 = 1 tells the
						// refresh methods to take tokens and services from withoutAuthE3.
						withoutAuthE3 = new GetAccessToken4_Without_Redirecting(clientIdForSource, tenateIdForSource);
						markE3 = 1;
						service_input = withoutAuthE3.createExchangeService();
					} else {
						// Browser sign-in. The timer counts down on its own thread and is shown on
						// the event thread, and the finally block disposes it whether the token
						// call succeeds or throws.
						AuthenticationTimer timer = new AuthenticationTimer(this, true);
						new Thread(timer::change).start();
						SwingUtilities.invokeLater(() -> timer.setVisible(true));
						try {
							GetAccessToken.getAccessToken();
						} finally {
							SwingUtilities.invokeLater(timer::dispose);
						}
						// EWS service for the typed email, built by GetAccessToken after the token
						// call above.
						service_input = new GetAccessToken().loginRefreshTokenEWS(user);
					}
					// One bold node per mailbox. migrate strips the bold prefix to get the user
					// back from path component 1.
					CustomTreeNode mailbox = new CustomTreeNode("<html><b>" + user);
					root.add(mailbox);
					// Graph nodes receive graphfilepath and EWS nodes receive filepath. migrate
					// chooses exportGraphFolder or copyFolder by which of the two is set.
					if (rdbtnSourceClientSecret.isSelected() && chckbxImpersonation.isSelected()) {
						fetchMailFolders(sourceGraphClient, mailbox, user);
						fetchCalendarFolders(sourceGraphClient, mailbox, user);
						fetchContactFolders(sourceGraphClient, mailbox, user);
					} else {
						// Starts at the top of the mailbox's folder tree and adds its visible
						// subfolders recursively, with their EWS ids.
						recursivetree(mailbox, service_input, Folder.bind(service_input, WellKnownFolderName.MsgFolderRoot));
					}
					addUser(user);
				}
				lbl_connecting_p2.setText("Signed in");
				// Nodes were added on the worker, so the model is reloaded on the event thread.
				// The expand loop reads getRowCount on each pass, so rows revealed by one
				// expansion are expanded as well.
				SwingUtilities.invokeLater(() -> {
					((DefaultTreeModel) tree.getModel()).reload();
					tree.clearChecking();
					for (int i = 0; i < tree.getRowCount(); i++) {
						tree.expandRow(i);
					}
					// Moves the wizard on to the hierarchy step.
					btnStepMailboxHierarchy.doClick();
				});
			} catch (Exception | Error ex) {
				// Error is caught as well as Exception, so a library error still ends with its
				// message beside the button and with the dialog closed in the finally block.
				logger.info("Sign in : " + ex);
				lbl_connecting_p2.setText("<html><span style='color: red;'>" + ex.getMessage() + "</span></html>");
			} finally {
				// Closes the loading dialog whatever happened, which unblocks the setVisible call
				// below.
				SwingUtilities.invokeLater(loadingdialog::dispose);
			}
		});
		th1.start();
		loadingdialog.setLocationRelativeTo(this);
		loadingdialog.setVisible(true);
	}

	/**
	 * Appends a users row numbered from 1 by the current row count. The destination column stays
	 * empty until signInDestination has set destination_user.
	 */
	private void addUser(String user) {
		((DefaultTableModel) table.getModel()).addRow(new Object[] { table.getRowCount() + 1, user,
				destination_user == null ? "" : destination_user, "Mailbox" });
	}

	/**
	 * Sign In of the destination: an IMAP server by host, port, email and password, or Office 365
	 * through EWS by client id and secret or by the Microsoft account. The file destinations need
	 * none. The users' rows get the destination user.
	 */
	void signInDestination() {
		clientIdForDest = textField_clientId_p3.getText().trim();
		secretValueForDest = textField_secret_p3.getText().trim();
		tenateIdForDest = textField_tenant_p3.getText().trim();
		adminUserForDest = textField_admin_p3.getText().trim();
		// Kept in statics for connectionHandle, which reconnects to IMAP with these values.
		username_p3 = textField_username_p3.getText().trim();
		password_p3 = new String(passwordField_p3.getPassword());
		domain_p3 = textField_Host.getText().trim();
		port_p3 = textField_Port.getText().trim();
		lbl_connecting_p3.setText("Connecting...");
		// Runs off the event thread without a loading dialog. Progress and errors appear only in
		// lbl_connecting_p3.
		new Thread(() -> {
			try {
				destination_user = username_p3;
				if (comboBox_fileDestination_type.getSelectedItem().equals("IMAP")) {
					// Integer.parseInt throws on an empty or non-numeric port, and the catch below
					// shows that beside the button.
					clientImapOutput = connectViaImapManuallyOutput(domain_p3, Integer.parseInt(port_p3), username_p3, password_p3);
				} else if (rdbtnDestClientSecret.isSelected()) {
					new AuthenticationUsingClientIdAndSecreat().authWithClientSecret(clientIdForDest, secretValueForDest, tenateIdForDest, adminUserForDest);
					// authWithClientSecret leaves its service in the static service_input of
					// AuthenticationUsingClientIdAndSecreat, the same field the source sign-in
					// fills, so it is copied into service_output straight away.
					service_output = AuthenticationUsingClientIdAndSecreat.service_input;
					destination_user = adminUserForDest;
				} else {
					GetAccessTokenOutput.getAccessToken();
					service_output = connectRefreshOutput(username_p3, password_p3);
				}
				// Every users row receives the same destination user. mapUsers can then change the
				// rows one by one.
				for (int i = 0; i < table.getRowCount(); i++) {
					table.setValueAt(destination_user, i, 2);
				}
				lbl_connecting_p3.setText("Signed in");
			} catch (Exception | Error ex) {
				logger.info("Destination sign in : " + ex);
				lbl_connecting_p3.setText("<html><span style='color: red;'>" + ex.getMessage() + "</span></html>");
			}
		}).start();
	}

	/**
	 * Map Users: the users' rows in the mapping dialog, whose OK writes the destination user and
	 * mailbox back.
	 */
	void mapUsers() {
		MapUser mapUser = new MapUser(this, true);
		// The dialog receives columns 1 to 3 of each row, and its two combo boxes list every
		// source and destination user. A row whose destination is still empty adds an empty entry
		// to the destination list.
		for (int i = 0; i < table.getRowCount(); i++) {
			((DefaultTableModel) mapUser.table.getModel()).addRow(new Object[] { table.getValueAt(i, 1), table.getValueAt(i, 2), table.getValueAt(i, 3) });
			mapUser.sourceUser.addItem(table.getValueAt(i, 1).toString());
			mapUser.destUser.addItem(table.getValueAt(i, 2).toString());
		}
		mapUser.setLocationRelativeTo(this);
		mapUser.setVisible(true);
	}

	/**
	 * Migrate (Backup), on a worker thread: each checked folder of the tree goes to the chosen
	 * destination. A PST / OST folder is restored into Office 365 message by message; a Graph
	 * folder is handed whole to the exporters of trial; an EWS folder's items are paged and each
	 * goes to the copy or save method for its class and destination. The labels count the items,
	 * and the user summary shows how the run ended.
	 */
	void migrate() {
		th = new Thread(() -> {
			// Per-run reset of the counts, the status, the open PST files and the duplicate keys,
			// so a second run neither counts nor skips items because of the first.
			message_count = 0;
			all_message_count = 0;
			error_count = 0;
			Status = "Completed";
			pstRestore = null;
			pstForUser = null;
			for (List<String> keys : Arrays.asList(duplicateMail, duplicateNotes, duplicateCalender, duplicateContact,
					duplicateTask, duplicateContactGroup, listduplicacy)) {
				keys.clear();
			}
			try {
				// For a PST destination one file is created for the whole run, named after the
				// source user of row 0, and every checked folder goes into it.
				if (comboBox_fileDestination_type.getSelectedItem().equals("PST")) {
					newPstFile = tf_Destination_Location.getText() + File.separator + table.getValueAt(0, 1) + ".pst";
					pstForUser = PersonalStorage.create(newPstFile, FileFormatVersion.Unicode);
				}
				// getCheckingPaths gives every checked path, parents included. The root and the
				// mailbox or file nodes hold none of the three ids, so they are skipped and only
				// folder nodes are copied.
				for (TreePath checked : tree.getCheckingPaths()) {
					CustomTreeNode node = (CustomTreeNode) checked.getLastPathComponent();
					if (node.filepath == null && node.graphfilepath == null && node.folderInfo == null) {
						continue;
					}
					// For a PST folder the node name is its slash path, and restoreFolder receives
					// only the last segment, so /Inbox/Sub gives Sub.
					String name = node.toString().replaceAll("(?i)<html><b>", "");
					// Path component 1 is the mailbox or file node under root, whose text is the
					// user.
					String user = checked.getPathComponent(1).toString().replaceAll("(?i)<html><b>", "");
					path_of_selectedNode = "";
					for (int i = 1; i < checked.getPathCount(); i++) {
						path_of_selectedNode += File.separator + checked.getPathComponent(i).toString().replaceAll("(?i)<html><b>", "");
					}
					lblStatus.setText("Saving " + path_of_selectedNode);
					// A folder that fails is counted and logged by failed, and the loop goes on to
					// the next checked path.
					try {
						if (node.folderInfo != null) {
							restoreFolder(node, name.substring(name.lastIndexOf('/') + 1));
						} else if (node.graphfilepath != null) {
							exportGraphFolder(node, user);
						} else {
							copyFolder(node, name, user);
						}
					} catch (Exception | Error ex) {
						failed(ex);
					}
				}
				// Disposed after the last folder so that the PST file is closed before the
				// summary.
				if (pstForUser != null) {
					pstForUser.dispose();
				}
			} catch (Exception | Error ex) {
				// A failure outside any folder, such as creating the PST, ends the loop, but the
				// status and summary below are still shown.
				failed(ex);
			}
			lblStatus.setText(Status);
			// The summary lists every users row with the run's single Status, so it does not tell
			// which user failed.
			LoadingDialog summary = new LoadingDialog(this, true);
			for (int i = 0; i < table.getRowCount(); i++) {
				((DefaultTableModel) summary.table.getModel()).addRow(new Object[] { table.getValueAt(i, 1), Status });
			}
			summary.setLocationRelativeTo(this);
			// Shown on the event thread because this code runs on the worker.
			SwingUtilities.invokeLater(() -> summary.setVisible(true));
		});
		th.start();
	}

	/**
	 * Counts the failure, marks the run as Completed with errors, logs the full stack trace and
	 * shows the count with the last error. After three failures, for example, the label reads 3
	 * failed, last: followed by the exception text.
	 */
	private void failed(Throwable ex) {
		error_count++;
		Status = "Completed with errors";
		StringWriter sw = new StringWriter();
		ex.printStackTrace(new PrintWriter(sw));
		logger.info(sw.toString());
		lblNewLabel_3.setText("<html><span style='color: red;'>" + error_count + " failed, last: " + ex + "</span></html>");
	}

	/**
	 * One EWS folder: its destination (a folder of the same name in Office 365 or the PST, a
	 * folder under the destination path for files, an IMAP folder), then its items page by page.
	 */
	void copyFolder(CustomTreeNode node, String name, String user) throws Exception {
		// The destination kind is the combo box's text, and the branches below compare it with the
		// literal names.
		String type = comboBox_fileDestination_type.getSelectedItem().toString();
		foldertype = node.folderType;
		parentFolderForTaskCalCon = user;
		obj = new Object[] { name };
		// Maps the folder name to the destination user and mailbox of the users row whose source
		// user matches, and the Migration copy methods receive this map. When no row matches it
		// stays empty.
		Map<String, Object[]> createdUser = new HashMap<String, Object[]>();
		for (int i = 0; i < table.getRowCount(); i++) {
			if (table.getValueAt(i, 1).equals(user)) {
				createdUser.put(name, new Object[] { table.getValueAt(i, 2), table.getValueAt(i, 3) });
			}
		}
		// dest stays null for Gsuite. copyItem then writes and counts nothing for EWS items.
		Object dest = null;
		if (type.equals("Office 365")) {
			dest = destinationFolder(name, node.folderType);
		} else if (type.equals("PST")) {
			dest = folderCreationForPst(node.folderType, name, pstForUser.getRootFolder());
		} else if (type.equals("IMAP")) {
			path_selected_for_imap = name;
			// A failing createFolder, for example for a folder that is already there, is only
			// logged. selectFolder below then makes the folder the target of appendMessage.
			try {
				clientImapOutput.createFolder(name);
			} catch (Exception | Error e) {
				logger.info("IMAP folder " + name + " : " + e);
			}
			clientImapOutput.selectFolder(name);
		} else if (!type.equals("Gsuite")) {
			// The file kinds, such as PDF, CSV, EML, MSG and MBOX, write into the node's path
			// under the destination folder, which folderCreationForEML creates on demand.
			dest = folderCreationForEML(new File(tf_Destination_Location.getText()), path_of_selectedNode);
		}
		if (type.equals("CSV")) {
			// A new workbook for each folder, so each folder becomes its own CSV file. Rows are
			// filled from row 2 onwards.
			ofcToCsv = new Office_To_CSV(workbook, worksheet, node.folderType);
			workbook = ofcToCsv.getWorkbook();
			worksheet = ofcToCsv.getWorkSheet();
			rowCountForCsv = 2;
		} else if (type.equals("MBOX")) {
			// One .mbox file per folder, named after the folder, inside the folder's destination
			// directory.
			mbox = new MboxrdStorageWriter(dest + File.separator + name + ".mbox", false);
		}
		// Pages of 100 items. Each pass reads from the offset, copies the page, then moves the
		// offset on by the page's size, so a folder of 250 items is read at offsets 0, 100 and 200
		// and stops when isMoreAvailable is false.
		ItemView view = new ItemView(100);
		FindItemsResults<Item> items;
		do {
			try {
				items = service_input.findItems(node.filepath, view);
			} catch (Exception ex) {
				// Only a recognised connection failure leads to a reconnect and a single retry of
				// the same page. Any other failure, or one without a message, leaves copyFolder,
				// and migrate counts it for the whole folder.
				if (ex.getMessage() == null || !isVerifiedException(ex)) {
					throw ex;
				}
				connectionHandle("id");
				items = service_input.findItems(node.filepath, view);
			}
			for (Item item : items) {
				// A failing item is counted and the loop goes on. After a recognised connection
				// failure the connections are rebuilt before the next item.
				try {
					copyItem(item, dest, name, createdUser, type);
				} catch (Exception | Error ex) {
					failed(ex);
					if (ex instanceof Exception && ex.getMessage() != null && isVerifiedException((Exception) ex)) {
						connectionHandle("id");
					}
				}
				lblMessageCount.setText(String.valueOf(message_count));
			}
			// The offset moves by the number of items actually returned, so a short last page
			// still ends the loop correctly.
			view.setOffset(view.getOffset() + items.getItems().size());
		} while (items.isMoreAvailable());
		// The workbook and the MBOX file are finished only here, after the last page has been
		// copied.
		if (type.equals("CSV")) {
			workbook.save(dest + File.separator + name + ".csv", com.aspose.cells.SaveFormat.CSV);
		} else if (type.equals("MBOX")) {
			mbox.dispose();
		}
	}

	/**
	 * One item: Office 365 and PST take the copy method of Migration for its class, which keeps its
	 * own count and duplicate keys; the files take the duplicate rule, then the save for their
	 * type. Mails outside the date filter are skipped.
	 */
	void copyItem(Item item, Object dest, String folderName, Map<String, Object[]> createdUser, String type) throws Exception {
		// The item class drives the routing. Every test uses contains, so a longer class such as
		// IPM.Note.SMIME still counts as a mail.
		String itemClass = item.getItemClass();
		// Only mails are date-filtered. checkDateExist compares the received time with the chosen
		// days, both ends included.
		if (chckbx_Mail_Filter.isSelected() && itemClass.contains("IPM.Note") && !checkDateExist(item.getDateTimeReceived().getTime())) {
			return;
		}
		lblItemSubject.setText(item.getSubject());
		// PST runs hand items to the open PST, and Office 365 runs hand them to the destination
		// service.
		Object output = type.equals("PST") ? pstForUser : service_output;
		if (type.equals("Office 365") || type.equals("PST")) {
			// Order matters here. Appointment, contact, task and sticky-note classes are tested
			// before IPM.Note, and the PST branch below takes every remaining class, so the
			// contact group and meeting branches are reached only for Office 365.
			if (itemClass.contains("IPM.Appointment")) {
				Migration.copy_Calender(service_input, output, item, dest, folderName, createdUser, logger);
			} else if (itemClass.contains("IPM.Contact")) {
				Migration.copy_contact(service_input, output, item, dest, folderName, createdUser, logger);
			} else if (itemClass.contains("IPM.Task")) {
				Migration.copy_task(service_input, output, item, dest, folderName, createdUser, logger);
			} else if (itemClass.contains("IPM.StickyNote")) {
				Migration.copy_Sticky(service_input, output, item, dest, folderName, logger);
			} else if (itemClass.contains("IPM.Note")) {
				// Mails pass both service_output and pstForUser. In a PST run pstForUser is set,
				// and in an Office 365 run it is null.
				Migration.copy_emailMessage(service_input, service_output, item, dest, null, logger, pstForUser);
			} else if (type.equals("PST") && itemClass.contains("IPM.Activity")) {
				Migration.copy_Journal(service_input, pstForUser, item, folderName, (FolderInfo) dest);
			} else if (type.equals("PST")) {
				Migration.copy_otherEmailMessage(item, obj, pstForUser, (FolderInfo) dest, foldertype, logger);
			} else if (itemClass.contains("IPM.DistList")) {
				Migration.copy_contactGroup(service_input, service_output, item, (FolderId) dest, folderName, createdUser);
			} else if (itemClass.contains("IPM.Schedule.Meeting.Request")) {
				Migration.copy_MeetingRequest(service_input, service_output, item, (FolderId) dest, folderName, createdUser);
			} else if (itemClass.contains("IPM.Schedule.Meeting.Canceled")) {
				Migration.copy_MeetingCancellation(service_input, service_output, item, (FolderId) dest, folderName, createdUser);
			} else if (itemClass.contains("IPM.Schedule.Meeting.Resp")) {
				Migration.copy_MeetingResponse(service_input, service_output, item, (FolderId) dest, folderName, createdUser);
			} else if (itemClass.contains("IPM.Post")) {
				Migration.copy_PostTeam(service_input, service_output, item, (FolderId) dest);
			} else {
				Migration.copy_emailMessage(service_input, service_output, item, dest, null, logger, pstForUser);
			}
			// Returns before the count at the end of this method, which applies only to the file
			// and IMAP destinations.
			return;
		}
		// Subject made file-safe and cut to 80 characters. A null subject becomes No subject.
		String subject = item.getSubject() == null ? "No subject" : getRidOfIllegalFileNameCharacters(item.getSubject());
		// A duplicate by the chosen fields is dropped before anything is written or counted. Only
		// the argument matching the item's type is non-null.
		if (chckbxRemoveDuplicacy.isSelected() && RemoveDuplicacy.removeDuplicateItem(itemClass,
				item instanceof EmailMessage ? (EmailMessage) item : null, item instanceof Task ? (Task) item : null,
				item instanceof Contact ? (Contact) item : null, item instanceof ContactGroup ? (ContactGroup) item : null,
				item instanceof Appointment ? (Appointment) item : null, null)) {
			return;
		}
		if (type.equals("PDF")) {
			OfficeToPDF(item, (File) dest, subject);
		} else if (type.equals("CSV")) {
			// Each CSV row goes to rowCountForCsv and the counter then moves on, so rows follow
			// the order in which items are read.
			if (item instanceof Appointment) {
				ofcToCsv.addDataForAppointment((File) dest, worksheet, rowCountForCsv++, (Appointment) item, service_input);
			} else if (item instanceof Contact) {
				ofcToCsv.addDataForContact((File) dest, worksheet, rowCountForCsv++, (Contact) item, service_input);
			} else if (item instanceof Task) {
				ofcToCsv.addDataForTask((File) dest, worksheet, rowCountForCsv++, (Task) item, service_input);
			} else if (itemClass.contains("IPM.StickyNote")) {
				ofcToCsv.addDataForNotes((File) dest, worksheet, rowCountForCsv++, item, service_input);
			} else {
				ofcToCsv.addDataForMail((File) dest, worksheet, rowCountForCsv++, item, service_input);
			}
		} else if (type.equals("EML") || type.equals("MSG")) {
			// Loads the item's MIME so that OfficeToEML can write it as EML or convert it to MSG.
			item.load(new PropertySet(ItemSchema.MimeContent));
			OfficeToEML(item.getMimeContent(), (File) dest, subject, type);
		} else if (type.equals("MBOX") || type.equals("IMAP")) {
			item.load(new PropertySet(ItemSchema.MimeContent));
			// MBOX and IMAP both need an Aspose MailMessage parsed from the MIME bytes.
			MailMessage message = MailMessage.load(new ByteArrayInputStream(item.getMimeContent().getContent()));
			if (type.equals("MBOX")) {
				mbox.writeMessage(message);
			} else {
				// Appends into the folder that copyFolder created and selected for this folder.
				clientImapOutput.appendMessage(iConnection, path_selected_for_imap, message);
			}
		} else {
			// Any other kind, Gsuite included, writes nothing and is not counted.
			return;
		}
		message_count++;
	}

	/** A folder of the same name under the destination mailbox's top, made when it is missing. */
	FolderId destinationFolder(String name, String folderClass) throws Exception {
		// getMatchFolder throws when the search finds no folder of that name, because get(0) has
		// no element. The catch then creates the folder with the given class under the mailbox
		// top. Any other failure of the search also leads to a new folder.
		FolderId top = new FolderId(WellKnownFolderName.MsgFolderRoot);
		try {
			return getMatchFolder(name, top, service_output);
		} catch (Exception ex) {
			Folder folder = new Folder(service_output);
			folder.setDisplayName(name);
			folder.setFolderClass(folderClass);
			folder.save(top);
			return folder.getId();
		}
	}

	/**
	 * One Graph folder, handed whole to the exporter of trial for the destination: Gsuite, CSV, or
	 * EML and PDF, under the destination path.
	 */
	void exportGraphFolder(CustomTreeNode node, String user) throws Exception {
		String type = comboBox_fileDestination_type.getSelectedItem().toString();
		if (type.equals("Gsuite")) {
			// Gsuite receives the folder id and the user. CSV and EML / PDF also receive the
			// node's path under the destination folder, created first by folderCreationForEML.
			Office365ToGsuiteMigrator.migrateFolder(GetAccessToken.AccessTokenValue, user, node.graphfilepath);
		} else if (type.equals("CSV")) {
			Office365ToEmlExporter.exportEachMailAsCsv(GetAccessToken.AccessTokenValue, node.graphfilepath, user,
					folderCreationForEML(new File(tf_Destination_Location.getText()), path_of_selectedNode).getPath());
		} else if (type.equals("EML") || type.equals("PDF")) {
			Office365ToEmlExporter.exportMailsToCsvAndPdf(GetAccessToken.AccessTokenValue, node.graphfilepath, user,
					folderCreationForEML(new File(tf_Destination_Location.getText()), path_of_selectedNode).getPath());
		}
		// Copies whatever count all_message_count now holds, so the label reflects the exporters'
		// progress after each Graph folder.
		message_count = all_message_count;
	}

	/**
	 * One PST / OST folder into a folder of the same name in Office 365: its messages (in the date
	 * range when the filter is on), each through remainingMail, which skips those this file's
	 * folder migrated before when asked.
	 */
	void restoreFolder(CustomTreeNode node, String name) throws Exception {
		// The file's index among root's children equals its row in tableForPSTFiles, because
		// signIn added one file node per row in the same order.
		int file = root.getIndex(node.getParent());
		// Opens a file only when this folder belongs to a different file than the last one, so
		// folders of one file reuse the open storage.
		if (pstRestore == null || pstindex != file) {
			pstindex = file;
			pstRestore = PersonalStorage.fromFile(tableForPSTFiles.getValueAt(file, 1).toString());
		}
		String pstFileName = tableForPSTFiles.getValueAt(file, 0).toString();
		ParentFolderForPstToOffice = pstFileName;
		// The PST folder's last name segment selects the destination folder, so a PST folder named
		// Inbox maps to the top-level folder named Inbox, found or created by destinationFolder.
		childFolderId = destinationFolder(name, node.folderType);
		messageInfoCollection = node.folderInfo.getContents();
		if (chckbx_Mail_Filter.isSelected()) {
			// Filtering extracts every message to read its delivery time, so the whole folder is
			// read once before copying starts.
			messageInfoCollection = fetchMailFromPSTInDateRange(messageInfoCollection);
		}
		// The table is keyed by file name plus folder name, for example archive.pst with Inbox
		// gives archive.pstInbox. The set then holds the ids recorded by earlier runs of that
		// pair.
		SQLitePstToOffice365.createTableForUsersAndFolders(pstFileName + name);
		alreadyMigratedData = SQLitePstToOffice365.fetchAlreadyMigratedDataFromUserFolders(pstFileName + name);
		// One map per folder, passed to every remainingMail call and used when appointments are
		// copied.
		HashMap<String, TimeZoneDefinition> timeZoneStore = new HashMap<String, TimeZoneDefinition>();
		for (int i = 0; i < messageInfoCollection.size(); i++) {
			remainingMail(i, pstFileName, name, timeZoneStore);
		}
	}

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Only SEVERE records of that Apache HTTP client logger are shown, which hides its cookie
		// warnings.
		Logger.getLogger("org.apache.http.client.protocol.ResponseProcessCookies").setLevel(Level.SEVERE);
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					try {
						// A failing look and feel is only printed, and the window opens with the
						// default one.
						UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					} catch (ClassNotFoundException e1) {
						e1.printStackTrace();
					} catch (InstantiationException e1) {
						e1.printStackTrace();
					} catch (IllegalAccessException e1) {
						e1.printStackTrace();
					} catch (UnsupportedLookAndFeelException e1) {
						e1.printStackTrace();
					}
					// main passes demo as true and the current static versiontype.
					frame = new NEW_MAINFRAME(true, versiontype);
					frame.setLocationRelativeTo(null);
					frame.setResizable(false);
					frame.setVisible(true);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	
	/**
	 * Builds an EWS service for the fixed Office 365 endpoint. With that endpoint the host test
	 * below matches and the method throws the OAuth message. For another host, basic credentials
	 * are set and findFolders with a one-folder view checks that they work.
	 */
	public static ExchangeService connectViaExchangeManually(String email, String password)
			throws Exception, Error {
	ExchangeService service = new ExchangeService();
	service.setUrl(new URI("https://outlook.office365.com/EWS/Exchange.asmx"));
	if (service.getUrl() != null && (service.getUrl().getHost()
			.equalsIgnoreCase("outlook.office365.com") || service.getUrl().getHost()
					.equalsIgnoreCase("outlook.office.com"))) {

	throw new Exception("OAuth Bearer token authentication is required for Microsoft 365 accounts. Basic Authentication (WebCredentials) is not supported.");

	} else {
	ExchangeCredentials credentials = new WebCredentials(email, password);

	service.setCredentials(credentials);
	}
	service.setTraceEnabled(true);
	service.findFolders(WellKnownFolderName.MsgFolderRoot, new FolderView(1));
	return service;

	}


	/**
	 * Restores entry messageCount of messageInfoCollection from pstRestore into childFolderId of
	 * service_output, so restoreFolder must set all three first. Every failure is caught here,
	 * logged and counted. A reset, a failed request or a busy server leads to connectionHandle
	 * before the next entry, so a bad message does not stop the folder.
	 */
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
			// extractMessage is synchronized on the frame, so only one thread reads pstRestore at
			// a time.
			synchronized (this) {
				mapiMessageWithoutAnyConversion = pstRestore.extractMessage(message);
			}

			// The message goes to a MailMessage and back so that attachments can be dropped, then
			// becomes a MAPI message in ASCII format. The original extract is kept for the class,
			// the flags and the subject shown.
			MapiConversionOptions asciiFormat = MapiConversionOptions.getASCIIFormat();
			MailConversionOptions conversionOptions = new MailConversionOptions();
			MailMessage mailMessage = mapiMessageWithoutAnyConversion.toMailMessage(conversionOptions);

			if (chckbSaveWAttach.isSelected()) {
				mailMessage.getAttachments().clear();
			}

			MapiMessage mapiMessage = MapiMessage.fromMailMessage(mailMessage, asciiFormat);

			// The id is cleaned before the lookup: first @ and dots are removed, then anything
			// that is not a letter, digit or whitespace. For example <a1.b2@host> becomes
			// a1b2host.
			if (chckbxSkipPrevious.isSelected()) {
				String messageId = mailMessage.getMessageId();
				messageId = messageId.replaceAll("[@.]", "");
				messageId = messageId.replaceAll("[^a-zA-Z0-9\\s]", "");

				if (alreadyMigratedData.contains(messageId)) {
					lblStatus.setText("Skipping Mails...");
					return;
				}
			}

			// copyMailPSTToOffice receives the file-safe subject. If cleaning throws, as it does
			// for a null subject, No subject is used instead.
			String subject = null;

			try {
				subject = getRidOfIllegalFileNameCharacters(mapiMessage.getSubject());
			} catch (Exception ex) {
				subject = "No subject";
			}

			lblStatus.setText("Saving mails");
			lblItemSubject.setText(mapiMessageWithoutAnyConversion.getSubject());
			logger.info("Message class : " + mapiMessageWithoutAnyConversion.getMessageClass().toString()
					+ " Subject Name : " + mapiMessage.getSubject());

			String messageClass = mapiMessageWithoutAnyConversion.getMessageClass();
			// Mail and meeting-request non-delivery reports take the mail path. This test must
			// come first, because the calendar branch below would also match
			// REPORT.IPM.Schedule.Meeting.Request.NDR.
			if (messageClass.contains("IPM.Note")
					|| messageClass.contains("REPORT.IPM.Schedule.Meeting.Request.NDR")) {
				boolean duplicate = false;
				if (chckbxRemoveDuplicacy.isSelected()) {
					duplicate = RemoveDuplicacy.removeDuplicateItemForPST(messageClass, mapiMessage, null, null, null,
							null);
				}
				if (duplicate == false) {
					boolean isDraft = mailMessage.isDraft();

					// The lowest bit of the flags decides read, so flags 1 or 3 give read and 0 or
					// 2 give unread.
					boolean read = (mapiMessageWithoutAnyConversion.getFlags() & 1) == 1 ? true : false;

					Migration.copyMailPSTToOffice(mapiMessage, service_output, subject, childFolderId, isDraft, read);
					message_count++;

					// Records the message id in the table of this file and folder once the copy
					// has returned. Duplicates that were dropped are not recorded.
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
					// Meeting requests, appointments and meeting notifications are copied to the
					// calendar with both the rebuilt and the original message, plus the shared
					// time-zone map.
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
					// Contacts receive the rebuilt and the original message.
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
					// Tasks receive only the original extract.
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
					// Sticky notes receive the rebuilt message.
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
					// Contact groups receive only the original extract.
					Migration.copyContactGroupPSTToOffice(mapiMessageWithoutAnyConversion, service_output, childFolderId);
					message_count++;
					SQLitePstToOffice365.insertTableDataForUsersAndFolders(pstFileName + currentFolderName,
							mailMessage.getMessageId());
				}
			} else {
				// Any other class, such as IPM.Post, is uploaded as a mail with the same draft and
				// read handling.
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

			// Shown after each handled entry, including dropped duplicates. Entries skipped as
			// migrated before return earlier.
			lblMessageCount.setText(String.valueOf(message_count));

			
		} catch (Exception | Error ex) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			ex.printStackTrace(pw);
			logger.info(sw.toString());
			error_count++;
			Status = "Completed with errors";
			// Without a message, handling ends here after the count and the log, because the tests
			// below need message text.
			if (ex.getMessage() == null) {
				return;
			}

			// This failure counts as saved as well as failed, so message_count and error_count
			// both grow by one.
			if (ex.getMessage().contains("Session does not have capability CanSend")) {
				message_count++;
				lblMessageCount.setText(String.valueOf(message_count));

			} else if (ex.getMessage().contains("Meeting requests and cancellations can't be sent for calendar items located in public folders")) {
				// nothing to do for meeting items in public folders
			} else if (ex.getMessage().contains("The message exceeds the maximum supported size")) {

				logger.info("Maximum size message");
			}

			// These three texts lead to a reconnect. Failures of connectionHandle itself are only
			// printed, and the next entry is then tried.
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

	
	
	/**
	 * Waits until checkInternet succeeds, then repeats the sign-in chosen by the source radio
	 * buttons until an attempt completes without throwing. A busy-server message waits one minute
	 * before the next attempt, and any other failure retries at once.
	 */
	public static GraphServiceClient<Request> connectRefreshInputImersonated(String email , String password)
			throws Exception, Error {
	// Repeats checkInternet until it returns true, showing a red warning in the status label
	// meanwhile.
	while (checkInternet() != true) {
	lblStatus.setText("<html><span style='color: red;'>Check your internet...</span></html>");
	}
	boolean connection = true;
	GraphServiceClient<Request> graphClient = null;
	
	// 60 × 1000 = 60000 milliseconds, so a busy-server reply pauses the retries for one minute.
	int pausesRequestTime = 60*1000;
	while (connection) {
	lblStatus.setText("Reconnecting to Office 365 server in Source...");
	try {
	
	if(rdbtnSourceMsAccount.isSelected()) {
		System.out.println("RefreshToken 1");
		OAuthBearerCredentials credentials1 ; 
		if(markE3!=0) {
			credentials1 = new OAuthBearerCredentials(withoutAuthE3.getAccessToken());
		}else {
			credentials1 = new OAuthBearerCredentials(GetAccessToken.getAccessToken());
		}
			
	}else if(rdbtnSourceClientSecret.isSelected()) {
		
		// Client id and secret sign in again, and the resulting Graph client is taken from the
		// static field of AuthenticationUsingClientIdAndSecreat.
		AuthenticationUsingClientIdAndSecreat authToRefresh= new AuthenticationUsingClientIdAndSecreat();
		authToRefresh.authWithClientSecretWithGraph(clientIdForSource, secretValueForSource, tenateIdForSource, adminUserForSource);
		graphClient = AuthenticationUsingClientIdAndSecreat.sourceGraphClient;
		
	}
	else {
		ExchangeCredentials credentials = new WebCredentials(email, password);
		
	}

	connection = false;

	} catch (Exception | Error ex) {
	ex.printStackTrace();
	
	System.out.println("RefreshToken 1");
	// A failure without a message retries at once, with no log and no wait.
	if (ex.getMessage() == null) {
		continue;
	}
	logger.info("SOURCE ID during reconnecting : " + ex.getMessage());
	if(ex.getMessage().contains("The server cannot service this request right now. Try again later")) {
		Thread.sleep(pausesRequestTime);
	}
	}
	
	}
	
	return graphClient;
	}

	/**
	 * Builds a fresh EWS service for the source by panel_1's selected sign-in mode and checks it
	 * with a one-folder findFolders. Failures retry in a loop, so the call returns only after a
	 * check has passed. A busy-server message waits one minute first.
	 */
	public static ExchangeService connectRefreshInput(String email , String password)
	throws Exception, Error {
	while (checkInternet() != true) {
	lblStatus.setText("<html><span style='color: red;'>Check your internet...</span></html>");
	}
	boolean connection = true;
	ExchangeService service = null;
	int pausesRequestTime = 60*1000;
	while (connection) {
	lblStatus.setText("Reconnecting to Office 365 server in Source...");
	try {
	service = new ExchangeService();
	service.setUrl(new URI("https://outlook.office365.com/EWS/Exchange.asmx"));
	
	if(rdbtnSourceMsAccount.isSelected()) {
		System.out.println("RefreshToken 2");
		
		OAuthBearerCredentials credentials1=null; 
		// With markE3 = 1 a new service comes from withoutAuthE3. Otherwise a refreshed token from
		// GetAccessToken becomes the bearer credential of the service built above.
		if(markE3==1) {
			credentials1 = markE3!=0? new OAuthBearerCredentials(withoutAuthE3.getAccessToken()):new OAuthBearerCredentials(withoutAuthE3.getAccessToken());
			service=withoutAuthE3.createExchangeService();
		}
		else {
		credentials1 = new OAuthBearerCredentials(GetAccessToken.getRefreshAccessToken());
		service.setCredentials(credentials1);
		}
		
	}else if(rdbtnSourceClientSecret.isSelected()) {
		
		// Client id and secret sign in again, and the static service_input of
		// AuthenticationUsingClientIdAndSecreat replaces the service built above.
		AuthenticationUsingClientIdAndSecreat authToRefresh= new AuthenticationUsingClientIdAndSecreat();
		authToRefresh.authWithClientSecret(clientIdForSource, secretValueForSource, tenateIdForSource, adminUserForSource);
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
		// A service that cannot list the mailbox root throws here, and the loop tries again.
		service.findFolders(WellKnownFolderName.MsgFolderRoot, new FolderView(1));
		connection = false;

	} catch (Exception | Error ex) {
		// A failure without a message retries at once, without logging or waiting.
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


	/**
	 * Destination counterpart of connectRefreshInput, chosen by panel_4's radio buttons and the
	 * destination app credentials. Every failure that has a message is logged and followed by a
	 * one-minute wait before the next attempt.
	 */
	public ExchangeService connectRefreshOutput(String email,String password)
	throws Exception, Error {
	while (checkInternet() != true) {
	lblStatus.setText("<html><span style='color: red;'>Check your internet...</span></html>");
	}
	boolean connection = true;
	ExchangeService service = null;
	while (connection) {
	lblStatus.setText("Reconnecting to Office 365 server in Destination...");
	try {
	service = new ExchangeService();
	service.setUrl(new URI("https://outlook.office365.com/EWS/Exchange.asmx"));

	logger.info("Connection :" + rdbtnDestMsAccount.isSelected());
	if(rdbtnDestMsAccount.isSelected()) {
		System.out.println("RefreshToken 4");
		// A refreshed destination token becomes the bearer credential. With markE3 = 1 the service
		// comes from withoutAuthE3 instead, the same object the source sign-in created.
		String token=GetAccessTokenOutput.getRefreshAccessToken();
		OAuthBearerCredentials credentials1 = new OAuthBearerCredentials(token);
		if(markE3==1) {
			service=withoutAuthE3.createExchangeService();
		}else {
		service.setCredentials(credentials1);
		}
	}else if(rdbtnDestClientSecret.isSelected()) {
		
		AuthenticationUsingClientIdAndSecreat authToRefresh= new AuthenticationUsingClientIdAndSecreat();
		authToRefresh.authWithClientSecret(clientIdForDest, secretValueForDest, tenateIdForDest, adminUserForDest);
		// Reads the static service_input of AuthenticationUsingClientIdAndSecreat, where
		// authWithClientSecret leaves its service whichever side signs in.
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
		// After a successful check, waits until checkInternet succeeds again before returning.
		while (checkInternet() != true) {
		}

	} catch (Exception | Error ex) {
	ex.printStackTrace();
	System.out.println("RefreshToken 4");
	if (ex.getMessage() == null)
		continue;
	

	logger.info("DEST ID during reconnecting : " + ex.getMessage() + "line 15471");
	Thread.sleep(60000);
	logger.info("Connection :"+rdbtnDestMsAccount.isSelected());
	}
	
	}
	
	return service;
	}

	
	/**
	 * Destination Graph reconnect. It re-authenticates by the selected destination radio button
	 * inside the same retry loop and waits one minute after each failure that has a message.
	 */
	public GraphServiceClient<Request> connectRefreshOutputImersonated( String email, String password)
	throws Exception, Error {
	while (checkInternet() != true) {
	lblStatus.setText("<html><span style='color: red;'>Check your internet...</span></html>");
	}
	boolean connection = true;
	GraphServiceClient<Request> graphClient = null;
	while (connection) {
	lblStatus.setText("Reconnecting to Office 365 server in Destination...");
	try {
	logger.info("Connection :" + rdbtnDestMsAccount.isSelected());
	if (rdbtnDestMsAccount.isSelected()) {
		System.out.println("RefreshToken 3");
	String token = GetAccessTokenOutput.getAccessToken();
	OAuthBearerCredentials credentials1 = new OAuthBearerCredentials(token);
	
	} else if (rdbtnDestClientSecret.isSelected()) {

		AuthenticationUsingClientIdAndSecreat authToRefresh = new AuthenticationUsingClientIdAndSecreat();
		authToRefresh.authWithClientSecretWithGraph(clientIdForDest, secretValueForDest, tenateIdForDest,
				adminUserForDest);
		graphClient = AuthenticationUsingClientIdAndSecreat.sourceGraphClient;
		
	} else {

		ExchangeCredentials credentials = new WebCredentials(email, password);
		
	}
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
	logger.info("Connection :"+rdbtnDestMsAccount.isSelected());
	}

	}
	
	return null;
	}

	/**
	 * Destination counterpart of connectViaExchangeManually without the folder check. With the
	 * fixed endpoint the host test matches, so it throws the OAuth message.
	 */
	public static ExchangeService connectViaExchangeManuallyOutput(String email, String password)
	throws Exception, Error {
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


	/**
	 * Opens an IMAP client with the given host, port and login. Its new connection is stored in
	 * the static iConnection, which copyItem passes to appendMessage, so each call replaces both.
	 */
	public static ImapClient connectViaImapManuallyOutput(String host, int port, String username, String password)
	throws Exception, Error {

	ImapClient imapClient = new ImapClient(host, port, username, password);
	imapClient.setSecurityOptions(256);
	// This is a static setting, so it applies to every EmailClient in the process, not only to
	// this one.
	EmailClient.setSocketsLayerVersion2(true);
	// 30 × 10000 = 300000 milliseconds, which is five minutes.
	imapClient.setTimeout(30 * 10000);
	iConnection = imapClient.createConnection();

	return imapClient;

	}


	/**
	 * Rebuilds the connections used by the chosen source and destination after a recognised
	 * failure. An Office 365 source gets a new Graph client or a new EWS service plus a fresh root
	 * folder list. An IMAP destination reconnects until it works and reselects
	 * path_selected_for_imap. An Office 365 destination replaces destGraphClient or
	 * service_output.
	 */
	public void connectionHandle(String id) throws Exception, Error
	{
		//source connections		
		if(comboBox_FiletypeChooser.getSelectedItem().equals("Office 365"))
		{
			if(chckbxImpersonation.isSelected())
			{
				// With impersonation the source Graph client is rebuilt from the panel_1 email and
				// password.
				sourceGraphClient=connectRefreshInputImersonated(textField_username_p2.getText().trim(),new String(passwordField_p2.getPassword()).trim());
			}
			else
			{
				service_input.close();
		    	service_input=connectRefreshInput(textField_username_p2.getText().trim(),new String(passwordField_p2.getPassword()).trim());
		    	
		    	// A page size of Integer.MAX_VALUE lists every folder under the root in one call,
		    	// and the result is kept in findfoldersresults.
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
				lblStatus.setText("Reconnecting to IMAP server...");
				try
				{
					clientImapOutput=connectViaImapManuallyOutput(domain_p3,Integer.parseInt(port_p3),username_p3,password_p3);
					// Cleared before selectFolder, so a failing selectFolder sets it back to true
					// and the whole connect is tried again.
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
				// The destination Graph client is rebuilt by connectRefreshOutputImersonated.
				destGraphClient=connectRefreshOutputImersonated(textField_username_p2.getText().trim(),new String(passwordField_p2.getPassword()).trim());
			}
			else
			{			
				service_output.close();
				service_output=connectRefreshOutput(textField_username_p3.getText().trim(),new String(passwordField_p3.getPassword()).trim());
			}
		}
	}

	/**
	 * Adds each visible subfolder of folder under root as a bold node holding its EWS id and its
	 * folder class, and recurses into subfolders that have children. The view is sized to the
	 * folder's child count so one call returns them all.
	 */
	public void recursivetree(DefaultMutableTreeNode root, ExchangeService client, Folder folder) throws Exception, Error 
	{
		FolderView view  = new FolderView(folder.getChildFolderCount());
		// PR_ATTR_HIDDEN: skip hidden folders
		ExtendedPropertyDefinition isHiddenProp = new ExtendedPropertyDefinition(0x10F4, MapiPropertyType.Boolean);
		FindFoldersResults find_subFolder = null;
		try
		{
			// On any failure it waits for checkInternet, showing Waiting for connection.. in the
			// loading dialog, then tries once more. A second failure goes up to signIn.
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
            // A folder without a class is treated as mail, IPF.Note, which then decides the class
            // of the destination folder.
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

	
	/**
	 * Walks the PST tree depth first and records every subfolder under its slash path, with
	 * slashes inside a name turned into underscores. Inbox holding a folder named A/B gives /Inbox
	 * and /Inbox/A_B. path is rebuilt from tempPath on each pass so that siblings do not extend
	 * each other's paths.
	 */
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

	/**
	 * Adds a file handler to the logger named after the project title. The file lands in the log
	 * folder field's path, named title_ plus the cleaned current time plus .log. A failure to open
	 * the file is printed, and the logger is returned without that handler.
	 */
	public Logger logFile()
	{			
		Logger logger = Logger.getLogger(All_Data.messageboxtitle+".log");
		FileHandler fh;
		try 
		{
			// This block configure the logger with handler and formatter
			Calendar cal=Calendar.getInstance();			
			String d= DateFormat.getRidOfIllegalFileNameCharacters(cal.getTime().toString());
			System.out.println("LogFile Path "+txtLogFolder.getText());
			fh = new FileHandler(txtLogFolder.getText()+File.separator+All_Data.messageboxtitle+"_"+d+".log");			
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

	/**
	 * Turns colons into spaces, drops the other reserved characters and then removes all
	 * whitespace, so those spaces vanish too. The result is cut to 80 characters. For example Re:
	 * Q3 plan? becomes ReQ3plan. A null name throws, which remainingMail catches.
	 */
	private static String getRidOfIllegalFileNameCharacters(String strName) 
	{
		
		String strLegalName = strName.replace(":", " ").replace("\\", "").replace("?", "").replace("/", "")
				.replace("|", "").replace("*", "").replace("<", "").replace(">", "").replace("\t", "")
				.replaceAll("\\s", "").replace("\"", "");

		if (strLegalName.length() >= 80) 
		{
			strLegalName = strLegalName.substring(0, 80);
		}
		return strLegalName.trim();
	}

	/**
	 * True when the time lies between 00:00:00 of the from day and 23:59:59 of the till day, both
	 * ends included. Milliseconds are not reset, so the bounds keep whatever millisecond the
	 * choosers' calendars hold.
	 */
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
		
		if (startDateMillisecond <= emailMilliseconds && emailMilliseconds <= date2.getTime()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Counts down five minutes in the time-left label, one second per pass: 300 seconds show 5
	 * min. 0 sec., then 4 min. 59 sec., and the last of the 300 passes shows 0 min. 1 sec. It
	 * sleeps on the calling thread.
	 */
	public void stopwatch()
	{
		int timet=300;
		long delay = timet * 1000; // millisecond

        do
        {

            int minutes = timet / 60;
            int seconds = timet % 60;

            lblTimeLeft.setText(String.valueOf(minutes)+" min. "+String.valueOf(seconds)+" sec.");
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

	/**
	 * Reads the unique_name claim from a JWT: the payload is the second dot-separated part,
	 * decoded as base64url and parsed as JSON.
	 */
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

	/**
	 * Moves the item to Deleted Items of its mailbox. Failures are only printed.
	 */
	public static void freeUpServer(FolderId path, Item item)
	{
		try {
			item.delete(DeleteMode.MoveToDeletedItems);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Adds a subfolder under folder with a class derived from foldertype. Contact, appointment,
	 * task, sticky-note and journal classes map to their base class, so IPF.Contact.Custom gives
	 * IPF.Contact and birthday calendars become IPF.Appointment. Any other class is passed through
	 * unchanged.
	 */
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

	/**
	 * Returns the directory at the destination path plus the node path, creating any missing
	 * parents. When mkdirs returns false, for example because the directory is already there, the
	 * same path is returned.
	 */
	public static File folderCreationForEML(File folder, String path_of_selectedNode) {
		String  destPath=folder.getAbsolutePath();
		folder = new File(destPath + File.separator + path_of_selectedNode +File.separator);
		boolean folderCreate = folder.mkdirs();
		if (folderCreate == false) {
			
			folder = new File(destPath + File.separator + path_of_selectedNode +File.separator);
		}
		
		return folder;
	}

	/**
	 * Builds a new collection of the messages whose delivery time falls between 00:00:00 of the
	 * from day and 23:59:59 of the till day, both included. The kept and skipped counts update in
	 * the status label as it goes. Every message is extracted from pstRestore to read its time.
	 */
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
				lblStatus.setText("Fetching mail in Date range:"+count+", Skip mail:"+skipCount);
				messageInfoCollectionForDateFilter.add(message);				
			}
			else
			{
				skipCount++;
				lblStatus.setText("Fetching mail in Date range:"+count+", Skip mail:"+skipCount);
			}								
        }		
		return messageInfoCollectionForDateFilter;
	}

	
	/**
	 * Turns an EWS mail into a PDF. It binds the mail again by id on service_input, loads its
	 * MIME, saves it as MHTML and lets Aspose Words render a PDF named after the subject. Unless
	 * Save mails without attachments is ticked, each attachment is written to a temporary folder,
	 * embedded in the PDF, and then deleted.
	 */
	public static void OfficeToPDF(Item item, File inboxFolder, String subject) throws Exception {
		MailMessage msg = null;
		PropertySet propertySet = new PropertySet(BasePropertySet.IdOnly);
		EmailMessage item1 = EmailMessage.bind(service_input, item.getId(), propertySet);
		// Tries the MIME content of the mail schema first and falls back to the generic item MIME.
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
		// Picks a free name: subject.pdf, then subject (0).pdf, subject (1).pdf and so on.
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
			String tmpdir = txtTempFolder.getText();

			// The temporary folder is named Attachment plus the cleaned current time, so the files
			// of one mail stay together.
			File file = new File(tmpdir + File.separator + "Attachment " + DateFormat
					.getRidOfIllegalFileNameCharacters(Calendar.getInstance().getTime().toString()));
			file.mkdir();

			item1.load(new PropertySet(ItemSchema.Attachments));
			for (microsoft.exchange.webservices.data.property.complex.Attachment attachment : item1
					.getAttachments()) {

				if (attachment instanceof FileAttachment) {
					FileAttachment attach = (FileAttachment) attachment;
					// attachmentFile keeps each attachment file inside the temporary folder.
					File attachFile = attachmentFile(file, attach.getName());
					FileOutputStream fileStream=new FileOutputStream(attachFile.getAbsolutePath());
					attach.load(fileStream);	
					fileStream.close();
					pdfDocument.getEmbeddedFiles().add(new FileSpecification(attachFile.getAbsolutePath(), ""));
				}
				else {
					
					// Any attachment that is not a file is cast to an item attachment, and its
					// MIME bytes are written under the attachment's name.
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
			// The PDF is saved over itself with the embedded files, then every temporary file and
			// the folder are deleted.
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

	
	/**
	 * Resolves name inside dir and throws when the canonical path ends up outside it. A name such
	 * as ../x resolves to dir's parent and is refused.
	 */
	private static File attachmentFile(File dir, String name) throws IOException
	{
		File target = new File(dir, name);
		String base = dir.getCanonicalPath() + File.separator;
		if (!target.getCanonicalPath().startsWith(base)) {
			throw new IOException("Invalid attachment name: " + name);
		}
		return target;
	}

	
	/**
	 * For EML it writes the MIME bytes unchanged. For MSG it parses the MIME into a MailMessage,
	 * converts it to MAPI and saves it as Unicode MSG. Both pick a free name as OfficeToPDF does,
	 * adding (0), (1) and so on, and return true.
	 */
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


	/**
	 * Searches the folder and its subfolders for a file ending in .pst or .ost, by the chosen
	 * source, showing each path in the status label. Results of the recursive calls reach the
	 * caller only through checkIsAvailable, so the caller must clear it first.
	 */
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

	/**
	 * True when a connection to a fixed web address opens, and false on any exception or error.
	 * The callers spin on it until it returns true.
	 */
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

	/**
	 * Paints every step button in the given colour with dark grey text. showStep then highlights
	 * the chosen one.
	 */
	public void selecteTabPane(Color color)
	{
		btnStepUserMailbox.setGradientColor1(color);
		btnStepUserMailbox.setGradientColor2(color);
		btnStepUserMailbox.setForeground(new Color(80, 80, 80));
		
		btnStepSourceLogin.setGradientColor1(color);
		btnStepSourceLogin.setGradientColor2(color);
		btnStepSourceLogin.setForeground(new Color(80, 80, 80));
		
		btnStepUserMailbox.setGradientColor1(color);
		btnStepUserMailbox.setGradientColor2(color);
		btnStepUserMailbox.setForeground(new Color(80, 80, 80));

		btnStepMailboxHierarchy.setGradientColor1(color);
		btnStepMailboxHierarchy.setGradientColor2(color);
		btnStepMailboxHierarchy.setForeground(new Color(80, 80, 80));
		
		btnStepDestination.setGradientColor1(color);
		btnStepDestination.setGradientColor2(color);
		btnStepDestination.setForeground(new Color(80, 80, 80));
		
		btnStepApplyFilters.setGradientColor1(color);
		btnStepApplyFilters.setGradientColor2(color);
		btnStepApplyFilters.setForeground(new Color(80, 80, 80));
		
		btnStepMapUsers.setGradientColor1(color);
		btnStepMapUsers.setGradientColor2(color);
		btnStepMapUsers.setForeground(new Color(80, 80, 80));
		
		btnStepMigrate.setGradientColor1(color);
		btnStepMigrate.setGradientColor2(color);
		btnStepMigrate.setForeground(new Color(80, 80, 80));
	}


	/**
	 * This method will open default browser 
	 * @param url
	 */
	
	void openBrowser(String url)
	{
		// Uses Desktop where it is supported, and otherwise runs xdg-open with the URL. Failures
		// are ignored.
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
		String cnt_size = null;
		//calculating file size in KB
		double size_kb = (double)size_bytes/(1024);
		//calculating file size in MB
		double size_mb = (double)(size_kb/(1024));
		//calculating file size in GB
		double size_gb =(double) (size_mb/(1024));
		//Decimal format to formate the value nearest two decimal
		DecimalFormat decimalFormate = new DecimalFormat("0.00");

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
		
        ExtendedPropertyDefinition PR_Extended_Message_Size = new ExtendedPropertyDefinition(0x0E08, MapiPropertyType.Long);



        //Get the ExtendedProperty
        PropertySet psPropertySet = new PropertySet(BasePropertySet.FirstClassProperties);
       Folder Inbox = Folder.bind(service, WellKnownFolderName.ArchiveMsgFolderRoot,psPropertySet);

        OutParam<Object> FolderSize = null;	
System.out.println("AAAA");
        if (Inbox.tryGetProperty(PR_Extended_Message_Size, FolderSize))
        {

            System.out.println("Folder size" + FolderSize);
        }

	}

	/**
	 * Wires a menu item. With a tool name, that name becomes the default input and the source
	 * combo box selects it. Without one, the link opens in the browser. The work is posted to the
	 * event thread, and the same item is returned.
	 */
	public JMenuItem MeniItemFileFormat(JMenuItem pstb, String toolname, String toolrefurl) {
		pstb.addActionListener(new ActionListener() {


			@Override
			public void actionPerformed(ActionEvent ev) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {

						if(toolname!=null) {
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

	/**
	 * this method will add all pst (or ost, as chosen) files found under the given folder
	 * and its subfolders to the table model
	 * @param file
	 * @param model
	 * @return
	 */
	public DefaultTableModel addAllPSTFile(File file, DefaultTableModel model) {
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
					// The extension is the chosen source name in lower case, so PST matches files
					// ending in .pst.
					if(subFiles[i].getAbsolutePath().endsWith("." + comboBox_FiletypeChooser.getSelectedItem().toString().toLowerCase()))
					{
						model.addRow(new Object[] {subFiles[i].getName(),subFiles[i].getAbsolutePath(),calculateSizeOfFile(subFiles[i].length())});
						// Each matched file name is also kept in
						// arrayListToIgnoreDuplicatePstFile.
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
		// Substring tests on the message, so any message containing 401 counts, as does
		// unauthorised in any letter case. A null message would throw here, which is why
		// copyFolder tests for null first.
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
				requestInitializer.initialize(httpRequest);
				// 3 × 60000 = 180000 milliseconds for each timeout. The wrapped initializer runs
				// first, so these values replace any it set.
				httpRequest.setConnectTimeout(3 * 60000);  // 3 minutes connect timeout
				httpRequest.setReadTimeout(3 * 60000);  // 3 minutes read timeout
			}
		};
	}


	/**
	 * Replaces each backslash or forward slash with an underscore, so a/b\c gives a_b_c.
	 */
	public static String replaceBackslashAndForwordslash(String temp) {
		String stringWithoutSlashes="";
		for(int i=0;i<temp.length();i++) {
			if(temp.charAt(i)=='\\'||temp.charAt(i)=='/') {
				stringWithoutSlashes=stringWithoutSlashes+"_";
			}
			else {
				stringWithoutSlashes=stringWithoutSlashes+String.valueOf(temp.charAt(i));
			}
		}
		return stringWithoutSlashes;
	}// end of replaceBackslashAndForwordslash(String temp)




	/**
	 * Adds one bold node per calendar of the user under root_admin. Each node holds the calendar's
	 * Graph id as graphfilepath, the class IPF.Appointment and the mailbox node's plain text as
	 * parentId. Calendars have no subfolders here, so there is no recursion.
	 */
	public void  fetchCalendarFolders(final GraphServiceClient<Request> sourceGraphClient,CustomTreeNode root_admin,final String user) throws Exception,Error {

		CalendarCollectionPage calendarPage = sourceGraphClient.users(user).calendars().buildRequest().get();

				while (calendarPage!=null) {
					try {
						for(com.microsoft.graph.models.Calendar calendar:calendarPage.getCurrentPage()) {
							LoadingDialog_1.folder_name.setText(calendar.name);

							// Encoding to UTF-16 and decoding back gives the same name for
							// well-formed text, so the node shows the calendar name.
							byte[] bytes = calendar.name.getBytes(StandardCharsets.UTF_16);
							String utf8EncodedString = new String(bytes, StandardCharsets.UTF_16);
							CustomTreeNode root3 = new CustomTreeNode("<html><b>"+utf8EncodedString);
							root3.graphfilepath=calendar.id;
							root3.folderType="IPF.Appointment";
							root3.parentId=root_admin.toString().replaceAll("(?i)<html><b>","");
							root_admin.add(root3);
							utf8EncodedString=null;
							bytes=null;
						}
						// Each page is fetched only after the current page is fully added. If
						// anything on a page or the fetch of the next page throws, the loop ends
						// and the calendars added so far stay in the tree.
						calendarPage=calendarPage.getNextPage()!=null?calendarPage.getNextPage().buildRequest().get():null;
					}catch (Exception e) {
						e.printStackTrace();
						break;
					}

				}//end of while loop


	}


	/**
	 * Adds the user's top-level mail folders page by page as IPF.Note nodes holding their Graph
	 * ids, and recurses into folders that have children. A failure inside one subtree is logged,
	 * and the next folder goes on.
	 */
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
					// parentId is the mailbox node's text without the bold prefix, which is the
					// user.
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
				// Paging stops when there is no next page or when the fetched page has no content.
				if(mailFolderCollectionPage.getNextPage()!=null){
					mailFolderCollectionPage=mailFolderCollectionPage.getNextPage().buildRequest().get();
					if(!(mailFolderCollectionPage.getCurrentPage()!=null))
						break;
				}else
					break;
		}while(true);

	}

	/**
	 * Child-folder counterpart of fetchMailFolders. It fetches the children of mailFolders,
	 * retrying once after checkInternet succeeds, then adds them and recurses. Children inherit
	 * the parent's parentId, so every node in the subtree names the same user.
	 */
	public void recursivetreeforMailgraph(CustomTreeNode root,final GraphServiceClient<Request> sourceGraphClient,MailFolder mailFolders,final String user) throws Exception,Error {
		MailFolderCollectionPage mailFolderCollectionPage=null;
		try {
			  mailFolderCollectionPage = sourceGraphClient.users(user).mailFolders(mailFolders.id).childFolders().buildRequest().get();
		}catch (Exception | Error e) {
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


	/**
	 * Adds a single Contacts node whose graphfilepath is the marker contact rather than a folder
	 * id, with class IPF.Contact and the user as parentId.
	 */
	public void fetchContactFolders(final GraphServiceClient<Request> sourceGraphClient,CustomTreeNode root_admin,final String user) {
			CustomTreeNode root3 = new CustomTreeNode("<html><b>Contacts");
			root3.graphfilepath="contact";
			root3.folderType="IPF.Contact";
			root3.parentId=root_admin.toString().replaceAll("(?i)<html><b>","");
			root_admin.add(root3);
		
	}

	/**
	 * Contact-folder counterpart of the mail walk. Children receive the class IPF.Note and no
	 * parentId, and recursion follows when the childFolders page returned with a folder is not
	 * empty.
	 */
	public void recursivetreeforContactgraph(CustomTreeNode root,final GraphServiceClient<Request> sourceGraphClient,ContactFolder contactFolders,final String user) throws Exception,Error {
		ContactFolderCollectionPage contactFolderCollectionPage=null;
		try {
			contactFolderCollectionPage = sourceGraphClient.users(user).contactFolders(contactFolders.id).childFolders().buildRequest().get();
		}catch (Exception | Error e) {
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
						root3.folderType="IPF.Note";
						root.add(root3);
						utf8EncodedString=null;
						bytes=null;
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



    /**
     * Returns the id of the first folder named folderNameForFind under the well-known folder,
     * using a one-entry view. When nothing matches, get(0) throws.
     */
    public FolderId fetchExistingFolder(ExchangeService service, String folderNameForFind, WellKnownFolderName destinationFoldername) throws Exception {
        SearchFilter filter=new SearchFilter.IsEqualTo(FolderSchema.DisplayName, folderNameForFind);
        FindFoldersResults foldersearch=service.findFolders(destinationFoldername, filter, new FolderView(1));
        Folder fo=foldersearch.getFolders().get(0);
        return fo.getId();
    }


    /**
     * Same search under any folder id.
     */
    public FolderId fetchExistingNormalFolder(ExchangeService service, String folderNameForFind, FolderId destinationFoldername) throws Exception {
        SearchFilter filter=new SearchFilter.IsEqualTo(FolderSchema.DisplayName, folderNameForFind);
        FindFoldersResults foldersearch=service.findFolders(destinationFoldername, filter, new FolderView(1));
        Folder fo=foldersearch.getFolders().get(0);
        return fo.getId();
    }


	/**
	 * Maps each source name from the input and restore lists to the icon at the same index of the
	 * matching image path array. A missing resource makes the ImageIcon constructor throw for a
	 * null URL, and the map then keeps the icons added before it.
	 */
	private Map<String, ImageIcon> createImageMap_input(DefaultComboBoxModel<String> l1) {
		Map<String, ImageIcon> map = new HashMap<String, ImageIcon>();
		try {
			for (int i = 0; i < ArrayForComboBox.sop_input.length; i++) {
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

	/**
	 * Looks for a folder named folderName under rootId with a one-entry view. When nothing
	 * matches, get(0) throws, and destinationFolder treats that as a missing folder.
	 */
	public FolderId getMatchFolder(String folderName, FolderId rootId, ExchangeService service) throws Exception {
		   SearchFilter filter=new SearchFilter.IsEqualTo(FolderSchema.DisplayName, folderName);
	        FindFoldersResults foldersearch=service.findFolders(rootId, filter, new FolderView(1));
	        return foldersearch.getFolders().get(0).getId();
	}



	/**
	 * Maps each destination name to the icon at the same index of sop_img_output. As with the
	 * input map, a missing resource ends the filling early.
	 */
	private Map<String, ImageIcon> createImageMap_output(DefaultComboBoxModel<String> l1, String[] sop_output, String[] sop_img_output) {
		Map<String, ImageIcon> map = new HashMap<String, ImageIcon>();
		try {

			for (int i = 0; i < sop_output.length; i++) {
				map.put(sop_output[i], new ImageIcon(NEW_MAINFRAME.class.getResource(sop_img_output[i])));
			}
			return map;

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return map;
	}

	/**
	 * Accepts an autodiscover redirection only when it starts with https, in any letter case.
	 */
	public static class RedirectionUrlCallback implements IAutodiscoverRedirectionUrl {

		public boolean autodiscoverRedirectionUrlValidationCallback(String redirectionUrl) {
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

			return this;
		}
	}
}
