package com.aspose.email.internal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.io.TextReader;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

/** The library's calls across its system and internal packages, in the shapes its files use. */
class SeamsTest {
    @Test
    void streamReaderIsReadAsTextReaderInTheGivenEncoding() {
        byte[] latin = "caf\u00e9\r\nzone\n".getBytes(StandardCharsets.ISO_8859_1);
        TextReader reader = new StreamReader(Stream.fromJava(new ByteArrayInputStream(latin)), EncodingProvider.getLatin1());
        assertEquals("caf\u00e9", reader.readLine());
        assertEquals('z', reader.peek());
        assertEquals("zone", reader.readLine());
        assertNull(reader.readLine());
    }

    @Test
    void wrappedArraysCastToPrimitiveArraysAndTypesCompareByIdentity() {
        ArrayList packet = new ArrayList();
        packet.addItem(CastHelper.box((byte) 5));
        packet.addItem(CastHelper.box((byte) -1));
        assertArrayEquals(new byte[]{5, -1}, CastHelper.unbox(packet.toArray(CastHelper.typeOf(byte.class)), byte[].class));
        assertArrayEquals(new byte[]{5, -1}, CastHelper.unboxArray(packet.toArray(CastHelper.boxedType(byte.class)), byte[].class));
        assertSame(CastHelper.typeOf(String.class), ObjectComparer.getType("x"));
        assertNotSame(CastHelper.typeOf(String.class), ObjectComparer.getType(new StringBuilder()));
    }

    @Test
    void listsGoIntoJavaListsAndDictionaryPairsMatchByValue() {
        List<String> ids = new List<String>();
        ids.addItem("a");
        ids.addItem("b");
        java.util.List<String> target = new java.util.ArrayList<String>();
        target.addAll(ids);
        assertEquals(java.util.Arrays.asList("a", "b"), target);

        Dictionary<Long, String> dictionary = new Dictionary<Long, String>();
        dictionary.addItem(new KeyValuePair<Long, String>(1L, "one"));
        assertFalse(dictionary.removeItem(new KeyValuePair<Long, String>(1L, "two")));
        Object[] value = {null};
        assertTrue(dictionary.tryGetValue(1L, value));
        assertEquals("one", value[0]);
    }
}
