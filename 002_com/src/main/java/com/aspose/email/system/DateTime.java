package com.aspose.email.system;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * A date and time of day counted in ticks of 100 nanoseconds since 0001-01-01 00:00, with a kind:
 * 0 unspecified, 1 UTC, 2 local (the machine's time zone).
 */
public final class DateTime extends Struct<DateTime> implements Comparable<DateTime> {
    public static final long KIND_UNSPECIFIED = 0L;
    public static final long KIND_UTC = 1L;
    public static final long KIND_LOCAL = 2L;

    private static final long TICKS_PER_MS = TimeSpan.TicksPerMillisecond;
    private static final long TICKS_PER_DAY = TimeSpan.TicksPerDay;
    private static final long MAX_TICKS = 3155378975999999999L;
    /** Ticks at 1970-01-01 00:00. */
    private static final long UNIX_EPOCH_TICKS = 621355968000000000L;
    /** Ticks at 1601-01-01 00:00, the origin of file times. */
    private static final long FILE_TIME_OFFSET = 504911232000000000L;

    public static final DateTime MinValue = new DateTime(0L, KIND_UNSPECIFIED);
    public static final DateTime MaxValue = new DateTime(MAX_TICKS, KIND_UNSPECIFIED);

    private static final String[] DAY_NAMES = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    private static final String[] MONTH_NAMES = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    private long ticks;
    private long kind;

    public DateTime() {
    }

    public DateTime(long ticks, long kind) {
        if (ticks < 0 || ticks > MAX_TICKS) {
            throw new ArgumentOutOfRangeException("ticks", "Ticks must be between DateTime.MinValue.Ticks and DateTime.MaxValue.Ticks.");
        }
        this.ticks = ticks;
        this.kind = kind;
    }

    public DateTime(int year, int month, int day) {
        this(year, month, day, 0, 0, 0, 0, KIND_UNSPECIFIED);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second) {
        this(year, month, day, hour, minute, second, 0, KIND_UNSPECIFIED);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second, long kind) {
        this(year, month, day, hour, minute, second, 0, kind);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second, int millisecond) {
        this(year, month, day, hour, minute, second, millisecond, KIND_UNSPECIFIED);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, long kind) {
        LocalDateTime time;
        try {
            time = LocalDateTime.of(year, month, day, hour, minute, second);
        } catch (java.time.DateTimeException e) {
            throw new ArgumentOutOfRangeException(null, "Year, Month, and Day parameters describe an un-representable DateTime.");
        }
        if (year < 1 || year > 9999 || millisecond < 0 || millisecond >= 1000) {
            throw new ArgumentOutOfRangeException(null, "Year, Month, and Day parameters describe an un-representable DateTime.");
        }
        this.ticks = ticksOf(time) + millisecond * TICKS_PER_MS;
        this.kind = kind;
    }

    private static long ticksOf(LocalDateTime time) {
        long days = time.toLocalDate().toEpochDay();
        return UNIX_EPOCH_TICKS + days * TICKS_PER_DAY + time.toLocalTime().toNanoOfDay() / 100;
    }

    private LocalDateTime toLocalDateTime() {
        long t = ticks - UNIX_EPOCH_TICKS;
        long days = Math.floorDiv(t, TICKS_PER_DAY);
        long rest = Math.floorMod(t, TICKS_PER_DAY);
        return LocalDate.ofEpochDay(days).atStartOfDay().plusNanos(rest * 100);
    }

    private static long zoneOffsetTicks(LocalDateTime localTime) {
        return ZoneId.systemDefault().getRules().getOffset(localTime).getTotalSeconds() * TimeSpan.TicksPerSecond;
    }

    private static long utcOffsetTicks(long utcTicks) {
        Instant instant = Instant.ofEpochSecond(Math.floorDiv(utcTicks - UNIX_EPOCH_TICKS, TimeSpan.TicksPerSecond));
        return ZoneId.systemDefault().getRules().getOffset(instant).getTotalSeconds() * TimeSpan.TicksPerSecond;
    }

    private static DateTime clamp(long ticks, long kind) {
        return new DateTime(Math.max(0, Math.min(MAX_TICKS, ticks)), kind);
    }

    public static DateTime getNow() {
        return getUtcNow().toLocalTime();
    }

    public static DateTime getUtcNow() {
        Instant now = Instant.now();
        return new DateTime(UNIX_EPOCH_TICKS + now.getEpochSecond() * TimeSpan.TicksPerSecond + now.getNano() / 100, KIND_UTC);
    }

    public long getTicks() {
        return ticks;
    }

    public long getKind() {
        return kind;
    }

    public int getYear() {
        return toLocalDateTime().getYear();
    }

    public int getMonth() {
        return toLocalDateTime().getMonthValue();
    }

    public int getDay() {
        return toLocalDateTime().getDayOfMonth();
    }

    public int getHour() {
        return (int) ((ticks / TimeSpan.TicksPerHour) % 24);
    }

    public int getMinute() {
        return (int) ((ticks / TimeSpan.TicksPerMinute) % 60);
    }

    public int getSecond() {
        return (int) ((ticks / TimeSpan.TicksPerSecond) % 60);
    }

    public int getMillisecond() {
        return (int) ((ticks / TICKS_PER_MS) % 1000);
    }

    /** Day of the week, 0 for Sunday to 6 for Saturday. */
    public int getDayOfWeek() {
        return (int) ((ticks / TICKS_PER_DAY + 1) % 7);
    }

    public DateTime getDate() {
        return new DateTime(ticks - ticks % TICKS_PER_DAY, kind);
    }

    public TimeSpan getTimeOfDay() {
        return new TimeSpan(ticks % TICKS_PER_DAY);
    }

    public static int daysInMonth(int year, int month) {
        if (month < 1 || month > 12) {
            throw new ArgumentOutOfRangeException("month", "Month must be between one and twelve.");
        }
        return java.time.YearMonth.of(year, month).lengthOfMonth();
    }

    public DateTime addTicks(long value) {
        long result = ticks + value;
        if (result < 0 || result > MAX_TICKS) {
            throw new ArgumentOutOfRangeException("value", "The added or subtracted value results in an un-representable DateTime.");
        }
        return new DateTime(result, kind);
    }

    private DateTime addScaled(double value, long scale) {
        double millis = value * (scale / TICKS_PER_MS);
        return addTicks((long) (millis + (millis >= 0 ? 0.5 : -0.5)) * TICKS_PER_MS);
    }

    public DateTime addDays(double value) {
        return addScaled(value, TICKS_PER_DAY);
    }

    public DateTime addHours(double value) {
        return addScaled(value, TimeSpan.TicksPerHour);
    }

    public DateTime addMinutes(double value) {
        return addScaled(value, TimeSpan.TicksPerMinute);
    }

    public DateTime addSeconds(double value) {
        return addScaled(value, TimeSpan.TicksPerSecond);
    }

    public DateTime add(TimeSpan value) {
        return addTicks(value.getTicks());
    }

    public DateTime subtract(TimeSpan value) {
        return addTicks(-value.getTicks());
    }

    public TimeSpan subtract(DateTime value) {
        return new TimeSpan(ticks - value.ticks);
    }

    /** Adds months; the day is cut to the last day of a shorter month. */
    public DateTime addMonths(int months) {
        LocalDateTime time = toLocalDateTime().plusMonths(months);
        if (time.getYear() < 1 || time.getYear() > 9999) {
            throw new ArgumentOutOfRangeException("months", "The added or subtracted value results in an un-representable DateTime.");
        }
        return new DateTime(ticksOf(time), kind);
    }

    public DateTime addYears(int value) {
        return addMonths(value * 12);
    }

    public DateTime toUniversalTime() {
        if (kind == KIND_UTC) {
            return Clone();
        }
        LocalDateTime local = toLocalDateTime();
        return clamp(ticks - zoneOffsetTicks(local), KIND_UTC);
    }

    public DateTime toLocalTime() {
        if (kind == KIND_LOCAL) {
            return Clone();
        }
        return clamp(ticks + utcOffsetTicks(ticks), KIND_LOCAL);
    }

    public static DateTime specifyKind(DateTime value, long kind) {
        return new DateTime(value.ticks, kind);
    }

    /** A file time (100 ns intervals since 1601-01-01 UTC) as local time. */
    public static DateTime fromFileTime(long fileTime) {
        return fromFileTimeUtc(fileTime).toLocalTime();
    }

    public static DateTime fromFileTimeUtc(long fileTime) {
        if (fileTime < 0 || fileTime > MAX_TICKS - FILE_TIME_OFFSET) {
            throw new ArgumentOutOfRangeException("fileTime", "Not a valid Win32 FileTime.");
        }
        return new DateTime(fileTime + FILE_TIME_OFFSET, KIND_UTC);
    }

    /** The time as a file time (100 ns intervals since 1601-01-01 UTC); an unspecified kind is taken as local time. */
    public long toFileTimeUtc() {
        long utc = toUniversalTime().ticks - FILE_TIME_OFFSET;
        if (utc < 0) {
            throw new ArgumentOutOfRangeException(null, "Not a valid Win32 FileTime.");
        }
        return utc;
    }

    public long toFileTime() {
        return toFileTimeUtc();
    }

    /** The time as an OLE Automation date: days since 1899-12-30, the time of day as the fraction. */
    public double toOADate() {
        long oaEpoch = 599264352000000000L;
        if (ticks == 0) {
            return 0;
        }
        long value = ticks < TICKS_PER_DAY ? ticks + oaEpoch : ticks;
        long millis = (value - oaEpoch) / TICKS_PER_MS;
        long dayMillis = TICKS_PER_DAY / TICKS_PER_MS;
        if (millis < 0) {
            long frac = millis % dayMillis;
            if (frac != 0) {
                millis -= (dayMillis + frac) * 2;
            }
        }
        return (double) millis / dayMillis;
    }

    /** The moment of a java.util.Date as local time. */
    public static DateTime fromJava(java.util.Date date) {
        if (date == null) {
            return MinValue.Clone();
        }
        long utc = UNIX_EPOCH_TICKS + date.getTime() * TICKS_PER_MS;
        return new DateTime(utc, KIND_UTC).toLocalTime();
    }

    /** The moment as a java.util.Date; an unspecified kind is taken as local time. */
    public static java.util.Date toJava(DateTime value) {
        DateTime utc = value.toUniversalTime();
        return new java.util.Date(Math.floorDiv(utc.ticks - UNIX_EPOCH_TICKS, TICKS_PER_MS));
    }

    public static DateTime op_Addition(DateTime d, TimeSpan t) {
        return d.addTicks(t.getTicks());
    }

    public static DateTime op_Subtraction(DateTime d, TimeSpan t) {
        return d.addTicks(-t.getTicks());
    }

    public static TimeSpan op_Subtraction(DateTime d1, DateTime d2) {
        return new TimeSpan(d1.ticks - d2.ticks);
    }

    public static boolean op_Equality(DateTime d1, DateTime d2) {
        return d1.ticks == d2.ticks;
    }

    public static boolean op_Inequality(DateTime d1, DateTime d2) {
        return d1.ticks != d2.ticks;
    }

    public static boolean op_LessThan(DateTime d1, DateTime d2) {
        return d1.ticks < d2.ticks;
    }

    public static boolean op_LessThanOrEqual(DateTime d1, DateTime d2) {
        return d1.ticks <= d2.ticks;
    }

    public static boolean op_GreaterThan(DateTime d1, DateTime d2) {
        return d1.ticks > d2.ticks;
    }

    public static boolean op_GreaterThanOrEqual(DateTime d1, DateTime d2) {
        return d1.ticks >= d2.ticks;
    }

    public int compareTo(DateTime other) {
        return Long.compare(ticks, other.ticks);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DateTime && ((DateTime) obj).ticks == ticks;
    }

    @Override
    public int hashCode() {
        return (int) ticks ^ (int) (ticks >> 32);
    }

    public DateTime Clone() {
        return new DateTime(ticks, kind);
    }

    public void CloneTo(DateTime that) {
        that.ticks = this.ticks;
        that.kind = this.kind;
    }

    // ---- formatting (the invariant culture's patterns) ----

    @Override
    public String toString() {
        return toString("G");
    }

    public String toString(String format) {
        return format(this, format);
    }

    /** The general ("G") format; the invariant culture's patterns and names, whichever culture is given. */
    public String toString(Object provider) {
        return toString("G");
    }

    /** Formats with the invariant culture's patterns and names, whichever culture is given. */
    public String toString(String format, Object provider) {
        return format(this, format);
    }

    public static String toString(DateTime value, String format) {
        return format(value, format);
    }

    public String toLongDateString() {
        return toString("D");
    }

    public String toLongTimeString() {
        return toString("T");
    }

    private static String standardPattern(char c) {
        switch (c) {
            case 'd': return "MM/dd/yyyy";
            case 'D': return "dddd, dd MMMM yyyy";
            case 'f': return "dddd, dd MMMM yyyy HH:mm";
            case 'F': case 'U': return "dddd, dd MMMM yyyy HH:mm:ss";
            case 'g': return "MM/dd/yyyy HH:mm";
            case 'G': return "MM/dd/yyyy HH:mm:ss";
            case 'm': case 'M': return "MMMM dd";
            case 'o': case 'O': return "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'fffffffK";
            case 'r': case 'R': return "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'";
            case 's': return "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
            case 't': return "HH:mm";
            case 'T': return "HH:mm:ss";
            case 'u': return "yyyy'-'MM'-'dd HH':'mm':'ss'Z'";
            case 'y': case 'Y': return "yyyy MMMM";
            default: throw new FormatException("Input string was not in a correct format.");
        }
    }

    private static int repeat(String f, int i) {
        int n = 1;
        while (i + n < f.length() && f.charAt(i + n) == f.charAt(i)) {
            n++;
        }
        return n;
    }

    private static String pad(long value, int width) {
        String s = Long.toString(value);
        StringBuilder sb = new StringBuilder();
        for (int i = s.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(s).toString();
    }

    private static String format(DateTime value, String format) {
        if (format == null || format.length() == 0) {
            format = "G";
        }
        if (format.length() == 1) {
            if (format.charAt(0) == 'U') {
                value = value.toUniversalTime();
            }
            format = standardPattern(format.charAt(0));
        }
        LocalDateTime time = value.toLocalDateTime();
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < format.length()) {
            char c = format.charAt(i);
            int n = repeat(format, i);
            switch (c) {
                case 'y':
                    int year = time.getYear();
                    sb.append(n <= 2 ? pad(year % 100, n) : pad(year, n));
                    break;
                case 'M':
                    if (n <= 2) {
                        sb.append(pad(time.getMonthValue(), n));
                    } else {
                        String name = MONTH_NAMES[time.getMonthValue() - 1];
                        sb.append(n == 3 ? name.substring(0, 3) : name);
                    }
                    break;
                case 'd':
                    if (n <= 2) {
                        sb.append(pad(time.getDayOfMonth(), n));
                    } else {
                        String name = DAY_NAMES[value.getDayOfWeek()];
                        sb.append(n == 3 ? name.substring(0, 3) : name);
                    }
                    break;
                case 'h':
                    int h12 = time.getHour() % 12;
                    sb.append(pad(h12 == 0 ? 12 : h12, Math.min(n, 2)));
                    break;
                case 'H':
                    sb.append(pad(time.getHour(), Math.min(n, 2)));
                    break;
                case 'm':
                    sb.append(pad(time.getMinute(), Math.min(n, 2)));
                    break;
                case 's':
                    sb.append(pad(time.getSecond(), Math.min(n, 2)));
                    break;
                case 'f':
                case 'F':
                    if (n > 7) {
                        throw new FormatException("Input string was not in a correct format.");
                    }
                    String digits = pad(value.ticks % TimeSpan.TicksPerSecond, 7).substring(0, n);
                    if (c == 'F') {
                        int end = digits.length();
                        while (end > 0 && digits.charAt(end - 1) == '0') {
                            end--;
                        }
                        digits = digits.substring(0, end);
                        if (digits.length() == 0 && sb.length() > 0 && sb.charAt(sb.length() - 1) == '.') {
                            sb.setLength(sb.length() - 1);
                        }
                    }
                    sb.append(digits);
                    break;
                case 't':
                    String ampm = time.getHour() < 12 ? "AM" : "PM";
                    sb.append(n == 1 ? ampm.substring(0, 1) : ampm);
                    break;
                case 'z': {
                    long offset = value.kind == KIND_UTC ? 0 : zoneOffsetTicks(time);
                    sb.append(offset < 0 ? '-' : '+');
                    offset = Math.abs(offset);
                    sb.append(pad(offset / TimeSpan.TicksPerHour, n == 1 ? 1 : 2));
                    if (n >= 3) {
                        sb.append(':').append(pad((offset / TimeSpan.TicksPerMinute) % 60, 2));
                    }
                    break;
                }
                case 'K':
                    n = 1;
                    if (value.kind == KIND_UTC) {
                        sb.append('Z');
                    } else if (value.kind == KIND_LOCAL) {
                        long offset = zoneOffsetTicks(time);
                        sb.append(offset < 0 ? '-' : '+');
                        offset = Math.abs(offset);
                        sb.append(pad(offset / TimeSpan.TicksPerHour, 2)).append(':').append(pad((offset / TimeSpan.TicksPerMinute) % 60, 2));
                    }
                    break;
                case 'g':
                    sb.append("A.D.");
                    break;
                case '\'':
                case '"': {
                    int end = format.indexOf(c, i + 1);
                    if (end < 0) {
                        throw new FormatException("Cannot find a matching quote character for the character '" + c + "'.");
                    }
                    sb.append(format, i + 1, end);
                    n = end - i + 1;
                    break;
                }
                case '\\':
                    if (i + 1 < format.length()) {
                        sb.append(format.charAt(i + 1));
                    }
                    n = 2;
                    break;
                case '%':
                    n = 1;
                    break;
                default:
                    sb.append(c);
                    n = 1;
                    break;
            }
            i += n;
        }
        return sb.toString();
    }

    // ---- parsing ----

    /** The patterns tried, in order, by parse and tryParse. */
    private static final String[] PARSE_PATTERNS = {
            "yyyy'-'MM'-'dd'T'HH':'mm':'ss.FFFFFFFK",
            "yyyy'-'MM'-'dd'T'HH':'mm':'ssK",
            "yyyy'-'MM'-'dd'T'HH':'mmK",
            "yyyy'-'MM'-'dd HH':'mm':'ss.FFFFFFFK",
            "yyyy'-'MM'-'dd HH':'mm':'ssK",
            "yyyy'-'MM'-'dd HH':'mmK",
            "yyyy'-'MM'-'ddK",
            "yyyyMMdd'T'HHmmssK",
            "yyyyMMdd",
            "ddd, d MMM yyyy H':'mm':'ss 'GMT'",
            "ddd, d MMM yyyy H':'mm':'ss K",
            "ddd, d MMM yyyy H':'mm':'ss",
            "d MMM yyyy H':'mm':'ss K",
            "d MMM yyyy H':'mm':'ss",
            "d MMM yyyy",
            "dddd, d MMMM yyyy H':'mm':'ss",
            "dddd, d MMMM yyyy",
            "M'/'d'/'yyyy h':'mm':'ss tt",
            "M'/'d'/'yyyy h':'mm tt",
            "M'/'d'/'yyyy H':'mm':'ss",
            "M'/'d'/'yyyy H':'mm",
            "M'/'d'/'yyyy",
            "MMMM d, yyyy",
            "MMMM d, yyyy h':'mm':'ss tt",
    };

    public static DateTime parse(String s) {
        return parse(s, null, 0);
    }

    public static DateTime parse(String s, Object provider) {
        return parse(s, provider, 0);
    }

    public static DateTime parse(String s, Object provider, int styles) {
        if (s == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("s");
        }
        DateTime result = parseAny(s, PARSE_PATTERNS, styles);
        if (result == null) {
            throw new FormatException("String was not recognized as a valid DateTime.");
        }
        return result;
    }

    public static boolean tryParse(String s, DateTime[] result) {
        DateTime value = s == null ? null : parseAny(s, PARSE_PATTERNS, 0);
        result[0] = value == null ? MinValue.Clone() : value;
        return value != null;
    }

    public static DateTime parseExact(String s, String format, Object provider) {
        return parseExact(s, new String[]{format}, provider, 0);
    }

    public static DateTime parseExact(String s, String format, Object provider, int styles) {
        return parseExact(s, new String[]{format}, provider, styles);
    }

    public static DateTime parseExact(String s, String[] formats, Object provider, int styles) {
        if (s == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("s");
        }
        DateTime result = parseAny(s, formats, styles);
        if (result == null) {
            throw new FormatException("String was not recognized as a valid DateTime.");
        }
        return result;
    }

    public static boolean tryParseExact(String s, String format, Object provider, int styles, DateTime[] result) {
        return tryParseExact(s, new String[]{format}, provider, styles, result);
    }

    public static boolean tryParseExact(String s, String[] formats, Object provider, int styles, DateTime[] result) {
        DateTime value = s == null ? null : parseAny(s, formats, styles);
        result[0] = value == null ? MinValue.Clone() : value;
        return value != null;
    }

    private static DateTime parseAny(String s, String[] formats, int styles) {
        for (String format : formats) {
            if (format == null || format.length() == 0) {
                continue;
            }
            DateTime value = parsePattern(s.trim(), format.length() == 1 ? standardPattern(format.charAt(0)) : format, styles);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    private static int readNumber(String s, int[] pos, int min, int max) {
        int start = pos[0];
        int end = start;
        while (end < s.length() && end - start < max && Character.isDigit(s.charAt(end))) {
            end++;
        }
        if (end - start < min) {
            return -1;
        }
        pos[0] = end;
        return Integer.parseInt(s.substring(start, end));
    }

    private static int readName(String s, int[] pos, String[] names, boolean abbreviated) {
        for (int k = 0; k < names.length; k++) {
            String name = abbreviated ? names[k].substring(0, 3) : names[k];
            if (s.regionMatches(true, pos[0], name, 0, name.length())) {
                pos[0] += name.length();
                return k;
            }
        }
        return -1;
    }

    /**
     * Reads s by a custom pattern; styles: 16 adjust to universal, 64 assume universal, 128 keep the kind.
     * Returns null when s does not match.
     */
    private static DateTime parsePattern(String s, String format, int styles) {
        int year = 1, month = 1, day = 1, hour = 0, minute = 0, second = 0;
        long fraction = 0;
        int pm = -1;
        boolean hasDate = false;
        Long offset = null;
        int[] pos = {0};
        int i = 0;
        while (i < format.length()) {
            char c = format.charAt(i);
            int n = repeat(format, i);
            int v;
            switch (c) {
                case 'y':
                    v = readNumber(s, pos, n <= 2 ? 1 : n, n <= 2 ? 2 : Math.max(n, 4));
                    if (v < 0) return null;
                    year = n <= 2 ? (v < 50 ? 2000 + v : 1900 + v) : v;
                    hasDate = true;
                    break;
                case 'M':
                    v = n <= 2 ? readNumber(s, pos, n, 2) : readName(s, pos, MONTH_NAMES, n == 3) + 1;
                    if (v <= 0) return null;
                    month = v;
                    hasDate = true;
                    break;
                case 'd':
                    if (n <= 2) {
                        v = readNumber(s, pos, n, 2);
                        if (v < 0) return null;
                        day = v;
                        hasDate = true;
                    } else if (readName(s, pos, DAY_NAMES, n == 3) < 0) {
                        return null;
                    }
                    break;
                case 'h':
                case 'H':
                    v = readNumber(s, pos, Math.min(n, 2), 2);
                    if (v < 0) return null;
                    hour = v;
                    break;
                case 'm':
                    v = readNumber(s, pos, Math.min(n, 2), 2);
                    if (v < 0) return null;
                    minute = v;
                    break;
                case 's':
                    v = readNumber(s, pos, Math.min(n, 2), 2);
                    if (v < 0) return null;
                    second = v;
                    break;
                case 'f':
                case 'F': {
                    int start = pos[0];
                    while (pos[0] < s.length() && pos[0] - start < 7 && Character.isDigit(s.charAt(pos[0]))) {
                        pos[0]++;
                    }
                    int count = pos[0] - start;
                    if (c == 'f' && count != n) return null;
                    if (count > 0) {
                        fraction = Long.parseLong((s.substring(start, pos[0]) + "000000").substring(0, 7));
                    }
                    break;
                }
                case 't':
                    if (s.regionMatches(true, pos[0], "AM", 0, n)) {
                        pm = 0;
                    } else if (s.regionMatches(true, pos[0], "PM", 0, n)) {
                        pm = 1;
                    } else {
                        return null;
                    }
                    pos[0] += n;
                    break;
                case 'z':
                case 'K': {
                    if (c == 'K') n = 1;
                    if (pos[0] >= s.length()) {
                        if (c == 'K') break;
                        return null;
                    }
                    char sign = s.charAt(pos[0]);
                    if (sign == 'Z' || sign == 'z') {
                        pos[0]++;
                        offset = 0L;
                    } else if (sign == '+' || sign == '-') {
                        pos[0]++;
                        int oh = readNumber(s, pos, 1, 2);
                        if (oh < 0) return null;
                        int om = 0;
                        if (pos[0] < s.length() && s.charAt(pos[0]) == ':') {
                            pos[0]++;
                        }
                        if (pos[0] < s.length() && Character.isDigit(s.charAt(pos[0]))) {
                            om = readNumber(s, pos, 2, 2);
                            if (om < 0) return null;
                        }
                        long ticksOffset = oh * TimeSpan.TicksPerHour + om * TimeSpan.TicksPerMinute;
                        offset = sign == '-' ? -ticksOffset : ticksOffset;
                    } else if (c != 'K') {
                        return null;
                    }
                    break;
                }
                case '\'':
                case '"': {
                    int end = format.indexOf(c, i + 1);
                    if (end < 0) return null;
                    String literal = format.substring(i + 1, end);
                    if (!s.startsWith(literal, pos[0])) return null;
                    pos[0] += literal.length();
                    if (literal.equals("GMT")) {
                        offset = 0L;
                    }
                    n = end - i + 1;
                    break;
                }
                case '\\':
                    if (i + 1 >= format.length() || pos[0] >= s.length() || s.charAt(pos[0]) != format.charAt(i + 1)) return null;
                    pos[0]++;
                    n = 2;
                    break;
                case '%':
                    n = 1;
                    break;
                case ' ':
                    n = 1;
                    if (pos[0] >= s.length() || !Character.isWhitespace(s.charAt(pos[0]))) return null;
                    while (pos[0] < s.length() && Character.isWhitespace(s.charAt(pos[0]))) {
                        pos[0]++;
                    }
                    break;
                default:
                    n = 1;
                    if (pos[0] >= s.length() || s.charAt(pos[0]) != c) return null;
                    pos[0]++;
                    break;
            }
            i += n;
        }
        if (pos[0] != s.length()) {
            return null;
        }
        if (pm >= 0) {
            if (hour > 12) return null;
            hour = hour % 12 + pm * 12;
        }
        if (hour > 23 || minute > 59 || second > 59 || month > 12 || day < 1) {
            return null;
        }
        if (!hasDate) {
            DateTime today = getNow();
            year = today.getYear();
            month = today.getMonth();
            day = today.getDay();
        }
        if (year < 1 || year > 9999 || day > daysInMonth(year, month)) {
            return null;
        }
        DateTime result = new DateTime(ticksOf(LocalDateTime.of(year, month, day, hour, minute, second)) + fraction, KIND_UNSPECIFIED);
        if (offset == null && (styles & 64) != 0) {
            offset = 0L;
        }
        if (offset != null) {
            long utc = result.ticks - offset;
            if (utc < 0 || utc > MAX_TICKS) return null;
            result = new DateTime(utc, KIND_UTC);
            boolean keepUtc = (styles & 16) != 0 || ((styles & 128) != 0 && offset == 0 && s.toUpperCase().endsWith("Z"));
            if (!keepUtc) {
                result = result.toLocalTime();
            }
        }
        return result;
    }
}
