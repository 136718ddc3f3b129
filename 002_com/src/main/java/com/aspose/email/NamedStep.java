/*
 * An ImapCommand whose text is formatted with one argument: the mailbox name encoded by
 * ImapQuoteHelper.encodeMailboxName.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class NamedStep extends ImapCommand
{
	public NamedStep(ImapContext context, String mailbox)
	{
		super(StringDecoder.decode(new byte[]{}), context,
				StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{ImapQuoteHelper.encodeMailboxName(mailbox)}));
	}
}
