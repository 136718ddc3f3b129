package com.aspose.email.system;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;

class StreamsTest {
    @TempDir
    File dir;

    @Test
    void memoryStreamGrowsSeeksAndKeepsItsBytesAfterClose() {
        MemoryStream ms = new MemoryStream();
        ms.write(new byte[]{1, 2, 3}, 0, 3);
        ms.seek(5, 0);
        ms.writeByte((byte) 9);
        assertEquals(6, ms.getLength());
        assertEquals(2, ms.seek(-4, 2));
        assertEquals(3, ms.readByte());
        assertThrows(IOException.class, () -> ms.seek(-1, 0));
        ms.close();
        assertArrayEquals(new byte[]{1, 2, 3, 0, 0, 9}, ms.toArray());
        assertThrows(ObjectDisposedException.class, ms::getPosition);

        MemoryStream fixed = new MemoryStream(new byte[]{5, 6, 7, 8}, 1, 2);
        byte[] read = new byte[4];
        assertEquals(2, fixed.read(read, 0, 4));
        assertThrows(NotSupportedException.class, () -> fixed.write(new byte[]{1}, 0, 1));
        fixed.seek(10, 0);
        assertEquals(0, fixed.read(read, 0, 4));
    }

    @Test
    void fileStreamModes() {
        String path = new File(dir, "a.bin").getPath();
        assertThrows(FileNotFoundException.class, () -> new FileStream(path, 3));
        FileStream created = new FileStream(path, 2);
        created.write(new byte[]{1, 2}, 0, 2);
        created.close();
        FileStream appended = new FileStream(path, 6);
        appended.write(new byte[]{3}, 0, 1);
        assertThrows(IOException.class, () -> appended.seek(0, 0));
        appended.dispose();
        FileStream opened = new FileStream(path, 3, 1);
        byte[] all = new byte[5];
        assertEquals(3, opened.read(all, 0, 5));
        assertFalse(opened.canWrite());
        opened.close();
        assertArrayEquals(new byte[]{1, 2, 3, 0, 0}, all);
        FileStream both = new FileStream(path, 3, 3);
        assertEquals(1, both.readByte());
        assertEquals(1, both.getPosition());
        both.writeByte((byte) 7);
        both.seek(0, 0);
        assertEquals(3, both.read(all, 0, 5));
        both.close();
        assertArrayEquals(new byte[]{1, 7, 3, 0, 0}, all);
    }

    @Test
    void textReadersAndWritersBridgeToJava() throws java.io.IOException {
        MemoryStream ms = new MemoryStream();
        StreamWriter writer = new StreamWriter(ms);
        writer.writeLine("Grüße");
        writer.write("end");
        writer.flush();
        assertArrayEquals("Grüße\r\nend".getBytes(StandardCharsets.UTF_8), ms.toArray());

        byte[] utf16 = {(byte) 0xFF, (byte) 0xFE, 'h', 0, 'i', 0, '\n', 0, 'x', 0};
        StreamReader reader = new StreamReader(Stream.fromJava(new ByteArrayInputStream(utf16)));
        assertEquals("hi", reader.readLine());
        assertFalse(reader.getEndOfStream());
        assertEquals("x", reader.readToEnd());
        assertTrue(reader.getEndOfStream());
        assertNull(reader.readLine());

        Stream input = Stream.fromJava(new ByteArrayInputStream(new byte[]{1, 2, 3}));
        assertFalse(input.canSeek());
        assertThrows(NotSupportedException.class, input::getLength);
        MemoryStream source = new MemoryStream(new byte[]{4, 5});
        assertEquals(4, Stream.toJava(source, true).read());
    }

    /** An enumeration as the library declares them. */
    static final class Color extends Enum {
        static final int Red = 1;
        static final int Blue = 4;

        static {
            Enum.register(new Enum.FlaggedEnum(Color.class, Integer.class) {{
                addConstant("Red", Red);
                addConstant("Blue", Blue);
            }});
        }
    }

    @Test
    void enumsConvertBetweenNamesAndValues() {
        assertEquals("Red, Blue", EnumExtensions.toString(Color.class, 5));
        assertEquals("8", EnumExtensions.toString(Color.class, 8));
        assertEquals(5, (int) Enum.parse(Color.class, "blue, red", true));
        assertTrue(Enum.isDefined(Color.class, 4));
        assertFalse(Enum.isDefined(Color.class, 5));
        assertEquals(java.util.Arrays.asList(1, 4), Enum.getValues(Color.class));
        assertEquals("Blue", Enum.getName(Color.class, 4));
    }
}
