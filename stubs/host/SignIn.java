// Stand-in for Microsoft's sign-in service at login.microsoftonline.com (the v2.0 endpoints of Microsoft Entra ID) as
// msal4j 1.26.1 and azure-identity 1.18.4 use it for the program's sign-ins: instance discovery; the authorize page of
// the interactive sign-in (a mailbox and its password; the code goes to the app's localhost port by a redirect, or by
// a posted form where the app asks for response_mode=form_post); the device code endpoint (each code is approved at
// once, for the host's first mailbox); and the token endpoint for client id + secret (an app token), an authorisation
// code, a device code and a refresh token. A token is issued only for the host's client secret or a mailbox password
// it was started with; a wrong one is refused as the real endpoint refuses it (HTTP 400/401 with an OAuth error JSON
// body). Every tenant name in a URL stands for the host's one tenant. The interactive sign-in's browser: stubs/bin/xdg-open.
package host;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

public class SignIn implements HttpHandler {
    /** The host's tenant id. */
    static final String TENANT = UUID.nameUUIDFromBytes("office-host".getBytes(StandardCharsets.UTF_8)).toString();
    private static final String BASE = "https://login.microsoftonline.com/";
    private static final String FORM = "<form method=\"post\">Email <input name=\"login\"> Password <input name=\"passwd\" type=\"password\">"
            + " <button>Sign in</button></form></body></html>";

    private final OfficeHost host;
    /** Codes and refresh tokens issued ("code:", "device:" or "refresh:" and the value), each to the user it signs in. */
    private final Map<String, String> grants = new ConcurrentHashMap<>();

