/*
 * Gates contract checks behind the static enabled flag, which starts false. Each check overload
 * forwards to ContractChecks only while the flag is on; otherwise the condition is ignored.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.ContractChecks;

class Assertions {
    static boolean enabled = false;

    public static void check(boolean condition) {
        if (enabled) {
            ContractChecks.check(condition);
        }
    }

    public static void check(boolean condition, String message) {
        if (enabled) {
            ContractChecks.check(condition, message);
        }
    }

    public static void check(boolean condition, String message, String userMessage) {
        if (enabled) {
            ContractChecks.check(condition, message, userMessage);
        }
    }
}
