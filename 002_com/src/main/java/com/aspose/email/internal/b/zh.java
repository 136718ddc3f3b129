package com.aspose.email.internal.b;

import com.aspose.email.internal.util.ContentHelper;

/** Bytes as Base64 text (see {@link ContentHelper}). */
public final class zh {
    private zh() {
    }

    public static String a(byte[] data) {
        return ContentHelper.toBase64String(data);
    }
}
