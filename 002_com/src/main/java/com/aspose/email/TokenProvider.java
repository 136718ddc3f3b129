/*
 * Exchanges a refresh token, client id and client secret at a token endpoint for an access token,
 * and caches the result. getInstance hands out one shared provider for each distinct endpoint and
 * credential combination, and the nested classes only fix the endpoint before delegating to it.
 * getAccessToken returns the cached token under a per-instance lock. It calls requestAccessToken
 * when no token is held, a refresh is forced, or the token expires within five seconds.
 * requestAccessToken sends a body of URL-encoded values, optionally with a header built from login
 * and password, and extracts the access token and its lifetime from the reply by plain string
 * splitting.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.DebugOutput;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Provider which gets, stores and refresh token used for access
 */
public class TokenProvider implements ITokenProvider {
    /** Token provider for Google accounts. */
    public static class Google {
        /**
         * Fixed endpoint for this nested provider, passed unchanged to the shared getInstance so
         * it takes part in the cache key.
         */
        static final String tokenUrl = zblv.a(new byte[]{});
        /**
         * Gets the cached instance.
         * 
         * @param clientId              The client identifier.
         * @param clientSecret          The client secret.
         * @param refreshToken          The refresh token.
         * @return TokenProvider
         */
        public static TokenProvider getInstance(String clientId, String clientSecret, String refreshToken) {
            // Returns the same cached provider as calling the outer getInstance directly with this
            // endpoint and the same three values.
            return TokenProvider.getInstance(tokenUrl, clientId, clientSecret, refreshToken);
        }
    }

    /** Token provider for Outlook accounts. */
    public static class Outlook {
        /**
         * Fixed endpoint for this nested provider, used exactly like the other nested class's
         * endpoint.
         */
        static final String tokenUrl = zblv.a(new byte[]{});

         /**
         * Gets the cached instance.
         * 
         * @param clientId              The client identifier.
         * @param clientSecret          The client secret.
         * @param refreshToken          The refresh token.
         * @return TokenProvider
         */
        public static TokenProvider getInstance(String clientId, String clientSecret, String refreshToken) {
            return TokenProvider.getInstance(tokenUrl, clientId, clientSecret, refreshToken);
        }
    }

    /**
     * Process-wide cache of providers. Each entry is created once and never removed, and all
     * access goes through a lock on this map.
     */
    private static final Dictionary<String, TokenProvider> providers = new Dictionary<String, TokenProvider>();

    /**
     * Gets the cached instance.
     * 
     * @param requestUrl            The request url.
     * @param clientId              The client identifier.
     * @param clientSecret          The client secret.
     * @param refreshToken          The refresh token.
     * @return TokenProvider
     */
    public static TokenProvider getInstance(String requestUrl, String clientId, String clientSecret, String refreshToken) {
        // Locking the map makes the check-then-add atomic, so two threads with identical arguments
        // cannot create two providers.
        synchronized (providers) {
            // The key is all four arguments formatted into one string and lower-cased. Arguments
            // that differ only in letter case therefore share one provider, which keeps the casing
            // of whichever call created it first.
            String code = StringUtils.toLowerInvariant(StringUtils.format(zblv.a(new byte[]{}), new Object[] { requestUrl, clientId, clientSecret, refreshToken }));
            if (!providers.containsKey(code)) {
                TokenProvider tokenProvider = new TokenProvider(requestUrl, clientId, clientSecret, refreshToken);
                providers.addItem(code, tokenProvider);
            }

            // Returns the stored instance, either the one just added or the one from an earlier
            // call.
            return providers.get_Item(code);
        }
    }
    
    /**
     * Per-instance monitor that serializes the check and refresh of cachedToken, so concurrent
     * callers trigger at most one request at a time.
     */
    private final Object lock = new Object();

    /**
     * Gets or sets cached token object.
     */
    private OAuthToken cachedToken;
            
    private final String requestUrl;
    private final String clientId;
    private final String clientSecret;            
    private final String refreshToken;

    /**
     * Indicates whether UseBasicAuthorization is turned on or not.
     */
    private boolean useBasicAuthorization;

    /**
     * Gets or sets the login.
     */
    private String login;

    /**
     * Gets or sets the password.
     */
    private String password;            
    
    /**
     * Extra parameters.
     */
    private KeyValuePair<String, String>[] extraParameters;    

