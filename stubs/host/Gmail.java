// Stand-in for Google's token endpoint (oauth2.googleapis.com/token) and the Gmail API (gmail.googleapis.com) as
// google-api-client 2.9.2 and google-api-services-gmail use them for trial.Office365ToGsuiteMigrator: a service
// account's JWT grant (accepted only when its signature verifies against the service account key the host was handed,
// a .p12 file as Google issues it: alias "privatekey", password "notasecret"; the token acts for the JWT's "sub" user),
// then per user: labels list and create, message insert. What it gets is kept in memory per user; list(user) prints it.
package host;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import jakarta.mail.Session;
import jakarta.mail.internet.MimeMessage;

public class Gmail implements HttpHandler {
    private static final String[] SYSTEM_LABELS = { "INBOX", "SENT", "DRAFT", "SPAM", "TRASH", "UNREAD", "STARRED", "IMPORTANT" };
    private PublicKey serviceAccountKey;
    /** Issued access tokens, each to the user it acts for. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Per user: its labels by id and its messages by id (each with its labelIds and raw MIME). */
    private final Map<String, Map<String, JSONObject>> labels = new LinkedHashMap<>();
    private final Map<String, Map<String, JSONObject>> messages = new LinkedHashMap<>();

    /** Takes the service account key (its certificate's public key) that JWT grants must be signed with. */
    public void trust(File p12) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(p12)) {
            store.load(in, "notasecret".toCharArray());
        }
        serviceAccountKey = store.getCertificate("privatekey").getPublicKey();
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        InputStream in = exchange.getRequestBody();
        boolean gzip = "gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"));
        String body = new String((gzip ? new GZIPInputStream(in) : in).readAllBytes(), StandardCharsets.UTF_8);
        if (path.equals("/token")) {
            token(exchange, OfficeHost.params(body));
            return;
        }
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        String tokenUser = tokens.get(authorization.replaceFirst("(?i)^Bearer ", ""));
        String[] parts = path.replaceFirst("^/gmail/v1/users/", "").split("/");
        String user = parts[0].equals("me") ? tokenUser : parts[0].toLowerCase();
        if (tokenUser == null) {
            error(exchange, 401, "UNAUTHENTICATED", "Request had invalid authentication credentials. Expected OAuth 2 access token, login cookie or"
                    + " other valid authentication credential.");
        } else if (!path.startsWith("/gmail/v1/users/") || parts.length != 2) {
            error(exchange, 404, "NOT_FOUND", "Not Found");
        } else if (!user.equals(tokenUser)) {
            error(exchange, 403, "PERMISSION_DENIED", "Delegation denied for " + tokenUser);
        } else {
            Map<String, JSONObject> userLabels = labels(user);
            Map<String, JSONObject> userMessages = messages.computeIfAbsent(user, u -> new LinkedHashMap<>());
            String route = parts[1] + " " + exchange.getRequestMethod();
            JSONObject posted = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            if (route.equals("labels GET")) {
                OfficeHost.json(exchange, 200, new JSONObject().put("labels", new JSONArray(userLabels.values())));
            } else if (route.equals("labels POST")) {
                String name = posted.optString("name").trim();
                boolean taken = false;
                for (JSONObject label : userLabels.values()) {
                    taken |= label.getString("name").equalsIgnoreCase(name);
                }
                if (name.isEmpty() || taken) {
                    error(exchange, name.isEmpty() ? 400 : 409, name.isEmpty() ? "INVALID_ARGUMENT" : "ALREADY_EXISTS",
                            name.isEmpty() ? "Invalid label name" : "Label name exists or conflicts");
                    return;
                }
                posted.put("id", "Label_" + userLabels.size()).put("name", name).put("type", "user");
                userLabels.put(posted.getString("id"), posted);
                OfficeHost.json(exchange, 200, posted);
            } else if (route.equals("messages POST")) {
                JSONArray labelIds = posted.optJSONArray("labelIds") == null ? new JSONArray() : posted.getJSONArray("labelIds");
                for (int i = 0; i < labelIds.length(); i++) {
                    if (!userLabels.containsKey(labelIds.getString(i))) {
                        error(exchange, 400, "INVALID_ARGUMENT", "Invalid label: " + labelIds.getString(i));
                        return;
                    }
                }
                if (posted.optString("raw").isEmpty()) {
                    error(exchange, 400, "INVALID_ARGUMENT", "'raw' RFC822 payload message string or uploading message via /upload/* URL required");
                    return;
                }
                String id = Long.toHexString(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
                JSONObject message = new JSONObject().put("id", id).put("threadId", id).put("labelIds", labelIds).put("raw", posted.getString("raw"));
                userMessages.put(id, message);
                OfficeHost.json(exchange, 200, new JSONObject().put("id", id).put("threadId", id).put("labelIds", labelIds));
            } else {
                error(exchange, 404, "NOT_FOUND", "Not Found");
            }
        }
    }

    /** The JWT bearer grant of a service account: a token for its "sub" user when its signature verifies. */
    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        if (!"urn:ietf:params:oauth:grant-type:jwt-bearer".equals(form.get("grant_type"))) {
            OfficeHost.json(exchange, 400, new JSONObject().put("error", "unsupported_grant_type").put("error_description", "Invalid grant_type: " + form.get("grant_type")));
            return;
        }
        String[] jwt = String.valueOf(form.get("assertion")).split("\\.");
        boolean verified = false;
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(serviceAccountKey);
            signature.update((jwt[0] + "." + jwt[1]).getBytes(StandardCharsets.US_ASCII));
            verified = signature.verify(Base64.getUrlDecoder().decode(jwt[2]));
        } catch (Exception e) {
            // no key, or not a signed JWT: refused below
        }
        if (!verified) {
            OfficeHost.json(exchange, 400, new JSONObject().put("error", "invalid_grant").put("error_description", "Invalid JWT Signature."));
            return;
        }
        JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8));
        String token = "ya29." + UUID.randomUUID();
        tokens.put(token, claims.optString("sub", claims.optString("iss")).toLowerCase());
        OfficeHost.json(exchange, 200, new JSONObject().put("access_token", token).put("expires_in", 3599).put("token_type", "Bearer"));
    }

    private Map<String, JSONObject> labels(String user) {
        return labels.computeIfAbsent(user, u -> {
            Map<String, JSONObject> system = new LinkedHashMap<>();
            for (String name : SYSTEM_LABELS) {
                system.put(name, new JSONObject().put("id", name).put("name", name).put("type", "system"));
            }
            return system;
        });
    }

    /** The user's Gmail labels and messages (subject and labels), if it has any. */
    public synchronized String list(String user) {
        StringBuilder out = new StringBuilder();
        if (labels.containsKey(user.toLowerCase())) {
            out.append("Gmail labels:");
            labels.get(user.toLowerCase()).values().forEach(label -> out.append(' ').append(label.getString("name")));
            out.append('\n');
            for (JSONObject message : messages.getOrDefault(user.toLowerCase(), Map.of()).values()) {
                String subject;
                try {
                    subject = new MimeMessage(Session.getInstance(new Properties()),
                            new ByteArrayInputStream(Base64.getUrlDecoder().decode(message.getString("raw")))).getSubject();
                } catch (Exception e) {
                    subject = "(unreadable: " + e.getMessage() + ")";
                }
                out.append("  Gmail message: ").append(subject).append(' ').append(message.getJSONArray("labelIds")).append('\n');
            }
        }
        return out.toString();
    }

    private static void error(HttpExchange exchange, int status, String code, String message) throws IOException {
        OfficeHost.json(exchange, status, new JSONObject().put("error", new JSONObject().put("code", status).put("message", message).put("status", code)
                .put("errors", new JSONArray().put(new JSONObject().put("message", message).put("domain", "global")))));
    }
}
