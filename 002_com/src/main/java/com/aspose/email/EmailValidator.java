package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks e-mail addresses; the handlers of its syntax, domain and mail-server checks are kept in
 * event lists, which the forwarders call in turn.
 */
class EmailValidator
{
	/**
	 * Whether the address has valid syntax.
	 */
	static boolean isValid(String address)
	{
		return AddressValidator.isValid(address);
	}

	static final class SyntaxValidatingEventList
	{
		final List<SyntaxValidatingEventHandler> invocationList = new ArrayList<SyntaxValidatingEventHandler>();
	}

	static final class DomainValidatingEventList
	{
		final List<DomainValidatingEventHandler> invocationList = new ArrayList<DomainValidatingEventHandler>();
	}

	static final class MailServerValidatingEventList
	{
		final List<MailServerValidatingEventHandler> invocationList = new ArrayList<MailServerValidatingEventHandler>();
	}
}
