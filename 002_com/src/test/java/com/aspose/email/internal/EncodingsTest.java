package com.aspose.email.internal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.aspose.email.internal.a.GzipStream;
import com.aspose.email.internal.compression.DecodingStream;
import com.aspose.email.internal.crypto.Base64DecodeTransform;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

class EncodingsTest {
    @Test
    void codePagesAndNamesMeetInOneEncoding() {
        assertEquals("windows-1252", EncodingProvider.fromCodePage(1252).getWebName());
        assertEquals(949, EncodingProvider.fromName("ks_c_5601-1987").getCodePage());
        assertEquals(1200, EncodingProvider.fromName("utf-16").getCodePage());
        assertEquals(EncodingProvider.getUtf8(), EncodingProvider.fromName("UTF-8"));
        assertThrows(ArgumentException.class, () -> EncodingProvider.fromName("no-such-charset"));
        assertArrayEquals(new byte[]{'A', 0}, EncodingProvider.getUnicode().getBytes("A"));
        assertEquals("?", EncodingProvider.getAscii().getString(EncodingProvider.getAscii().getBytes("\u00e9")));
    }

    @Test
    void utf7RoundTripsTextOutsideAscii() {
        EncodingProvider utf7 = EncodingProvider.getUtf7();
        byte[] bytes = utf7.getBytes("Entw\u00fcrfe + Mail");
        assertEquals("Entw+APw-rfe +- Mail", new String(bytes));
        assertEquals("Entw\u00fcrfe + Mail", utf7.getString(bytes));
        assertEquals("\u65e5\u672c", utf7.getString("+ZeVnLA-".getBytes()));
    }

    @Test
    void guidBytesKeepTheFirstFieldsLittleEndian() {
        GuidGenerator guid = new GuidGenerator("{00020329-0000-0000-C000-000000000046}");
        byte[] bytes = guid.toByteArray();
        assertEquals(0x29, bytes[0]);
        assertEquals(0x03, bytes[1]);
        assertEquals((byte) 0xC0, bytes[8]);
        assertEquals("00020329-0000-0000-c000-000000000046", new GuidGenerator(bytes).toString());
        assertEquals(guid, GuidGenerator.fromUUID(GuidGenerator.toUUID(guid)));
        assertArrayEquals(new byte[]{1, 2, (byte) 255}, ContentHelper.fromBase64String("AQL/\r\n"));
        Base64DecodeTransform blocks = new Base64DecodeTransform(0);
        byte[] out = new byte[8];
        assertEquals(0, blocks.transformBlock("AQ".getBytes(), 0, 2, out, 0));
        assertEquals(3, blocks.transformBlock("L/\r\nSG".getBytes(), 0, 6, out, 0));
        assertArrayEquals(new byte[]{'H', 'i'}, blocks.transformFinalBlock("k=".getBytes(), 0, 2));
    }

    @Test
    void compressedBlocksReadWithOrWithoutZlibHeaderAndGzip() throws Exception {
        byte[] text = "Subject: hello hello hello hello".getBytes();
        for (boolean raw : new boolean[]{false, true}) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(out, new Deflater(Deflater.DEFAULT_COMPRESSION, raw));
            z.write(text);
            z.close();
            byte[] read = new byte[text.length];
            assertEquals(text.length, new DecodingStream(new MemoryStream(out.toByteArray()), 1, true).read(read, 0, read.length));
            assertArrayEquals(text, read);
        }
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        GZIPOutputStream g = new GZIPOutputStream(gz);
        g.write(text);
        g.close();
        byte[] read = new byte[4096];
        assertEquals(text.length, new GzipStream(new MemoryStream(gz.toByteArray()), 1).read(read, 0, read.length));
    }
}
