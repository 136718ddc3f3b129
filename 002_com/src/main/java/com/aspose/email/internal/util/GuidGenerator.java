package com.aspose.email.internal.util;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * A 128-bit globally unique identifier held as a value. The byte form puts the first three
 * fields little-endian, as MAPI and compound files store it; the text form is
 * "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx".
 */
public final class GuidGenerator {
    public static final GuidGenerator EMPTY = new GuidGenerator();
    public static final GuidGenerator Empty = EMPTY;
    public static final GuidGenerator empty = EMPTY;
    public static final GuidGenerator DEFAULT = EMPTY;
    public static final GuidGenerator defaultValue = EMPTY;

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The 16 bytes in stored (little-endian fields) order. */
    private final byte[] bytes = new byte[16];

    public GuidGenerator() {
    }

    public GuidGenerator(byte[] value) {
        if (value == null)
            throw new ArgumentNullException("b");
        if (value.length != 16)
            throw new ArgumentException("Byte array for GUID must be exactly 16 bytes long.");
        System.arraycopy(value, 0, bytes, 0, 16);
    }

    /** Parses "N", "D", "B" and "P" forms: 32 hex digits, bare, with dashes, in braces or parentheses. */
    public GuidGenerator(String value) {
        if (value == null)
            throw new ArgumentNullException("g");
        String s = value.trim();
        if (s.length() > 2 && ((s.charAt(0) == '{' && s.charAt(s.length() - 1) == '}') || (s.charAt(0) == '(' && s.charAt(s.length() - 1) == ')')))
            s = s.substring(1, s.length() - 1);
        if (s.length() == 36) {
            if (s.charAt(8) != '-' || s.charAt(13) != '-' || s.charAt(18) != '-' || s.charAt(23) != '-')
                throw new ArgumentException("Guid should contain 32 digits with 4 dashes (xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx).");
            s = s.replace("-", "");
        }
        if (s.length() != 32)
            throw new ArgumentException("Guid should contain 32 digits with 4 dashes (xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx).");
        byte[] big = new byte[16];
        for (int i = 0; i < 16; i++) {
            int hi = Character.digit(s.charAt(2 * i), 16);
            int lo = Character.digit(s.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0)
                throw new ArgumentException("Guid string should only contain hexadecimal characters.");
            big[i] = (byte) (hi << 4 | lo);
        }
        setFromBigEndian(big);
    }

    private void setFromBigEndian(byte[] big) {
        System.arraycopy(big, 0, bytes, 0, 16);
        swap(bytes, 0, 3);
        swap(bytes, 1, 2);
        swap(bytes, 4, 5);
        swap(bytes, 6, 7);
    }

    private byte[] toBigEndian() {
        byte[] big = bytes.clone();
        swap(big, 0, 3);
        swap(big, 1, 2);
        swap(big, 4, 5);
        swap(big, 6, 7);
        return big;
    }

    private static void swap(byte[] b, int i, int j) {
        byte t = b[i];
        b[i] = b[j];
        b[j] = t;
    }

    // ---- new values

    /** A new random (version 4) identifier. */
    public static GuidGenerator newGuid() {
        byte[] big = new byte[16];
        RANDOM.nextBytes(big);
        big[6] = (byte) ((big[6] & 0x0F) | 0x40);
        big[8] = (byte) ((big[8] & 0x3F) | 0x80);
        GuidGenerator g = new GuidGenerator();
        g.setFromBigEndian(big);
        return g;
    }

    public static GuidGenerator create() {
        return newGuid();
    }

    public static GuidGenerator getInstance() {
        return EMPTY;
    }

    public GuidGenerator generate() {
        return newGuid();
    }

    // ---- java.util.UUID

    public static GuidGenerator fromUUID(UUID uuid) {
        byte[] big = new byte[16];
        long msb = uuid.getMostSignificantBits();
        long lsb = uuid.getLeastSignificantBits();
        for (int i = 0; i < 8; i++) {
            big[i] = (byte) (msb >>> (56 - 8 * i));
            big[8 + i] = (byte) (lsb >>> (56 - 8 * i));
        }
        GuidGenerator g = new GuidGenerator();
        g.setFromBigEndian(big);
        return g;
    }

    public static GuidGenerator fromUuid(UUID uuid) {
        return fromUUID(uuid);
    }

    public static GuidGenerator fromJava(UUID uuid) {
        return fromUUID(uuid);
    }

    public static UUID toUUID(GuidGenerator guid) {
        byte[] big = guid.toBigEndian();
        long msb = 0;
        long lsb = 0;
        for (int i = 0; i < 8; i++) {
            msb = (msb << 8) | (big[i] & 0xFF);
            lsb = (lsb << 8) | (big[8 + i] & 0xFF);
        }
        return new UUID(msb, lsb);
    }

    public static UUID toJava(GuidGenerator guid) {
        return toUUID(guid);
    }

    // ---- value copies

    public GuidGenerator Clone() {
        return new GuidGenerator(bytes);
    }

    public GuidGenerator copy() {
        return Clone();
    }

    public GuidGenerator fork() {
        return Clone();
    }

    public GuidGenerator getValue() {
        return Clone();
    }

    public GuidGenerator getGuid() {
        return Clone();
    }

    public GuidGenerator toGuid() {
        return Clone();
    }

    public GuidGenerator getInternalGuid() {
        return Clone();
    }

    public GuidGenerator toInternalGuid() {
        return Clone();
    }

    public GuidGenerator toKey() {
        return Clone();
    }

    public void CloneTo(GuidGenerator target) {
        System.arraycopy(bytes, 0, target.bytes, 0, 16);
    }

    public void cloneTo(GuidGenerator target) {
        CloneTo(target);
    }

    public void copyTo(GuidGenerator target) {
        CloneTo(target);
    }

    /** Sets the target to this value. */
    public void setValue(GuidGenerator target) {
        CloneTo(target);
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    public byte[] toBytes() {
        return toByteArray();
    }

    // ---- comparison

    public static boolean areEqual(GuidGenerator a, GuidGenerator b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean notEquals(GuidGenerator a, GuidGenerator b) {
        return !areEqual(a, b);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof GuidGenerator && java.util.Arrays.equals(bytes, ((GuidGenerator) obj).bytes);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(bytes);
    }

    public int compareTo(GuidGenerator other) {
        return toString().compareTo(other.toString());
    }

    /** Text forms: "N" 32 digits, "D" with dashes, "B" in braces, "P" in parentheses; none or "" as "D". */
    public String toString(String format) {
        String d = toString();
        if (format == null || format.length() == 0 || format.equalsIgnoreCase("D"))
            return d;
        if (format.equalsIgnoreCase("N"))
            return d.replace("-", "");
        if (format.equalsIgnoreCase("B"))
            return "{" + d + "}";
        if (format.equalsIgnoreCase("P"))
            return "(" + d + ")";
        throw new ArgumentException("Format String can be only D, N, P or B.");
    }

    public String format(String format) {
        return toString(format);
    }

    @Override
    public String toString() {
        byte[] big = toBigEndian();
        StringBuilder sb = new StringBuilder(36);
        for (int i = 0; i < 16; i++) {
            if (i == 4 || i == 6 || i == 8 || i == 10)
                sb.append('-');
            sb.append(Character.forDigit((big[i] >> 4) & 0xF, 16)).append(Character.forDigit(big[i] & 0xF, 16));
        }
        return sb.toString();
    }
}
