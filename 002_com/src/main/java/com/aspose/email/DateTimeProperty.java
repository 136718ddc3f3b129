package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

/// <summary>
/// Represents a date and time property with time zone information.
/// </summary>
class DateTimeProperty extends DateValueProperty {
    /// <summary>
    /// Gets a value that indicates whether the date should be written in UTC timezone.
    /// </summary>
    public boolean isUtc() {
        return zonedValue.isUtc();
    }

    /// <summary>
    /// Sets a value that indicates whether the date should be written in UTC timezone.
    /// </summary>
    public void setUtc(boolean value) {
        zonedValue.setUtc(value);
    }

    /// <summary>
    /// Retrieves time zone information.
    /// </summary>
    public TimeZoneInfo getTimeZone() {
        return zonedValue.getZone();
    }
    
    /// <summary>
    /// Sets time zone information.
    /// </summary>
    public void setTimeZone(TimeZoneInfo value) {
        zonedValue.setZone(value);
    }

    private static final String COMPACT_DATE_TIME_FORMAT = StringDecoder.decode(new byte[]{});
    private static final String UTC_DATE_TIME_FORMAT = StringDecoder.decode(new byte[]{});
    private static final String SHORT_UTC_DATE_TIME_FORMAT = StringDecoder.decode(new byte[]{});
    private static final String DEFAULT_FORMAT = StringDecoder.decode(new byte[]{});

    /// <summary>
    /// Parses a date and time value.
    /// </summary>
    public static DateTime parseDateTime(String value) {
        com.aspose.email.Preconditions.requireNonNull(value, StringDecoder.decode(new byte[]{}));
        
        int style = (StringUtils.indexOf(value, 'Z') > 0) ? 80 : 0;

        if (StringUtils.indexOf(value, '-') > 0) {
            return DateTime.parse(value, null, style);
        }

        String dateFormat = DEFAULT_FORMAT;
        // the format is chosen by the positions of the 'T' and 'Z' markers
        if (StringUtils.indexOf(value, 'T') == 8) {
            dateFormat = COMPACT_DATE_TIME_FORMAT;
            if (StringUtils.indexOf(value, 'Z') == 15) {
                dateFormat = UTC_DATE_TIME_FORMAT;
            }

            if (StringUtils.indexOf(value, 'Z') == 13) {
                dateFormat = SHORT_UTC_DATE_TIME_FORMAT;
            }
        }
        if (StringUtils.startsWith(value, StringDecoder.decode(new byte[]{}))) {
            return DateTime.MinValue.Clone();
        }

        try {
            return DateTime.parseExact(value, dateFormat, null, style);
        } catch (FormatException ex) {
            if (com.aspose.email.internal.text.TextComparer.matches(value, StringDecoder.decode(new byte[]{}))) {
                throw ex;
            }

            return DateTime.MinValue.Clone();
        }
    }


    /// <summary>
    /// Zoned value field.
    /// </summary>
    private final DateHeaderField zonedValue;

    /// <summary>
    /// Initializes a new instance with the current date.
    /// </summary>
    public DateTimeProperty() {
        super();
        this.zonedValue = new DateHeaderField(DateTime.getNow().Clone(), TimeZoneInfo.getDefault());
    }
    
    /// <summary>
    /// Initializes a new instance with a custom date.
    /// </summary>
    /// <param name="value">The date to store.</param>
    public DateTimeProperty(DateTime value) {
        super(value.Clone());
        this.zonedValue = new DateHeaderField(value.Clone(), TimeZoneInfo.getDefault());
    }

    /// <summary>
    /// Initializes a new instance with a custom date.
    /// </summary>
    /// <param name="value">The date to store.</param>
    /// <param name="isUtc">Whether the time is in UTC rather than local time zone.</param>
    public DateTimeProperty(DateTime value, boolean isUtc) {
        super(value.Clone());
        this.zonedValue = new DateHeaderField(value.Clone(), TimeZoneInfo.getDefault(), isUtc);
    }
    
    /// <summary>
    /// Initializes a new instance with a date parsed from a string.
    /// </summary>
    /// <param name="value">The date to store.</param>
    public DateTimeProperty(String value) {
        this(value, null);        
    }
    
    /// <summary>
    /// Initializes a new instance with a custom date and time zone.
    /// </summary>
    /// <param name="value">The date to store.</param>
    /// <param name="timeZone">The time zone information.</param>
    public DateTimeProperty(DateTime value, TimeZoneInfo timeZone) {
        super(value.Clone());
        this.zonedValue = new DateHeaderField(value.Clone(), timeZone);
    }
    
    /// <summary>
    /// Initializes a new instance with a date parsed from a string and a time zone.
    /// </summary>
    /// <param name="value">The date to store.</param>
    /// <param name="timeZone">The time zone information.</param>
    public DateTimeProperty(String value, TimeZoneInfo timeZone) {
        super(parseDateTime(value).Clone());
        try {
            this.zonedValue = new DateHeaderField(
                parseDateTime(value).Clone(), timeZone, StringUtils.endsWith(value, ""));
        } catch (RuntimeException exception) {
            throw exception;
        }
    }

    public DateTimeProperty(boolean isUtc) {
        this.zonedValue = new DateHeaderField(DateTime.getNow().Clone(), TimeZoneInfo.getDefault(), isUtc);
    }

    /// <summary>
    /// Creates and returns a string representation of this property.
    /// </summary>
    /// <returns>The string representation of this property.</returns>
    @Override
    public String toString() {
        TextBuilder sb = new TextBuilder(super.toString());        
        sb.append('T');
        sb.append(this.zonedValue.toString());        
        return sb.toString();
    }
}
