package com.code;

import java.io.File;

public class Deactivate {

	// The stored key has expired: remove the key files and go back to demo mode
	public void expiredSoftware() {
		File folder = null;
		if (System.getProperty("os.name").toLowerCase().contains("windows")) {
			folder = new File(System.getenv("APPDATA") + File.separator + SoftwareInfo.softwareName);
		} else {
			folder = new File(System.getProperty("user.home") + File.separator + "Library" + File.separator + "Application Support" + File.separator + SoftwareInfo.softwareName);
		}
		new File(folder, "Activation.lic").delete();
		new File(folder, "licenseOnline.lic").delete();
		ActivateSoftware.activated = false;
		MainApp.demo = true;
		if (ActivateSoftware.mainApp != null) {
			MainApp.managePurchaseMenuItem(true);
			ActivateSoftware.mainApp.btnNewButton_1.setVisible(true);
		}
	}
}
