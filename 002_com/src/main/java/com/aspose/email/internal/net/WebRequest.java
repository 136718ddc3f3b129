package com.aspose.email.internal.net;

import com.aspose.email.system.exceptions.NotSupportedException;

/** A request to a URI; http and https URIs make an {@link HttpWebRequest}. */
public abstract class WebRequest {
    public static WebRequest create(String uri) {
        String lower = uri.toLowerCase(java.util.Locale.ROOT);
        if (!lower.startsWith("http://") && !lower.startsWith("https://"))
            throw new NotSupportedException("The URI prefix is not recognized.");
        return new HttpWebRequest(uri);
    }
}
