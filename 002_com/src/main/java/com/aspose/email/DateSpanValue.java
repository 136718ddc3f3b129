/*
 * Keeps a date, a time span and their text in step. The text constructor parses both parts, and
 * each setter reformats the text when its part changes, so toString returns whatever text was last
 * parsed or formatted.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class DateSpanValue {
    private String text;
    private com.aspose.email.system.DateTime dateTime = new com.aspose.email.system.DateTime();
    private com.aspose.email.system.TimeSpan timeSpan = new com.aspose.email.system.TimeSpan();

    public DateSpanValue() {
    }

    DateSpanValue(String text) {
        this.text = text;
        // TimeParser returns the date and writes the span into this one-element array, which is
        // then copied into the field.
        com.aspose.email.system.TimeSpan[] ref_timeSpan = new com.aspose.email.system.TimeSpan[]{this.timeSpan};
        com.aspose.email.TimeParser.parse(text, ref_timeSpan).CloneTo(this.dateTime);
        ref_timeSpan[0].CloneTo(this.timeSpan);
    }

    public final DateTime getDateTime() {
        return this.dateTime;
    }

    public final void setDateTime(DateTime value) {
        if (DateTime.op_Equality(this.dateTime, value)) {
            // An equal date still fills in the text when none exists yet; otherwise, after the
            // no-argument constructor, toString would return null.
            if (this.text == null) {
                this.text = com.aspose.email.DateTimeHelper.formatText(value.Clone(), this.timeSpan.Clone(), null);
            }
            return;
        }
        // Copies into the existing field instead of keeping the caller's object, so later changes
        // to the argument do not leak in.
        value.CloneTo(this.dateTime);
        this.text = com.aspose.email.DateTimeHelper.formatText(value.Clone(), this.timeSpan.Clone(), null);
    }

    public final TimeSpan getTimeSpan() {
        return this.timeSpan;
    }

    public final void setTimeSpan(TimeSpan value) {
        if (TimeSpan.op_Equality(this.timeSpan, value)) {
            return;
        }
        value.CloneTo(this.timeSpan);
        this.text = com.aspose.email.DateTimeHelper.formatText(this.getDateTime().Clone(), value.Clone(), null);
    }

    @Override
    public String toString() {
        return this.text;
    }
}
