package com.aspose.email.internal.net;

import com.aspose.email.internal.async.AsyncInvocation;
import com.aspose.email.internal.async.AsyncInvoker;
import com.aspose.email.internal.callbacks.CertificateCallback;
import com.aspose.email.internal.config.RequestSettings;
import com.aspose.email.internal.security.CertificateInfo;
import com.aspose.email.internal.security.SslPolicyErrors;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.exceptions.InvalidOperationException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;

/**
 * An {@link HttpWebRequest} with the settings of the autodiscover client: redirects, buffering,
 * accepted types, caching, cookies, and server certificates decided by the callback in
 * {@link CertificateRegistry} (given flag 4 when the Java trust store refuses the chain).
 */
public class HttpRequestDelegate extends HttpWebRequest {
    private boolean allowAutoRedirect = true;
    private boolean buffered = true;
    private String accept;
    private String cacheControl;
    private String pragma;
    private boolean useDefaultCredentials;
    private CookieManager cookies;
    private SslPolicy sslPolicy;
    private final RequestSettings settings = new RequestSettings();
    private ICredentials credentials;
    private boolean preAuthenticate;
    private boolean enabled = true;
    private boolean verbose;
    private RequestHandler handler;

    HttpRequestDelegate(String uri) {
        super(uri);
    }

    public RequestSettings getSettings() {
        return settings;
    }

    @Override
    public void setCredentials(ICredentials credentials) {
        super.setCredentials(credentials);
        this.credentials = credentials;
    }

    /** Keeps the password (and domain) of the credentials set before. */
    public void setUserName(String value) {
        NetworkCredential old = credentials instanceof NetworkCredential ? (NetworkCredential) credentials : null;
        setCredentials(new NetworkCredential(value, old == null ? "" : old.getPassword(), old == null ? null : old.getDomain()));
    }

    /** Sends basic authorization with the request instead of waiting for the server's challenge. */
    public void setPreAuthenticate(boolean value) {
        preAuthenticate = value;
    }

    public void setHost(String value) {
        getHeaders().set("Host", value);
    }

    public void setServer(String value) {
        setRequestUri(withUri(value, -2, null));
    }

    public void setPort(int value) {
        setRequestUri(withUri(null, value, null));
    }

    public void setSslEnabled(boolean value) {
        setRequestUri(withUri(null, -2, value ? "https" : "http"));
    }

    /** A request that is not enabled is not sent. */
    public void setEnabled(boolean value) {
        enabled = value;
    }

    /** A verbose request logs its request line and the status of its answer. */
    public void setVerbose(boolean value) {
        verbose = value;
    }

    public void setHandler(RequestHandler value) {
        handler = value;
    }

    /** Writes {@code length} characters of {@code data} from {@code offset} to the body, as UTF-8. */
    public void sendData(String data, int length, int offset) {
        byte[] bytes = data.substring(offset, offset + length).getBytes(StandardCharsets.UTF_8);
        getRequestStream().write(bytes, 0, bytes.length);
    }

    /** Asks for part of the resource: "Range: unit=from-to". */
    public void addRange(String unit, int from, int to) {
        getHeaders().set("Range", unit + "=" + from + "-" + to);
    }

    @Override
    public HttpWebResponse getResponse() {
        if (handler != null)
            handler.invoke(this);
        if (!enabled)
            throw new InvalidOperationException("The request is not enabled.");
        System.Logger log = System.getLogger(HttpRequestDelegate.class.getName());
        if (verbose)
            log.log(System.Logger.Level.INFO, getMethod() + " " + getRequestUri().getAbsoluteUri());
        HttpWebResponse response = super.getResponse();
        if (verbose)
            log.log(System.Logger.Level.INFO, response.getStatusCode() + " " + response.getStatusDescription());
        return response;
    }

    /** Sends the request on a background thread; endSend waits for the answer. */
    public IAsyncResult beginSend(AsyncCallback callback, Object state) {
        return AsyncInvoker.beginInvoke(new Send(callback, state));
    }

    public HttpWebResponse endSend(IAsyncResult result) {
        AsyncInvoker.endInvoke(null, result);
        return ((Send) result).response;
    }

    private final class Send extends AsyncInvocation {
        private HttpWebResponse response;

        Send(AsyncCallback callback, Object state) {
            super(null, callback, state);
        }

        @Override
        public void execute() {
            response = getResponse();
        }
    }

