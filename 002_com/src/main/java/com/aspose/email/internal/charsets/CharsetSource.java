package com.aspose.email.internal.charsets;

/** Which cultures {@code DefaultCharset.load} lists. */
public final class CharsetSource {
    public static final CharsetSource all = new CharsetSource();

    private CharsetSource() {
    }
}
