package com.aspose.email.internal.net;

import com.aspose.email.internal.util.UriSource;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.PasswordAuthentication;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * An HTTP request on java.net.HttpURLConnection. The body written to the request stream is sent
 * by getResponse(). A status of 400 or more fails with WebException (status 7, the response attached);
 * a failed connection with WebException (1 name not resolved, 2 connect failure, 14 time-out).
 * Decompression flags: 1 gzip, 2 deflate.
 */
public class HttpWebRequest extends WebRequest {
    private String uri;
    private final WebHeaderCollection headers = new WebHeaderCollection();
    private String method = "GET";
    private String contentType;
    private long contentLength = -1;
    private boolean keepAlive = true;
    private int timeout = 100000;
    private int decompression;
    private ICredentials credentials;
    private MemoryStream body;
    private CookieContainer connectionProvider;

    HttpWebRequest(String uri) {
        this.uri = uri;
    }

    /** Settings a subclass adds to the connection before the request is sent. */
    protected void configure(HttpURLConnection connection) {
    }

    /** What a subclass keeps of the answer (it has arrived on the connection). */
    protected void received(HttpURLConnection connection) {
    }

    public String getMethod() {
        return method;
    }

    public WebHeaderCollection getHeaders() {
        return headers;
    }

    public UriSource getRequestUri() {
        return new UriSource(uri);
    }

    void setRequestUri(String uri) {
        this.uri = uri;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    /** Milliseconds to connect and to wait for the response. */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setAutomaticDecompression(int flags) {
        this.decompression = flags;
    }

    public void setCredentials(ICredentials credentials) {
        this.credentials = credentials;
    }

    /** Requests go through the proxy the Java settings name (a WebProxy carries no address). */
    public void setProxy(WebProxy proxy) {
    }

    /** Requests are sent with HTTP/1.1. */
    public void setConnectionProvider(CookieContainer value) {
        connectionProvider = value;
    }

    public void setProtocolVersion(HttpVersion version) {
    }

    public Stream getRequestStream() {
        if (body == null)
            body = new MemoryStream();
        return body;
    }

    public HttpWebResponse getResponse() {
        HttpURLConnection connection;
        try {
            connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setInstanceFollowRedirects(true);
            for (String name : headers.getKeys())
                connection.setRequestProperty(name, headers.getValue(name));
            if (contentType != null)
                connection.setRequestProperty("Content-Type", contentType);
            connection.setRequestProperty("Connection", keepAlive ? "keep-alive" : "close");
            if ((decompression & 3) != 0)
                connection.setRequestProperty("Accept-Encoding", (decompression & 1) != 0 ? ((decompression & 2) != 0 ? "gzip, deflate" : "gzip") : "deflate");
            if (credentials instanceof NetworkCredential) {
                final NetworkCredential credential = (NetworkCredential) credentials;
                connection.setAuthenticator(new Authenticator() {
                    @Override
                    protected PasswordAuthentication getPasswordAuthentication() {
                        String user = credential.getDomain() == null || credential.getDomain().length() == 0
                                ? credential.getUserName() : credential.getDomain() + "\\" + credential.getUserName();
                        return new PasswordAuthentication(user, credential.getPassword() == null ? new char[0] : credential.getPassword().toCharArray());
                    }
                });
            }
            if (connectionProvider != null)
                connectionProvider.addCookies(connection);
            configure(connection);
            if (body != null) {
                byte[] bytes = body.toArray();
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(contentLength >= 0 ? contentLength : bytes.length);
                OutputStream out = connection.getOutputStream();
                out.write(bytes);
                out.close();
            }
            int status = connection.getResponseCode();
            if (connectionProvider != null)
                connectionProvider.keepCookies(connection);
            received(connection);
            HttpWebResponse response = new HttpWebResponse(connection, decompression);
            if (status >= 400)
                throw new WebException("The remote server returned an error: (" + status + ") " + response.getStatusDescription() + ".", null, 7, response);
            return response;
        } catch (UnknownHostException e) {
            throw new WebException("The remote name could not be resolved: '" + e.getMessage() + "'", e, 1, null);
        } catch (SocketTimeoutException e) {
            throw new WebException("The operation has timed out", e, 14, null);
        } catch (IOException e) {
            throw new WebException("Unable to connect to the remote server", e, 2, null);
        }
    }

    static InputStream decoded(InputStream in, String contentEncoding, int decompression) throws IOException {
        if (contentEncoding == null)
            return in;
        if ((decompression & 1) != 0 && contentEncoding.equalsIgnoreCase("gzip"))
            return new java.util.zip.GZIPInputStream(in);
        if ((decompression & 2) != 0 && contentEncoding.equalsIgnoreCase("deflate"))
            return new java.util.zip.InflaterInputStream(in);
        return in;
    }
}
