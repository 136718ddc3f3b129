package trial;

import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.Base64;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.Label;
import com.google.api.services.gmail.model.Message;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Office365ToGsuiteMigrator {
		/**
		 * Prepended to the source folder's display name, so "Inbox" becomes "Migrated-Inbox".
		 */
		private static final String DESTINATION_LABEL_PREFIX = "Migrated-";
		  private static final String SERVICE_ACCOUNT_EMAIL = "service-account@example-project.iam.gserviceaccount.com";
		  /**
		   * Labels are listed and created for this account regardless of the userEmail passed to
		   * migrateFolder.
		   */
		  private static final String USER_TO_IMPERSONATE = "migration-user@company.example";
		  private static final String P12_KEY_FILE_PATH = "C:\\Users\\Admin\\Downloads\\service-account-key.p12";

    public static void migrateFolder(String accessToken, String userEmail, String folderId) throws Exception {
        System.out.println("Fetching messages from Office 365 folder: " + folderId);
        System.out.println("Folder Id - "+folderId);
        System.out.println("User Email - "+userEmail);
        // Only the presence of the token is logged, not its value.
        System.out.println("Access Token - "+(accessToken != null && !accessToken.isEmpty() ? "[provided]" : "[missing]"));

        // Fetch messages via Microsoft Graph
        List<JSONObject> messages = fetchMessagesFromOffice365(accessToken, userEmail, folderId);

        // Prepare Gmail service using a service account impersonating the configured user
        Gmail gmailService = getGmailService();

        // Fetch folder name from Graph to use as label name
        String folderName = getFolderName(accessToken, userEmail, folderId);
        // If the folder has no displayName, the label name becomes "Migrated-UnknownFolder".
        String labelName = DESTINATION_LABEL_PREFIX + folderName;

        // Create or retrieve Gmail label with given name
        String labelId = createOrGetLabel(gmailService, labelName);
        System.out.println("Target Gmail label: " + labelName);

        // An exception on any message stops the loop; messages inserted before it stay in Gmail,
        // and a rerun inserts them again.
        for (JSONObject message : messages) {
            String msgId = message.getString("id");
            System.out.println("Migrating message ID: " + msgId);

            // Download message content in .eml format from Graph
            byte[] emlBytes = downloadEmlFromGraph(accessToken, userEmail, msgId);

            // Insert message into Gmail and assign label
            insertEmlToGmail(gmailService, "migration-user@company.example", emlBytes, labelId);
        }

        System.out.println("\u2705 Migration completed successfully!");
    }

    /** Fetch messages from Graph API for a given folder */
    private static List<JSONObject> fetchMessagesFromOffice365(String accessToken, String userEmail, String folderId) throws IOException {
        // Pages of up to 100 messages are requested with $top=100, following "@odata.nextLink"
        // until no further pages remain.
        String url = "https://graph.microsoft.com/v1.0/users/" + userEmail + "/mailFolders/" + folderId + "/messages?$top=100";
        List<JSONObject> messages = new ArrayList<>();

        while (url != null) {
            JSONObject response = getJsonResponse(url, accessToken);
            if (response.has("value")) {
                JSONArray arr = response.getJSONArray("value");
                for (int i = 0; i < arr.length(); i++) {
                    messages.add(arr.getJSONObject(i));
                }
            }
            url = response.optString("@odata.nextLink", null);
        }
        // An empty list is returned when the response has no "value" array.
        return messages;
    }

    /** Fetch folder display name from Graph API */
    private static String getFolderName(String accessToken, String userEmail, String folderId) throws IOException {
        String url = "https://graph.microsoft.com/v1.0/users/" + userEmail + "/mailFolders/" + folderId;
        JSONObject response = getJsonResponse(url, accessToken);
        return response.optString("displayName", "UnknownFolder");
    }

    /** Helper to get JSON from Graph */
    private static JSONObject getJsonResponse(String urlStr, String accessToken) throws IOException {
        // A non-2xx status makes getInputStream throw IOException, which ends the whole migration.
        HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
        conn.setRequestProperty("Authorization", "Bearer " + accessToken);
        conn.setRequestProperty("Accept", "application/json");
        conn.setRequestMethod("GET");

        InputStream is = conn.getInputStream();
        String jsonText = new String(is.readAllBytes(), StandardCharsets.UTF_8);
        is.close();

        // Expects a JSON object body; anything else throws when parsed.
        return new JSONObject(jsonText);
    }

    /** Downloads the message in EML format from Microsoft Graph */
    private static byte[] downloadEmlFromGraph(String accessToken, String userEmail, String messageId) throws IOException {
        // The /$value segment returns the raw MIME content instead of JSON.
        String url = "https://graph.microsoft.com/v1.0/users/" + userEmail + "/messages/" + messageId + "/$value";

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestProperty("Authorization", "Bearer " + accessToken);
        conn.setRequestMethod("GET");

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream is = conn.getInputStream()) {
            // The whole message is held in memory, since Gmail insert needs all of it as one
            // encoded string.
            is.transferTo(buffer);
        }
        return buffer.toByteArray();
    }

    /** Initializes and returns a Gmail service using service account with impersonation */
    private static Gmail getGmailService() throws Exception {
        // Load PKCS12 keystore and extract private key
        KeyStore keystore = KeyStore.getInstance("PKCS12");
        try (FileInputStream fis = new FileInputStream(P12_KEY_FILE_PATH)) {
            // The same password is used both to open the keystore and to read the "privatekey"
            // entry.
            keystore.load(fis, "notasecret".toCharArray());
        }
        PrivateKey privateKey = (PrivateKey) keystore.getKey("privatekey", "notasecret".toCharArray());

        // Create GoogleCredential with service account credentials and impersonation email
        GoogleCredential credential = new GoogleCredential.Builder()
                .setTransport(new NetHttpTransport())
                .setJsonFactory(JacksonFactory.getDefaultInstance())
                .setServiceAccountId(SERVICE_ACCOUNT_EMAIL)
                .setServiceAccountScopes(Arrays.asList(
                        "https://mail.google.com/",
                        "https://www.googleapis.com/auth/gmail.readonly",
                        "https://www.googleapis.com/auth/gmail.modify",
                        "https://www.googleapis.com/auth/gmail.labels",
                        "https://www.googleapis.com/auth/gmail.insert"
                ))
                .setServiceAccountUser(USER_TO_IMPERSONATE) // Impersonate this user
                .setServiceAccountPrivateKey(privateKey)
                .build();

        // Builds a second transport separate from the one the credential uses.
        return new Gmail.Builder(new NetHttpTransport(), JacksonFactory.getDefaultInstance(), credential)
                .setApplicationName("Office365ToGsuiteMigrator")
                .build();
    }

    /** Creates a Gmail label if it doesn't exist or returns existing label ID */
    private static String createOrGetLabel(Gmail gmail, String labelName) throws IOException {
        // Get all existing labels
        List<Label> labels = gmail.users().labels().list(USER_TO_IMPERSONATE).execute().getLabels();

        // Return existing label ID if found
        for (Label lbl : labels) {
            // Gmail label names are compared without regard to case, so an existing label
            // differing only in case is reused instead of creating a clash.
            if (lbl.getName().equalsIgnoreCase(labelName)) {
                return lbl.getId();
            }
        }

        // Otherwise create new label
        Label newLabel = new Label()
                .setName(labelName)
                .setLabelListVisibility("labelShow")
                .setMessageListVisibility("show");
        Label created = gmail.users().labels().create(USER_TO_IMPERSONATE, newLabel).execute();
        return created.getId();
    }

    /** Inserts the email message as EML into Gmail and assigns the given label */
    private static void insertEmlToGmail(Gmail gmail, String user, byte[] emlBytes, String labelId) throws IOException {
        // Gmail's raw field expects URL-safe Base64 without padding.
        String base64UrlEncoded = Base64.encodeBase64URLSafeString(emlBytes);

        Message message = new Message();
        message.setRaw(base64UrlEncoded);
        // Only this label is set, so the message does not get INBOX or UNREAD unless the raw
        // message itself maps to them.
        message.setLabelIds(Collections.singletonList(labelId));

        gmail.users().messages().insert(user, message).execute();
    }
}
