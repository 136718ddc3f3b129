package com.aspose.email;

/**
 * An SMTP command: its response is the reply lines with one reply code.
 */
abstract class SmtpCommand2 extends AsyncTask<SmtpResponseLine>
{
	protected SmtpCommand2(String commandName, ImapContext context)
	{
		this(commandName, context, null);
	}

	protected SmtpCommand2(String commandName, ImapContext context, String arguments)
	{
		super(commandName, context, arguments);
	}

	/**
	 * An SMTP command has no tag.
	 */
	@Override
	public String getTag()
	{
		return null;
	}

	/**
	 * Gets the reply code of the last reply line.
	 */
	public final int getReplyCode()
	{
		return getResponses() == null || getResponses().length == 0 ? 0 : getResponses()[getResponses().length - 1].getCode();
	}

	/**
	 * Gets the text of the reply lines.
	 */
	public final String getReplyText()
	{
		if (getResponses() == null)
		{
			return null;
		}
		StringBuilder text = new StringBuilder();
		for (SmtpResponseLine line : getResponses())
		{
			if (text.length() > 0)
			{
				text.append("\r\n");
			}
			text.append(line.getText());
		}
		return text.toString();
	}

	/**
	 * Checks that a reply came; the commands judge its code.
	 */
	@Override
	public void readResponse()
	{
		if (getResponses() == null || getResponses().length == 0)
		{
			throw new SmtpException("Empty response was received");
		}
	}
}
