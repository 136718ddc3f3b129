/*
 * Holds a calendar recurrence rule: a frequency, an interval, an end condition and lists of
 * second, minute, hour, month, weekday, set-position, month-day, year-day and week-number filters.
 * It can parse the rule from text, write it back as rule text or friendly text, and expand it into
 * concrete dates. parse splits the text into key=value parts and fills the fields, while
 * toRuleString and getFriendlyText format the same fields back out. getOccurrences validates the
 * rule, stores the series start and the requested range in fields that every helper reads, then
 * runs one generator chosen by frequency, which walks one period at a time through a chain of
 * expandBy methods. Candidates pass through addSetPositions, addCandidate and addIfValid, which
 * apply set-position picks, match filters and the isFinished end check, and the result is filtered
 * to the range and sorted.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.Calendar;
import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.DayOfWeek;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;

import java.util.Date;

public class RecurrenceRule {

    /**
     * Gets the friendly text.
     * 
     * @return String
     */
    public final String getFriendlyText() {
        // The text is rebuilt from the current fields on every call, so it reflects any setter
        // called since.
        return buildFriendlyText();
    }

    /**
     * Day number 0 to 6 that begins a week. Weekly expansion, week-number matching and the written
     * rule text all use it, and the rule text includes it only when it is not 1.
     */
    public final int getWeekStart() {
        return weekStart;
    }

    public final void setWeekStart(int value) {
        weekStart = value;
    }

    /**
     * Default 1, the same value parseWeekStart returns when the rule text has no week-start part.
     */
    private int weekStart = 1;

    /**
     * Codes 1 to 7 select the second, minute, hour, day, week, month and year steppers in
     * getOccurrences, in that order.
     */
    public final int getFrequency() {
        return frequency;
    }

    /**
     * No range check here. An out-of-range code makes getFrequencyName throw when rule text is
     * written, while the switches in getOccurrences run no generator for it.
     */
    public final void setFrequency(int value) {
        frequency = value;
    }

    /**
     * Default 4 selects the day-stepping generator.
     */
    private int frequency = 4;

    public final int getInterval() {
        return interval;
    }

    public final void setInterval(int value) {
        // Only positive values are accepted, so alignToInterval never divides by zero and the
        // generators always step forward.
        if (value > 0) {
            interval = value;
        } else {
            throw new AsposeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
        }
    }

    // The interval between recurrences.
    private int interval = 1;
    /**
     * 0 means no end rule, 1 means the series ends at until, and 2 means it ends after count
     * dates. isFinished, toRuleString and buildFriendlyText branch on these codes.
     */
    public final int getEndType() {
        return endType;
    }

    /**
     * Setting this directly leaves count and until untouched, so a stale count or until can stay
     * stored under a different end type.
     */
    public final void setEndType(int value) {
        endType = value;
    }

    private int endType;

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        // Only a positive count is kept. It switches the end type to 2, overriding an earlier
        // until end, although the until value itself stays stored.
        if (value > 0) {
            count = value;
            setEndType(2);
        } else {
            String msg = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{});
            throw new AsposeException(msg);
        }
    }

    // The number of occurrences
    private int count = 0;

    public final Date getUntil() {
        // With no until set, this returns the conversion of the maximum DateTime the field starts
        // with.
        return DateTime.toJava(getUntilDateTime());
    }

    DateTime getUntilDateTime() {
        return until;
    }

    public final void setUntil(Date value) {
        setUntilDateTime(DateTime.fromJava(value));
    }

    void setUntilDateTime(DateTime value) {
        // Copies the value into the existing until object instead of replacing the reference. It
        // then switches the end type to 1, overriding an earlier count end.
        value.CloneTo(until);
        setEndType(1);
    }

    // date/time recurrence series ends
    private DateTime until = DateTime.MaxValue.Clone();
    // the seconds to recur on
    public final ByNumberCollection getBySecond() {
        // Each By collection is created on first read, so the getters never return null. As a side
        // effect, equals, hashCode and the format methods create empty collections on any rule
        // they inspect.
        if (bySecond == null) {
            // Built with bounds 0 and 59 and a false third flag. parseByPart wraps any runtime
            // error that add raises for a value with the part name and value.
            bySecond = new ByNumberCollection(0, 59, false);
        }

        return bySecond;
    }

    private ByNumberCollection bySecond;
    // the minutes to recur on

    public final ByNumberCollection getByMinute() {
        if (byMinute == null) {
            byMinute = new ByNumberCollection(0, 59, false);
        }

        return byMinute;
    }

    private ByNumberCollection byMinute;
    // the hours to recur on

    public final ByNumberCollection getByHour() {
        if (byHour == null) {
            // Bounds 0 and 23, passed the same way as the second and minute collections.
            byHour = new ByNumberCollection(0, 23, false);
        }

        return byHour;
    }

    private ByNumberCollection byHour;
    // the month the event will recur on

    public final ByNumberCollection getByMonth() {
        if (byMonth == null) {
            // Bounds 1 and 12. expandByMonth resolves each value against the months in the slot's
            // year.
            byMonth = new ByNumberCollection(1, 12, false);
        }

        return byMonth;
    }

    private ByNumberCollection byMonth;
    // repeat recurrence rule on the occurrence of the appointment on these days. Example: Tuesday

    public final ByDayCollection getByDay() {
        if (byDay == null) {
            // Holds ByDay entries pairing a day number with an nth occurrence, where 0 means every
            // occurrence.
            byDay = new ByDayCollection();
        }

        return byDay;
    }

    private ByDayCollection byDay;
    // the nth occurrence of an event

    public final ByNumberCollection getBySetPos() {
        if (bySetPos == null) {
            // Bounds 1 and 366 with the third flag true, the same flag the month-day, year-day and
            // week-number collections pass.
            bySetPos = new ByNumberCollection(1, 366, true);
        }

        return bySetPos;
    }

    private ByNumberCollection bySetPos;
    // the day of the month to recur on

    public final ByNumberCollection getByMonthDay() {
        if (byMonthDay == null) {
            // Bounds 1 and 31. expandByMonthDay resolves each value against the length of the
            // slot's month.
            byMonthDay = new ByNumberCollection(1, 31, true);
        }

        return byMonthDay;
    }

    private ByNumberCollection byMonthDay;
    // the day of the year to recur on

    public final ByNumberCollection getByYearDay() {
        if (byYearDay == null) {
            byYearDay = new ByNumberCollection(1, 366, true);
        }

        return byYearDay;
    }

    private ByNumberCollection byYearDay;
    // the week of the year to recur on

    public final ByNumberCollection getByWeekNo() {
        if (byWeekNo == null) {
            // Bounds 1 and 53. getOccurrences only accepts a non-empty week-number list with
            // frequency 7.
            byWeekNo = new ByNumberCollection(1, 53, true);
        }

        return byWeekNo;
    }

    private ByNumberCollection byWeekNo;
    /**
     * start, rangeStart and rangeEnd hold the series start and requested range. getOccurrences
     * overwrites them on each call, and the generators, isFinished, inRange and alignToInterval
     * read them, so their values only mean something during that call.
     */
    private DateTime start = new DateTime();
    private DateTime rangeStart = new DateTime();
    private DateTime rangeEnd = new DateTime();

    /**
     * start is the series start, maxStart and maxEnd bound the returned dates inclusively, and
     * maxCount caps how many dates each generator gathers before it stops stepping.
     */
    final DateCollection getOccurrences(DateTime start, DateTime maxStart, DateTime maxEnd, int maxCount) {
        // Week numbers are only allowed when the frequency is 7.
        if (getByWeekNo().size() > 0 && getFrequency() != 7) {
            throw new AsposeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
        }

        // A set-position list with every other By part empty is rejected, because the set
        // positions would have no candidates to pick from.
        if (getBySetPos().size() > 0 && getByMinute().size() == 0 && getBySecond().size() == 0 && getByHour().size() == 0 && getByDay().size() == 0 && getByMonthDay().size() == 0 && getByWeekNo().size() == 0 && getByMonth().size() == 0 && getByYearDay().size() == 0) {
            throw new AsposeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
        }

        // Weekday entries with a non-zero nth are only allowed for frequencies 6 and 7, the only
        // ones for which matchesDay computes occurrence counts.
        if (getFrequency() != 7 && getFrequency() != 6) {
            for (ByDay day : getByDay()) {
                if (day.getNthOccurrence() != 0) {
                    throw new AsposeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
                }
            }
        }

        // The parameter named start shadows the field, so this.start is needed to reach the field.
        // The values are copied into the existing field objects.
        start.CloneTo(this.start);
        maxStart.CloneTo(this.rangeStart);
        maxEnd.CloneTo(this.rangeEnd);

        DateCollection series = new DateCollection();

        // The first period is seeded only if the end rule and the range end do not already exclude
        // the series start itself.
        if (!isFinished(this.start.Clone(), series.size())) {
            // The field is moved to midnight of the start day for the first-period pass, so
            // candidates earlier that day are not rejected by the start check in addCandidate. The
            // finally block restores the full start even if generation throws.
            start.getDate().CloneTo(this.start);
            try {
                // The later of range start and series start. Seeded candidates before it are
                // dropped: with the series starting on the 1st, the range from the 3rd, and
                // candidates on the 2nd and 4th, only the 4th is kept.
                DateTime absoluteStart = (DateTime.op_GreaterThan(maxStart, start)?maxStart:start).Clone();

                // Weekly and monthly rules with BYDAY may select several days in the first period.
                if ((getFrequency() == 5 || getFrequency() == 6) && getByDay().size() > 0) {
                    DateCollection candidates = new DateCollection();
                    if (getFrequency() == 5) {
                        // A one-element array acts as a by-reference argument. The generator adds
                        // to element 0, and the caller reads element 0 back afterwards.
                        DateCollection[] candidatesRef = new DateCollection[] {
                            candidates
                        };
                        // With maxCount 1, the loop stops once two or more dates are held. This
                        // pass therefore covers the first period, plus further periods only until
                        // that many dates exist.
                        generateWeekly(candidatesRef, start.Clone(), 1);
                        candidates = candidatesRef[0];
                    } else {
                        DateCollection[] candidatesRef = new DateCollection[] {
                            candidates
                        };
                        generateMonthly(candidatesRef, start.Clone(), 1);
                        candidates = candidatesRef[0];
                    }
                    for (DateTime date : candidates) {
                        if (DateTime.op_LessThanOrEqual(absoluteStart, date)) {
                            series.addItem(date.Clone());
                        }
                    }
                } else
                    if (getFrequency() == 7 && getByMonthDay().size() > 0) {
                        DateCollection candidates = new DateCollection();
                        DateCollection[] candidatesRef = new DateCollection[] {
                            candidates
                        };
                        generateYearly(candidatesRef, start.Clone(), 1);
                        candidates = candidatesRef[0];
                        for (DateTime date : candidates) {
                            if (DateTime.op_LessThanOrEqual(absoluteStart, date)) {
                                series.addItem(date.Clone());
                            }
                        }
                    } else {
                        // Other rules seed only the start itself. The later passes cannot add it a
                        // second time because every add checks containsItem.
                        series.addItem(start.Clone());
                    }

            } finally {
                start.CloneTo(this.start);
            }
        }

        // Range generation starts at the later of series start and range start, so periods wholly
        // before the range are not walked when no count applies.
        DateTime firstStart = (DateTime.op_GreaterThan(this.start, rangeStart)?this.start:rangeStart).Clone();
        // With an interval above 1, the start is moved back onto the series grid so that stepping
        // stays in phase with the series start rather than with the range start.
        if (getInterval() > 1) {
            alignToInterval(firstStart.Clone()).CloneTo(firstStart);
        }

        // Alignment or the range start can change the time of day, so the series start's time is
        // put back onto the same date.
        if (TimeSpan.op_Inequality(this.start.getTimeOfDay(), firstStart.getTimeOfDay())) {
            firstStart.getDate().add(start.getTimeOfDay().Clone()).CloneTo(firstStart);
        }

        // A count must be measured from the series start, so this pass generates from this.start
        // with the count as the cap. The range pass below then adds to the same collection without
        // duplicates.
        if (getCount() != 0) {
            switch (getFrequency()) {
                case 1: {
                    DateCollection[] seriesRef = new DateCollection[] {
                        series
                    };
                    generateSecondly(seriesRef, this.start.Clone(), getCount());
                    series = seriesRef[0];
                    break;
                }
                case 2: {
                    DateCollection[] seriesRef = new DateCollection[] {
                        series
                    };
                    generateMinutely(seriesRef, this.start.Clone(), getCount());
                    series = seriesRef[0];
                    break;
                }
                case 3: {
                    DateCollection[] seriesRef = new DateCollection[] {
                        series
                    };
                    generateHourly(seriesRef, this.start.Clone(), getCount());
                    series = seriesRef[0];
                    break;
                }
                case 4: {
                    DateCollection[] seriesRef = new DateCollection[] {
                        series
                    };
                    generateDaily(seriesRef, this.start.Clone(), getCount());
                    series = seriesRef[0];
                    break;
                }
                case 5: {
                    DateCollection[] seriesRef = new DateCollection[] {
                        series
                    };
                    generateWeekly(seriesRef, this.start.Clone(), getCount());
                    series = seriesRef[0];
                    break;
                }
                case 6: {
                    DateCollection[] seriesRef = new DateCollection[] {
                        series
                    };
                    generateMonthly(seriesRef, this.start.Clone(), getCount());
                    series = seriesRef[0];
                    break;
                }
                case 7: {
                    DateCollection[] seriesRef = new DateCollection[] {
                        series
                    };
                    generateYearly(seriesRef, this.start.Clone(), getCount());
                    series = seriesRef[0];
                    break;
                }
            }

            // After sorting, the last element is the latest counted date. If even that date is
            // before the range start, every counted date lies outside the range and an empty
            // result is returned at once.
            series.sort();
            if (series.size() > 0) {
                if (DateTime.op_LessThan(series.get_Item(series.size() - 1), rangeStart)) {
                    return new DateCollection();
                }

            }

        }

        // The range pass walks from firstStart with maxCount as the cap. For count rules,
        // isFinished stops it as soon as the series holds count dates, which the count pass may
        // already have reached.
        switch (getFrequency()) {
            case 1: {
                DateCollection[] seriesRef = new DateCollection[] {
                    series
                };
                generateSecondly(seriesRef, firstStart.Clone(), maxCount);
                series = seriesRef[0];
                break;
            }
            case 2: {
                DateCollection[] seriesRef = new DateCollection[] {
                    series
                };
                generateMinutely(seriesRef, firstStart.Clone(), maxCount);
                series = seriesRef[0];
                break;
            }
            case 3: {
                DateCollection[] seriesRef = new DateCollection[] {
                    series
                };
                generateHourly(seriesRef, firstStart.Clone(), maxCount);
                series = seriesRef[0];
                break;
            }
            case 4: {
                DateCollection[] seriesRef = new DateCollection[] {
                    series
                };
                generateDaily(seriesRef, firstStart.Clone(), maxCount);
                series = seriesRef[0];
                break;
            }
            case 5: {
                DateCollection[] seriesRef = new DateCollection[] {
                    series
                };
                generateWeekly(seriesRef, firstStart.Clone(), maxCount);
                series = seriesRef[0];
                break;
            }
            case 6: {
                DateCollection[] seriesRef = new DateCollection[] {
                    series
                };
                generateMonthly(seriesRef, firstStart.Clone(), maxCount);
                series = seriesRef[0];
                break;
            }
            case 7: {
                DateCollection[] seriesRef = new DateCollection[] {
                    series
                };
                generateYearly(seriesRef, firstStart.Clone(), maxCount);
                series = seriesRef[0];
                break;
            }
        }

        // Keeps only dates from rangeStart to rangeEnd inclusive, because the seeding and count
        // passes can add dates outside that range.
        DateCollection filteredSeries = new DateCollection();
        for (DateTime date : series) {
            if (inRange(date.Clone())) {
                filteredSeries.addItem(date.Clone());
            }

        }

        filteredSeries.sort();
        return filteredSeries;
    }

    final String toRuleString() {
        // Frequency, week start, count, until, interval and each By part are fed through one
        // format pattern. Each piece is empty when its part is unset or at its default, so only
        // parts that are set appear.
        String result = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {getFrequencyName(), getWeekStartName(), getCountText(), getUntilText(), getIntervalText(), formatNumbers(getByMonth(), StringDecoder.decode(new byte[]{})), formatNumbers(getByWeekNo(), StringDecoder.decode(new byte[]{})
        ), formatNumbers(getByYearDay(), StringDecoder.decode(new byte[]{})), formatNumbers(getByMonthDay(), StringDecoder.decode(new byte[]{})), getByDayText(), formatNumbers(getByHour(), StringDecoder.decode(new byte[]{})), formatNumbers(getByMinute(), StringDecoder.decode(new byte[]{})), formatNumbers(getBySecond(), StringDecoder.decode(new byte[]{})), formatNumbers(getBySetPos(), StringDecoder.decode(new byte[]{}))});
        return result;
    }

    static RecurrenceRule parse(String rrule) {
        // Null or empty text gives null rather than an empty rule. Otherwise parseRule throws on
        // malformed text.
        if (StringUtils.isNullOrEmpty(rrule)) {
            return null;
        }

        RecurrenceRule recRule = new RecurrenceRule();

        recRule.parseRule(rrule);

        return recRule;
    }

    private String getFrequencyName() {
        // Codes 1 to 7 map to rule-text keywords. Any other code throws, so an invalid frequency
        // fails when rule text is written.
        switch (getFrequency()) {
            case 1:
                return StringDecoder.decode(new byte[]{});
            case 2:
                return StringDecoder.decode(new byte[]{});
            case 3:
                return StringDecoder.decode(new byte[]{});
            case 4:
                return StringDecoder.decode(new byte[]{});
            case 5:
                return StringDecoder.decode(new byte[]{});
            case 6:
                return StringDecoder.decode(new byte[]{});
            case 7:
                return StringDecoder.decode(new byte[]{});
        }

        // Illegal Frequency encountered
        throw new AsposeException(StringDecoder.decode(new byte[]{}));
    }

    private String getWeekStartName() {
        // Empty when the week starts on day 1, the default parseWeekStart returns, so the default
        // is never written out.
        return getWeekStart() == 1 ? "" : StringUtils.concat(new String[] {StringDecoder.decode(new byte[]{}), toDayCode(getWeekStart())});
    }

    private String getCountText() {
        // Count text appears only when the end type is 2, even if count still holds a value from
        // an earlier setCount.
        return (getEndType() == 2) ? StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {StringDecoder.decode(new byte[]{}), GenderConverter.toString(getCount())}) : "";
    }

    private String getUntilText() {
        // Until text appears only when the end type is 1, whatever until holds.
        return (getEndType() == 1) ? StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {StringDecoder.decode(new byte[]{}), getUntilDateTime().Clone()}) : "";
    }

    private String getIntervalText() {
        // The interval is omitted at its default of 1.
        return (getInterval() != 1) ? StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {StringDecoder.decode(new byte[]{}), GenderConverter.toString(getInterval())}) : "";
    }

    private String formatNumbers(ByNumberCollection nums, String prefix) {
        // Starts with the part name and then formats each value onto the text so far. A comma
        // follows every value except the last: with values 1 and 15, only 1 is followed by a
        // comma. An empty collection gives empty text.
        if (nums.size() > 0) {
            String ruleNum = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {";", prefix, "="});
            for (int i = 0; i < nums.size(); i++) {
                ruleNum = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {ruleNum, GenderConverter.toString(nums.get_Item(i).intValue()), i + 1 == nums.size() ? "" : ","});
            }

            return ruleNum;
        } else {
            return "";
        }

    }

    private String getByDayText() {
        // Each entry writes its nth occurrence only when it is non-zero, then the day code from
        // toDayCode, with a comma between entries.
        if (getByDay().size() > 0) {
            TextBuilder ruleDays = new TextBuilder(StringDecoder.decode(new byte[]{}));
            for (int i = 0; i < getByDay().size(); i++) {
                ruleDays.append(StringUtils.concat(new String[] {(getByDay().get_Item(i).getNthOccurrence() == 0) ? "" : GenderConverter.toString(getByDay().get_Item(i).getNthOccurrence()), toDayCode(getByDay().get_Item(i).getDayOfWeek()), i + 1 == getByDay().size() ? "" : ","}));
            }

            return ruleDays.toString();
        } else {
            return "";
        }

    }

    static String toDayCode(int day) {
        // Accepts day numbers 0 to 6, the same range parseWeekStart returns. Any other number
        // throws.
        switch (day) {
            case 0:
                return "";
            case 1:
                return "";
            case 2:
                return "";
            case 3:
                return "";
            case 4:
                return "";
            case 5:
                return "";
            case 6:
                return "";
        }

        throw new AsposeException(StringDecoder.decode(new byte[]{}));
    }

    private void parseEndRule(String[] parts) {
        // Count and until may not both be given. A count goes through setCount, so zero or a
        // negative count throws. An until value is parsed as a date-time. With neither part, end
        // type 0 leaves the series open.
        String countVal = RuleParser.getValue(parts, StringDecoder.decode(new byte[]{}));
        String untilVal = RuleParser.getValue(parts, StringDecoder.decode(new byte[]{}));
        if (untilVal != null && countVal != null) {
            throw new AsposeException(StringDecoder.decode(new byte[]{}));
        }

        if (countVal != null) {
            setCount(ContentHelper.parseInt(countVal));
            setEndType(2);
        } else if (untilVal != null) {
            setUntilDateTime(DateTimeProperty.parseDateTime(StringUtils.replace(untilVal, "", "")).Clone());
            setEndType(1);
        } else {
            setEndType(0);
        }

    }

    private int parseFrequency(String[] parts) {
        // Positions 0 to 6 of keywordTable map to frequency codes 1 to 7. Any value outside those
        // positions throws with the value quoted.
        String freq = RuleParser.getValue(parts, StringDecoder.decode(new byte[]{}));
        switch (keywordTable.indexOf(freq)) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
        }

        throw new AsposeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {StringDecoder.decode(new byte[]{}), freq, "'"}));
    }

    private int parseWeekStart(String weekStart) {
        // Serves both the week-start part and the day codes in weekday entries. Positions 7 to 13
        // map to days 0 to 6, null or empty gives 1, and anything else throws.
        if (StringUtils.isNullOrEmpty(weekStart)) {
            return 1;
        }

        switch (keywordTable.indexOf(weekStart)) {
            case 7:
                return 0;
            case 8:
                return 1;
            case 9:
                return 2;
            case 10:
                return 3;
            case 11:
                return 4;
            case 12:
                return 5;
            case 13:
                return 6;
        }

        throw new AsposeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {StringDecoder.decode(new byte[]{}), weekStart, "'"}));
    }

    private void parseRule(String rule) {
        // splitRule validates every part before any field is set. The end rule, frequency,
        // interval (default 1 when absent) and week start are then read, followed by the nine By
        // parts, each of which appends to its collection.
        String[] parts = splitRule(rule);
        parseEndRule(parts);
        setFrequency(parseFrequency(parts));
        String intervalVal = RuleParser.getValue(parts, StringDecoder.decode(new byte[]{}));
        setInterval((intervalVal == null) ? 1 : ContentHelper.parseInt(intervalVal));
        setWeekStart(parseWeekStart(RuleParser.getValue(parts, StringDecoder.decode(new byte[]{}))));
        parseByPart(parts, StringDecoder.decode(new byte[]{}));
        parseByPart(parts, StringDecoder.decode(new byte[]{}));
        parseByPart(parts, StringDecoder.decode(new byte[]{}));
        parseByPart(parts, StringDecoder.decode(new byte[]{}));
        parseByPart(parts, StringDecoder.decode(new byte[]{}));
        parseByPart(parts, StringDecoder.decode(new byte[]{}));
        parseByPart(parts, StringDecoder.decode(new byte[]{}));
        parseByPart(parts, StringDecoder.decode(new byte[]{}));
        parseByPart(parts, StringDecoder.decode(new byte[]{}));
    }

    /**
     * validatePart rejects any key that is not in this list.
     */
    private static final List<String> validKeys = new List<>(Array.toGenericList(new String[] {}));

    private String[] splitRule(String rule) {
        // Needs a colon that separates a name from the parts. The text after the colon must be
        // non-blank and is split on semicolons: 'N:A=1;B=2' yields 'A=1' and 'B=2'. A second colon
        // gives three pieces and throws.
        if (StringUtils.indexOf(rule, ":", (short) 4) <= -1) {
            throw new AsposeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
        }

        String[] ruleParts = StringUtils.split(rule, ':');
        if (ruleParts.length != 2 || "".equals(StringUtils.trim(ruleParts[1]))) {
            throw new AsposeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
        }

        String[] rules = StringUtils.split(ruleParts[1], ';');
        for (String part : rules) {
            validatePart(part);
        }

        return rules;
    }

    private static void validatePart(String rulePart) {
        // Each part needs exactly one '=', a non-empty value and a listed key. 'A=1=2' fails the
        // pair count.
        String[] kvPair = StringUtils.split(rulePart, '=');
        if (kvPair.length != 2) {
            throw new AsposeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
        }

        if ("".equals(kvPair[1])) {
            throw new AsposeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
        }

        if (!validKeys.containsItem(kvPair[0])) {
            throw new AsposeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {StringDecoder.decode(new byte[]{}), StringUtils.split(rulePart, '=')[0], "'"}));
        }

    }

    private void parseByPart(String[] parts, String partName) {
        // Absent parts are skipped. Otherwise each comma-separated value is parsed to an int and
        // added to the collection chosen by the part name's position in keywordTable.
        String partVal = RuleParser.getValue(parts, partName);
        if (partVal == null) {
            return;
        }

        String[] subParts = StringUtils.split(partVal, ',');
        for (String part : subParts) {
            int subPart;
            try {
                // Day entries carry a two-letter day code after the number.
                subPart = !StringDecoder.decode(new byte[]{}).equals(partName) ? ContentHelper.parseInt(part) : ContentHelper.parseInt("".equals(StringUtils.remove(part, part.length() - 2, 2)) ? "0" : StringUtils.remove(part, part.length() - 2, 2));
            } catch (FormatException fe) {
                // A value that is not a number is reported with the part name and the part's whole
                // value.
                String msg = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {StringDecoder.decode(new byte[]{}), partName, "=", partVal, "'"});
                throw new AsposeException(msg);
            }

            // Built before the add, so a failure from a collection is rethrown with the part name
            // and the single value that failed.
            String errorDetail = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {StringDecoder.decode(new byte[]{}), partName, StringDecoder.decode(new byte[]{}), part, "'"});
            try {
                // Positions 14 to 22 of keywordTable choose the collection. Other names match no
                // case and their values are dropped.
                switch (keywordTable.indexOf(partName)) {
                    case 14:
                        getBySecond().add(subPart);
                        break;
                    case 15:
                        getByMinute().add(subPart);
                        break;
                    case 16:
                        getByHour().add(subPart);
                        break;
                    case 17:
                        getByMonth().add(subPart);
                        break;
                    case 18:
                        getBySetPos().add(subPart);
                        break;
                    case 19:
                        getByMonthDay().add(subPart);
                        break;
                    case 20:
                        getByYearDay().add(subPart);
                        break;
                    case 21:
                        getByWeekNo().add(subPart);
                        break;
                    case 22:
                        // The leading number becomes the nth occurrence, with 0 when only a day
                        // code is present, and the last two characters are parsed by
                        // parseWeekStart. For example, '-1' followed by a two-letter code gives
                        // nth -1.
                        getByDay().add(new ByDay(subPart, parseWeekStart(StringUtils.substring(part, part.length() - 2))));
                        break;
                }
            } catch (RuntimeException e) {
                throw new AsposeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {e.getMessage(), errorDetail}));
            }

        }

    }

    private void addCandidate(DateCollection[] series, DateTime date) {
        // This is the final gate for a fully expanded date: it must pass every filter and be new.
        // With set positions, the start and end checks are left to addSetPositions, because
        // positions count over all of a period's candidates.
        if (getBySetPos().size() > 0) {
            if (matchesAllParts(date.Clone()) && !series[0].containsItem(date.Clone())) {
                series[0].addItem(date.Clone());
            }

        } else {
            // Without set positions, the date must not fall before the series start, and the end
            // rule must not yet be finished at the current series size.
            if (DateTime.op_GreaterThanOrEqual(date, start) && !isFinished(date.Clone(), series[0].size())) {
                if (matchesAllParts(date.Clone()) && !series[0].containsItem(date.Clone())) {
                    series[0].addItem(date.Clone());
                }

            }

        }

    }

    private void addIfValid(DateCollection[] series, DateTime date) {
        // Gate for intermediate dates from the month, week-number, year-day and weekday
        // expansions. With set positions the end check is skipped, so that the period's candidate
        // list stays complete for position picking.
        if (!isFinished(date.Clone(), series[0].size()) || getBySetPos().size() > 0) {
            if (matchesFrequency(date.Clone()) && !series[0].containsItem(date.Clone())) {
                series[0].addItem(date.Clone());
            }

        }

    }

    /**
     * Checks whether rule matches the RecurrenceFrequency member.
     * 
     * @param date
     * @return boolean
     */
    private boolean matchesFrequency(DateTime date) {
        // Each frequency checks only the parts coarser than its own step, because the expandBy
        // chain builds the finer ones. For example, frequency 5 skips the weekday check since
        // expandByDay already places dates on the listed days.
        switch (getFrequency()) {
            case 1:
                // Second stepping expands nothing, so every part is checked.
                return matchesAllParts(date.Clone());
            case 2:
                return matchesMonth(date.Clone()) && 
                       matchesWeekNo(date.Clone()) && 
                       matchesYearDay(date.Clone()) && 
                       matchesMonthDay(date.Clone()) && 
                       matchesDay(date.Clone()) && 
                       matchesHour(date.Clone()) && 
                       matchesMinute(date.Clone());
            case 3:
                return matchesMonth(date.Clone()) && 
                       matchesWeekNo(date.Clone()) &&
                       matchesYearDay(date.Clone()) &&
                       matchesMonthDay(date.Clone()) &&
                       matchesDay(date.Clone()) && 
                       matchesHour(date.Clone());
            case 4:
                return matchesMonth(date.Clone()) && 
                       matchesWeekNo(date.Clone()) && 
                       matchesYearDay(date.Clone()) &&
                       matchesMonthDay(date.Clone()) &&
                       matchesDay(date.Clone());
            case 5:
                return matchesMonth(date.Clone()) && 
                       matchesWeekNo(date.Clone()) && 
                       matchesYearDay(date.Clone()) &&
                       matchesMonthDay(date.Clone());
            case 6:
                return matchesMonth(date.Clone()) &&
                       matchesWeekNo(date.Clone()) &&
                       matchesYearDay(date.Clone());
            case 7:
                // Yearly expansion builds the month, year-day and weekday dates itself, so only
                // the week number is checked.
                return matchesWeekNo(date.Clone());
        }

        // other frequencies require all parts to match
        return matchesAllParts(date.Clone());
    }

    private DateTime alignToInterval(DateTime date) {
        // Moves the date back to the latest point on the series grid (start plus a whole number of
        // intervals) that is not after it. Example: daily, interval 3, start on the 1st, date on
        // the 8th: 7 days round down to 6, giving the 7th.
        switch (getFrequency()) {
            case 1:
                int seconds = ((int) date.subtract(start.Clone()).getTotalSeconds() / getInterval()) * getInterval();
                if (seconds == 0) {
                    // Zero whole steps return the start field itself. Callers copy the result with
                    // CloneTo instead of keeping the reference.
                    return start;
                } else {
                    return start.addSeconds(seconds);
                }

            case 2:
                int minutes = ((int) date.subtract(start.Clone()).getTotalMinutes() / getInterval()) * getInterval();
                if (minutes == 0) {
                    return start;
                } else {
                    return start.addMinutes(minutes);
                }

            case 3:
                // Hours are taken from total minutes divided by 60, then rounded down to a
                // multiple of the interval.
                int hours = ((int) (date.subtract(start.Clone()).getTotalMinutes() / 60) / getInterval()) * getInterval();
                if (hours == 0) {
                    return start;
                } else {
                    return start.addHours(hours);
                }

            case 4:
                int days = ((date.subtract(start.Clone())).getDays() / getInterval()) * getInterval();
                if (days == 0) {
                    return start;
                } else {
                    return start.addDays(days);
                }

            case 5:
                Calendar calendar = DefaultCharset.getCurrent().getCalendar();
                // Whole weeks come from the day difference divided by 7 and rounded down to the
                // interval. They are added through the current culture's calendar.
                int weeks = CastHelper.toInt32(Double.valueOf(date.subtract(start.Clone()).getTotalDays()), 14) / 7 / getInterval() * getInterval();
                if (weeks == 0) {
                    return start;
                } else {
                    return calendar.addWeeks(start.Clone(), weeks);
                }

            case 6:
                // Counts calendar month boundaries and ignores the day. Start in January 2020,
                // date in April 2021, interval 2: 15 months round down to 14, giving March 2021.
                int months = ((date.getYear() - start.getYear()) * 12 + date.getMonth() - start.getMonth()) / getInterval() * getInterval();
                if (months == 0) {
                    return start;
                } else {
                    return start.addMonths(months);
                }

            case 7:
                // Counts calendar years only, rounded down to the interval.
                int years = (date.getYear() - start.getYear()) / getInterval() * getInterval();
                if (years == 0) {
                    return start;
                } else {
                    return start.addYears(years);
                }

        }

        return start;
    }

    private void generateSecondly(DateCollection[] series, DateTime current, int maxCount) {
        // Steps by the interval in seconds and checks each moment with addCandidate, with no finer
        // expansion. It stops when the end rule or range end is reached, or once more than
        // maxCount dates are held.
        while (!isFinished(current.Clone(), series[0].size()) && series[0].size() <= maxCount) {
            addCandidate(series, current.Clone());
            current = current.addSeconds(getInterval()).Clone();
        }
    }

    private void generateMinutely(DateCollection[] series, DateTime current, int maxCount) {
        // The end check uses the start of the current minute, except at the series start itself,
        // so a minute that begins before a limit is still expanded.
        while (!isFinished(((DateTime.op_Inequality(start, current)?new DateTime(current.getYear(), current.getMonth(), current.getDay(), current.getHour(), current.getMinute(), 0):current)).Clone(), series[0].size()
            ) && series[0].size() <= maxCount) {
            DateCollection[] candidates = new DateCollection[] {
                new DateCollection()
            };
            // Each period collects its candidates separately, so that addSetPositions can pick
            // positions within that period before merging them into the series.
            expandBySecond(candidates, current.Clone());
            addSetPositions(series, candidates);
            current = current.addMinutes(getInterval()).Clone();
        }
    }

    private void generateHourly(DateCollection[] series, DateTime current, int maxCount) {
        // Same pattern as the minute stepper, with the end check at the start of the hour.
        while (!isFinished(((DateTime.op_Inequality(start, current)?new DateTime(current.getYear(), current.getMonth(), current.getDay(), current.getHour(), 0, 0):current)).Clone(), series[0].size()
            ) && series[0].size() <= maxCount) {
            DateCollection[] candidates = new DateCollection[] {
                new DateCollection()
            };
            expandByMinute(candidates, current.Clone());
            addSetPositions(series, candidates);
            current = current.addHours(getInterval()).Clone();
        }
    }

    private void generateDaily(DateCollection[] series, DateTime current, int maxCount) {
        // The end check uses midnight of the current day. If rangeEnd is 08:00 and current is
        // 10:00 that day, midnight is within the limit, so the day is expanded and an hour part
        // before 08:00 can still be kept.
        while (!isFinished(((DateTime.op_Inequality(start, current)?new DateTime(current.getYear(), current.getMonth(), current.getDay(), 0, 0, 0):current)).Clone(), series[0].size())
            && series[0].size() <= maxCount) {
            DateCollection[] candidates = new DateCollection[] {
                new DateCollection()
            };
            expandByHour(candidates, current.Clone());
            addSetPositions(series, candidates);
            current = current.addDays(getInterval()).Clone();
        }
    }

    private void generateWeekly(DateCollection[] series, DateTime current, int maxCount) {
        // Weeks are added through the current culture's calendar. The end check uses the week's
        // first day according to weekStart, except at the series start.
        Calendar calendar = DefaultCharset.getCurrent().getCalendar();
        while (!isFinished((DateTime.op_Inequality(start, current) ? RecurrenceCalculator.getWeekStart(current.Clone(), this.getWeekStart()) : current).Clone(), series[0].size()) && (series[0].size() <= maxCount)) {
            DateCollection[] candidates = new DateCollection[] {
                new DateCollection()
            };
            expandByDay(candidates, current.Clone());
            addSetPositions(series, candidates);
            current = calendar.addWeeks(current.Clone(), getInterval()).Clone();
        }
    }

    private void generateMonthly(DateCollection[] series, DateTime current, int maxCount) {
        // The end check uses the first of the month at midnight, except at the series start.
        while (!isFinished(((DateTime.op_Inequality(start, current)?new DateTime(current.getYear(), current.getMonth(), 1, 0, 0, 0):current)).Clone(), series[0].size()
        ) && series[0].size() <= maxCount) {
            DateCollection[] candidates = new DateCollection[] {
                new DateCollection()
            };
            expandByDayOrMonthDay(candidates, current.Clone());
            addSetPositions(series, candidates);
            // With no month-day, weekday, hour, minute or second part, a month where adding the
            // interval gives a different day of month than the start is skipped. A start on the
            // 31st therefore only lands on results whose day is 31.
            int extraMonths = 0;
            while (current.addMonths(getInterval() + extraMonths).getDay() != start.getDay()) {
                // When any of these parts is set, the loop breaks at once, so the month steps by
                // the plain interval and the parts choose the days.
                if (getByMonthDay().size() != 0 || getByDay().size() != 0 || getByHour().size() != 0 || getByMinute().size() != 0 || getBySecond().size() != 0) {
                    break;
                }
                extraMonths++;
            }

            current = current.addMonths(getInterval() + extraMonths).Clone();
        }
    }

    private void generateYearly(DateCollection[] series, DateTime current, int maxCount) {
        // The end check uses January 1 at midnight of the current year, except at the series
        // start.
        while (!isFinished(((DateTime.op_Inequality(start, current)?new DateTime(current.getYear(), 1, 1, 0, 0, 0):current)).Clone(), series[0].size()
        ) && series[0].size() <= maxCount) {
            DateCollection[] candidates = new DateCollection[] {
                new DateCollection()
            };
            expandByMonthAndWeek(candidates, current.Clone());
            addSetPositions(series, candidates);
            current = current.addYears(getInterval()).Clone();
        }
    }

    private boolean isFinished(DateTime current, int seriesCount) {
        // && binds tighter than ||, so the three end-rule terms are grouped and the range check is
        // ORed after them. End type 2 finishes once seriesCount reaches count, end type 1 once
        // current is after until, and end type 0 never finishes by rule. Any type finishes once
        // current is after rangeEnd. With count 3, two dates is not finished but three is.
        return (getEndType() != 2 || seriesCount >= getCount()) &&
               (getEndType() != 1 || !DateTime.op_LessThanOrEqual(current, getUntilDateTime())) &&
               getEndType() != 0 ||
               DateTime.op_GreaterThan(current, rangeEnd);
    }

    private boolean inRange(DateTime date) {
        // Both range ends are inclusive.
        return DateTime.op_GreaterThanOrEqual(date, rangeStart) && DateTime.op_LessThanOrEqual(date, rangeEnd);
    }

    private boolean matchesMonth(DateTime date) {
        // An empty part matches every date, and every match method below follows the same rule.
        return getByMonth().size() <= 0 || getByMonth().containsItem(date.getMonth());
    }

    private boolean matchesWeekNo(DateTime date) {
        // Week numbers count from weekStart. A negative entry counts back from the year's end, so
        // in a year of 52 weeks, week 52 also matches -1 (52 - 52 - 1).
        int weekNum = RecurrenceCalculator.countWeekdayUpTo(date.Clone(), this.getWeekStart());
        return ((getByWeekNo().size() <= 0) || getByWeekNo().containsItem(weekNum) || getByWeekNo().containsItem(weekNum - RecurrenceCalculator.weeksInYear(date.getYear(), getWeekStart()) - 1));
    }

    private boolean matchesYearDay(DateTime date) {
        Calendar calendar = DefaultCharset.getCurrent().getCalendar();
        // Day 365 of a 365-day year also matches -1, by the same end-relative rule.
        return getByYearDay().size() <= 0 || getByYearDay().containsItem(calendar.getDayOfYear(date.Clone())) || getByYearDay().containsItem(calendar.getDayOfYear(date.Clone()) - calendar.getDaysInYear(date.getYear()) - 1);
    }

    private boolean matchesMonthDay(DateTime date) {
        Calendar calendar = DefaultCharset.getCurrent().getCalendar();
        // Day 30 of a 30-day month also matches -1.
        return getByMonthDay().size() <= 0 || getByMonthDay().containsItem(date.getDay()) || getByMonthDay().containsItem(date.getDay() - calendar.getDaysInMonth(date.getYear(), date.getMonth()) - 1);
    }

    private boolean matchesDay(DateTime date) {
        // Monthly rules count the weekday's occurrence within the month. Yearly rules do the same
        // when the month part lists the date's month, and count within the year otherwise. Other
        // frequencies pass 0 for both values, since getOccurrences rejects numbered weekday
        // entries for them.
        int weekOccurrence = 0;
        int occurrenceCount = 0;

        if (this.getFrequency() == 6)
        {
            weekOccurrence = RecurrenceCalculator.countSameWeekdayInMonth(date.Clone()); // the occurrence.
            occurrenceCount = RecurrenceCalculator.countWeekdayInMonth(date.Clone(), date.getDayOfWeek());
        }
        if (this.getFrequency() == 7)
        {
            if (getByMonth().size() > 0 && getByMonth().containsItem(date.getMonth()))
            {
                weekOccurrence = RecurrenceCalculator.countSameWeekdayInMonth(date.Clone()); // the occurrence.
                occurrenceCount = RecurrenceCalculator.countWeekdayInMonth(date.Clone(), date.getDayOfWeek());
            }
            else
            {
                weekOccurrence = RecurrenceCalculator.countSameWeekdayInYear(date.Clone()); // the occurrence.
                occurrenceCount = RecurrenceCalculator.countWeekdayInYear(date.Clone(), date.getDayOfWeek());
            }
        }

        return getByDay().size() <= 0 || getByDay().containsMatch(new ByDay(weekOccurrence, date.getDayOfWeek()), occurrenceCount);
    }

    private boolean matchesHour(DateTime date) {
        return getByHour().size() <= 0 || getByHour().containsItem(date.getHour());
    }

    private boolean matchesMinute(DateTime date) {
        return getByMinute().size() <= 0 || getByMinute().containsItem(date.getMinute());
    }

    private boolean matchesSecond(DateTime date) {
        return getBySecond().size() <= 0 || getBySecond().containsItem(date.getSecond());
    }

    final boolean matchesAllParts(DateTime date) {
        // The full check used on final candidates. A date passes only if every non-empty part
        // holds it.
        return matchesMonth(date.Clone()) &&
               matchesWeekNo(date.Clone()) &&
               matchesYearDay(date.Clone()) &&
               matchesMonthDay(date.Clone()) &&
               matchesDay(date.Clone()) &&
               matchesHour(date.Clone()) &&
               matchesMinute(date.Clone()) &&
               matchesSecond(date.Clone());
    }

    private void expandBySecond(DateCollection[] candidates, DateTime slot) {
        // The innermost expansion adds one candidate per listed second within the slot's minute,
        // each through addCandidate. Without seconds, the slot itself goes through addIfValid.
        if (getBySecond().size() > 0) {
            for (int i : getBySecond()) {
                addCandidate(candidates,
                             new DateTime(slot.getYear(), slot.getMonth(), slot.getDay(), slot.getHour(), slot.getMinute(), i)
                            );
            }

        } else {
            addIfValid(candidates, slot.Clone());
        }

    }

    private void expandByMinute(DateCollection[] candidates, DateTime slot) {
        // Each listed minute replaces the slot's minute and is passed down, so the lists multiply:
        // hours 9 and 17 with minutes 0 and 30 give four times per day.
        if (getByMinute().size() > 0) {
            for (int i : getByMinute()) {
                expandBySecond(
                    candidates,
                    new DateTime(slot.getYear(), slot.getMonth(), slot.getDay(), slot.getHour(),
                                 i, slot.getSecond()));
            }

        } else {
            expandBySecond(candidates, slot.Clone());
        }

    }

    private void expandByHour(DateCollection[] candidates, DateTime slot) {
        // Each listed hour replaces the slot's hour before the minute expansion. Without hours,
        // the slot keeps its own hour.
        if (getByHour().size() > 0) {
            for (int i : getByHour()) {
                expandByMinute(
                    candidates,
                    new DateTime(slot.getYear(), slot.getMonth(), slot.getDay(), i, slot.getMinute(),
                                 slot.getSecond()));
            }
        } else {
            expandByMinute(candidates, slot.Clone());
        }
    }

    private void expandByDay(DateCollection[] series, DateTime slot) {
        // Moves the slot to each listed weekday within its week, measured from weekStart. If the
        // slot is 2 days after the week start and the target is 5, 3 days are added; an earlier
        // weekday gives a negative offset. The nth occurrence is ignored here.
        if (getByDay().size() > 0) {
            for (ByDay i : getByDay()) {
                expandByHour(series,
                             slot.addDays(RecurrenceCalculator.daysFromWeekStart(i.getDayOfWeek(), getWeekStart()) - RecurrenceCalculator.daysFromWeekStart(slot.getDayOfWeek(), getWeekStart())).Clone());
            }
        } else {
            expandByHour(series, slot.Clone());
        }
    }

    /**
     * Expands the rule by day or month day.
     * 
     * @param series the collection that receives the dates
     * @param slot DateTime
     */
    private void expandByDayOrMonthDay(DateCollection[] series, DateTime slot) {
        DateCollection occurrences = new DateCollection();
        DateCollection[] occurrencesRef = new DateCollection[] {
            occurrences
        };
        // Month days are expanded first. Weekday dates are then added to the same collection.
        expandByMonthDay(occurrencesRef, slot.Clone());
        occurrences = occurrencesRef[0];

        // Yearly rules skip the weekday expansion here, because expandByWeekDayOfMonth has already
        // placed weekday dates before this method is called.
        if (getFrequency() != 7) {
            DateCollection[] weekdayRef = new DateCollection[] {
                occurrences
            };
            expandByNthWeekday(weekdayRef, slot.Clone());
            occurrences = weekdayRef[0];
        }

        // When neither part produced a date, the slot itself goes on, so rules without day parts
        // still yield the period's own date.
        if (occurrences.size() > 0) {
            for (DateTime occurrence : occurrences) {
                expandByHour(series, occurrence.Clone());
            }

        } else {
            expandByHour(series, slot.Clone());
        }
    }

    private void expandByMonthDay(DateCollection[] occurrences, DateTime slot) {
        Calendar calendar = DefaultCharset.getCurrent().getCalendar();
        for (int i : getByMonthDay()) {
            // Each listed day is resolved against this month's length, and results past the last
            // day are skipped, so 31 gives nothing in a 30-day month. The slot's time of day is
            // kept.
            int monthDay = RecurrenceCalculator.normalizeOccurrence(i, calendar.getDaysInMonth(slot.getYear(), slot.getMonth()));
            if (monthDay <= calendar.getDaysInMonth(slot.getYear(), slot.getMonth())) {
                slot = new DateTime(slot.getYear(), slot.getMonth(), monthDay, slot.getHour(), slot.getMinute(),
                                    slot.getSecond());
                expandByHour(occurrences, slot.Clone());
            }
        }

    }

    private void expandByNthWeekday(DateCollection[] occurrences, DateTime slot) {
        // An entry without nth expands to every occurrence of its weekday in the slot's month,
        // numbered 1 up to that month's count. A numbered entry gives only that occurrence.
        for (ByDay i : getByDay()) {
            if (i.getNthOccurrence() == 0) {
                for (int j = 1; j <= RecurrenceCalculator.countWeekdayInMonth(slot.Clone(), i.getDayOfWeek()); j++) {
                    RecurrenceCalculator.getNthWeekdayOfMonth(slot.Clone(), new ByDay(j, i.getDayOfWeek())).CloneTo(slot);
                    expandByHour(occurrences, slot.Clone());
                }

            } else {
                RecurrenceCalculator.getNthWeekdayOfMonth(slot.Clone(), i).CloneTo(slot);
                expandByHour(occurrences, slot.Clone());
            }
        }

    }

    /**
     * Expands the rule by month, week number, year day and weekday.
     * 
     * @param candidates the collection that receives the dates
     * @param slot DateTime
     */
    private void expandByMonthAndWeek(DateCollection[] candidates, DateTime slot) {
        // All four expansions add to one collection. Each date in it then goes through
        // expandByDayOrMonthDay for month days and times, or the year's slot goes through when
        // nothing was produced.
        DateCollection occurrences = new DateCollection();

        DateCollection[] monthRef = new DateCollection[] {
            occurrences
        };
        expandByMonth(monthRef, slot.Clone());
        occurrences = monthRef[0];

        DateCollection[] weekNoRef = new DateCollection[] {
            occurrences
        };
        expandByWeekNo(weekNoRef, slot.Clone());
        occurrences = weekNoRef[0];

        DateCollection[] yearDayRef = new DateCollection[] {
            occurrences
        };
        expandByYearDay(yearDayRef, slot.Clone());
        occurrences = yearDayRef[0];

        DateCollection[] weekdayRef = new DateCollection[] {
            occurrences
        };
        expandByWeekDayOfMonth(weekdayRef, slot.Clone());
        occurrences = weekdayRef[0];

        if (occurrences.size() > 0) {
            for (DateTime occurrence : occurrences) {
                expandByDayOrMonthDay(candidates, occurrence.Clone());
            }

        } else {
            expandByDayOrMonthDay(candidates, slot.Clone());
        }

    }

    private void expandByMonth(DateCollection[] candidates, DateTime slot) {
        Calendar calendar = DefaultCharset.getCurrent().getCalendar();
        for (int i : getByMonth()) {
            // Each listed month keeps the slot's day clamped to the month's length. A slot on the
            // 31st with month 2 in a 28-day February gives the 28th.
            int month = RecurrenceCalculator.normalizeOccurrence(i, calendar.getMonthsInYear(slot.getYear()));
            int length = calendar.getDaysInMonth(slot.getYear(), month);
            slot = new DateTime(slot.getYear(), month,
                                (slot.getDay() > length) ? length : slot.getDay(),
                                slot.getHour(), slot.getMinute(), slot.getSecond());
            // With month days, the month's listed days replace the clamped day. Otherwise the
            // clamped date is checked as it is.
            if (getByMonthDay().size() > 0) {
                expandByMonthDay(candidates, slot.Clone());
            } else {
                addIfValid(candidates, slot.Clone());
            }

        }

    }

    private void expandByWeekNo(DateCollection[] candidates, DateTime slot) {
        for (int i = 0; i < getByWeekNo().size(); i++) {
            // Each week number selects the date in that week that has the series start's weekday,
            // using weekStart. The slot's time of day is kept.
            DateTime weekStartDate = RecurrenceCalculator.getDateByWeekRule(slot.getYear(),
                                                                       new ByDay(getByWeekNo().get_Item(i),
                                                                                 start.getDayOfWeek()), getWeekStart()).Clone();
            addIfValid(candidates,
                       new DateTime(weekStartDate.getYear(), weekStartDate.getMonth(), weekStartDate.getDay(),
                                    slot.getHour(), slot.getMinute(), slot.getSecond()).Clone());
        }

    }

    private void expandByYearDay(DateCollection[] candidates, DateTime slot) {
        Calendar calendar = DefaultCharset.getCurrent().getCalendar();
        for (int i : getByYearDay()) {
            // Each day counts from January 1 of the slot's year. Day 60 adds 59 days, giving March
            // 1 in a 365-day year.
            slot = new DateTime(slot.getYear(), 1, 1, slot.getHour(), slot.getMinute(), slot.getSecond());
            slot = slot.addDays(RecurrenceCalculator.normalizeOccurrence(i, calendar.getDaysInYear(slot.getYear())) -
                               1).Clone();
            addIfValid(candidates, slot.Clone());
        }

    }

    private void expandByWeekDayOfMonth(DateCollection[] candidates, DateTime slot) {
        for (ByDay i : getByDay()) {
            // An entry without nth gives every such weekday in the year, from 1 up to the year's
            // count.
            if (i.getNthOccurrence() == 0) {
                for (int j = 1; j <= RecurrenceCalculator.countWeekdayInYear(slot.Clone(), i.getDayOfWeek()); j++) {
                    // Else add all values that match
                    RecurrenceCalculator.getNthWeekdayOfYear(slot.Clone(), new ByDay(j, i.getDayOfWeek())).CloneTo(slot);
                    addIfValid(candidates, slot.Clone());
                }

            } else {
                if (getByMonth().size() == 0) {
                    // If there is no matching month part then we can safely
                    // look for the occurrence of the weekday
                    RecurrenceCalculator.getNthWeekdayOfYear(slot.Clone(), i).CloneTo(slot);
                    addIfValid(candidates, slot.Clone());
                } else {
                    // With a month part, the nth weekday is taken within the slot's month and kept
                    // only if that month is listed.
                    RecurrenceCalculator.getNthWeekdayOfMonth(slot.Clone(), i).CloneTo(slot);
                    if (getByMonth().containsItem(slot.getMonth())) {
                        addIfValid(candidates, slot.Clone());
                    }

                }

            }

        }

    }

    private String buildFriendlyText() {
        // The frequency word comes first, preceded by the interval number when the interval is
        // above 1. The By-part phrases follow, then the until date or the count depending on the
        // end type, and a final period ends the text.
        TextBuilder sb = new TextBuilder();
        sb.append(
            StringUtils.format(StringDecoder.decode(new byte[]{}),
                new Object[] {
                                         interval > 1?GenderConverter.toString(interval):StringUtils.EMPTY,
                                         interval > 1?StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                    getFrequencyWord(), StringDecoder.decode(new byte[]{}) }) : getFrequencyWord()
            }));

        
        sb.append(buildByPartsText());

        if (getEndType() == 1) {
            sb.append(StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[] {until.toString()}));
        } else if (getEndType() == 2) {
            sb.append(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                GenderConverter.toString(count)
            }));
        }

        return StringUtils.concat(new String[] {sb.toString(), "."});
    }

    private String getFrequencyWord() {
        // Unlike getFrequencyName, an unknown frequency gives empty text instead of throwing.
        switch (frequency) {
            case 1:
                return StringDecoder.decode(new byte[]{});
            case 2:
                return StringDecoder.decode(new byte[]{});
            case 3:
                return StringDecoder.decode(new byte[]{});
            case 4:
                return StringDecoder.decode(new byte[]{});
            case 5:
                return StringDecoder.decode(new byte[]{});
            case 6:
                return StringDecoder.decode(new byte[]{});
            case 7:
                return StringDecoder.decode(new byte[]{});
        }

        return StringUtils.EMPTY;
    }

    private String buildByPartsText() {
        TextBuilder byParts = new TextBuilder();
        // Each non-empty part adds one formatted phrase, in a fixed order. Parts that are not set
        // add nothing.
        if (getByMonth().size() > 0) {
            byParts.append(
                StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[] {
                                                                      formatByNumbers(getByMonth(), true)
                }));
        }
        
        if (getByWeekNo().size() > 0) {
            // trimEnd drops the comma left after the last value, because the formatters put a
            // separator after every item.
            String str = formatByNumbers(getByWeekNo(), false);
            byParts.append(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                StringUtils.trimEnd(str, new char[] {','})
            }));
        }
        if (getByYearDay().size() > 0) {
            String strYearDay = formatByNumbers(getByYearDay(), false);
            byParts.append(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                StringUtils.trimEnd(strYearDay, new char[] {','})
            }));
        }

        if (getByMonthDay().size() > 0) {
            String strMonthDay = formatByNumbers(getByMonthDay(), false);
            byParts.append(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                StringUtils.trimEnd(strMonthDay, new char[] {','})
            }));
        }

        if (getByDay().size() > 0) {
            String strDay = formatByDay(getByDay());
            byParts.append(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                StringUtils.trimEnd(strDay, new char[] {','})
            }));
        }

        if (getByHour().size() > 0) {
            String strHour = formatByNumbers(getByHour(), false);
            byParts.append(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                StringUtils.trimEnd(strHour, new char[] {','})
            }));
        }

        if (getBySecond().size() > 0) {
            String strSecond = formatByNumbers(getBySecond(), false);
            byParts.append(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                StringUtils.trimEnd(strSecond, new char[] {','})
            }));
        }

        if (getBySetPos().size() > 0) {
            String strSetPos = formatByNumbers(getBySetPos(), false);
            byParts.append(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                StringUtils.trimEnd(strSetPos, new char[] {','})
            }));
        }

        // Trim the trailing separators
        return StringUtils.trimEnd(byParts.toString(), new char[] {','});
    }

    private String formatByDay(ByDayCollection byDay) {
        // The separator before the last item is a special one and every other separator is a
        // comma, so the last item ends with a comma that the caller trims. Entries covering all
        // occurrences print only the day name. Others print the number with a suffix chosen by its
        // last digit (21 and 31 end in 1, 22 in 2), formatted differently when the number is
        // negative.
        TextBuilder dayPart = new TextBuilder();
        for (int i = 0; i < byDay.size(); i++) {
            String dayNum = "";
            String separator = (i == byDay.size() - 2) ? StringDecoder.decode(new byte[]{}) : ",";
            if (!byDay.get_Item(i).isAllOccurrences()) {
                dayPart.append(
                    StringUtils.trimChars(GenderConverter.toString(byDay.get_Item(i).getNthOccurrence()),
                                                      new char[] {}));
                // Choose the suffix by the last digit
                if (StringUtils.endsWith(StringUtils.trimChars(GenderConverter.toString
                                 (byDay.get_Item(i).getNthOccurrence()), new char[] {}), "1")) {
                    dayNum = "";
                } else if (StringUtils.endsWith(StringUtils.trimChars(GenderConverter.toString
                                          (byDay.get_Item(i).getNthOccurrence()), new char[] {}), "2")) {
                    dayNum = "";
                } else if (StringUtils.endsWith(StringUtils.trimChars(GenderConverter.toString
                                          (byDay.get_Item(i).getNthOccurrence()), new char[] {}), "3")) {
                    dayNum = "";
                }

                // Append the suffix
                if (byDay.get_Item(i).getNthOccurrence() > 0) {
                    dayPart.append(dayNum);
                } else {
                    dayPart.append(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                        dayNum
                    }));
                }

            }

            dayPart.append(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                EnumExtensions.toString(DayOfWeek.class, byDay.get_Item(i).
                                         getDayOfWeek()), separator
            }));
        }

        return dayPart.toString();
    }

    private String formatByNumbers(ByNumberCollection byParts, boolean isMonthEquals) {
        // With isMonthEquals, each value prints as a month name. Otherwise it prints as a number
        // with a last-digit suffix, formatted one way when positive and another when zero or
        // negative. The separator rule is the same as in formatByDay.
        TextBuilder monthEq = new TextBuilder();
        for (int i = 0; i < byParts.size(); i++) {
            String separator = (i == byParts.size() - 2) ? StringDecoder.decode(new byte[]{}) : ",";
            if (isMonthEquals) {
                monthEq.append(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                    getMonthName(byParts.get_Item(i)), separator
                }));
            } else {
                String dateSuffix = "";
                monthEq.append(StringUtils.trimChars(GenderConverter.toString(byParts.get_Item(i)),
                                                  new char[] {}));
                // Choose the suffix by the last digit
                if (StringUtils.endsWith(StringUtils.trimChars(GenderConverter.toString
                                 (byParts.get_Item(i)), new char[] {}), "1")) {
                    dateSuffix = "";
                } else if (StringUtils.endsWith(StringUtils.trimChars(GenderConverter.toString
                                          (byParts.get_Item(i)), new char[] {}), "2")) {
                    dateSuffix = "";
                } else if (StringUtils.endsWith(StringUtils.trimChars(GenderConverter.toString
                                          (byParts.get_Item(i)), new char[] {}), "3")) {
                    dateSuffix = "";
                }

                if (byParts.get_Item(i) > 0) {
                    monthEq.append(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                        dateSuffix, separator
                    }));
                } else {
                    monthEq.append(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                        dateSuffix, separator
                    }));
                }

            }

        }

        return monthEq.toString();
    }

    private String getMonthName(int monthNum) {
        // Accepts months 1 to 12 only. Any other number throws ArgumentOutOfRangeException.
        switch (monthNum) {
            case 1:
                return StringDecoder.decode(new byte[]{});
            case 2:
                return StringDecoder.decode(new byte[]{});
            case 3:
                return StringDecoder.decode(new byte[]{});
            case 4:
                return StringDecoder.decode(new byte[]{});
            case 5:
                return StringDecoder.decode(new byte[]{});
            case 6:
                return StringDecoder.decode(new byte[]{});
            case 7:
                return StringDecoder.decode(new byte[]{});
            case 8:
                return StringDecoder.decode(new byte[]{});
            case 9:
                return StringDecoder.decode(new byte[]{});
            case 10:
                return StringDecoder.decode(new byte[]{});
            case 11:
                return StringDecoder.decode(new byte[]{});
            case 12:
                return StringDecoder.decode(new byte[]{});
        }

        throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                                              StringDecoder.decode(new byte[]{}));
    }

    private void addSetPositions(DateCollection[] output, DateCollection[] candidates) {
        // The period's candidates are sorted first, so that positions count from the earliest
        // date.
        candidates[0].sort();

        ArrayList base0Positions = new ArrayList();
        // An empty period adds nothing.
        if (candidates[0].size() <= 0) {
            return;
        } else {
            for (int i : getBySetPos()) {
                // Each set position becomes a zero-based index against the candidate count. With
                // five candidates, position 2 gives index 1, the second earliest.
                base0Positions.addItem(RecurrenceCalculator.normalizeOccurrence(i, candidates[0].size()) - 1);
            }

        }

        if (base0Positions.size() > 0) {
            base0Positions.sort();
            for (Integer position : (Iterable<Integer>) base0Positions) {
                int i = position;
                // A pick is added only if its index is in bounds, the end rule is not finished,
                // the date is new, not before the series start, and within the range.
                if (i < candidates[0].size() && i >= 0 &&
                    !isFinished(candidates[0].getDate(i).Clone(), output[0].size()) &&
                    !output[0].containsItem(candidates[0].getDate(i).Clone()) &&
                    DateTime.op_GreaterThanOrEqual(candidates[0].getDate(i), start) &&
                    inRange(candidates[0].getDate(i).Clone())) {
                    output[0].addItem(candidates[0].getDate(i).Clone());
                }

            }

        } else {
            // Without set positions, every candidate goes through addCandidate.
            for (DateTime date : candidates[0]) {
                addCandidate(output, date.Clone());
            }

        }
    }

    /**
     * Compares the rule object to the current rule object to check if both rules have the same definition.
     * 
     * @param other
     * @return boolean
     */
    public boolean equals(final RecurrenceRule other) {
        // Compares every rule field, including both count and until regardless of end type.
        // Reading the By collections through their getters creates any missing ones on both rules.
        if (ObjectComparer.referenceEquals(null, other)) {
            return false;
        }

        if (ObjectComparer.referenceEquals(this, other)) {
            return true;
        }

        return ObjectComparer.areEqual(other.getWeekStart(), getWeekStart()) &&
               ObjectComparer.areEqual(other.getFrequency(), getFrequency()) &&
               ObjectComparer.areEqual(other.getUntilDateTime().Clone(), getUntilDateTime().Clone()) &&
               ObjectComparer.areEqual(other.getCount(), getCount()) &&
               ObjectComparer.areEqual(other.getInterval(), getInterval()) &&
               ObjectComparer.areEqual(other.getEndType(), getEndType()) &&
               ObjectComparer.areEqual(other.getBySecond(), getBySecond()) &&
               ObjectComparer.areEqual(other.getByMinute(), getByMinute()) &&
               ObjectComparer.areEqual(other.getByHour(), getByHour()) &&
               ObjectComparer.areEqual(other.getByMonth(), getByMonth()) &&
               ObjectComparer.areEqual(other.getBySetPos(), getBySetPos()) &&
               ObjectComparer.areEqual(other.getByDay(), getByDay()) &&
               ObjectComparer.areEqual(other.getByMonthDay(), getByMonthDay()) &&
               ObjectComparer.areEqual(other.getByYearDay(), getByYearDay()) &&
               ObjectComparer.areEqual(other.getByWeekNo(), getByWeekNo());
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }

        // Requires an exact type match, so an instance of a subclass is never equal to a
        // RecurrenceRule.
        if (ObjectComparer.getType(obj) != CastHelper.typeOf(RecurrenceRule.class)) {
            return false;
        }

        return this.equals((RecurrenceRule) obj);
    }

    @Override
    public int hashCode() {
        // Because * binds tighter than ^, each step computes (result * 397) ^ next. The fields are
        // the same ones equals compares, so equal rules get equal hashes.
        final int prime = 397;
        int result = getByDay().hashCode();
        result = result * prime ^ getByHour().hashCode();
        result = result * prime ^ getByMinute().hashCode();
        result = result * prime ^ getByMonth().hashCode();
        result = result * prime ^ getByMonthDay().hashCode();
        result = result * prime ^ getBySecond().hashCode();
        result = result * prime ^ getBySetPos().hashCode();
        result = result * prime ^ getByWeekNo().hashCode();
        result = result * prime ^ getByYearDay().hashCode();
        result = result * prime ^ getCount();
        result = result * prime ^ getEndType();
        result = result * prime ^ getFrequency();
        result = result * prime ^ getInterval();
        result = result * prime ^ getUntilDateTime().hashCode();
        result = result * prime ^ getWeekStart();
        return result;
    }

    // Keyword positions: 0-6 frequencies, 7-13 week days, 14-22 BY parts.
    private static final EnumIndexMap keywordTable = new EnumIndexMap(
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{})
        );
}
