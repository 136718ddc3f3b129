package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/**
 * The <strong>SimpleFormatter</strong> class implements Formatter and formats the message of a
 * <strong>LogEntry</strong> object into a simple format.
 * 
 * Format of the timestamp: <i>header</i> yyyy-mm-dd hh:mm:ss.mmm <i>conditional</i> <i>footer</i>
 */
public final class SimpleFormatter extends Formatter {
    /**
     * Initializes a new instance of the <strong>SimpleFormatter</strong> class.
     */
    public SimpleFormatter() {

    }

    /**
     * Initializes a new instance of the <strong>SimpleFormatter</strong> class.
     * 
     * @param header
     *         Header string to be prepended to formatted log message.
     * @param footer
     *         Footer string to be appended to formatted log message.
     */
    public SimpleFormatter(String header, String footer) {
        this();
        if (null == header) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (null == footer) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.setHeader(header);
        this.setFooter(footer);
    }

    /**
     * Formats the specified Log Entry into a string.
     * 
     * @param logEntry
     *         The Log Entry to format.
     * @return The formatted Log Entry.
     */
    @Override
    public String format(LogEntry logEntry) {
        if (logEntry.formatStrings.containsKey(this)) {
            return logEntry.formatStrings.get_Item(this);
        }

        TextBuilder sb = new TextBuilder(128);
        sb.append(this.getHeader());

        int year = logEntry.getTimeStampDateTime().getYear();
        if (year < this.getYearNames().length) {
            sb.append(this.getYearNames()[year]).append('-');
        } else {
            sb.append(GenderConverter.intToString(year)).append('-');
        }
        sb.append(this.getSmallNumbers()[logEntry.getTimeStampDateTime().getMonth()]).append('-');
        sb.append(this.getSmallNumbers()[logEntry.getTimeStampDateTime().getDay()]).append(' ');
        sb.append(this.getSmallNumbers()[logEntry.getTimeStampDateTime().getHour()]).append(':');
        sb.append(this.getSmallNumbers()[logEntry.getTimeStampDateTime().getMinute()]).append(':');
        sb.append(this.getSmallNumbers()[logEntry.getTimeStampDateTime().getSecond()]).append('.');
        sb.append(this.getThreeDigitNumbers()[logEntry.getTimeStampDateTime().getMillisecond()]);

        if(logEntry.getMessage() != null)
            sb.append(spaceText).append(logEntry.getMessage()).append(spaceText);

        if(logEntry.getInnerException() != null)
            sb.append(spaceText).append(logEntry.getInnerException().toString()).append(spaceText);

        sb.append(this.getFooter());

        String formatString = sb.toString();
        logEntry.formatStrings.addItem(this, formatString);

        return formatString;
    }

    /**
     * Formats the specified date time into a string.
     * 
     * @param datatime
     *         The date time.
     * @return The formatted date time.
     */
    @Override
    public String format(Date datatime) {
        return formatDateTime(DateTime.fromJava(datatime));
    }

    @Override
    String formatDateTime(DateTime dateTime) {
        TextBuilder sb = new TextBuilder(50);

        int year = dateTime.getYear();
        if (year < this.getYearNames().length) {
            sb.append(this.getYearNames()[year]).append('-');
        } else {
            sb.append(GenderConverter.intToString(year)).append('-');
        }

        sb.append(this.getSmallNumbers()[dateTime.getMonth()]).append('-');
        sb.append(this.getSmallNumbers()[dateTime.getDay()]).append(' ');
        sb.append(this.getSmallNumbers()[dateTime.getHour()]).append(':');
        sb.append(this.getSmallNumbers()[dateTime.getMinute()]).append(':');
        sb.append(this.getSmallNumbers()[dateTime.getSecond()]).append('.');
        sb.append(this.getThreeDigitNumbers()[dateTime.getMillisecond()]);

        return sb.toString();
    }
}
