package com.aspose.email.internal.ae;

import com.aspose.email.internal.formula.EncodingProvider;

/** Text encodings of message strings: t() Unicode (UTF-16LE), n() ANSI (windows-1252). */
public class zl extends EncodingProvider {
    private static final zl UNICODE = new zl(1200);
    private static final zl ANSI = new zl(1252);

    private zl(int codePage) {
        super(codePage);
    }

    public static zl t() {
        return UNICODE;
    }

    public static zl n() {
        return ANSI;
    }

    public String a(byte[] bytes) {
        return getString(bytes);
    }

    public byte[] c(String text) {
        return getBytes(text);
    }

    public String b(byte[] bytes, int offset, int count) {
        return getString(bytes, offset, count);
    }
}
