package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Numbers to and from bytes in little-endian order; unsigned values are held in the next wider type.
 */
public final class BitConverter {
    private BitConverter() {
    }

    private static byte[] bytes(long value, int size) {
        byte[] result = new byte[size];
        for (int i = 0; i < size; i++) {
            result[i] = (byte) (value >>> (8 * i));
        }
        return result;
    }

    private static long value(byte[] data, int startIndex, int size) {
        if (data == null) {
            throw new ArgumentNullException("value");
        }
        if (startIndex < 0 || startIndex >= data.length) {
            throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
        if (startIndex > data.length - size) {
            throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length.");
        }
        long result = 0;
        for (int i = size - 1; i >= 0; i--) {
            result = (result << 8) | (data[startIndex + i] & 0xff);
        }
        return result;
    }

    public static byte[] getBytesBoolean(boolean value) {
        return new byte[]{(byte) (value ? 1 : 0)};
    }

    public static byte[] getBytesInt16(short value) {
        return bytes(value, 2);
    }

    public static byte[] getBytesUInt16(int value) {
        return bytes(value, 2);
    }

    public static byte[] getBytesInt32(int value) {
        return bytes(value, 4);
    }

    public static byte[] getBytesUInt32(long value) {
        return bytes(value, 4);
    }

    public static byte[] getBytesInt64(long value) {
        return bytes(value, 8);
    }

    public static byte[] getBytesUInt64(long value) {
        return bytes(value, 8);
    }

    public static byte[] getBytesSingle(float value) {
        return bytes(Float.floatToIntBits(value), 4);
    }

    public static byte[] getBytesDouble(double value) {
        return bytes(Double.doubleToLongBits(value), 8);
    }

    public static short toInt16(byte[] value, int startIndex) {
        return (short) value(value, startIndex, 2);
    }

    public static int toUInt16(byte[] value, int startIndex) {
        return (int) value(value, startIndex, 2);
    }

    public static int toInt32(byte[] value, int startIndex) {
        return (int) value(value, startIndex, 4);
    }

    public static long toUInt32(byte[] value, int startIndex) {
        return value(value, startIndex, 4);
    }

    public static long toInt64(byte[] value, int startIndex) {
        return value(value, startIndex, 8);
    }

    public static long toUInt64(byte[] value, int startIndex) {
        return value(value, startIndex, 8);
    }

    public static float toSingle(byte[] value, int startIndex) {
        return Float.intBitsToFloat((int) value(value, startIndex, 4));
    }

    public static double toDouble(byte[] value, int startIndex) {
        return Double.longBitsToDouble(value(value, startIndex, 8));
    }

    /** The bytes as upper-case hex pairs joined by '-', e.g. "0A-FF". */
    public static String toString(byte[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        StringBuilder sb = new StringBuilder(value.length * 3);
        for (int i = 0; i < value.length; i++) {
            if (i > 0) {
                sb.append('-');
            }
            sb.append(Character.toUpperCase(Character.forDigit((value[i] >> 4) & 0xf, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(value[i] & 0xf, 16)));
        }
        return sb.toString();
    }
}
