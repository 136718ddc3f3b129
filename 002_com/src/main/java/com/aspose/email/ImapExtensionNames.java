package com.aspose.email;

/**
 * The names of IMAP extensions (as the server announces them in its capabilities).
 */
class ImapExtensionNames
{
	public static final String SORT = "SORT";
	public static final String LIST_EXTENDED = "LIST-EXTENDED";
	public static final String CONDSTORE = "CONDSTORE";
	// UID EXPUNGE of a message set (RFC 4315)
	public static final String UIDPLUS = "UIDPLUS";
	// UID MOVE of a message set (RFC 6851)
	public static final String MOVE = "MOVE";
	// the RETURN options of SEARCH (RFC 4731)
	public static final String ESEARCH = "ESEARCH";
}
