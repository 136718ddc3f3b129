package com.aspose.email.internal.net;

/** An HTTP protocol version. */
public final class HttpVersion {
    public static final HttpVersion VERSION_10 = new HttpVersion("1.0");
    public static final HttpVersion VERSION_11 = new HttpVersion("1.1");

    private final String text;

    private HttpVersion(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
