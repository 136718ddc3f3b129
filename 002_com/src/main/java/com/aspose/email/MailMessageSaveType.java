package com.aspose.email;

/**
 * The format a mail message is saved in.
 */
public final class MailMessageSaveType
{
	private static final MailMessageSaveType emlFormat = new MailMessageSaveType("EmlFormat");
	private static final MailMessageSaveType emlxFormat = new MailMessageSaveType("EmlxFormat");
	private static final MailMessageSaveType outlookMessageFormat = new MailMessageSaveType("OutlookMessageFormat");
	private static final MailMessageSaveType outlookMessageFormatUnicode = new MailMessageSaveType("OutlookMessageFormatUnicode");
	private static final MailMessageSaveType mHtmlFormat = new MailMessageSaveType("MHtmlFormat");
	private static final MailMessageSaveType htmlFormat = new MailMessageSaveType("HtmlFormat");

	private final String name;

	private MailMessageSaveType(String name)
	{
		this.name = name;
	}

	/** Saves in EML (MIME) format. */
	public static MailMessageSaveType getEmlFormat()
	{
		return emlFormat;
	}

	/** Saves in EMLX format (EML preceded by its length). */
	public static MailMessageSaveType getEmlxFormat()
	{
		return emlxFormat;
	}

	/** Saves as an Outlook message (MSG) with ANSI strings. */
	public static MailMessageSaveType getOutlookMessageFormat()
	{
		return outlookMessageFormat;
	}

	/** Saves as an Outlook message (MSG) with Unicode strings. */
	public static MailMessageSaveType getOutlookMessageFormatUnicode()
	{
		return outlookMessageFormatUnicode;
	}

	/** Saves in MHTML format. */
	public static MailMessageSaveType getMHtmlFormat()
	{
		return mHtmlFormat;
	}

	/** Saves in HTML format. */
	public static MailMessageSaveType getHtmlFormat()
	{
		return htmlFormat;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
