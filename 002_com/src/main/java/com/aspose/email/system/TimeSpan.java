package com.aspose.email.system;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.aspose.email.system.exceptions.FormatException;

/**
 * A time interval counted in ticks of 100 nanoseconds.
 */
public final class TimeSpan extends Struct<TimeSpan> implements Comparable<TimeSpan> {
    public static final long TicksPerMillisecond = 10000L;
    public static final long TicksPerSecond = TicksPerMillisecond * 1000;
    public static final long TicksPerMinute = TicksPerSecond * 60;
    public static final long TicksPerHour = TicksPerMinute * 60;
    public static final long TicksPerDay = TicksPerHour * 24;

    public static final TimeSpan Zero = new TimeSpan(0L);
    public static final TimeSpan MinValue = new TimeSpan(Long.MIN_VALUE);

    // [-][d.]hh:mm[:ss[.fffffff]] or [-]d
    private static final Pattern FORMAT = Pattern.compile(
            "^\\s*(-)?(?:(\\d+)\\.)?(\\d+):(\\d+)(?::(\\d+)(?:\\.(\\d{1,7}))?)?\\s*$");
    private static final Pattern DAYS = Pattern.compile("^\\s*(-)?(\\d+)\\s*$");

    private long ticks;

    public TimeSpan() {
    }

    public TimeSpan(long ticks) {
        this.ticks = ticks;
    }

    public TimeSpan(int hours, int minutes, int seconds) {
        this(0, hours, minutes, seconds, 0);
    }

    public TimeSpan(int days, int hours, int minutes, int seconds) {
        this(days, hours, minutes, seconds, 0);
    }

    public TimeSpan(int days, int hours, int minutes, int seconds, int milliseconds) {
        this.ticks = days * TicksPerDay + hours * TicksPerHour + minutes * TicksPerMinute
                + seconds * TicksPerSecond + milliseconds * TicksPerMillisecond;
    }

    private static TimeSpan interval(double value, long scale) {
        if (Double.isNaN(value)) {
            throw new com.aspose.email.system.exceptions.ArgumentException("TimeSpan does not accept floating point Not-a-Number values.");
        }
        double millis = value * (scale / TicksPerMillisecond);
        return new TimeSpan((long) (millis + (millis >= 0 ? 0.5 : -0.5)) * TicksPerMillisecond);
    }

    public static TimeSpan fromMilliseconds(double value) {
        return interval(value, TicksPerMillisecond);
    }

    public static TimeSpan fromMinutes(double value) {
        return interval(value, TicksPerMinute);
    }

    public static TimeSpan fromHours(double value) {
        return interval(value, TicksPerHour);
    }

    public long getTicks() {
        return ticks;
    }

    public int getDays() {
        return (int) (ticks / TicksPerDay);
    }

    public int getHours() {
        return (int) ((ticks / TicksPerHour) % 24);
    }

    public int getMinutes() {
        return (int) ((ticks / TicksPerMinute) % 60);
    }

    public int getSeconds() {
        return (int) ((ticks / TicksPerSecond) % 60);
    }

    public int getMilliseconds() {
        return (int) ((ticks / TicksPerMillisecond) % 1000);
    }

    public double getTotalDays() {
        return (double) ticks / TicksPerDay;
    }

    public double getTotalMilliseconds() {
        return (double) ticks / TicksPerMillisecond;
    }

    public double getTotalSeconds() {
        return (double) ticks / TicksPerSecond;
    }

    public double getTotalMinutes() {
        return (double) ticks / TicksPerMinute;
    }

    public TimeSpan negate() {
        return new TimeSpan(-ticks);
    }

    public static long toMilliseconds(TimeSpan value) {
        return value.ticks / TicksPerMillisecond;
    }

    public static TimeSpan op_Addition(TimeSpan t1, TimeSpan t2) {
        return new TimeSpan(t1.ticks + t2.ticks);
    }

    public static TimeSpan op_UnaryNegation(TimeSpan t) {
        return t.negate();
    }

    public static boolean op_Equality(TimeSpan t1, TimeSpan t2) {
        return t1.ticks == t2.ticks;
    }

    public static boolean op_Inequality(TimeSpan t1, TimeSpan t2) {
        return t1.ticks != t2.ticks;
    }

    public static boolean op_LessThan(TimeSpan t1, TimeSpan t2) {
        return t1.ticks < t2.ticks;
    }

    public static boolean op_GreaterThan(TimeSpan t1, TimeSpan t2) {
        return t1.ticks > t2.ticks;
    }

    /** Reads "[-][d.]hh:mm[:ss[.fffffff]]" or "[-]d". */
    public static TimeSpan parse(String s) {
        TimeSpan[] result = new TimeSpan[1];
        if (s == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("s");
        }
        if (!tryParse(s, result)) {
            throw new FormatException("String was not recognized as a valid TimeSpan.");
        }
        return result[0];
    }

    public static boolean tryParse(String s, TimeSpan[] result) {
        result[0] = new TimeSpan();
        if (s == null) {
            return false;
        }
        Matcher m = FORMAT.matcher(s);
        long value;
        boolean negative;
        if (m.matches()) {
            negative = m.group(1) != null;
            long days = m.group(2) == null ? 0 : Long.parseLong(m.group(2));
            int hours = Integer.parseInt(m.group(3));
            int minutes = Integer.parseInt(m.group(4));
            int seconds = m.group(5) == null ? 0 : Integer.parseInt(m.group(5));
            if (hours > 23 || minutes > 59 || seconds > 59) {
                return false;
            }
            long fraction = 0;
            if (m.group(6) != null) {
                String f = (m.group(6) + "000000").substring(0, 7);
                fraction = Long.parseLong(f);
            }
            value = days * TicksPerDay + hours * TicksPerHour + minutes * TicksPerMinute + seconds * TicksPerSecond + fraction;
        } else {
            m = DAYS.matcher(s);
            if (!m.matches()) {
                return false;
            }
            negative = m.group(1) != null;
            value = Long.parseLong(m.group(2)) * TicksPerDay;
        }
        result[0] = new TimeSpan(negative ? -value : value);
        return true;
    }

    public TimeSpan Clone() {
        return new TimeSpan(ticks);
    }

    public void CloneTo(TimeSpan that) {
        that.ticks = this.ticks;
    }

    public int compareTo(TimeSpan other) {
        return Long.compare(ticks, other.ticks);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TimeSpan && ((TimeSpan) obj).ticks == ticks;
    }

    @Override
    public int hashCode() {
        return (int) ticks ^ (int) (ticks >> 32);
    }

    /** Formats as "[-][d.]hh:mm:ss[.fffffff]". */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        long t = ticks;
        if (t < 0) {
            sb.append('-');
            t = -t;
        }
        long days = t / TicksPerDay;
        if (days != 0) {
            sb.append(days).append('.');
        }
        sb.append(String.format("%02d:%02d:%02d", (t / TicksPerHour) % 24, (t / TicksPerMinute) % 60, (t / TicksPerSecond) % 60));
        long fraction = t % TicksPerSecond;
        if (fraction != 0) {
            sb.append('.').append(String.format("%07d", fraction));
        }
        return sb.toString();
    }
}
