package com.aspose.email;

import com.aspose.email.system.WebProxy;

/**
 * Class that represents Gmail client base.
 * 
 */
public abstract class GmailClient implements IBaseGmailClient
{
    /**
     * Defines whether the JDK http client should be used
     */
    public static void useJDKHTTP(boolean value) {
        GoogleApiRequest.useHttpClient = value;
    }

    /**
     * Creates new Gmail client.
     * 
     * @param accessToken The access token which is used for authentication in Google services.
     * @param defaultEmail Default email of user's account.
     */
    public static IGmailClient getInstance(String accessToken, String defaultEmail) {
        return new GmailCalendarClient(accessToken, defaultEmail);
    }

    /**
     * Creates new Gmail client.
     * 
     * @param accessToken The access token which is used for authentication in Google services.
     * @param proxy Proxy that is used for all connections to Google API.
     * @param defaultEmail Default email of user's account.
     */
    public static IGmailClient getInstance(String accessToken, WebProxy proxy, String defaultEmail) {
        return new GmailCalendarClient(accessToken, proxy, defaultEmail);
    }

    /**
     * Creates new Gmail client.
     * 
     * @param clientId The client identifier.
     * @param clientSecret The client secret.
     * @param refreshToken The refresh token which is used to obtain access tokens.
     * @param defaultEmail Default email of user's account.
     */
    public static IGmailClient getInstance(String clientId, String clientSecret, String refreshToken, String defaultEmail) {
        return new GmailCalendarClient(clientId, clientSecret, refreshToken, defaultEmail);
    }

    /**
     * Creates new Gmail client.
     * 
     * @param clientId The client identifier.
     * @param clientSecret The client secret.
     * @param refreshToken The refresh token which is used to obtain access tokens.
     * @param proxy Proxy that is used for all connections to Google API.
     * @param defaultEmail Default email of user's account.
     */
    public static IGmailClient getInstance(String clientId, String clientSecret, String refreshToken, WebProxy proxy, String defaultEmail) {
        return new GmailCalendarClient(clientId, clientSecret, refreshToken, proxy, defaultEmail);
    }

    /**
     * Default operations timeout
     */
    private static int defaultTimeout = 100 * 1000;

    private TokenProvider tokenProvider;

    private String accessToken;

    private int timeout;

    private String defaultEmail;

    private com.aspose.email.system.WebProxy proxy;

    GmailClient(String clientId, String clientSecret, String refreshToken, String defaultEmail) {
        this(clientId, clientSecret, refreshToken, null, defaultEmail);
    }

    GmailClient(String clientId, String clientSecret, String refreshToken, WebProxy proxy, String defaultEmail) {
        this.timeout = getDefaultTimeout();
        this.tokenProvider = TokenProvider.Google.getInstance(clientId, clientSecret, refreshToken);
        this.proxy = proxy;
        this.defaultEmail = defaultEmail;
    }

    GmailClient(String accessToken, String defaultEmail) {
        this(accessToken, (WebProxy)null, defaultEmail);
    }

    GmailClient(String accessToken, WebProxy proxy, String defaultEmail) {
        this.timeout = getDefaultTimeout();
        this.accessToken = accessToken;
        this.proxy = proxy;
        this.defaultEmail = defaultEmail;
    }

    /**
     * Refreshes hold access token.
     * 
     */
    @Override
    public void refreshToken() {
        if (this.tokenProvider != null) {
            this.tokenProvider.getAccessToken(true);
        }
    }

    /**
     * Default email of user's account.
     * 
     */
    @Override
    public String getDefaultEmail() {
        return defaultEmail;
    }

    /**
     * Access token which is used for authentication in Google services.
     * 
     */
    @Override
    public String getAccessToken() {
        if (this.tokenProvider != null) {
            return this.tokenProvider.getAccessToken().getToken();
        } else {
            return accessToken;
        }
    }

    /**
     * Access token which is used for authentication in Google services.
     * 
     */
    @Override
    public void setAccessToken(String value) {
        accessToken = value;
    }

    /**
     * Proxy that is used for all connections to Google API.
     * 
     */
    @Override
    public WebProxy getProxy() {
        return proxy;
    }

    /**
     * Proxy that is used for all connections to Google API.
     * 
     */
    @Override
    public void setProxy(WebProxy value) {
        proxy = value;
    }

    /**
     * Operations timeout. The default value is equal to the getDefaultTimeout() value.
     * 
     */
    @Override
    public int getTimeout() {
        return timeout;
    }

    /**
     * Operations timeout. The default value is equal to the getDefaultTimeout() value.
     * 
     */
    @Override
    public void setTimeout(int value) {
        timeout = value;
    }

    public static int getDefaultTimeout() {
        return defaultTimeout;
    }

    public static void setDefaultTimeout(int value) {
        defaultTimeout = value;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void close() {
        this.dispose();
    }

}
