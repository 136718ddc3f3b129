package com.aspose.email.internal.util;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

/** Copies between arrays; block copies count bytes of primitive arrays. */
public final class ArrayCopier {
    private ArrayCopier() {
    }

    public static void copy(Array source, int sourceIndex, Array destination, int destinationIndex, int length) {
        Array.copy(source, sourceIndex, destination, destinationIndex, length);
    }

    /** Copies {@code count} bytes between arrays of primitives; offsets are in bytes too. */
    public static void blockCopy(Array sourceArray, int sourceOffset, Array destinationArray, int destinationOffset, int count) {
        Object source = Array.unboxing(sourceArray);
        Object destination = Array.unboxing(destinationArray);
        int size = elementSize(source);
        if (source.getClass() == destination.getClass() && size == elementSize(destination) && sourceOffset % size == 0 && destinationOffset % size == 0 && count % size == 0) {
            System.arraycopy(source, sourceOffset / size, destination, destinationOffset / size, count / size);
            return;
        }
        for (int i = 0; i < count; i++)
            putByte(destination, destinationOffset + i, getByte(source, sourceOffset + i));
    }

    private static int elementSize(Object array) {
        if (array instanceof byte[]) return 1;
        if (array instanceof char[] || array instanceof short[]) return 2;
        if (array instanceof int[] || array instanceof float[]) return 4;
        if (array instanceof long[] || array instanceof double[]) return 8;
        throw new ArgumentException("Object must be an array of primitives.");
    }

    private static long bitsAt(Object array, int index) {
        if (array instanceof byte[]) return ((byte[]) array)[index] & 0xFFL;
        if (array instanceof char[]) return ((char[]) array)[index];
        if (array instanceof short[]) return ((short[]) array)[index] & 0xFFFFL;
        if (array instanceof int[]) return ((int[]) array)[index] & 0xFFFFFFFFL;
        if (array instanceof float[]) return Float.floatToRawIntBits(((float[]) array)[index]) & 0xFFFFFFFFL;
        if (array instanceof long[]) return ((long[]) array)[index];
        return Double.doubleToRawLongBits(((double[]) array)[index]);
    }

    private static byte getByte(Object array, int offset) {
        int size = elementSize(array);
        return (byte) (bitsAt(array, offset / size) >>> (8 * (offset % size)));
    }

    private static void putByte(Object array, int offset, byte value) {
        int size = elementSize(array);
        int index = offset / size;
        int shift = 8 * (offset % size);
        long bits = (bitsAt(array, index) & ~(0xFFL << shift)) | ((value & 0xFFL) << shift);
        if (array instanceof byte[]) ((byte[]) array)[index] = (byte) bits;
        else if (array instanceof char[]) ((char[]) array)[index] = (char) bits;
        else if (array instanceof short[]) ((short[]) array)[index] = (short) bits;
        else if (array instanceof int[]) ((int[]) array)[index] = (int) bits;
        else if (array instanceof float[]) ((float[]) array)[index] = Float.intBitsToFloat((int) bits);
        else if (array instanceof long[]) ((long[]) array)[index] = bits;
        else ((double[]) array)[index] = Double.longBitsToDouble(bits);
    }
}
