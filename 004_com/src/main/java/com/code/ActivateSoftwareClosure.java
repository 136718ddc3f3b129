package com.code;

public class ActivateSoftwareClosure implements Runnable {

	public ActivateSoftwareClosure() {
	}

	@Override
	public void run() {
		// The stored key must still pass the licence database before the licensed window opens
		ActivateSoftware active = new ActivateSoftware(SoftwareInfo.softwareName, ActivateSoftware.activationKey);
		if (active.saveKey(false)) {
			new ActivateSoftwareClosure1x1(this).run();
		} else {
			try {
				ActivateSoftware.mainApp = new MainApp(true, "Demo");
				ActivateSoftware.mainApp.setVisible(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
