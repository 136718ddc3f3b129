/*
 * Offers several ways to get tokens and clients for Exchange Web Services and Microsoft Graph.
 * getAccessToken signs in interactively as an MSAL public client and stores the serialized token
 * cache in the static tokenCacheString; getGraphClient, getRefreshAccessToken and getUserName read
 * that string, so getAccessToken must run first. The refresh paths pull the refresh token out of
 * the cache JSON by text search and redeem it with a new PublicClientApplication. The tenant
 * methods instead use a client secret and app-only tokens, one building an impersonating
 * ExchangeService and the other a Graph client.
 */
package com.code;

import com.azure.core.credential.AccessToken;
import com.azure.core.credential.TokenRequestContext;
import com.azure.identity.ClientSecretCredential;
import com.azure.identity.ClientSecretCredentialBuilder;
import com.microsoft.aad.msal4j.ClientCredentialFactory;
import com.microsoft.aad.msal4j.ClientCredentialParameters;
import com.microsoft.aad.msal4j.ConfidentialClientApplication;
import com.microsoft.aad.msal4j.IAuthenticationResult;
import com.microsoft.aad.msal4j.InteractiveRequestParameters;
import com.microsoft.aad.msal4j.Prompt;
import com.microsoft.aad.msal4j.PublicClientApplication;
import com.microsoft.aad.msal4j.RefreshTokenParameters;
import com.microsoft.aad.msal4j.TokenCache;
import com.microsoft.graph.authentication.IAuthenticationProvider;
import com.microsoft.graph.authentication.TokenCredentialAuthProvider;
import com.microsoft.graph.requests.GraphServiceClient;

import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.core.enumeration.misc.ConnectingIdType;
import microsoft.exchange.webservices.data.core.enumeration.misc.ExchangeVersion;
import microsoft.exchange.webservices.data.core.enumeration.property.WellKnownFolderName;
import microsoft.exchange.webservices.data.misc.ImpersonatedUserId;
import microsoft.exchange.webservices.data.search.FolderView;

import okhttp3.Request;

public class GetAccessTokenOutput {

	private static final String EWS_SCOPE = "https://outlook.office.com/.default";
	/**
	 * Cache JSON shared by the refresh and username methods; null until getAccessToken or a caller
	 * sets it, and those readers then throw a NullPointerException.
	 */
	public static String tokenCacheString;
	/**
	 * App-only Graph token kept across calls to getGraphClientUsingTenant and fetched again once
	 * isExpired reports true.
	 */
	private static AccessToken cachedToken;

	public static String getTokenCacheString() {
		return tokenCacheString;
	}

	public static void setTokenCacheString(String tokenCacheString) {
		GetAccessTokenOutput.tokenCacheString = tokenCacheString;
	}


	public static String  getAccessToken() throws Exception, Error {

		String CLIENT_ID = "YOUR_CLIENT_ID";
		PublicClientApplication publicClientApplication = PublicClientApplication.builder(CLIENT_ID).build();
		final Set<String> scopes = Collections.singleton(EWS_SCOPE);
		// MSAL listens on port 56349 for the redirect, waits up to 150 seconds for it, and shows
		// the account picker.
		InteractiveRequestParameters parameters = InteractiveRequestParameters
				.builder(new URI("http://localhost:56349")).httpPollingTimeoutInSeconds(150).prompt(Prompt.SELECT_ACCOUNT).scopes(scopes)
				.build();
		// join throws a CompletionException when sign-in fails or times out.
		IAuthenticationResult result = publicClientApplication.acquireToken(parameters).join();
		TokenCache tokenChache = publicClientApplication.tokenCache();
		String tokenCacheString = tokenChache.serialize();
		setTokenCacheString(tokenCacheString);
		final String token = result.accessToken();
		
		return token;		
		
	}

	
	

	public static GraphServiceClient<Request> getGraphClient() throws Exception, Error {

		String tokenCacheString = getTokenCacheString();
		// Reads the cache saved by getAccessToken, so that method must have run in this process.
		final String refreshToken = getTokenRefreshFromTokenCache(tokenCacheString);

		String CLIENT_ID = "YOUR_CLIENT_ID";
		PublicClientApplication publicClientApplication = PublicClientApplication.builder(CLIENT_ID).build();

		final Set<String> scopes = Collections.singleton("https://graph.microsoft.com/.default");
		RefreshTokenParameters parameters = RefreshTokenParameters.builder(scopes, refreshToken).build();
		IAuthenticationResult result = publicClientApplication.acquireToken(parameters).join();
		TokenCache tokenCache = publicClientApplication.tokenCache();
		// The re-serialized cache goes only into the local variable; the static cache keeps the
		// earlier refresh token.
		tokenCacheString = tokenCache.serialize();


		IAuthenticationProvider authProvider = new IAuthenticationProvider() {

			// Starts with the token from the refresh above and is replaced each time it expires.
			private IAuthenticationResult current = result;

			// Synchronized so concurrent Graph requests refresh one at a time and share the new
			// result.
			@Override
			public synchronized CompletableFuture<String> getAuthorizationTokenAsync(URL requestUrl) {
				CompletableFuture<String> future = new CompletableFuture<String>();
				// Gets a new token from the refresh token in this client's cache once the current
				// one expires.
				try {
					// Refreshes only once the expiry time has passed, with no margin before it.
					if (System.currentTimeMillis() >= current.expiresOnDate().getTime()) {
						// Takes the newest refresh token from this client's own cache, which MSAL
						// updates after every acquireToken.
						String latestRefreshToken = getTokenRefreshFromTokenCache(
								publicClientApplication.tokenCache().serialize());
						current = publicClientApplication
								.acquireToken(RefreshTokenParameters.builder(scopes, latestRefreshToken).build()).join();
					}
					future.complete(current.accessToken());
				} catch (RuntimeException e) {
					future.completeExceptionally(e);
				}

				return future;
			}
		};

		final GraphServiceClient<Request> graphClient = GraphServiceClient.builder().authenticationProvider(authProvider)
				.buildClient();

		return graphClient;

	}

