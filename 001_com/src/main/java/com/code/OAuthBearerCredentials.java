/*
 * Supplies an OAuth access token to the EWS library by adding it as a Bearer Authorization header
 * on each prepared request.
 */
package com.code;

import microsoft.exchange.webservices.data.core.request.HttpWebRequest;
import microsoft.exchange.webservices.data.credential.ExchangeCredentials;

public class OAuthBearerCredentials extends ExchangeCredentials {
	private final String accessToken;

	public OAuthBearerCredentials(String accessToken) {
		this.accessToken = accessToken;
	}

	@Override
	public void prepareWebRequest(HttpWebRequest request) {
		// The header is written as "Bearer " plus the token, exactly as given.
		request.getHeaders().put("Authorization", "Bearer " + accessToken);
	}
}
