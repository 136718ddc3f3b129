package com.aspose.email.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.aspose.email.AsposeNotSupportedException;
import com.aspose.email.MailAddress;
import com.aspose.email.MailQuery;
import com.aspose.email.internal.af.MatchList;
import com.aspose.email.internal.af.SearchResult;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.regex.TextSearcher;
import com.aspose.email.internal.util.StringUtils;

class TextSearchTest {
    @Test
    void optionsGroupsAndNextMatch() {
        SearchResult m = new TextSearcher("(?<key>\\w+)=(\\d+)", 1 | 4).match("A=1; b=22");
        assertTrue(m.isSuccess());
        assertEquals("A", m.getGroups().get("key").getValue());
        assertEquals(2, m.getGroups().getCount()); // explicit capture: the unnamed group does not count
        SearchResult next = m.nextMatch();
        assertEquals("b=22", next.getValue());
        assertEquals(5, next.getIndex());
        assertFalse(next.nextMatch().isSuccess());
        assertEquals("b=22", Regex.match("A=1; b=22", "\\w=\\d+", 64).getValue()); // right to left finds the last
    }

    @Test
    void replacementsAndMatchListsFollowTheLibrarySyntax() {
        assertEquals("<1> $ \\", TextSearcher.replace("x1", "x(\\d)", "<$1> $$ \\"));
        MatchList all = TextSearcher.matches("cid:a cid:b", "cid:(\\w)", 0);
        assertEquals(2, all.getCount());
        assertEquals("b", all.get(1).getGroups().get(1).getValue());
        assertTrue(Regex.isValid("abc", "[a-c]+", 0));
        assertFalse(Regex.isValid("abcd", "[a-c]+", 0));
    }

    @Test
    void stringRulesUseLengthsComparisonKindsAndCompositeFormats() {
        assertEquals("bc", StringUtils.substring("abcd", 1, 2));
        assertTrue(StringUtils.equals("Inbox", "INBOX", (short) 5));
        assertFalse(StringUtils.equals("Inbox", "INBOX", (short) 4));
        assertEquals(4, StringUtils.indexOf("a.b.C", "c", 0, (short) 5));
        assertEquals("[0A|  x|y  |{}]", StringUtils.format("[{0:X2}|{1,3}|{2,-3}|{{}}]", 10, "x", "y"));
        assertEquals("True 2 2.5", StringUtils.format("{0} {1} {2}", true, 2.0, 2.5));
        assertEquals("Operation 'SORT' is not supported", new AsposeNotSupportedException("Operation '{0}' is not supported", "SORT").getMessage());
        assertEquals("Value '2' of 3", new AsposeNotSupportedException("Value '{0}' of {1}", 2, 3).getMessage());
        assertEquals(2, StringUtils.split(",a,,b,", new char[]{','}, (short) 1).length);
        assertEquals(5, StringUtils.split(",a,,b,", ',').length);
        assertEquals("x", StringUtils.trimChars("**x*", '*'));
    }

    // "c0" and "an" have the same string hash code, yet they are two addresses
    @Test
    void addressesWithTheSameHashCodeAreNotEqual() {
        MailAddress address = new MailAddress("c0@x.test", "", true);
        assertEquals(address.hashCode(), new MailAddress("an@x.test", "", true).hashCode());
        assertFalse(address.equals(new MailAddress("an@x.test", "", true)));
        assertFalse(address.equals("c0@x.test"));
        assertTrue(address.equals(new MailAddress("C0@x.test", "", true)));
    }

    // a validated query keeps an apostrophe written as two quotes, as the filter tree reads it
    @Test
    void validatedQueryKeepsADoubledQuote() {
        assertEquals("('Subject' = 'it''s')", new MailQuery("('Subject' = 'it''s')").toString());
    }
}
