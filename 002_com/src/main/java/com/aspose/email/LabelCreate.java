/*
 * One IMAP command whose single argument is the label path as encoded by
 * ImapQuoteHelper.encodeMailboxName.
 */
package com.aspose.email;

class LabelCreate extends ImapCommand
{
	public LabelCreate(ImapContext context, String labelPath)
	{
		super(StringDecoder.decode(new byte[]{}), context, ImapQuoteHelper.encodeMailboxName(labelPath));
	}
}
