package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * The parts of a recurrence rule (RFC 5545, 3.3.10), each "NAME=value".
 */
class RuleParser {
    /**
     * The value of the rule part of that name, or null when the rule has none.
     */
    static String getValue(String[] parts, String name) {
        for (String part : parts) {
            int separator = part.indexOf('=');
            if (separator > 0 && StringUtils.equals(part.substring(0, separator).trim(), name, (short) 5)) {
                return part.substring(separator + 1).trim();
            }
        }
        return null;
    }
}
