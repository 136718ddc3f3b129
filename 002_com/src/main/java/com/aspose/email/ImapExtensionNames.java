package com.aspose.email;

/**
 * The names of IMAP extensions (as the server announces them in its capabilities).
 */
class ImapExtensionNames
{
	public static final String SORT = "SORT";
}
