package com.aspose.email.internal.net;

import com.aspose.email.internal.util.UriSource;

/** Makes the library's HTTP requests. */
public final class HttpRequestFactory {
    private HttpRequestFactory() {
    }

    public static WebRequest create(UriSource uri) {
        return new HttpRequestDelegate(uri.getAbsoluteUri());
    }
}
