package com.aspose.email.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.aspose.email.internal.system.IntParser;
import com.aspose.email.internal.util.BoolParser;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.NumberUtil;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.system.exceptions.FormatException;

class ParsingTest {
    @Test
    void numbersByStyleAndFailures() {
        assertEquals(0x8001L, NumberUtil.parseWithStyles(" 8001 ", 515));
        int[] out = new int[1];
        assertTrue(IntParser.tryParse("ff", 515, null, out));
        assertEquals(255, out[0]);
        assertFalse(IntParser.tryParse("-1", 0, null, out));
        assertEquals(-12, GenderConverter.parse(" -12 "));
        assertThrows(FormatException.class, () -> GenderConverter.parse("12a"));
        assertEquals("07", GenderConverter.pad(7, "00"));
        assertEquals("True", BoolParser.toString(true));
        assertTrue(BoolParser.parse(" true "));
        assertThrows(FormatException.class, () -> BoolParser.parse("yes"));
    }

    @Test
    void uriKindsAndContentLinks() {
        UriSource cid = new UriSource("cid:image001@example", 0);
        assertTrue(cid.isCidReference());
        assertEquals("image001@example", cid.getContentPath());
        assertFalse(UriSource.isUri("images/a.png", 1));
        assertEquals(443, new UriSource("https://localhost/a/b.png").getPort());
        assertEquals("b.png", new UriSource("https://localhost/a/b.png").getPathSegments()[2]);
    }
}
