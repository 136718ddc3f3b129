package com.aspose.email.internal.system;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.internal.globalization.DefaultCharset;

/**
 * Reads 32-bit whole numbers, by number-style flags: 1 leading white, 2 trailing white,
 * 4 leading sign, 512 hexadecimal digits.
 */
public final class IntParser {
    private IntParser() {
    }

    public static int parse(String value) {
        int[] result = new int[1];
        if (value == null)
            throw new ArgumentNullException("s");
        if (!tryParse(value, 7, DefaultCharset.getInvariant(), result))
            throw new FormatException("Input string was not in a correct format.");
        return result[0];
    }

    public static boolean tryParse(String value, int[] result) {
        return tryParse(value, 7, DefaultCharset.getInvariant(), result);
    }

    public static boolean tryParse(String value, int styles, DefaultCharset culture, int[] result) {
        result[0] = 0;
        if (value == null)
            return false;
        String s = value;
        if ((styles & 1) != 0)
            s = s.replaceAll("^\\s+", "");
        if ((styles & 2) != 0)
            s = s.replaceAll("\\s+$", "");
        try {
            if ((styles & 512) != 0) {
                if (s.isEmpty() || s.length() > 8 || !s.matches("[0-9A-Fa-f]+"))
                    return false;
                result[0] = (int) Long.parseLong(s, 16);
                return true;
            }
            if ((styles & 4) == 0 && (s.startsWith("+") || s.startsWith("-")))
                return false;
            result[0] = Integer.parseInt(s.startsWith("+") ? s.substring(1) : s);
            return true;
        } catch (NumberFormatException e) {
            result[0] = 0;
            return false;
        }
    }
}
