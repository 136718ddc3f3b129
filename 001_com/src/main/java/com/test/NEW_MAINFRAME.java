/*
 * Runs a Swing wizard that copies mailbox data from a source to a destination. It builds the step
 * cards, turns source folders from EWS, Microsoft Graph or a PST file into a checkbox tree, and
 * copies items into Office 365 over EWS or writes them as EML, MSG or PDF files. remainingMail
 * carries one PST item through conversion, the skip and duplicate checks, a Migration copy call, a
 * SQLite record and the progress count. The reconnect helpers loop until the network and a login
 * work again, and remainingMail reaches them through connectionHandle. Many static and volatile
 * fields hold the EWS services, IMAP clients, credentials, counters and option boxes, and a lock
 * on the frame shows that several threads read them.
 */
package com.test;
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
import com.code.ApiToChangeColorOfRow;
import com.code.AuthenticationUsingClientIdAndSecreat;
import com.code.ConnectionToG_suit;
import com.code.CustomTreeNode;
import com.code.LoadingDialog_1;
import com.code.Office_To_CSV;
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
import com.code.OAuthBearerCredentials;
import com.code.GetAccessToken;
import com.code.GetAccessTokenOutput;
import com.code.Migration;
import com.code.RemoveDuplicacy;
import com.melvaLor.SQLitePstToOffice365;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URI;
import javax.swing.JOptionPane;
import microsoft.exchange.webservices.data.core.enumeration.misc.ConnectingIdType;
import microsoft.exchange.webservices.data.core.enumeration.property.WellKnownFolderName;
import microsoft.exchange.webservices.data.credential.ExchangeCredentials;
import microsoft.exchange.webservices.data.credential.WebCredentials;
import microsoft.exchange.webservices.data.misc.ImpersonatedUserId;
import microsoft.exchange.webservices.data.property.complex.time.TimeZoneDefinition;
import microsoft.exchange.webservices.data.search.FolderView;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.SaveOptions;
import com.aspose.pdf.FileSpecification;
import com.aspose.words.Document;
import com.aspose.words.LoadOptions;
import com.chilkatsoft.CkJsonObject;
import com.code.All_Data;
import com.code.designe.DateFormat;
import java.awt.Color;
import java.awt.Desktop;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.Base64;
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
import microsoft.exchange.webservices.data.misc.OutParam;
import microsoft.exchange.webservices.data.property.complex.Attachment;
import microsoft.exchange.webservices.data.property.complex.FileAttachment;
import microsoft.exchange.webservices.data.property.complex.ItemAttachment;
import microsoft.exchange.webservices.data.property.complex.MimeContent;
import microsoft.exchange.webservices.data.property.definition.ExtendedPropertyDefinition;
import com.code.ArrayForComboBox;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.microsoft.graph.models.ContactFolder;
import com.microsoft.graph.models.MailFolder;
import com.microsoft.graph.requests.ContactFolderCollectionPage;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.charset.StandardCharsets;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import microsoft.exchange.webservices.data.autodiscover.IAutodiscoverRedirectionUrl;
import microsoft.exchange.webservices.data.core.service.schema.FolderSchema;

/*
 * Main application window: holds the window's state fields and the program entry point.
 */
public final class NEW_MAINFRAME extends JFrame {

	int error_count=0;
	
	
volatile File currentPstFile=null;
volatile PersonalStorage pstForUser=null;

String newPstFile=null;
String userNameForPST;
private static FolderInfo folder;
String foldertype;
String path_of_selectedNode;
Object obj[];
SearchFilter inRangeFilter;
/**
 * Keys of items copied before, checked in remainingMail against each message id once @, dots and
 * other non-alphanumeric, non-whitespace characters are removed; it must hold a set whenever the
 * skip option is checked, because contains is called on it directly.
 */
Set<String> alreadyMigratedData;
int retry_Count=0;
volatile int rowCountForCsv;
volatile String FolderName = null;
volatile MboxrdStorageWriter mbox=null;
/**
 * Message list of the PST folder being copied; remainingMail reads one entry by index, so the
 * index it gets must lie between 0 and size minus 1.
 */
volatile MessageInfoCollection messageInfoCollection=null;
/**
 * Destination folder that every Migration copy call in remainingMail writes into, so it must point
 * at the target folder before a folder's items are copied.
 */
volatile FolderId childFolderId = null;

	static File licFileon;
	/**
	 * IMAP folder that connectionHandle selects again after each IMAP reconnect, so later writes
	 * go to the same folder.
	 */
	public  String path_selected_for_imap;
	static File licFileonoff;
	GradientButton btnNewButton_9;
	GradientButton btnActivate;
	JLabel label_backupschedul; 	
	long maxsize = 0;
	JLabel lblNewLabel_2;
	/**
	 * Open PST that remainingMail and fetchMailFromPSTInDateRange extract messages from;
	 * remainingMail holds the frame's lock while extracting.
	 */
	PersonalStorage pstRestore;
	JLabel lblNewLabel_19;
	JPanel Task_panel_3;
	int pstindex = 0;
	GradientButton btnNewButton_4;
	public JPopupMenu popupmenu;
	AuthenticationUsingClientIdAndSecreat auth;
	String rootCalendarFolderInGsuite;
	String rootContactFolderInGsuite;
	int all_message_count = 0;
	JLabel lblDestinationPath;
	/**
	 * Read by the spin loop at the start of remainingMail; volatile, so a change made on another
	 * thread ends the wait.
	 */
	volatile boolean pause;
	public	JCheckBox chckbxImpersonationOutput;
	boolean resume;
	String destination_user;
	String usernameGsuite;
	String serviceAccountIDGsuite;
	String p12FileGsuite;
	static boolean checkfreeupServer;
	static JCheckBox chckbxNewCheckBox_25;
	public static String projectTitle;
	boolean calendar = false;
    Map<String,ImageIcon> listimage;
	JScrollPane scrollPane_1;
	GradientButton btnNewButton_7;
	JRadioButton rdbtnNewRadioButton_4;
	/**
	 * Icon for each destination type name, looked up by ListRenderer_output for every entry; a
	 * name without an entry shows no icon.
	 */
	public Map<String,ImageIcon> imageMap_output;
	/**
	 * Icon for each source type name, looked up by IconComboBoxRenderer; filled from the same
	 * arrays that fill the source combo model.
	 */
	public Map<String,ImageIcon> imageMap_input;
	Cursor cursor=new Cursor(Cursor.HAND_CURSOR);
	  public static FolderId folderIdForAppointment;
	DefaultComboBoxModel<String> l_output;
	static JCheckBox chckbxNewCheckBox_28;
	static JCheckBox chckbxNewCheckBox_20;
	GradientButton btnNewButton_3;
	JPanel Mail_panel;

	JCheckBox chckbxNewCheckBox_9;
	JComboBox comboBox;

	JRadioButton rdbtnNewRadioButton_6;

	JRadioButton rdbtnNewRadioButton_7;

	JPanel panel;

	static List<String> listst=new ArrayList<>();
	static List<DefaultMutableTreeNode> lists=new ArrayList<>();
	

	private static final long serialVersionUID = 1L;
	static JCheckBox chckbxNewCheckBox;
	private JPanel contentPane;
	JLabel lbl_username;
	GradientButton btnNewButton_11;
	String destination = "";
	JLabel lblNewLabel_12;
	JTabbedPane tabbedPane;
	LoadingDialog_1 loadingdialog = null;
	static JFileChooser jFileChooser;
	static String sfd_img[] = null;
	static JRadioButton rdbtnNewRadioButton_2;

	TableColumnModel csvcolumnModel2 ;
 TableColumnModel csvcolumnModelForDest;
	int accoutcount;
	JLabel lblNewLabel_8;
	HashMap<String, String> list_for_selected_user_in_tree = new HashMap<String, String>();
	Workbook workbook;
	Worksheet worksheet;
	Office_To_CSV ofcToCsv;
	JLabel label_Free_up_Server_Space_1;

	static JFileChooser jFileChooser_destination;
	JLabel lblNewLabel_7;
	Date c1;
	static JCheckBox chckbxNewCheckBox_3;
	JLabel lblNewLabel_14; 
    Label lblNewLabel_5;
	/**
	 * Operating system name in lower case, so "Mac OS X" is held as "mac os x" and contains checks
	 * need no case handling.
	 */
	static String OS = System.getProperty("os.name").toLowerCase();
	static String destination_path;

