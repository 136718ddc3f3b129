package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.aspose.email.internal.formula.Decoder;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.sun.net.httpserver.HttpServer;

/** The WebDAV client's transport (MailTransportWrapper) against a local server, the decoder the segment reader uses, folder and search result paging, and the IMAP fetch command's text. */
class WebDavTransportTest {
    @Test
    void sendsSessionHeadersRangeAndPreAuthenticationAndAnswersAsynchronously() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/exchange/user/Inbox", exchange -> {
            String seen = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Depth") + " "
                    + exchange.getRequestHeaders().getFirst("Range") + " " + exchange.getRequestHeaders().getFirst("Authorization") + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = seen.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Server-Version", "6.5");
            exchange.sendResponseHeaders(207, out.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(out);
            }
        });
        server.createContext("/exchange/user/Drafts/taken.eml", exchange -> {
            exchange.sendResponseHeaders(412, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://localhost:" + server.getAddress().getPort();
            MailTransportWrapper request = new MailTransportWrapper(base + "/exchange/user/Inbox", null);
            request.setMethod("POST");
            request.setContentType("text/xml");
            request.getSession().set("Depth", "1");
            request.addRange("rows", 0, 9);
            request.setCredentials(new NetworkCredential("user", "secret"));
            request.setPreAuthenticate(true);
            byte[] query = "<searchrequest/>".getBytes(StandardCharsets.UTF_8);
            request.setContentLength(query.length);
            Stream body = request.getStream();
            body.write(query, 0, query.length);
            body.close();

            TransportResponse response = request.endSend(request.beginSend(null, null));
            assertEquals(207, response.getStatusCode());
            assertEquals("6.5", response.getHeaders().getValue("X-Server-Version"));
            byte[] read = new byte[200];
            int n = response.getStream().read(read, 0, read.length);
            assertEquals("POST 1 rows=0-9 Basic dXNlcjpzZWNyZXQ= text/xml <searchrequest/>", new String(read, 0, n, StandardCharsets.UTF_8));
            response.dispose();

            // a refused precondition comes back as a WebException carrying the answer (moveItems retries on 412)
            MailTransportWrapper delete = new MailTransportWrapper(base + "/exchange/user/Drafts/taken.eml", null);
            delete.setMethod("DELETE");
            WebException e = assertThrows(WebException.class, delete::openResponse);
            assertEquals(412, ((HttpWebResponse) e.getResponse()).getStatusCode());
        } finally {
            server.stop(0);
        }
    }

    @Test
    void decoderKeepsACharacterSplitBetweenCallsAndStopsWhenTheRoomIsFull() {
        byte[] bytes = "a\u20acb".getBytes(StandardCharsets.UTF_8); // 61 E2 82 AC 62
        Decoder decoder = new Decoder(StandardCharsets.UTF_8);
        char[] chars = new char[8];
        int[] used = new int[1];
        int[] written = new int[1];
        boolean[] completed = new boolean[1];

        decoder.convert(bytes, 0, 3, chars, 0, 8, false, used, written, completed);
        assertEquals(3, used[0]);
        assertEquals(1, written[0]);
        assertTrue(completed[0]); // all bytes used; the split character is kept for the next call

        decoder.convert(bytes, 3, 2, chars, 1, 7, true, used, written, completed);
        assertEquals(2, used[0]);
        assertEquals("a\u20acb", new String(chars, 0, 1 + written[0]));
        assertTrue(completed[0]);

        decoder.convert("xyz".getBytes(StandardCharsets.US_ASCII), 0, 3, chars, 0, 2, true, used, written, completed);
        assertEquals(2, used[0]);
        assertEquals(2, written[0]);
        assertFalse(completed[0]);
    }

    @Test
    void folderPagesAreLastOnlyOnceTheyReachTheTotal() {
        PageInfo second = new ExchangeFolderPageInfo(25, 10, 0, false).getNextPage();
        assertEquals(1, second.getPageOffset());
        assertFalse(second.getLastPage()); // items 10..19 of 25
        PageInfo third = second.getNextPage();
        assertTrue(third.getLastPage()); // items 20..24
        assertNull(third.getNextPage());
    }

    @Test
    void fetchOfTheFixedItemListAsksForNoExtraHeader() {
        // a pool without sign-in methods: their mechanism names are hidden strings
        ImapConnectionPool pool = new ImapConnectionPool(new ImapClient("127.0.0.1", 1, "user", "secret")) {
            @Override
            public AuthHandler[] getCommandHandlers() {
                return null;
            }
        };
        ImapContext context = new ImapContext("", new ImapConnection(pool, 1, 0)) {
            @Override
            void run() {
            }
        };
        ImapFetchCommand2 fetch = new ImapFetchCommand2(context, java.util.Arrays.asList(3L, 5L), 0L, java.util.Arrays.asList("X-Extra"), 0);
        String text = fetch.getCommandText();
        assertTrue(text.startsWith("3,5 "));
        assertFalse(text.contains("X-Extra"));
    }

    @Test
    void searchResultPagesEndAtTheTotal() {
        PageInfo second = new ImapPageInfo(25, 10, 0, false, (ImapMessageInfoCollection) null).getNextPage();
        assertFalse(second.getLastPage()); // items 10..19 of 25
        PageInfo third = second.getNextPage();
        assertTrue(third.getLastPage()); // items 20..24
        assertNull(third.getNextPage());
        assertTrue(new PageInfo(25, 10, 1, false).getNextPage().getLastPage()); // a caller's own page walks the same way
    }

    @Test
    void gmailPhotoLookupFillsAndReturnsTheContactsOwnPhoto() {
        GmailCalendarClient client = new GmailCalendarClient("token", "alice@example.test") {
            @Override
            public ContactPhoto getPhoto(String photoUri) {
                return "none".equals(photoUri) ? null : new ContactPhoto(new byte[]{7}, 2);
            }
        };
        ContactPhoto photo = new ContactPhoto();
        photo.getId().parseIdentifierParts("photo-1");
        assertSame(photo, client.getPhoto(photo));
        assertEquals(2, photo.getPhotoImageFormat());
        ContactPhoto missing = new ContactPhoto();
        missing.getId().parseIdentifierParts("none");
        assertSame(missing, client.getPhoto(missing));
    }

    @Test
    void googleIdWhoseLengthExceedsTheTextAfterTheColonIsKeptWhole() {
        GoogleIdentity id = GoogleIdentity.parseIdentifier("4:abc");
        assertEquals("4:abc", id.getIdPart());
        assertNull(id.getExtraPart());
        id = GoogleIdentity.parseIdentifier("3:abcetag");
        assertEquals("abc", id.getIdPart());
        assertEquals("etag", id.getExtraPart());
    }

    @Test
    void newGraphFolderIsPostedUnderItsParentsCategory() {
        String parent = GraphMessageData.encode(new GraphMessageData(3, "AAMk1", null, "mailFolders", 0, null));
        assertTrue(new GraphFolderInfoSource(null, parent, "Reports").getRelativePath().startsWith("mailFolders/AAMk1"));
        String known = GraphMessageData.encode(new GraphMessageData(3, null, null, "mailFolders", 0, null));
        assertEquals("mailFolders", new GraphFolderInfoSource(null, known, "Reports").getRelativePath());
    }

    @Test
    void exceptionReadWithTheAttachmentFlagLoadsItsAttachmentsAfterTheFlagsWereAsked() {
        ByteBuffer data = ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN);
        data.putInt(1000).putInt(1060).putInt(1000).putShort((short) MapiCalendarOverrideFlags.Attachment).putInt(1);
        MapiCalendarExceptionInfo info = new MapiCalendarExceptionInfo(new BinaryReader(new MemoryStream(data.array())));
        info.getOverrideFlags(); // asked before the embedded message is parsed
        MapiCalendar embedded = new MapiCalendar(0L);
        info.parseExceptionEmbeddedMessage(embedded);
        assertSame(embedded.getAttachments(), info.getAttachments());
    }

    @Test
    void timeZoneKeyNameIsReadBackAsWritten() {
        MapiCalendarTimeZone zone = new MapiCalendarTimeZone();
        zone.getTimeZoneRules().addItem(new MapiCalendarTimeZoneInfo());
        assertEquals(1, MapiCalendarTimeZone.fromBytes(zone.toBytes()).getTimeZoneRules().size()); // no key name set
        zone.setKeyName("Pacific Standard Time");
        assertEquals("Pacific Standard Time", MapiCalendarTimeZone.fromBytes(zone.toBytes()).getKeyName());
    }

    @Test
    void timeZoneRuleFallsOnTheGivenWeekdayOfTheMonth() {
        MapiCalendarTimeZoneRule rule = new MapiCalendarTimeZoneRule();
        rule.setMonth(3);
        rule.setDayOfWeek(0);
        rule.setPosition(2); // second Sunday of March
        assertEquals(10, rule.toDateTimeForYear(2024).getDay());
        rule.setMonth(10);
        rule.setPosition(5); // last Sunday of October
        assertEquals(27, rule.toDateTimeForYear(2024).getDay());
        assertEquals(10, rule.toDateTimeForYear(2024).getMonth());
    }

    @Test
    void partConvertedWithATextWriterGivesItTheContent() {
        MimeContentPart part = new MimeContentPart();
        part.contentStream = new MemoryStream("hello".getBytes(StandardCharsets.US_ASCII));
        MimeWriter writer = new MimeWriter(new MemoryStream());
        writer.setIncludeTransferEncoding(false); // content as it is: the transfer encoding names are hidden strings
        java.io.StringWriter text = new java.io.StringWriter();
        writer.setTextWriter(text);
        part.convertWithProgress(writer, true, false, null, null);
        assertEquals("hello", text.toString());
    }

    @Test
    void longHeaderIsFoldedAtSpacesWithinTheLineLength() {
        MemoryStream out = new MemoryStream();
        MimeWriter writer = new MimeWriter(out);
        String topic = "word ".repeat(40).trim();
        writer.writeHeader("Subject", topic, false);
        writer.flushBuffer();
        String written = new String(out.toArray(), StandardCharsets.US_ASCII);
        for (String line : written.split("\r\n")) {
            assertTrue(line.length() <= 78, line);
        }
        assertEquals("Subject: " + topic + "\r\n", written.replace("\r\n ", " "));
    }
}
