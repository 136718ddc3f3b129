package com.aspose.email.internal.net;

import java.io.IOException;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

/** The cookies of a web session. */
public class CookieContainer extends CookieManager {
    /** Adds the cookies kept for the connection's address to its request. */
    void addCookies(HttpURLConnection connection) throws IOException {
        Map<String, List<String>> cookies = get(uriOf(connection), connection.getRequestProperties());
        for (Map.Entry<String, List<String>> entry : cookies.entrySet())
            for (String value : entry.getValue())
                connection.addRequestProperty(entry.getKey(), value);
    }

    /** Keeps the cookies the answer on the connection sets. */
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
