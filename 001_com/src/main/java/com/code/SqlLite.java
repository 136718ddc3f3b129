/*
 * Persists the application's state in local SQLite databases through static helper methods on an
 * interface. Every method that does database work opens its own connection through getConnection
 * or getConnectionForUserLimit, runs one or two statements, and closes that connection, so no
 * connection is shared between calls. Many small tables hold a single row that is updated in
 * place. Their writer inserts a row when the table is empty and otherwise updates Id 1, and the
 * matching reader takes the row with the highest Id. Other tables track per-mailbox folder
 * mappings, drive file ids, project and job records, and key pairs stored per id. A second
 * database under a config subfolder keeps a list of user ids.
 */
package com.code;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import unnamed.CheckListItem;

public interface SqlLite {

	/**
	 * Builds the folder path from os.name, using a case-insensitive substring test. On Windows the
	 * path is APPDATA plus All_Data.messageboxtitle, so a value like "Windows 11" takes the first
	 * branch. Any other OS name uses user.home/Library/Application Support plus the same title.
	 */
	static Connection getConnection() throws SQLException {
		File file = null;
		if (System.getProperty("os.name").toLowerCase().contains("windows")) {
			file = new File(System.getenv("APPDATA") + File.separator + All_Data.messageboxtitle);
		} else {
			file = new File(System.getProperty("user.home") + File.separator + "Library" + File.separator
					+ "Application Support" + File.separator + All_Data.messageboxtitle);
		}
		// The folder is created on demand because the SQLite driver creates the database file but
		// not its parent directories. mkdirs also creates any missing intermediate folders.
		if (!file.exists()) {
			file.mkdirs();
			System.out.println("File create successs .....");
		}
		// The URL points at a file named Backup inside that folder, and SQLite opens it or creates
		// it when absent. Every method here that calls getConnection therefore works on this one
		// database file.
		String url = "jdbc:sqlite:" + file.getAbsoluteFile() + File.separator + "Backup";
		return DriverManager.getConnection(url);

	}

	/**
	 * Creates a folder-mapping table with the caller's name. Only names containing "Office365" or
	 * "Hotmail" get the extra folderId column, and the test is case-sensitive, so "office365_x"
	 * gets none. The folderId methods below therefore fail with SQLException on any table created
	 * here under another name.
	 */
	static void createTable(String NameOfTable) throws SQLException {
		Connection con = getConnection();

		String query = "";
		if (NameOfTable.contains("Office365") || NameOfTable.contains("Hotmail")) {
			query = "CREATE TABLE IF NOT EXISTS " + NameOfTable
					+ "(Id integer PRIMARY KEY, RootFolderName varchar(300),currentSourceFolder varchar(1000), currentDestFolder varchar(1000), messageId Varchar(100) ,cellNo Integer,folderId Varchar(500));";
		} else {
			query = "CREATE TABLE IF NOT EXISTS " + NameOfTable
					+ "(Id integer PRIMARY KEY, RootFolderName varchar(300),currentSourceFolder varchar(1000), currentDestFolder varchar(1000), messageId Varchar(100) ,cellNo Integer);";
		}

		// The table name is concatenated into the SQL, so it must be a valid unquoted SQLite
		// identifier. IF NOT EXISTS makes repeated calls harmless, which the writers rely on when
		// they call createTable before every write.
		Statement stmt = con.createStatement();
		stmt.execute(query);

		con.close();
	}

	/**
	 * Asks sqlite_master how many tables carry exactly this name. COUNT(*) yields one row, so any
	 * count above zero means present. The finally block closes the connection whether the query
	 * returns or throws.
	 */
	static boolean doesTableExist(String tableName) throws SQLException {
		Connection con = getConnection();
		String query = "SELECT COUNT(*) as count FROM sqlite_master WHERE type='table' AND name=?;";
		try (PreparedStatement stmt = con.prepareStatement(query)) {
			stmt.setString(1, tableName);
			ResultSet rs = stmt.executeQuery();
			return rs.getInt("count") > 0;
		} finally {
			con.close();
		}

	}

	/**
	 * Deletes every row but keeps the table. Id is an INTEGER PRIMARY KEY without AUTOINCREMENT,
	 * so SQLite numbers the next inserted row 1 again. The Id = 1 lookups depend on that.
	 */
	static void deleteAllRows(String tableName) throws SQLException {
		Connection con = getConnection();
		try (Statement stmt = con.createStatement()) {
			String query = "DELETE FROM " + tableName;
			stmt.executeUpdate(query);
		}
		con.close();
	}

