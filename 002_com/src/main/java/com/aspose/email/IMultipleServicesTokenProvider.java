package com.aspose.email;

/**
 * Provides OAuth access tokens for more than one service, chosen by the request's resource.
 */
public interface IMultipleServicesTokenProvider
{
	/**
	 * Gets an access token for the service the resource belongs to.
	 * @param resource The resource (path) of the request.
	 */
	OAuthToken getAccessToken(String resource);
}
