package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 * The identification fields a client and an IMAP server exchange with the ID command (RFC 2971).
 */
public class ImapIdentificationInfo
{
	private final Dictionary<String, String> fields = new Dictionary<String, String>();

	public ImapIdentificationInfo()
	{
	}

	/**
	 * Gets the fields by name.
	 */
	final Dictionary<String, String> getFields()
	{
		return fields;
	}
}