	public static String getRefreshAccessToken() throws Exception, Error {

		String tokenCacheString = getTokenCacheString();
		final String refreshToken = getTokenRefreshFromTokenCache(tokenCacheString);

		String CLIENT_ID = "YOUR_CLIENT_ID";
		PublicClientApplication publicClientApplication = PublicClientApplication.builder(CLIENT_ID).build();

		final Set<String> scopes = Collections.singleton(EWS_SCOPE);
		RefreshTokenParameters parameters = RefreshTokenParameters.builder(scopes, refreshToken).build();
		IAuthenticationResult result = publicClientApplication.acquireToken(parameters).join();

		TokenCache tokenCache = publicClientApplication.tokenCache();
		tokenCacheString = tokenCache.serialize();
		// Unlike getGraphClient, stores the updated cache, so the next call uses the newest
		// refresh token.
		setTokenCacheString(tokenCacheString);
		
		result.accessToken();
		return result.accessToken();

	}
	

	public static ExchangeService getExchangeServiceUsingTenant(String clientID, String tenantId, String ClientSecretValue, String username)
			throws Exception, Error {
		final String authority = "https://login.microsoftonline.com/" + tenantId;		   
		   ConfidentialClientApplication app = ConfidentialClientApplication.builder(clientID,
                   ClientCredentialFactory.createFromSecret(ClientSecretValue))
                   .authority(authority)
                   .build();
				// For client credentials, ".default" grants the application permissions already
				// consented for the app.
				final Set<String> scopes = Collections.singleton("https://outlook.office.com/.default");
				final ClientCredentialParameters parameters = ClientCredentialParameters.builder(scopes).build();
				final IAuthenticationResult result = app.acquireToken(parameters).get();
				final String accessToken = result.accessToken();
				final ExchangeService exchangeService = new ExchangeService(ExchangeVersion.Exchange2010_SP2);
				exchangeService.getHttpHeaders().put("Authorization", "Bearer " + accessToken);
				// The anchor mailbox header and the impersonated SMTP address both direct requests
				// to the given user's mailbox.
				exchangeService.getHttpHeaders().put("X-AnchorMailbox", username);
				exchangeService.setUrl(new URI("https://outlook.office365.com/EWS/Exchange.asmx"));
				exchangeService.setTraceEnabled(true);
				exchangeService.setImpersonatedUserId(new ImpersonatedUserId(ConnectingIdType.SmtpAddress, username));
		  		exchangeService.validate();
				// Listing root folders makes an auth or permission problem throw here instead of
				// on the caller's first request.
				exchangeService.findFolders(WellKnownFolderName.MsgFolderRoot, new FolderView(Integer.MAX_VALUE));

		return exchangeService;

	}

	
    
    
	public static GraphServiceClient<Request> getGraphClientUsingTenant(String clientID, String tenantId,
			String clientSecretValue, String username) throws Exception {
		ClientSecretCredential credential = new ClientSecretCredentialBuilder().clientId(clientID)
				.clientSecret(clientSecretValue).tenantId(tenantId).build();

		TokenRequestContext requestContext = new TokenRequestContext().addScopes("https://graph.microsoft.com/.default");

		// Fetched only when missing or expired; the Graph client below gets its own tokens from
		// the credential.
		if (cachedToken == null || cachedToken.isExpired()) {
			cachedToken = credential.getToken(requestContext).block(); // blocking call only when needed
		}

		TokenCredentialAuthProvider authProvider = new TokenCredentialAuthProvider(
		    List.of("https://graph.microsoft.com/.default"), credential);

		return GraphServiceClient.builder()
		    .authenticationProvider(authProvider)
		    .buildClient();
	}
	
	public static String getTokenRefreshFromTokenCache(String cacheString) {

		String startKey = "\"RefreshToken\":{";
		String secretKey = "\"secret\":\"";

		// startKey is 16 and secretKey 10 characters long: for
		// ..."RefreshToken":{"x":{"secret":"R1"... the result is R1. If "RefreshToken":{ is
		// absent, indexOf gives -1 and the search starts at 15.
		int startIndex = cacheString.indexOf(startKey) + startKey.length();
		int endIndex = cacheString.indexOf(secretKey, startIndex) + secretKey.length();

		return cacheString.substring(endIndex, cacheString.indexOf("\"", endIndex));

	}

	
	public static String getUserName() {
		// The key is 12 characters long, so the value after the first "username" in the cache is
		// returned; if the key is absent the substring starts at index 11.
		tokenCacheString = getTokenCacheString();
		String key = "\"username\":\"";

		int startIndex = tokenCacheString.indexOf(key) + key.length();

		return tokenCacheString.substring(startIndex, tokenCacheString.indexOf("\"", startIndex));

	}

}
