package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

/**
 * A SASL authentication mechanism a connection may sign in with.
 */
abstract class AuthHandler
{
	/**
	 * Gets the mechanism, as the server names it in its capabilities.
	 */
	public abstract ImapEnumBase getMechanism();

	/**
	 * Builds the client's answer to a server challenge.
	 * @param challenge The challenge text of the server, may be empty.
	 * @param credentials The credentials to sign in with.
	 * @param connection The command or connection that signs in.
	 * @return The answer, and the text to log in its place.
	 */
	public abstract AuthResult authenticate(String challenge, NetworkCredential credentials, Object connection);

	/**
	 * Gets whether the client speaks first, sending its answer with the command (SASL initial response).
	 */
	public boolean hasInitialResponse()
	{
		return true;
	}

	/**
	 * Gets whether the mechanism can be used on this machine.
	 */
	public boolean isAvailable()
	{
		return true;
	}

	/**
	 * Gets whether the mechanism can sign in with the credentials.
	 */
	public boolean acceptsCredential(NetworkCredential credential)
	{
		return credential != null && !(credential instanceof OAuthNetworkCredential);
	}

	/**
	 * Called when the server has accepted the sign-in; the mechanisms here keep nothing past their exchange.
	 * @param connection The command or connection that signed in.
	 */
	public void onAuthenticated(Object connection)
	{
	}
}
