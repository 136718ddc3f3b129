package com.aspose.email.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;

class DateTimeTest {
    @Test
    void arithmeticFollowsTheCalendar() {
        DateTime jan31 = new DateTime(2024, 1, 31, 10, 30, 0);
        DateTime feb = jan31.addMonths(1);
        assertEquals(29, feb.getDay());
        assertEquals(2, feb.getMonth());
        assertEquals(2025, new DateTime(2024, 2, 29).addYears(1).getYear());
        assertEquals(28, new DateTime(2024, 2, 29).addYears(1).getDay());
        assertEquals(1, new DateTime(2024, 12, 31, 23, 0, 0).addHours(1.5).getDay());
        assertEquals(0, new DateTime(2024, 3, 3).getDayOfWeek()); // a Sunday
        TimeSpan span = DateTime.op_Subtraction(new DateTime(2024, 3, 1), new DateTime(2024, 2, 28, 12, 0, 0));
        assertEquals(36 * 60.0, span.getTotalMinutes());
        assertEquals(1, span.getDays());
        assertEquals(12, span.getHours());
        assertTrue(DateTime.op_LessThan(DateTime.MinValue, jan31));
        assertEquals(new DateTime(2024, 1, 31), jan31.getDate());
        assertThrows(ArgumentOutOfRangeException.class, () -> DateTime.MaxValue.addDays(1));
    }

    @Test
    void fileAndOleTimesAreCountedFromTheirOrigins() {
        DateTime utc = new DateTime(2020, 5, 17, 8, 15, 30, 1L);
        assertEquals(utc.getTicks(), DateTime.fromFileTimeUtc(utc.toFileTimeUtc()).getTicks());
        assertEquals(0L, new DateTime(1601, 1, 1, 0, 0, 0, 1L).toFileTimeUtc());
        assertEquals(2.25, new DateTime(1900, 1, 1, 6, 0, 0).toOADate());
        DateTime local = DateTime.fromJava(new java.util.Date(0));
        assertEquals(0L, DateTime.toJava(local).getTime());
        assertEquals(DateTime.KIND_LOCAL, local.getKind());
    }

    @Test
    void formatsWithDotNetPatterns() {
        DateTime d = new DateTime(2021, 7, 4, 15, 5, 9, 120, 1L);
        assertEquals("2021-07-04T15:05:09", d.toString("s"));
        assertEquals("Sun, 04 Jul 2021 15:05:09 GMT", d.toString("r"));
        assertEquals("2021-07-04T15:05:09.1200000Z", d.toString("o"));
        assertEquals("04.07.21 3:05 PM", d.toString("dd.MM.yy h:mm tt"));
        assertEquals("20210704T150509.12Z", DateTime.toString(d, "yyyyMMdd'T'HHmmss.FFFK"));
        assertEquals("07/04/2021 15:05:09", d.toString());
        assertEquals("Sunday, 04 July 2021", d.toLongDateString());
    }

    @Test
    void parsesCommonAndExactForms() {
        DateTime iso = DateTime.parse("2021-07-04T15:05:09Z", null, 16);
        assertEquals(DateTime.KIND_UTC, iso.getKind());
        assertEquals(15, iso.getHour());
        DateTime offset = DateTime.parse("2021-07-04T17:05:09+02:00", null, 16);
        assertEquals(iso.getTicks(), offset.getTicks());
        DateTime rfc = DateTime.parse("Sun, 4 Jul 2021 15:05:09 GMT").toUniversalTime();
        assertEquals(iso.getTicks(), rfc.getTicks());
        assertEquals(new DateTime(2021, 7, 4), DateTime.parseExact("04/07/2021", "dd/MM/yyyy", null, 0));
        DateTime[] out = new DateTime[1];
        assertFalse(DateTime.tryParseExact("2021-13-01", "yyyy-MM-dd", null, 0, out));
        assertEquals(DateTime.MinValue, out[0]);
        assertTrue(DateTime.tryParse("7/4/2021 3:05:09 PM", out));
        assertEquals(new DateTime(2021, 7, 4, 15, 5, 9), out[0]);
        assertThrows(FormatException.class, () -> DateTime.parse("not a date"));
    }

    @Test
    void timeSpansParseAndPrintInTheSameForm() {
        TimeSpan span = TimeSpan.parse("-1.02:03:04.5");
        assertEquals(-(TimeSpan.TicksPerDay + 2 * TimeSpan.TicksPerHour + 3 * TimeSpan.TicksPerMinute + 4 * TimeSpan.TicksPerSecond + 5000000), span.getTicks());
        assertEquals("-1.02:03:04.5000000", span.toString());
        assertEquals("01:30:00", TimeSpan.fromMinutes(90).toString());
        TimeSpan[] out = new TimeSpan[1];
        assertFalse(TimeSpan.tryParse("25:00", out));
        assertEquals(1500L, TimeSpan.toMilliseconds(TimeSpan.fromMilliseconds(1499.6)));
    }
}