	int kl = 0;
	static JCheckBox chckbxNewCheckBox_15;
	Date pdf_date;

	boolean error = false;
	JCheckBox chckbxDeleteEmailFrom;

	/**
	 * EWS service for the source; OfficeToPDF binds items through it and connectionHandle sets
	 * impersonation on it.
	 */
	static ExchangeService service_input;
	/**
	 * EWS service for the destination, passed to every Migration copy call in remainingMail;
	 * connectionHandle closes it and puts a new one in its place on reconnect.
	 */
	static ExchangeService service_output;
	/**
	 * Graph client for the source mailbox, replaced by the result of connectRefreshInput in
	 * connectionHandle.
	 */
	GraphServiceClient<Request> sourceGraphClient;
	GraphServiceClient<Request> destGraphClient;

	String thunderbirdpath = "";
    JCheckBox chckbxCustomFolderName;
    public JCheckBox chckbxImpersonation;
    JLabel lblNewLabel_22;
    public static GradientButton btn_SignIn;
    TableColumnModel csvcolumnModel;
    JTable table_userid;
	Boolean contatcheck;
	Boolean calendarcheck;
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
	 * Source app values for the client id and secret sign-in; connectRefreshInput passes all four
	 * to authWithClientSecretWithGraph on every attempt.
	 */
	public static String clientIdForSource = "";
	public static String secretValueForSource = "";
	public static String tenateIdForSource = "";
	public static String adminUserForSource = "";
	/**
	 * Destination app values, passed by connectRefreshOutput to authWithClientSecret on every
	 * attempt in client id mode.
	 */
	public static String clientIdForDest = "";
	public static String secretValueForDest = "";
	public static String tenateIdForDest = "";
	public static String adminUserForDest = "";
	static String filefoldername;
	String foldername6 = "";
	/**
	 * Result flag of checkFolderContainingPST, shared by all its recursive calls; that method
	 * never sets it back to false, so a true from an earlier scan stays.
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
	JPanel panel_1;
	JPanel panel_2;
	JPanel panel_2_2_1;
	JPanel panel_3;
	JPanel panel_3_;
	JPanel panel_3_1_2;
	JPanel panel_4;
	JPanel panel_3_1_1;
	JPanel panel_3_2;
	JPanel panel_Loading;
	JPanel Contact_panel_2;
	int countcheck = 0;

	JLabel lblNewLabel_18;
	/**
	 * IMAP destination client that connectionHandle rebuilds after a dropped connection.
	 */
	ImapClient clientImapOutput;

	String Status = "Completed";
	JPanel panel_mailfilter;
	Boolean checkdestination = true;
	Boolean checkconvertagain = false;
	public static String fileoption;
	String filetype = "Not selected";

	static CheckboxTree tree;

	static JCheckBox chckbxNewCheckBox_5;

	static DefaultTableModel modeli;
	public	static IConnection iConnection;

	static CustomTreeNode root;

	static DefaultTableModel mode;
	
	
	static JCheckBox chckbxNewCheckBox_24;
	ConnectionToG_suit gsuiteConnection;
	static JCheckBox chckbxNewCheckBox_17;
	static DefaultMutableTreeNode lastNode;
	JDateChooser dateChooser_mail_fromdate;
	JDateChooser dateChooser_mail_tilldate;


	public static String parentFolderForTaskCalCon;
	Folder contact;
	Folder calender;
	Folder task;
	static JComboBox<String> comboBox_FiletypeChooser;
	static JComboBox<String> comboBox_fileDestination_type;

	FindFoldersResults findfoldersresults;
	FindFoldersResults findfoldersresultsforoutput;

	static JTextField tf_Destination_Location;
	/**
	 * Card container; each step button shows one of its cards by the name given when card added
	 * it.
	 */
	public static JPanel Cardlayout;

	static IEWSClient clientforexchange_output;
	static IEWSClient clientforexchange_input;
	static IConnection iconnforimap_input;
	static JCheckBox chckbxNewCheckBox_1;
	static ImapClient clientforimap_input;
	static IConnection iconnforimap_output;

	public static JMenu tools;

	/**
	 * File name of every PST listed by addAllPSTFile, in scan order; a name found in two
	 * directories is added twice.
	 */
	ArrayList<String> arrayListToIgnoreDuplicatePstFile = new ArrayList<>();

	static ImapClient clientforimap_output;

	static String mailboxUri = "https://outlook.office365.com/EWS/Exchange.asmx";
	/**
	 * Source account values, public and static, so every class reads the same copy.
	 */
	public	static	String username_p2="";
	public	static	String domain_p2="";
	public	static	String password_p2="";
	/**
	 * Destination IMAP values: connectionHandle uses domain_p3 as host and parses port_p3 as an
	 * int, so a port that is not a number makes each attempt there throw.
	 */
	public	static	String username_p3="";
	public	static	String domain_p3="";
	public	static	String password_p3="";
	public	static	String port_p3="";
		
	static long count_destination;
	GradientButton btnNewButton_2;
	Thread th1;

	String demoversion = "Demo";

	JPanel panel_9;

	String Fullversion = "Full";

	String filetemp = "";
	ImapFolderInfo imapFolderInfo;

	/**
	 * Shared log created by logFile in the constructor; static helpers and error paths write to
	 * it, so they need the frame to be built first or they find it null.
	 */
	static Logger logger;
	public static String messageboxtitle="";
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
	JLabel lblNewLabel_15;
	boolean stop = false;
	JPanel Calender_panel_1;
	boolean stop_tree = false;
	/**
	 * The window built and shown by main.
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
	static JCheckBox chckbxNewCheckBox_16;
	static HashMap<String, Long> olmpathmap = new HashMap<String, Long>();

	static OlmStorage storage;
	private static TextField textField_username_p3;
	private PasswordField passwordField_p3;
	static Iterator<MapiMessage> it;
	static JCheckBox chckbxNewCheckBox_11;
	static JCheckBox chckbxNewCheckBox_13;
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
	 * Flat map from slash-separated folder path to PST folder, filled by readPSTFolder.
	 */
	HashMap<String, FolderInfo> listFolderForPST = new HashMap<String, FolderInfo>();
	JPanel panel_Calender;
	static File index;
	private JCheckBox chckbxShowPassword_p3;
	private JLabel lbl_connecting_p3;
	static String mess;
	FolderInfo info1;

	private JPanel panel_loginpanel;

