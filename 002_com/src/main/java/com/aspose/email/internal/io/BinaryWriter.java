package com.aspose.email.internal.io;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/** Writes little-endian numbers and bytes to a stream. */
public class BinaryWriter implements IDisposable {
    private final Stream stream;
    private final EncodingProvider encoding;
    private final byte[] buffer = new byte[8];

    public BinaryWriter(Stream stream) {
        this(stream, EncodingProvider.getUtf8());
    }

    public BinaryWriter(Stream stream, EncodingProvider encoding) {
        if (stream == null)
            throw new ArgumentNullException("output");
        this.stream = stream;
        this.encoding = encoding;
    }

    public Stream getBaseStream() {
        flush();
        return stream;
    }

    public Stream getStream() {
        return getBaseStream();
    }

    public EncodingProvider getEncoding() {
        return encoding;
    }

    private void little(long value, int count) {
        for (int i = 0; i < count; i++)
            buffer[i] = (byte) (value >>> (8 * i));
        stream.write(buffer, 0, count);
    }

    public void write(byte value) {
        stream.writeByte(value);
    }

    public void writeByte(byte value) {
        stream.writeByte(value);
    }

    public void write(byte[] bytes) {
        stream.write(bytes, 0, bytes.length);
    }

    public void writeBytes(byte[] bytes) {
        write(bytes);
    }

    public void write(byte[] bytes, int offset, int count) {
        stream.write(bytes, offset, count);
    }

    public void write(int value) {
        little(value, 4);
    }

    public void write(long value) {
        little(value, 8);
    }

    public void writeInt16(short value) {
        little(value, 2);
    }

    /** The low 16 bits. */
    public void writeUInt16(int value) {
        little(value, 2);
    }

    public void writeWord(int value) {
        little(value, 2);
    }

    public void writeInt32(int value) {
        little(value, 4);
    }

    public void writeUInt32(int value) {
        little(value, 4);
    }

    /** The low 32 bits. */
    public void writeUInt32(long value) {
        little(value, 4);
    }

    public void writeInt64(long value) {
        little(value, 8);
    }

    public void writeUInt64(long value) {
        little(value, 8);
    }

    /** A decimal number in 16 bytes: the 96-bit magnitude, then scale and sign. */
    public void writeBigNumber(com.aspose.email.internal.util.BigNumber value) {
        java.math.BigDecimal d = new java.math.BigDecimal(value.toString());
        if (d.scale() < 0)
            d = d.setScale(0);
        java.math.BigInteger magnitude = d.unscaledValue().abs();
        if (magnitude.bitLength() > 96 || d.scale() > 28)
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("value", "Value was either too large or too small for a Decimal.");
        little(magnitude.longValue(), 8);
        little(magnitude.shiftRight(64).intValue(), 4);
        little((d.scale() << 16) | (d.signum() < 0 ? 0x80000000 : 0), 4);
    }

    public void writeSingle(float value) {
        little(Float.floatToIntBits(value), 4);
    }

    public void writeDouble(double value) {
        little(Double.doubleToLongBits(value), 8);
    }

    /** Moves the stream: origin 0 from the start, 1 from here, 2 from the end. */
    public long seek(int offset, int origin) {
        return stream.seek(offset, origin);
    }

    /** Moves the stream as {@link #seek} does. */
    public long writeZeros(int offset, int origin) {
        return seek(offset, origin);
    }

    public void flush() {
        stream.flush();
    }

    public void close() {
        flush();
        stream.close();
    }

    public void dispose() {
        close();
    }
}
