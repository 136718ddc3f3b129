package com.aspose.email.internal.b;

import com.aspose.email.internal.util.ContentHelper;

/** Bytes as Base64 text (see {@link ContentHelper}). */
public final class Base64Text {
    private Base64Text() {
    }

    public static String a(byte[] data) {
        return ContentHelper.toBase64String(data);
    }
}