	JPanel panel_mailfilt7;
	GradientButton btn_info;
	private JPanel inner_cardlayout;
	FolderInfo info = new FolderInfo();
	public static ArrayList<String> duplicateMail = new ArrayList<String>();
	public static ArrayList<String> duplicateNotes = new ArrayList<String>();
	public static ArrayList<String> duplicateCalender = new ArrayList<String>();
	public static ArrayList<String> duplicateContact = new ArrayList<String>();
	public static ArrayList<String> duplicateTask = new ArrayList<String>();
	public static ArrayList<String> duplicateContactGroup = new ArrayList<String>();
	PersonalStorage ost;
	static JCheckBox chckbxNewCheckBox_21;
	ExchangeFolderInfo exchangeFolderInfo;
	OlmFolder folderi;
	JCheckBox chckbxNewCheckBox_4;
	GradientButton btnNewButton_6;
	static JCheckBox chckbxNewCheckBox_10;
	private final ButtonGroup buttonGroup_file_for_output = new ButtonGroup();
	private final ButtonGroup buttonGroup_file = new ButtonGroup();
	private final ButtonGroup buttonGroup_file_1 = new ButtonGroup();
	private JLabel lblReadingFoldersPlease;
	private JLabel lblNewLabel_4;
	Boolean input = false;
	Boolean output = false;
	/**
	 * True for the demo edition; the constructor stores its argument here and picks the title
	 * suffix from it.
	 */
	static Boolean demo = true;
	GradientButton btnSavingLog;
	private GradientButton btnSavingLog_1;
	private JLabel label_6;
	List<String> listduplicacy = new ArrayList<String>();
	Boolean Stoppreview = false;
	String version;
	JPopupMenu menuTextFeild;

static JLabel lblNewLabel_21;
	private JTextField textField_hi;
	public String logpath = "";
	String temppath = "";
	static JTextField textField_1;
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
	public static Date nextDate= null;
	public TrayIcon trayIcon;
	public static String once;
	public static String everyday;
	public static String OnWeekday;
	public static String everyweek;
	public static String OnMonthday;
	public static String nextPAth;
	public static String everymonth;
	public static String nextfiletype;
	public static String removeduplica;
	public static String maintainfolderh;
	public static String savepdfattac;
	public static String freeupserverspace;
	public static List<String> listnextduration = new ArrayList<String>();
	public static List<Long> listnextstarttime = new ArrayList<Long>();
	public static List<Long> listnextendtime = new ArrayList<Long>();
	public static List<Long> listnextcount = new ArrayList<Long>();
public static int total_message_count;
	/**
	 * Count of items copied in the current run, shown in lblNewLabel_15; remainingMail adds one
	 * per copied item and one for the CanSend error.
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
public	GradientButton btnNewButton;
	private JPanel panel_14;
	private JTextField textField_2;
	private GradientButton btnImportCsv_1;
	private JLabel lblSampleCsv_1;
	private JLabel lblListOfAll_1;
	private JTable table_for_destuser;
	private JPanel panel_15;
	public static JTable table;
	private JScrollPane scrollPane_4;
	private JLabel lblNewLabel_13;
	private GradientButton btnNewButton_1;
	public static JRadioButton  rdbtnNewRadioButton;
	private JRadioButton rdbtnNewRadioButton_1;
	public static JCheckBox chckbxNewCheckBox_2;
	private ApiToChangeColorOfRow table_1;
	private JLabel lblNewLabel_25;
	private TextField textField_Host;
	private TextField textField_Port;
	private JCheckBox chckbxNewCheckBox_6;
	private JCheckBox chckbxNewCheckBox_7;
	private JLabel label_Free_up_Server_Space_2;
	private JLabel label_Free_up_Server_Space_3;
	private JCheckBox chckbxNewCheckBox_8;
	private JLabel label_Free_up_Server_Space_5;
	private JTextField textField_3;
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
	public GradientButton btnNewButton_12;
	public GradientButton btnNewButton_12_1;
	public GradientButton btnNewButton_12_2;
	public GradientButton btnNewButton_12_3;
	public GradientButton btnNewButton_12_4;
	public GradientButton btnNewButton_12_5;
	public GradientButton btnNewButton_12_5_1;
	public static JRadioButton rdbtnNewRadioButton_8;
	private JRadioButton rdbtnNewRadioButton_9;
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
	private JCheckBox chckbxNewCheckBox_19;
	private final ButtonGroup buttonGroup_4 = new ButtonGroup();
	JRadioButton rdbtnGetSubUserFromCSV;
	JRadioButton rdbtnGetAutoUser;
	private final ButtonGroup buttonGroup_5 = new ButtonGroup();
	private JCheckBox chckbxNewCheckBox_19_1;
	

	/**
	 * Builds the wizard window: the step bar on top, one card per step in Cardlayout (source
	 * sign-in, users, mailbox hierarchy, destination, filters and options, progress) and the
	 * options that Migration and RemoveDuplicacy read. demo and versiontype say which edition
	 * runs; a step button shows its card.
	 */
	public NEW_MAINFRAME(boolean demo, int versiontype) {
		// The edition values go into static fields, shared by every instance and by static code.
		NEW_MAINFRAME.demo = demo;
		NEW_MAINFRAME.versiontype = versiontype;
		// The title ends in the edition word from the two version strings, e.g. a title "Tool" in
		// the demo edition becomes "Tool (Demo)".
		version = demo ? demoversion : Fullversion;
		projectTitle = All_Data.messageboxtitle;
		setTitle(projectTitle + " (" + version + ")");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 900, 640);
		contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		// Null layout: every component below is placed with setBounds in pixels, so a new
		// component needs explicit bounds or it stays at size zero.
		contentPane.setLayout(null);
		setContentPane(contentPane);

		Cardlayout = new JPanel(new CardLayout());
		// The cards fill the area under the 50-pixel step bar: from y 50, 884 wide and 551 high.
		Cardlayout.setBounds(0, 50, 884, 551);
		contentPane.add(Cardlayout);

		// Step buttons sit side by side at index times 126 pixels, so the seven of them span 882
		// of the 884 pixels; "User & Mailbox" and "Map Users" both open panel_2.
		btnNewButton_12 = stepButton("Source Login", 0, "panel_1");
		btnNewButton_12_1 = stepButton("User & Mailbox", 1, "panel_2");
		btnNewButton_12_2 = stepButton("Mailbox Hierarchy", 2, "panel_3");
		btnNewButton_12_3 = stepButton("Destination", 3, "panel_4");
		btnNewButton_12_4 = stepButton("Apply Filters", 4, "panel_mailfilter");
		btnNewButton_12_5 = stepButton("Map Users", 5, "panel_2");
		btnNewButton_12_5_1 = stepButton("Migrate", 6, "panel_Loading");

		// Source sign-in
		panel_1 = card("panel_1");
		// The source model and its icon map both come from ArrayForComboBox.sop_input, so every
		// entry finds its icon in IconComboBoxRenderer.
		l_output = new DefaultComboBoxModel<String>(ArrayForComboBox.sop_input);
		imageMap_input = createImageMap_input(l_output);
		comboBox_FiletypeChooser = new JComboBox<String>(l_output);
		comboBox_FiletypeChooser.setRenderer(new IconComboBoxRenderer());
		comboBox_FiletypeChooser.setBounds(30, 30, 300, 40);
		panel_1.add(comboBox_FiletypeChooser);
		rdbtnNewRadioButton = new JRadioButton("Sign in with a Microsoft account", true);
		rdbtnNewRadioButton.setBounds(30, 90, 300, 25);
		panel_1.add(rdbtnNewRadioButton);
		rdbtnNewRadioButton_8 = new JRadioButton("Sign in with an app's client id and secret");
		rdbtnNewRadioButton_8.setBounds(30, 120, 300, 25);
		panel_1.add(rdbtnNewRadioButton_8);
		// Grouping makes the two sign-in modes exclusive; connectRefreshInput and
		// connectRefreshOutput test rdbtnNewRadioButton and rdbtnNewRadioButton_8 to choose how to
		// log in again.
		ButtonGroup signIn = new ButtonGroup();
		signIn.add(rdbtnNewRadioButton);
		signIn.add(rdbtnNewRadioButton_8);
		// caption puts its label at x 30 and 80 pixels wide, so the field starts at x 110 on the
		// same row.
		textField_username_p2 = new TextField();
		textField_username_p2.setBounds(110, 160, 300, 30);
		caption(panel_1, "Email", 160);
		panel_1.add(textField_username_p2);
		passwordField_p2 = new PasswordField();
		passwordField_p2.setBounds(110, 200, 300, 30);
		caption(panel_1, "Password", 200);
		panel_1.add(passwordField_p2);
		// When checked, connectionHandle applies impersonation to service_input after a source
		// reconnect.
		chckbxImpersonation = new JCheckBox("Impersonation (admin account)");
		chckbxImpersonation.setBounds(30, 240, 300, 25);
		panel_1.add(chckbxImpersonation);
		btn_SignIn = new GradientButton("Sign In");
		btn_SignIn.setBounds(30, 280, 120, 40);
		panel_1.add(btn_SignIn);

		// Users
		panel_2 = card("panel_2");
		// Two-column user table that starts with zero rows.
		table = new JTable(new DefaultTableModel(new Object[] { "Source user", "Destination user" }, 0));
		JScrollPane users = new JScrollPane(table);
		users.setBounds(30, 30, 820, 450);
		panel_2.add(users);

		// Mailbox hierarchy
		panel_3 = card("panel_3");
		// The tree root is a CustomTreeNode titled with the project title; the folder readers add
		// nodes carrying filepath or graphfilepath and folderType under the node they are given.
		root = new CustomTreeNode(projectTitle);
		tree = new CheckboxTree();
		tree.setModel(new DefaultTreeModel(root));
		JScrollPane folders = new JScrollPane(tree);
		folders.setBounds(30, 30, 820, 450);
		panel_3.add(folders);

