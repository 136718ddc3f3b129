package com.aspose.email.internal.util;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * A URI as the mail formats carry it, keeping the text it was made from.
 * Kinds: 0 absolute or relative, 1 absolute only, 2 relative only.
 */
public class UriSource {
    private final String originalString;
    private final URI uri;

    /** An absolute URI; anything else fails with ArgumentException. */
    public UriSource(String value) {
        this(value, 1);
    }

    public UriSource(String value, int kind) {
        if (value == null)
            throw new ArgumentNullException("uriString");
        URI parsed = parse(value, kind);
        if (parsed == null)
            throw new ArgumentException("Invalid URI: The format of the URI could not be determined: " + value);
        this.originalString = value;
        this.uri = parsed;
    }

    private UriSource(URI uri) {
        this.originalString = uri.toString();
        this.uri = uri;
    }

    private static URI parse(String value, int kind) {
        URI parsed;
        try {
            parsed = new URI(value.trim());
        } catch (URISyntaxException e) {
            try {
                parsed = new URI(value.trim().replace(" ", "%20"));
            } catch (URISyntaxException e2) {
                return null;
            }
        }
        if (kind == 1 && !parsed.isAbsolute())
            return null;
        if (kind == 2 && parsed.isAbsolute())
            return null;
        return parsed;
    }

    public static boolean tryGet(String value, int kind, UriSource[] result) {
        result[0] = null;
        if (value == null)
            return false;
        URI parsed = parse(value, kind);
        if (parsed == null)
            return false;
        result[0] = new UriSource(value, kind);
        return true;
    }

    public static boolean isUri(String value, int kind) {
        return value != null && parse(value, kind) != null;
    }

    public static boolean isWellFormed(String value, int kind) {
        if (value == null)
            return false;
        try {
            URI parsed = new URI(value);
            return kind == 0 || (kind == 1) == parsed.isAbsolute();
        } catch (URISyntaxException e) {
            return false;
        }
    }

    public static UriSource fromUri(URI uri) {
        return uri == null ? null : new UriSource(uri);
    }

    public static UriSource wrap(URI uri) {
        return fromUri(uri);
    }

    public static URI toUri(UriSource source) {
        return source == null ? null : source.uri;
    }

    public String getOriginalString() {
        return originalString;
    }

    /** The URI as one absolute text. */
    public String getAbsoluteUri() {
        return uri.toString();
    }

    public String getUriString() {
        return originalString;
    }

    public String getReferenceText() {
        return originalString;
    }

    public boolean isAbsoluteUri() {
        return uri.isAbsolute();
    }

    public boolean isAbsolute() {
        return uri.isAbsolute();
    }

    /** Whether the content location is written as the absolute URI ({@link #toStream}) rather than as given. */
    public boolean isStreamBacked() {
        return isAbsoluteUri();
    }

    public String toStream() {
        return getAbsoluteUri();
    }

    public String toStreamFallback() {
        return getOriginalString();
    }

    /** The scheme, such as "cid" or "http". */
    public String getValue() {
        return uri.getScheme();
    }

    /** Whether this is a "cid:" reference to a part of the same message. */
    public boolean isCidReference() {
        return uri.isAbsolute() && "cid".equalsIgnoreCase(uri.getScheme());
    }

    /** The path: what follows the scheme of an opaque URI ("cid:x" gives "x"), else the path. */
    public String getContentPath() {
        return uri.isOpaque() ? uri.getRawSchemeSpecificPart() : (uri.getRawPath() == null ? "" : uri.getRawPath());
    }

    /** The path in segments, each but the last ending with '/': "/a/b" gives "/", "a/", "b". */
    public String[] getPathSegments() {
        String path = getContentPath();
        java.util.List<String> segments = new java.util.ArrayList<String>();
        int start = 0;
        for (int i = 0; i < path.length(); i++) {
            if (path.charAt(i) == '/') {
                segments.add(path.substring(start, i + 1));
                start = i + 1;
            }
        }
        if (start < path.length())
            segments.add(path.substring(start));
        return segments.toArray(new String[0]);
    }

    public String getScheme() {
        return uri.getScheme();
    }

    public String getHost() {
        return uri.getHost() != null ? uri.getHost() : "";
    }

    /** The port; the scheme's default port when none is given; -1 when there is none. */
    public int getPort() {
        if (uri.getPort() >= 0)
            return uri.getPort();
        return defaultPort(uri.getScheme());
    }

    public boolean isDefaultPort() {
        return uri.getPort() < 0 || uri.getPort() == defaultPort(uri.getScheme());
    }

    private static int defaultPort(String scheme) {
        if (scheme == null)
            return -1;
        switch (scheme.toLowerCase(java.util.Locale.ROOT)) {
            case "http": return 80;
            case "https": return 443;
            case "ftp": return 21;
            case "ldap": return 389;
            case "mailto": return 25;
            default: return -1;
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof UriSource && uri.equals(((UriSource) obj).uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public String toString() {
        return originalString;
    }
}
