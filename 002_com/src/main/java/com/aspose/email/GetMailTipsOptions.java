package com.aspose.email;

/**
 * What to ask the server for mail tips: the sender, the recipients and the kinds of tips.
 */
public final class GetMailTipsOptions
{
	private final MailAddress sendingAs;
	private final MailAddressCollection recipients;
	private final int mailTipsRequested;

	/**
	 * Initializes a new instance.
	 *
	 * @param sendingAs The address the message is sent as.
	 * @param recipients The recipients to get mail tips for.
	 * @param mailTipsRequested The kinds of mail tips wanted ({@link MailTipsType} flags).
	 */
	public GetMailTipsOptions(MailAddress sendingAs, MailAddressCollection recipients, int mailTipsRequested)
	{
		this.sendingAs = sendingAs;
		this.recipients = recipients;
		this.mailTipsRequested = mailTipsRequested;
	}

	/**
	 * Gets the address the message is sent as.
	 */
	public final MailAddress getSendingAs()
	{
		return sendingAs;
	}

	/**
	 * Gets the recipients to get mail tips for.
	 */
	public final MailAddressCollection getRecipients()
	{
		return recipients;
	}

	/**
	 * Gets the kinds of mail tips wanted ({@link MailTipsType} flags).
	 */
	public final int getMailTipsRequested()
	{
		return mailTipsRequested;
	}
}
