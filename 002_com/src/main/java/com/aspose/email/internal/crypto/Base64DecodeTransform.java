package com.aspose.email.internal.crypto;

import com.aspose.email.system.exceptions.FormatException;

import java.io.ByteArrayOutputStream;

/** Decodes Base64 text given block by block as bytes; white space is skipped (mode 0). */
public class Base64DecodeTransform {
    private final StringBuilder pending = new StringBuilder();

    public Base64DecodeTransform(int mode) {
    }

    /** Decodes the whole 4-character groups so far; writes the bytes to {@code output}, returns their count. */
    public int transformBlock(byte[] input, int offset, int count, byte[] output, int outputOffset) {
        take(input, offset, count);
        int whole = pending.length() / 4 * 4;
        byte[] decoded = decode(pending.substring(0, whole));
        pending.delete(0, whole);
        System.arraycopy(decoded, 0, output, outputOffset, decoded.length);
        return decoded.length;
    }

    /** Decodes what is left; the text must end in whole groups. */
    public byte[] transformFinalBlock(byte[] input, int offset, int count) {
        take(input, offset, count);
        if (pending.length() % 4 != 0)
            throw new FormatException("Invalid length for a Base-64 char array or string.");
        byte[] decoded = decode(pending.toString());
        pending.setLength(0);
        return decoded;
    }

    public void clear() {
        pending.setLength(0);
    }

    private void take(byte[] input, int offset, int count) {
        for (int i = offset; i < offset + count; i++) {
            char c = (char) (input[i] & 0xFF);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n')
                pending.append(c);
        }
    }

    private static byte[] decode(String text) {
        try {
            return java.util.Base64.getDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new FormatException("The input is not a valid Base-64 string.");
        }
    }
}
