package com.aspose.email.internal.util;

/** The string helpers of {@link StringUtils}, by another name. */
public final class Strings extends StringUtils {
    private Strings() {
    }
}
