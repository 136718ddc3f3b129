/*
 * Keeps migration progress in a local SQLite database file named Restore, in an application folder
 * under the user's data directory. Most methods open a fresh connection through getConnection, run
 * one statement and close it, so no connection is shared between calls. Per-user or per-folder
 * tables hold processed message ids, the USERS table maps each PST file to its destination
 * details, and three log tables record file names. Table names and most stored values are stripped
 * of characters before use, so every lookup must apply the same stripping as the write it is meant
 * to match.
 */
package com.melvaLor;

import com.code.All_Data;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SQLitePstToOffice365 {
	     public static HashSet<String> dataMappingSet = new HashSet<>();
		/**
		 * Builds the database location from the operating system: APPDATA on Windows, otherwise
		 * Library/Application Support under the home directory, in a subfolder named by
		 * All_Data.messageboxtitle.
		 */
		public static Connection getConnection() throws SQLException {
			File f = null;
			// The check is case-insensitive because os.name is lowercased first, so "Windows 10"
			// matches.
			if (System.getProperty("os.name").toLowerCase().contains("windows"))
				f = new File(System.getenv("APPDATA") + File.separator + All_Data.messageboxtitle);
			else
				f = new File(System.getProperty("user.home") + File.separator + "Library" + File.separator
						+ "Application Support" + File.separator + All_Data.messageboxtitle);

			// The directory must exist before the SQLite driver can create the Restore file inside
			// it on first connect.
			if (!f.exists()) {
				f.mkdirs();
				System.out.println("File create successs .....");
			}
			String url = "jdbc:sqlite:" + f.getAbsoluteFile() + File.separator + "Restore";
			return DriverManager.getConnection(url);
		}
		/**
		 * Creates a one-column table for message ids, named from TableName with whitespace, '@',
		 * '.' and every other non-alphanumeric character removed.
		 */
		public static void createTableForUsersAndFolders(String TableName) throws SQLException {
			Connection con = SQLitePstToOffice365.getConnection();
			// Example: "john.doe@ex ample.com/Inbox" becomes "johndoeexamplecom/Inbox" after the
			// first two replacements and "johndoeexamplecomInbox" after the third, so names that
			// differ only in stripped characters share one table.
			String query = "CREATE TABLE IF NOT EXISTS [" + TableName.replaceAll("\\s", "").replaceAll("[@.]", "").replaceAll("[^a-zA-Z0-9\\s]", "") + "](MessageID varchar(2000));";
			Statement stmt = con.createStatement();
			System.out.println(query);
			stmt.execute(query);
			con.close();
		}
		/**
		 * The target table must already exist, which createTableForUsersAndFolders ensures when
		 * given the same TableName, since both strip the name identically.
		 */
		public static void insertTableDataForUsersAndFolders(String TableName, String MessageId) throws SQLException {
			Connection con = SQLitePstToOffice365.getConnection();
			String insertQuery = null;
			PreparedStatement statement = null;
			insertQuery = "INSERT INTO [" + TableName.replaceAll("\\s", "").replaceAll("[@.]", "").replaceAll("[^a-zA-Z0-9\\s]", "") + "](MessageID) VALUES(?);";
			statement = con.prepareStatement(insertQuery);
			// The stored id is stripped too, so "<abc.123@host>" is saved as "abc123host"; any
			// comparison against fetched ids must strip candidate ids the same way.
			statement.setString(1, MessageId.replaceAll("[@.]", "").replaceAll("[^a-zA-Z0-9\\s]", ""));
			statement.executeUpdate();
			statement.close();
			con.close();
		}
		public static void createTableForPSTFile() throws SQLException {
			Connection con = SQLitePstToOffice365.getConnection();
			// PSTFile is the primary key, so inserting a PST file that already has a row throws
			// SQLException; callers can use checkFileisExistOrNor to choose between insert and
			// update.
			String query = "CREATE TABLE IF NOT EXISTS USERS(PSTFile varchar(2000) PRIMARY KEY,destinationUserId varchar(2000), destinationPath varchar(2000),PSTRootName varchar(2000),MailBoxType varchar(2000));";
			Statement stmt = con.createStatement();
			stmt.execute(query);
			con.close();
		}
		public static String fetchDestinationFilePathForUsers(String userId) throws SQLException {
			Connection con = SQLitePstToOffice365.getConnection();
			String query = "SELECT Path FROM USERS WHERE userId =  ?;";
			PreparedStatement stmt = con.prepareStatement(query);
			// The id is stripped of '@' and '.' so it matches values written in that form.
			stmt.setString(1, userId.replaceAll("[@.]", ""));
			ResultSet resultSet = stmt.executeQuery();
			String pathForPSTFile = resultSet.getString(1);
			stmt.close();
			con.close();
			resultSet.close();
			return pathForPSTFile;
		}
		/**
		 * The path is stored as given, while the user id is stripped of '@' and '.' to match the
		 * WHERE value.
		 */
		public static void updateDestinationFilePathForUsers(String userId, String pstPath) throws SQLException {
			Connection con = SQLitePstToOffice365.getConnection();
			String updateQuery = "UPDATE USERS SET Path = ? WHERE userId = ?;";
			PreparedStatement statement = con.prepareStatement(updateQuery);
			statement.setString(1, pstPath);
			statement.setString(2, userId.replaceAll("[@.]", ""));
			statement.executeUpdate();
			statement.close();
			con.close();
		}
		public static String fetchDestinationPathForUsers(String userId) throws SQLException {
			Connection con = SQLitePstToOffice365.getConnection();
			String query = "SELECT Destination FROM USERS WHERE userId = ?";
			PreparedStatement stmt = con.prepareStatement(query);
			// Same stripping of the user id as the other USERS lookups.
			stmt.setString(1, userId.replaceAll("[@.]", ""));
			ResultSet resultSet = stmt.executeQuery();
			String root = resultSet.getString(1);
			stmt.close();
			con.close();
			resultSet.close();
			return root;
		}
		public static String fetchDestinationPstPathForUsers(String userId) throws SQLException {
			Connection con = SQLitePstToOffice365.getConnection();
			String query = "SELECT Path FROM USERS WHERE userId = ?";
			PreparedStatement stmt = con.prepareStatement(query);
			// Same stripping of the user id as the other USERS lookups.
			stmt.setString(1, userId.replaceAll("[@.]", ""));
			ResultSet resultSet = stmt.executeQuery();
			String root = resultSet.getString(1);
			stmt.close();
			con.close();
			resultSet.close();
			return root;
		}
		/**
		 * Reads every MessageID from a per-folder table into a synchronized set so callers can
		 * test membership from several threads; an empty table yields an empty set.
		 */
		public static Set<String> fetchAlreadyMigratedDataFromUserFolders(String tableNameContansFolderAndUserDetails) throws SQLException {
			Connection con = SQLitePstToOffice365.getConnection();
			// Uses the same three-step name stripping as table creation, so the same raw name
			// reaches the same table.
			String query = "SELECT * FROM " + tableNameContansFolderAndUserDetails.replaceAll("\\s", "").replaceAll("[@.]", "").replaceAll("[^a-zA-Z0-9\\s]", "");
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
			Connection con = SQLitePstToOffice365.getConnection();
			// Id is an integer primary key, so SQLite assigns it automatically when an insert
			// leaves it out.
			String query = "CREATE TABLE IF NOT EXISTS USERNAME(Id integer PRIMARY KEY,Destination varchar(2000), Path varchar(2000));";
			Statement stmt = con.createStatement();
			stmt.execute(query);
			con.close();
		}
		/**
		 * Requires the USERS table from createTableForPSTFile; destinationPath is kept as given,
		 * while the other four values lose '@' and '.'.
		 */
		public static void insertPSTFileAndDestinationDetails(String PSTFile, String destinationUserId, String destinationPath,String PSTRootName,String MailBoxType) throws SQLException {
			Connection con = SQLitePstToOffice365.getConnection();
			String insertQuery = null;
			PreparedStatement statement = null;
			insertQuery = "INSERT INTO USERS(PSTFile, destinationUserId , destinationPath, PSTRootName, MailBoxType) VALUES(?,?,?,?,?);";
			statement = con.prepareStatement(insertQuery);
			statement.setString(1, PSTFile.replaceAll("[@.]", ""));
			statement.setString(2, destinationUserId.replaceAll("[@.]", ""));
			statement.setString(3, destinationPath);
			statement.setString(4, PSTRootName.replaceAll("[@.]", ""));
			statement.setString(5, MailBoxType.replaceAll("[@.]", ""));
			statement.executeUpdate();
			statement.close();
			con.close();
		}
		public static void updatePSTFileAndDestinationDetails(String PSTFile, String destinationUserId, String destinationPath,String PSTRootName,String MailBoxType) throws SQLException {
			Connection con = SQLitePstToOffice365.getConnection();
			// Matches on the stripped PSTFile key, so a file with no row leaves the table
			// unchanged and raises no error.
			String updateQuery = "UPDATE USERS SET destinationUserId = ?, destinationPath = ?, PSTRootName = ?, MailBoxType = ? WHERE PSTFile = ?;";
			System.out.println(updateQuery);
			PreparedStatement statement = con.prepareStatement(updateQuery);
			statement.setString(1, destinationUserId.replaceAll("[@.]", ""));
			statement.setString(2, destinationPath);
			statement.setString(3, PSTRootName.replaceAll("[@.]", ""));
			statement.setString(4, MailBoxType);
			statement.setString(5, PSTFile.replaceAll("[@.]", ""));
			statement.executeUpdate();
			statement.close();
			con.close();
		}
		/**
		 * Returns the stored root name for a PST file, or an empty string when no row matches;
		 * because PSTFile is the primary key, at most one row is read.
		 */
		public static String checkRootNameisExistOrNor(String PSTFile) throws SQLException {
			Connection con = SQLitePstToOffice365.getConnection();
			String query = "SELECT PSTRootName FROM USERS WHERE PSTFile = ?";
			PreparedStatement stmt = con.prepareStatement(query);
			stmt.setString(1, PSTFile.replaceAll("[@.]", ""));
			ResultSet rs = stmt.executeQuery();
			String rootName = "";
			while (rs.next()) {
			    rootName = rs.getString("PSTRootName");			    
			}
			con.close();
			return rootName;
		}
		/**
		 * Reports whether a row exists for the PST file after stripping '@' and '.' from it the
		 * same way the insert does.
		 */
		public static boolean checkFileisExistOrNor(String PSTFile) throws SQLException {

			Connection con = SQLitePstToOffice365.getConnection();
			String query = "SELECT PSTFile FROM USERS WHERE PSTFile = ?";
			PreparedStatement stmt = con.prepareStatement(query);
			stmt.setString(1, PSTFile.replaceAll("[@.]", ""));
			ResultSet rs = stmt.executeQuery();
			boolean isValue = false;
			// Any row sets the flag, so an empty result gives false.
			while (rs.next()) {
				isValue = true;
			}
			con.close();
			if (isValue) {
				return true;
			} else {
				return false;
			}

		}
		/**
		 * Pure in-memory check with no database access; the key must already be in the same
		 * stripped form as the set's entries.
		 */
		public static boolean findEachMessaseIfExist(String key, HashSet<String> setMessageId) {
			return setMessageId.contains(key);
		}
		/**
		 * The table name goes into backticks unchanged, unlike the bracketed tables above, so it
		 * must name an existing table with a Message_Id column.
		 */
		public static boolean findEachMessage(String key, String tableName) throws SQLException {
			Connection con = SQLitePstToOffice365.getConnection();
			String sqlQuery = "SELECT Message_Id FROM `" + tableName + "` WHERE Message_Id = ?;";
			PreparedStatement stmt = con.prepareStatement(sqlQuery);
			stmt.setString(1, key);
			ResultSet resultSet = stmt.executeQuery();
			// Only the first matching row is read; when there is none, insertedMessage is null and
			// the method returns false.
			String insertedMessage = resultSet.next() ? resultSet.getString(1) : null;
			if (key.equals(insertedMessage)) {
				stmt.close();
				con.close();
				resultSet.close();
				return true;
			} else {
				stmt.close();
				con.close();
				resultSet.close();
				return false;
			}
		}
		/**
		 * Returns the matching Message_Id, or null when the table has no such row.
		 */
		public static String getfindMessageData(String key, String tableName) throws SQLException {
			Connection con = SQLitePstToOffice365.getConnection();
			String sqlQuery = "SELECT Message_Id FROM `" + tableName + "` WHERE Message_Id = ?;";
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
			Connection con = SQLitePstToOffice365.getConnection();
			// Runs its lookup on a second connection of its own before deciding whether to insert.
			String existMessageid = SQLitePstToOffice365.getfindMessageData(messageId,tableName);
			String insertQuery = null;
			PreparedStatement statement = null;
			// Insertion happens only when no row with an equal id exists, so calling it twice with
			// the same id stores a single row.
			if (!messageId.equals(existMessageid)) {
				 // The date is stored as the string given, with no parsing.
				 insertQuery = "INSERT INTO `" + tableName + "` (Message_Id , Date) VALUES (? , ?);";
				statement = con.prepareStatement(insertQuery);
				statement.setString(1, messageId);
				statement.setString(2, date);
				statement.executeUpdate();
				statement.close();
				con.close();
			}	
		}
		public static void clearRemainingMessages(String tableName) throws SQLException {
			Connection con = SQLitePstToOffice365.getConnection();
			String countQuery = "SELECT COUNT(*) FROM `" + tableName + "` ;";
			PreparedStatement statement;
			statement = con.prepareStatement(countQuery);
			statement.executeUpdate();
		}		
		public static void createTableForShareDrivesFilesUpdateted() throws SQLException {
			Connection con = SQLitePstToOffice365.getConnection();
			// Id is an integer primary key that SQLite assigns itself, so inserts leave it out and
			// it orders rows by insertion.
			String query = "CREATE TABLE IF NOT EXISTS ShareDrivesFilesUpdated(Id integer PRIMARY KEY, FileName varchar(2000) );";
			Statement stmt = con.createStatement();
			stmt.execute(query);
			con.close();
			stmt.close();
		}
		public static void insertShareDriveDataUpdated(String fileName) throws SQLException {
			// Creating the table first lets the insert work on a fresh database.
			createTableForShareDrivesFilesUpdateted();
			Connection con = SQLitePstToOffice365.getConnection();
			String insertQuery = "INSERT INTO ShareDrivesFilesUpdated(FileName) VALUES(?);";
			PreparedStatement statement = con.prepareStatement(insertQuery);
			statement.setString(1, fileName);
			statement.executeUpdate();
			con.close();
			statement.close();
		}	
		/**
		 * Returns the file name of the row with the highest Id, usually the latest insert, or null
		 * when the table is empty; the table must already exist, otherwise executeQuery throws
		 * SQLException.
		 */
		public static String findShareDriveDataUpdated() throws SQLException {
			String getFileName = null;
			Connection con = SQLitePstToOffice365.getConnection();
			Statement stmt = con.createStatement();
			// Example: after inserts "a.pst" then "b.pst", ids are 1 and 2, so the descending
			// order with LIMIT 1 returns "b.pst".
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
			Connection con = SQLitePstToOffice365.getConnection();
			String query = "CREATE TABLE IF NOT EXISTS ContactData(Id integer PRIMARY KEY, FileName varchar(2000) );";
			Statement stmt = con.createStatement();
			stmt.execute(query);
			con.close();
			stmt.close();
		}
		/**
		 * Follows the same create-then-append pattern as insertShareDriveDataUpdated, so
		 * ContactData exists after the first call.
		 */
		public static void insertContactData(String fileName) throws SQLException {
			createTableContactData();
			Connection con = SQLitePstToOffice365.getConnection();
			String insertQuery = "INSERT INTO ContactData(FileName) VALUES(?);";
			PreparedStatement statement = con.prepareStatement(insertQuery);
			statement.setString(1, fileName);
			statement.executeUpdate();
			con.close();
			statement.close();
		}	
		/**
		 * Returns the most recent ContactData file name by highest Id, or null when the table is
		 * empty.
		 */
		public static String findContactData() throws SQLException {
			String getFileName = null;
			Connection con = SQLitePstToOffice365.getConnection();
			Statement stmt = con.createStatement();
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
			Connection con = SQLitePstToOffice365.getConnection();
			String query = "CREATE TABLE IF NOT EXISTS CalendarData(Id integer PRIMARY KEY, FileName varchar(2000) );";
			Statement stmt = con.createStatement();
			stmt.execute(query);
			con.close();
			stmt.close();
		}
		/**
		 * Ensures CalendarData exists, then appends one file name with an automatically assigned
		 * Id.
		 */
		public static void insertCalendarData(String fileName) throws SQLException {
			createTableCalendarData();
			Connection con = SQLitePstToOffice365.getConnection();
			String insertQuery = "INSERT INTO CalendarData(FileName) VALUES(?);";
			PreparedStatement statement = con.prepareStatement(insertQuery);
			statement.setString(1, fileName);
			statement.executeUpdate();
			con.close();
			statement.close();
		}	
		/**
		 * Returns the most recent CalendarData file name by highest Id, or null when empty; it
		 * relies on the table having been created earlier.
		 */
		public static String findCalendarData() throws SQLException {
			String getFileName = null;
			Connection con = SQLitePstToOffice365.getConnection();
			Statement stmt = con.createStatement();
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
