package com.code;

import com.microsoft.aad.msal4j.DeviceCodeFlowParameters;
import com.microsoft.aad.msal4j.IAuthenticationResult;
import com.microsoft.aad.msal4j.PublicClientApplication;
import com.microsoft.aad.msal4j.TokenCache;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Device-code sign-in that also keeps the access token and account name in static fields.
 */
public class GetAccessToken2 {

    /**
     * Sign-in uses this SCOPE; EWS_SCOPE below is not used.
     */
    private static final Set<String> SCOPE = Collections.singleton("https://outlook.office365.com/EWS.AccessAsUser.All");
    private static String accessToken;
    private static String username;
    public static String message;
    
    
    static ArrayList<String> list=new ArrayList<>();
    static private final String EWS_SCOPE = "https://outlook.office.com/.default";
    
    public static String tokenCacheString;

    public static String getTokenCacheString() {
        return tokenCacheString;
    }

    public static void setTokenCacheString(String tokenCacheString) {
        GetAccessToken2.tokenCacheString = tokenCacheString;
    }

    public static String getAccessToken(String CLIENT_ID,String TENANT_ID) throws Exception{
        
        String AUTHORITY = "https://login.microsoftonline.com/"+TENANT_ID;
  
        PublicClientApplication app = PublicClientApplication.builder(CLIENT_ID)
                .authority(AUTHORITY)
                .build();

        // Holds the device-code dialog so it can be closed once login completes
        AtomicReference<JDialog> dialogRef = new AtomicReference<>();

        DeviceCodeFlowParameters parameters = DeviceCodeFlowParameters.builder(SCOPE,
                deviceCode -> {
                    String message = deviceCode.message(); // Original message containing the URL and code
                    
                    String url = message.substring(message.indexOf("https://"), message.indexOf(" and enter")).trim(); // Extract URL
                    String code = message.substring(message.indexOf("code") + 5, message.indexOf(" to authenticate")).trim(); // Extract code
                 
                    // Open the URL in the default browser
                    openBrowser(url);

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

                    // The null Frame owner gives a dialog with no parent window, centred on the
                    // screen below.
                    JDialog dialog = new JDialog((Frame) null, "Microsoft Login - Please Authenticate", false);
                    dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
                    dialog.setResizable(false);
                    dialog.setLayout(new BorderLayout());
                    dialog.add(scrollPane, BorderLayout.CENTER);
                    dialog.pack();
                    dialog.setLocationRelativeTo(null);

                    dialogRef.set(dialog);

                    SwingUtilities.invokeLater(() -> dialog.setVisible(true));
                }).build();

        CompletableFuture<IAuthenticationResult> future = app.acquireToken(parameters);
        IAuthenticationResult result = future.get();
        
        if (dialogRef.get() != null) {
            SwingUtilities.invokeLater(() -> dialogRef.get().dispose());
        }
        
        accessToken = result.accessToken();
         
        TokenCache tokenChache = app.tokenCache();

        String tokenCacheString = tokenChache.serialize();
        setTokenCacheString(tokenCacheString);

        // result.account() is read with no null check, so a result without an account throws here.
        username = result.account().username();
        return accessToken;
       
    }
    public static void openBrowser(String url) {
        if (Desktop.isDesktopSupported()) {
            Desktop desktop = Desktop.getDesktop();
            try {
                desktop.browse(new URI(url));
            } catch (IOException | URISyntaxException e) {
                
            }
        } else {
            Runtime runtime = Runtime.getRuntime();
            try {
            
                runtime.exec("xdg-open " + url);  
            } catch (IOException e) {
                
            }
        }
    }

    /**
     * Null until getAccessToken has completed.
     */
    public static String getUserName(){
        return username;
    }
}
