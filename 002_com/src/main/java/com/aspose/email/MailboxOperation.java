/*
 * A client task bound to one mailbox name. Its run method builds a NamedStep from this task and
 * that name and runs it, so the name reaches the command unchanged.
 */
package com.aspose.email;

class MailboxOperation extends ClientTask
{
	private final String name;
	
	public MailboxOperation(IConnection connection, String mailbox)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.name = mailbox;
	}
	
	public MailboxOperation(EmailClient client, String mailbox)
	{
		super(StringDecoder.decode(new byte[] {}), client);
		this.name = mailbox;
	}
	
	@Override
	void run()
	{
		(new NamedStep(this, name)).run();
	}
}
