package com.aspose.email;

/**
 * The name of a header field whose kind is not known.
 */
class HeaderFieldIdentities {
    static final String Unknown = StringDecoder.decode(new byte[]{});
}
