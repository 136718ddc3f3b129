package com.aspose.email;

import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Date;

/**
 * A schedule can have multiple time values, specified by dates(RDATE property). In addition,  a schedule can have multiple recurrence rules, specified in RecurrenceRule class.
 * 
 * @see RecurrenceRuleCollection
 * @see DateCollection
 */
public class CalendarRecurrence {
    public boolean equals(CalendarRecurrence other) {
        boolean tempVar = ObjectComparer.referenceEquals(null, other);
        if (tempVar) {
            return false;
        }
        boolean tempVar2 = ObjectComparer.referenceEquals(this, other);
        if (tempVar2) {
            return true;
        }
        return (ObjectComparer.areEqual(other.getRDates(), this.getRDates()) &&
                ObjectComparer.areEqual(other.getExDates(), this.getExDates()) &&
                ObjectComparer.areEqual(other.getRRules(), this.getRRules()) &&
                ObjectComparer.areEqual(other.getExRules(), this.getExRules()) &&
                other.getStartDateTime().equals(getStartDateTime().Clone()) &&
                other.getEndDateTime().equals(getEndDateTime().Clone()));
    }

    @Override
    public boolean equals(Object obj) {
        boolean tempVar = ObjectComparer.referenceEquals(null, obj);
        if (tempVar) {
            return false;
        }
        boolean tempVar2 = ObjectComparer.referenceEquals(this, obj);
        if (tempVar2) {
            return true;
        }
        {
            if (ObjectComparer.getType(obj) != CastHelper.typeOf(CalendarRecurrence.class)) {
                return false;
            }
            return equals((CalendarRecurrence) ((obj instanceof CalendarRecurrence) ? obj : null));
        }
    }

    @Override
    public int hashCode() {
        int result = 0;

        result = getRDates().hashCode();
        result = (result * 397) ^ getExDates().hashCode();
        result = (result * 397) ^ getRRules().hashCode();
        result = (result * 397) ^ getExRules().hashCode();
        result = (result * 397) ^ getStartDateTime().hashCode();
        result = (result * 397) ^ getEndDateTime().hashCode();

        return result;
    }

    public static boolean op_Equality(CalendarRecurrence left, CalendarRecurrence right) {
        return ObjectComparer.areEqual(left, right);
    }

    public static boolean op_Inequality(CalendarRecurrence left, CalendarRecurrence right) {
        return !ObjectComparer.areEqual(left, right);
    }

    /**
     * Creates CalendarRecurrence class.
     * 
     */
    public CalendarRecurrence() {
    }

