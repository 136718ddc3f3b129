package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

/**
 * A source of the answers to an authentication mechanism's challenges.
 */
interface CredentialSource
{
	/**
	 * Gets the mechanism the source answers for.
	 */
	ImapEnumBase getFlag();

	boolean accepts(NetworkCredential networkCredential);

	/**
	 * Forgets the exchange held for the given connection.
	 */
	void reset(Object obj);

	/**
	 * Gets whether an exchange is under way.
	 */
	boolean isPending();
}
