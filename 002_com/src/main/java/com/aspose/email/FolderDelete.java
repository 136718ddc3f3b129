/*
 * Task that keeps a mailbox name and, when run, sends a LabelCreate command for that name with
 * itself as the ImapContext. The three constructors differ only in the connection source handed to
 * ClientTask.
 */
package com.aspose.email;

class FolderDelete extends ClientTask
{
	private final String name;

	public FolderDelete(IConnection connection, String mailbox)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		name = mailbox;
	}
	
	public FolderDelete(EmailClient client, String mailbox)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		name = mailbox;
	}	

	public FolderDelete(ImapContext context, String mailbox)
	{
		super(StringDecoder.decode(new byte[]{}), context);
		name = mailbox;
	}	
	
	@Override
	void run()
	{
		LabelCreate command = new LabelCreate(this, name);
		command.run();
	}
}
