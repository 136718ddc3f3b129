/*
 * Static accessors for fixed strings and number formatters. Each accessor decodes its string again
 * on every call rather than caching it. Each formatter passes its numbers as arguments to
 * StringUtils.format with a decoded pattern.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ImapResponseStrings {
    public static String getPrefix() {
        return StringDecoder.decode(new byte[] {});
    }

    public static String getSuffix() {
        return StringDecoder.decode(new byte[] {});
    }

    public static String getNullToken() {
        return StringDecoder.decode(new byte[] {});
    }

    public static String getEmptyToken() {
        return StringDecoder.decode(new byte[] {});
    }

    /**
     * Formats long value.
     *
     * @param number Long number
     */
    public static String formatLong(long number) {
        // The number is the only argument given to the format pattern.
        return StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { number });
    }

    public static String formatLongWidth(long number, int width) {
        // number and width are passed to the pattern in that order.
        return StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { number, width });
    }

    /**
     * Formats integer value.
     *
     * @param number Integer number
     */
    public static String formatInt(int number) {
        // The int is passed as the only format argument, the same way as in formatLong.
        return StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { number });
    }

    /**
     * Formats the index value
     *
     * @param number Index number
     */
    public static String formatIndex(int number) {
        // The index is passed as the only format argument to its own decoded pattern.
        return StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { number });
    }

    public static String getHeader() {
        return StringDecoder.decode(new byte[] {});
    }

    public static String getFooter() {
        return StringDecoder.decode(new byte[] {});
    }
}
