package com.aspose.email.internal.af;

import com.aspose.email.internal.regex.Regex;

/** Regular expression searches given the pattern (see {@link Regex}). */
public final class zf {
    private zf() {
    }

    public static zd b(String input, String pattern) {
        return new zd(Regex.match(input, pattern));
    }

    public static boolean e(String input, String pattern) {
        return Regex.isMatch(input, pattern);
    }
}
