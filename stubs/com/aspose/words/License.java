// Stand-in for com.aspose.words.License of the document library the program imports (not served
// here). No licence can be set: setLicense always refuses.
package com.aspose.words;

import java.io.InputStream;

public class License {

	public void setLicense(InputStream stream) throws Exception {
		throw new IllegalStateException("No licence can be set in this build.");
	}
}
