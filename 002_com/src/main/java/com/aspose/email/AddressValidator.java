package com.aspose.email;

import jakarta.mail.internet.AddressException;
import jakarta.mail.internet.InternetAddress;

/**
 * Checks the syntax of an e-mail address (a bare address, as in an SMTP envelope).
 */
class AddressValidator
{
	/**
	 * Whether the text is one address of valid syntax, without a display name.
	 */
	static boolean isValid(String address)
	{
		if (address == null || address.length() == 0)
		{
			return false;
		}
		try
		{
			InternetAddress parsed = new InternetAddress(address, true);
			parsed.validate();
			return address.trim().equals(parsed.getAddress());
		}
		catch (AddressException e)
		{
			return false;
		}
	}

	/**
	 * Whether the text is one address of valid syntax, without a display name.
	 */
	static boolean isValidAddress(String address)
	{
		return isValid(address);
	}
}
