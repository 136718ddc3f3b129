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
import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.core.service.folder.Folder;
import microsoft.exchange.webservices.data.property.complex.FolderId;
import microsoft.exchange.webservices.data.search.FindFoldersResults;
import microsoft.exchange.webservices.data.search.filter.SearchFilter;

import okhttp3.Request;

public final class NEW_MAINFRAME extends JFrame {
	String dateFilterQuery; 
	int error_count=0;
	/**
	 * Fields marked volatile are written on one thread and read on another. Volatile makes each
	 * single read or write visible across threads, but a read followed by a write is still not
	 * atomic.
	 */
	volatile File currentPstFile=null;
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
	 * rowCountForCsv is volatile, which only publishes each assignment. An increment with ++ is a
	 * separate read and write, so it can lose updates if two threads do it at once.
	 */
	volatile int rowCountForCsv;
	volatile String FolderName = null;
	volatile MboxrdStorageWriter mbox = null;
	volatile MessageInfoCollection messageInfoCollection = null;
	volatile FolderId childFolderId = null;

	static File licFileon;

	public String path_selected_for_imap;

	static File licFileonoff;

	GradientButton btnNewButton_9;

	GradientButton btnActivate;

	JLabel label_backupschedul;

	long maxsize = 0;
	JLabel lblNewLabel_2;
	PersonalStorage pstRestore;

	public static JLabel lblNewLabel_19;

	JPanel Task_panel_3;

	int pstindex = 0;

	GradientButton btnNewButton_4;

	public JPopupMenu popupmenu;

	AuthenticationUsingClientIdAndSecreat auth;

	String rootCalendarFolderInGsuite;

	String rootContactFolderInGsuite;

	/**
	 * This static counter is shared by every instance of the frame and is not volatile, so a value
	 * written by one thread is not guaranteed to be seen by another.
	 */
	public static int all_message_count = 0;

	JLabel lblDestinationPath;

	/**
	 * Pause is volatile so a loop running on a worker thread sees a change made from the UI thread
	 * without extra locking.
	 */
	volatile boolean pause;

	public JCheckBox chckbxImpersonationOutput;

	boolean resume;

	String destination_user;

	String usernameGsuite;

	String serviceAccountIDGsuite;

	String p12FileGsuite;

	public static boolean checkfreeupServer;

	static JCheckBox chckbxNewCheckBox_25;

	public static String projectTitle;

	boolean calendar = false;

	Map<String, ImageIcon> listimage;

	JScrollPane scrollPane_1;

	GradientButton btnNewButton_7;

	JRadioButton rdbtnNewRadioButton_4;

	public Map<String, ImageIcon> imageMap_output;

	public Map<String, ImageIcon> imageMap_input;

	/**
	 * A single hand-cursor instance is created here so it can be reused wherever a clickable
	 * control needs one.
	 */
	Cursor cursor = new Cursor(Cursor.HAND_CURSOR);

	public static FolderId folderIdForAppointment;

	DefaultComboBoxModel<String> l_output;

	static JCheckBox chckbxNewCheckBox_28;

	static JCheckBox chckbxNewCheckBox_20;

	GradientButton btnNewButton_3;

	JPanel Mail_panel;

	JCheckBox chckbxSplitPst;

	JComboBox comboBox;

	JRadioButton rdbtnSkipPst2;

	JRadioButton rdbtnSkipPst1;

	JPanel panel;

	static List<String> listst = new ArrayList<String>();

	/**
	 * Both static lists are created at class load and shared by every frame. Entries added during
	 * one run are still there in the next unless they are cleared.
	 */
	static List<DefaultMutableTreeNode> lists = new ArrayList<DefaultMutableTreeNode>();

	/**
	 * The class is serializable through JFrame, and this fixed id keeps the same id across
	 * rebuilds.
	 */
	private static final long serialVersionUID = 1L;

	public static JCheckBox chckbxSub;

	private JPanel contentPane;

	JLabel lbl_username;

	GradientButton btnNewButton_11;

	/**
	 * The destination starts as an empty string rather than null, so a null check alone will not
	 * detect that no destination has been chosen.
	 */
	String destination = "";

	JLabel lblNewLabel_12;

	JTabbedPane tabbedPane;

	LoadingDialog_1 loadingdialog = null;

	static JFileChooser jFileChooser;

	static String[] sfd_img = null;

	static JRadioButton rdbtnNewRadioButton_2;

	TableColumnModel csvcolumnModel2;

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

	public static JCheckBox chckbSaveWAttach;

	JLabel lblNewLabel_14;

	Label lblNewLabel_5;

	/**
	 * The OS name is read once when the class loads and lowercased, so comparisons against it have
	 * to use lowercase text.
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
	 * The source and destination credential strings are static and start empty. A connection
	 * attempt made before they are filled would send empty values.
	 */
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

