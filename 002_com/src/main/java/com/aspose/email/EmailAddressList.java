package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The e-mail addresses of a contact.
 */
public class EmailAddressList extends List<EmailAddress>
{
	EmailAddressList()
	{
	}
}
