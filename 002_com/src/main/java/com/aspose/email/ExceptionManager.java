/*
 * Holds process-wide static settings for ignoring exceptions: two callback handlers, an ignore-all
 * flag and a list of message patterns. isIgnoredException checks the pattern list first and then
 * the flag; the handlers are only stored and returned here.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ExceptionManager {
    private static IgnoreExceptionsCallback ignoreExceptionsHandler;
    private static IgnoreExceptionsLogCallback ignoreExceptionsLogHandler;
    private static boolean ignoreAll;

    static boolean isIgnoredException(AsposeException error, String message) {
        //check against the list of ingnored exceptions
        for (String ex : getIgnoreList()) {
            // Null or empty patterns are skipped, so blank entries in the list never match
            // anything.
            if (StringUtils.isNullOrEmpty(ex)) {
                continue;
            }
            // The first pattern that matches the message ends the search with true, so the order
            // and duplicates in the list do not change the result.
            if (StringUtils.matches(message, ex, (short) 5)) {
                return true;
            }
        }

        // When no pattern matches, the answer falls back to the ignore-all flag; with that flag
        // set, every message counts as ignored.
        return getIgnoreAll();
    }

    public static IgnoreExceptionsCallback getIgnoreExceptionsHandler() {
        return ignoreExceptionsHandler;
    }

    public static void setIgnoreExceptionsHandler(IgnoreExceptionsCallback value) {
        ignoreExceptionsHandler = value;
    }

    public static IgnoreExceptionsLogCallback getIgnoreExceptionsLogHandler() {
        return ignoreExceptionsLogHandler;
    }

    public static void setIgnoreExceptionsLogHandler(IgnoreExceptionsLogCallback value) {
        ignoreExceptionsLogHandler = value;
    }

    public static boolean getIgnoreAll() {
        return ignoreAll;
    }

    public static void setIgnoreAll(boolean value) {
        ignoreAll = value;
    }

    /**
     * The list is static and getIgnoreList returns it directly, so callers add or remove patterns
     * by changing this shared list in place.
     */
    private static final List<String> ignoreList = new ArrayList<>();

    public static List<String> getIgnoreList() {
        return ignoreList;
    }
}
