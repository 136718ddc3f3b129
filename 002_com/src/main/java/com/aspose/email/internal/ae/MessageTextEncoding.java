package com.aspose.email.internal.ae;

import com.aspose.email.internal.formula.EncodingProvider;

/** Text encodings of message strings: t() Unicode (UTF-16LE), n() ANSI (windows-1252). */
public class MessageTextEncoding extends EncodingProvider {
    private static final MessageTextEncoding UNICODE = new MessageTextEncoding(1200);
    private static final MessageTextEncoding ANSI = new MessageTextEncoding(1252);

    private MessageTextEncoding(int codePage) {
        super(codePage);
    }

    public static MessageTextEncoding t() {
        return UNICODE;
    }

    public static MessageTextEncoding n() {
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
