package com.code;

import com.azure.core.credential.AccessToken;
import com.azure.core.credential.TokenRequestContext;
import com.azure.identity.ClientSecretCredential;
import com.azure.identity.ClientSecretCredentialBuilder;
import com.microsoft.aad.msal4j.ClientCredentialFactory;
import com.microsoft.aad.msal4j.ClientCredentialParameters;
import com.microsoft.aad.msal4j.ConfidentialClientApplication;
import com.microsoft.aad.msal4j.DeviceCodeFlowParameters;
import com.microsoft.aad.msal4j.IAuthenticationResult;
import com.microsoft.aad.msal4j.InteractiveRequestParameters;
import com.microsoft.aad.msal4j.Prompt;
import com.microsoft.aad.msal4j.PublicClientApplication;
import com.microsoft.aad.msal4j.RefreshTokenParameters;
import com.microsoft.aad.msal4j.TokenCache;
import com.microsoft.graph.authentication.IAuthenticationProvider;
import com.microsoft.graph.authentication.TokenCredentialAuthProvider;
import com.microsoft.graph.requests.GraphServiceClient;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.core.enumeration.misc.ConnectingIdType;
import microsoft.exchange.webservices.data.core.enumeration.property.WellKnownFolderName;
import microsoft.exchange.webservices.data.misc.ImpersonatedUserId;
import microsoft.exchange.webservices.data.search.FolderView;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

public class GetAccessToken {
    
	
	static ArrayList<String> list=new ArrayList<>();
    static private final String EWS_SCOPE
    = "https://outlook.office365.com/EWS.AccessAsUser.All";
        