    /**
     * Creates <see cref="CalendarRecurrence"/> class from string in iCalendar format.
     * &nbsp;
     * 
     * @param pattern Recurrence pattern in iCalendar format.
     * 
     */
    public CalendarRecurrence(String pattern) {
        this();
        Preconditions.requireNonNull(pattern, StringDecoder.decode(new byte[]{}));

        // unfold and normalize pattern lines.
        pattern = ICalendarText.unfold(pattern);
        pattern = StringUtils.normalize(pattern);

        // get rows collection
        String[] rows = StringUtils.split(pattern, '\n');

        // state of the nested blocks
        boolean inModifiedBlock = false, inSkippedBlock = false, inOtherSkippedBlock = false;
        String currentDate = StringUtils.EMPTY, currentValue = StringUtils.EMPTY;
        // series start and end as they were before the current block
        DateTime seriesStart = DateTime.MinValue.Clone(), seriesEnd = DateTime.MinValue.Clone();

        for (String row : rows) {
            if (StringUtils.startsWith(row, StringDecoder.decode(new byte[]{}))) {
                inModifiedBlock = true;
                seriesStart = getStartDateTime().Clone();
                seriesEnd = getEndDateTime().Clone();
            } else if (StringUtils.startsWith(row, StringDecoder.decode(new byte[]{})))
                inSkippedBlock = true;
            else if (StringUtils.startsWith(row, StringDecoder.decode(new byte[]{})))
                inOtherSkippedBlock = true;
            else {
                // rules and dates are read only outside the skipped blocks
                if (!inSkippedBlock && !inOtherSkippedBlock) {
                    if (StringUtils.startsWith(row, StringDecoder.decode(new byte[]{}))) {
                        // parse recurrence rule
                        getRRules().add(RecurrenceRule.parse(row));
                        continue;
                    }

                    if (StringUtils.startsWith(row, StringDecoder.decode(new byte[]{}))) {
                        // parse exclusion rule
                        getExRules().add(RecurrenceRule.parse(row));
                        continue;
                    }

                    if (StringUtils.startsWith(row, StringDecoder.decode(new byte[]{}))) {
                        String[] parts = StringUtils.split(row, ':');
                        if (parts.length > 1) {
                            // parse start date
                            String date = parts[parts.length - 1];
                            if (StringUtils.isBlank(date))
                                throw new AsposeException(StringDecoder.decode(new byte[]{}));

                            setStartDateTime(DateTimeProperty.parseDateTime(date).Clone());
                        }

                        currentValue = StringUtils.substring(row, StringUtils.indexOf(row, ":", (short) 5) + 1);
                    }

                    if (StringUtils.startsWith(row, StringDecoder.decode(new byte[]{}))) {
                        String[] parts = StringUtils.split(row, ':');
                        if (parts.length > 1) {
                            // parse end date
                            String date = parts[parts.length - 1];
                            if (!StringUtils.isBlank(date))
                                setEndDateTime(DateTimeProperty.parseDateTime(date).Clone());
                        }
                        continue;
                    }

                    if (StringUtils.startsWith(row, StringDecoder.decode(new byte[]{}))) {
                        if (exDates == null)
                            exDates = parseDates(row);
                        else
                            exDates.addRange(parseDates(row));
                        continue;
                    }

                    if (StringUtils.startsWith(row, StringDecoder.decode(new byte[]{}))) {
                        if (rDates == null)
                            rDates = parseDates(row);
                        else
                            rDates.addRange(parseDates(row));
                        continue;
                    }
                }

                if (inModifiedBlock) {
                    if (StringUtils.startsWith(row, StringDecoder.decode(new byte[]{}))) {
                        currentDate = StringUtils.substring(row, StringUtils.lastIndexOf(row, ":", (short) 5) + 1);
                        continue;
                    }

                    if (StringUtils.startsWith(row, StringDecoder.decode(new byte[]{}))) {
                        currentValue = StringUtils.substring(row, StringUtils.lastIndexOf(row, ":", (short) 5) + 1);
                        continue;
                    }
                }

                // block end: remember the changed date of the occurrence
                if (StringUtils.startsWith(row, StringDecoder.decode(new byte[]{}))) {
                    if (currentDate.length() != 0 && !StringUtils.equal(currentDate, currentValue)) {
                        if (modifiedDates == null)
                            modifiedDates = new DateCollection();

                        modifiedDates.addItem(DateTimeProperty.parseDateTime(currentValue).Clone());
                    }

                    // the start and end rows of a modified occurrence are its own, not the series'
                    if (currentDate.length() != 0) {
                        setStartDateTime(seriesStart);
                        setEndDateTime(seriesEnd);
                    }

                    inModifiedBlock = false;
                    currentDate = StringUtils.EMPTY;
                    currentValue = StringUtils.EMPTY;
                }

                if (StringUtils.startsWith(row, StringDecoder.decode(new byte[]{})))
                    inSkippedBlock = false;

                if (StringUtils.startsWith(row, StringDecoder.decode(new byte[]{})))
                    inOtherSkippedBlock = false;
            }
        }

        if ((getRRules().size() == 0) && (getExRules().size() == 0))
            return;

        // should have start date
        if (DateTime.op_Equality(startDateTime, DateTime.MinValue))
            throw new AsposeException(StringDecoder.decode(new byte[]{}));

    }

    /**
     * Generates the collection of dates and times of occurences
     * &nbsp;
     * &nbsp;
     * 
     * @Returns collection of dates or times of occurences
     * &nbsp;
     * 
     */
    public final DateCollection generateOccurrences() {
        return generateOccurrencesInRange(getStartDateTime().Clone(), maxOccurrenceDate.Clone());
    }

