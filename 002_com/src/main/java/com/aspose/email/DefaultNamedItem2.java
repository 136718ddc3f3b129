/*
 * Creates a NamedItem for an IMAP context and user, passing both to the base constructor.
 */
package com.aspose.email;

class DefaultNamedItem2 extends NamedItem
{
	public DefaultNamedItem2(ImapContext context, String userName)
	{
		super(zblv.a(new byte[]{}), context, userName);
	}

}
