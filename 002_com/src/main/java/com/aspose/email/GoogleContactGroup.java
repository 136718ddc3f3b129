/*
 * Holds a Google contact group's id, title, content and last-update time. The setters are
 * package-private, so only code in this package fills it, and toString formats all four fields.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * Represents group for contact class
 * 
 */
public final class GoogleContactGroup
{
    private String id;

    private DateTime updated;

    private String title;

    private String content;

    /**
     * updated starts as a fresh DateTime instance so that setUpdatedDateTime can copy into it
     * instead of replacing the reference.
     */
    GoogleContactGroup() {
        this.updated = new DateTime();
    }

    public final String getId() {
        return id;
    }

    final void setId(String value) {
        id = value;
    }

    public final Date getUpdated() {
        return DateTime.toJava(getUpdatedDateTime());
    }

    DateTime getUpdatedDateTime() {
        return updated;
    }

    final void setUpdatedDateTime(DateTime value) {
        // Copies the given value's contents into the existing instance; a null value fails with
        // NullPointerException.
        value.CloneTo(updated);
    }

    public final String getTitle() {
        return title;
    }

    final void setTitle(String value) {
        title = value;
    }

    public final String getContent() {
        return content;
    }

    final void setContent(String value) {
        content = value;
    }

    @Override
    public String toString() {
        return StringUtils.format(StringDecoder.decode(new byte[]{}), this.id, this.title, this.content,
                com.aspose.email.internal.datetime.DateTimeConverter.convert(this.updated));
    }

}
