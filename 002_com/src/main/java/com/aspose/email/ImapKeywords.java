package com.aspose.email;

/**
 * The search keywords of the IMAP SEARCH command (RFC 3501, 6.4.4) the query builder writes.
 */
class ImapKeywords
{
	public static final String NOT = "NOT";
	public static final String ON = "ON";
	public static final String BEFORE = "BEFORE";
	public static final String SINCE = "SINCE";
	public static final String SENT_BEFORE = "SENTBEFORE";
	public static final String SENT_SINCE = "SENTSINCE";
	public static final String SMALLER = "SMALLER";
	public static final String LARGER = "LARGER";
	public static final String KEYWORD = "KEYWORD";
}
