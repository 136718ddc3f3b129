package com.aspose.email;

import java.nio.charset.StandardCharsets;

/**
 * The licence texts a message's subject and body carry: the text of the verified holder's
 * payload, or the evaluation texts.
 */
class LicenseDetails {
    private static final String subjectText = BWTChannelGroupHandler.getString(new byte[]{});
    private static final String heading = BWTChannelGroupHandler.getString(new byte[]{});
    private static final String details = BWTChannelGroupHandler.getString(new byte[]{});
    private static final String bodyText = BWTChannelGroupHandler.getString(new byte[]{});

    static String decodeText(byte[] data) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    static String getSubjectText() {
        return subjectText;
    }

    static String getHeading() {
        return heading;
    }

    static String getDetails() {
        return details;
    }

    static String getBodyText() {
        return bodyText;
    }
}