    private String withUri(String host, int port, String scheme) {
        URI uri = URI.create(getRequestUri().getAbsoluteUri());
        try {
            return new URI(scheme == null ? uri.getScheme() : scheme, uri.getUserInfo(), host == null ? uri.getHost() : host,
                    port == -2 ? uri.getPort() : port, uri.getPath(), uri.getQuery(), uri.getFragment()).toString();
        } catch (java.net.URISyntaxException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public void setAllowAutoRedirect(boolean value) {
        allowAutoRedirect = value;
    }

    public void setBuffered(boolean value) {
        buffered = value;
    }

    public void setAccept(String value) {
        accept = value;
    }

    public void setCacheControl(String value) {
        cacheControl = value;
    }

    public void setPragma(String value) {
        pragma = value;
    }

    public void setUseDefaultCredentials(boolean value) {
        useDefaultCredentials = value;
    }

    public boolean getUseDefaultCredentials() {
        return useDefaultCredentials;
    }

    public void setCookies(CookieJar value) {
        cookies = value;
    }

    public void setSslPolicy(SslPolicy value) {
        sslPolicy = value;
    }

    @Override
    protected void configure(HttpURLConnection connection) {
        connection.setInstanceFollowRedirects(allowAutoRedirect);
        if (!buffered)
            connection.setChunkedStreamingMode(0);
        if (accept != null)
            connection.setRequestProperty("Accept", accept);
        if (cacheControl != null)
            connection.setRequestProperty("Cache-Control", cacheControl);
        if (pragma != null)
            connection.setRequestProperty("Pragma", pragma);
        if (cookies != null) {
            try {
                URI uri = connection.getURL().toURI();
                StringBuilder header = new StringBuilder();
                for (HttpCookie cookie : cookies.getCookieStore().get(uri)) {
                    if (header.length() > 0)
                        header.append("; ");
                    header.append(cookie.getName()).append('=').append(cookie.getValue());
                }
                if (header.length() > 0)
                    connection.setRequestProperty("Cookie", header.toString());
            } catch (java.net.URISyntaxException e) {
                // a URL that is no URI carries no cookies
            }
        }
        if (preAuthenticate && credentials instanceof NetworkCredential) {
            NetworkCredential credential = (NetworkCredential) credentials;
            String user = credential.getDomain() == null || credential.getDomain().length() == 0
                    ? credential.getUserName() : credential.getDomain() + "\\" + credential.getUserName();
            connection.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString(
                    (user + ":" + (credential.getPassword() == null ? "" : credential.getPassword())).getBytes(StandardCharsets.UTF_8)));
        }
        CertificateCallback callback = CertificateRegistry.getValidationCallback();
        KeyManager[] keys = settings.getKeyManagers();
        if (connection instanceof HttpsURLConnection && (callback != null || keys != null))
            ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory(callback, keys, connection));
    }

    /** Keeps the cookies the server set. */
    @Override
    protected void received(HttpURLConnection connection) {
        if (cookies == null)
            return;
        try {
            Map<String, List<String>> headers = connection.getHeaderFields();
            cookies.put(connection.getURL().toURI(), headers);
        } catch (java.io.IOException | java.net.URISyntaxException e) {
            // cookies that cannot be read are dropped
        }
    }

    private static javax.net.ssl.SSLSocketFactory socketFactory(final CertificateCallback callback, KeyManager[] keys, final Object sender) {
        try {
            if (callback == null) {
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(keys, null, null);
                return context.getSocketFactory();
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            final X509TrustManager standard = (X509TrustManager) factory.getTrustManagers()[0];
            TrustManager decided = new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    standard.checkClientTrusted(chain, authType);
                }

                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    int flags = 0;
                    try {
                        standard.checkServerTrusted(chain, authType);
                    } catch (CertificateException e) {
                        flags = SslPolicyErrors.REMOTE_CERTIFICATE_CHAIN_ERRORS;
                    }
                    CertificateInfo info = chain == null || chain.length == 0 ? null : new CertificateInfo(chain[0]);
                    if (info == null)
                        flags |= SslPolicyErrors.REMOTE_CERTIFICATE_NOT_AVAILABLE;
                    if (!callback.validate(sender, info, new SslPolicyErrors(flags), flags))
                        throw new CertificateException("The remote certificate was rejected by the validation procedure.");
                }

                public X509Certificate[] getAcceptedIssuers() {
                    return standard.getAcceptedIssuers();
                }
            };
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys, new TrustManager[]{decided}, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
