/*
 * Event arguments that carry one MailMessage, fixed at construction and returned unchanged by the
 * getter.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;

public class MailMessageEventArgs extends EventArgs
{
	private final MailMessage message;
	
	public MailMessageEventArgs(MailMessage message)
	{
		this.message = message;
	}

	public final MailMessage getMessage()
	{
		return message;
	}

}
