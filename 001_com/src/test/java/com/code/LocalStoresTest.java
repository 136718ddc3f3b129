package com.code;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.melvaLor.SQLite;

/**
 * The SQLite stores kept under the user's home: the sample Database main, the licence store and
 * the backup's list of migrated items.
 */
class LocalStoresTest {

	@TempDir
	Path home;
	private String oldHome;

	@BeforeEach
	void pointHomeHere() {
		oldHome = System.getProperty("user.home");
		System.setProperty("user.home", home.toString());
	}

	@AfterEach
	void restoreHome() {
		System.setProperty("user.home", oldHome);
	}

	/**
	 * Database opens a file in a fixed folder under the home that an installer would make; this
	 * driver makes that folder, then hands the connection to sqlite-jdbc.
	 */
	static class FolderMakingDriver implements Driver {
		final Driver sqlite = new org.sqlite.JDBC();
		Path file;

		public Connection connect(String url, Properties info) throws SQLException {
			if (!acceptsURL(url)) {
				return null;
			}
			file = Path.of(url.substring("jdbc:sqlite:".length()));
			file.getParent().toFile().mkdirs();
			return sqlite.connect(url, info);
		}

		public boolean acceptsURL(String url) {
			return url.startsWith("jdbc:sqlite:");
		}

		public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
			return new DriverPropertyInfo[0];
		}

		public int getMajorVersion() {
			return 1;
		}

		public int getMinorVersion() {
			return 0;
		}

		public boolean jdbcCompliant() {
			return false;
		}

		public Logger getParentLogger() {
			return Logger.getGlobal();
		}
	}

	@Test
	void databaseMainStoresAllFourSampleValues() throws Exception {
		FolderMakingDriver driver = new FolderMakingDriver();
		DriverManager.registerDriver(driver);
		try {
			Database.main(new String[0]);
		} finally {
			DriverManager.deregisterDriver(driver);
		}

		List<String> rows = new ArrayList<>();
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + driver.file);
				ResultSet rs = c.createStatement().executeQuery("select userid from user_id")) {
			while (rs.next()) {
				rows.add(rs.getString(1));
			}
		}
		assertEquals(List.of("aaa", "bbbbb", "ccccc", "ddddd"), rows);
	}

	@Test
	void freshLicenceKeepsTheModeItWasGiven() throws Exception {
		Files.createDirectories(home.resolve("Library/Application Support/Software_name"));
		LicenseRestriction.databaseFile("ORDER-1", "KEY-1", 4);
		File licence = home.resolve("licence.lic").toFile();
		Files.createFile(licence.toPath());

		assertTrue(LicenseRestriction.activationRestriction(true, licence));
		assertFalse(LicenseRestriction.activationRestriction(false, licence));
		assertTrue(licence.exists());
	}

	@Test
	void migratedMessageIdsAreStoredWithoutAtAndDots() throws Exception {
		SQLite.createTableForUsersAndFolders("alice@example.test_Inbox");
		SQLite.insertTableDataForUsersAndFolders("alice@example.test_Inbox", "<1.2@mail.example.test>");

		assertEquals(java.util.Set.of("<12mailexampletest>"),
				SQLite.fetchAlreadyMigratedDataFromUserFolders("alice@example.test_Inbox"));
		assertTrue(SQLite.doesValueExists("alice@example.test_Inbox", "<12mailexampletest>"));
		assertFalse(SQLite.doesValueExists("alice@example.test_Inbox", "<1.2@mail.example.test>"));
	}
}
