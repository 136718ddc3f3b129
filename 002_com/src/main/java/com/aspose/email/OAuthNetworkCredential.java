package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

/**
 * Credentials that sign in with an OAuth access token, given directly or by a token provider.
 */
public class OAuthNetworkCredential extends NetworkCredential
{
	private final String accessToken;
	private final ITokenProvider tokenProvider;

	public OAuthNetworkCredential(String userName, String accessToken)
	{
		super(userName, null);
		this.accessToken = accessToken;
		this.tokenProvider = null;
	}

	public OAuthNetworkCredential(String userName, ITokenProvider tokenProvider)
	{
		super(userName, null);
		this.accessToken = null;
		this.tokenProvider = tokenProvider;
	}

	public final String getAccessToken()
	{
		return accessToken;
	}

	public final ITokenProvider getTokenProvider()
	{
		return tokenProvider;
	}
}
