/*
 * Keeps the raw text of a date header and turns it into a DateTime lazily, the first time getValue
 * is called. The text is split, and its last token is trimmed and handed to TimeParser. toString
 * always returns the raw text.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

class DateHeaderValue {
    public DateHeaderValue() {
    }

    private String text;

    private DateTime value = new DateTime();

    private boolean parsed;

    DateHeaderValue(String text) {
        this.text = text;
    }

    public final DateTime getValue() {
        // Parsing runs at most once, because the parsed flag stops retries when the value stays at
        // MinValue after empty or unparsable text.
        if (DateTime.op_Equality(this.value, DateTime.MinValue) && !this.parsed) {
            this.parse();
        }
        return this.value;
    }

    @Override
    public String toString() {
        return text;
    }

    private void parse() {
        this.parsed = true;
        // Null or empty text leaves the value as it was.
        if (StringUtils.isNullOrEmpty(this.text)) {
            return;
        }
        String[] values = StringUtils.split(this.text, new char[]{});
        TimeSpan span = new TimeSpan();

        if (values.length > 0) {
            String timeText = values[values.length - 1];
            try {
                TimeSpan[] spans = new TimeSpan[]{span};
                // A FormatException leaves the value unchanged instead of making the getter fail.
                TimeParser.parse(StringUtils.trim(timeText, new char[]{}), spans).CloneTo(this.value);
                spans[0].CloneTo(span);
            } catch (FormatException ignored) {
            }
        }
    }
}
