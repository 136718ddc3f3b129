/*
 * Single shared holder of the preferred text encoding, reachable only through INSTANCE because the
 * constructor is private. It starts with the platform default provider. The Charset getter and
 * setter convert to and from EncodingProvider through the same field as getEncoding and
 * setEncoding, so a change made through either path shows in the other.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;

import java.nio.charset.Charset;

class TextEncodingHolder extends EncodingSettingsBase implements IPreferredTextEncodingProvider {

    @Override
    public final Charset getPreferredTextEncoding() {
        return EncodingProvider.toCharset(this.getEncoding());
    }

    @Override
    EncodingProvider getEncoding() {
        return this.encoding;
    }

    @Override
    public final void setPreferredTextEncoding(Charset value) {
        this.setEncoding(EncodingProvider.fromCharset(value));
    }

    @Override
    void setEncoding(EncodingProvider value) {
        this.encoding = value;
    }

    private TextEncodingHolder() {
    }

    public static final TextEncodingHolder INSTANCE = new TextEncodingHolder();

    private EncodingProvider encoding = EncodingProvider.getPlatformDefault();

}
