package com.aspose.email;

/**
 * Hands finished commands back to those waiting for them.
 */
class ImapCommandDispatcher
{
	private static final ImapCommandDispatcher instance = new ImapCommandDispatcher();

	static ImapCommandDispatcher getInstance()
	{
		return instance;
	}

	/**
	 * Takes a finished command and wakes its waiters.
	 */
	final void writeItemUnchecked(BaseMailCommand command)
	{
		command.signalCompleted();
	}
}
