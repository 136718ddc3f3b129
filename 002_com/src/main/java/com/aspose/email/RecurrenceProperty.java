/*
 * A header field whose value is a ParameterizedHeader recurrence rule; setValue parses the rule
 * from text, and getValue writes it back through the rule's toString. toRecurrencePattern turns
 * the rule into one of four pattern kinds. The rule's value picks daily, weekly, monthly or yearly
 * through the propertyNames index. The rule's other parts fill in the occurrence count, days,
 * offset, month, position, end date, interval and week start.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.FormatException;

class RecurrenceProperty extends HeaderField
{
    static final String RECURRENCE_RULE = StringDecoder.decode(new byte[]{});

    public ParameterizedHeader getRule()
    {
        return rule;
    }

    private ParameterizedHeader rule;

    public RecurrenceProperty()
    {
        super(RECURRENCE_RULE);
        rule = new ParameterizedHeader(ParameterizedHeader.sharedKeyD, 1);
    }

    /**
     * The string goes through setValue, so it is parsed into a new rule.
     */
    public RecurrenceProperty(ParameterList parameters, String s)
    {
        super(RECURRENCE_RULE, parameters);
        setValue(s);
    }

    public RecurrenceProperty(ParameterizedHeader pHdr)
    {
        super(RECURRENCE_RULE);
        rule = pHdr;
    }

    @Override
    protected void setValue(String value)
    {
        rule = new ParameterizedHeader(value);
    }

    @Override
    protected String getValue()
    {
        return getRule().toString();
    }

    
    /**
     * Builds a pattern from the property's rule. The switch picks the kind and its specific
     * settings. After the switch, the settings every kind shares (end date, interval, week start)
     * are applied.
     */
    static RecurrencePattern toRecurrencePattern(RecurrenceProperty property)
    {
        Preconditions.requireNonNull(property, com.aspose.email.StringDecoder.decode(new byte[]{}));

        Preconditions.requireNonNull(property, com.aspose.email.StringDecoder.decode(new byte[]{}));

        RecurrencePattern recurrencePattern;
        // A negative sequence becomes 0.
        int occurs = property.getRule().getSequence() >= 0 ? property.getRule().getSequence() : 0;
        String days = com.aspose.email.internal.util.StringUtils.EMPTY;
        // Joins the text of every optional parameter with commas; for example, two parameters with
        // texts A and B give "A,B". With no parameters, days stays empty.
        if (property.getRule().getOptionalParams() != null && property.getRule().getOptionalParams().size() > 0)
        {
            com.aspose.email.internal.formula.TextBuilder sb = new com.aspose.email.internal.formula.TextBuilder(property.getRule().getOptionalParams().get_Item(0).getText());
            for (int i = 1; i < property.getRule().getOptionalParams().size(); i++)
            {
                sb.append(",");
                sb.append(property.getRule().getOptionalParams().get_Item(i).getText());
            }
            days = sb.toString();
        }
        // Indexes 0 to 3 select daily, weekly, monthly or yearly. A value missing from
        // propertyNames gives -1 and reaches the default branch, which throws FormatException.
        switch (propertyNames.indexOf(property.getRule().getValue()))
        {
            case 0:
                recurrencePattern = new DailyRecurrencePattern(occurs);
                break;
            case 1:
                recurrencePattern = new WeeklyRecurrencePattern(occurs);
                // Without optional parameters, the weekly pattern keeps its default start days.
                if (property.getRule().getOptionalParams() == null || property.getRule().getOptionalParams().size() <= 0)
                {
                    break;
                }
                // Each parameter's day number is boxed into the ArrayList and then unboxed into
                // the int[] that setStartDays takes.
                ArrayList arrayList = new ArrayList();
                for (PeriodCode p : property.getRule().getOptionalParams())
                    arrayList.addItem(p.getNumberFromCode());
                ((WeeklyRecurrencePattern)recurrencePattern).setStartDays((int[]) Array
                    .unboxing(arrayList.toArray(com.aspose.email.internal.reflect.CastHelper.typeOf(int.class))));
                break;
            case 2:
                recurrencePattern = new MonthlyRecurrencePattern();
                recurrencePattern.setOccurs(occurs);
                // The first entry of the attachment list, if there is one, becomes the start
                // offset.
                if (property.getRule().getAttachmentList() != null && property.getRule().getAttachmentList().size() > 0)
                {
                    ((MonthlyRecurrencePattern)recurrencePattern)
                        .setStartOffset(((int)property.getRule().getAttachmentList().get_Item(0)));
                }
                // The joined days text gives the start day, and the first parameter's index gives
                // the start position, with -1 mapped to 5.
                if (property.getRule().getOptionalParams() != null && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(days))
                {
                    ((MonthlyRecurrencePattern)recurrencePattern).setStartDay(new PeriodCode(days, 0).getNumberFromCode());
                    int index = property.getRule().getOptionalParams().get_Item(0).getIndex();
                    ((MonthlyRecurrencePattern)recurrencePattern)
                        .setStartPosition(index == -1 ? 5 : index);
                }
                // Runs after the days block, so a flags entry overrides the position taken from
                // the parameter index; -1 again becomes 5.
                if (property.getRule().getFlags() != null && property.getRule().getFlags().size() > 0)
                {
                    ((MonthlyRecurrencePattern)recurrencePattern).setStartPosition(
                        (int)property.getRule().getFlags().get_Item(0) == -1 ? 5 :
                            property.getRule().getFlags().get_Item(0));
                }
                break;
            case 3:
                // Yearly repeats the monthly steps and also takes its start month from the first
                // entry of the rules list.
                recurrencePattern = new YearlyRecurrencePattern();
                recurrencePattern.setOccurs(occurs);
                if (property.getRule().getAttachmentList() != null && property.getRule().getAttachmentList().size() > 0)
                {
                    ((YearlyRecurrencePattern)recurrencePattern)
                        .setStartOffset(((int)property.getRule().getAttachmentList().get_Item(0)));
                }
                if (property.getRule().getRules() != null && property.getRule().getRules().size() > 0)
                {
                    ((YearlyRecurrencePattern)recurrencePattern)
                        .setStartMonth(((int)property.getRule().getRules().get_Item(0)));
                }
                if (property.getRule().getOptionalParams() != null && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(days))
                {
                    ((YearlyRecurrencePattern)recurrencePattern).setStartDay(new PeriodCode(days, 0).getNumberFromCode());
                    int index = property.getRule().getOptionalParams().get_Item(0).getIndex();
                    ((YearlyRecurrencePattern)recurrencePattern)
                        .setStartPosition(index == -1 ? 5 : index);
                }
                if (property.getRule().getFlags() != null && property.getRule().getFlags().size() > 0)
                {
                    ((YearlyRecurrencePattern)recurrencePattern).setStartPosition(
                        (int)property.getRule().getFlags().get_Item(0) == -1 ? 5 :
                            property.getRule().getFlags().get_Item(0));
                }
                break;
            default:
                throw new FormatException(com.aspose.email.StringDecoder.decode(new byte[]{}));
        }
        // The date is cloned so that the pattern does not share it with the rule.
        if (property.getRule().getContent() != null)
            recurrencePattern
                .setEndDateTime(property.getRule().getContent().getDate().Clone());
        // A negative revision leaves the pattern's interval unchanged.
        if (property.getRule().getRevision() >= 0)
            recurrencePattern.setInterval(property.getRule().getRevision());
        // A non-empty comment is read as a day code and sets the week start.
        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(property.getRule().getComment()))
            recurrencePattern.setWeekStart(new PeriodCode(property.getRule().getComment()).getNumberFromCode());
        return recurrencePattern;
    }

    /**
     * Four names, in the order that switch cases 0 to 3 expect.
     */
    private static final com.aspose.email.internal.reflect.EnumIndexMap propertyNames = new com.aspose.email.internal.reflect.EnumIndexMap(
            com.aspose.email.StringDecoder.decode(new byte[]{}),
            com.aspose.email.StringDecoder.decode(new byte[]{}), com.aspose.email.StringDecoder.decode(new byte[]{}),
            com.aspose.email.StringDecoder.decode(new byte[]{}));
}
