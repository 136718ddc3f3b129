package com.code;

import java.net.URI;

import microsoft.exchange.webservices.data.core.ExchangeService;

/**
 * Sign-in by device code (no redirect to a local port) for one app registration and tenant, and
 * the EWS service that uses the token.
 */
public class GetAccessToken4_Without_Redirecting {

	private final String clientId;
	private final String tenantId;

	public GetAccessToken4_Without_Redirecting(String clientId, String tenantId) {
		this.clientId = clientId;
		this.tenantId = tenantId;
	}

	public String getAccessToken() throws Exception {
		return GetAccessToken.getAccessToken(clientId, tenantId);
	}

	public ExchangeService createExchangeService() throws Exception {
		ExchangeService service = new ExchangeService();
		service.setUrl(new URI("https://outlook.office365.com/EWS/Exchange.asmx"));
		service.setCredentials(new OAuthBearerCredentials(getAccessToken()));
		return service;
	}
}
