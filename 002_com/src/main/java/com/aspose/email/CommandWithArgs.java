/*
 * An IMAP quota-list command that builds its argument text by formatting the stored root, name and
 * integer, in that order, into a single pattern.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class CommandWithArgs extends ImapQuotaListCommand
{
	public CommandWithArgs(ImapContext client, String root, String name, int quotaNum)
	{
		super(EncodedStrings.decode(new byte[] { }), client);
		;
		this.arg1 = root;
		this.arg2 = name;
		this.code = quotaNum;
	}

	@Override
	public String getArguments()
	{
		// The int is boxed so it can sit in the Object array the formatter takes.
		return StringUtils.format(EncodedStrings.decode(new byte[] { }), new Object[] { arg1, arg2,
				com.aspose.email.internal.reflect.CastHelper.box(code) });
	}

	private final String arg1;
	private final String arg2;
	private final int code;
}