	/**
	 * Appends a row holding only RootFolderName, with the other columns NULL. On an empty table
	 * this row gets Id 1, the row that updateRootFolder and getRootFolder address, so on a fresh
	 * table it must run before either. A second call adds another row rather than replacing row 1.
	 */
	static void insertRootFolder(String tablename, String path) throws SQLException {
		createTable(tablename);
		Connection con = getConnection();
		String insertQuery = "INSERT INTO " + tablename + "(RootFolderName) VALUES(?);";
		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, path);
		statement.executeUpdate();
		statement.close();
		con.close();
	}

	/**
	 * Overwrites RootFolderName on row 1 only. If row 1 does not exist, the UPDATE matches nothing
	 * and no error is raised.
	 */
	static void updateRootFolder(String tablename, String root) throws SQLException {
		createTable(tablename);
		String updateQuery = "UPDATE " + tablename + " SET RootFolderName = ? WHERE Id = 1;";
		Connection con = getConnection();
		PreparedStatement statement = con.prepareStatement(updateQuery);
		statement.setString(1, root);
		System.out.println("Source: " + root);
		statement.executeUpdate();
		statement.close();
		con.close();
	}

	/**
	 * Returns RootFolderName of row 1, or null when that row is absent or the column is NULL. Id
	 * is the primary key, so the loop runs at most once.
	 */
	static String getRootFolder(String tablename) throws SQLException {
		Connection con = getConnection();
		Statement statement = con.createStatement();
		String fetchQuery = ("SELECT * FROM " + tablename + " WHERE Id = 1;");
		String root = null;
		ResultSet rs = statement.executeQuery(fetchQuery);
		while (rs.next()) {
			root = rs.getString("RootFolderName");
			System.out.println(root + " inside sqldbOffice");
		}

		statement.close();
		con.close();

		return root;
	}

	/**
	 * Returns true on the first row whose currentSourceFolder equals folder. SQL equality never
	 * matches NULL, so a null argument gives false. The try-with-resources closes the statement
	 * before finally closes the connection.
	 */
	static boolean doesCurrentSourceFolderExists(String TableName, String folder) throws SQLException {
		Connection con = getConnection();
		String fetchQuery = ("SELECT * FROM " + TableName + " WHERE currentSourceFolder = ? ;");
		try (PreparedStatement statement = con.prepareStatement(fetchQuery);) {
			statement.setString(1, folder);
			ResultSet rs = statement.executeQuery();
			if (rs.next()) {
				return true;
			}

		} finally {
			con.close();
		}
		return false;
	}

	/**
	 * Adds a new row per call with only currentSourceFolder set. Nothing prevents two rows for the
	 * same folder, which is what doesCurrentSourceFolderExists can guard against.
	 */
	static void insertSourceFolder(String tablename, String folderpath) throws SQLException {
		createTable(tablename);
		Connection con = getConnection();
		String insertQuery = "INSERT INTO " + tablename + "(currentSourceFolder) VALUES(?);";
		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, folderpath);
		statement.executeUpdate();
		statement.close();
		con.close();
	}

	/**
	 * Returns currentDestFolder of the first row matching this source folder. It returns null when
	 * no row matches or insertDestFolder never set a destination for it.
	 */
	static String gettheDestinationFolder(String tablename, String sourceFolder) throws SQLException {
		Connection con = getConnection();
		String fetchQuery = ("SELECT * FROM " + tablename + " WHERE currentSourceFolder = ? ;");
		try (PreparedStatement statement = con.prepareStatement(fetchQuery);) {
			statement.setString(1, sourceFolder);
			ResultSet rs = statement.executeQuery();
			if (rs.next()) {
				String destFolder = rs.getString("currentDestFolder");
				return destFolder;
			}

		} finally {
			con.close();
		}
		return null;
	}

	/**
	 * Despite its name this is an UPDATE: it sets currentDestFolder on every row whose
	 * currentSourceFolder equals folderpath. The source row must already exist through
	 * insertSourceFolder, or nothing changes. With duplicate source rows, all of them get the same
	 * destination.
	 */
	static void insertDestFolder(String tablename, String folderpath, String DestFPath) throws SQLException {
		createTable(tablename);
		Connection con = getConnection();
		String updateQuery = "UPDATE " + tablename + " SET currentDestFolder = ? WHERE currentSourceFolder = ?;";
		PreparedStatement statement = con.prepareStatement(updateQuery);
		statement.setString(1, DestFPath);
		statement.setString(2, folderpath);
		System.out.println("Source: " + folderpath + " Set Dest:" + DestFPath);
		statement.executeUpdate();
		statement.close();
		con.close();
	}

	/**
	 * Maps a source folder to its row Id, which getuniqueMessageId and updateUniqueId take as
	 * their key. No insert here supplies an Id and SQLite assigns them from 1 upward, so the
	 * fallback 0 stands for "not found".
	 */
	static int getCurrentRowId(String tableName, String sourceFolder) throws SQLException {
		Connection con = getConnection();
		String fetchQuery = ("SELECT * FROM " + tableName + " WHERE currentSourceFolder = ? ;");
		try (PreparedStatement statement = con.prepareStatement(fetchQuery)) {
			statement.setString(1, sourceFolder);
			ResultSet rs = statement.executeQuery();
			if (rs.next()) {
				int rowId = rs.getInt("Id");
				return rowId;
			}
		} finally {
			con.close();
		}
		return 0;
	}

	/**
	 * Returns messageId of the row with this Id, or null when no such row exists or the column was
	 * never set.
	 */
	static String getuniqueMessageId(String TableName, int Id) throws SQLException {
		Connection con = getConnection();
		Statement statement = con.createStatement();
		String fetchQuery = ("SELECT * FROM " + TableName + " WHERE Id = " + Id + ";");
		String root = null;
		ResultSet rs = statement.executeQuery(fetchQuery);
		while (rs.next()) {
			root = rs.getString("messageId");
		}
		statement.close();
		con.close();
		return root;
	}

	/**
	 * Stores msgId on the row with this Id. An Id of 0 from getCurrentRowId matches no row, so the
	 * update silently changes nothing.
	 */
	static void updateUniqueId(String tablename, int id, String msgId) throws SQLException {
		createTable(tablename);
		Connection con = getConnection();
		String updateQuery = "UPDATE " + tablename + " SET messageId = ? WHERE Id = ?;";
		PreparedStatement statement = con.prepareStatement(updateQuery);
		statement.setString(1, msgId);
		statement.setInt(2, id);
		statement.executeUpdate();
		statement.close();
		con.close();
	}

	/**
	 * Needs the folderId column, which createTable adds only for Office365 or Hotmail names. On
	 * other tables created there, preparing this statement throws SQLException.
	 */
	static void updateFolderId(String tablename, int id, String folderId) throws SQLException {
		createTable(tablename);
		Connection con = getConnection();
		String updateQuery = "UPDATE " + tablename + " SET folderId = ? WHERE Id = ?;";
		PreparedStatement statement = con.prepareStatement(updateQuery);
		statement.setString(1, folderId);
		statement.setInt(2, id);
		statement.executeUpdate();
		statement.close();
		con.close();
	}

	/**
	 * Writes folderId and RootFolderName together on row 1, the row getRootFolder and getFolderId
	 * read. It changes nothing when row 1 does not exist yet, which is the case
	 * insertMsRootFolderId covers.
	 */
	static void updateMsRootFolderId(String tablename, String rootFolder, String folderId) throws SQLException {
		createTable(tablename);
		Connection con = getConnection();
		String updateQuery = "UPDATE " + tablename + " SET folderId=?, RootFolderName=? WHERE Id=?";
		PreparedStatement statement = con.prepareStatement(updateQuery);
		int id = 1;
		statement.setString(1, folderId);
		statement.setString(2, rootFolder);
		statement.setInt(3, id);

		statement.executeUpdate();
		statement.close();
		con.close();
	}

	/**
	 * Appends a row with folderId and RootFolderName. On an empty table it becomes row 1, which
	 * the Id = 1 readers then find. Later calls add further rows rather than replacing row 1.
	 */
	static void insertMsRootFolderId(String tablename, String rootFolder, String folderId) throws SQLException {
		createTable(tablename);
		Connection con = getConnection();
		String updateQuery = "INSERT INTO " + tablename + " (folderId, RootFolderName) VALUES (?, ?);";
		PreparedStatement statement = con.prepareStatement(updateQuery);
		int id = 1;
		statement.setString(1, folderId);
		statement.setString(2, rootFolder);
		statement.executeUpdate();
		statement.close();
		con.close();
	}

	/**
	 * Returns folderId from row 1, the row filled by insertMsRootFolderId or updateMsRootFolderId,
	 * or null when row 1 is absent.
	 */
	static String getFolderId(String TableName, int Id) throws SQLException {
		Connection con = getConnection();
		Statement statement = con.createStatement();
		System.out.println(Id + " id");
		String fetchQuery = ("SELECT * FROM " + TableName + " WHERE Id = 1;");
		String root = null;
		ResultSet rs = statement.executeQuery(fetchQuery);
		while (rs.next()) {
			root = rs.getString("folderId");
			System.out.println(root + " in side dd sql folder id");
		}
		statement.close();
		con.close();
		return root;
	}

	/**
	 * Returns Path from the Label row with the highest Id, or null when the table is empty. Label
	 * must already exist through createTableForLabel or a Label writer, or the query throws
	 * SQLException.
	 */
	static String findLastInsertedLabel() throws SQLException {

		Connection con = getConnection();
		Statement stmt = con.createStatement();
		String label = null;
		String fetchQuery = "SELECT * FROM Label ORDER BY Id DESC LIMIT 1 ;";
		ResultSet rs = stmt.executeQuery(fetchQuery);

		while (rs.next()) {
			System.out.println(rs.getString("Path"));
			label = rs.getString("Path");
		}
		con.close();
		return label;
	}

	/**
	 * Label declares DateFolder, rootFolder and splitcount, but the two Label writers here fill
	 * only Path.
	 */
	static void createTableForLabel() throws SQLException {

		Connection con = getConnection();
		String query = "CREATE TABLE IF NOT EXISTS Label(Id integer PRIMARY KEY, Path varchar(2000),DateFolder varchar(100), rootFolder varchar(1000), splitcount Integer);";
		Statement stmt = con.createStatement();
		stmt.execute(query);
		con.close();
	}

	/**
	 * Keeps Label as a single row. If the select finds no row it inserts one, which becomes Id 1;
	 * otherwise it rewrites Path on row 1. Example: calling with "A" inserts row 1 = "A", and a
	 * later call with "B" updates it, so findLastInsertedLabel returns "B" and one row remains.
	 */
	static void insertLabel(String path) throws SQLException {
		createTableForLabel();
		Connection con = getConnection();

		String insertQuery = "";
		Statement schsqlstmt = con.createStatement();
		ResultSet reslt;

		reslt = schsqlstmt.executeQuery("select * from Label;");
		if (!reslt.next()) {
			insertQuery = "INSERT INTO Label(Path) VALUES(?);";
		} else {
			insertQuery = "UPDATE Label SET Path = ? WHERE Id = 1;";
		}

		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, path);
		statement.executeUpdate();

		con.close();

	}

	/**
	 * This one-argument overload touches only the Label table and runs the same insert-or-update
	 * on Path as insertLabel. It writes no folder-mapping table, unlike the two-argument
	 * insertRootFolder.
	 */
	static void insertRootFolder(String path) throws SQLException {
		createTableForLabel();
		Connection con = getConnection();
		String insertQuery = "";
		Statement schsqlstmt = con.createStatement();
		ResultSet reslt;

		reslt = schsqlstmt.executeQuery("select * from Label;");
		if (!reslt.next()) {
			insertQuery = "INSERT INTO Label(Path) VALUES(?);";
		} else {
			insertQuery = "UPDATE Label SET Path = ? WHERE Id = 1;";
		}
		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, path);

		statement.executeUpdate();
		con.close();

	}

	/**
	 * Mailboxes holds one email per row, keyed by an Id that SQLite assigns.
	 */
	static void createTableForMailboxes() throws SQLException {
		Connection con = getConnection();
		String query = "CREATE TABLE IF NOT EXISTS Mailboxes(Id integer PRIMARY KEY, Email varchar(100));";
		Statement stmt = con.createStatement();
		stmt.execute(query);
		con.close();
	}

	/**
	 * Returns Email from the highest-Id row, or null when the table is empty. insertMailBoxes
	 * keeps a single row, so this is the last address saved.
	 */
	static String findLastMailBoxes() throws SQLException {

		String email = null;
		Connection con = getConnection();
		Statement stmt = con.createStatement();
		String fetchQuery = "SELECT * FROM Mailboxes ORDER BY Id DESC LIMIT 1 ;";
		ResultSet rs = stmt.executeQuery(fetchQuery);

		while (rs.next()) {
			System.out.println(rs.getString("Email"));
			email = rs.getString("Email");
		}
		con.close();
		return email;
	}

	/**
	 * Applies the single-row insert-or-update to Mailboxes. The first address inserts row 1 and
	 * later ones overwrite it, so only the most recent email is kept.
	 */
	static void insertMailBoxes(String email) throws SQLException {
		createTableForMailboxes();
		Connection con = getConnection();

		String insertQuery = "";
		Statement schsqlstmt = con.createStatement();
		ResultSet reslt;
		reslt = schsqlstmt.executeQuery("select * from Mailboxes;");
		if (!reslt.next()) {
			insertQuery = "INSERT INTO Mailboxes(Email) VALUES(?);";
		} else {
			insertQuery = "UPDATE Mailboxes SET Email = ? WHERE Id = 1;";
		}
		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, email);
		statement.executeUpdate();

		con.close();

	}

	/**
	 * MessageDetails keeps one progress row. Its Date, MessageCount and PageCount columns are
	 * written by insertMessage, insertMessageId and insertPageCount, each through its own
	 * insert-or-update.
	 */
	static void createTableForMassage() throws SQLException {
		Connection con = getConnection();
		String query = "CREATE TABLE IF NOT EXISTS MessageDetails(Id integer PRIMARY KEY, Date varchar(2000) ,MessageCount integer, PageCount integer);";
		Statement stmt = con.createStatement();
		stmt.execute(query);
		con.close();
	}

	/**
	 * Returns the Date column of the highest-Id row as text, or null when the table is empty or
	 * Date was never written.
	 */
	static String findLastMessage() throws SQLException {

		String email = null;
		Connection con = getConnection();
		Statement stmt = con.createStatement();
		String fetchQuery = "SELECT * FROM MessageDetails ORDER BY Id DESC LIMIT 1 ;";
		ResultSet rs = stmt.executeQuery(fetchQuery);

		while (rs.next()) {
			System.out.println(rs.getString("Date"));
			email = rs.getString("Date");
		}
		con.close();
		return email;
	}

	/**
	 * getInt turns SQL NULL into 0. This returns 0 for an empty table and also for a row whose
	 * MessageCount was never set, such as one created by insertPageCount alone.
	 */
	static int findLastMessageCount() throws SQLException {

		int count = 0;
		Connection con = getConnection();
		Statement stmt = con.createStatement();
		String fetchQuery = "SELECT * FROM MessageDetails ORDER BY Id DESC LIMIT 1 ;";
		ResultSet rs = stmt.executeQuery(fetchQuery);

		while (rs.next()) {
			System.out.println(rs.getString("MessageCount"));
			count = rs.getInt("MessageCount");
		}
		con.close();
		return count;
	}

	/**
	 * Works like findLastMessageCount but for PageCount, so 0 can mean an empty table, a NULL
	 * column or a stored 0.
	 */
	static int findLastPageCount() throws SQLException {

		int count = 0;
		Connection con = getConnection();
		Statement stmt = con.createStatement();
		String fetchQuery = "SELECT * FROM MessageDetails ORDER BY Id DESC LIMIT 1 ;";
		ResultSet rs = stmt.executeQuery(fetchQuery);

		while (rs.next()) {
			System.out.println(rs.getString("PageCount"));
			count = rs.getInt("PageCount");
		}
		con.close();
		return count;
	}

	/**
	 * Sets Date and MessageCount together through the single-row insert-or-update. If
	 * insertPageCount created row 1 first, the UPDATE branch keeps its PageCount. For example,
	 * insertPageCount(3) and then insertMessage("d", 10) leaves row 1 holding Date "d",
	 * MessageCount 10 and PageCount 3.
	 */
	static void insertMessage(String date, int messageCount) throws SQLException {
		createTableForMassage();
		Connection con = getConnection();
		String insertQuery = "";
		Statement schsqlstmt = con.createStatement();
		ResultSet reslt;
		reslt = schsqlstmt.executeQuery("select * from MessageDetails ;");
		if (!reslt.next()) {
			insertQuery = "INSERT INTO MessageDetails (Date, MessageCount) VALUES (?, ?);";
		} else {
			insertQuery = "UPDATE MessageDetails SET Date = ?, MessageCount = ? WHERE Id = 1;";
		}

		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, date);
		statement.setInt(2, messageCount);
		statement.executeUpdate();
		statement.closeOnCompletion();
		schsqlstmt.closeOnCompletion();
		con.close();

	}

	/**
	 * Stores its argument in the Date column, not in an id column. It overwrites what
	 * insertMessage stored there, and findLastMessage returns this value afterwards.
	 */
	static void insertMessageId(String id) throws SQLException {
		createTableForMassage();
		Connection con = getConnection();

		String insertQuery = "";
		Statement schsqlstmt = con.createStatement();
		ResultSet reslt;
		reslt = schsqlstmt.executeQuery("select * from MessageDetails;");
		if (!reslt.next()) {
			insertQuery = "INSERT INTO MessageDetails (Date) VALUES (?);";
		} else {
			insertQuery = "UPDATE MessageDetails SET Date = ? WHERE Id = 1;";
		}

		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, id);
		statement.executeUpdate();
		statement.close();
		con.close();

	}

	/**
	 * Writes only PageCount. When it inserts into an empty table, Date and MessageCount stay NULL
	 * until one of the other two writers runs.
	 */
	static void insertPageCount(int pagecount) throws SQLException {
		createTableForMassage();
		Connection con = getConnection();

		String insertQuery = "";
		Statement schsqlstmt = con.createStatement();
		ResultSet reslt;
		reslt = schsqlstmt.executeQuery("select * from MessageDetails;");
		if (!reslt.next()) {
			insertQuery = "INSERT INTO MessageDetails (PageCount) VALUES (?);";
		} else {
			insertQuery = "UPDATE MessageDetails SET PageCount = ? WHERE Id = 1;";
		}

		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setInt(1, pagecount);
		statement.executeUpdate();
		reslt.close();
		statement.close();
		con.close();

	}

	/**
	 * This table grows by one row per insertShareDriveDataUpdated call instead of keeping a single
	 * row.
	 */
	static void createTableForShareDrivesFilesUpdateted() throws SQLException {

		Connection con = getConnection();
		String query = "CREATE TABLE IF NOT EXISTS ShareDrivesFilesUpdated(Id integer PRIMARY KEY, FileName varchar(2000) );";
		Statement stmt = con.createStatement();
		stmt.execute(query);
		con.close();
	}

	/**
	 * Creates a per-drive table whose text Id is the primary key, so each id can be recorded once.
	 * The statement text is printed before it runs.
	 */
	static void createTableForDrivesFilesUpdateted(String NameOfTable) throws SQLException {

		Connection con = getConnection();
		String query = "CREATE TABLE IF NOT EXISTS " + NameOfTable
				+ "(Id varchar(2000) PRIMARY KEY, FileName varchar(2000),rootFolder varchar(2000));";
		System.out.println(query);
		Statement stmt = con.createStatement();
		stmt.execute(query);
		con.close();
	}

	/**
	 * Inserts id, fileName and rootFolder by position, which matches the column order from
	 * createTableForDrivesFilesUpdateted. NameOfTable must therefore have that layout.
	 */
	static void insertDriveDataUpdated(String NameOfTable, String id, String fileName, String rootFolder)
			throws SQLException {
		createTableForShareDrivesFilesUpdateted();
		Connection con = getConnection();

		String insertQuery = "INSERT INTO " + NameOfTable + " VALUES(?,?,?);";
		PreparedStatement statement = null;
		try {
			statement = con.prepareStatement(insertQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		statement.setString(1, id);
		statement.setString(2, fileName);
		statement.setString(3, rootFolder);
		// A repeated id violates the text primary key. That SQLException is caught here and
		// printed along with the id, and the method still closes the statement and connection and
		// returns normally.
		try {
			statement.executeUpdate();
		} catch (Exception ee) {
			System.out.println("680 - " + id);
			ee.printStackTrace();
		}
		statement.close();
		con.close();

	}

	/**
	 * Sorts rootFolder text in descending order, so the result is the greatest value, not the
	 * newest row: rows "A/x" and "B/y" give "B/y". SQLite sorts NULL below any text, so null comes
	 * back only when every value is NULL or the table is empty.
	 */
	static String findDriveRootFolder(String NameOfTable) throws SQLException {

		String getFileName = null;
		Connection con = getConnection();
		Statement stmt = con.createStatement();
		String fetchQuery = "SELECT rootFolder FROM " + NameOfTable + " ORDER BY rootFolder DESC LIMIT 1 ;";
		ResultSet rs = stmt.executeQuery(fetchQuery);
		if (rs.next()) {
			System.out.println(rs.getString("rootFolder"));
			getFileName = rs.getString("rootFolder");
		}
		con.close();
		return getFileName;

	}

	/**
	 * Returns true when a row with this text id exists in the named drive table. Paired with
	 * insertDriveDataUpdated, this lets callers pass over files already recorded.
	 */
	static boolean findDriveDataUpdated(String NameOfTable, String id) throws SQLException {

		Connection con = getConnection();
		String fetchQuery = ("SELECT * FROM " + NameOfTable + " WHERE Id = ? ;");
		try (PreparedStatement statement = con.prepareStatement(fetchQuery);) {
			statement.setString(1, id);
			ResultSet rs = statement.executeQuery();
			if (rs.next()) {
				return true;
			}

		} finally {
			con.close();
		}
		return false;
	}

	/**
	 * Appends a row for each call, so the table keeps the history and findShareDriveDataUpdated
	 * picks the newest row by Id.
	 */
	static void insertShareDriveDataUpdated(String fileName) throws SQLException {
		createTableForShareDrivesFilesUpdateted();
		Connection con = getConnection();
		String insertQuery = "INSERT INTO ShareDrivesFilesUpdated(FileName) VALUES(?);";
		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, fileName);
		statement.executeUpdate();

		con.close();

	}

	/**
	 * Returns FileName from the highest-Id row, which is the last one appended by
	 * insertShareDriveDataUpdated, or null when the table is empty.
	 */
	static String findShareDriveDataUpdated() throws SQLException {

		String getFileName = null;
		Connection con = getConnection();
		Statement stmt = con.createStatement();
		String fetchQuery = "SELECT * FROM ShareDrivesFilesUpdated ORDER BY Id DESC LIMIT 1 ;";
		ResultSet rs = stmt.executeQuery(fetchQuery);
		while (rs.next()) {
			System.out.println(rs.getString("FileName"));
			getFileName = rs.getString("FileName");
		}
		con.close();
		return getFileName;
	}

	/**
	 * Creates both project tables on one connection. Neither has a primary key, so duplicate
	 * project names or job rows are stored unless callers check isProjectExists or isJobExists
	 * first.
	 */
	static void createProjectTable() throws SQLException {

		Connection con = getConnection();
		String query = "CREATE TABLE IF NOT EXISTS ProjectList(ProjectName varchar(300), AppKey varchar(300), AppSecret varchar(300));";
		Statement stmt = con.createStatement();
		stmt.execute(query);
		query = "CREATE TABLE IF NOT EXISTS ProjectData(ProjectName varchar(300), JobName varchar(300), DestinationType varchar(300), SourcePath varchar(300), DestinationPath varchar(300), Status varchar(300), StartDate varchar(300), EndDate varchar(300), InExcludeField varchar(300), IsDuplicate tinyint);";
		stmt.execute(query);
		con.close();
	}

	/**
	 * Resets Status to 'Not Started.' for every job in every project, since the UPDATE has no
	 * WHERE clause.
	 */
	static void startingOfProject() throws SQLException {

		Connection con = getConnection();
		String query = "UPDATE ProjectData SET Status = 'Not Started.';";
		Statement stmt = con.createStatement();
		stmt.execute(query);
		con.close();
	}

	/**
	 * The row count is only printed and does not affect the insert. The new ProjectList row has
	 * NULL AppKey and AppSecret until updateProject fills them. ProjectList must already exist
	 * through createProjectTable.
	 */
	static void insertProject(String projectName) throws SQLException {
		Connection con = getConnection();

		int rowCount = 0;
		String countQuery = "SELECT COUNT(*) AS totalRows FROM ProjectList";
		Statement stmt = con.createStatement();
		ResultSet rs = stmt.executeQuery(countQuery);
		rowCount = rs.getInt("totalRows");
		System.out.println("Total rows in table11: " + rowCount);
		stmt.closeOnCompletion();

		String insertQuery = "INSERT INTO ProjectList(ProjectName) VALUES(?);";
		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, projectName);
		statement.executeUpdate();

		statement.closeOnCompletion();
		con.close();

	}

	/**
	 * Appends one job row under a project, with isDuplicate stored in the tinyint IsDuplicate
	 * column. As in insertProject, the count only goes to the console.
	 */
	static void insertProjectData(String projectName, String jobName, String destinationType, String sourcePath,
			String status, String destinationPath, String startDate, String endDate, String inExcludeField,
			int isDuplicate) throws SQLException {

		Connection con = getConnection();

		int rowCount = 0;
		String countQuery = "SELECT COUNT(*) AS totalRows FROM ProjectData";
		Statement stmt = con.createStatement();
		ResultSet rs = stmt.executeQuery(countQuery);
		rowCount = rs.getInt("totalRows");
		System.out.println("Total rows in table11: " + rowCount);
		stmt.closeOnCompletion();

		// The column list puts DestinationPath before Status while the parameters arrive as status
		// then destinationPath; placeholder 5 is bound to destinationPath and 6 to status, so each
		// value lands in its own column.
		String insertQuery = "INSERT INTO ProjectData(ProjectName, JobName, DestinationType, SourcePath, DestinationPath, Status, StartDate, EndDate, InExcludeField, IsDuplicate) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, projectName);
		statement.setString(2, jobName);
		statement.setString(3, destinationType);
		statement.setString(4, sourcePath);
		statement.setString(5, destinationPath);
		statement.setString(6, status);
		statement.setString(7, startDate);
		statement.setString(8, endDate);
		statement.setString(9, inExcludeField);
		statement.setInt(10, isDuplicate);
		statement.executeUpdate();

		statement.closeOnCompletion();
		con.close();

	}

	/**
	 * An empty jobName deletes every job of the project; otherwise only rows matching both names
	 * go. The second parameter is bound only when the query has a second placeholder. jobName must
	 * not be null, since equals is called on it.
	 */
	static void deleteProjectData(String projName, String jobName) throws SQLException {
		Connection con = getConnection();
		String query = jobName.equals("") ? "DELETE FROM ProjectData \r\n" + "WHERE ProjectName = ?;"
				: "DELETE FROM ProjectData \r\n" + "WHERE ProjectName = ? AND JobName = ?;";
		PreparedStatement stmt = con.prepareStatement(query);
		stmt.setString(1, projName);
		if (!jobName.equals("")) {
			stmt.setString(2, jobName);
		}
		stmt.execute();
		stmt.closeOnCompletion();
		con.close();
	}

	/**
	 * Returns seven strings in this order: DestinationType, SourcePath, DestinationPath,
	 * StartDate, EndDate, InExcludeField, IsDuplicate. Status and the two names are not included.
	 */
	@SuppressWarnings("resource")
	static List<String> fetchProjectData(String projName, String jobName) throws SQLException {
		List<String> list = new ArrayList<String>();
		Connection con = getConnection();
		String fetchQuery = "SELECT * FROM ProjectData WHERE ProjectName = ? AND JobName = ?;";
		PreparedStatement stmt = con.prepareStatement(fetchQuery);
		stmt.setString(1, projName);
		stmt.setString(2, jobName);
		ResultSet rs = stmt.executeQuery();
		String destType = rs.getString("DestinationType");
		list.add(destType);
		String srcPath = rs.getString("SourcePath");
		list.add(srcPath);
		String destPath = rs.getString("DestinationPath");
		list.add(destPath);
		String strtDate = rs.getString("StartDate");
		list.add(strtDate);
		String endDate = rs.getString("EndDate");
		list.add(endDate);
		String inExcld = rs.getString("InExcludeField");
		list.add(inExcld);
		// JDBC matches column labels without regard to case, so "isDuplicate" reads the
		// IsDuplicate column. Its tinyint value comes back as text, for example "1".
		String isDuplicate = rs.getString("isDuplicate");
		list.add(isDuplicate);
		con.close();

		return list;
	}

	/**
	 * Sets the key pair on every ProjectList row with exactly this name. With duplicate names, all
	 * of those rows get the same values.
	 */
	static void updateProject(String projName, String appKey, String appSecret) throws SQLException {
		Connection con = getConnection();
		String query = "UPDATE ProjectList SET AppKey = ?, AppSecret = ? WHERE ProjectName = ?;";
		PreparedStatement stmt = con.prepareStatement(query);
		stmt.setString(1, appKey);
		stmt.setString(2, appSecret);
		stmt.setString(3, projName);
		stmt.execute();
		con.close();
	}

	/**
	 * Both names are matched exactly and case-sensitively, unlike isProjectExists, which
	 * lowercases.
	 */
	static void updateStatus(String projName, String jobName, String status) throws SQLException {
		Connection con = getConnection();
		String query = "UPDATE ProjectData SET Status = ? WHERE ProjectName = ? and JobName = ?;";
		PreparedStatement stmt = con.prepareStatement(query);
		stmt.setString(1, status);
		stmt.setString(2, projName);
		stmt.setString(3, jobName);
		stmt.execute();
		con.close();
	}

	static String fetchAppKeyAndSecret() throws SQLException {
		throw new Error("Unresolved compilation problem: \n\tMain cannot be resolved\n");
	}

	/**
	 * LOWER on both sides makes the match case-insensitive, so "Proj" finds a stored "PROJ".
	 * SQLite's built-in LOWER folds only ASCII letters.
	 */
	static boolean isProjectExists(String projectName) throws SQLException {
		Connection con = getConnection();
		String fetchQuery = ("SELECT * FROM ProjectList WHERE LOWER(ProjectName) = LOWER(?) ;");
		try (PreparedStatement statement = con.prepareStatement(fetchQuery);) {
			statement.setString(1, projectName);
			ResultSet rs = statement.executeQuery();
			if (rs.next()) {
				return true;
			}

		} finally {
			con.close();
		}
		return false;
	}

	/**
	 * Both names must match exactly. The result is true when at least one job row exists.
	 */
	static boolean isJobExists(String projectName, String jobName) throws SQLException {
		Connection con = getConnection();
		String fetchQuery = ("SELECT * FROM ProjectData WHERE ProjectName = ? AND JobName = ? ;");
		try (PreparedStatement statement = con.prepareStatement(fetchQuery);) {
			statement.setString(1, projectName);
			statement.setString(2, jobName);
			ResultSet rs = statement.executeQuery();
			if (rs.next()) {
				return true;
			}

		} finally {
			con.close();
		}
		return false;
	}

	static List<CheckListItem> deleteProject(String projectName) throws SQLException {
		throw new Error("Unresolved compilation problems: \n\tCheckListItem cannot be resolved to a type\n\tThe method fetchProjects() from the type SqlLite refers to the missing type CheckListItem\n");
	}

	/**
	 * Deletes all jobs and then all projects through one statement, leaving both tables empty but
	 * in place.
	 */
	static void deleteAllProject() throws SQLException {
		Connection con = getConnection();
		try (Statement stmt = con.createStatement()) {
			String query = "Delete from ProjectData;";
			stmt.executeUpdate(query);
			query = "Delete from ProjectList;";
			stmt.executeUpdate(query);
		}
		con.close();
	}

	static List<CheckListItem> fetchProjects() throws SQLException {
		throw new Error("Unresolved compilation problems: \n\tCheckListItem cannot be resolved to a type\n\tCheckListItem cannot be resolved to a type\n\tCheckListItem cannot be resolved to a type\n\tCheckListItem cannot be resolved to a type\n\tMain cannot be resolved to a type\n");
	}

	/**
	 * Returns one four-element array per job of the project: jobName, destinationType,
	 * destinationPath, status. An unknown project gives an empty list.
	 */
	static List<String[]> fetchJobs(String projName) throws SQLException {
		List<String[]> list = new ArrayList<>();
		Connection con = getConnection();
		String fetchQuery = "SELECT * FROM ProjectData WHERE ProjectName = ?;";
		PreparedStatement stmt = con.prepareStatement(fetchQuery);
		stmt.setString(1, projName);
		ResultSet rs = stmt.executeQuery();
		while (rs.next()) {
			String jobName = rs.getString("JobName");
			String destType = rs.getString("DestinationType");
			String destPath = rs.getString("DestinationPath");
			String status = rs.getString("Status");
			list.add(new String[] { jobName, destType, destPath, status });
		}
		con.close();
		return list;
	}

	/**
	 * Builds a per-job table named "Skip" + projName + jobName inside double quotes, so spaces and
	 * other characters are allowed. Each embedded double quote is doubled, as SQL identifier
	 * quoting requires. Example: project Pa and job J"1 give "SkipPaJ""1".
	 */
	static void crateSkipPreviousTable(String projName, String jobName) throws SQLException {
		Connection con = getConnection();
		String query = "CREATE TABLE IF NOT EXISTS \"Skip" + (projName + jobName).replace("\"", "\"\"")
				+ "\"(FileName varchar(300), FilePath varchar(300));";
		Statement stmt = con.createStatement();
		stmt.execute(query);
		con.close();
	}

	/**
	 * Drops "Skip" + name using the same quoting, so name must be projName + jobName joined the
	 * way crateSkipPreviousTable built it. There is no IF EXISTS, so dropping an absent table
	 * throws SQLException.
	 */
	static void deleteTable(String name) throws SQLException {
		Connection con = getConnection();
		String query = "DROP TABLE \"Skip" + name.replace("\"", "\"\"") + "\";";
		Statement stmt = con.createStatement();
		stmt.execute(query);
		con.close();
	}

	/**
	 * In UserData, AppKey is the primary key and Id is not unique, so one Id can own several key
	 * pairs.
	 */
	static void createTableContactData() throws SQLException {
		Connection con = getConnection();
		String query = "CREATE TABLE IF NOT EXISTS UserData(Id varchar(300) , AppKey varchar(300) PRIMARY KEY,  AppSecret varchar(300));";
		Statement stmt = con.createStatement();
		stmt.execute(query);
		con.close();
	}

	static void insertContactData(String id, String appKey, String appSecret) throws SQLException {
		throw new Error("Unresolved compilation problems: \n\tSubMain cannot be resolved to a variable\n\tSubMain cannot be resolved to a variable\n\tSubMain cannot be resolved to a variable\n\tSubMain cannot be resolved to a variable\n");
	}

	/**
	 * Removes every UserData row with this Id. The statement is closed by try-with-resources
	 * before the connection closes.
	 */
	static void deleteRow(String id) throws SQLException {
		Connection con = getConnection();
		try (PreparedStatement stmt = con.prepareStatement("DELETE FROM UserData WHERE Id = ?")) {
			stmt.setString(1, id);
			stmt.executeUpdate();
		}
		con.close();
	}

	/**
	 * Returns {AppKey, AppSecret} from the first row with this Id. Both slots stay null when no
	 * row matches or any exception occurs. Errors are printed rather than thrown, so callers have
	 * to check for nulls.
	 */
	static String[] get_AppKey_AppSecret(String id) {
		String[] arr = new String[2];
		try {
			Connection con = getConnection();
			String query = "SELECT AppKey, AppSecret FROM UserData WHERE Id = ?";
			try (PreparedStatement pstmt = con.prepareStatement(query)) {
				pstmt.setString(1, id);
				try (ResultSet rs = pstmt.executeQuery()) {
					if (rs.next()) {
						arr[0] = rs.getString("AppKey");
						arr[1] = rs.getString("AppSecret");
					} else {
						System.out.println("No record found for ID: " + id);
					}
				}
			}
			con.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arr;
	}

	/**
	 * Sizes the array from a row count and then fills slots 1..n with each Id, so two rows give
	 * {null, id1, id2}. An SQLException before the array is allocated gives null. A later one
	 * returns the partly filled array.
	 */
	static String[] get_Ids_UserData() {
		String[] arr = null;
		try (Connection con = getConnection()) {
			String countQuery = "SELECT COUNT(*) AS totalRows FROM UserData";
			Statement stmt = con.createStatement();
			ResultSet rs = stmt.executeQuery(countQuery);
			// index 0 is left empty, ids start at index 1
			arr = new String[rs.getInt("totalRows") + 1];
			String query = "SELECT Id FROM UserData";
			// Running a second query on the same Statement closes the count ResultSet. That is
			// fine here because the size was already read from it.
			ResultSet rs2 = stmt.executeQuery(query);
			int i = 1;
			while (rs2.next()) {
				arr[i++] = rs2.getString("Id");
			}
			stmt.closeOnCompletion();
			return arr;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return arr;
	}

	/**
	 * Looks up by AppKey, the primary key, so at most one row can match.
	 */
	static boolean findUserExistence(String AppKey) throws SQLException {
		Connection con = getConnection();
		String fetchQuery = ("SELECT * FROM UserData WHERE AppKey = ? ;");
		try (PreparedStatement statement = con.prepareStatement(fetchQuery);) {
			statement.setString(1, AppKey);
			ResultSet rs = statement.executeQuery();
			if (rs.next()) {
				return true;
			}

		} finally {
			con.close();
		}
		return false;
	}

	/**
	 * Returns FileName from the highest-Id ContactData row, or null when the table is empty.
	 * ContactData must already exist, or the query throws SQLException.
	 */
	static String findContactData() throws SQLException {

		String getFileName = null;
		Connection con = getConnection();
		Statement stmt = con.createStatement();
		String fetchQuery = "SELECT * FROM ContactData ORDER BY Id DESC LIMIT 1 ;";
		ResultSet rs = stmt.executeQuery(fetchQuery);
		while (rs.next()) {
			System.out.println(rs.getString("FileName"));
			getFileName = rs.getString("FileName");
		}
		con.close();
		return getFileName;
	}

	/**
	 * Reads Count from that same row and returns 0 when the table is empty or Count is NULL.
	 */
	static int findContactCount() throws SQLException {

		int cnt = 0;
		Connection con = getConnection();
		Statement stmt = con.createStatement();
		String fetchQuery = "SELECT * FROM ContactData ORDER BY Id DESC LIMIT 1 ;";
		ResultSet rs = stmt.executeQuery(fetchQuery);
		while (rs.next()) {
			System.out.println(rs.getInt("Count"));
			cnt = rs.getInt("Count");
		}
		con.close();
		return cnt;
	}

	/**
	 * CalendarData keeps one row holding a file name and a count.
	 */
	static void createTableCalendarData() throws SQLException {
		Connection con = getConnection();
		String query = "CREATE TABLE IF NOT EXISTS CalendarData(Id integer PRIMARY KEY, FileName varchar(2000),Count integer);";
		Statement stmt = con.createStatement();
		stmt.execute(query);
		con.close();
	}

	/**
	 * Applies the single-row insert-or-update. An empty table gets row 1; otherwise FileName and
	 * Count are overwritten together on row 1.
	 */
	static void insertCalendarData(String fileName, int count) throws SQLException {
		createTableCalendarData();
		Connection con = getConnection();

		String insertQuery = "";
		Statement schsqlstmt = con.createStatement();
		ResultSet reslt;
		reslt = schsqlstmt.executeQuery("select * from CalendarData;");
		if (!reslt.next()) {
			insertQuery = "INSERT INTO CalendarData(FileName,Count) VALUES(?,?);";
		} else {
			insertQuery = "UPDATE CalendarData SET FileName = ? , Count = ? WHERE Id = 1;";
		}
		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, fileName);
		statement.setInt(2, count);
		statement.executeUpdate();

		con.close();
	}

	/**
	 * Returns FileName from the highest-Id CalendarData row, or null when the table is empty.
	 */
	static String findCalendarData() throws SQLException {

		String getFileName = null;
		Connection con = getConnection();
		Statement stmt = con.createStatement();
		String fetchQuery = "SELECT * FROM CalendarData ORDER BY Id DESC LIMIT 1 ;";
		ResultSet rs = stmt.executeQuery(fetchQuery);
		while (rs.next()) {
			System.out.println(rs.getString("FileName"));
			getFileName = rs.getString("FileName");
		}
		con.close();
		return getFileName;
	}

	/**
	 * Returns Count from that row, with 0 when the table is empty or the column is NULL.
	 */
	static int findCalenderCount() throws SQLException {

		int cnt = 0;
		Connection con = getConnection();
		Statement stmt = con.createStatement();
		String fetchQuery = "SELECT * FROM CalendarData ORDER BY Id DESC LIMIT 1 ;";
		ResultSet rs = stmt.executeQuery(fetchQuery);
		while (rs.next()) {
			System.out.println(rs.getInt("Count"));
			cnt = rs.getInt("Count");
		}
		con.close();
		return cnt;
	}

	static void createTablePhotosData() throws SQLException {
		Connection con = getConnection();
		String query = "CREATE TABLE IF NOT EXISTS PhotoData(Id integer PRIMARY KEY, FileName varchar(2000));";
		Statement stmt = con.createStatement();
		stmt.execute(query);
		con.close();
	}

	/**
	 * Applies the single-row insert-or-update to PhotoData: insert when empty, otherwise overwrite
	 * FileName on row 1.
	 */
	static void insertPhotosData(String fileName) throws SQLException {
		createTablePhotosData();
		Connection con = getConnection();

		String insertQuery = "";
		Statement schsqlstmt = con.createStatement();
		ResultSet reslt;
		reslt = schsqlstmt.executeQuery("select * from PhotoData;");
		if (!reslt.next()) {
			insertQuery = "INSERT INTO PhotoData(FileName) VALUES(?);";
		} else {
			insertQuery = "UPDATE PhotoData SET FileName = ? WHERE Id = 1;";
		}
		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, fileName);
		statement.executeUpdate();

		con.close();
	}

	/**
	 * Returns FileName from the highest-Id PhotoData row, or null when the table is empty.
	 */
	static String findPhotosData() throws SQLException {

		String getFileName = null;
		Connection con = getConnection();
		Statement stmt = con.createStatement();
		String fetchQuery = "SELECT * FROM PhotoData ORDER BY Id DESC LIMIT 1 ;";
		ResultSet rs = stmt.executeQuery(fetchQuery);
		while (rs.next()) {
			System.out.println(rs.getString("FileName"));
			getFileName = rs.getString("FileName");
		}
		con.close();
		return getFileName;
	}

	/**
	 * TimeStamp is declared BIGINT and is written and read as long, so values beyond int range are
	 * kept whole.
	 */
	static void createTableForCkMassage() throws SQLException {
		Connection con = getConnection();
		String query = "CREATE TABLE IF NOT EXISTS ckMessageDetails(Id integer PRIMARY KEY, TimeStamp BIGINT ,MessageCount integer);";
		Statement stmt = con.createStatement();
		stmt.execute(query);
		con.close();
	}

	/**
	 * Returns the stored TimeStamp, or 0 when the table is empty or the column is NULL.
	 */
	static long findCkLastMessage() throws SQLException {

		long msSec = 0;
		Connection con = getConnection();
		Statement stmt = con.createStatement();
		String fetchQuery = "SELECT * FROM ckMessageDetails ORDER BY Id DESC LIMIT 1 ;";
		ResultSet rs = stmt.executeQuery(fetchQuery);

		while (rs.next()) {
			System.out.println(rs.getString("TimeStamp"));
			msSec = rs.getLong("TimeStamp");
		}
		con.close();
		return msSec;
	}

	/**
	 * Returns MessageCount from the same ckMessageDetails row, or 0 when the table is empty.
	 */
	static int findCkLastMessageCount() throws SQLException {

		int count = 0;
		Connection con = getConnection();
		Statement stmt = con.createStatement();
		String fetchQuery = "SELECT * FROM ckMessageDetails ORDER BY Id DESC LIMIT 1 ;";
		ResultSet rs = stmt.executeQuery(fetchQuery);

		while (rs.next()) {
			System.out.println(rs.getString("MessageCount"));
			count = rs.getInt("MessageCount");
		}
		con.close();
		return count;
	}

	/**
	 * Applies the single-row insert-or-update to ckMessageDetails and binds the long with setLong
	 * so it is not truncated.
	 */
	static void ckinsertMessage(long date, int messageCount) throws SQLException {
		createTableForCkMassage();
		Connection con = getConnection();
		String insertQuery = "";
		Statement schsqlstmt = con.createStatement();
		ResultSet reslt;
		reslt = schsqlstmt.executeQuery("select * from ckMessageDetails ;");
		if (!reslt.next()) {
			insertQuery = "INSERT INTO ckMessageDetails (TimeStamp, MessageCount) VALUES (?, ?);";
		} else {
			insertQuery = "UPDATE ckMessageDetails SET TimeStamp = ?, MessageCount = ? WHERE Id = 1;";
		}

		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setLong(1, date);
		statement.setInt(2, messageCount);
		statement.executeUpdate();
		con.close();
	}

	/**
	 * msLabel mirrors Label but declares only Path.
	 */
	static void createTableForMSLabel() throws SQLException {
		Connection con = getConnection();
		String query = "CREATE TABLE IF NOT EXISTS msLabel(Id integer PRIMARY KEY, Path varchar(2000));";
		Statement stmt = con.createStatement();
		stmt.execute(query);
		con.close();
	}

	/**
	 * Applies the single-row insert-or-update to msLabel: the first path inserts row 1 and later
	 * paths overwrite it.
	 */
	static void insertMSLabel(String path) throws SQLException {
		createTableForMSLabel();
		Connection con = getConnection();

		String insertQuery = "";
		Statement schsqlstmt = con.createStatement();
		ResultSet reslt;

		reslt = schsqlstmt.executeQuery("select * from msLabel;");
		if (!reslt.next()) {
			insertQuery = "INSERT INTO msLabel(Path) VALUES(?);";
		} else {
			insertQuery = "UPDATE msLabel SET Path = ? WHERE Id = 1;";
		}

		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, path);
		statement.executeUpdate();

		con.close();

	}

	/**
	 * Returns Path from the highest-Id msLabel row, or null when the table is empty.
	 */
	static String findLastInsertedMSLabel() throws SQLException {
		Connection con = getConnection();
		Statement stmt = con.createStatement();
		String label = null;
		String fetchQuery = "SELECT * FROM msLabel ORDER BY Id DESC LIMIT 1 ;";
		ResultSet rs = stmt.executeQuery(fetchQuery);

		while (rs.next()) {
			System.out.println(rs.getString("Path"));
			label = rs.getString("Path");
		}
		con.close();
		return label;
	}

	/**
	 * Uses the same per-OS folder as getConnection with a config subfolder added, and opens a
	 * separate database file there. Tables in it, such as UserList, cannot be seen through
	 * getConnection.
	 */
	static Connection getConnectionForUserLimit() throws SQLException {

		File file = null;
		if (System.getProperty("os.name").toLowerCase().contains("windows")) {
			file = new File(System.getenv("APPDATA") + File.separator + All_Data.messageboxtitle + File.separator + "config");
		} else {
			file = new File(System.getProperty("user.home") + File.separator + "Library" + File.separator
					+ "Application Support" + File.separator + All_Data.messageboxtitle + File.separator + "config");
		}
		if (!file.exists()) {
			file.mkdirs();
			System.out.println("File create successs .....");
		}
		String url = "jdbc:sqlite:" + file.getAbsoluteFile() + File.separator + "ConfigFile_9821";
		return DriverManager.getConnection(url);

	}

	/**
	 * userId is the primary key, so each user id can be stored once. The statement text is printed
	 * before it runs.
	 */
	static void createTableForUserLimitation() throws SQLException {

		String NameOfTable = "UserList";

		Connection con = getConnectionForUserLimit();
		String query = "CREATE TABLE IF NOT EXISTS " + NameOfTable + "(userId varchar(2000) PRIMARY KEY);";
		System.out.println(query);

		Statement stmt = con.createStatement();
		stmt.execute(query);

		stmt.close();
		con.close();
	}

	/**
	 * Reports whether UserList exists in the config database, not whether it holds any user. An
	 * existing but empty table gives true.
	 */
	static boolean userAvailable() throws SQLException {
		String tableName = "UserList";
		Connection con = getConnectionForUserLimit();
		String query = "SELECT COUNT(*) as count FROM sqlite_master WHERE type='table' AND name=?;";
		try (PreparedStatement stmt = con.prepareStatement(query)) {
			stmt.setString(1, tableName);
			ResultSet rs = stmt.executeQuery();
			return rs.getInt("count") > 0;
		} finally {
			con.close();
		}

	}

	/**
	 * Returns the first column, userId, of every UserList row in a raw List. Without ORDER BY, SQL
	 * defines no row order. The query throws SQLException if UserList has not been created.
	 */
	static List totalUsers() throws SQLException {
		List resulttest = new ArrayList<>();

		String tableName = "UserList";
		Connection con = getConnectionForUserLimit();

		Statement schsqlstmt = con.createStatement();

		ResultSet reslt;

		reslt = schsqlstmt.executeQuery("Select * from UserList");
		while (reslt.next()) {
			resulttest.add(reslt.getString(1));
		}
		schsqlstmt.close();
		con.close();

		return resulttest;
	}

	/**
	 * UserList must exist first through createTableForUserLimitation. Inserting an id that is
	 * already present violates the primary key and throws SQLException.
	 */
	static void insertUserID(String userId) throws SQLException {
		Connection con = getConnectionForUserLimit();
		String insertQuery = "INSERT INTO UserList(userId) VALUES(?);";

		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, userId);
		statement.executeUpdate();
		statement.close();
		con.close();

	}

}
