/*
 * Authenticates with OAuth credentials under the XOAUTH2 mechanism. acceptsCredential admits only
 * OAuthNetworkCredential instances. authenticate base64-encodes the user name together with a
 * token: the stored access token, or one fetched from the token provider. It pairs that result
 * with a second string built the same way from the user name and Formatter.DEFAULT_VALUE.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.NetworkCredential;

class OAuthAuthenticationMethod extends AuthHandler
{

	@Override
	public boolean acceptsCredential(NetworkCredential credential)
	{
		return com.aspose.email.internal.reflect.CastHelper.isInstance(credential, OAuthNetworkCredential.class);
	}
	private String encodeToken(String userName, String token)
	{
		// The user name and token are formatted into one string, turned into bytes with
		// EncodingProvider's encoding, then base64-encoded.
		String finalToken = StringUtils.format("", new Object[]{userName, token});
		return ContentHelper.encodeBase64(EncodingProvider.getEncoding().getBytes(finalToken));
	}
	private String encodeProviderToken(String userName, ITokenProvider provider)
	{
		// Calls getAccessToken(true) on every use, so each authentication without a stored access
		// token goes back to the provider.
		return encodeToken(userName, provider.getAccessToken(true).getToken());
	}

	@Override
	public AuthResult authenticate(String domain, NetworkCredential credential, Object context)
	{
		OAuthNetworkCredential oauthCredential = (OAuthNetworkCredential)com.aspose.email.internal.reflect.CastHelper.tryCast(credential, OAuthNetworkCredential.class);
		// A credential of any other type yields null rather than an exception.
		if (oauthCredential == null)
			return null;
		// A non-empty stored access token wins. A null or empty one falls back to the credential's
		// token provider.
		String token = (!StringUtils.isNullOrEmpty(oauthCredential.getAccessToken())) ? encodeToken(oauthCredential.getUserName(), oauthCredential.getAccessToken()) : encodeProviderToken(oauthCredential.getUserName(), oauthCredential.getTokenProvider());
		String base64Creds = encodeToken(oauthCredential.getUserName(), Formatter.DEFAULT_VALUE);
		return new AuthResult(token, true, base64Creds);
	}

	@Override
	public ImapEnumBase getMechanism()
	{
		return ImapEnumBase.findByName("XOAUTH2");
	}
}
