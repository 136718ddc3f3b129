// Stand-in for the servers the wizard (001_com) and the converter (004_com) talk to: Office 365 (sign-in, EWS,
// Microsoft Graph), Google (sign-in, Gmail), the internet check's www.google.com, the product's config JSON and its
// activation server, which always refuses. One HTTPS server (port 443) and one HTTP server (port 80) on this
// machine answer for every name in HOSTS, each name by its own handler.
// At start it writes target/office/hosts (each name at 127.0.0.1) and target/office/truststore.p12 (its own
// certificate, made once into target/office/keystore.p12; password "changeit"); a run points the program at it with JVM settings only:
//   -Djdk.net.hosts.file=target/office/hosts -Djavax.net.ssl.trustStore=target/office/truststore.p12
//   -Djavax.net.ssl.trustStorePassword=changeit
// Arguments: SECRET USER:PASSWORD[:SEEDFOLDER]... [KEY.p12] (the app's client secret, then each mailbox with its
// password and the folder its mails are seeded from, and the Google service account key that Gmail's JWT grants must be
// signed with). Typed "list USER" prints what that mailbox holds, and the user's Gmail labels and messages.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class OfficeHost {
    static final String[] HOSTS = { "localhost", "outlook.office365.com", "login.microsoftonline.com", "graph.microsoft.com",
            "oauth2.googleapis.com", "gmail.googleapis.com", "www.googleapis.com", "www.google.com", "www.examplesoft.example",
            "brand-one.orders-host.example", "www.orders-host.example" };
    /** The public client id the config JSON hands out for the interactive and device code sign-ins. */
    public static final String PUBLIC_CLIENT_ID = "office-host-public-client";

    public final Mailboxes mailboxes = new Mailboxes();
    /** Google's token endpoint and Gmail; its service account key is handed to it with trust(p12). */
    public final Gmail gmail = new Gmail();
    /** The app's client secret; a client id + secret sign-in gets a token for every mailbox. */
    final String secret;
    /** Mailbox passwords by user (lower case). */
    final Map<String, String> passwords = new LinkedHashMap<>();
    /** Issued access tokens: token to the user it acts for, "" for an app token (any mailbox). */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, HttpHandler> handlers = new HashMap<>();
    private final File dir;
    private HttpsServer https;
    private HttpServer http;

    public OfficeHost(String secret, File dir) {
        this.secret = secret;
        this.dir = dir;
        HttpHandler ok = exchange -> send(exchange, 200, "text/html", "<html><body>ok</body></html>");
        handlers.put("www.google.com", ok);
        handlers.put("www.examplesoft.example", exchange -> send(exchange, 200, "application/json",
                "{\"office365\":{\"clientId\":\"" + PUBLIC_CLIENT_ID + "\"}}"));
        HttpHandler refuse = exchange -> send(exchange, 403, "text/plain", "0");
        handlers.put("brand-one.orders-host.example", refuse);
        handlers.put("www.orders-host.example", refuse);
        handle("login.microsoftonline.com", new SignIn(this));
        handle("outlook.office365.com", new Ews(this));
        handle("graph.microsoft.com", new Graph(this));
        handle("oauth2.googleapis.com", gmail);
        handle("gmail.googleapis.com", gmail);
    }

    /** A mailbox with its password; its folders of .eml files are seeded from seed when it is given. */
    public void addUser(String user, String password, File seed) throws Exception {
        passwords.put(user.toLowerCase(), password);
        Mailboxes.Mailbox mailbox = mailboxes.get(user);
        if (seed != null) {
            mailboxes.seed(mailbox, seed);
        }
    }

    /** Answers for host under its name; null takes a handler off. */
    public void handle(String host, HttpHandler handler) {
        handlers.put(host, handler);
    }

    /** Writes the hosts file and the trust store (its key is made once and kept in keystore.p12 beside them), then listens on the two ports. */
    public void start(int httpsPort, int httpPort) throws Exception {
        char[] password = "changeit".toCharArray();
        File keyFile = new File(dir, "keystore.p12");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        if (keyFile.exists()) {
            try (InputStream in = new FileInputStream(keyFile)) {
                keys.load(in, password);
            }
        } else {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            X500Name name = new X500Name("CN=Office host stand-in");
            long now = System.currentTimeMillis();
            JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now),
                    new Date(now - 86400000L), new Date(now + 3650 * 86400000L), name, pair.getPublic());
            GeneralName[] names = new GeneralName[HOSTS.length];
            for (int i = 0; i < HOSTS.length; i++) {
                names[i] = new GeneralName(GeneralName.dNSName, HOSTS[i]);
            }
            builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(names));
            X509Certificate certificate = new JcaX509CertificateConverter()
                    .getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
            keys.load(null, null);
            keys.setKeyEntry("host", pair.getPrivate(), password, new Certificate[] { certificate });
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(keyFile)) {
                keys.store(out, password);
            }
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("office-host", keys.getCertificate("host"));
        try (OutputStream out = new FileOutputStream(new File(dir, "truststore.p12"))) {
            trust.store(out, password);
        }
        Files.writeString(new File(dir, "hosts").toPath(), "127.0.0.1 " + String.join(" ", HOSTS) + "\n");
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(context));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
        for (HttpServer server : new HttpServer[] { https, http }) {
            server.createContext("/", this::dispatch);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
    }

    public void stop() {
        https.stop(0);
        http.stop(0);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
            HttpHandler handler = handlers.get(host);
            if (handler == null) {
                send(exchange, 404, "text/plain", "no such host here: " + host);
            } else {
                handler.handle(exchange);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /** A new access token acting for user ("" for an app token). */
    public String issueToken(String user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.toLowerCase());
        return token;
    }

    /** The user a request's bearer token acts for ("" for an app token), or null without a token issued here. */
    public String tokenUser(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return null;
        }
        return tokens.get(authorization.substring(7).trim());
    }

    /** The name=value pairs of a URL query or a form body, decoded. */
    public static Map<String, String> params(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : encoded == null || encoded.isEmpty() ? new String[0] : encoded.split("&")) {
            String[] nameValue = pair.split("=", 2);
            params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    public static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        send(exchange, status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    public static void json(HttpExchange exchange, int status, JSONObject body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.toString());
    }

    public static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.out.println("Arguments: SECRET USER:PASSWORD[:SEEDFOLDER]... [KEY.p12]");
            return;
        }
        OfficeHost host = new OfficeHost(args[0], new File("target/office"));
        for (int i = 1; i < args.length; i++) {
            String[] parts = args[i].split(":", 3);
            if (args[i].endsWith(".p12")) {
                host.gmail.trust(new File(args[i]));
            } else {
                host.addUser(parts[0], parts[1], parts.length > 2 ? new File(parts[2]) : null);
            }
        }
        host.start(443, 80);
        System.out.println("Office host on ports 443 and 80; hosts file and trust store in target/office. Type: list USER");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+");
            if (words.length == 2 && words[0].equals("list")) {
                System.out.print(host.mailboxes.list(words[1]) + host.gmail.list(words[1]));
            } else if (!line.isBlank()) {
                System.out.println("Type: list USER");
            }
        }
        // stdin closed (a run in the background): keep serving
        Thread.currentThread().join();
    }
}
