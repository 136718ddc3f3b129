package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Appends messages to a folder, one after the other; what was appended before a
 * failure travels with the {@link ImapException} as an {@link AppendMessagesResult}.
 */
class ImapAppendMessagesTask extends ClientTask
{
	private final String folderName;
	private final Iterable<MailMessage> messages;

	/**
	 * @param mode How the messages are sent: 1 one at a time.
	 */
	ImapAppendMessagesTask(ImapContext parent, String folderName, Iterable<MailMessage> messages, int mode)
	{
		super("APPEND", parent);
		if (mode != 1)
		{
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", mode);
		}
		this.folderName = folderName;
		this.messages = messages;
	}

	@Override
	void execute()
	{
		AppendMessagesResult result = new AppendMessagesResult();
		RuntimeException firstError = null;
		for (MailMessage message : messages)
		{
			if (firstError != null)
			{
				result.notHandledItems().addItem(message);
				continue;
			}
			try
			{
				((Dictionary<MailMessage, String>)result.getSucceeded()).addItem(message, getSession().appendMessage(folderName, message));
			}
			catch (RuntimeException e)
			{
				((Dictionary<MailMessage, RuntimeException>)result.getFailed()).addItem(message, e);
				firstError = e;
			}
		}
		setResult(result);
		if (firstError != null)
		{
			ImapException error = new ImapException("Operation failed.", firstError);
			error.setErrorDetails(result);
			throw error;
		}
	}
}