    public SignIn(OfficeHost host) {
        this.host = host;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean post = exchange.getRequestMethod().equals("POST");
        Map<String, String> params = OfficeHost.params(exchange.getRequestURI().getRawQuery());
        if (post) {
            params.putAll(OfficeHost.params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        if (path.endsWith("/discovery/instance")) {
            JSONObject entry = new JSONObject().put("preferred_network", "login.microsoftonline.com")
                    .put("preferred_cache", "login.microsoftonline.com").put("aliases", new String[] { "login.microsoftonline.com" });
            // msal4j needs the link to the tenant's OpenID metadata here, but does not fetch it
            OfficeHost.json(exchange, 200, new JSONObject().put("api-version", "1.1").put("metadata", new JSONObject[] { entry })
                    .put("tenant_discovery_endpoint", BASE + TENANT + "/v2.0/.well-known/openid-configuration"));
        } else if (path.endsWith("/oauth2/v2.0/authorize")) {
            String user = String.valueOf(params.get("login")).toLowerCase();
            if (!post) {
                OfficeHost.send(exchange, 200, "text/html", "<html><body><p>Sign in</p>" + FORM);
            } else if (!host.passwords.containsKey(user) || !host.passwords.get(user).equals(params.get("passwd"))) {
                OfficeHost.send(exchange, 200, "text/html", "<html><body><p>Your account or password is incorrect. (AADSTS50126: Error validating"
                        + " credentials due to invalid username or password.)</p>" + FORM);
            } else {
                String code = UUID.randomUUID().toString();
                grants.put("code:" + code, user);
                String redirect = params.get("redirect_uri");
                String state = params.getOrDefault("state", "");
                if ("form_post".equals(params.get("response_mode"))) {
                    OfficeHost.send(exchange, 200, "text/html", "<html><body onload=\"document.forms[0].submit()\"><form method=\"post\" action=\"" + redirect
                            + "\"><input type=\"hidden\" name=\"code\" value=\"" + code + "\"><input type=\"hidden\" name=\"state\" value=\""
                            + state.replace("\"", "&quot;") + "\"></form></body></html>");
                } else {
                    exchange.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code + "&state="
                            + URLEncoder.encode(state, StandardCharsets.UTF_8));
                    OfficeHost.send(exchange, 302, "text/html", "");
                }
            }
        } else if (path.endsWith("/oauth2/deviceauth")) {
            OfficeHost.send(exchange, 200, "text/html", "<html><body>The codes of this host are approved at once: return to the application.</body></html>");
        } else if (path.endsWith("/oauth2/v2.0/devicecode")) {
            String code = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
            grants.put("device:" + code, host.passwords.keySet().iterator().next());
            OfficeHost.json(exchange, 200, new JSONObject().put("user_code", code).put("device_code", code).put("verification_uri", BASE + "common/oauth2/deviceauth")
                    .put("expires_in", 900).put("interval", 1).put("message", "To sign in, use a web browser to open the page " + BASE
                            + "common/oauth2/deviceauth and enter the code " + code + " to authenticate."));
        } else if (path.endsWith("/oauth2/v2.0/token")) {
            token(exchange, params);
        } else {
            OfficeHost.send(exchange, 404, "text/plain", "no such page: " + path);
        }
    }

    private void token(HttpExchange exchange, Map<String, String> params) throws IOException {
        String grant = String.valueOf(params.get("grant_type"));
        String secret = params.get("client_secret");
        String user;
        if (grant.equals("client_credentials") && secret == null) {
            refuse(exchange, 400, "invalid_client", 7000218, "The request body must contain the following parameter: 'client_assertion' or 'client_secret'.");
            return;
        } else if (secret != null && !secret.equals(host.secret)) {
            refuse(exchange, 401, "invalid_client", 7000215, "Invalid client secret provided. Ensure the secret being sent in the request is the client"
                    + " secret value, not the client secret ID, for a secret added to app '" + params.get("client_id") + "'.");
            return;
        } else if (grant.equals("client_credentials")) {
            user = "";
        } else if (grant.equals("authorization_code")) {
            user = grants.remove("code:" + params.get("code"));
        } else if (grant.endsWith("device_code")) {
            user = grants.remove("device:" + params.get("device_code"));
        } else if (grant.equals("refresh_token")) {
            user = grants.get("refresh:" + params.get("refresh_token"));
        } else {
            refuse(exchange, 400, "unsupported_grant_type", 70003, "The app requested an unsupported grant type '" + grant + "'.");
            return;
        }
        if (user == null) {
            refuse(exchange, 400, "invalid_grant", 9002313, "Invalid request. Request is malformed or invalid.");
            return;
        }
        String scope = String.valueOf(params.get("scope")).replaceAll("\\b(openid|profile|offline_access)\\b", "").trim().replaceAll("\\s+", " ");
        JSONObject answer = new JSONObject().put("token_type", "Bearer").put("scope", scope).put("expires_in", 3599)
                .put("ext_expires_in", 3599).put("access_token", host.issueToken(user));
        if (!user.isEmpty()) {
            String refresh = UUID.randomUUID().toString();
            grants.put("refresh:" + refresh, user);
            String oid = UUID.nameUUIDFromBytes(user.getBytes(StandardCharsets.UTF_8)).toString();
            long now = System.currentTimeMillis() / 1000;
            JSONObject claims = new JSONObject().put("aud", params.get("client_id")).put("iss", BASE + TENANT + "/v2.0").put("iat", now)
                    .put("nbf", now).put("exp", now + 3600).put("name", user).put("oid", oid).put("preferred_username", user).put("sub", oid)
                    .put("tid", TENANT).put("ver", "2.0");
            answer.put("refresh_token", refresh).put("id_token", base64("{\"typ\":\"JWT\",\"alg\":\"none\"}") + "." + base64(claims.toString()) + ".")
                    .put("client_info", base64(new JSONObject().put("uid", oid).put("utid", TENANT).toString()));
        }
        OfficeHost.json(exchange, 200, answer);
    }

    private static String base64(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static void refuse(HttpExchange exchange, int status, String error, int code, String description) throws IOException {
        String trace = UUID.randomUUID().toString();
        OfficeHost.json(exchange, status, new JSONObject().put("error", error).put("error_description", "AADSTS" + code + ": " + description + " Trace ID: " + trace)
                .put("error_codes", new int[] { code }).put("timestamp", java.time.Instant.now().toString()).put("trace_id", trace)
                .put("correlation_id", UUID.randomUUID().toString()).put("error_uri", BASE + "error?code=" + code));
    }
}
