/*
 * An IMAP command with a fixed name; all its behaviour comes from ImapCommand.
 */
package com.aspose.email;

class ImapNoopCommand extends ImapCommand
{
	public ImapNoopCommand(ImapContext commandExecutionState)
	{
		super(zblv.a(new byte[]{}), commandExecutionState);
	}
}
