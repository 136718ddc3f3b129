package com.aspose.email;

import com.aspose.email.system.IDisposable;

/**
 * Provides the OAuth access tokens a client signs in with.
 */
public interface ITokenProvider extends IDisposable
{
	/**
	 * Gets an access token, the cached one while it is valid.
	 */
	OAuthToken getAccessToken();

	/**
	 * Gets an access token.
	 * @param ignoreExistingToken Whether a new token is requested even if the cached one is valid.
	 */
	OAuthToken getAccessToken(boolean ignoreExistingToken);
}
