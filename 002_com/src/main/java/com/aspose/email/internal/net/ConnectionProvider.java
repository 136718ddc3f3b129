package com.aspose.email.internal.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

/** The cookies a client's requests share: sent with each request, kept from each answer. */
public class ConnectionProvider extends CookieContainer {
    void addCookies(HttpURLConnection connection) throws IOException {
        Map<String, List<String>> cookies = get(uriOf(connection), connection.getRequestProperties());
        for (Map.Entry<String, List<String>> entry : cookies.entrySet())
            for (String value : entry.getValue())
                connection.addRequestProperty(entry.getKey(), value);
    }

    void keepCookies(HttpURLConnection connection) throws IOException {
        put(uriOf(connection), connection.getHeaderFields());
    }

    private static URI uriOf(HttpURLConnection connection) throws IOException {
        try {
            return connection.getURL().toURI();
        } catch (URISyntaxException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
