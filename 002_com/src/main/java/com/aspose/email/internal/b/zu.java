package com.aspose.email.internal.b;

import com.aspose.email.internal.util.GuidGenerator;

/** A GUID (see {@link GuidGenerator}), under the name the obfuscated library files use. */
public final class zu {
    private GuidGenerator value;

    public zu() {
        this(GuidGenerator.EMPTY);
    }

    public zu(String text) {
        this(new GuidGenerator(text));
    }

    public zu(byte[] bytes) {
        this(new GuidGenerator(bytes));
    }

    private zu(GuidGenerator value) {
        this.value = value;
    }

    /** Equal values. */
    public static boolean a(zu x, zu y) {
        return x == null ? y == null : x.equals(y);
    }

    /** A new random GUID. */
    public static zu b() {
        return new zu(GuidGenerator.newGuid());
    }

    /** The 16 bytes. */
    public byte[] a() {
        return value.toByteArray();
    }

    /** A copy. */
    public zu c() {
        return new zu(value.copy());
    }

    /** Copies this value into {@code target}. */
    public void c(zu target) {
        target.value = value.copy();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof zu && ((zu) obj).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
