package com.aspose.email;

import java.nio.charset.StandardCharsets;

/**
 * The licence notice a response message's header, footer or empty template carries: the text
 * of the verified entry's payload, or the evaluation notice's parts.
 */
class LicenseNotice {
    private static final String header = StringDecoder.decode(new byte[] {});
    private static final String body = StringDecoder.decode(new byte[] {});
    private static final String footer = StringDecoder.decode(new byte[] {});

    static String fromBytes(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    static String getHeader() {
        return header;
    }

    static String getBody() {
        return body;
    }

    static String getFooter() {
        return footer;
    }
}
