package com.aspose.email;

/**
 * The POP3 DELE command (RFC 1939): marks the message of the given number deleted; the server
 * removes it when the session ends. A negative reply fails the command.
 */
class ScheduledAction extends Pop3Command
{
	public ScheduledAction(ImapContext context, int messageNumber)
	{
		super("DELE", true, context, Integer.toString(messageNumber));
	}
}