    /**
     * Holds the same scope as EWS_SCOPE, so the isE5 switch only changes which client id is used.
     */
    static private final String EWS_SCOPE_E5
    = "https://outlook.office365.com/EWS.AccessAsUser.All";
    
    
    private static final String UrlJson=All_Data.JsonUrl;
  
    
    private static String tempId;
    /**
     * The client id is fetched at most once per run while it is non-empty; a failed fetch stores
     * "" and the next call tries again.
     */
    private synchronized static void ensureClientIdLoaded() {
    if (tempId == null || tempId.isEmpty()) {
       tempId = setCleintIDByUrl();
    }
}
    
    
    /**
     * Reads the remote JSON config and returns office365.clientId, or "" on any network or parse
     * error, so callers must allow for an empty id.
     */
    public static String setCleintIDByUrl() {
        
        try {
           String apiUrl = UrlJson;
        URL url = new URL(apiUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        StringBuilder response = new StringBuilder();
        String line;
                    
                while ((line = reader.readLine()) != null) {
                   response.append(line);
        }
                
        reader.close();
                    
        JSONObject json = new JSONObject(response.toString());
        String clientId = json.getJSONObject("office365").getString("clientId");
                    
        return clientId;
            
            }catch(Exception ex){
                
                ex.printStackTrace(); 
            
                }
        return "";
}
    
    
    public static String tokenCacheString;
    /**
     * Never set to true here, so refresh calls always use the client id loaded from the URL.
     */
    private static boolean isE5=false;
    private static String Client_Id;

    private static com.azure.core.credential.AccessToken cachedToken;
    public static String AccessTokenValue;

    public static String getTokenCacheString() {
        return tokenCacheString;
    }

    public static void setTokenCacheString(String tokenCacheString) {
        GetAccessToken.tokenCacheString = tokenCacheString;
    }

    /**
     * Interactive browser sign-in; join() blocks until the user finishes or the 150 s polling
     * timeout ends.
     */
    public static String getAccessToken() throws Exception{
    	
    	ensureClientIdLoaded();
    	
    	String CLIENT_ID = tempId;
    	
        PublicClientApplication publicClientApplication =
        PublicClientApplication.builder(CLIENT_ID).build();

        Set<String> scopes = Collections.singleton(EWS_SCOPE) ;
        InteractiveRequestParameters parameters;
        parameters = InteractiveRequestParameters
        .builder(new URI("http://localhost:56349"))
        .httpPollingTimeoutInSeconds(150)
        .prompt(Prompt.SELECT_ACCOUNT)
        .scopes(scopes)
        .build();

        CompletableFuture<IAuthenticationResult> future =
        publicClientApplication.acquireToken(parameters);
        IAuthenticationResult result = future.join();

        TokenCache tokenChache = publicClientApplication.tokenCache();
        // The serialized cache is kept so later calls can take the refresh token out of it.
        String tokenCacheString = tokenChache.serialize();
        setTokenCacheString(tokenCacheString);
        String accessToken = result.accessToken();
        AccessTokenValue = accessToken;

        return accessToken;
    }
 
    
    
    /**
     * Needs a token cache from an earlier sign-in; with a null cache the refresh-token lookup
     * throws.
     */
    public static String getRefreshAccessToken() throws Exception{
    	
        String tokenCacheString = getTokenCacheString();
        String refreshToken =  getTokenRefreshFromTokenCache(tokenCacheString);
        
        if(!isE5) {
        	ensureClientIdLoaded();
        }

        String CLIENT_ID = isE5?Client_Id:tempId;
        
        PublicClientApplication publicClientApplication =
                PublicClientApplication.builder(CLIENT_ID).build();

        Set<String> scopes = isE5?Collections.singleton(EWS_SCOPE_E5) :Collections.singleton(EWS_SCOPE);

        RefreshTokenParameters parameters;
        parameters = RefreshTokenParameters
                .builder(scopes, refreshToken)
                .build();

        CompletableFuture<IAuthenticationResult> future =
                publicClientApplication.acquireToken(parameters);
        IAuthenticationResult result = future.join();

        TokenCache tokenChache = publicClientApplication.tokenCache();
        tokenCacheString = tokenChache.serialize();
        setTokenCacheString(tokenCacheString);
        AccessTokenValue = result.accessToken();


        return AccessTokenValue;
    }
    
    
    /**
     * Device-code sign-in against one tenant; the client id is stored for the E5 refresh path.
     */
    public static String getAccessToken(String CLIENT_ID,String TENANT_ID) throws Exception{
        
    	Client_Id = CLIENT_ID;
    	
    	String AUTHORITY = "https://login.microsoftonline.com/"+TENANT_ID;
  
        PublicClientApplication app = PublicClientApplication.builder(CLIENT_ID)
                .authority(AUTHORITY)
                .build();

        // Holds the device-code dialog so it can be closed once login completes
        AtomicReference<JDialog> dialogRef = new AtomicReference<>();

        Set<String> SCOPE = Collections.singleton(EWS_SCOPE);

        DeviceCodeFlowParameters parameters = DeviceCodeFlowParameters.builder(SCOPE,
                deviceCode -> {
                    String message = deviceCode.message(); // Original message containing the URL and code
                    
                    // Cuts the URL and code out of the prompt text by fixed English phrases; if
                    // the wording changes, indexOf returns -1 and substring throws.
                    String url = message.substring(message.indexOf("https://"), message.indexOf(" and enter")).trim(); // Extract URL
                    // The +5 skips "code" and the space after it.
                    String code = message.substring(message.indexOf("code") + 5, message.indexOf(" to authenticate")).trim(); // Extract code
                 
                    // Open the URL in the default browser
                    openBrowser(url);
                    
                    // The code goes to the clipboard so the user can paste it on the browser page.
                    Toolkit.getDefaultToolkit().getSystemClipboard()
                            .setContents(new StringSelection(code), null);

                    String text = "\n\n\ud83d\udd10 Enter the code:\n" + code;

                    JTextArea textArea = new JTextArea(text);
                    textArea.setEditable(false);
                    textArea.setWrapStyleWord(true);
                    textArea.setLineWrap(true);
                    textArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
                    textArea.setBackground(new Color(250, 250, 250));
                    textArea.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

                    JScrollPane scrollPane = new JScrollPane(textArea);
                    scrollPane.setPreferredSize(new Dimension(450, 170));

                    JDialog dialog = new JDialog((Dialog) null, "Microsoft Login - Please Authenticate", false);
                    dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
                    dialog.setResizable(false);
                    dialog.setLayout(new BorderLayout());
                    dialog.add(scrollPane, BorderLayout.CENTER);
                    dialog.pack();
                    dialog.setLocationRelativeTo(null);

                    dialogRef.set(dialog);

                    // The callback runs off the event thread, so the dialog is shown through
                    // invokeLater.
                    SwingUtilities.invokeLater(() -> dialog.setVisible(true));
                }).build();

        CompletableFuture<IAuthenticationResult> future = app.acquireToken(parameters);
        IAuthenticationResult result = future.get();
        
        // The dialog ref is null if the callback never ran, for example when a cached token was
        // returned.
        if (dialogRef.get() != null) {
            SwingUtilities.invokeLater(() -> dialogRef.get().dispose());
        }
        
        String accessToken = result.accessToken();
         
        TokenCache tokenChache = app.tokenCache();
        String tokenCacheString = tokenChache.serialize();
        
        setTokenCacheString(tokenCacheString);
        
        AccessTokenValue=accessToken;
        
        return accessToken;
       
    }
    
    public static GraphServiceClient<Request> getGraphClient() throws Exception{
        
        // Reads cachedToken's token string as if it were a cache JSON; cachedToken is only set by
        // the tenant methods and is null before them.
        String refreshToken = getTokenRefreshFromTokenCache(cachedToken.getToken());

        ensureClientIdLoaded();
        
        String CLIENT_ID = tempId;
        
        PublicClientApplication publicClientApplication =
                PublicClientApplication.builder(CLIENT_ID).build();

        Set<String> scopes = Collections.singleton("https://graph.microsoft.com/.default");
        
        RefreshTokenParameters parameters = RefreshTokenParameters.builder(scopes, refreshToken).build();

        CompletableFuture<IAuthenticationResult> future = publicClientApplication.acquireToken(parameters);
        
        IAuthenticationResult result = future.join();

        TokenCache tokenChache = publicClientApplication.tokenCache();
        
        tokenCacheString = tokenChache.serialize();
        
        String token =result.accessToken();

        // The provider always returns this one token and never refreshes it, so the client stops
        // working once the token expires.
        IAuthenticationProvider authProvider = requestUrl -> {
            return CompletableFuture.completedFuture(token);
        };

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS) // Connection timeout: 2 minutes
                .readTimeout(300, TimeUnit.SECONDS)    // Read timeout: 5 minutes
                .writeTimeout(120, TimeUnit.SECONDS)   // Write timeout: 2 minutes
                .build();


        GraphServiceClient<Request> graphClient = GraphServiceClient.builder()
                .authenticationProvider(authProvider)
                .httpClient(httpClient)
                .buildClient();

        return graphClient;

    }
    
/**
 * Builds an EWS client from a refreshed delegated token; the anchor header sends requests to that
 * user's mailbox.
 */
public ExchangeService loginRefreshTokenEWS(String username) throws Exception {
    	
    	String accessToken =getRefreshAccessToken();

        ExchangeService service = new ExchangeService();
        String userName	= username;

        String oAuthToken = accessToken;
        service.getHttpHeaders().put("Authorization", "Bearer " + oAuthToken);
        service.getHttpHeaders().put("X-AnchorMailbox", userName);
        service.setUrl(new URI("https://outlook.office365.com/EWS/Exchange.asmx"));
        service.setTraceEnabled(Boolean.TRUE);

        service.validate();
        return service;
    }

