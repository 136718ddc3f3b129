/*
 * Converts an object to a boolean. A Boolean value is returned as is, and a string is compared
 * against two decoded literals. Any other input yields false.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;

class BooleanConverter {
    private final static Object lock = new Object();

    public static boolean toBoolean(Object value) {

        if (CastHelper.isInstanceOf(value, Boolean.class))
            return CastHelper.castTo(value, boolean.class);
        else if (CastHelper.isInstanceOf(value, String.class)) {
            String str = (String) value;

            // The third argument, true, makes the comparison ignore case. A match against either
            // literal returns true, and a string matching neither falls through to false.
            if (StringUtils.compare(str, StringDecoder.decode(new byte[]{}), true, DefaultCharset.getInstance()) == 0)
                return true;

            if (StringUtils.compare(str, StringDecoder.decode(new byte[]{}), true, DefaultCharset.getInstance()) == 0)
                return true;
        }
        return false;
    }
}
