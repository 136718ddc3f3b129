/*
 * Builds plain text for log output: each entry becomes the header, the message padded with
 * spaceText, and the footer. Dates are rendered through lookup tables of padded number strings
 * that the static initializer fills once. A constructor combines a header source text, or the
 * default header when the text is blank, with the current time, and frames the result into an
 * indented log header that getLogHeader returns. The shared default formatter is a static,
 * settable StandardFormatter.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
*  Formatter base class for creating text message output
 
*/
public abstract class Formatter implements IFormatter
{
    // Declared before the default formatter, which is built while these are read
    static final String commonText = StringDecoder.decode(new byte[]{});
    static final String HIDDEN_VALUE = StringDecoder.decode(new byte[]{});
    private static final String defaultHeader = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { ProductInfo.productName, "21.7" });
    private static final String newLine = StringDecoder.decode(new byte[]{});
    private static final String indentText = StringDecoder.decode(new byte[]{});
    static final String spaceText = StringUtils.fromChars(new char[]{});
    // The hidden text a log shows in place of a secret
    static final String DEFAULT_VALUE = StringDecoder.decode(new byte[]{});
    static final String emptyText = StringDecoder.decode(new byte[]{});

    public static IFormatter getDefaultFormatter()
    {
        return defaultFormatter;
    }

    public static void setDefaultFormatter(IFormatter value)
    {
        defaultFormatter = value;
    }

    /**
     * Created during class initialization at this point in declaration order, so it is built
     * before the static block below fills the number tables.
     */
    private static IFormatter defaultFormatter = new StandardFormatter();
    /**
     * Built once, by buildLogHeader at construction.
     */
    private String logHeader = StringUtils.EMPTY;
    private String logHeaderSource;

    /**
    * Header source text constructor
    
    */
    protected Formatter()
    {
        // Uses defaultHeader as the source text.
        this(defaultHeader);
    }

    /**
    * Header source text constructor. 
    * @param logHeaderText Log header text string builder object
    
    */
    protected Formatter(StringBuilder logHeaderText)
    {
        // A null builder becomes a null string, which the next constructor treats as blank and
        // replaces with defaultHeader.
        this(logHeaderText == null ? null : logHeaderText.toString());
    }

    /**
    * Header source text constructor. 
    * @param logHeaderText Log header text
     
    */
    protected Formatter(String logHeaderText)
    {
        // Null and whitespace-only text both fall back to defaultHeader; other text is kept
        // untrimmed. The current time is then appended, so formatters built at different moments
        // get different log headers.
        String s = logHeaderText;
        if (s == null)
            s = StringUtils.EMPTY;
        logHeaderSource = StringUtils.areEqual(StringUtils.trim(s), StringUtils.EMPTY) ? defaultHeader : logHeaderText;
        logHeaderSource = StringUtils.concat(logHeaderSource, StringUtils.concatAll(
            new String[] { StringDecoder.decode(new byte[]{}), DateTime.getNow().toString() }));

        buildLogHeader();

    }

    private static final String[] monthNames = new String[]
        {
            "", 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{})
        };
    private static final String[] shortMonthNames = new String[]
        {
            "", 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{})
        };
    private static final String[] emptyArray = new String[]
        {
        };
    private static final String[] dayNames = new String[]
        {
            StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{}), 
			StringDecoder.decode(new byte[]{})
        };
    /**
     * Fifty dashes, used around each entry by the default header and footer text.
     */
    private static final String separatorLine = StringUtils.repeat('-', 50);
    static final String summerTimeSample = new DateTime(2000, 7, 1).toString(StringDecoder.decode(new byte[]{}));
    static final String winterTimeSample = new DateTime(2000, 1, 1).toString(StringDecoder.decode(new byte[]{}));
    /**
     * Lookup tables filled by the static block: smallNumbers covers 0 to 60, threeDigitNumbers 0
     * to 999, and yearNames only 1900 to 2100.
     */
    private static final String[] smallNumbers = new String[61];
    private static final String[] threeDigitNumbers = new String[1000];
    private static final String[] yearNames = new String[2101];

    static String[] getSmallNumbers()
    {
        return smallNumbers;
    }

    static String[] getThreeDigitNumbers()
    {
        return threeDigitNumbers;
    }

    static String[] getYearNames()
    {
        return yearNames;
    }

    static
    {
        // Entries 0 to 9 get the prefix "00" and 10 to 99 the prefix "0", so a millisecond value
        // of 7 maps to "00" followed by toText(7).
        String s = "00";
        for (int i = 0; i < 10; i++)
        {
            threeDigitNumbers[i] = StringUtils.concatAll(new String[] { s, GenderConverter.toText(i) });
        }

        s = "0";
        for (int i = 10; i < 100; i++)
        {
            threeDigitNumbers[i] = StringUtils.concatAll(new String[] { s, GenderConverter.toText(i) });
        }

        for (int i = 100; i < 1000; i++)
        {
            threeDigitNumbers[i] = GenderConverter.toText(i);
        }

        // Same padding for smallNumbers but with a single zero: values below 10 get "0" in front.
        s = "0";
        for (int i = 0; i < 10; i++)
        {
            smallNumbers[i] = StringUtils.concatAll(new String[] { s, GenderConverter.toText(i) });
        }

        for (int i = 10; i <= 60; i++)
        {
            smallNumbers[i] = GenderConverter.toText(i);
        }

        for (int i = 1900; i <= 2100; i++)
        {
            yearNames[i] = GenderConverter.toText(i);
        }

    }

    /**
    * Format log entry for screen or file logging
    
    */
    @Override
    public String format(LogEntry logLine)
    {
        // A null message leaves just the header and footer; otherwise the message sits between two
        // spaceText strings.
        TextBuilder ts = new TextBuilder(128);
        ts.append(getHeader());
        if (logLine.getMessage() != null)
        {
            ts.append(spaceText).append(logLine.getMessage()).append(spaceText);
        }

        ts.append(getFooter());
        return ts.toString();
    }

    /**
    * Format journal date time string
    
    */
    @Override
    public String format(Date datatime)
    {
        return formatDateTime(DateTime.fromJava(datatime));
    }

    String formatDateTime(DateTime date)
    {
        // Joins year, month and day with '-', then a space, then hour, minute and second with ':',
        // then '.' and the millisecond entry. Month through second come from smallNumbers and
        // milliseconds from threeDigitNumbers.
        TextBuilder b = new TextBuilder(50);
        int year = date.getYear();
        // A year of 2101 or later is converted on each call instead of through the table.
        if (year < getYearNames().length)
        {
            b.append(getYearNames()[year]).appendChar('-');
        }
        else
        {
            b.append(GenderConverter.toText(year)).appendChar('-');
        }

        b.append(getSmallNumbers()[date.getMonth()]).appendChar('-');
        b.append(getSmallNumbers()[date.getDay()]).appendChar(' ').append(getSmallNumbers()[date.getHour()]).appendChar(':');
        b.append(getSmallNumbers()[date.getMinute()]).appendChar(':');
        b.append(getSmallNumbers()[date.getSecond()]).appendChar('.');
        b.append(getThreeDigitNumbers()[date.getMillisecond()]);
        return b.toString();
    }

    /**
    * Header text placed before each formatted entry
    
    */
    @Override
    public String getHeader()
    {
        return headerText;
    }

    final void setHeader(String value)
    {
        headerText = value;
    }

    /**
    * Footer text placed after each formatted entry
    
    */
    @Override
    public String getFooter()
    {
        return footerText;
    }

    final void setFooter(String value)
    {
        footerText = value;
    }

    /**
    * Formatted log beginning header text block
    
    */
    @Override
    public String getLogHeader()
    {
        return logHeader;
    }

    private void buildLogHeader()
    {
        // Trims each line of the source text and writes it after indentText and a space, between
        // two newLine lines and blank lines; source text with two lines gives two indented rows
        // inside that frame.
        String[] lines = StringUtils.split(logHeaderSource, '\n');
        TextBuilder sb = new TextBuilder();
        sb.endLine();
        sb.appendLine(newLine);
        for (String line : lines)
        {
            sb.append(indentText).append(" ").append(StringUtils.trim(line)).endLine();
        }

        sb.appendLine(newLine).endLine();
        logHeader = sb.toString();
    }

    /**
     * Default frame: a separator line and spaceText before the message, and spaceText, a separator
     * line and spaceText after it.
     */
    private String headerText = StringUtils.concatAll(new String[] { separatorLine, spaceText });
    private String footerText = StringUtils.concatAll(new String[] { spaceText, separatorLine, spaceText });

}
