/*
 * Each method passes the text and its array to one tryParse helper and returns that helper's
 * success flag unchanged. matchesLongArray and matchesLongArrayAlt take the same arguments but
 * call different helpers.
 */
package com.aspose.email;

import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.Int64Parser;
import com.aspose.email.internal.util.NumberUtil;

class ImapNumberParser {
    public static boolean matchesIntArray(String str, int[] values) {
        return GenderConverter.tryParse(str, values);
    }

    public static boolean matchesLongArray(String str, long[] values) {
        return NumberUtil.tryParse(str, values);
    }

    public static boolean matchesLongArrayAlt(String str, long[] values) {
        return Int64Parser.tryParse(str, values);
    }
}
