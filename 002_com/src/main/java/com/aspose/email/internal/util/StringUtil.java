package com.aspose.email.internal.util;

/** The string helpers of {@link StringUtils}, by another name. */
public final class StringUtil extends StringUtils {
    private StringUtil() {
    }
}
