/*
 * Fetches one message and parses it. A non-blank unique id is first resolved to a message number
 * with Pop3UidLookupCommand. StreamResponseCommand then writes the raw message into a
 * MemoryStream, which is rewound and loaded as the MailMessage result.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringHelper;
import com.aspose.email.system.io.MemoryStream;

/**
Fetches a message by its number or unique id.
*/
class FetchMessageCommand extends ImapBaseCommand
{
	/**
	 * Overwritten by the lookup when a unique id is given; it stays 0 if only a blank id was
	 * passed.
	 */
	private int messageNumber;
	private String uniqueId;

	public FetchMessageCommand(IConnection connection, int messageNumber)
	{
		super(zblv.a(new byte[]{}), connection);
		this.messageNumber = messageNumber;
	}

	public FetchMessageCommand(EmailClient client, int messageNumber)
	{
		super(zblv.a(new byte[]{}), client);
		this.messageNumber = messageNumber;
	}

	public FetchMessageCommand(IConnection connection, String uniqueId)
	{
		super(zblv.a(new byte[]{}), connection);
		this.uniqueId = uniqueId;
	}

	public FetchMessageCommand(EmailClient client, String uniqueId)
	{
		super(zblv.a(new byte[]{}), client);
		this.uniqueId = uniqueId;
	}

	@Override
	void execute()
	{
		// Null and whitespace-only ids are both treated as absent, so the stored number is used.
		String uid = uniqueId != null ? uniqueId : "";
		if (!"".equals(StringHelper.trim(uid)))
		{
			Pop3UidLookupCommand command = new Pop3UidLookupCommand(this, uniqueId);

			command.run();

			// The lookup result is unboxed as an int.
			messageNumber = CastHelper.unbox(command.getResult(), int.class).intValue();
		}

		MemoryStream mailStream = new MemoryStream();

		new StreamResponseCommand(this, messageNumber, mailStream).run(); // Set message body to memory stream

		mailStream.seek(0L, 0); // Reset stream position

		setResult(MailMessage.loadMessage(mailStream));
	}
}
