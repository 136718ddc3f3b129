package com.aspose.email.internal.formats;

/** The format images are written in for message bodies: PNG. */
public final class StreamOptions {
    private StreamOptions() {
    }

    public static String getImageFormat() {
        return "png";
    }
}
