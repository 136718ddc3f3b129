/*
 * Gets an Outlook access token through an authorization-code sign-in. getAccessToken stores the
 * client ID, secret and tenant in static fields, starts a local HTTP server on a free port as the
 * redirect target, opens the sign-in page and blocks until the callback hands over a code, which
 * MSAL exchanges for tokens. The serialized token cache is kept in a static field, and its refresh
 * token is found by string search and written to a file. getAccessTokenFromRefreshToken and
 * getRefreshAccessToken post a refresh-token grant straight to the token endpoint, so
 * getAccessToken must have run first to fill the statics they read.
 */
package com.code;

import com.microsoft.aad.msal4j.AuthorizationCodeParameters;
import com.microsoft.aad.msal4j.ClientCredentialFactory;
import com.microsoft.aad.msal4j.ConfidentialClientApplication;
import com.microsoft.aad.msal4j.IAuthenticationResult;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

public class GetAccessToken3 {

	
	/**
	 * Set only by getAccessToken and read by getAccessTokenFromRefreshToken; before the first call
	 * they are null, and URLEncoder.encode then throws a NullPointerException.
	 */
	private static String CLIENT_ID;
	private static String CLIENT_SECRET;

	private static String TENANT_ID;

	/**
	 * Scope used when the authorization code is redeemed for tokens.
	 */
	private static final Set<String> SCOPE = Collections.singleton("https://outlook.office365.com/.default");
	
	private static String username;
	
	/**
	 * Cache JSON from the last successful getAccessToken; getRefreshAccessToken searches it and
	 * fails with a NullPointerException while it is still null.
	 */
	private static String serializedCache;
	
    /**
     * Relative path, so the file lands in the process working directory and each save replaces the
     * earlier token.
     */
    private static final String REFRESH_TOKEN_FILE = "refresh_token.txt";

    public static String getAccessToken(String clientId, String clientSecret, String TenantId) throws Exception {
        CLIENT_ID = clientId;
        CLIENT_SECRET = clientSecret;
        TENANT_ID =TenantId;
        String AUTHORITY = "https://login.microsoftonline.com/" + TENANT_ID;

        String authCode = "";
        String redirectUri = "";
        
        // Port 0 lets the operating system pick a free port, and a backlog of 0 means the system
        // default queue length.
        HttpServer server = HttpServer.create(new InetSocketAddress(0), 0); // 0 = random port
        int port = server.getAddress().getPort();
        // The same redirectUri string goes into the authorize URL and the code exchange, since the
        // identity platform rejects a redemption whose redirect URI differs from the one used to
        // get the code.
        redirectUri = "http://localhost:" + port;

        // Carries the code, or the error, from the server's handler thread to the caller blocked
        // further down.
        CompletableFuture<String> futureAuthCode = new CompletableFuture<>();

        // The handler stops the server in its finally block after the first request it serves,
        // whatever that request contains.
        server.createContext("/", exchange -> {
            try {
                String query = exchange.getRequestURI().getQuery();
                Map<String, String> params = parseQuery(query);

                String responseText;
                if (params.containsKey("error")) {
                    // error_description is shown as it arrives, since parseQuery does not
                    // URL-decode values.
                    responseText = "Error: " + params.get("error_description");
                    futureAuthCode.completeExceptionally(new RuntimeException(responseText));
                } else if (params.containsKey("code")) {
                    String code = params.get("code");
                    responseText = "<html><body><h1>Authentication successful!</h1>You can close this window.</body></html>";
                    futureAuthCode.complete(code);
                } else {
                    responseText = "<html><body><h1>No code received</h1></body></html>";
                }

                exchange.getResponseHeaders().add("Content-Type", "text/html");
                // The length and the body both come from getBytes() with the same default charset,
                // so the declared Content-Length matches the bytes written.
                exchange.sendResponseHeaders(200, responseText.getBytes().length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(responseText.getBytes());
                }
            } finally {
                server.stop(0);
            }
        });
        server.start();

        String authUrl = "https://login.microsoftonline.com/" + TENANT_ID + "/oauth2/v2.0/authorize?" +
                "client_id=" + URLEncoder.encode(CLIENT_ID, "UTF-8") +
                "&response_type=code" +
                "&redirect_uri=" + URLEncoder.encode(redirectUri, "UTF-8") +
                "&response_mode=query" +
                "&scope=" + URLEncoder.encode("https://graph.microsoft.com/.default", "UTF-8")+
                                "&prompt=select_account";

        // On a headless machine the URL is printed so a user can open it elsewhere; the callback
        // still reaches this process's port.
        if (java.awt.Desktop.isDesktopSupported()) {
            java.awt.Desktop.getDesktop().browse(new java.net.URI(authUrl));
        } else {
            System.out.println("Please open the following URL in your browser:");
            System.out.println(authUrl);
        }

        // No timeout: the call waits until the handler completes the future, and an error callback
        // makes it throw an ExecutionException wrapping the RuntimeException.
        authCode = futureAuthCode.get(); // this will block until code is received

        ConfidentialClientApplication app = ConfidentialClientApplication.builder(
                CLIENT_ID,
                ClientCredentialFactory.createFromSecret(CLIENT_SECRET))
                .authority(AUTHORITY)
                .build();

        AuthorizationCodeParameters parameters = AuthorizationCodeParameters.builder(
                authCode,
                new URI(redirectUri))
                .scopes(SCOPE)
                .build();

        // Blocks on MSAL's future; a failed redemption surfaces as an ExecutionException.
        IAuthenticationResult result = app.acquireToken(parameters).get();
        String accessToken = result.accessToken();
        username = result.account().username();

        // Get and save refresh token separately (if available)
        serializedCache = app.tokenCache().serialize();
		// The result is null when the cache has no RefreshToken section, and then no file is
		// written.
		String refreshToken = extractRefreshToken(serializedCache); 
		
			 if (refreshToken != null) {
				 saveRefreshToken(refreshToken);
			 }
		 
        return accessToken;
    }

