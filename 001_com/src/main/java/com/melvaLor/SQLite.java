package com.melvaLor;

import com.code.All_Data;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public interface SQLite {

	public static HashSet<String> dataMappingSet = new HashSet<String>();

	/**
	 * On Windows the folder sits under APPDATA; on every other OS it follows the
	 * ~/Library/Application Support layout. Both use All_Data.messageboxtitle as the folder name,
	 * and the database file itself is "Backup" with no extension, which the driver creates on
	 * first connect.
	 */
	public static Connection getConnection() throws SQLException {

		File file = null;
		if (System.getProperty("os.name").toLowerCase().contains("windows")) {
			file = new File(System.getenv("APPDATA") + File.separator + All_Data.messageboxtitle);
		} else {
			file = new File(System.getProperty("user.home") + File.separator + "Library" + File.separator
					+ "Application Support" + File.separator + All_Data.messageboxtitle);
		}

		if (!file.exists()) {
			// mkdirs also creates any missing parent folders, and its boolean result is ignored,
			// so a failure here only shows up when the connection opens.
			file.mkdirs();
			System.out.println("File create successs .....");
		}

		String url = "jdbc:sqlite:" + file.getAbsoluteFile() + File.separator +"Backup";
		return DriverManager.getConnection(url);
	}

	public static void createTableForUsersAndFolders(String TableName) throws SQLException {
		Connection con = getConnection();
		String query = "CREATE TABLE IF NOT EXISTS " + stringValidator(TableName) + "(MessageID varchar(2000));";
		Statement stmt = con.createStatement();
		System.out.println(query);
		stmt.execute(query);
		con.close();
	}

	public static void insertTableDataForUsersAndFolders(String TableName, String MessageId) throws SQLException {
		Connection con = getConnection();
		String insertQuery = null;
		PreparedStatement statement = null;

		insertQuery = "INSERT INTO " + stringValidator(TableName) + "(MessageID) VALUES(?);";
		statement = con.prepareStatement(insertQuery);
		// Stored ids lose every @ and . here, so "<a.b@c>" is saved as "<abc>".
		statement.setString(1, MessageId.replaceAll("[@.]", ""));
		statement.executeUpdate();
		statement.close();
		con.close();
	}

	public static boolean doesValueExists(String tableName, String value) throws SQLException {
		Connection con = getConnection();
		tableName = stringValidator(tableName);
		String sql = "SELECT 1 FROM \"" + tableName.substring(1, tableName.length() - 1).replace("\"", "\"\"")
				+ "\" WHERE MessageID = ? LIMIT 1";
		System.out.println("125 - " + sql);
		PreparedStatement pstmt = con.prepareStatement(sql);
		// The value is bound unchanged, so it only matches a row written by
		// insertTableDataForUsersAndFolders if the caller has already removed @ and . from it.
		pstmt.setString(1, value);

		ResultSet rs = pstmt.executeQuery();
		boolean exists = rs.next(); // returns true if at least one row exists
		con.close();
		return exists;
	}

	public static void createTableForUsers() throws SQLException {
		Connection con = getConnection();
		// userId is the primary key, which the ON CONFLICT(userId) upsert in
		// insertUserNameAndDestinationDetails relies on, so this table must exist before that
		// call.
		String query = "CREATE TABLE IF NOT EXISTS USERS(userId varchar(2000) PRIMARY KEY,Destination varchar(2000), Path varchar(2000));";
		Statement stmt = con.createStatement();
		stmt.execute(query);
		con.close();
	}

	public static void deleteAllTables() throws SQLException {
		Connection con = getConnection();
		// The NOT LIKE filter keeps SQLite's internal sqlite_ tables out of the list.
		String sql = "SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%'";

		Statement stmt = con.createStatement();

		ResultSet rs = stmt.executeQuery(sql);

		// Names are collected before any DROP runs, because executing another statement on the
		// same Statement closes the open ResultSet. USERS is skipped so user settings survive.
		ArrayList<String> list = new ArrayList<String>();

		while (rs.next()) {
			String tableName = rs.getString("name");
			if (!tableName.equals("USERS")) {
				list.add(tableName);
			}
		}

		for (String name : list) {
			stmt.executeUpdate("DROP TABLE IF EXISTS \"" + name.replace("\"", "\"\"") + "\" ");
		}

		con.close();
	}

	/**
	 * Reads Path for the id after the same @ and . stripping that the upsert applies.
	 */
	public static String fetchDestinationFilePathForUsers(String userId) throws SQLException {
		Connection con = getConnection();
		String query = "SELECT Path FROM USERS WHERE userId =  ?;";
		PreparedStatement stmt = con.prepareStatement(query);
		stmt.setString(1, userId.replaceAll("[@.]", ""));
		ResultSet resultSet = stmt.executeQuery();
		String pathForPSTFile = resultSet.getString(1);
		stmt.close();
		con.close();
		resultSet.close();
		return pathForPSTFile;
	}

	/**
	 * If the stripped id is not in USERS, no row changes, and the update count is discarded.
	 */
	public static void updateDestinationFilePathForUsers(String userId, String pstPath) throws SQLException {
		Connection con = getConnection();

		String updateQuery = "UPDATE USERS SET Path = ? WHERE userId = ?;";
		PreparedStatement statement = con.prepareStatement(updateQuery);
		statement.setString(1, pstPath);
		statement.setString(2, userId.replaceAll("[@.]", ""));
		statement.executeUpdate();
		statement.close();
		con.close();
	}

	public static String fetchDestinationPathForUsers(String userId) throws SQLException {
		Connection con = getConnection();
		String query = "SELECT Destination FROM USERS WHERE userId = ?";
		PreparedStatement stmt = con.prepareStatement(query);
		stmt.setString(1, userId.replaceAll("[@.]", ""));
		ResultSet resultSet = stmt.executeQuery();
		// Returns null when no row matches the id.
		String root = resultSet.next() ? resultSet.getString(1) : null;
		stmt.close();
		con.close();
		resultSet.close();
		return root;
	}

	/**
	 * Picks the greatest Destination by text order, so between "C:\\out" and "D:\\out" it returns
	 * "D:\\out".
	 */
	public static String fetchDestinationPathForUsers() throws SQLException {
		Connection con = getConnection();
		String query = "SELECT Destination FROM USERS ORDER BY Destination DESC LIMIT 1";
		Statement stmt = con.createStatement();
		ResultSet resultSet = stmt.executeQuery(query);
		String root = resultSet.getString(1);
		stmt.close();
		con.close();
		resultSet.close();
		return root;
	}

	public static String fetchDestinationPstPathForUsers(String userId) throws SQLException {
		Connection con = getConnection();
		String query = "SELECT Path FROM USERS WHERE userId = ?";
		PreparedStatement stmt = con.prepareStatement(query);
		stmt.setString(1, userId.replaceAll("[@.]", ""));
		ResultSet resultSet = stmt.executeQuery();
		String root = resultSet.getString(1);
		stmt.close();
		con.close();
		resultSet.close();
		return root;
	}

	/**
	 * Reads every MessageID in the named table into a set wrapped by Collections.synchronizedSet,
	 * so each single call on it is synchronized and duplicate rows collapse to one entry.
	 */
	public static Set<String> fetchAlreadyMigratedDataFromUserFolders(String tableNameContansFolderAndUserDetails)
			throws SQLException {
		Connection con = getConnection();
		String query = "SELECT * FROM " + stringValidator(tableNameContansFolderAndUserDetails);
		PreparedStatement pstmt = con.prepareStatement(query);
		ResultSet rs = pstmt.executeQuery();
		Set<String> migratedUsers = Collections.synchronizedSet(new HashSet<String>());
		while (rs.next()) {
			String userId = rs.getString("MessageID");
			migratedUsers.add(userId);
		}
		return migratedUsers;
	}

	public static void createTableForUserName() throws SQLException {
		Connection con = getConnection();
		String query = "CREATE TABLE IF NOT EXISTS USERNAME(Id integer PRIMARY KEY,Destination varchar(2000), Path varchar(2000));";
		Statement stmt = con.createStatement();
		stmt.execute(query);
		con.close();
	}

	public static void insertUserNameAndDestinationDetails(String userId, String destination, String path)
			throws SQLException {
		System.out.println(userId);
		System.out.println(destination);
		System.out.println(path);
		Connection con = getConnection();
		String insertQuery = null;
		PreparedStatement statement = null;
		insertQuery = "INSERT INTO USERS(userId, Destination, Path) VALUES(?,?,?) ON CONFLICT(userId) DO UPDATE SET Destination = excluded.Destination, Path = excluded.Path";
		statement = con.prepareStatement(insertQuery);
		statement.setString(1, userId.replaceAll("[@.]", ""));
		statement.setString(2, destination);
		statement.setString(3, path);
		statement.executeUpdate();
		statement.close();
		con.close();
	}

	/**
	 * Replaces both columns in one statement, but only for an id already in USERS.
	 */
	public static void updateDestinationFilePathAndDestinationForUsers(String userId, String destinationPath,
			String path) throws SQLException {
		Connection con = getConnection();
		String updateQuery = "UPDATE USERS SET Destination = ?,Path = ? WHERE userId = ?;";
		PreparedStatement statement = con.prepareStatement(updateQuery);
		statement.setString(1, destinationPath);
		statement.setString(2, path);
		statement.setString(3, userId.replaceAll("[@.]", ""));
		statement.executeUpdate();
		statement.close();
		con.close();
	}

	public static String stringValidator(String str) {
		return "[" + str.replaceAll("[@.]", "").replace("[", "").replace("]", "").replace(">", "").replace("<", "")
				+ "]";
	}

	static boolean findEachMessaseIfExist(String key, HashSet<String> setMessageId) {
		// This only checks membership in the given in-memory set and touches no database.
		return setMessageId.contains(key) ? true : false;
	}

	public static String getfindMessageData(String key, String tableName) throws SQLException {
		Connection con = getConnection();
		// The table name is quoted with backticks, and any backtick inside it is doubled. These
		// tables use a Message_Id column, unlike the MessageID column used by the per-folder
		// tables, and the method returns null when the key is absent.
		String sqlQuery = "SELECT Message_Id FROM `" + tableName.replace("`", "``") + "` WHERE Message_Id = ?;";
		PreparedStatement stmt = con.prepareStatement(sqlQuery);
		stmt.setString(1, key);
		ResultSet resultSet = stmt.executeQuery();
		String insertedMessage = resultSet.next() ? resultSet.getString(1) : null;
		stmt.close();
		con.close();
		resultSet.close();
		return insertedMessage;
	}

	public static void insertMessage(String messageId, String date, String tableName) throws SQLException {
		Connection con = getConnection();
		// The lookup runs on its own connection. A missing id returns null, so the equals check
		// fails and the insert goes ahead, while an id already present is skipped.
		String existMessageid = getfindMessageData(messageId, tableName);
		String insertQuery = null;
		PreparedStatement statement = null;

		if (!messageId.equals(existMessageid)) {
			insertQuery = "INSERT INTO `" + tableName.replace("`", "``") + "` (Message_Id , Date) VALUES (? , ?);";
			statement = con.prepareStatement(insertQuery);
			statement.setString(1, messageId);
			statement.setString(2, date);
			statement.executeUpdate();
			statement.close();
			con.close();
		}
	}

	static void clearRemainingMessages(String tableName) throws SQLException {
		Connection con = getConnection();
		String countQuery = "SELECT COUNT(*) FROM `" + tableName.replace("`", "``") + "` ;";
		PreparedStatement statement = con.prepareStatement(countQuery);
		statement.executeUpdate();
	}

	public static void createTableForShareDrivesFilesUpdateted() throws SQLException {
		Connection con = getConnection();
		// An INTEGER PRIMARY KEY is assigned automatically with increasing values, which lets the
		// ORDER BY Id DESC readers take the most recent insert.
		String query = "CREATE TABLE IF NOT EXISTS ShareDrivesFilesUpdated(Id integer PRIMARY KEY, FileName varchar(2000) );";
		Statement stmt = con.createStatement();
		stmt.execute(query);
		con.close();
		stmt.close();
	}

	public static void insertShareDriveDataUpdated(String fileName) throws SQLException {
		// Creating the table first lets the very first insert succeed on a fresh database.
		createTableForShareDrivesFilesUpdateted();
		Connection con = getConnection();
		String insertQuery = "INSERT INTO ShareDrivesFilesUpdated(FileName) VALUES(?);";
		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, fileName);
		statement.executeUpdate();
		con.close();
		statement.close();
	}

	public static String findShareDriveDataUpdated() throws SQLException {
		String getFileName = null;
		Connection con = getConnection();
		Statement stmt = con.createStatement();
		// Because of LIMIT 1 the loop runs at most once, and getFileName stays null when the table
		// has no rows.
		String fetchQuery = "SELECT * FROM ShareDrivesFilesUpdated ORDER BY Id DESC LIMIT 1 ;";
		ResultSet rs = stmt.executeQuery(fetchQuery);
		while (rs.next()) {
			System.out.println(rs.getString("FileName"));
			getFileName = rs.getString("FileName");
		}
		con.close();
		stmt.close();
		rs.close();
		return getFileName;
	}

	public static void createTableContactData() throws SQLException {
		Connection con = getConnection();
		// This follows the same create, insert and read-latest pattern as ShareDrivesFilesUpdated,
		// kept in a separate table for contact file names.
		String query = "CREATE TABLE IF NOT EXISTS ContactData(Id integer PRIMARY KEY, FileName varchar(2000) );";
		Statement stmt = con.createStatement();
		stmt.execute(query);
		con.close();
		stmt.close();
	}

	public static void insertContactData(String fileName) throws SQLException {
		// The table is created before each insert, so callers need no separate setup step.
		createTableContactData();
		Connection con = getConnection();
		String insertQuery = "INSERT INTO ContactData(FileName) VALUES(?);";
		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, fileName);
		statement.executeUpdate();
		con.close();
		statement.close();
	}

	public static String findContactData() throws SQLException {
		String getFileName = null;
		Connection con = getConnection();
		Statement stmt = con.createStatement();
		// Returns the FileName of the highest Id, or null if nothing has been recorded.
		String fetchQuery = "SELECT * FROM ContactData ORDER BY Id DESC LIMIT 1 ;";
		ResultSet rs = stmt.executeQuery(fetchQuery);
		while (rs.next()) {
			System.out.println(rs.getString("FileName"));
			getFileName = rs.getString("FileName");
		}
		con.close();
		stmt.close();
		rs.close();
		return getFileName;
	}

	public static void createTableCalendarData() throws SQLException {
		Connection con = getConnection();
		// This is the same pattern again, used for calendar file names.
		String query = "CREATE TABLE IF NOT EXISTS CalendarData(Id integer PRIMARY KEY, FileName varchar(2000) );";
		Statement stmt = con.createStatement();
		stmt.execute(query);
		con.close();
		stmt.close();
	}

	public static void insertCalendarData(String fileName) throws SQLException {
		// The table is ensured first, just as insertContactData does.
		createTableCalendarData();
		Connection con = getConnection();
		String insertQuery = "INSERT INTO CalendarData(FileName) VALUES(?);";
		PreparedStatement statement = con.prepareStatement(insertQuery);
		statement.setString(1, fileName);
		statement.executeUpdate();
		con.close();
		statement.close();
	}

	public static String findCalendarData() throws SQLException {
		String getFileName = null;
		Connection con = getConnection();
		Statement stmt = con.createStatement();
		// The latest calendar entry is chosen by the largest Id, and the result is null when the
		// table is empty.
		String fetchQuery = "SELECT * FROM CalendarData ORDER BY Id DESC LIMIT 1 ;";
		ResultSet rs = stmt.executeQuery(fetchQuery);
		while (rs.next()) {
			System.out.println(rs.getString("FileName"));
			getFileName = rs.getString("FileName");
		}
		con.close();
		stmt.close();
		rs.close();
		return getFileName;
	}

}