		// Destination
		panel_4 = card("panel_4");
		// Destination names and their icons come from the parallel arrays sop_output and
		// sop_img_output, matched by index.
		DefaultComboBoxModel<String> outputs = new DefaultComboBoxModel<String>(ArrayForComboBox.sop_output);
		imageMap_output = createImageMap_output(outputs, ArrayForComboBox.sop_output, ArrayForComboBox.sop_img_output);
		comboBox_fileDestination_type = new JComboBox<String>(outputs);
		comboBox_fileDestination_type.setRenderer(new ListRenderer_output());
		comboBox_fileDestination_type.setBounds(30, 30, 300, 40);
		panel_4.add(comboBox_fileDestination_type);
		// rdbtnNewRadioButton_2 selects the Microsoft account login for the destination;
		// connectRefreshOutput tests it to choose the refresh token path and the browser login on
		// a 401.
		rdbtnNewRadioButton_2 = new JRadioButton("Sign in with a Microsoft account", true);
		rdbtnNewRadioButton_2.setBounds(30, 90, 300, 25);
		panel_4.add(rdbtnNewRadioButton_2);
		textField_username_p3 = new TextField();
		textField_username_p3.setBounds(110, 130, 300, 30);
		caption(panel_4, "Email", 130);
		panel_4.add(textField_username_p3);
		passwordField_p3 = new PasswordField();
		passwordField_p3.setBounds(110, 170, 300, 30);
		caption(panel_4, "Password", 170);
		panel_4.add(passwordField_p3);
		chckbxImpersonationOutput = new JCheckBox("Impersonation (admin account)");
		chckbxImpersonationOutput.setBounds(30, 210, 300, 25);
		panel_4.add(chckbxImpersonationOutput);
		// Path fields start at the user home and the system temporary directory; OfficeToPDF reads
		// the temporary folder field and logFile reads the log folder field.
		tf_Destination_Location = pathField(panel_4, "Destination folder", 260, System.getProperty("user.home"));
		textField_1 = pathField(panel_4, "Temporary folder", 320, System.getProperty("java.io.tmpdir"));
		textField_hi = pathField(panel_4, "Log folder", 380, System.getProperty("java.io.tmpdir"));
		// logFile reads textField_hi, so it has to run after that field is created; called earlier
		// it would hit a null field.
		logger = logFile();

		// Filters and options
		panel_mailfilter = card("panel_mailfilter");
		// option makes boxes at x 30 350 pixels wide and indented ones 200, e.g. x 250 gives a box
		// from 250 to 450.
		chckbx_Mail_Filter = option(panel_mailfilter, "Mails in date range", 30, 20);
		dateChooser_mail_fromdate = new JDateChooser();
		dateChooser_mail_fromdate.setBounds(250, 20, 150, 25);
		panel_mailfilter.add(dateChooser_mail_fromdate);
		dateChooser_mail_tilldate = new JDateChooser();
		dateChooser_mail_tilldate.setBounds(420, 20, 150, 25);
		panel_mailfilter.add(dateChooser_mail_tilldate);
		// The compare-by boxes below are static fields, so they can be read without a reference to
		// the frame.
		chckbxRemoveDuplicacy = option(panel_mailfilter, "Remove duplicate items, compared by:", 30, 60);
		chckbxNewCheckBox_1 = option(panel_mailfilter, "Calendar: Subject", 50, 120);
		chckbxNewCheckBox_15 = option(panel_mailfilter, "Calendar: Start", 250, 120);
		chckbxNewCheckBox_16 = option(panel_mailfilter, "Calendar: End", 450, 120);
		chckbxNewCheckBox_17 = option(panel_mailfilter, "Contact: Company", 50, 150);
		chckbxNewCheckBox_20 = option(panel_mailfilter, "Contact: Email addresses", 250, 150);
		chckbxNewCheckBox_21 = option(panel_mailfilter, "Contact: Display name", 450, 150);
		chckbxNewCheckBox_24 = option(panel_mailfilter, "Task: Start", 50, 180);
		chckbxNewCheckBox_28 = option(panel_mailfilter, "Task: Due", 250, 180);
		chckbxNewCheckBox_25 = option(panel_mailfilter, "Task: Subject", 450, 180);
		chckbxNewCheckBox_5 = option(panel_mailfilter, "Note: Body", 50, 210);
		chckbxNewCheckBox_2 = option(panel_mailfilter, "Contact group: Display name", 250, 210);
		// chckbxNewCheckBox_3 drops attachments in remainingMail and skips embedding them in
		// OfficeToPDF; chckbxNewCheckBox_19 turns on the check against alreadyMigratedData.
		chckbxNewCheckBox_3 = option(panel_mailfilter, "Save mails without attachments", 30, 260);
		chckbxNewCheckBox_19 = option(panel_mailfilter, "Skip items migrated before", 30, 290);

		// Progress
		panel_Loading = card("panel_Loading");
		// Progress labels: lblNewLabel_21 status text, lblNewLabel_13 current subject,
		// lblNewLabel_15 copied count starting at "0", lblNewLabel_7 the stopwatch countdown,
		// lblNewLabel_3 the path being scanned.
		lblNewLabel_21 = progressLabel("", 30);
		lblNewLabel_13 = progressLabel("", 70);
		lblNewLabel_15 = progressLabel("0", 110);
		lblNewLabel_7 = progressLabel("", 150);
		lblNewLabel_3 = progressLabel("", 190);
		btnNewButton = new GradientButton("Migrate");
		btnNewButton.setBounds(30, 240, 120, 40);
		panel_Loading.add(btnNewButton);

