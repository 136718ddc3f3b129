package com.aspose.email.internal.datetime;

import com.aspose.email.system.DateTime;

/** Dates of the library as java.util.Date and back. */
public final class DateTimeConverter {
    private DateTimeConverter() {
    }

    public static java.util.Date toJavaDate(DateTime value) {
        return DateTime.toJava(value);
    }

    public static java.util.Date convert(DateTime value) {
        return DateTime.toJava(value);
    }
}
