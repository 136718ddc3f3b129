package com.aspose.email.internal.net;

import com.aspose.email.internal.callbacks.CertificateCallback;
import com.aspose.email.internal.security.CertificateInfo;
import com.aspose.email.internal.security.SslPolicyErrors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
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

    HttpRequestDelegate(String uri) {
        super(uri);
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
        CertificateCallback callback = CertificateRegistry.getValidationCallback();
        if (connection instanceof HttpsURLConnection && callback != null)
            ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory(callback, connection));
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

    private static javax.net.ssl.SSLSocketFactory socketFactory(final CertificateCallback callback, final Object sender) {
        try {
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
            context.init(null, new TrustManager[]{decided}, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
