/*
 * Converts between the library DateTime and java.util.Date. Values of kind 1 are shifted to local
 * time before conversion, and dates coming back are always made universal.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

class JavaDateConverter {
    public static Date toJavaDate(DateTime date) {
        if (date.getKind() == 1) {
            return DateTime.toJava(date.Clone().toLocalTime());
        }
        return DateTime.toJava(date);
    }

    public static DateTime fromJavaDate(Date date) {
        return DateTime.fromJava(date).toUniversalTime();
    }
}
