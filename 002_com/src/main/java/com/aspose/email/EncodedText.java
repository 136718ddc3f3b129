/*
 * Holds a header value both as bytes and as decoded text, under an optional encoding. Setting
 * bytes decodes them eagerly only when an encoding is present. Setting text stores the
 * header-encoded form of that text as bytes in the default encoding. getText decodes lazily with
 * the default encoding when no text is cached, and toString chooses between the header-encoded and
 * the raw form.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;

class EncodedText {
    private byte[] data;
    private String text;
    private EncodingProvider encoding;

    public EncodedText() {
    }

    /**
     * No encoding is set here, so setData leaves text empty and getText decodes the bytes on
     * demand.
     */
    EncodedText(String text) {
        setData(ContentDefaults.ENCODING.getBytes(text));
    }

    EncodedText(byte[] data, EncodingProvider encoding) {
        this.encoding = encoding;
        setData(data);
    }

    public final byte[] getData() {
        return data;
    }

    /**
     * With null data, empty data or no encoding, text becomes empty, and getText then decodes the
     * data with ContentDefaults.ENCODING.
     */
    public final void setData(byte[] value) {
        data = value;
        if (value == null || value.length == 0 || encoding == null)
            text = StringUtils.EMPTY;
        else {
            EncodingProvider enc = encoding;
            if (enc == null)
                enc = ContentDefaults.ENCODING;
            text = MailAddressParser.decodeBytes(value, enc);
        }
    }

    /**
     * For example, after new EncodedText("abc") the text is empty but data holds the encoded
     * bytes, so this decodes them with the default encoding.
     */
    public final String getText() {
        String result;
        if (StringUtils.isNullOrEmpty(text) && data != null && data.length > 0) {
            EncodingProvider enc = encoding;
            if (enc == null)
                enc = ContentDefaults.ENCODING;
            result = MailAddressParser.decodeBytes(data, enc);
        }
        else
            result = text;
        return result;
    }

    /**
     * The stored bytes are not the raw charset bytes of value. Instead the value is header-encoded
     * for the current encoding, and that string is stored in the default encoding. Null or empty
     * text clears data.
     */
    public final void setText(String value) {
        text = value;
        if (StringUtils.isNullOrEmpty(value))
            data = null;
        else {
            String safe = MailAddressParser.encodeHeaderValue(value, getEncoding(), MailAddressParser.isSpecialEncoding(getEncoding()));
            data = ContentDefaults.ENCODING.getBytes(safe);
        }
    }

    public final EncodingProvider getEncoding() {
        return encoding;
    }

    /**
     * The same reference is a no-op. Otherwise non-empty text is rebuilt into data under the new
     * encoding, while empty text leaves data untouched.
     */
    public final void setEncoding(EncodingProvider value) {
        if (encoding == value)
            return;

        encoding = value;
        if (!StringUtils.isNullOrEmpty(text)) {
            String safe = MailAddressParser.encodeHeaderValue(text, getEncoding(),
                    MailAddressParser.isSpecialEncoding(getEncoding()));
            data = ContentDefaults.ENCODING.getBytes(safe);
        }
    }

    /**
     * Drops the cached text and re-decodes the existing data under the new encoding, unlike
     * setEncoding, which rebuilds data from text.
     */
    final void reencode(EncodingProvider encoding) {
        text = null;
        this.encoding = encoding;
        setData(data);
    }

    /**
     * When data decoded with the encoding equals the stored text, the header-encoded form is
     * returned. Otherwise the data is read back with the default encoding.
     */
    @Override
    public String toString() {
        String result;
        if (data == null || text == null)
            result = StringUtils.EMPTY;
        else if (encoding != null && StringUtils.areEqual(encoding.getString(data), text))
            result = MailAddressParser.encodeHeaderValue(text, getEncoding(),
                    MailAddressParser.isSpecialEncoding(getEncoding()));
        else
            result = ContentDefaults.ENCODING.getString(data);
        return result;
    }

    /**
     * A new byte array of the same length is allocated for the copy, while text and encoding are
     * assigned directly.
     */
    final EncodedText copy() {
        EncodedText copy = new EncodedText();
        copy.text = text;
        copy.encoding = encoding;
        if (data == null)
            return copy;

        copy.data = new byte[data.length];
        ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(copy.data), 0, copy.data.length);
        return copy;
    }
}
