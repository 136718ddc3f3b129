/*
 * Builds the User-Agent value used by RestClient: a label constant, a space and a fixed version.
 */
package com.aspose.email;

class UserAgent {
    static boolean trackingEnabled = false;
    static boolean verboseEnabled = false;

    public static String userAgent() {
        StringBuilder ua = new StringBuilder();
        ua.append(StringConstants.labelF).append(" ").append("21.7");
        return ua.toString();
    }
}