    /**
     * App-only login with a client secret; EWS then acts as the given user through impersonation.
     */
    public static ExchangeService getExchangeServiceUsingTenant(String clientID,String tenantId,String ClientSecretValue,String username) throws Exception {

        String authority = "https://login.microsoftonline.com/" + tenantId;

        ConfidentialClientApplication app =
                ConfidentialClientApplication.builder(
                                clientID,
                                ClientCredentialFactory.createFromSecret(
                                        ClientSecretValue	//client secret
                                )
                        )
                        .authority(authority)
                        .build();

        ClientCredentialParameters parameters = ClientCredentialParameters.builder(
                Collections.singleton(EWS_SCOPE)
        ).build();

        IAuthenticationResult result = app.acquireToken(parameters).get();

        String accessToken = result.accessToken();

        ExchangeService exchangeService = new ExchangeService();
        String userName	= username;	//specific user 

        String oAuthToken = accessToken;
        exchangeService.getHttpHeaders().put("Authorization", "Bearer " + oAuthToken);
        exchangeService.getHttpHeaders().put("X-AnchorMailbox", userName);
        exchangeService.setUrl(new URI("https://outlook.office365.com/EWS/Exchange.asmx"));
        exchangeService.setTraceEnabled(Boolean.TRUE);
        
        exchangeService.setImpersonatedUserId(new ImpersonatedUserId(ConnectingIdType.SmtpAddress, userName));

        exchangeService.validate();

        // Fails early if the impersonated mailbox cannot be read
        FolderView view = new FolderView(Integer.MAX_VALUE);
        exchangeService.findFolders(WellKnownFolderName.MsgFolderRoot, view);

        return exchangeService;
        
    }

    
    