    /**
     * Initializes a new instance of the {@link TokenProvider} class.
     * 
     * @param requestUrl            The request URL.
     * @param clientId              The client id.
     * @param clientSecret          The client secret.
     * @param refreshToken          The refresh token.       
     */
    TokenProvider(String requestUrl, String clientId, String clientSecret, String refreshToken) {
        this.requestUrl = requestUrl;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.refreshToken = refreshToken;       

        // Basic authorization is off by default, so no credential header is sent unless
        // setUseBasicAuthorization(true) is called first.
        this.useBasicAuthorization = false;

    }


    /**
     * Holds no resources to release; the HTTP connection is closed inside requestAccessToken.
     */
    @Override
    public void dispose() {

    }

    /**
     * When true, requestAccessToken adds a header whose value is derived from the Base64 encoding
     * of the formatted login and password.
     */
    public boolean getUseBasicAuthorization() {
        return useBasicAuthorization;
    }
    public void setUseBasicAuthorization(boolean value) {
        useBasicAuthorization = value;
    }

    public String getLogin() {
        return login;
    }
    public void setLogin(String value) {
        login = value;
    }

    public String getPassword() {
        return password;
    }
    public void setPassword(String value) {
        password = value;
    }    


    /**
     * Gets the extra parameters.
     */
    public KeyValuePair<String, String>[] getExtraParameters() {
        // Null by default. When it is non-null, requestAccessToken appends each pair to the
        // request body with the key as is and the value URL-encoded.
        return extraParameters;
    }

    /**
     * Gets the request URL.
     */
    public String getRequestUrl() {
        return requestUrl;
    }

   /**
     * Gets the client identifier.
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Gets the client secret.
     */
    public String getClientSecret() {
        return clientSecret;
    }

    /**
     * Gets the refresh token.
     */
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public OAuthToken getAccessToken() {
        // Reuses a still-valid cached token instead of forcing a new request.
        return getAccessToken(false);
    }

    @Override
    public OAuthToken getAccessToken(boolean ignoreExistingToken) {
        synchronized (lock) {
            if (ignoreExistingToken ||
                cachedToken == null ||
                DateTime.op_LessThanOrEqual(cachedToken.getExpirationTime(), DateTime.getNow().addSeconds(5.0))) {
                try {
                    // The field is replaced only after the request succeeds; if it throws, the
                    // previous cached token stays in place.
                    cachedToken = requestAccessToken();
                } catch (IOException e) {                    
                    // Network failures surface as an unchecked exception wrapping the IOException,
                    // because the interface method declares no checked exceptions.
                    throw new RuntimeException(e);
                }
            }

            // Returned while still holding the lock, so callers never see a half-updated token.
            return cachedToken;
        }
    }

