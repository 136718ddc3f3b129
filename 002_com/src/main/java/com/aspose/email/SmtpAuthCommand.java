package com.aspose.email;

/**
 * The SMTP AUTH command (RFC 4954): names the mechanism with an optional initial response;
 * each later round answers the server's 334 challenge with one line.
 */
class SmtpAuthCommand extends SmtpCommand2
{
	private final String responseText;

	public SmtpAuthCommand(ImapContext context, String mechanism, String initialResponse)
	{
		super("AUTH", context, initialResponse == null ? mechanism : mechanism + " " + initialResponse);
		this.responseText = null;
	}

	public SmtpAuthCommand(ImapContext context, String responseText)
	{
		super("AUTH", context);
		this.responseText = responseText;
	}

	/**
	 * Gets the line written: the command, or the answer to a challenge alone.
	 */
	@Override
	public String getCommandText()
	{
		return responseText != null ? responseText : super.getCommandText();
	}
}
