/*
 * Maps an integer transfer mode to a new codec object, and joins dictionary values whose keys
 * match a pattern built from a key. Modes other than 0, 1, 5 and 6 give null from both factory
 * methods.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.regex.TextSearcher;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.Stream;

class TransferEncoderFactory {
    private static final char[] EMPTY_CHARS = {};

    static Decoder createEncoder(int mode) {
        switch (mode) {
            case 0:
                return new IdentityEncoder();
            case 1:
                return new QuotedPrintableDecoder();
            case 5:
                return new UuDecoder();
            case 6:
                return new ProtectedDataDecoder(true);
            default:
                return null;
        }
    }

    /**
     * Modes 1 and 6 both give a QuotedPrintableEncoder.
     */
    static Decoder createStreamEncoder(Stream response, int mode) {
        switch (mode) {
            case 0:
                return new IdentityEncoder();
            case 1:
                return new QuotedPrintableEncoder();
            case 5:
                return new UuEncoder();
            case 6:
                return new QuotedPrintableEncoder();
            default:
                return null;
        }
    }

    /**
     * The key plus a fixed suffix is matched as a pattern against each key. Matching values are
     * concatenated without a separator in key-list order, and no match gives an empty string.
     */
    static String concatMatchingValues(String key, TrackingStringDictionary listHeader) {
        String lookupKey = StringUtils.concat(new String[]{key, ByteStringDecoder.decode(new byte[]{})});
        TextBuilder res = new TextBuilder();
        for (String headerKey : listHeader.getKeyList()) {
            if (TextSearcher.isMatch(headerKey, lookupKey)) {
                res.append(listHeader.get_Item(headerKey));
            }
        }
        return res.toString();
    }
}