    /**
     * Refresh access token.
     */
    OAuthToken requestAccessToken() throws IOException {
        // Stays null when the reply has no recognised access-token field, and the returned token
        // then carries null.
        String accessToken = null;
        String refreshToken = null;
        int expirationTime = 0;
        // If the reply has no lifetime field, the expiry remains the maximum date, and
        // getAccessToken will never treat the token as stale.
        DateTime tokenExpirationTime = DateTime.MaxValue.Clone();

        // The body starts from a fixed prefix. The refresh token, client id and secret are
        // URL-encoded before insertion so reserved characters cannot break the body.
        TextBuilder stringBuilder = new TextBuilder(zblv.a(new byte[]{}));
        stringBuilder.appendFormat(zblv.a(new byte[]{}), new Object[] { UrlCodec.encode(getRefreshToken()) });
        stringBuilder.appendFormat(zblv.a(new byte[]{}), new Object[] { UrlCodec.encode(getClientId()) });
        stringBuilder.appendFormat(zblv.a(new byte[]{}), new Object[] { UrlCodec.encode(getClientSecret()) });

        if (extraParameters != null) {
            for (KeyValuePair<String, String> kvp : extraParameters) {
                stringBuilder.appendFormat(zblv.a(new byte[]{}), new Object[] { kvp.getKey(), UrlCodec.encode(kvp.getValue()) });
            }
        }

        String input = stringBuilder.toString();
        // The header value set below uses the byte count, not the character count, so multi-byte
        // characters are counted correctly.
        byte[] bytes = EncodingProvider.getEncoding().getBytes(input);

        // Add and prepare the headers.
        HttpURLConnection webRequest = (HttpURLConnection)(new URL(getRequestUrl()).openConnection());
        // The method and the content-type header are fixed constants applied before any body is
        // written, as HttpURLConnection requires.
        webRequest.setRequestMethod(zblv.a(new byte[]{}));
        webRequest.setRequestProperty(zblv.a(new byte[]{}), zblv.a(new byte[]{}));

        // ---------------------------------------
        // basic authorization
        // ---------------------------------------		
        if (getUseBasicAuthorization()) {
            // Generate Base64 encoded key for Authorization
            String encoded = StringUtils.format(zblv.a(new byte[]{}), new Object[] { getLogin(), getPassword() });
            // Base64 of the login and password joined by the format string, encoded with the same
            // encoding as the body.
            String credentials = ContentHelper.toBase64String(EncodingProvider.getEncoding().getBytes(encoded));
            webRequest.setRequestProperty(zblv.a(new byte[]{}), StringUtils.concat(new String[] {}));
        }

        // Output must be enabled before getOutputStream is called, or the connection refuses to
        // send a body.
        webRequest.setDoInput(true);
        webRequest.setDoOutput(true);
        webRequest.setRequestProperty(zblv.a(new byte[]{}),
            "" + bytes.length);
        // An empty body is not written at all; only the zero length header is sent.
        if (bytes.length > 0) {
            webRequest.getOutputStream().write(bytes);
        }

        String responseText;
        try {
            // getInputStream throws IOException for error status codes, which sends control to the
            // catch block.
            responseText = readResponse(webRequest.getInputStream());
        } catch (IOException exc) {
            // Reads the server's error body and throws it as the exception message, so the caller
            // sees the endpoint's own explanation.
            responseText = readResponse(webRequest.getErrorStream());
            throw new RuntimeException(responseText);
        } finally {
            // Runs on both success and failure, releasing the connection after the response has
            // been read.
            webRequest.disconnect();
        }

        // Strip the JSON punctuation and split the response into key:value items
        String[] responseArr =
            StringUtils.split(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(responseText,
                "{", ""), "}", ""),
                "\"", ""), "\n", ""),
                "\r", ""), new String[] { "," }, 0);
        // Each item is expected to look like name:value after the braces, quotes and line breaks
        // are stripped. Names are trimmed and lower-cased, and values are trimmed and URL-decoded.
        for (String item : responseArr) {
            String[] s = StringUtils.split(item, ':');
            String param = StringUtils.toLowerInvariant(StringUtils.trim(s[0]));
            String value = UrlCodec.decode(StringUtils.trim(s[1]));

            // The position of the name in fieldIndex selects the case. Names not in the map return
            // a value that falls through to default and are ignored.
            switch (fieldIndex.indexOf(param)) {
            case 0:
                accessToken = value;
                break;
            case 1:
                refreshToken = value;
                break;
            case 2:
                // The lifetime is taken as seconds from now. For example, "3600" gives an expiry
                // one hour after parsing.
                expirationTime = ContentHelper.toInt32(value);
                // Copies the computed time into tokenExpirationTime, replacing its maximum-date
                // default.
                DateTime.getNow().addSeconds(expirationTime).CloneTo(tokenExpirationTime);
                break;
            default:
                break;
            }
        }

        // Token values are masked so they do not reach the debug output
        DebugOutput.writeLine("");
        DebugOutput.writeLine(zblv.a(new byte[]{}));
        DebugOutput.writeLine(zblv.a(new byte[]{}));
        DebugOutput.writeLine(zblv.a(new byte[]{}));
        DebugOutput.writeLine(StringUtils.format(zblv.a(new byte[]{}), new Object[] { "***" }));
        DebugOutput.writeLine(StringUtils.format(zblv.a(new byte[]{}), new Object[] { "***" }));
        // Only the lifetime in seconds is written unmasked.
        DebugOutput.writeLine(StringUtils.format(zblv.a(new byte[]{}), new Object[] { CastHelper.box(expirationTime) }));
        DebugOutput.writeLine(zblv.a(new byte[]{}));
        DebugOutput.writeLine("");

        // The returned token holds just the access token and a copy of the computed expiry.
        return new OAuthToken(accessToken, tokenExpirationTime.Clone());
    }

    /**
     * Concatenates all lines with their line breaks dropped. That is harmless here, because the
     * parser strips line breaks anyway.
     */
    private String readResponse(InputStream inputStream) throws IOException {
        String line = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }

            reader.close();
            return stringBuilder.toString();
        } finally {
            // Closes the stream even when reading fails.
            inputStream.close();
        }
    }

    /**
     * The order of the three names fixes the case numbers 0, 1 and 2 used in requestAccessToken's
     * switch, so reordering them changes which field each name fills.
     */
    private static final EnumIndexMap fieldIndex = new EnumIndexMap(
                                                            zblv.a(new byte[]{}),
                                                            zblv.a(new byte[]{}),
                                                            zblv.a(new byte[]{}));
}
