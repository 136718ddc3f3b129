package com.code;

import com.microsoft.graph.requests.GraphServiceClient;

import microsoft.exchange.webservices.data.core.ExchangeService;
import okhttp3.Request;

/**
 * App-only sign-in with a client id and secret. The last connection made is kept in the static
 * fields, where the callers read it.
 */
public class AuthenticationUsingClientIdAndSecreat {

	public static ExchangeService service_input;
	public static GraphServiceClient<Request> sourceGraphClient;

	public void authWithClientSecret(String clientId, String secret, String tenantId, String adminUser) throws Exception {
		service_input = GetAccessToken.getExchangeServiceUsingTenant(clientId, tenantId, secret, adminUser);
	}

	public void authWithClientSecretWithGraph(String clientId, String secret, String tenantId, String adminUser) {
		sourceGraphClient = GetAccessToken.getGraphClientUsingTenant(clientId, tenantId, secret, adminUser);
	}
}
