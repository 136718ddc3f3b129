package com.aspose.email;

class LabelCreate extends MailboxCommand
{
	public LabelCreate(ImapContext context, String labelPath)
	{
		super(StringDecoder.decode(new byte[]{}), context, ImapQuoteHelper.quote(labelPath));
	}
}
