// Stand-in for com.aspose.words.LoadOptions of the document library the program imports (not
// served here): carries the load format (LoadFormat) that Document reads its input as.
package com.aspose.words;

public class LoadOptions {

	private int loadFormat;

	public void setLoadFormat(int loadFormat) {
		this.loadFormat = loadFormat;
	}

	int getLoadFormat() {
		return loadFormat;
	}
}