    /**
     * The last parameter is not used.
     */
    public static GraphServiceClient<Request> getGraphClientUsingTenant(String clientID,String tenantId,String clientSecretValue,String vv) {
    	
        ClientSecretCredential credential = new ClientSecretCredentialBuilder()
                .clientId(clientID)
                .clientSecret(clientSecretValue)
                .tenantId(tenantId)
                .build();

        TokenRequestContext requestContext = new TokenRequestContext().addScopes("https://graph.microsoft.com/.default");


        // cachedToken is shared by every tenant, so a token still valid from another tenant's
        // credential is reused here.
        if (cachedToken == null || cachedToken.isExpired()) {
            // Fetch a new token if not present or expired
            cachedToken = credential.getToken(requestContext).block();
        }
        
        AccessTokenValue = cachedToken.getToken();
        // Graph requests get tokens from the credential itself; cachedToken only feeds
        // AccessTokenValue.
        TokenCredentialAuthProvider authProvider = new TokenCredentialAuthProvider(List.of("https://graph.microsoft.com/.default"), credential);

        GraphServiceClient<Request> exchangeService
                = GraphServiceClient
                .builder()
                .authenticationProvider(authProvider)
                .buildClient();

        return exchangeService;
        
    }
    
    
    
    public static GraphServiceClient<Request> getExchangeServiceUsingTenant(GraphUser user) {
    	

    	 String clientID= user.clientId;
         String clientSecretValue= user.secret;
         String tenantId= user.tanentId;
         
          System.out.println("Client - "+clientID);
    	  System.out.println("Tanent - "+tenantId);
    	  System.out.println("UserId - "+user.userId);
    	 
         ClientSecretCredential credential = new ClientSecretCredentialBuilder()
                 .clientId(clientID)
                 .clientSecret(clientSecretValue)
                 .tenantId(tenantId)
                 .build();

         TokenRequestContext requestContext = new TokenRequestContext().addScopes("https://graph.microsoft.com/.default");


         if (cachedToken == null || cachedToken.isExpired()) {
             // Fetch a new token if not present or expired
             cachedToken = credential.getToken(requestContext).block();
         }


         AccessTokenValue = cachedToken.getToken();
         TokenCredentialAuthProvider authProvider = new TokenCredentialAuthProvider(List.of("https://graph.microsoft.com/.default"), credential);

         GraphServiceClient<Request> graphClient = GraphServiceClient.builder()
                 .authenticationProvider(authProvider)
                 .buildClient();

         return graphClient;
    	
    	
    }
    
    
    /**
     * Same as the tenant client but with no shared cache and a 10-minute read timeout for long
     * requests.
     */
    public static GraphServiceClient<Request> createExtendedTimeoutClient(GraphUser user) {

    	
	  String cl= user.clientId;
      String tn= user.tanentId;
      String sc= user.secret;
      System.out.println("Client - "+cl);
	  System.out.println("Tanent - "+tn);
	  System.out.println("UserId - "+user.userId);
      
     ClientSecretCredential credential = new ClientSecretCredentialBuilder()
           .clientId(cl)
           .clientSecret(sc)
           .tenantId(tn)
           .build();

    TokenCredentialAuthProvider authProvider = new TokenCredentialAuthProvider(
            Arrays.asList("https://graph.microsoft.com/.default"), credential);
    
    OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)  // Increase connection timeout
            .readTimeout(600, TimeUnit.SECONDS)     // Increase read timeout
            .writeTimeout(120, TimeUnit.SECONDS)    // Increase write timeout
            .build();

    return GraphServiceClient.builder()
                .authenticationProvider(authProvider)
                .httpClient(httpClient)
                .buildClient();
}
    

    // Pulls the refresh token's "secret" value out of the serialized MSAL token cache
    public static String getTokenRefreshFromTokenCache(String tokenCacheJson){
        String key = "\"RefreshToken\":{";
        String valueForTenantId="\"secret\":\"";
        int start = tokenCacheJson.indexOf(key) + key.length();
        int end = tokenCacheJson.indexOf(valueForTenantId, start)+valueForTenantId.length();
         
        // Also overwrites AccessTokenValue with the refresh token.
        AccessTokenValue = tokenCacheJson.substring(end,tokenCacheJson.indexOf("\"", end));
 
        return AccessTokenValue;
    }

    /**
     * Returns the first username in the cache JSON; throws if there is no cache.
     */
    public static String getUserName(){
        tokenCacheString =getTokenCacheString();
        String key = "\"username\":\"";
        int start = tokenCacheString.indexOf(key) + key.length();
        return tokenCacheString.substring(start, tokenCacheString.indexOf("\"", start));
    }
    
    
    
    /**
     * Failures to open the browser are ignored; the user can still open the URL by hand.
     */
    public static void openBrowser(String url) {
        // Use Desktop API for modern systems
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            try {
                Desktop.getDesktop().browse(new URI(url));
            } catch (IOException | URISyntaxException e) {
                
            }
        } else {
            // Fallback for systems without Desktop API support
            try {
                // The URL is passed through a single command string, split on spaces.
                Runtime.getRuntime().exec("xdg-open " + url); // Linux
            } catch (IOException e) {
                
            }
        }
    }

}
