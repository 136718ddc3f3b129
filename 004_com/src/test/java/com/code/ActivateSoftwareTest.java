package com.code;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The start and activation against the licence database (MariaDB, README). With a display the
// messages are read from the option panes and answered; headless they cannot show.
class ActivateSoftwareTest {
	static final boolean headless = GraphicsEnvironment.isHeadless();
	final List<String> messages = new CopyOnWriteArrayList<>();
	volatile boolean watching = true;
	@TempDir
	Path home;
	String realHome;

	@BeforeEach
	void setUp() {
		realHome = System.getProperty("user.home");
		System.setProperty("user.home", home.toString());
		ActivateSoftware.activationKey = "";
		ActivateSoftware.activated = false;
		ActivateSoftware.mainApp = null;
		if (!headless) {
			Thread watcher = new Thread(this::answerMessages);
			watcher.setDaemon(true);
			watcher.start();
		}
	}

	@AfterEach
	void tearDown() throws Exception {
		watching = false;
		System.setProperty("user.home", realHome);
		System.clearProperty("licensedb.url");
		if (ActivateSoftware.mainApp != null) {
			SwingUtilities.invokeAndWait(ActivateSoftware.mainApp::dispose);
		}
	}

	void answerMessages() {
		while (watching) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
					if (pane.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
						messages.add(String.valueOf(pane.getMessage()));
						SwingUtilities.invokeLater(() -> pane.setValue(JOptionPane.OK_OPTION));
					}
				}
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	// Headless the start's dialog throws and no window opens; with a display wait for the window.
	void waitForStart() throws Exception {
		SwingUtilities.invokeAndWait(() -> { });
		for (int i = 0; !headless && (ActivateSoftware.mainApp == null || !ActivateSoftware.mainApp.isVisible()) && i < 200; i++) {
			Thread.sleep(50);
		}
		if (headless) {
			assertNull(ActivateSoftware.mainApp);
		} else {
			assertTrue(ActivateSoftware.mainApp.isVisible());
			assertTrue(MainApp.demo);
			assertTrue(ActivateSoftware.mainApp.btnNewButton_1.isVisible());
		}
	}

	static boolean databaseUp() {
		try (Connection c = MySQLConnection.getConnection()) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	File appFolder() {
		return new File(home.toFile(), "Library" + File.separator + "Application Support" + File.separator + SoftwareInfo.softwareName);
	}

	@Test
	void startWithoutKeyFileShowsTrialAndDemoWindow() throws Exception {
		ActivateSoftware.main(new String[0]);
		waitForStart();
		assertTrue(appFolder().isDirectory());
		assertFalse(ActivateSoftware.activated);
		if (!headless) {
			assertTrue(messages.get(0).contains("only " + SoftwareInfo.demo_count + " emails per folder with trial version"));
		}
	}

	@Test
	void startWithUnknownStoredKeyStaysInDemo() throws Exception {
		appFolder().mkdirs();
		Files.writeString(new File(appFolder(), "licenseOnline.lic").toPath(), Base64.getEncoder().encodeToString("UNKNOWN-KEY-1".getBytes()));
		ActivateSoftware.main(new String[0]);
		assertEquals("UNKNOWN-KEY-1", ActivateSoftware.activationKey);
		waitForStart();
		assertFalse(ActivateSoftware.activated);
		if (!headless && databaseUp()) {
			assertEquals(List.of("Invalid License Key."), messages);
		}
	}

	@Test
	void activationRefusesUnknownKey() {
		assumeTrue(databaseUp(), "the licence database is not running (README)");
		boolean found = ActivateSoftware.checkLicenseStatus("UNKNOWN-KEY-2");
		if (!headless) {
			assertFalse(found);
			assertEquals("No license found.", messages.get(0));
		}
		assertFalse(new ActivateSoftware(SoftwareInfo.softwareName, "UNKNOWN-KEY-2").saveKey(true));
		assertFalse(ActivateSoftware.activated);
		assertFalse(new File(appFolder(), "Activation.lic").exists());
	}

	@Test
	void activationWithDatabaseDownFailsWithoutCrash() {
		System.setProperty("licensedb.url", "jdbc:mariadb://localhost:1/licensedb?connectTimeout=2000");
		// the status check lets the key on to saveKey, which cannot reach the database and refuses
		assertTrue(ActivateSoftware.checkLicenseStatus("UNKNOWN-KEY-3"));
		assertFalse(new ActivateSoftware(SoftwareInfo.softwareName, "UNKNOWN-KEY-3").saveKey(true));
		assertFalse(ActivateSoftware.activated);
	}
}
