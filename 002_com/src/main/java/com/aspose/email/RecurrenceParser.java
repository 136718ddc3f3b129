package com.aspose.email;

import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.xml.OlmNode;
import com.aspose.email.internal.xml.OlmPropertyNode;
import com.aspose.email.system.DateTime;

class RecurrenceParser {
    private RecurrenceRule rule;
    private OlmNode source;

    final CalendarRecurrence parseRecurrence(OlmNode olmNode) {
        Validate.requireNonNull(olmNode, EncodedStrings.decode(new byte[]{}));

        this.rule = new RecurrenceRule();
        this.source = olmNode;
        CalendarRecurrence result = buildRecurrence();

        applyEnd();

        applyFrequency();

        result.getRRules().add(this.rule);
        return result;
    }

    private void applyFrequency() {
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

    private void addByMonth() {
        this.rule.getByMonth().add(ContentHelper.parseInt(this.source.getAttributes().get(EncodedStrings.decode(new byte[]{})).getText()));
    }

    private void addByMonthDay() {
        this.rule.getByMonthDay().add(ContentHelper.parseInt(this.source.getAttributes().get(EncodedStrings.decode(new byte[]{})).getText()));
    }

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

    private void setDailyFrequency() {
        this.rule.setFrequency(4);
        this.rule.setInterval(ContentHelper.parseInt(this.source.getAttributes().get(EncodedStrings.decode(new byte[]{})).getText()));
    }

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

    private void addWeeklyByDay() {
        for (OlmPropertyNode olmPropertyNode : (Iterable<OlmPropertyNode>) this.source.getChildren(EncodedStrings.decode(new byte[]{}))) {
            this.rule.getByDay().add(new ByDay(0, parseWeekDay(olmPropertyNode.getValue())));
        }
    }

    static DateTime parseUtcDate(String str) {
        Validate.requireNonNull(str, EncodedStrings.decode(new byte[]{}));
        return DateTime.parse(StringUtils.substring(str, 0, 10), DefaultCharset.getFormatProvider());
    }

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
}
