/*
 * Reads and writes DNS wire-format fields: big-endian 16- and 32-bit integers, length-prefixed
 * labels and strings, and domain names that may contain compression pointers. Most readers take
 * the buffer plus single-element offset and size arrays that act as in/out cursors. Each call
 * moves offset[0] forward and lowers size[0] by the bytes it consumed, so back-to-back calls read
 * back-to-back fields. readName builds a name from readLabelName and readPointerName, while
 * readDomainName decodes names on its own. Both reject any pointer that does not point before the
 * start of the name being read.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.Math;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;

class DnsNameCodec {
    static class DnsNameReader {

        static String readName(byte[] buffer, int[] offset, int[] size) {
            return DnsNameCodec.readName(buffer, offset, size);
        }

    }

    static void writeUint16(byte[] buffer, int[] offset, int value) {

        try {
            // Writes big-endian at offset[0] and moves it forward by 2, so 0x1234 becomes 0x12
            // then 0x34. An index past the buffer is rethrown as AsposeException.
            buffer[offset[0]++] = (byte)((value & 0xFFFF) >> 8 & 0xFF);
            buffer[offset[0]++] = (byte)((value & 0xFFFF) & 0xFF);
        } catch (RuntimeException e) {
            throw new AsposeException(StringDecoder.decode(new byte[] {}));
        }
    }

    static byte[] encodeName(String name) {
        // The buffer holds one length byte plus name.length() bytes, so it fits only when the name
        // encoding gives one byte per char. The length cast keeps the low 8 bits, so 300 is
        // written as 44.
        byte[] buffer = new byte[name.length() + 1];
        BinaryWriter br = new BinaryWriter(new MemoryStream(buffer));
        try {
            br.write((byte) name.length());
            br.write(EncodingProvider.getNameEncoding().getBytes(name));
        } finally {
            br.dispose();
        }

        return buffer;
    }

    private static String readPointerName(byte[] buffer, int[] offset, int[] size) {
        int pointer;

        BinaryReader br = new BinaryReader(new MemoryStream(buffer, offset[0], size[0]));
        try {
            // Clearing the two flag bits leaves the 14-bit target offset, so 0xC00C gives 12.
            pointer = (int) readUint16(br) & ~0xC000;
        } finally {
            br.dispose();
        }

        // The caller's cursor moves past the two pointer bytes only. The jump is read with new
        // cursor arrays, so it does not move the caller's offset.
        offset[0] += 2;
        size[0] -= 2;

        // Compute the pointer size.
        int pointerSize = offset[0] + size[0] - pointer;

        return readName(buffer, new int[]{pointer}, new int[]{pointerSize});
    }

    private static String readLabelName(byte[] buffer, int[] offset, int[] size) {
        BinaryReader br = new BinaryReader(new MemoryStream(buffer, offset[0], size[0]));

        try {
            // The length byte is masked to 0..255 and consumed before the label. A zero length
            // marks the end of the name and returns null.
            int labelSize = (int) ((int) br.readByte() & 0xFF);
            offset[0]++;
            size[0]--;

            // Check for end of name.
            if (labelSize == 0)
                return null;

            offset[0] += labelSize;
            size[0] -= labelSize;
            return EncodingProvider.getNameEncoding().getString(br.readBytes(labelSize));
        } finally {
            br.dispose();
        }
    }

    static String readName(byte[] buffer, int[] offset, int[] size) {
        BinaryReader br = new BinaryReader(new MemoryStream(buffer, offset[0], size[0]));

        try {
            // start is recorded so that every pointer must point strictly before this name. Each
            // jump therefore goes to an earlier offset, so a chain of pointers cannot loop.
            int start = offset[0];
            TextBuilder name = new TextBuilder();
            for (; ; ) {
                // The two high bits of a length byte mark a compression pointer.
                String str;
                // Any set bit among the top two counts as a pointer here. The target is the low 6
                // bits of this byte followed by the next byte.
                boolean isPointer = (((int) buffer[offset[0]]) & 0xFF & 0xC0) != 0;
                if (isPointer) {
                    // A compression pointer must refer to data before the start of this name.
                    int target = ((((int) buffer[offset[0]]) & 0x3F) << 8) | (((int) buffer[offset[0] + 1]) & 0xFF);
                    if (target >= start)
                        throw new AsposeException();
                    str = readPointerName(buffer, offset, size);
                } else
                    str = readLabelName(buffer, offset, size);

                if (str == null)
                    break;

                if (name.getLength() != 0)
                    name.append((char) '.');
                name.append(str);

                if (isPointer)
                    break;
            }

            return name.toString();
        } finally {
            br.dispose();
        }
    }

    static void writeUint16(BinaryWriter writer, int value) {
        writer.write((byte) ((value & 0xFFFF) >> 8 & 0xFF));
        writer.write((byte) ((value & 0xFFFF) & 0xFF));
    }

    static int readUint16(BinaryReader reader) {
        // Big-endian: the first byte is the high byte, so 0x01 0x02 gives 258.
        int value = ((int) ((int) reader.readByte() & 0xFF) << 8) + ((int) reader.readByte() & 0xFF);
        return value & 0xFFFF;
    }

    static int readUint16At(byte[] buffer, int[] offset, int[] size) {
        BinaryReader reader = new BinaryReader(new MemoryStream(buffer, offset[0], size[0]));
        try {
            int value = readUint16(reader);
            offset[0] += 2;
            size[0] -= 2;
            return value;
        } finally {
            reader.dispose();
        }
    }

    static long readUint32(BinaryReader reader) {
        // Each shifted byte is an int, so a top byte of 0x80 or more comes out negative. The mask
        // restores the unsigned value, so 0x80 00 00 01 gives 2147483649.
        long value = ((long) (((int) reader.readByte() & 0xFF) << 24) + (long) (((int) reader.readByte() & 0xFF) << 16) +
                (long) (((int) reader.readByte() & 0xFF) << 8) + ((int) reader.readByte() & 0xFF));
        return value & 0xFFFFFFFFL;
    }

    static long readUint32At(byte[] buffer, int[] offset, int[] size) {
        BinaryReader reader = new BinaryReader(new MemoryStream(buffer, offset[0], size[0]));

        try {
            long value = readUint32(reader);
            offset[0] += 4;
            size[0] -= 4;
            return value;
        } finally {
            reader.dispose();
        }
    }

    static String readDomainName(byte[] buffer, int[] offset, int[] size) {
        TextBuilder domain = new TextBuilder(255);
        int start = offset[0];

        // The domain name terminates with zero byte
        while (((int) buffer[offset[0]] & 0xFF) != 0) {
            // check first 2 bits of length (should be 1)
            if ((((int) buffer[offset[0]] & 0xFF) & 0xc0) == 0xc0) {
                // offset is in the rest of bits - read second byte to compute it
                int[] refOffset = new int[]{(((int) buffer[offset[0]++] & 0xFF) & 0x3f) << 8 | ((int) buffer[offset[0]++] & 0xFF)};
                // the referenced name must lie before the start of this name
                if (refOffset[0] >= start)
                    throw new AsposeException();
                size[0] -= 2;
                // decompress remote name
                domain.append(readDomainName(buffer, refOffset, size));
                // After a pointer the name is complete, so the method returns without looking for
                // a zero terminator.
                return domain.toString();
            }

            // Only the low 6 bits give the label length, and a dot is added only when the next
            // byte is not the terminator.
            int len = (int) (((int) buffer[offset[0]] & 0xFF) & 0x3f);
            offset[0]++;
            size[0]--;
            domain.append(EncodingProvider.getNameEncoding().getString(buffer, offset[0], len));
            offset[0] += len;
            size[0] -= len;
            if (((int) buffer[offset[0]] & 0xFF) != 0)
                domain.append((char) '.');
        }

        if (((int) buffer[offset[0]] & 0xFF) == 0) {
            // skip zero terminator
            offset[0]++;
            size[0]--;
        }

        return domain.toString();

    }

    static String readCharString(byte[] buffer, int[] offset) {
        String charString = "";
        try {
            // Reads a length byte and then that many bytes, moving only offset[0] forward. Any
            // failure, such as a length that runs past the buffer, becomes AsposeException.
            int len = ((int) buffer[offset[0]++] & 0xFF);
            charString = EncodingProvider.getNameEncoding().getString(buffer, offset[0], len);
            offset[0] += len;
        } catch (RuntimeException e) {

            throw new AsposeException();
        }

        return charString;
    }

    static String toDottedHex(byte[] data) {
        String[] parts = new String[ContentHelper.toInt32(Double.valueOf(Math.ceiling(data.length / (double) 2)))];
        BinaryReader br = new BinaryReader(new MemoryStream(data));

        // With an odd length, the first word gets a zero high byte. For example, {0x01,0x02,0x03}
        // gives the words 0x0001 and 0x0203, and their hex strings are joined with '.'.
        boolean incLength = (data.length % 2) > 0;

        int i = 0;

        while (br.getBaseStream().getPosition() < br.getBaseStream().getLength()) {
            byte ch1;
            if (incLength) {
                ch1 = 0;
                incLength = false;
            } else {
                ch1 = br.readByte();
            }

            byte ch2 = br.readByte();
            int uni = ((((int) ch1 & 0xFF) << 8) | ((int) ch2 & 0xFF)) & 0xFFFF;

            parts[i++] = ContentHelper.toString(uni, 16);
        }

        return StringUtils.join(".", parts);
    }
}
