package com.aspose.email.internal.net;

import com.aspose.email.internal.util.UriSource;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.Stream;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/** The answer to an {@link HttpWebRequest}. */
public class HttpWebResponse implements IDisposable {
    private final HttpURLConnection connection;
    private final int decompression;
    private final WebHeaderCollection headers = new WebHeaderCollection();
    private Stream stream;

    HttpWebResponse(HttpURLConnection connection, int decompression) {
        this.connection = connection;
        this.decompression = decompression;
        for (Map.Entry<String, List<String>> e : connection.getHeaderFields().entrySet()) {
            if (e.getKey() == null)
                continue;
            for (String v : e.getValue())
                headers.add(e.getKey(), v);
        }
    }

    public int getStatusCode() {
        try {
            return connection.getResponseCode();
        } catch (IOException e) {
            throw new WebException(e.getMessage(), e, 2, null);
        }
    }

    public String getStatusDescription() {
        try {
            String message = connection.getResponseMessage();
            return message == null ? "" : message;
        } catch (IOException e) {
            throw new WebException(e.getMessage(), e, 2, null);
        }
    }

    public String getContentType() {
        String type = connection.getContentType();
        return type == null ? "" : type;
    }

    /** The address that answered (after redirects). */
    public UriSource getResponseUri() {
        return new UriSource(connection.getURL().toString());
    }

    public WebHeaderCollection getHeaders() {
        return headers;
    }

    /** The body (an error body for a failed status), decompressed as the request asked. */
    public Stream getResponseStream() {
        if (stream == null) {
            try {
                InputStream in = getStatusCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
                if (in == null)
                    in = new java.io.ByteArrayInputStream(new byte[0]);
                stream = Stream.fromJava(HttpWebRequest.decoded(in, connection.getContentEncoding(), decompression));
            } catch (IOException e) {
                throw new WebException(e.getMessage(), e, 2, null);
            }
        }
        return stream;
    }

    public void close() {
        if (stream != null)
            stream.close();
        connection.disconnect();
    }

    public void dispose() {
        close();
    }
}
