package com.aspose.email;

import java.util.Comparator;

class DateRange  implements Cloneable
{
    public static final DateRange MinRange = new DateRange();
    public static final DateRange MaxRange;

    static
    {
        com.aspose.email.system.DateTime.specifyKind(com.aspose.email.system.DateTime.MinValue.Clone(), 1).CloneTo(MinRange.startTime);
        com.aspose.email.system.DateTime.specifyKind(com.aspose.email.system.DateTime.MinValue.Clone(), 2).CloneTo(MinRange.endTime);
        com.aspose.email.system.TimeSpan.Zero.CloneTo(MinRange.startOffset);
        com.aspose.email.system.TimeSpan.Zero.CloneTo(MinRange.endOffset);
        MaxRange = new DateRange();
        com.aspose.email.system.DateTime.specifyKind(com.aspose.email.system.DateTime.MaxValue.Clone(), 1).CloneTo(MaxRange.startTime);
        com.aspose.email.system.DateTime.specifyKind(com.aspose.email.system.DateTime.MaxValue.Clone(), 2).CloneTo(MaxRange.endTime);
        com.aspose.email.system.TimeSpan.Zero.CloneTo(MaxRange.startOffset);
        com.aspose.email.system.TimeSpan.Zero.CloneTo(MaxRange.endOffset);
    }

    private com.aspose.email.system.DateTime startTime = new com.aspose.email.system.DateTime();

    /**
     * Start of DateRange.
     * 
     */
    public final com.aspose.email.system.DateTime getStartTime()
    {
        return startTime;
    }

    private com.aspose.email.system.DateTime endTime = new com.aspose.email.system.DateTime();

    /**
     * End of DateRange.
     * 
     */
    public final com.aspose.email.system.DateTime getEndTime()
    {
        return endTime;
    }

    private com.aspose.email.system.TimeSpan startOffset = new com.aspose.email.system.TimeSpan();

    /**
     * Offset (from UTC) of start.
     * 
     */
    public final com.aspose.email.system.TimeSpan getStartOffset()
    {
        return startOffset;
    }

    private com.aspose.email.system.TimeSpan endOffset = new com.aspose.email.system.TimeSpan();

    /**
     * Offset (from UTC) of end.
     * 
     */
    public final com.aspose.email.system.TimeSpan getEndOffset()
    {
        return endOffset;
    }

    /**
     * Creates an empty range; used for the MinRange and MaxRange constants.
     */
    DateRange()
    {
    }

    /**
     * Initializes a new Date range from its start and end.
     */
    DateRange(com.aspose.email.system.DateTime start, com.aspose.email.system.DateTime end)
    {
        start.CloneTo(this.startTime);
        end.CloneTo(this.endTime);
    }

    public final com.aspose.email.system.DateTime getStartDate()
    {
        return startTime;
    }

    public final void setStartDate(com.aspose.email.system.DateTime value)
    {
        value.CloneTo(this.startTime);
    }

    public final com.aspose.email.system.DateTime getEndDate()
    {
        return endTime;
    }

    public final void setEndDate(com.aspose.email.system.DateTime value)
    {
        value.CloneTo(this.endTime);
    }

    /**
     * Initializes a new Date range.
     * 
     * @param start The Start date.
     * @param end The End date.
     * @param endOffset The offset (from UTC) of end.
     * @param startOffset The offset (from UTC) of start.
     */
    public DateRange(com.aspose.email.system.DateTime start, com.aspose.email.system.DateTime end, com.aspose.email.system.TimeSpan endOffset, com.aspose.email.system.TimeSpan startOffset)
    {
        if (start.getKind() != 1)
            throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        if (end.getKind() != 2)
            throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        startOffset.CloneTo(this.startOffset);
        endOffset.CloneTo(this.endOffset);
        start.CloneTo(this.startTime);
        end.CloneTo(this.endTime);
    }

    /**
     * Initializes a new Date range from one date; the other end is computed from the offsets.
     *
     * @param startDate The date; its kind decides whether it is the start or the end.
     * @param duration The offset stored as the end offset.
     * @param defaultOffset The offset stored as the start offset.
     */
    public DateRange(com.aspose.email.system.DateTime startDate, com.aspose.email.system.TimeSpan duration, com.aspose.email.system.TimeSpan defaultOffset)
    {
        if (startDate.getKind() == 0)
        {
            throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        
        defaultOffset.CloneTo(this.startOffset);
        duration.CloneTo(this.endOffset);
        if (startDate.getKind() == 2)
        {
            startDate.CloneTo(this.endTime);
            RecurrenceParser.convertKind(this.endTime.Clone(), this.endOffset.Clone(), this.startOffset.Clone(), 1).CloneTo(this.startTime);
        }
        else
        {
            startDate.CloneTo(this.startTime);
            RecurrenceParser.convertKind(this.startTime.Clone(), this.endOffset.Clone(), this.startOffset.Clone(), 2).CloneTo(this.endTime);
        }
        
    }

    /**
     * Determines whether range1 both starts and ends after range2.
     * 
     * @param range1 The range1.
     * @param range2 The range2.
     * @return <b>true</b> if the specified range1 is after range2; otherwise, <b>false</b>.
     */
    public static boolean isAfter(DateRange range1, DateRange range2)
    {
        return com.aspose.email.system.DateTime.op_GreaterThan(range1.getStartTime(), range2.getStartTime()) && com.aspose.email.system.DateTime.op_GreaterThan(range1.endTime, range2.endTime);
    }

    /**
     * Determines whether range1 both starts and ends no later than range2.
     * 
     * @param range1 The range1.
     * @param range2 The range2.
     * @return <b>true</b> if the specified range1 is before or equal; otherwise, <b>false</b>.
     */
    public static boolean isBeforeOrEqual(DateRange range1, DateRange range2)
    {
        return com.aspose.email.system.DateTime.op_LessThanOrEqual(range1.getStartTime(), range2.getStartTime()) && com.aspose.email.system.DateTime.op_LessThanOrEqual(range1.endTime, range2.endTime);
    }
    
    public final DateRange copy()
    {
        return (DateRange) cloneInternal();
    }

    protected Object cloneInternal()
    {
        try
        {
            DateRange copy = (DateRange) clone();
            copy.startTime = startTime.Clone();
            copy.endTime = endTime.Clone();
            copy.startOffset = startOffset.Clone();
            copy.endOffset = endOffset.Clone();
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            // Can't happen: we implement Cloneable.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A Comparer to order two DateRanges by their Start date.
     */
    static class StartTimeComparator implements Comparator
    {
        public static StartTimeComparator getInstance()
        {
            return new StartTimeComparator();
        }

        /**
         * Compares the range1 and range2.
         * 
         * @param range1 The range1.
         * @param range2 The range2.
         * @return The order of range1 relative to range2.
         */
        public final int compareStart(DateRange range1, DateRange range2)
        {
            if (range1 == null)
            {
                return -1;
            }
            if (range2 == null)
            {
                return 1;
            }
            
            return com.aspose.email.system.DateTime.op_Equality(range1.getStartTime(), range2.getStartTime()) ? 0 : (com.aspose.email.system.DateTime.op_GreaterThan(range1.getStartTime(), range2.getStartTime()) ? 1 : -1);
        }

        @Override
        public int compare(Object o1, Object o2)
        {
            return compareStart((DateRange)o1, (DateRange)o2);
        }
    }
}
