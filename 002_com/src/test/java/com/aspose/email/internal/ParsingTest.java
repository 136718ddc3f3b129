package com.aspose.email.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.system.IntParser;
import com.aspose.email.internal.util.BoolParser;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.NumberUtil;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.internal.xml.MapiItem;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.MemoryStream;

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

    @Test
    void xmlReaderWalksNodesAndReadsText() {
        String xml = "<r xmlns='urn:x'>\n <a>1<b/>2</a>\n <c k='v'>text</c><d/></r>";
        XmlReader reader = new XmlReader(new MemoryStream(xml.getBytes()));
        reader.setWhitespaceHandling(2);
        assertTrue(reader.isStartElement("r", "urn:x"));
        reader.read();
        assertEquals(1, reader.getDepth());
        assertEquals("<a xmlns=\"urn:x\">1<b></b>2</a>", reader.readOuterXml().replace("<b/>", "<b></b>"));
        assertTrue(reader.isNonEmptyElement());
        assertTrue(reader.moveToAttribute("k"));
        assertEquals("v", reader.getValue());
        reader.moveToElement();
        assertEquals("text", reader.readElementContentAsString());
        assertEquals("d", reader.getLocalName());
        assertFalse(reader.isNonEmptyElement());
    }

    @Test
    void documentsAndJsonReadByPath() {
        MapiItem doc = new MapiItem();
        doc.load("<filter><group op='and'><c f='subject'>x</c></group></filter>");
        assertEquals("and", doc.getNode("/filter/group").getAttributes().get("op").getValue());
        assertEquals(1, doc.selectNodes("//c[@f='subject']").getCount());
        JsonObject json = new JsonObject("{\"value\":[{\"id\":\"1\",\"isRead\":true}],\"n\":null}");
        assertEquals("1", json.getArray("value").get(0).getString("id"));
        assertTrue(json.getArray("value").get(0).getBoolean("isRead"));
        assertEquals(null, json.getString("n"));
    }
}
