/*
 * Represents a UTC offset as a signed millisecond count. It is parsed from text holding a sign,
 * hours, minutes and optional seconds, or built from milliseconds rounded to whole seconds.
 * toString writes it back as text, toTimeSpan converts it, and equals compares the millisecond
 * value and the exact runtime type.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.Int64Helper;
import com.aspose.email.internal.util.Math;
import com.aspose.email.internal.runtime.ObjectHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

class UtcOffset {
    private long offsetMillis;

    public static TimeSpan toTimeSpan(UtcOffset offset) {
        // A null offset maps to a copy of TimeSpan.MinValue. Otherwise the milliseconds are scaled
        // by 10,000, so 1,000 ms gives 10,000,000.
        if (offset == null) return TimeSpan.MinValue.Clone();
        return new TimeSpan(offset.getMilliseconds() * 10000);
    }
    
    public long getMilliseconds() {
        return offsetMillis;
    }

    public UtcOffset(String value) {
        Preconditions.requireNonNull(value, StringDecoder.decode(new byte[]{}));
        // Text made only of zeros, such as "0000", is a zero offset.
        if (StringUtils.areEqual(StringUtils.trimChars(value, new char[]{'0'}), StringUtils.EMPTY)) {
            offsetMillis = 0;
            return;
        }

        boolean negativeOffset = StringUtils.startsWith(value, "-");
        if (!negativeOffset && !StringUtils.startsWith(value, "+")) {
            value = StringUtils.concat(new String[]{"+", value});
        }

        // Once a sign is present, the text needs at least the sign, two hour digits and two minute
        // digits.
        if (value.length() < 5) {
            throw new ArgumentException(StringUtils.concat(new String[]{}));
        }

        offsetMillis = 0;
        // Hours, minutes and seconds come from characters 1-2, 3-4 and 5-6. For example, "-0530"
        // gives 5*3,600,000 + 30*60,000 = 19,800,000, which is negated to -19,800,000; the missing
        // seconds digits count as 0.
        offsetMillis += parseDigits(value, 1, 3) * 60 * 60 * 1000;
        offsetMillis += parseDigits(value, 3, 5) * 60 * 1000;
        offsetMillis += parseDigits(value, 5, 7) * 1000;

        if (negativeOffset) {
            offsetMillis = -offsetMillis;
        }
    }

    private static int parseDigits(String s, int startIndex, int endIndex) {
        if (startIndex >= endIndex) {
            return 0;
        }
        int result = 0;
        // The end index is clamped to the text length, so missing trailing digits add nothing.
        int len = Math.min(s.length(), endIndex);
        for (int i = startIndex; i < len; i++) {
            result *= 10;
            result += s.charAt(i) - '0';
        }
        return result;
    }

    public UtcOffset(long milliseconds) {
        // Rounds to the nearest whole second; for example, 1,234 gives 1,000 and 1,700 gives
        // 2,000.
        offsetMillis = ((long)(Math.round(milliseconds / 1000.0)) * 1000);
    }

    @Override
    public String toString() {
        com.aspose.email.internal.formula.TextBuilder sb = new com.aspose.email.internal.formula.TextBuilder();

        long absValue = Math.abs(offsetMillis);
        if (offsetMillis < 0) {
            sb.append('-');
        } else {
            sb.append('+');
        }

        sb.append(Int64Helper.format(absValue / 3600000, ""));
        absValue %= 3600000;
        sb.append(Int64Helper.format(absValue / 60000, ""));
        absValue %= 60000;
        // Seconds are written only when nonzero, so -19,800,000 is written as '-', an hour count
        // of 5 and a minute count of 30, with no seconds part.
        if (absValue > 0) {
            sb.append(Int64Helper.format(absValue / 1000, ""));
        }

        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
            return false;
        }

        return isSameOffset((UtcOffset)obj);
    }

    protected boolean isSameOffset(UtcOffset other) {
        return this.offsetMillis == other.offsetMillis;
    }

    @Override
    public int hashCode() {
        return Int64Helper.getHashCode(offsetMillis);
    }
}
