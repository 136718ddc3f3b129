/*
 * Fetches one message and stores it as the result. run has three paths: by string id, by index
 * with one MessageFetcher, or by index through ImapFetchPartsCommand. The constructors set either
 * messageId, or messageIndex together with useSingleFetch. run checks messageId first.
 */
package com.aspose.email;

class ImapMessageRetrievalCommand extends ImapConnectedCommand
{
	private int messageIndex;
	private String messageId;
	private boolean useSingleFetch;

	public ImapMessageRetrievalCommand(IConnection connection, int messageIndex, boolean useSingleFetch)
	{
		super(zblv.a(new byte[]{}), connection);
		this.messageIndex = messageIndex;
		this.useSingleFetch = useSingleFetch;
	}

	public ImapMessageRetrievalCommand(EmailClient client, int messageIndex, boolean useSingleFetch)
	{
		super(zblv.a(new byte[]{}), client);
		this.messageIndex = messageIndex;
		this.useSingleFetch = useSingleFetch;
	}

	public ImapMessageRetrievalCommand(IConnection connection, String messageId)
	{
		super(zblv.a(new byte[]{}), connection);
		this.messageId = messageId;
	}

	public ImapMessageRetrievalCommand(EmailClient client, String messageId)
	{
		super(zblv.a(new byte[]{}), client);
		this.messageId = messageId;
	}

	@Override
	void run()
	{
		if (messageId != null)
		{
			// The nested command gets this command as its context and runs synchronously before
			// the stream is read.
			ImapFetchPartsCommand fetchAllCommand = new ImapFetchPartsCommand(this, (int)1, new String[] { messageId });
			fetchAllCommand.run();
			MailMessage msg;
			// When no stream is returned, the result is null instead of an exception.
			msg = fetchAllCommand.getStreams().length == 0
				? null
				: MailMessage.loadMessage(fetchAllCommand.getStreams()[0]);

			this.setResult(msg);
		}
		else if (useSingleFetch)
		{
			MessageFetcher fetcher = new MessageFetcher(this, messageIndex);
			fetcher.run();
			// The fetcher's decoded content stream becomes the result directly, without loading a
			// MailMessage.
			this.setResult(fetcher.decodeContentStream());
		}
		else
		{
			ImapFetchPartsCommand fetchAllCommand = new ImapFetchPartsCommand(this, true, new int[] { messageIndex });
			fetchAllCommand.run();
			MailMessage msg;
			msg = fetchAllCommand.getStreams().length == 0
				? null
				: MailMessage.loadMessage(fetchAllCommand.getStreams()[0]);

			this.setResult(msg);
		}
	}
}