    /**
     * Generates the collection of dates and times of occurences
     * &nbsp;
     * &nbsp;
     * 
     * @Returns collection of dates or times of occurences
     * &nbsp;
     * 
     */
    final DateCollection generateAllOccurrences() {
        if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue))
            throw new AsposeException(StringDecoder.decode(new byte[]{}));

        return collectOccurrences(getStartDateTime().Clone(), maxOccurrenceDate.Clone(), Integer.MAX_VALUE);
    }

    /**
     * Generates the collection of next dates
     * 
     * @param nNextOccurrences number of next occurrences
     * @return collection of next dates
     */
    public final DateCollection generateOccurrences(int nNextOccurrences) {
        return generateNextOccurrencesInRange(getStartDateTime().Clone(), maxOccurrenceDate.Clone(), nNextOccurrences);
    }

    /**
     * Generates the collection of next dates
     * 
     * @param nNextOccurrences number of next occurrences
     * @return collection of next dates
     */
    final DateCollection generateNextOccurrences(int nNextOccurrences) {
        if (nNextOccurrences <= 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue))
            throw new AsposeException(StringDecoder.decode(new byte[]{}));

        return collectOccurrences(getStartDateTime().Clone(), maxOccurrenceDate.Clone(), nNextOccurrences);
    }

    /**
     * Generates the collection of dates and times of occurences in given range
     * 
     * @param rangeStart date and time of recurence range beginning.
     * @param rangeEnd date and time of recurence range end.
     * &nbsp;
     * 
     * @Returns collection of dates or times of occurences
     * &nbsp;
     * 
     */
    public final DateCollection generateOccurrences(Date rangeStart, Date rangeEnd) {
        return generateOccurrencesInRange(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd));
    }

    /**
     * Get collection of DateTime objects which represent occurences fo recurrences defined in this CalendarRecurrence object
     * 
     * @param rangeStart date and time of recurence range beginning.
     * @param rangeEnd date and time of recurence range end.
     * @return collection of DateTime objects which represent occurences fo recurrences defined in this CalendarRecurrence object
     */
    DateCollection generateOccurrencesInRange(DateTime rangeStart, DateTime rangeEnd) {
        if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue))
            throw new AsposeException(StringDecoder.decode(new byte[]{}));

        if (LicenseVerifier.checkStatus() == 0 && DateTime.op_GreaterThan(rangeEnd, CalendarRecurrence.rangeLimit))
            CalendarRecurrence.rangeLimit.CloneTo(rangeEnd);

        return collectOccurrences(rangeStart.Clone(), rangeEnd.Clone(), Integer.MAX_VALUE);
    }

    /**
     * Get collection of dates for all occurences of recurrences defined in this CalendarRecurrence object up to given date
     * 
     * @param rangeEnd date and time of recurence range end.
     * @return collection of dates for all occurences of recurrences defined in this CalendarRecurrence object up to given date
     */
    final DateCollection generateOccurrencesUntil(DateTime rangeEnd) {
        return collectOccurrences(getStartDateTime().Clone(), rangeEnd.Clone(), Integer.MAX_VALUE);
    }

    /**
     * Generates the collection of dates and times of occurences in given range
     * &nbsp;
     * 
     * @param rangeStart date and time of recurence range beginning.
     * @param rangeEnd date and time  of recurence range end.
     * @param nNextOccurrences number of next occurrences
     * &nbsp;
     * 
     * @Returns collection of dates or times of occurences
     * &nbsp;
     * 
     */
    public final DateCollection generateOccurrences(Date rangeStart, Date rangeEnd, int nNextOccurrences) {
        return generateNextOccurrencesInRange(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd), nNextOccurrences);
    }

    /**
     * Get collection of DateTime objects which represent occurences of recurrences defined in this CalendarRecurrence object
     * 
     * @param rangeStart date and time of recurence range beginning.
     * @param rangeEnd date and time of recurence range end.
     * @param nNextOccurrences number of next occurrences
     * @return collection of DateTime objects which represent occurences of recurrences defined in this CalendarRecurrence object
     */
    DateCollection generateNextOccurrencesInRange(DateTime rangeStart, DateTime rangeEnd, int nNextOccurrences) {
        if (nNextOccurrences <= 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue))
            throw new AsposeException(StringDecoder.decode(new byte[]{}));

        if (LicenseVerifier.checkStatus() == 0 && DateTime.op_GreaterThan(rangeEnd, CalendarRecurrence.rangeLimit))
            CalendarRecurrence.rangeLimit.CloneTo(rangeEnd);

        return collectOccurrences(rangeStart.Clone(), rangeEnd.Clone(), nNextOccurrences);
    }

    private DateCollection collectOccurrences(DateTime rangeStart, DateTime rangeEnd, int nNextOccurrences) {
        DateCollection includedDates = collectRuleOccurrences(getRRules(), rangeStart.Clone(), rangeEnd.Clone(),
                nNextOccurrences);

        // add start date if there are no occurrences
        if (includedDates.size() == 0 && (DateTime.op_GreaterThanOrEqual(getStartDateTime(), rangeStart)) && (DateTime.op_LessThanOrEqual
                (getStartDateTime(), rangeEnd)))
            includedDates.addItem(getStartDateTime().Clone());

        if (isSimpleRecurrence() && includedDates.size() == nNextOccurrences) {
            includedDates.sort();
            return includedDates;
        }

        DateCollection excludedDate = new DateCollection();

        for (int i = 0; i < getExRules().size(); i++) {
            excludedDate.addRange(getExRules().get_Item(i).getOccurrences(getStartDateTime().Clone(), rangeStart.Clone(), rangeEnd
                    .Clone(), nNextOccurrences));
        }

        // remove excluded by rule dates
        for (int i = 0; i < excludedDate.size(); i++) {
            includedDates.removeItem(excludedDate.get_Item(i).Clone());
        }

        excludedDate.clear();

        for (int i = 0; i < getRDates().size(); i++)

            if (!includedDates.containsItem(getRDates().get_Item(i).Clone())) {
                includedDates.addItem(getRDates().get_Item(i).Clone());
            }

        for (int i = 0; i < getExDates().size(); i++) {
            if (!excludedDate.containsItem(getExDates().get_Item(i).Clone()))
                excludedDate.addItem(getExDates().get_Item(i).Clone());
        }

        // remove excluded dates
        for (int i = 0; i < excludedDate.size(); i++) {
            includedDates.removeItem(excludedDate.get_Item(i).Clone());
        }

        if (modifiedDates != null && modifiedDates.size() != 0 || includedDates.size() < nNextOccurrences) {
            includedDates.sort();

            if (modifiedDates != null) {
                // each modified date replaces the first later occurrence
                for (int i = 0; i < modifiedDates.size(); i++)
                    for (int j = 0; j < includedDates.size(); j++)
                        if (DateTime.op_LessThan(modifiedDates.get_Item(i), includedDates.get_Item(j))) {
                            includedDates.set_Item(j, modifiedDates.get_Item(i).Clone());
                            break;
                        }
            }

            return limitOccurrences(includedDates, nNextOccurrences);
        }

        return limitOccurrences(includedDates, nNextOccurrences);
    }

    /**
     * Creates CalendarRecurrence instance from iCalendar string
     * &nbsp;
     * 
     * @param pattern iCalendar string.
     * &nbsp;
     * 
     * @Returns CalendarRecurrence instance.
     * &nbsp;
     * 
     */
    public static CalendarRecurrence fromiCalendar(String pattern) {
        return new CalendarRecurrence(pattern);
    }

    /**
     * Creates CalendarRecurrence instance from recurrence string
     * &nbsp;
     * 
     * @return CalendarRecurrence instance.
     * 
     */
    public static CalendarRecurrence fromRecurrence(String xmlString) {
        XmlDocument document = new XmlDocument();
        document.parse(xmlString);
        return fromRecurrence(document.getRoot());
    }

    /**
     * Creates CalendarRecurrence instance from recurrence XmlBlock
     * &nbsp;
     * 
     * @param xmlElement recurrence XmlBlock.
     * &nbsp;
     * 
     * @Returns CalendarRecurrence instance.
     * &nbsp;
     * 
     */
    public static CalendarRecurrence fromRecurrence(XmlElement xmlElement) {
        RecurrenceParser parser = new RecurrenceParser();
        return parser.parseRecurrence(xmlElement);
    }

    /**
     * Converts CalendarRecurrence class to iCalendar string.
     * &nbsp;
     * 
     * @return Calendar recurrence in iCalendar format.
     * &nbsp;
     * 
     */
    public final String toiCalendar() {
        String iCalendarPattern = formatStartDate();
        iCalendarPattern = StringUtils.join(new String[]{
                iCalendarPattern,
                formatRules(StringDecoder.decode(new byte[]{}), getRRules()),
                formatRules(StringDecoder.decode(new byte[]{}), getExRules()),
                formatDates(StringDecoder.decode(new byte[]{}), getRDates()),
                formatDates(StringDecoder.decode(new byte[]{}), getExDates())
        });

        if (StringUtils.endsWith(iCalendarPattern, "\n"))
            iCalendarPattern = StringUtils.substring(iCalendarPattern, 0, iCalendarPattern.length() - 1);
        String folded = ICalendarText.fold(iCalendarPattern);

        return folded;
    }

    /**
     * Returns or sets the start date of the recurring item.
     * &nbsp;
     * 
     */
    public final Date getStartDate() {
        return DateTime.toJava(getStartDateTime());
    }

    DateTime getStartDateTime() {
        return (startDateTime);
    }

    public final void setStartDate(Date value) {
        setStartDateTime(DateTime.fromJava(value));
    }

    void setStartDateTime(DateTime value) {
        value.CloneTo(startDateTime);
    }

    /**
     * Returns or sets the end date of the recurring item.
     * &nbsp;
     * 
     */
    public final Date getEndDate() {
        return DateTime.toJava(getEndDateTime());
    }

    DateTime getEndDateTime() {
        return (endDateTime);
    }

    public final void setEndDate(Date value) {
        setEndDateTime(DateTime.fromJava(value));
    }

    void setEndDateTime(DateTime value) {
        value.CloneTo(endDateTime);
    }

    /**
     * Returns collection of rules which define the recurrence pattern.
     * &nbsp;
     * 
     */
    public final RecurrenceRuleCollection getRRules() {
        if (rRules == null)
            rRules = new RecurrenceRuleCollection();

        return rRules;
    }

    /**
     * Returns collection of rules which exclude specific occurrences from the recurrence pattern.
     * &nbsp;
     * 
     */
    public final RecurrenceRuleCollection getExRules() {
        if (exRules == null)
            exRules = new RecurrenceRuleCollection();

        return exRules;
    }

    /**
     * Returns collection of specific dates for occurrences.
     * &nbsp;
     * 
     */
    public final DateCollection getRDates() {
        if (rDates == null)
            rDates = new DateCollection();

        return rDates;
    }

    /**
     * Returns collection of dates that exclude occurrences.
     * &nbsp;
     * 
     */
    public final DateCollection getExDates() {
        if (exDates == null)
            exDates = new DateCollection();

        return exDates;
    }

    private DateCollection collectRuleOccurrences(RecurrenceRuleCollection rRules, DateTime rangeStart, DateTime rangeEnd, int
            nNextOccurrences) {
        DateCollection dates = new DateCollection();
        for (int i = 0; i < rRules.size(); i++) {
            DateCollection ruleCollection = rRules.get_Item(i).getOccurrences(getStartDateTime().Clone(), rangeStart.Clone(), rangeEnd
                    .Clone(), nNextOccurrences);
            for (int j = 0; j < ruleCollection.size(); j++) {
                if (!dates.containsItem(ruleCollection.get_Item(j).Clone())) {
                    dates.addItem(ruleCollection.get_Item(j).Clone());
                }

                if (isSimpleRecurrence() && dates.size() == nNextOccurrences)
                    return dates;
            }
        }

        return dates;
    }

    private static DateCollection parseDates(String iCalDates) {
        DateCollection dates = new DateCollection();

        if (!"".equals(iCalDates)) {
            // parse dates values
            String[] datesValues = StringUtils.split(StringUtils.substring(iCalDates, StringUtils.indexOf(iCalDates, ":") + 1), ',');
            for (int i = 0; i < datesValues.length; i++) {
                dates.addItem(DateTimeProperty.parseDateTime(datesValues[i]).Clone());
            }
        }

        return dates;
    }

    private String formatRules(String dateTag, RecurrenceRuleCollection rules) {
        // format one-line description of rules

        String datesTemp = "";
        if (rules.size() != 0) {
            for (int i = 0; i < rules.size(); i++) {
                datesTemp = StringUtils.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{datesTemp, dateTag, rules.get_Item(i).toRuleString()});

            }
        }

        return datesTemp;
    }

    private String formatDates(String dateTag, DateCollection dates) {
        // format one-line description of dates for occurrences

        if (dates.size() > 0) {
            String datesTemp;
            datesTemp = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{dateTag, ":"});

            for (int i = 0; i < dates.size(); i++) {
                datesTemp = StringUtils.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{datesTemp, dates.get_Item(i).Clone(), i + 1 == dates.size() ? "" : ","});
            }

            return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{datesTemp});
        }

        return "";
    }

    private String formatStartDate() {
        return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{getStartDateTime().Clone()});
    }

    private boolean isSimpleRecurrence() {
        return (getExRules() == null || getExRules().size() == 0) && (getRDates() == null || getRDates().size() == 0)
                && (getExDates() == null || getExDates().size() == 0) && (modifiedDates == null || modifiedDates.size() == 0);
    }

    private DateCollection limitOccurrences(DateCollection occurrences, int numberLimit) {
        occurrences.sort();

        if (occurrences.size() <= numberLimit) {
            return occurrences;
        }

        DateCollection limitedColllection = new DateCollection();

        for (int j = 0; j < numberLimit; j++) {
            limitedColllection.addItem(occurrences.get_Item(j).Clone());
        }

        return limitedColllection;
    }

    private DateCollection rDates;
    private DateCollection exDates;
    private DateCollection modifiedDates;
    private RecurrenceRuleCollection rRules;
    private RecurrenceRuleCollection exRules;
    private DateTime startDateTime = DateTime.MinValue.Clone();
    private DateTime endDateTime = DateTime.MinValue.Clone();

    private static final DateTime maxOccurrenceDate = new DateTime(9000, 12, 31);

    static final DateTime rangeLimit = new DateTime(2004, 12, 31, 23, 59, 59);
}
