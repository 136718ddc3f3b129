/*
 * Keeps an activation record in a local SQLite database: one table holds the order id, key and
 * license type, and another holds the activation time in epoch milliseconds, stored as text.
 * databaseFile creates this record or rewrites it when a license is entered. activationRestriction
 * later reads it back and measures the time since activation against a ten-step limit. Both
 * methods load the stored values into the same static fields, so the last successful read stays
 * visible to the other method.
 */
package com.code;

import com.activation.ActivationFrame;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Objects;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class LicenseRestriction {
	/**
	 * Values from the last credential row read. They are static, so if a later read fails they
	 * keep whatever an earlier call left behind.
	 */
	static String id,key;
	static int lictype;
	/**
	 * intialactivationdate is parsed from the activateTime text column, and presentDate is the
	 * current epoch milliseconds.
	 */
	static long intialactivationdate,presentDate;

	
	/**
	 * Returns true when the license has expired. In that case it also deletes licenseFile.
	 * Otherwise it returns the Demo value it was given, unchanged, after warning the user if
	 * expiry is at most five units away.
	 */
	public static boolean activationRestriction(boolean Demo,File licenseFile) throws ClassNotFoundException, SQLException {
		
	
			Class.forName("org.sqlite.JDBC");
			String url = "";
			// The database location depends on the OS. databaseFile builds the same path, so the
			// two methods must stay in step.
			if (System.getProperty("os.name").toLowerCase().contains("windows")) {
				url = "jdbc:sqlite:" + System.getenv("APPDATA") + File.separator+"Acme Mailbox Vault"+File.separator+"Demo.db";
				
			} else {
				url = "jdbc:sqlite:" + System.getProperty("user.home") + File.separator + "Library" + File.separator
						+ "Application Support" + File.separator + "Software_name" + File.separator + "Name";
			}
			// The sqlite-jdbc driver creates an empty database when the file is missing. The
			// queries below would then fail inside their try blocks, and only the stack trace
			// would show it.
			Connection schsqlconnection = DriverManager.getConnection(url);
			Statement schsqlstmt = schsqlconnection.createStatement();
			

			try {
				ResultSet rs = schsqlstmt.executeQuery("Select * from licenseCreadential");
				// Each row overwrites the fields, so with several rows the last one wins.
				while (rs.next()) {
					id = rs.getString(1);
					key = rs.getString(2);
					// A non-numeric type throws NumberFormatException. The catch below absorbs it,
					// leaving lictype at its previous value.
					lictype = Integer.parseInt(rs.getString(3));
				}
				rs.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				ResultSet rs = schsqlstmt.executeQuery("Select * from activateTime");
				while (rs.next()) {
					intialactivationdate =  Long.parseLong(rs.getString(1));
				}
				rs.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			presentDate = new Date().getTime();
			// Example: if the difference is 7, then 10-7=3, which is at most 5, so the renewal
			// message says 3 days. At 4, the difference 6 shows nothing. At 10 or more, the
			// license counts as expired.
			long dayduration = DemoDate.findDifferenceU(intialactivationdate,presentDate);	
			 if (dayduration >= 10) {
					JOptionPane.showMessageDialog(null, "Your license has been expired.");
					Demo = true;
					licenseFile.delete();

				}
				else if((10-dayduration) <= 5){
					JOptionPane.showMessageDialog(null, "Please renew license. Your license will be expire in "+(10-dayduration)+" days");
					
					
				}
		schsqlstmt.close();
		// Returns the caller's flag unless the expiry branch set it to true.
		return Demo;
	
	}
	/**
	 * Stores newly entered license details. If the database file already exists, the stored record
	 * is compared with the new details. Otherwise the tables are created and seeded, with the
	 * current time as the activation time.
	 */
	public static void databaseFile(String order_id,String activationKey,int type) throws ClassNotFoundException, SQLException {
		Class.forName("org.sqlite.JDBC");
		String url = "";
		String path = "";
		if (System.getProperty("os.name").toLowerCase().contains("windows")) {
			url = "jdbc:sqlite:" + System.getenv("APPDATA") + File.separator+"Acme Mailbox Vault"+File.separator+"Demo.db";
			path = System.getenv("APPDATA") + File.separator+"Acme Mailbox Vault"+File.separator+"Demo.db";
		} else {
			url = "jdbc:sqlite:" + System.getProperty("user.home") + File.separator + "Library" + File.separator
					+ "Application Support" + File.separator + "Software_name" + File.separator + "Name";
			path = System.getProperty("user.home") + File.separator + "Library" + File.separator
					+ "Application Support" + File.separator + "Software_name" + File.separator + "Name";
		}
		// The file must be checked before connecting, because the connection itself would create
		// it.
		if (new File(path).exists()) {

			Connection schsqlconnection = DriverManager.getConnection(url);
			Statement schsqlstmt = schsqlconnection.createStatement();
			

			try {
				ResultSet rs = schsqlstmt.executeQuery("Select * from licenseCreadential");
				while (rs.next()) {
					id = rs.getString(1);
					key = rs.getString(2);
					lictype = Integer.parseInt(rs.getString(3));
				}
				rs.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				ResultSet rs = schsqlstmt.executeQuery("Select * from activateTime");
				while (rs.next()) {
					intialactivationdate =  Long.parseLong(rs.getString(1));
				}
				rs.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
				// When the type matches, a re-entry of identical details is refused. New details
				// of the same type only replace the credentials, so the original activation time
				// is kept.
				if(lictype == type){
					System.out.println("kISIS"+id+" "+order_id);
					// Objects.equals treats two nulls as equal and never throws on a null id or
					// key.
					if(Objects.equals(id, order_id) && Objects.equals(key, activationKey)){
						System.out.println("Devin");
						JOptionPane.showMessageDialog(null, "Please contact to Support team.",
								All_Data.messageboxtitle, JOptionPane.WARNING_MESSAGE, new ImageIcon(ActivationFrame.class.getResource("/check.png")));
						return;
						
					}
					else{
					// There is no WHERE clause, so every row in the table receives the new values.
					PreparedStatement updateStmt = schsqlconnection.prepareStatement("UPDATE licenseCreadential SET orderid = ?, key = ?, lictype = ?");
					updateStmt.setString(1, order_id);
					updateStmt.setString(2, activationKey);
					updateStmt.setInt(3, type);
					updateStmt.executeUpdate();
					updateStmt.close();
				}
					
				}else{
					// A different license type replaces the credentials and also resets
					// activateDate to now. This restarts the period that activationRestriction
					// measures.
					PreparedStatement updateStmt = schsqlconnection.prepareStatement("UPDATE licenseCreadential SET orderid = ?, key = ?, lictype = ?");
					updateStmt.setString(1, order_id);
					updateStmt.setString(2, activationKey);
					updateStmt.setInt(3, type);
					updateStmt.executeUpdate();
					updateStmt.close();
					Date date = new Date();
					schsqlstmt
							.executeUpdate("UPDATE activateTime SET activateDate = '" + date.getTime() + "'");
				}
			

		} else {

			Connection schsqlconnection = DriverManager.getConnection(url);
			Statement schsqlstmt = schsqlconnection.createStatement();

			try {
				// Each creation step is in its own try, so one failure does not stop the later
				// inserts.
				schsqlstmt.executeUpdate("Create table licenseCreadential(orderid varchar(20),key varchar(20),lictype int)");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				schsqlstmt.executeUpdate("Create table activateTime(activateDate  varchar(20))");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				Date date = new Date();
				// The time is written as text. activationRestriction reads it back with
				// Long.parseLong.
				String query = "insert into activateTime values('" + date.getTime() + "')";
				schsqlstmt.executeUpdate(query);
				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				PreparedStatement insertStmt = schsqlconnection.prepareStatement("insert into licenseCreadential values(?,?,?)");
				insertStmt.setString(1, order_id);
				insertStmt.setString(2, activationKey);
				insertStmt.setInt(3, type);
				insertStmt.executeUpdate();
				insertStmt.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}
	}
