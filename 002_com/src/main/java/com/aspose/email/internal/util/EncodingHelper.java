package com.aspose.email.internal.util;

import com.aspose.email.internal.formula.EncodingProvider;

/** Text settings of this system: line breaks, the Unicode encoding, the operating system. */
public final class EncodingHelper {
    private EncodingHelper() {
    }

    public static EncodingProvider getUnicode() {
        return EncodingProvider.getUnicode();
    }

    public static String newLine() {
        return Environment.getNewLine();
    }

    public static String getDefaultSeparator() {
        return Environment.getNewLine();
    }

    public static OsVersion getOSVersion() {
        return new OsVersion();
    }

    /** The operating system: platform 2 is Windows NT, 4 is Unix. */
    public static final class OsVersion {
        OsVersion() {
        }

        public int getPlatform() {
            return System.getProperty("os.name", "").startsWith("Windows") ? 2 : 4;
        }
    }
}
