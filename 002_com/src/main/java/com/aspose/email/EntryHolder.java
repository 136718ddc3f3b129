/*
 * A mutable holder for an array of response items, a file name and a display name; only the
 * entries can be read back.
 */
package com.aspose.email;

class EntryHolder {
	private ResponseItem[] entries;

	private String fileName;
	private String displayName;

	final void setDisplayName(String value) {
		this.displayName = value;
	}

	final void setFileName(String value) {
		this.fileName = value;
	}

	final ResponseItem[] getEntries() {
		return this.entries;
	}

	final void setEntries(ResponseItem[] value) {
		this.entries = value;
	}
}
