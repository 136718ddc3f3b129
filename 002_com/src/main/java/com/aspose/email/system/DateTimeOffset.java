package com.aspose.email.system;

/**
 * A point in time with its offset from UTC.
 */
public final class DateTimeOffset extends Struct<DateTimeOffset> {
    private DateTime dateTime = new DateTime();
    private TimeSpan offset = new TimeSpan();

    public DateTimeOffset() {
    }

    public DateTimeOffset Clone() {
        DateTimeOffset copy = new DateTimeOffset();
        CloneTo(copy);
        return copy;
    }

    public void CloneTo(DateTimeOffset that) {
        that.dateTime = this.dateTime.Clone();
        that.offset = this.offset.Clone();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DateTimeOffset && DateTime.op_Equality(((DateTimeOffset) obj).dateTime, dateTime)
                && TimeSpan.op_Equality(((DateTimeOffset) obj).offset, offset);
    }

    @Override
    public int hashCode() {
        return dateTime.hashCode() ^ offset.hashCode();
    }
}
