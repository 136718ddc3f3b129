package com.aspose.email.internal.util;

import com.aspose.email.internal.b.Decimal;
import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

import java.util.Base64;

/** Conversions of base types: Base64 text, numbers from text, booleans from numbers. */
public final class ContentHelper {
    private ContentHelper() {
    }

    // ---- Base64

    public static String toBase64String(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static String toBase64(byte[] data) {
        return toBase64String(data);
    }

    public static String encodeBase64(byte[] data) {
        return toBase64String(data);
    }

    public static String encodeBytes(byte[] data) {
        return toBase64String(data);
    }

    public static String encode(byte[] data) {
        return toBase64String(data);
    }

    public static String bytesToString(byte[] data) {
        return toBase64String(data);
    }

    /** Decodes Base64 text; white space in it is skipped. */
    public static byte[] fromBase64String(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n')
                sb.append(c);
        }
        return Base64.getDecoder().decode(sb.toString());
    }

    public static byte[] fromBase64(String text) {
        return fromBase64String(text);
    }

    public static byte[] decodeBase64(String text) {
        return fromBase64String(text);
    }

    public static byte[] decodeBytes(String text) {
        return fromBase64String(text);
    }

    public static byte[] stringToBytes(String text) {
        return fromBase64String(text);
    }

    public static byte[] toBytes(String text) {
        return fromBase64String(text);
    }

    /** Quoted-printable form of the bytes: printable ASCII kept, the rest as =XX. */
    public static String encodeQuoted(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            int c = b & 0xFF;
            if (c > 32 && c < 127 && c != '=' && c != '?' && c != '_')
                sb.append((char) c);
            else
                sb.append('=').append(Character.toUpperCase(Character.forDigit(c >> 4, 16))).append(Character.toUpperCase(Character.forDigit(c & 15, 16)));
        }
        return sb.toString();
    }

    // ---- numbers from text

    public static int parseInt(String text) {
        return (int) NumberStyles.parse(text, NumberStyles.INTEGER, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public static int parseInteger(String text) {
        return parseInt(text);
    }

    public static int toInt32(String text) {
        return text == null ? 0 : parseInt(text);
    }

    public static int parseInt(String text, int radix) {
        try {
            return Integer.parseInt(text.trim(), radix);
        } catch (NumberFormatException e) {
            throw new FormatException("Could not find any recognizable digits.");
        }
    }

    public static int parseRadix(String text, int radix) {
        return parseInt(text, radix);
    }

    public static byte parseByte(String text, int radix) {
        int value = parseInt(text, radix);
        if (value < 0 || value > 255)
            throw new ArithmeticException("Value was either too large or too small for an unsigned byte.");
        return (byte) value;
    }

    public static long parseInt64(String text) {
        return NumberStyles.parse(text, NumberStyles.INTEGER, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    public static double parseDouble(String text) {
        return NumberStyles.parseDouble(text);
    }

    public static double parseDouble(String text, DefaultCharset culture) {
        return parseDouble(text);
    }

    public static float parseSingle(String text) {
        return (float) NumberStyles.parseDouble(text);
    }

    public static Decimal parseDecimal(String text) {
        return new Decimal(text);
    }

    public static Decimal toDecimal(Object value) {
        if (value instanceof Decimal)
            return (Decimal) value;
        if (value instanceof Double || value instanceof Float)
            return Decimal.fromDouble(((Number) value).doubleValue());
        return new Decimal(value.toString());
    }

    public static String decimalToString(Decimal value) {
        return value.toString();
    }

    public static String decimalToString(DecimalValue value) {
        return value.toString();
    }

    public static DateTime parseDate(String text) {
        return DateTime.parse(text);
    }

    public static short toInt16(Object value) {
        if (value instanceof String)
            return (short) NumberStyles.parse((String) value, NumberStyles.INTEGER, Short.MIN_VALUE, Short.MAX_VALUE);
        return (short) toInt(value);
    }

    public static long toInt64(Object value) {
        if (value instanceof String)
            return parseInt64((String) value);
        if (value instanceof Number && !(value instanceof Double || value instanceof Float))
            return ((Number) value).longValue();
        return java.lang.Math.round(toDouble(value));
    }

    public static double toDouble(Object value) {
        if (value == null)
            return 0;
        if (value instanceof String)
            return parseDouble((String) value);
        if (value instanceof Boolean)
            return ((Boolean) value) ? 1 : 0;
        if (value instanceof Character)
            return (Character) value;
        return ((Number) value).doubleValue();
    }

    // ---- numbers from values

    /** As an int; fractions round half to even. */
    public static int toInt(Object value) {
        if (value == null)
            return 0;
        if (value instanceof String)
            return parseInt((String) value);
        if (value instanceof Boolean)
            return ((Boolean) value) ? 1 : 0;
        if (value instanceof Character)
            return (Character) value;
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (d > Integer.MAX_VALUE || d < Integer.MIN_VALUE || Double.isNaN(d))
                throw new ArithmeticException("Value was either too large or too small for an Int32.");
            return (int) java.lang.Math.rint(d);
        }
        return ((Number) value).intValue();
    }

    public static int toInt32(Object value) {
        return toInt(value);
    }

    public static byte toByte(Object value) {
        int v = toInt(value);
        if (v < 0 || v > 255)
            throw new ArithmeticException("Value was either too large or too small for an unsigned byte.");
        return (byte) v;
    }

    public static boolean toBoolean(Object value) {
        if (value == null)
            return false;
        if (value instanceof Boolean)
            return (Boolean) value;
        if (value instanceof String)
            return BoolParser.parse((String) value);
        return toDouble(value) != 0;
    }

    public static int booleanToInt(boolean value) {
        return value ? 1 : 0;
    }

    public static int ordinalOf(int value) {
        return value;
    }

    public static int getCodePoint(Character c) {
        return c.charValue();
    }

    // ---- text of values

    public static String toText(Object value) {
        return value == null ? StringUtils.EMPTY : value.toString();
    }

    public static String toString(Object value) {
        return toText(value);
    }

    public static String toStringValue(int value) {
        return Integer.toString(value);
    }

    /** The number written in the given base (2, 8, 10 or 16), lower-case digits. */
    public static String toString(int value, int radix) {
        return Integer.toString(value, radix);
    }

    public static String convertToString(Integer value) {
        return toText(value);
    }

    /** The character of a code point, as text. */
    public static String toCharString(Integer codePoint) {
        return new String(Character.toChars(codePoint));
    }

}