    public static String getAccessTokenFromRefreshToken(String refreshToken) throws IOException {
        // TENANT_ID, CLIENT_ID and CLIENT_SECRET come from the earlier getAccessToken call.
        String tokenEndpoint = "https://login.microsoftonline.com/" + TENANT_ID + "/oauth2/v2.0/token";

        // Form-encoded body for the refresh_token grant; each value is URL-encoded so characters
        // such as '&' or '=' in the token or secret don't split fields.
        String data = "client_id=" + URLEncoder.encode(CLIENT_ID, StandardCharsets.UTF_8) +
                      "&scope=" + URLEncoder.encode("https://outlook.office365.com/.default", StandardCharsets.UTF_8) +
                      "&refresh_token=" + URLEncoder.encode(refreshToken, StandardCharsets.UTF_8) +
                      "&grant_type=refresh_token" +
                      "&client_secret=" + URLEncoder.encode(CLIENT_SECRET, StandardCharsets.UTF_8);

        HttpURLConnection conn = (HttpURLConnection) new URL(tokenEndpoint).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

        try (OutputStream os = conn.getOutputStream()) {
            os.write(data.getBytes(StandardCharsets.UTF_8));
        }

        int responseCode = conn.getResponseCode();
        // On any status other than 200 the error stream is read, so the server's error JSON ends
        // up in the exception message.
        InputStream is = (responseCode == 200) ? conn.getInputStream() : conn.getErrorStream();
        
        String response = new BufferedReader(new InputStreamReader(is))
                .lines()
                .collect(Collectors.joining("\n"));

        if (responseCode != 200) {
            throw new IOException("Failed to get access token: " + response);
        }

        // Extract the access token from the JSON response
        String accessToken = null;
        int index = response.indexOf("\"access_token\":\"");
        if (index != -1) {
            // The search key is 16 characters long, so start lands on the token's first character:
            // for {"access_token":"abc"} the key sits at 1, start is 17 and end is 20, giving
            // "abc". A response with a space after the colon does not match, and null is returned.
            int start = index + 16;
            int end = response.indexOf("\"", start);
            accessToken = response.substring(start, end);
        }

        // Null when the response holds no access_token field in the expected shape.
        return accessToken;
    }

