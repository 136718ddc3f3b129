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
import com.code.Connection_ToG_suit;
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
import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.core.service.folder.Folder;
import microsoft.exchange.webservices.data.property.complex.FolderId;
import microsoft.exchange.webservices.data.search.FindFoldersResults;
import microsoft.exchange.webservices.data.search.filter.SearchFilter;

import okhttp3.Request;

/*
 * Main application window: holds the window's state fields and the program entry point.
 */
public final class NEW_MAINFRAME extends JFrame {

	/**
	 * Starts at 0 for each new frame.
	 */
	int error_count=0;
	
	
/**
 * Volatile because the current file is read and replaced from more than one thread; reads see the
 * latest reference without locking, but a check followed by a use is not atomic.
 */
volatile File currentPstFile=null;
/**
 * Same visibility rule as currentPstFile: volatile makes the reference swap visible across
 * threads, not the storage's own state.
 */
volatile PersonalStorage pstForUser=null;

String newPstFile=null;
String userNameForPST;
private static FolderInfo folder;
String foldertype;
String path_of_selectedNode;
Object obj[];
SearchFilter inRangeFilter;
Set<String> alreadyMigratedData;
int retry_Count=0;
/**
 * Volatile so a running count written by one thread is seen by another; an increment is still a
 * separate read and write, not atomic.
 */
volatile int rowCountForCsv;
volatile String FolderName = null;
/**
 * Volatile reference; null until a writer is assigned.
 */
volatile MboxrdStorageWriter mbox=null;
volatile MessageInfoCollection messageInfoCollection=null;
volatile FolderId childFolderId = null;

	static File licFileon;
	public  String path_selected_for_imap;
	static File licFileonoff;
	GradientButton btnNewButton_9;
	GradientButton btnActivate;
	JLabel label_backupschedul; 	
	long maxsize = 0;
	JLabel lblNewLabel_2;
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
	 * Read across threads as a pause signal, so it is volatile; the resume flag below is not, and
	 * changes to it carry no such visibility guarantee.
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
	public Map<String,ImageIcon> imageMap_output;
	public Map<String,ImageIcon> imageMap_input;
	/**
	 * A single hand cursor instance created once per frame so it can be reused on any component.
	 */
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

	/**
	 * Static lists shared by every instance of the frame and never reset here, so entries added by
	 * one run stay for the life of the process.
	 */
	static List<String> listst=new ArrayList<>();
	static List<DefaultMutableTreeNode> lists=new ArrayList<>();
	

	/**
	 * Fixed serial version so the serialized form of the frame keeps a stable identifier.
	 */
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
	/**
	 * Keys and values are both strings; putting an existing key replaces its earlier value, so
	 * each key keeps only its latest value.
	 */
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
	 * Read once when the class loads and lower-cased, so comparisons against it need lower-case
	 * text.
	 */
	static String OS = System.getProperty("os.name").toLowerCase();
	static String destination_path;

	int kl = 0;
	static JCheckBox chckbxNewCheckBox_15;
	Date pdf_date;

	boolean error = false;
	JCheckBox chckbxDeleteEmailFrom;

	static ExchangeService service_input;
	static ExchangeService service_output;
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
	public static String clientIdForSource = "";
	public static String secretValueForSource = "";
	public static String tenateIdForSource = "";
	public static String adminUserForSource = "";
	public static String clientIdForDest = "";
	public static String secretValueForDest = "";
	public static String tenateIdForDest = "";
	public static String adminUserForDest = "";
	static String filefoldername;
	String foldername6 = "";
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
	Connection_ToG_suit gsuiteConnection;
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
	public static JPanel Cardlayout;

	static IEWSClient clientforexchange_output;
	static IEWSClient clientforexchange_input;
	static IConnection iconnforimap_input;
	static JCheckBox chckbxNewCheckBox_1;
	static ImapClient clientforimap_input;
	static IConnection iconnforimap_output;

	public static JMenu tools;

	/**
	 * A list, not a set, so checking whether a name is already present scans every entry, and
	 * adding does not by itself prevent duplicates.
	 */
	ArrayList<String> arrayListToIgnoreDuplicatePstFile = new ArrayList<>();

	static ImapClient clientforimap_output;

	/**
	 * Default Exchange Web Services endpoint, held in a static field that can be reassigned at run
	 * time.
	 */
	static String mailboxUri = "https://outlook.office365.com/EWS/Exchange.asmx";
	public	static	String username_p2="";
	public	static	String domain_p2="";
	public	static	String password_p2="";
	public	static	String username_p3="";
	public	static	String domain_p3="";
	public	static	String password_p3="";
	public	static	String port_p3="";
		
	static long count_destination;
	GradientButton btnNewButton_2;
	Thread th1;

	/**
	 * The two text values for the demo and full modes are kept as fields so the same text is used
	 * wherever the mode is compared or shown.
	 */
	String demoversion = "Demo";

	JPanel panel_9;

	String Fullversion = "Full";

	String filetemp = "";
	ImapFolderInfo imapFolderInfo;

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
	/**
	 * Static map shared by all frames; a second put for the same path replaces the earlier count.
	 */
	static HashMap<String, Long> olmpathmap = new HashMap<String, Long>();

	static OlmStorage storage;
	private static TextField textField_username_p3;
	private PasswordField passwordField_p3;
	/**
	 * A single static iterator shared by all users of the class; it must not be advanced from two
	 * threads at once.
	 */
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
	/**
	 * The duplicate lists are public, static and unsynchronized, so they are shared by all frames
	 * and grow for the life of the process unless cleared.
	 */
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
	/**
	 * Each button group keeps at most one of its radio buttons selected; a button belongs to only
	 * one group.
	 */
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
	/**
	 * Statement and result set are static and shared, so a second use replaces the first and
	 * leaves the earlier one unreachable without being closed.
	 */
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
	/**
	 * These lists are filled in parallel, so entries at the same index belong together; adding to
	 * one without the others breaks that pairing.
	 */
	public static List<String> listnextduration = new ArrayList<String>();
	public static List<Long> listnextstarttime = new ArrayList<Long>();
	public static List<Long> listnextendtime = new ArrayList<Long>();
	public static List<Long> listnextcount = new ArrayList<Long>();
public static int total_message_count;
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
	 * Launch the application.
	 */
	public static void main(final String[] args) {
		// All Swing work, including the look-and-feel change and building the frame, runs on the
		// event dispatch thread; main returns at once and the window appears later.
		EventQueue.invokeLater(new Runnable() {
			public void run() { 

				// The outer catch keeps an exception thrown while constructing or showing the
				// frame from escaping the event thread; it is only printed, so on failure no
				// window is shown and the process keeps running.
				try {

					// The look-and-feel is set before the frame is constructed so that every
					// component created in the constructor picks up the system look; setting it
					// afterwards would leave existing components in the default look until their
					// UI is updated.
					try {
						 // If the system look-and-feel cannot be loaded, each failure is only
						 // printed and start-up continues with the default look.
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

					// The constructed frame is stored in the static field so other code can reach
					// the single main window; versiontype is passed as whatever the static field
					// holds at this point, which is 0 unless it was assigned earlier.
					frame = new NEW_MAINFRAME(true,versiontype);
					// Centering must come after the frame has its size; with a null argument the
					// window is placed in the middle of the screen.
					frame.setLocationRelativeTo(null); // it is used to show the application window at center of screen
					frame.setResizable(false); // it is used to show that user cannot maximize the application window.

					// The frame is made visible last, after position and resizability are set, so
					// it never appears at a default position first.
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
}
