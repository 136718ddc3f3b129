package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * An OAuth access token and the time it expires.
 */
public class OAuthToken
{
	private final String token;
	private final DateTime expirationTime = new DateTime();

	public OAuthToken(String token, DateTime expirationTime)
	{
		this.token = token;
		expirationTime.CloneTo(this.expirationTime);
	}

	public final String getToken()
	{
		return token;
	}

	public final DateTime getExpirationTime()
	{
		return expirationTime.Clone();
	}
}