    /**
     * Parses URL query params into a map
     */
    private static Map<String, String> parseQuery(String query) {
        if (query == null || query.isEmpty()) return Map.of();
        // Each pair is split only at its first '=', so "a=b=c" gives key "a" and value "b=c", and
        // "flag" gives an empty value. Values stay URL-encoded, and a repeated key makes
        // Collectors.toMap throw an IllegalStateException.
        return Arrays.stream(query.split("&"))
                .map(s -> s.split("=", 2))
                .collect(Collectors.toMap(
                        s -> s[0],
                        s -> s.length > 1 ? s[1] : ""
                ));
    }
    
 // Take the refresh token from the serialized cache and exchange it for a new access token
    public static String getRefreshAccessToken() throws Exception {
        String tokenKey = "\"RefreshToken\"";
        System.out.println( "144 - " + tokenKey);
        // Finds the first RefreshToken section in the cache from the last getAccessToken call.
        int startIndex = serializedCache.indexOf(tokenKey);

        if (startIndex == -1) {
            throw new RuntimeException("No RefreshToken found in cache.");
        }

        // Find secret value
        String secretKey = "\"secret\":\"";
        // The search starts at that section, so it picks the first secret field after it.
        int secretIndex = serializedCache.indexOf(secretKey, startIndex);
        if (secretIndex == -1) {
            throw new RuntimeException("No secret field found for RefreshToken.");
        }

        int secretValueStart = secretIndex + secretKey.length();
        int secretValueEnd = serializedCache.indexOf("\"", secretValueStart);
        if (secretValueEnd == -1) {
            throw new RuntimeException("Invalid serialized cache format.");
        }
        // At this point the value is the refresh token, which the next line trades for an access
        // token.
        String accessToken = serializedCache.substring(secretValueStart, secretValueEnd);
        
        accessToken = getAccessTokenFromRefreshToken(accessToken);

        return accessToken;
    }



    

    // Save refresh token to file for later reuse
    private static void saveRefreshToken(String token) {
        try {
            // Files.write creates or truncates the file, using the platform default charset for
            // the bytes.
            Files.write(Paths.get(REFRESH_TOKEN_FILE), token.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Load refresh token from file
    private static String loadRefreshToken() {
        try {
            // trim drops a trailing newline or spaces added when the file was edited by hand.
            return  Files.readString(Paths.get(REFRESH_TOKEN_FILE)).trim();
        } catch (IOException e) {
            return null; // No token saved
        }
    }
    
 
    /**
     * Unlike getRefreshAccessToken, this tolerates whitespace around the colon: in "secret" :
     * "xyz" it takes the first quote after the colon and the next one, returning xyz.
     */
    public static String extractRefreshToken(String json) {
        try {
            // Find the section for RefreshToken
            int refreshStart = json.indexOf("\"RefreshToken\"");
            if (refreshStart == -1) return null;

            // Find the "secret" within the RefreshToken block
            int secretKeyIndex = json.indexOf("\"secret\"", refreshStart);
            if (secretKeyIndex == -1) return null;

            // Find the colon (:) after "secret"
            int colonIndex = json.indexOf(":", secretKeyIndex);
            // Find the first quote after the colon
            int firstQuote = json.indexOf("\"", colonIndex + 1);
            // Find the second quote (end of value)
            int secondQuote = json.indexOf("\"", firstQuote + 1);

            if (firstQuote == -1 || secondQuote == -1) return null;

            // Extract the value between the two quotes
            return json.substring(firstQuote + 1, secondQuote);

        } catch (Exception e) {
            // Any exception, for example a NullPointerException from a null json, is printed and
            // turned into a null result.
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Null until getAccessToken has succeeded.
     */
    public static String getUserName() {
    	return username;
    }

}
