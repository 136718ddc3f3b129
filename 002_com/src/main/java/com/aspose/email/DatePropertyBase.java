package com.aspose.email;

import com.aspose.email.system.DateTime;

/// <summary>
/// The date value of a calendar property, written in the format it is given.
/// </summary>
abstract class DatePropertyBase {
    private final DateTime value;
    private final String format;

    protected DatePropertyBase(DateTime value, String format) {
        this.value = value.Clone();
        this.format = format;
    }

    /// <summary>
    /// Gets the date.
    /// </summary>
    public final DateTime getDateTime() {
        return value;
    }

    public final DateTime getDate() {
        return value;
    }

    @Override
    public String toString() {
        return value.toString(format);
    }
}