		// Highlighting runs last because selecteTabPane touches all seven step buttons, which only
		// all exist at this point.
		showStep(btnNewButton_12);
	}

	/**
	 * Creates one step button at x index times 126 on the step bar, e.g. index 3 at x 378; a click
	 * shows the named card and then highlights this button.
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
	 * Resets every step button to the light color and then paints the given one in the theme
	 * gradient, so exactly one step looks active.
	 */
	private void showStep(GradientButton step) {
		selecteTabPane(new Color(235, 235, 235));
		step.setGradientColor1(All_Data.color1);
		step.setGradientColor2(All_Data.color2);
		step.setForeground(Color.WHITE);
	}

	/**
	 * Adds a white null-layout card to Cardlayout under the given name, the same name the step
	 * buttons pass to show.
	 */
	private JPanel card(String name) {
		JPanel card = new JPanel(null);
		card.setBackground(Color.WHITE);
		Cardlayout.add(card, name);
		return card;
	}

	/**
	 * Puts the label at y and the text field 22 pixels below it at y + 22, both at x 30; the field
	 * starts with the given path.
	 */
	private JTextField pathField(JPanel panel, String text, int y, String path) {
		JLabel label = new JLabel(text);
		label.setBounds(30, y, 300, 20);
		panel.add(label);
		JTextField field = new JTextField(path);
		field.setBounds(30, y + 22, 500, 28);
		panel.add(field);
		return field;
	}

	private void caption(JPanel panel, String text, int y) {
		JLabel label = new JLabel(text);
		label.setBounds(30, y, 80, 30);
		panel.add(label);
	}

	private JCheckBox option(JPanel panel, String text, int x, int y) {
		JCheckBox box = new JCheckBox(text);
		box.setBackground(Color.WHITE);
		// Width example: x 30 gives 350 pixels, any other x gives 200.
		box.setBounds(x, y, 200 + (x == 30 ? 150 : 0), 25);
		panel.add(box);
		return box;
	}

	/**
	 * Adds a full-width label to panel_Loading, so panel_Loading must be created before the first
	 * call.
	 */
	private JLabel progressLabel(String text, int y) {
		JLabel label = new JLabel(text);
		label.setBounds(30, y, 820, 30);
		panel_Loading.add(label);
		return label;
	}

	/**
	 * Launch the application.
	 */
	public static void main(final String[] args) {
		// Building and showing the frame inside invokeLater keeps all Swing work on the event
		// thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() { 

				try {

					// A look-and-feel failure is only printed; the frame is still built with the
					// default look.
					try {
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

					// Launches the demo edition, passing the current static versiontype back in.
					frame = new NEW_MAINFRAME(true,versiontype);
					frame.setLocationRelativeTo(null); // it is used to show the application window at center of screen
					frame.setResizable(false); // it is used to show that user cannot maximize the application window.

					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}


/**
 * Returns an EWS service with basic credentials after a probe that lists one folder under the
 * message root.
 */
public static ExchangeService connectViaExchangeManually(String email, String password)
	throws Exception, Error {
	ExchangeService service = new ExchangeService();
	service.setUrl(new URI("https://outlook.office365.com/EWS/Exchange.asmx"));
	// The host check throws for either of the two Microsoft 365 hosts, and the URL set just above
	// names one of them, so this call ends in that exception before credentials are set.
	if (service.getUrl() != null
			&& (service.getUrl().getHost().equalsIgnoreCase("outlook.office365.com")
					|| service.getUrl().getHost().equalsIgnoreCase("outlook.office.com"))) {
		throw new Exception(
				"OAuth Bearer token authentication is required for Microsoft 365 accounts. Basic Authentication (WebCredentials) is not supported.");
	}
	ExchangeCredentials credentials = new WebCredentials(email, password);
	service.setCredentials(credentials);
	service.setTraceEnabled(true);

	// Asking for one folder makes the service contact the server, so bad credentials show up here
	// and not on first use.
	service.findFolders(WellKnownFolderName.MsgFolderRoot, new FolderView(1));

	return service;
}


/**
 * Copies the item at index messageCount of messageInfoCollection from pstRestore into
 * childFolderId on service_output, choosing the Migration call by message class. pstFileName plus
 * currentFolderName is the key stored in SQLite with the item's message id after each copy;
 * timeZoneStore goes only to the appointment copy. Failures never leave the method: they are
 * logged, counted or turned into a reconnect.
 */
public void remainingMail(int messageCount, String pstFileName, String currentFolderName,
	HashMap<String, TimeZoneDefinition> timeZoneStore) {

	// busy-wait while the migration is paused
	while (pause) {
	}
	try {

		// messageCount is an index into the collection; out of range it throws and ends in the
		// catch below.
		MessageInfo message = messageInfoCollection.get(messageCount);
		MapiMessage mapiMessageWithoutAnyConversion = null;
		// Extraction holds the frame's lock, so threads sharing pstRestore read from the PST one
		// at a time.
		synchronized (this) {
			mapiMessageWithoutAnyConversion = pstRestore.extractMessage(message);
		}

		// The item goes through MailMessage and back so the attachment removal below takes effect;
		// the converted mapiMessage, built with ASCII options, goes to most copy calls, while the
		// unconverted one keeps the original flags and class.
		MapiConversionOptions mapiConversionOptions = MapiConversionOptions.getASCIIFormat();
		MailConversionOptions mailConversionOptions = new MailConversionOptions();
		MailMessage mailMessage = mapiMessageWithoutAnyConversion.toMailMessage(mailConversionOptions);
		if (chckbxNewCheckBox_3.isSelected()) {
			mailMessage.getAttachments().clear();
		}
		MapiMessage mapiMessage = MapiMessage.fromMailMessage(mailMessage, mapiConversionOptions);

		if (chckbxNewCheckBox_19.isSelected()
			&& alreadyMigratedData.contains(mailMessage.getMessageId().replaceAll("[@.]", "")
					.replaceAll("[^a-zA-Z0-9\\s]", ""))) {

			lblNewLabel_21.setText("Skipping Mails...");
		} else {

			String subject = null;

			// A null subject throws inside the cleaner and falls back to "No subject".
			try {
				subject = getRidOfIllegalFileNameCharacters(mapiMessage.getSubject());
			} catch (Exception ex) {
				subject = "No subject";
			}

			lblNewLabel_21.setText("Saving mails");

			lblNewLabel_13.setText(mapiMessageWithoutAnyConversion.getSubject());
			logger.info("Message class : " + mapiMessageWithoutAnyConversion.getMessageClass().toString()
					+ " Subject Name : " + mapiMessage.getSubject());

			// Branch order matters because the checks use contains: the NDR class also contains
			// "IPM.Schedule.Meeting.Request", so the mail branch takes it before the meeting
			// branch is tested.
			String messageClass = mapiMessageWithoutAnyConversion.getMessageClass();
			if (messageClass.contains("IPM.Note")
					|| messageClass.contains("REPORT.IPM.Schedule.Meeting.Request.NDR")) {
				boolean duplicate = false;
				// Duplicates are looked for only when the option is on; a duplicate skips the
				// copy, the count and the SQLite record alike.
				if (chckbxRemoveDuplicacy.isSelected()) {
					duplicate = RemoveDuplicacy.removeDuplicateItemForPST(messageClass, mapiMessage, null, null, null,
							null);
				}
				if (!duplicate) {
					boolean isDraft = mailMessage.isDraft();
					// bit 1 of the message flags marks the message as read
					boolean read = ((mapiMessageWithoutAnyConversion.getFlags() & 1L) == 1L);

					// Count and SQLite record come after the copy, so an item whose copy throws is
					// neither counted nor recorded.
					Migration.copyMailPSTToOffice(mapiMessage, service_output, subject, childFolderId, isDraft, read);
					message_count = message_count + 1;
					SQLitePstToOffice365.insertTableDataForUsersAndFolders(pstFileName + currentFolderName,
							mailMessage.getMessageId());

				}
			} else if (messageClass.contains("IPM.Schedule.Meeting.Request")
					|| messageClass.contains("IPM.Appointment")
					|| messageClass.contains("IPM.Schedule.Meeting.Notification")) {

				// Meetings, appointments and notifications give the duplicate check the
				// unconverted message, and the copy gets both versions plus timeZoneStore.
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
				// Contacts are compared in unconverted form and copied with both versions.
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
					// Tasks reach Migration only in their unconverted form.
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
				// Any other class is copied as mail, with the same draft and read handling as the
				// IPM.Note branch.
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
			// The count label refreshes once per processed item, also when the duplicate check
			// skipped it.
			lblNewLabel_15.setText(String.valueOf(message_count));
		}
	} catch (Exception | Error ex) {

		// The full stack trace goes to the log before any message test.
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		ex.printStackTrace(pw);
		logger.info(sw.toString());

		// A throwable without a message matches none of the checks below, so it is only logged.
		if (ex.getMessage() == null) {
			return;
		}
		// This error counts the item as copied, so the count keeps pace with the source.
		if (ex.getMessage().contains("Session does not have capability CanSend")) {
			message_count = message_count + 1;
			lblNewLabel_15.setText(String.valueOf(message_count));
		} else if (ex.getMessage().contains(
				"Meeting requests and cancellations can't be sent for calendar items located in public folders")) {
			// ignored
		} else if (ex.getMessage().contains("The message exceeds the maximum supported size")) {
			logger.info("Maximum size message");
		}
		// These three texts trigger a rebuild of the source and destination connections through
		// connectionHandle; the item that failed is not tried again here.
		if (ex.getMessage().contains("Connection reset")
				|| ex.getMessage().contains("The request failed")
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
 * Waits for network access, then repeats source authentication until one attempt returns without
 * throwing. The mode follows the sign-in radio buttons: refresh token, client id and secret
 * through Graph, or basic credentials.
 */
public static GraphServiceClient<Request> connectRefreshInput(String email, String password)
	throws Exception, Error {
	// Spins with no delay until checkInternet succeeds, setting the warning text on every pass.
	while (!checkInternet()) {
		lblNewLabel_21.setText("<html><span style='color: red;'>Check your internet...</span></html>");
	}

	boolean connection = true;
	GraphServiceClient<Request> graphClient = null;
	// 60000 ms, so a throttling reply waits one minute before the next attempt.
	int pausesRequestTime = 60000;

	while (connection) {
		lblNewLabel_21.setText("Reconnecting to Office 365 server in Source...");
		try {
			if (rdbtnNewRadioButton.isSelected()) {
				new OAuthBearerCredentials(GetAccessToken.getRefreshAccessToken());

			} else if (rdbtnNewRadioButton_8.isSelected()) {

				AuthenticationUsingClientIdAndSecreat authToRefresh = new AuthenticationUsingClientIdAndSecreat();
				authToRefresh.authWithClientSecretWithGraph(clientIdForSource, secretValueForSource,
						tenateIdForSource, adminUserForSource);
				// The client comes from the static field that authWithClientSecretWithGraph sets.
				graphClient=AuthenticationUsingClientIdAndSecreat.sourceGraphClient;
			} else {
				new WebCredentials(email, password);
			}
			connection = false;

		} catch (Exception | Error ex) {
			// A throwable without a message is retried at once, without logging or waiting.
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


/**
 * Waits for network access, then rebuilds the destination EWS service until a one-folder probe
 * passes, choosing refresh token, client id or basic credentials by the radio buttons. On a 401 in
 * Microsoft account mode it sends the user through the browser login again until the destination
 * account is used.
 */
public ExchangeService connectRefreshOutput(String email, String password)
	throws Exception, Error {
	while (!checkInternet()) {
		lblNewLabel_21.setText("<html><span style='color: red;'>Check your internet...</span></html>");
	}

	boolean connection = true;
	ExchangeService service = null;
	while (connection) {
		lblNewLabel_21.setText("Reconnecting to Office 365 server in Destination...");

		try {
			// A new service each attempt, so nothing from a failed attempt carries over.
			service = new ExchangeService();
			service.setUrl(new URI("https://outlook.office365.com/EWS/Exchange.asmx"));

			logger.info("Connection :" + rdbtnNewRadioButton_2.isSelected());
			if (rdbtnNewRadioButton_2.isSelected()) {
				OAuthBearerCredentials credentials = new OAuthBearerCredentials(
						GetAccessTokenOutput.getRefreshAccessToken());
				service.setCredentials(credentials);
			} else if (rdbtnNewRadioButton_8.isSelected()) {
				AuthenticationUsingClientIdAndSecreat authToRefresh = new AuthenticationUsingClientIdAndSecreat();
				authToRefresh.authWithClientSecret(clientIdForDest, secretValueForDest, tenateIdForDest,
						adminUserForDest);
				// In client id mode the service built above is replaced by the one
				// authWithClientSecret leaves in
				// AuthenticationUsingClientIdAndSecreat.service_input.
				service = AuthenticationUsingClientIdAndSecreat.service_input;
			} else {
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

			// The one-folder probe proves the login; only after it passes does the loop end.
			service.findFolders(WellKnownFolderName.MsgFolderRoot, new FolderView(1));

			connection = false;
			// After a passing probe it waits again until checkInternet succeeds before returning.
			while (!checkInternet()) {
			}
		} catch (Exception | Error ex) {

			if (ex.getMessage() == null) {
				continue;
			}
			logger.info("DEST ID during reconnecting : " + ex.getMessage() + "line 15471");

			// Every failure with a message waits one minute before the checks below and the next
			// attempt.
			Thread.sleep(60000);
			logger.info("Connection :" + rdbtnNewRadioButton_2.isSelected());

			// A 401 in Microsoft account mode means the refresh token no longer works, so a fresh
			// browser login is needed.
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


/**
 * Builds a destination EWS service with basic credentials and makes no server call, so bad
 * credentials show up on first use; the same host check as the source version comes first.
 */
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


/**
 * Opens an IMAP client for the destination with a 300000 ms, five-minute, timeout and stores the
 * created connection in the static iConnection.
 */
public static ImapClient connectViaImapManuallyOutput(String host, int port, String email,
	String password) throws Exception, Error {
	ImapClient client = new ImapClient(host, port, email, password);
	client.setSecurityOptions(256);
	// This setting is static on EmailClient, so it applies to every client in the process.
	EmailClient.setSocketsLayerVersion2(true);
	client.setTimeout(300000);

	iConnection = client.createConnection();
	return client;
}


/**
 * Rebuilds the connections that the chosen source and destination types use. id is the SMTP
 * address impersonated on service_input after an Office 365 source reconnect. The IMAP branch
 * loops until both connect and folder selection succeed; the Office 365 destination branch closes
 * the old service_output before replacing it.
 */
public void connectionHandle(String id) throws Exception, Error {

	if (comboBox_FiletypeChooser.getSelectedItem().equals("Office 365")) {
		sourceGraphClient = connectRefreshInput(textField_username_p2.getText().trim(),
				new String(passwordField_p2.getPassword()).trim());
		if (chckbxImpersonation.isSelected()) {
			service_input.setImpersonatedUserId(new ImpersonatedUserId(ConnectingIdType.SmtpAddress, id));
		}
	}

	if (comboBox_fileDestination_type.getSelectedItem().equals("IMAP")) {
		boolean connection = true;
		while (connection) {
			lblNewLabel_21.setText("Reconnecting to IMAP server...");
			try {
				clientImapOutput = connectViaImapManuallyOutput(domain_p3, Integer.parseInt(port_p3), username_p3, password_p3);
				// connection is cleared before the folder is selected, so a failing select sets it
				// back in the catch and the whole connect runs again.
				connection = false;
				// The folder is selected on the instance field clientImapOutput, which holds the
				// client returned by the connect call just above.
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
		// service_output must already hold a service here, since it is closed before
		// connectRefreshOutput supplies the new one.
		service_output.close();
		service_output = connectRefreshOutput(textField_username_p3.getText().trim(),
				new String(passwordField_p3.getPassword()).trim());
	}

}


	/**
	 * Adds one CustomTreeNode per matching subfolder of folder under root, depth first: the label
	 * is the bold display name, filepath the folder id and folderType the folder class, or
	 * IPF.Note when the class is missing.
	 */
	public void recursivetree(DefaultMutableTreeNode root, ExchangeService client_1, Folder folder) throws Exception, Error {
		// The view is sized to the child count, so one call returns all direct children.
		FolderView view = new FolderView(folder.getChildFolderCount());
		int hidden = 4340;
		ExtendedPropertyDefinition isHiddenProp = new ExtendedPropertyDefinition(hidden, MapiPropertyType.Boolean);
		FindFoldersResults find_subFolder = null;
		try {
			// Only folders whose isHiddenProp value equals false match the filter.
			find_subFolder = folder.findFolders(new SearchFilter.IsEqualTo(isHiddenProp, false), view);
		} catch (Exception | Error e) {
			// After a failure it waits for network and retries once; a second failure goes to the
			// caller.
			while (!checkInternet()) {
				LoadingDialog_1.folder_name.setText("Waiting for connection..");
			}
			find_subFolder = folder.findFolders(new SearchFilter.IsEqualTo(isHiddenProp, false), view);
		}

		for (Folder folder1 : find_subFolder) {
			LoadingDialog_1.folder_name.setText(folder1.getDisplayName());
			CustomTreeNode root3 = new CustomTreeNode("<html><b>" + folder1.getDisplayName());
			root.add(root3);
			root3.filepath = folder1.getId();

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
	 * Flattens the PST folder tree under folderinfo into listFolderForPST, keyed by path; a slash
	 * in a display name becomes an underscore so it can't pass for a separator. Example: path
	 * "/Root" and subfolder "A/B" give the key "/Root/A_B".
	 */
	public void readPSTFolder(FolderInfo folderinfo, String path) {
		FolderInfoCollection folderInfoCollection = folderinfo.getSubFolders();
		String tempPath = path;
		for (FolderInfo subFolder : folderInfoCollection) {
			// Reset to the parent path for each sibling, so earlier siblings' names don't pile up
			// in the key.
			path = tempPath;
			path = path + "/" + subFolder.getDisplayName().replace("/", "_");
			// Equal keys overwrite, so of two folders whose names differ only by slash versus
			// underscore the later one is kept.
			listFolderForPST.put(path, subFolder);
			if (subFolder.getSubFolders().size() > 0) {
				readPSTFolder(subFolder, path);
			}
		}

	}


	/**
	 * Returns the logger named after the title plus ".log", with a file handler writing
	 * title_date.log into the log folder field. Logger.getLogger gives the same logger for the
	 * same name, so every call adds one more handler and records go to each file. If the handler
	 * can't be made, the logger is still returned, writing to no file.
	 */
	public java.util.logging.Logger logFile() {
		java.util.logging.Logger logger = java.util.logging.Logger.getLogger(All_Data.messageboxtitle + ".log");

		try {
			Calendar cal = Calendar.getInstance();
			// The date text is cleaned by DateFormat so it can be part of a file name.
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
	 * The reserved characters and all whitespace are dropped. The result is cut to 80
	 * characters before trimming, so it can end up shorter than 80.
	 */
	private static String getRidOfIllegalFileNameCharacters(String strName) {
		// Example: "Re: a/b?" becomes "Re  a/b?" after the colon, "Re  ab" after the slash and
		// question mark, then "Reab" once whitespace is removed.
		String strLegalName = strName.replace(":", " ").replace("\\", "").replace("?", "").replace("/", "")
				.replace("|", "").replace("*", "").replace("<", "").replace(">", "").replace("\t", "").replaceAll("\\s",
						"")
				.replace("\"", "");

		// A 120-character name keeps characters 0 to 79; an 80-character one comes out unchanged.
		if (strLegalName.length() >= 80) {
			strLegalName = strLegalName.substring(0, 80);
		}

		return strLegalName.trim();
	}


	/**
	 * Returns true when emailMilliseconds is at or after 00:00:00 of the from date and false
	 * before it.
	 */
	public boolean checkDateExist(Long emailMilliseconds) {
		Calendar calendarstartdate = dateChooser_mail_fromdate.getCalendar();
		// Time of day is set to midnight so the whole first day counts.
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
	 * Shows a five-minute countdown in lblNewLabel_7, one step per second, and blocks the calling
	 * thread for the whole time, so a call from the event thread would freeze the window.
	 */
	public void stopwatch() {

		int timet = 300;
		long delay = timet * 1000;

		do {
			// Example: timet 125 shows "2 min. 5 sec."; the loop runs 300 times, from "5 min. 0
			// sec." down to "0 min. 1 sec.".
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
	 * Reads the unique_name claim from a JWT: the token splits on dots, the middle part is
	 * base64url decoded into JSON and parsed. A token with fewer than two parts throws
	 * ArrayIndexOutOfBoundsException, and invalid base64 throws IllegalArgumentException.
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
	 * Deletes item with a hard delete; a failure is printed and swallowed, so the caller carries
	 * on.
	 */
	public static void freeUpServer(FolderId path, Item item) {
		try {
			item.delete(DeleteMode.HardDelete);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}


	/**
	 * Adds a subfolder named path_of_selectedNode under folder and returns it, narrowing
	 * foldertype to a container class by contains. Example: "IPF.Contact.Custom" gives IPF.Contact
	 * and "IPF.Appointment.Birthday" gives IPF.Appointment; an unmatched class such as "IPF.Note"
	 * is passed on unchanged.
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
	 * Returns the directory under folder named by path_of_selectedNode, e.g. "/out" and "Inbox"
	 * give "/out/Inbox", creating it with parents when needed; mkdirs returns false both when it
	 * exists and when creation fails, and either way the same path comes back.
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
	 * Returns a new collection with the messages whose delivery time lies from 00:00:00 of the
	 * from date through 23:59:59 of the till date, both ends included. Every message is extracted
	 * from pstRestore to read that time, and the status label shows running kept and skipped
	 * counts.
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
			// Example: a mail delivered 30 seconds before midnight on the till date is kept; one
			// 10 seconds after that midnight is skipped.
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
	 * Saves an EWS item as a PDF in inboxFolder: the MIME content is loaded, saved as MHTML,
	 * opened with Aspose.Words and saved as PDF; unless attachments are to be left out, each
	 * attachment is then embedded into that PDF.
	 */
	public static void OfficeToPDF(Item item, File inboxFolder, String subject) throws Exception {
		MailMessage msg = null;
		PropertySet propertySet = new PropertySet(BasePropertySet.IdOnly);
		// Bound with ids only; each load below fetches just the properties it needs.
		EmailMessage item1 = EmailMessage.bind(service_input, item.getId(), propertySet);
		try {
			item1.load(new PropertySet(EmailMessageSchema.MimeContent));
			msg = MailMessage.load(new ByteArrayInputStream(item1.getMimeContent().getContent()));

		} catch (Exception ex) {
			// If loading through the email schema fails, the general item MIME property is tried;
			// when that also fails msg stays null and the save below throws.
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
		// Free name search: with "Hi.pdf" taken it tries "Hi (0).pdf", then "Hi (1).pdf", and so
		// on.
		int pdfFileCount = 0;
		while (destPdfFile.exists()) {
			destPdfFile = new File(
					inboxFolder.getAbsolutePath() + File.separator + subject + " (" + pdfFileCount + ").pdf");
			pdfFileCount++;
		}

		// PDF
		doc.save(destPdfFile.getAbsolutePath(), 40);
		if (!chckbxNewCheckBox_3.isSelected()) {

			com.aspose.pdf.Document pdfDocument = new com.aspose.pdf.Document(destPdfFile.getAbsolutePath());
			item1.load(new PropertySet(ItemSchema.HasAttachments));
			if (item1.getHasAttachments()) {
				String tmpdir = textField_1.getText();

				// Attachments are written to a folder in the temporary folder named with the
				// cleaned current time; that folder is emptied and removed once the PDF is saved.
				File file = new File(tmpdir + File.separator + "Attachment "
						+ DateFormat.getRidOfIllegalFileNameCharacters(Calendar.getInstance().getTime().toString()));
				file.mkdir();
				item1.load(new PropertySet(ItemSchema.Attachments));
				for (Attachment attachment : item1.getAttachments()) {
					if (attachment instanceof FileAttachment) {

						FileAttachment attach = (FileAttachment) attachment;
						// attachmentFile keeps each written file inside that folder.
						String attachPath = attachmentFile(file, attach.getName()).getAbsolutePath();
						FileOutputStream fileStream = new FileOutputStream(attachPath);
						attach.load(fileStream);
						fileStream.close();
						pdfDocument.getEmbeddedFiles()
								.add(new FileSpecification(attachPath, ""));
					} else {
						// Anything that is not a file attachment is treated as an item attachment
						// and saved as its MIME bytes.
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

				// Saved over the file Aspose.Words just wrote, now with the embedded files.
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
	 * Resolves name inside dir: only the last path part is kept, e.g. "../a/b.txt" becomes
	 * "b.txt", and the canonical path must start with dir's canonical path plus a separator or an
	 * IOException is thrown. A null name becomes the file "null".
	 */
	private static File attachmentFile(File dir, String name) throws IOException {
		File target = new File(dir, new File(String.valueOf(name)).getName());
		if (!target.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
			throw new IOException("Invalid attachment name: " + name);
		}
		return target;
	}


	/**
	 * Writes MIME content as a .eml when EMLVSMSG is "EML" and as a Unicode .msg for any other
	 * value, with the same " (n)" numbering as OfficeToPDF so no file is overwritten.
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
	 * Searches file's tree for a .pst or .ost file, matching the chosen source type, and reports a
	 * find through checkIsAvailable. Matching is case-sensitive, so "A.PST" doesn't count, and a
	 * directory that can't be listed is passed over.
	 */
	public boolean checkFolderContainingPST(File file) {
		File subFiles[] = file.listFiles();
		if (subFiles != null) {

			for (int i = 0; i < subFiles.length; i++) {
				lblNewLabel_3.setText(subFiles[i].getAbsolutePath());

				if (subFiles[i].isDirectory()) {
					// The recursive result is not used here; a find below shows up through the
					// shared field.
					checkFolderContainingPST(subFiles[i]);
				} else {
					if (subFiles[i].isFile()) {

						if (comboBox_FiletypeChooser.getSelectedItem().toString().equals("PST")) {
							if (subFiles[i].getAbsolutePath().endsWith(".pst")) {

								checkIsAvailable = true;
								// break ends the scan of this directory only; directories higher
								// up still go on with their remaining entries.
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
	 * Returns true when a connection to a public web site opens and false on any throwable;
	 * callers spin on it, so each false costs one failed attempt.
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


	/**
	 * Paints every step button in the given color with gray text; showStep calls it before
	 * highlighting one.
	 */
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
	 * Opens url in the desktop browser, or runs xdg-open where Desktop isn't supported; errors are
	 * dropped, so a failure leaves no trace.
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
	 * Picks the unit by a 1025 limit: 1048576 bytes is 1024 KB and prints "1024.00 KB"; 2097152
	 * bytes is 2048 KB, or 2 MB, and prints "2.00 MB"; from 1025 MB up the size prints in GB.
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

	/**
	 * Binds the archive root folder of service with its first-class properties and tries to read
	 * the extended property defined first, printing the outcome to the console.
	 */
	public  void mailboxStorageCapacity(ExchangeService service) throws Exception
		    {
				ExtendedPropertyDefinition PR_Extended_Message_Size = new ExtendedPropertyDefinition(3592, MapiPropertyType.Long );
				PropertySet psPropertySet = new PropertySet(BasePropertySet.FirstClassProperties);
				Folder Inbox =  Folder.bind(service, WellKnownFolderName.ArchiveMsgFolderRoot, psPropertySet);
				OutParam<Object> FolderSize = null;
				System.out.println("AAAA");
				if(Inbox.tryGetProperty(PR_Extended_Message_Size, FolderSize)) {
				System.out.println("Folder size"+FolderSize);
		    }
	

}


	/**
	 * Adds a listener to pstb and returns it: with toolname set, a click stores it in
	 * All_Data.input_default and selects it as source type; with toolname null it opens
	 * toolrefurl. The work is queued with invokeLater so it runs on the event thread.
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
		// A directory that can't be listed returns the model unchanged.
		if (subFiles != null) {
			for (int i = 0; i < subFiles.length; i++) {
				if (subFiles[i].isDirectory()) {
					addAllPSTFile(subFiles[i], model);
				} else if (subFiles[i].isFile()) {
					if (subFiles[i].getAbsolutePath().endsWith(".pst")) {
						// Each row is name, full path and size text from calculateSizeOfFile; rows
						// go into the model passed in, which is also what comes back.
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
	 * True when the message contains any listed text for resets, timeouts, throttling, logouts or
	 * rejected authorization, e.g. "HTTP 401" matches through "401". The message must not be null,
	 * since contains is called on it directly.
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
	 * Wraps an initializer: the wrapped one runs first, then connect and read timeouts are set to
	 * 180000 ms, three minutes, so these replace whatever it set.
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
		// Example: "a/b\c" gives "a_b_c"; every other character is kept in order.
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

		// Walks every page of the user's calendars and adds one IPF.Appointment node per calendar
		// under root_admin, with graphfilepath holding the calendar id.
		com.microsoft.graph.requests.CalendarCollectionPage calendarPage = sourceGraphClient.users(user).calendars()
				.buildRequest().get();
		while (calendarPage != null) {
			try {
				for (com.microsoft.graph.models.Calendar calendar : calendarPage.getCurrentPage()) {
					LoadingDialog_1.folder_name.setText(calendar.name);
					// Encoding to UTF-16 and decoding with the same charset gives back the same
					// text, so the label shows the calendar name.
					byte[] bytes = calendar.name.getBytes(StandardCharsets.UTF_16);
					String utf8EncodedString = new String(bytes, StandardCharsets.UTF_16);
					CustomTreeNode root3 = null;
					root3 = new CustomTreeNode("<html><b>" + utf8EncodedString);
					root3.graphfilepath = calendar.id;
					root3.folderType = "IPF.Appointment";
					root_admin.add(root3);

					utf8EncodedString = null;
					bytes = null;

				}

				calendarPage = (calendarPage.getNextPage() != null
						? calendarPage.getNextPage().buildRequest().get()
						: null);
			} catch (Exception e) {

				// On failure it waits for network and requests the next page again; nodes added
				// from the current page stay and the rest of that page is not revisited.
				e.printStackTrace();
				while (!checkInternet()) {
					LoadingDialog_1.folder_name.setText("Waiting for connection..");
				}
				calendarPage = (calendarPage.getNextPage() != null
						? calendarPage.getNextPage().buildRequest().get()
						: null);
			}
		}

	}


	/**
	 * Adds a node for each top-level mail folder on every page and descends into folders whose
	 * childFolderCount is above zero; a failure inside one subtree is logged so its siblings still
	 * load.
	 */
	public void fetchMailFolders(GraphServiceClient<Request> sourceGraphClient, CustomTreeNode root_admin,
			String user) {
		com.microsoft.graph.requests.MailFolderCollectionPage mailFolderCollectionPage = sourceGraphClient.users(user)
				.mailFolders().buildRequest().get();
		// The loop condition both fetches the next page and stops when there is none or its page
		// comes back null.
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
	 * Same walk for one folder's children: the child list is fetched, with one retry after a
	 * network wait, and each child becomes an IPF.Note node, recursing where it has children of
	 * its own.
	 */
	public void recursivetreeforMailgraph(CustomTreeNode root, GraphServiceClient<Request> sourceGraphClient,
			MailFolder mailFolders, String user) throws Exception, Error {
		com.microsoft.graph.requests.MailFolderCollectionPage mailFolderCollectionPage = null;

		try {
			mailFolderCollectionPage = sourceGraphClient.users(user).mailFolders(mailFolders.id).childFolders()
					.buildRequest().get();
		} catch (Exception | Error e) {

			while (checkInternet() == false) {
				LoadingDialog_1.folder_name.setText("Waiting for connection..");
			}

			mailFolderCollectionPage = sourceGraphClient.users(user).mailFolders(mailFolders.id).childFolders()
					.buildRequest().get();

		}

		// A null page means there is nothing to add.
		if (mailFolderCollectionPage == null) {
			return;

		}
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
	 * Adds one fixed Contacts node with graphfilepath "contact" and type IPF.Contact, without a
	 * Graph request.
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
	 * Walks the child contact folders of contactFolders like the mail walk; child nodes get
	 * folderType IPF.Note, and recursion depends on the current page of childFolders held on each
	 * child.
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
	 * Returns the id of the first folder named folderNameForFind under wnf; with no match, get(0)
	 * throws IndexOutOfBoundsException.
	 */
	public FolderId fetchExistingFolder(ExchangeService service, String folderNameForFind, WellKnownFolderName wnf)
			throws Exception {
		SearchFilter srchfilter = new SearchFilter.IsEqualTo(FolderSchema.DisplayName, folderNameForFind);
		FindFoldersResults foldersearch = service.findFolders(wnf, srchfilter, new FolderView(1));
		Folder fo = foldersearch.getFolders().get(0);
		return fo.getId();
	}


	/**
	 * Same lookup, starting from a folder id instead of a well-known folder.
	 */
	public FolderId fetchExistingNormalFolder(ExchangeService service, String folderNameForFind, FolderId wnf)
			throws Exception {
		SearchFilter srchfilter = new SearchFilter.IsEqualTo(FolderSchema.DisplayName, folderNameForFind);
		FindFoldersResults foldersearch = service.findFolders(wnf, srchfilter, new FolderView(1));
		Folder fo = foldersearch.getFolders().get(0);
		return fo.getId();
	}


	/**
	 * Maps each name in sop_input and sop_input_restore to the icon at the same index in the
	 * matching image array; the first failure stops filling, and the map comes back with the
	 * entries made so far.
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
	 * Another name lookup under id; a view of one returns at most one result, and none makes
	 * get(0) throw.
	 */
	public FolderId getMatchFolder(String trim, FolderId id, ExchangeService service) throws Exception {

		SearchFilter sFilter = new SearchFilter.IsEqualTo(FolderSchema.DisplayName, trim);
		FindFoldersResults findFolderResults = null;
		findFolderResults = service.findFolders(id, sFilter, new FolderView(1));
		return findFolderResults.getFolders().get(0).getId();
	}


	/**
	 * Maps each destination name to the icon at the same index in sop_img_output; a failure stops
	 * filling and the partial map is returned.
	 */
	private Map<String, ImageIcon> createImageMap_output(DefaultComboBoxModel<String> l1, String[] sop_output,
			String[] sop_img_output) {
		Map<String, ImageIcon> map = new HashMap<String, ImageIcon>();
		try {

			for (int i = 0; i < sop_output.length; i++) {
				map.put(sop_output[i], new ImageIcon(NEW_MAINFRAME.class.getResource(sop_img_output[i])));
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return map;
	}


	/**
	 * Accepts an autodiscover redirect only when the URL starts with https, in any letter case.
	 */
	public static class RedirectionUrlCallback implements IAutodiscoverRedirectionUrl {
		public boolean autodiscoverRedirectionUrlValidationCallback(String redirectionUrl) {
			return redirectionUrl.toLowerCase().startsWith("https://");
		}
	}


	/**
	 * Shows each destination entry with its icon from imageMap_output in a 15-point plain font,
	 * text to the right of the icon; unknown entries get no icon.
	 */
	class ListRenderer_output extends DefaultListCellRenderer {

		private static final long serialVersionUID = 1L;
		Font font = new Font("helvitica", Font.PLAIN, 15);

		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {

			JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

			label.setIcon(imageMap_output .get ( value));
			label.setHorizontalTextPosition(SwingConstants.RIGHT);
			label.setFont(font);
			return label;
		}
	}


	/**
	 * Source-side counterpart reading imageMap_input; it returns itself, the label the superclass
	 * has just set up.
	 */
	private class IconComboBoxRenderer extends BasicComboBoxRenderer {

		Font font = new Font("helvitica", Font.PLAIN, 15);

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			label.setIcon(imageMap_input.get ( value));
			label.setHorizontalTextPosition(SwingConstants.RIGHT);
			label.setFont(font);
			return this;
		}
	}
}
