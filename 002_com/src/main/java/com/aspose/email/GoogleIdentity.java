/*
 * Holds a Google identifier split into an id part and an optional extra part, and converts it to
 * and from a single string. parseIdentifierParts reads a decimal length before the first ':' and
 * uses it to separate the id part from the extra part. formatValue passes the id length, the id
 * part and the extra part to a format string.
 */
package com.aspose.email;

import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.StringUtils;

class GoogleIdentity {
    final void setIdPart(String idPart) {
        this.idPart = idPart;
    }

    public final String getIdPart() {
        return idPart;
    }

    public String idPart;

    final void setExtraPart(String extraPart) {
        this.extraPart = extraPart;
    }

    public final String getExtraPart() {
        return extraPart;
    }

    public String extraPart;

    /**
     * Gets the identifier itself, without the extra part.
     */
    public final String getValue() {
        return idPart;
    }
    /**
     * Computed once in the constructor, so later setter calls or field writes do not change what
     * toString returns.
     */
    private final String formatted;

    public GoogleIdentity(String idPart, String extraPart) {
        setIdPart(idPart);
        setExtraPart(extraPart);
        formatted = formatValue(this);
    }

    @Override
    public String toString() {
        return formatted;
    }

    public static GoogleIdentity parseIdentifier(String googleId) {
        return parseIdentifierParts(googleId);
    }

    public static String formatIdentifier(GoogleIdentity identity) {
        return formatValue(identity);
    }

    public static String formatValue(GoogleIdentity identity) {
        // A null identity or an empty id part formats to null, whatever the extra part holds.
        return (identity == null || StringUtils.isNullOrEmpty(identity.getIdPart()))
                ? null : StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(identity.getIdPart().length()), identity.getIdPart(), identity.getExtraPart()});
    }

    public static GoogleIdentity parseIdentifierParts(String googleId) {
        // Null, empty or all-blank input yields null rather than an identity.
        if (StringUtils.isNullOrEmpty(googleId) || "".equals(StringUtils.trim(googleId)))
            return null;
        // the text before ':' holds the length of the id part
        int[] num = new int[]{0};
        int i = StringUtils.indexOf(googleId, ':');
        boolean bResult = GenderConverter.tryParse(StringUtils.substring(googleId, 0, i), num);
        int idLength = num[0];
        GoogleIdentity resultIdentity;
        // If the prefix is not a number, is negative, or exceeds the characters after ':', the
        // whole input becomes the id part with no extra part. For "5:abcdeXY" (length 8, colon at
        // 1), the limit is 8 - 1 - 1 = 6, so 5 is accepted, while a prefix of 7 would fall back.
        if (bResult == false || idLength < 0 || idLength > googleId.length() - i - 1) {
            resultIdentity = new GoogleIdentity(googleId, null);
        } else {
            resultIdentity = new GoogleIdentity(StringUtils.substring(googleId, i + 1, idLength), StringUtils.substring(googleId, i + 1 + idLength));
        }
        return resultIdentity;

    }
}
