/*
 * Holds two groups of helpers. The instance path turns an OLM recurrence node into a
 * CalendarRecurrence: parseRecurrence stores the node and a fresh RecurrenceRule in fields, builds
 * the start, exception and extra dates, then applies the end condition and the frequency chosen by
 * the node's name. Because that state lives in fields, one instance must not parse two nodes at
 * once. The static path splits text into tokens, parses signed time spans and abbreviated names,
 * fills ServerResponse rules and TimeZoneData entries, and shifts transition times between
 * DateTime kinds using the zone and daylight offsets.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.xml.OlmNode;
import com.aspose.email.internal.xml.OlmPropertyNode;
import com.aspose.email.system.DateTime;
import com.aspose.email.internal.util.CharHelper;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.Math;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class RecurrenceParser {
    /**
     * Per-call state, replaced by each parseRecurrence call and read by every private instance
     * helper.
     */
    private RecurrenceRule rule;
    private OlmNode source;

    /**
     * The rule is attached to the result only after both the end and the frequency steps succeed,
     * so a failure in either throws before the result holds a partial rule.
     */
    final CalendarRecurrence parseRecurrence(OlmNode olmNode) {
        Preconditions.requireNonNull(olmNode, EncodedStrings.decode(new byte[]{}));

        this.rule = new RecurrenceRule();
        this.source = olmNode;
        CalendarRecurrence result = buildRecurrence();

        applyEnd();

        applyFrequency();

        result.getRRules().add(this.rule);
        return result;
    }

    private void applyFrequency() {
        // Keyword positions 0 to 7 select the rule shape from the normalized node name. Position 8
        // is rejected with a fixed message, and any other index fails with the node name formatted
        // into the message.
        switch (keywords.indexOf(StringUtils.normalize(this.source.getName()))) {
            case 0:
                setDailyFrequency();
                return;
            case 1:
                setWeeklyFrequency();
                return;
            case 2:
                setMonthlyByMonthDay();
                return;
            case 3:
                setMonthlyOrdinal();
                return;
            case 4:
                setMonthlyWeekdays();
                return;
            case 5:
                setYearlyFrequency();
                return;
            case 6:
                setYearlyOrdinal();
                return;
            case 7:
                setYearlyWeekdays();
                return;
            case 8:
                throw new AsposeException(EncodedStrings.decode(new byte[]{}));
            default:
                throw new AsposeException(StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{this.source.getName()}));
        }
    }

    private CalendarRecurrence buildRecurrence() {
        // The start date comes from one attribute of the node. The first child query contributes
        // exception dates only, while each node of the second query adds both an exception date
        // and a recurrence date, each read from an attribute.
        CalendarRecurrence result = new CalendarRecurrence();
        result.setStartDateTime(parseUtcDate(this.source.getAttributes().get(EncodedStrings.decode(new byte[]{})).getText()).Clone());

        for (OlmPropertyNode olmPropertyNode : (Iterable<OlmPropertyNode>) this.source.getChildren(EncodedStrings.decode(new byte[]{}))) {
            result.getExDates().addItem(parseUtcDate(olmPropertyNode.getAttributes().get(EncodedStrings.decode(new byte[]{})).getText()).Clone());
        }

        for (OlmPropertyNode olmPropertyNode2 : (Iterable<OlmPropertyNode>) this.source.getChildren(EncodedStrings.decode(new byte[]{}))) {
            result.getExDates().addItem(parseUtcDate(olmPropertyNode2.getAttributes().get(EncodedStrings.decode(new byte[]{})).getText()).Clone());
            result.getRDates().addItem(parseUtcDate(olmPropertyNode2.getAttributes().get(EncodedStrings.decode(new byte[]{})).getText()).Clone());
        }

        return result;
    }

    /**
     * Parses one attribute as an integer and appends it to the rule's month list; addByMonthDay
     * does the same for the month-day list.
     */
    private void addByMonth() {
        this.rule.getByMonth().add(ContentHelper.parseInt(this.source.getAttributes().get(EncodedStrings.decode(new byte[]{})).getText()));
    }

    private void addByMonthDay() {
        this.rule.getByMonthDay().add(ContentHelper.parseInt(this.source.getAttributes().get(EncodedStrings.decode(new byte[]{})).getText()));
    }

    /**
     * Keyword positions 9 to 13 become set positions 1 to 4 and -1. An unrecognized keyword gives
     * 0, the same ordinal the weekly and weekday rules use for a plain day, and the weekday itself
     * comes from a second attribute.
     */
    private void addOrdinalByDay() {
        int i;
        switch (keywords.indexOf(this.source.getAttributes().get(EncodedStrings.decode(new byte[]{})).getText())) {
            case 9:
                i = 1;
                break;
            case 10:
                i = 2;
                break;
            case 11:
                i = 3;
                break;
            case 12:
                i = 4;
                break;
            case 13:
                i = -1;
                break;
            default:
                i = 0;
                break;
        }
        this.rule.getByDay().add(new ByDay(i, parseWeekDay(this.source.getAttributes().get(EncodedStrings.decode(new byte[]{}))
                .getText())));
    }

    /**
     * Four independent attribute checks, so several can apply together: one adds days 1 to 5, one
     * adds days 6 and 0, and two add set position 1 or -1. Day numbers follow parseWeekDay, where
     * 0 comes from keyword 23 and 1 to 6 from keywords 17 to 22.
     */
    private void addWeekdayOrWeekendRules() {
        if (EncodedStrings.decode(new byte[]{}).equals(this.source.getAttributes().get(EncodedStrings.decode(new byte[]{})).getText())) {
            this.rule.getByDay().add(new ByDay(0, 1));
            this.rule.getByDay().add(new ByDay(0, 2));
            this.rule.getByDay().add(new ByDay(0, 3));
            this.rule.getByDay().add(new ByDay(0, 4));
            this.rule.getByDay().add(new ByDay(0, 5));
        }
        if (EncodedStrings.decode(new byte[]{}).equals(this.source.getAttributes().get(EncodedStrings.decode(new byte[]{})).getText())) {
            this.rule.getByDay().add(new ByDay(0, 6));
            this.rule.getByDay().add(new ByDay(0, 0));
        }
        if (EncodedStrings.decode(new byte[]{}).equals(this.source.getAttributes().get(EncodedStrings.decode(new byte[]{})).getText())) {
            this.rule.getBySetPos().add(1);
        }
        if (EncodedStrings.decode(new byte[]{}).equals(this.source.getAttributes().get(EncodedStrings.decode(new byte[]{})).getText())) {
            this.rule.getBySetPos().add(-1);
        }
    }

    /**
     * Each set method writes a frequency code, reads the interval from an attribute, and then adds
     * the by-rules its shape needs. The monthly shapes share code 6 and the yearly ones use 7,
     * except the yearly ordinal shape, which uses 6.
     */
    private void setDailyFrequency() {
        this.rule.setFrequency(4);
        this.rule.setInterval(ContentHelper.parseInt(this.source.getAttributes().get(EncodedStrings.decode(new byte[]{})).getText()));
    }

    /**
     * Week start is fixed at 0, the value parseWeekDay returns for keyword 23.
     */
    private void setWeeklyFrequency() {
        this.rule.setFrequency(5);
        this.rule.setWeekStart(0);
        this.rule.setInterval(ContentHelper.parseInt(this.source.getAttributes().get(EncodedStrings.decode(new byte[]{}))
                .getText()));
        addWeeklyByDay();
    }

    private void setMonthlyByMonthDay() {
        this.rule.setFrequency(6);
        this.rule.setInterval(ContentHelper.parseInt(this.source.getAttributes().get(EncodedStrings.decode(new byte[]{}))
                .getText()));
        addByMonthDay();
    }

    private void setMonthlyOrdinal() {
        this.rule.setFrequency(6);
        this.rule.setInterval(ContentHelper.parseInt(this.source.getAttributes().get(EncodedStrings.decode(new byte[]{}))
                .getText()));
        addOrdinalByDay();
    }

    private void setMonthlyWeekdays() {
        this.rule.setFrequency(6);
        this.rule.setInterval(ContentHelper.parseInt(this.source.getAttributes().get(EncodedStrings.decode(new byte[]{}))
                .getText()));
        addWeekdayOrWeekendRules();
    }

    private void setYearlyFrequency() {
        this.rule.setFrequency(7);
        this.rule.setInterval(ContentHelper.parseInt(this.source.getAttributes().get(EncodedStrings.decode(new byte[]{}))
                .getText()));
        addByMonth();
        addByMonthDay();
    }

    private void setYearlyOrdinal() {
        this.rule.setFrequency(6);
        this.rule.setInterval(ContentHelper.parseInt(this.source.getAttributes().get(EncodedStrings.decode(new byte[]{}))
                .getText()));
        // expressed as a monthly rule, so the interval is counted in months
        if (this.rule.getInterval() > 1) {
            // For example, an interval of 2 becomes 24, while an interval of 1 or less is kept
            // unchanged.
            this.rule.setInterval(this.rule.getInterval() * 12);
        }
        addByMonth();
        addOrdinalByDay();
    }

    private void setYearlyWeekdays() {
        this.rule.setFrequency(7);
        this.rule.setInterval(ContentHelper.parseInt(this.source.getAttributes().get(EncodedStrings.decode(new byte[]{}))
                .getText()));
        addByMonth();
        addWeekdayOrWeekendRules();
    }

    /**
     * parseEndType maps keywords 14, 15 and 16 to end types 0, 1 and 2. Type 2 then reads a count,
     * type 1 reads an until date, and type 0 sets neither.
     */
    private void applyEnd() {
        this.rule.setEndType(parseEndType(this.source.getAttributes().get(EncodedStrings.decode(new byte[]{})).getText()));
        if (this.rule.getEndType() == 2) {
            this.rule.setCount(ContentHelper.parseInt(this.source.getAttributes().get(EncodedStrings.decode(new byte[]{}))
                    .getText()));
        }
        if (this.rule.getEndType() == 1) {
            this.rule.setUntilDateTime(parseUtcDate(this.source.getAttributes().get(EncodedStrings.decode(new byte[]{}))
                    .getText()).Clone());
        }
    }

    /**
     * Adds one ByDay with ordinal 0 per child node, using the node's value rather than an
     * attribute; an unrecognized day name throws from parseWeekDay.
     */
    private void addWeeklyByDay() {
        for (OlmPropertyNode olmPropertyNode : (Iterable<OlmPropertyNode>) this.source.getChildren(EncodedStrings.decode(new byte[]{}))) {
            this.rule.getByDay().add(new ByDay(0, parseWeekDay(olmPropertyNode.getValue())));
        }
    }

    /**
     * Only the first 10 characters are parsed with the default format provider, so any time part
     * after them is dropped.
     */
    static DateTime parseUtcDate(String str) {
        Preconditions.requireNonNull(str, EncodedStrings.decode(new byte[]{}));
        return DateTime.parse(StringUtils.substring(str, 0, 10), DefaultCharset.getFormatProvider());
    }

    /**
     * The text is normalized before lookup; an unknown value throws with the original text
     * formatted into the message.
     */
    private static int parseEndType(String str) {
        switch (keywords.indexOf(StringUtils.normalize(str))) {
            case 14:
                return 0;
            case 15:
                return 1;
            case 16:
                return 2;
            default:
                throw new AsposeException(StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{str}));
        }
    }

    /**
     * Keywords 17 to 22 map to 1 through 6 and keyword 23 maps to 0; an unknown name throws with
     * the text in the message.
     */
    private static int parseWeekDay(String str) {
        switch (keywords.indexOf(StringUtils.normalize(str))) {
            case 17:
                return 1;
            case 18:
                return 2;
            case 19:
                return 3;
            case 20:
                return 4;
            case 21:
                return 5;
            case 22:
                return 6;
            case 23:
                return 0;
            default:
                throw new AsposeException(StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{str}));
        }
    }

    /**
     * A shared lookup of 24 keywords whose indexOf positions drive the switches above: 0 to 8 are
     * node names, 9 to 13 ordinals, 14 to 16 end types, and 17 to 23 weekdays.
     */
    private static final EnumIndexMap keywords = new EnumIndexMap(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));

    /**
     * indexOfName returns a 1-based position in this array. parseSchedule stores it as the month
     * and later subtracts one to index maxValuesByField.
     */
    static final String[] fieldNames = {};

    static final String[] startKeywords = {};

    static final String[] endKeywords = {};

    static final String[] weekdayNames = {};

    static final String[] weekdayAliases = {};

    /**
     * Gives the day number stored for the name at the same position in weekdayNames or
     * weekdayAliases, so those arrays must stay aligned with it.
     */
    static final int[] weekdayIndices = {0, 1, 2, 3, 4, 5, 6};

    static final int[] maxValuesByField = {};

    /**
     * 拆分令牌
     * 按空白把字符串拆成令牌，引号内的空白不拆分，# 之后为注释
     */
    public static List<String> splitTokens(String value, int maxTokens) {
        // Null or empty input returns null rather than an empty list, so callers must check for
        // null.
        if (StringUtils.isNullOrEmpty(value))
        {
            return null;
        }

        List<String> tokens = new List<String>();

        int i = 0;
        while (true)
        {
            // 跳过空白字符
            while (i < value.length() && CharHelper.isWhiteSpace(value.charAt(i)))
            {
                i++;
            }

            // 到达末尾或遇到注释时结束
            if (i >= value.length() || value.charAt(i) == '#')
            {
                return tokens;
            }

            // 只拆maxTokens-1个，后面的全部拼一起
            if (maxTokens > 0 && tokens.size() + 1 == maxTokens)
            {
                break;
            }

            // 处理令牌中引号括起的内容
            int start = i;
            // A quote pair can hold spaces and # and is kept inside the token, while an unquoted #
            // ends the token. For example, a "b c" d # x with maxTokens 0 gives a, "b c" and d;
            // with maxTokens 2 it gives a and the raw remainder "b c" d # x, comment included.
            do
            {
                if (value.charAt(i++) == '"')
                {
                    do
                    {
                        if (i >= value.length())
                        {
                            // A quote with no closing quote before the end of the text throws
                            // instead of taking the rest of the line.
                            throw new AsposeException(StringDecoder.decode(new byte[]{}));
                        }
                    } while (value.charAt(i++) != '"');
                }
            } while (i < value.length() && !CharHelper.isWhiteSpace(value.charAt(i)) && value.charAt(i) != '#');

            // 忽略空的令牌
            if (i != start)
            {
                tokens.addItem(StringUtils.substring(value, start, i - start));
            }
        }
        // 剩余部分作为最后一个令牌
        tokens.addItem(StringUtils.substringFrom(value, i));
        return tokens;
    }

    /**
     * Parses h, h:m or h:m:s into whole seconds; a lone dash means zero, and null or empty text
     * throws. For example, -1:30 gives -3600 plus -1800, so -5400 seconds. When the hour part
     * parses to zero, the minutes and seconds keep their own signs.
     */
    public static TimeSpan parseTimeSpan(String s) {
        if (StringUtils.isNullOrEmpty(s))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if ("-".equals(s)) {
            return TimeSpan.Zero.Clone();
        }
        String[] parts = StringUtils.split(s, ':');
        int hours = ContentHelper.parseInt(parts[0]) * 3600;
        int minutes = 0;
        int seconds = 0;
        // 小时的符号同样作用于分钟和秒
        int sign = Math.sign(hours);
        if (parts.length > 1) {
            minutes = ContentHelper.parseInt(parts[1]) * (sign == 0 ? 1 : sign) * 60;
        }
        if (parts.length > 2) {
            seconds = ContentHelper.parseInt(parts[2]) * (sign == 0 ? 1 : sign);
        }
        return new TimeSpan(0, 0, hours + minutes + seconds);
    }


    /**
     * Collects the 1-based position of each fieldNames entry that the name abbreviates. Exactly
     * one match is returned; no match or several matches throw, so an ambiguous prefix fails
     * instead of taking the first match.
     */
    static int indexOfName(String name) {
        if (StringUtils.isNullOrEmpty(name))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        List<Integer> values = new List<java.lang.Integer>();
        for (int i = 0; i < fieldNames.length; i++)
        {
            String check = fieldNames[i];
            if (isAbbreviationOf(StringUtils.normalize(name), check))
            {
                values.addItem((i + 1));
            }
        }

        if (values.size() == 1)
        {
            return values.get_Item(0);
        }

        if (values.size() > 1)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), name);
        }


        throw new ArgumentException(StringDecoder.decode(new byte[]{}), name);
    }

    /**
     * Selector 0 accepts every number, 1 even numbers, 2 odd numbers, 3 and 4 numbers not
     * divisible by 4, 5 multiples of 4, and any other selector none. Java's % keeps the dividend's
     * sign, so a negative odd number gives -1 and fails selector 2.
     */
    public static boolean matchesDivisor(int number, int divisor) {
        switch (divisor)
        {
            case 0:
                return true;
            case 1:
                return number % 2 == 0;
            case 2:
                return number % 2 == 1;
            case 3:
            case 4:
                return (number % 4) != 0;
            case 5:
                return (number % 4) == 0;
            default:
                return false;
        }
    }

    /**
     * Matches when the normalized strings are equal, or when they share a first character and the
     * rest of the abbreviation appears in the name in order, not necessarily adjacent. For
     * example, sn matches sun by skipping u. An empty argument, or running out of name characters,
     * returns false.
     */
    private static boolean isAbbreviationOf(String abbreviation, String name) {
        if (StringUtils.isNullOrEmpty(abbreviation) || StringUtils.isNullOrEmpty(name))
        {
            return false;
        }

        String normalizedAbbreviation = StringUtils.normalize(abbreviation);
        String normalizedName = StringUtils.normalize(name);

        if (StringUtils.areEqual(normalizedAbbreviation, normalizedName))
        {
            return true;
        }

        if (normalizedAbbreviation.charAt(0) != normalizedName.charAt(0))
        {
            return false;
        }

        int a = 1;
        int n = 1;
        while (n < normalizedAbbreviation.length())
        {
            do
            {
                if (a >= name.length())
                {
                    return false;
                }
            } while (normalizedName.charAt(a++) != normalizedAbbreviation.charAt(n));
            ++n;
        }

        return true;
    }

    public static ServerResponse parseRule(List<String> parts) {
        Preconditions.requireNonNull(parts, StringDecoder.decode(new byte[]{}));

        ServerResponse rule = new ServerResponse();
        // Requires exactly ten tokens, the first being a fixed keyword. Tokens 2 and 3 give the
        // start and end years, 4 the type, 5 to 7 the schedule, 8 the duration and 9 the server.
        Assertions.check(parts.size() == 10);
        Assertions.check(StringDecoder.decode(new byte[]{}).equals(parts.get_Item(0)));

        rule.setSubject(parts.get_Item(1));
        rule.setDuration(parseTimeSpan(parts.get_Item(8)).Clone());
        rule.setServer(parts.get_Item(9));

        // 解析起始年份
        String start1 = parts.get_Item(2);
        String start2 = parts.get_Item(3);
        String type = parts.get_Item(4);
        List<String> matchStart = new List<java.lang.String>();

        for (String key : startKeywords)
        {
            if (isAbbreviationOf(start1, key))
            {
                matchStart.addItem(key);
            }
        }

        // A start token that matches no start keyword is read as a number. A match with the first
        // keyword gives DateTime.MinValue's year, any other single match gives MaxValue's year,
        // and several matches throw.
        if (matchStart.size() == 0)
        {
            rule.setCount(GenderConverter.toInt(start1));
        }
        else if (matchStart.size() == 1)
        {
            if (StringUtils.areEqual(matchStart.get_Item(0), startKeywords[0]))
            {
                rule.setCount(DateTime.MinValue.Clone().getYear());
            }
            else
            {
                rule.setCount(DateTime.MaxValue.Clone().getYear());
            }
        }
        else
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), start1);
        }

        // 解析结束年份
        matchStart.clear();

        for (String key : endKeywords)
        {
            if (isAbbreviationOf(start2, key))
            {
                matchStart.addItem(key);
            }
        }

        // The end token works the same way against endKeywords, with a third outcome: a single
        // match beyond the first two keywords copies the start year.
        if (matchStart.size() == 0)
        {
            rule.setPort(GenderConverter.toInt(start2));
        }
        else if (matchStart.size() == 1)
        {
            if (StringUtils.areEqual(matchStart.get_Item(0), endKeywords[0]))
            {
                rule.setPort(DateTime.MinValue.Clone().getYear());
            }
            else if (StringUtils.areEqual(matchStart.get_Item(0), endKeywords[1]))
            {
                rule.setPort(DateTime.MaxValue.Clone().getYear());
            }
            else
            {
                rule.setPort(rule.getCount());
            }
        }
        else
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), start2);
        }

        // A start year after the end year is rejected; equal years are allowed.
        if (rule.getCount() > rule.getPort())
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // Type positions 0 and 1 give 0, and 2, 3, 5, 6 and 4 give 1, 2, 3, 4 and 5 in that order;
        // any other type throws.
        switch (frequencyMap.indexOf(type))
        {
            case 2:
                rule.setRetries(1);
                break;
            case 3:
                rule.setRetries(2);
                break;
            case 5:
                rule.setRetries(3);
                break;
            case 6:
                rule.setRetries(4);
                break;
            case 4:
                rule.setRetries(5);
                break;
            case 0:
            case 1:
                rule.setRetries(0);
                break;
            default:
                throw new ArgumentException(StringUtils.concat(new String[]{}));
        }
        parseSchedule(rule, parts.get_Item(5), parts.get_Item(6), parts.get_Item(7));
        return rule;
    }

    /**
     * Positions 0 and 1 are a blank string and a dash, so both of those type tokens map to 0 in
     * parseRule.
     */
    private static final com.aspose.email.internal.reflect.EnumIndexMap frequencyMap =
            new com.aspose.email.internal.reflect.EnumIndexMap("", "-",
                    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));

    /**
     * The month is the 1-based index of start in fieldNames. The time token's suffix, checked
     * against fixed endings, sets the hour kind to 1, 0 or 2 and is cut off before parseTimeSpan.
     * Without a recognized suffix, the whole token is parsed and the kind stays 0.
     */
    private static void parseSchedule(TransitionRule rule, String start, String text, String end) {
        rule.setMonth(indexOfName(start));

        // 解析时间，按后缀确定时间类型
        rule.setHour(0);
        if (StringUtils.endsWith(end, ""))
        {
            rule.setHour(1);
            rule.setOffset(parseTimeSpan(StringUtils.substring(end, 0, end.length() - 1)).Clone());
        }
        else if (StringUtils.endsWith(end, ""))
        {
            rule.setHour(0);
            rule.setOffset(parseTimeSpan(StringUtils.substring(end, 0, end.length() - 1)).Clone());
        }
        else if (!StringUtils.endsWith(end, "") &&
                !StringUtils.endsWith(end, "") &&
                !StringUtils.endsWith(end, ""))
        {
            rule.setOffset(parseTimeSpan(end).Clone());
        }
        else
        {
            rule.setHour(2);
            rule.setOffset(parseTimeSpan(StringUtils.substring(end, 0, end.length() - 1)).Clone());
        }

        List<Integer> values = new List<java.lang.Integer>();
        for (int i = 0; i < weekdayNames.length; i++)
        {
            if (isAbbreviationOf(text, weekdayNames[i]))
            {
                values.addItem(weekdayIndices[i]);
            }
        }

        // A day token that abbreviates exactly one weekday name gives condition 3 with that day
        // and -1.
        if (values.size() == 1)
        {
            rule.copyRuleTo(new ConditionTriple(3, values.get_Item(0).intValue(), -1));
        }
        else
        {
            int location;
            int condition;
            // Otherwise a < form gives condition 3 and a > form gives condition 2, both read with
            // the weekday before the operator; plain text gives condition 0, day 0 and the whole
            // token as the number.
            if ((location = StringUtils.indexOf(text, "<", (short) 4)) != -1)
            {
                condition = 3;
            }
            else if ((location = StringUtils.indexOf(text, ">", (short) 4)) != -1)
            {
                condition = 2;
            }
            else
            {
                location = 0;
                condition = 0;
            }
            int day = 0;
            if (condition != 0)
            {
                // For Sun>=8, > is at index 3, the = check reads index 4, the weekday part is
                // text[0..3) and the number 8 is read from index 5.
                location++;
                if (text.charAt(location++) != '=')
                {
                    throw new ArgumentException(StringDecoder.decode(new byte[]{}), text);
                }

                List<Integer> dayValues = new List<java.lang.Integer>();
                for (int i = 0; i < weekdayAliases.length; i++)
                {
                    String check = weekdayAliases[i];
                    if (isAbbreviationOf(StringUtils.substring(text, 0, location - 2), check))
                    {
                        dayValues.addItem(weekdayIndices[i]);
                    }
                }

                // The weekday before the operator must match exactly one alias; none or several
                // throw.
                if (dayValues.size() != 1)
                {
                    throw new ArgumentException(StringDecoder.decode(new byte[]{}), text);
                }
                day = dayValues.get_Item(0);
            }

            rule.copyRuleTo(new ConditionTriple(condition, day, GenderConverter.toInt(StringUtils.substringFrom(text, location))));

            // The value read back from the copied rule must be above 0 and at most
            // maxValuesByField[month - 1].
            if (rule.getRule().getValue() <= 0 ||
                rule.getRule().getValue() > maxValuesByField[rule.getMonth() - 1])
            {
                throw new ArgumentException(StringDecoder.decode(new byte[]{}), text);
            }
        }
    }


    /**
     * With a header, token 1 sets the zone id and the fields begin at token 2; headerless input
     * begins them at token 0. The allowed counts, 5 to 9 with a header and 3 to 7 without,
     * guarantee the offset, name and short name. Only zones[0] is used, and the entry is appended
     * to it in every case that does not throw.
     */
    public static boolean parseEntry(List<String> Tokens, CharsetEntry[] zones, boolean headerless) {
        if (!headerless && (Tokens.size() < 5 || Tokens.size() > 9))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (headerless && (Tokens.size() < 3 || Tokens.size() > 7))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        CharsetEntry zone = zones[0];
        int i = 0;
        int localOffsetIndex;
        int nameIndex;
        int shortNameIndex;
        int ruleTypeIndex;
        int monthIndex;
        int localDayIndex;
        int localTimeIndex;
        if (headerless)
        {
            localOffsetIndex = i;
            nameIndex = i + 1;
            shortNameIndex = i + 2;
            ruleTypeIndex = i + 3;
            monthIndex = i + 4;
            localDayIndex = i + 5;
            localTimeIndex = i + 6;
        }
        else
        {
            localOffsetIndex = i + 2;
            nameIndex = i + 3;
            shortNameIndex = i + 4;
            ruleTypeIndex = i + 5;
            monthIndex = i + 6;
            localDayIndex = i + 7;
            localTimeIndex = i + 8;
            zone.setId(Tokens.get_Item(i + 1));
        }

        TimeZoneData data =  new TimeZoneData();
        data.setBias(parseTimeSpan(Tokens.get_Item(localOffsetIndex)).Clone());
        data.setAbbreviation(Tokens.get_Item(shortNameIndex));
        data.setName(Tokens.get_Item(nameIndex));

        // A rule is built only when the rule-type token exists. Missing month, day and time tokens
        // fall back to a fixed month string, day 1 and time 0; for example, a headed line of six
        // tokens gets a rule with all three defaults.
        boolean dayLightRule = (Tokens.size() > ruleTypeIndex);
        if (dayLightRule) {
            data.setTransitionRule(new SubRule());
            data.getTransitionRule().setIndex(ContentHelper.parseInt(Tokens.get_Item(ruleTypeIndex)));
            parseSchedule(
                    data.getTransitionRule(),
                    Tokens.size() > monthIndex ? Tokens.get_Item(monthIndex) : StringDecoder.decode(new byte[]{}),
                    Tokens.size() > localDayIndex ? Tokens.get_Item(localDayIndex) : "1",
                    Tokens.size() > localTimeIndex ? Tokens.get_Item(localTimeIndex) : "0");
        }

        zone.getEntries().addItem(data);
        return dayLightRule;
    }


    /**
     * Starts from the rule's transition time for the year. Hour kind 1 adds the daylight offset,
     * kind 2 adds local plus daylight, and any other kind leaves it unchanged; the result is
     * marked with kind value 2.
     */
    public static DateTime addOffset(TransitionRule value, int year, TimeSpan localOffset, TimeSpan dstOffset) {
        DateTime result = value.getTransitionTime(year).Clone();
        switch (value.getHour())
        {
            case 1:
                result = result.add(dstOffset.Clone()).Clone();
                break;
            case 2:
                result = result.add(TimeSpan.op_Addition(localOffset.Clone(), dstOffset.Clone()).Clone()).Clone();
                break;
            default:
                break;
        }

        return  DateTime.specifyKind(result.Clone(), 2L);
    }

    /**
     * Hour kind 0 subtracts local plus daylight, kind 1 subtracts local only, and other kinds
     * leave it unchanged; the result is marked with kind value 1.
     */
    public static DateTime subtractOffset(TransitionRule value, int year, TimeSpan localOffset, TimeSpan dstOffset) {
        DateTime result = value.getTransitionTime(year).Clone();
        switch (value.getHour())
        {
            case 0:
                result = result.add(TimeSpan.op_UnaryNegation(TimeSpan.op_Addition(dstOffset, localOffset)).Clone()).Clone();
                break;
            case 1:
                result = result.add(TimeSpan.op_UnaryNegation(localOffset.Clone()).Clone()).Clone();
                break;
            default:
                break;
        }
        return DateTime.specifyKind(result.Clone(), 1L);
    }


    /**
     * Kind 0 throws; kind 2 goes through addOffset and any other value through subtractOffset.
     */
    public static DateTime resolveDate(TransitionRule rule, int year, TimeSpan zoneLocal, TimeSpan zoneDst, long kind) {
        if (kind == 0)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        return kind == 2L ? addOffset(rule, year, zoneLocal.Clone(), zoneDst.Clone()) : subtractOffset(rule, year, zoneLocal.Clone(), zoneDst.Clone());
    }

    /**
     * Neither the target kind nor the value's kind may be 0, and a value already in the target
     * kind is returned as is. Otherwise a kind-1 value gains local plus daylight and any other
     * loses it; for example, a kind-1 10:00 with offsets of one hour each becomes 12:00.
     */
    public static DateTime convertKind(DateTime value, TimeSpan zoneLocal, TimeSpan zoneDst, long targetKind) {
        if (targetKind == 0)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        if (value.getKind() == 0)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        if (value.getKind() == targetKind)
        {
            return value;
        }

        DateTime result = DateTime.specifyKind(value.Clone(), targetKind).Clone();
        if (value.getKind() == 1)
        {
            result = result.add(TimeSpan.op_Addition(zoneLocal.Clone(), zoneDst.Clone()).Clone()).Clone();
        }
        else
        {
            result = result.subtract(TimeSpan.op_Addition(zoneLocal.Clone(), zoneDst.Clone()).Clone()).Clone();
        }

        return result;
    }
}
