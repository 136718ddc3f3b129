/*
 * Base for keys that hold a DateTime and a format string. Equality compares only the times,
 * hashing uses only the format, and toString renders the time with the format.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.DateTime;

abstract class TimestampKey {
    private final String format;
    private DateTime time = new DateTime();

    public final DateTime getTime() {
        return this.time;
    }

    protected TimestampKey(DateTime dateTime, String str) {
        dateTime.CloneTo(this.time);
        this.format = str;
    }

    @Override
    public boolean equals(Object obj) {
        return isEqual((TimestampKey) CastHelper.tryCast(obj, TimestampKey.class));
    }

    @Override
    public int hashCode() {
        return this.format.hashCode();
    }

    /**
     * Two keys with equal times are equal even if their formats differ; a null argument returns
     * false.
     */
    public boolean isEqual(TimestampKey timestampKey) {
        if (timestampKey == null) {
            return false;
        }
        return DateTime.op_Equality(timestampKey.time, this.time);
    }

    @Override
    public String toString() {
        return this.time.toString(this.format);
    }
}
