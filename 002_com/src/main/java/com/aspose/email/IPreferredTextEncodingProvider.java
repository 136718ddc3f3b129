package com.aspose.email;

import java.nio.charset.Charset;

/**
 * An object that carries the text encoding preferred for its headers and text.
 */
public interface IPreferredTextEncodingProvider {
    /**
     * Gets the preferred text encoding.
     */
    Charset getPreferredTextEncoding();

    /**
     * Sets the preferred text encoding.
     */
    void setPreferredTextEncoding(Charset value);
}