	JPanel panel_1, panel_2, panel_2_2_1, panel_3, panel_3_, panel_3_1_2, panel_4, panel_3_1_1, panel_3_2,
			panel_Loading;

	JPanel Contact_panel_2;

	int countcheck = 0;

	JLabel lblNewLabel_18;

	ImapClient clientImapOutput;

	/**
	 * The status starts as "Completed", so a run that never updates it is reported as completed.
	 */
	String Status = "Completed";

	JPanel panel_mailfilter;

	Boolean checkdestination = true;

	Boolean checkconvertagain = false;

	public static String fileoption;

	/**
	 * "Not selected" is the marker for no file type chosen yet, so any check for a missing
	 * selection has to compare against this exact string.
	 */
	String filetype = "Not selected";

	static CheckboxTree tree;

	static JCheckBox chckbxNewCheckBox_5;

	static DefaultTableModel modeli;

	public static IConnection iConnection;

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

	public static JComboBox<String> comboBox_fileDestination_type;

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

	ArrayList<String> arrayListToIgnoreDuplicatePstFile = new ArrayList<String>();

	static ImapClient clientforimap_output;

	/**
	 * This is the fixed Exchange Web Services endpoint of Office 365. Every EWS connection that
	 * uses this field goes there unless the field is reassigned.
	 */
	static String mailboxUri = "https://outlook.office365.com/EWS/Exchange.asmx";

	public static String username_p2 = "";

	public static String domain_p2 = "";

	public static String password_p2 = "";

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

	public static JLabel lblNewLabel_15;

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
	 * This static map keys a Long by a path string. Being static, it keeps its entries from one
	 * run to the next until it is cleared.
	 */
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
	 * These duplicate lists are static and shared by all instances. They grow for the life of the
	 * process unless something clears them.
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

	public static JCheckBox chckbTo;

	private final ButtonGroup buttonGroup_file_for_output = new ButtonGroup();

	private final ButtonGroup buttonGroup_file = new ButtonGroup();

	private final ButtonGroup buttonGroup_file_1 = new ButtonGroup();

	private JLabel lblReadingFoldersPlease;

	private JLabel lblNewLabel_4;

	Boolean input = false;

	Boolean output = false;

	/**
	 * The frame starts in demo mode. Only code that sets this static field to false changes that,
	 * and the value applies to the whole class, not to one window.
	 */
	static Boolean demo = true;

	GradientButton btnSavingLog;

	private GradientButton btnSavingLog_1;

	private JLabel label_6;

	List<String> listduplicacy = new ArrayList<String>();

	Boolean Stoppreview = false;

	String version;

	JPopupMenu menuTextFeild;

	public static JLabel lblNewLabel_21;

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

	public static Date nextDate = null;

	public TrayIcon trayIcon;

	public static String once, everyday, OnWeekday, everyweek, OnMonthday, nextPAth, everymonth, nextfiletype,
			removeduplica, maintainfolderh, savepdfattac, freeupserverspace;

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

	public GradientButton btnNewButton;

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

	public static JRadioButton rdbtnNewRadioButton;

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

	private JCheckBox chckbxSkipPrevious;

	private final ButtonGroup buttonGroup_4 = new ButtonGroup();

	JRadioButton rdbtnGetSubUserFromCSV;

	JRadioButton rdbtnGetAutoUser;

	private final ButtonGroup buttonGroup_5 = new ButtonGroup();

	private JCheckBox mapData_CheckBox;
	private String clientId;
	private String tanentId;
	private String secretId;
	private static int markE3;
	public static String AdminEmail;
	public static GraphUser src_User;
	public static GraphUser dst_User;
	private static GetAccessToken4_Without_Redirecting withoutAuthE3;
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Only SEVERE records from this Apache HTTP client logger get through, which hides its
		// cookie warnings from the console. The logger is named by string, so renaming the class
		// in the library would silently undo this.
		Logger.getLogger("org.apache.http.client.protocol.ResponseProcessCookies").setLevel(Level.SEVERE);
		// All Swing work, from choosing the look and feel to building and showing the frame, is
		// queued onto the event dispatch thread instead of running on the main thread. Moving any
		// of it out of this Runnable would touch Swing components from the wrong thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					try {
						// The look and feel must be set before the frame is constructed, because
						// components pick up UI delegates when they are created. Setting it
						// afterwards would leave the window in the default style unless the
						// component tree is updated again.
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
					// versiontype is never assigned in the code shown, so at this point it still
					// holds the int default of 0 and that is what the constructor receives. The
					// new instance is also stored in the static frame field, which makes it the
					// one window every static member of this class refers to.
					frame = new NEW_MAINFRAME(true, versiontype);
					// Passing null centres the window on the screen. This uses the frame's current
					// size, so the call has to stay after the constructor has sized the frame.
					frame.setLocationRelativeTo(null);
					frame.setResizable(false);
					frame.setVisible(true);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

}
