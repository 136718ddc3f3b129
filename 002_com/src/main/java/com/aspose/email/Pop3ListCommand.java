package com.aspose.email;

/**
 * The POP3 LIST command (RFC 1939): the number and size of every message in the maildrop,
 * or of one message. The unique ids come from the session's UIDL map, where it is known.
 */
class Pop3ListCommand extends Pop3Command
{
	private final Pop3MessageInfoCollection messages = new Pop3MessageInfoCollection();

	public Pop3ListCommand(ImapContext context)
	{
		super("LIST", false, context);
	}

	public Pop3ListCommand(ImapContext context, int messageNumber)
	{
		super("LIST", true, context, Integer.toString(messageNumber));
	}

	public final Pop3MessageInfoCollection getMessages()
	{
		return messages;
	}

	public final Pop3MessageInfoCollection getResult()
	{
		return messages;
	}

	@Override
	public void readResponse()
	{
		super.readResponse();
		IndexedStringMap uids = getConnection() instanceof Pop3SessionState ? ((Pop3SessionState)getConnection()).getSocket() : null;
		for (ResponseLine line : getResponses())
		{
			String text = line.getText() == null ? "" : line.getText().trim();
			if (line.getType() == 1)
			{
				// the status line carries the listing only as the answer for one message
				if (!isSingleLineResponse())
				{
					continue;
				}
				int space = text.indexOf(' ');
				text = space < 0 ? "" : text.substring(space + 1).trim();
			}
			String[] fields = text.split("\\s+");
			if (fields.length < 2)
			{
				continue;
			}
			try
			{
				int number = Integer.parseInt(fields[0]);
				long size = Long.parseLong(fields[1]);
				messages.addItem(new Pop3MessageInfo(number, uids == null ? null : uids.nameOf(number), size));
			}
			catch (NumberFormatException e)
			{
				throw new Pop3Exception("The server returned an invalid response to the LIST command.");
			}
		}
	}
}
