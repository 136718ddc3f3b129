/*
 * Null-tolerant substring and equality checks for matching text.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.internal.util.StringUtils;

class StringMatchHelper {
    /**
     * Finds substring
     *
     */
    public static boolean containsText(String source, String searchFor) {
        if (source == null) return false;
        if (searchFor == null) return false;
        // A null source or search text yields false; otherwise any index of 0 or more, under
        // comparison mode 5, counts as a match.
        return StringUtils.indexOf(source, searchFor, (short) 5) >= 0;
    }

    /**
     * Does string equality check.
     *
     */
    public static boolean equalsText(String str1, String str2) {
        if ((StringUtils.compare(str1, str2, true, DefaultCharset.getCurrent()) == 0))
            return true;
        else
            return false;
    }

    /**
     * With caseSensitive set, the whole strings must compare equal; otherwise containment is
     * tested, so "abc" matches "b" only when caseSensitive is false.
     */
    public static boolean matchText(String source, String searchFor, boolean caseSensitive) {
        if (caseSensitive) {
            if ((StringUtils.compare(source, searchFor, true, DefaultCharset.getCurrent()) == 0))
                return true;
            else
                return false;
        }
        if (StringUtils.contains(source, searchFor, true, DefaultCharset.getCurrent()))
            return true;
        return false;
    }


}
