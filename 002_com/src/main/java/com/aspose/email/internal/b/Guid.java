package com.aspose.email.internal.b;

import com.aspose.email.internal.util.GuidGenerator;

/** A GUID (see {@link GuidGenerator}), under the name the obfuscated library files use. */
public final class Guid {
    private GuidGenerator value;

    public Guid() {
        this(GuidGenerator.EMPTY);
    }

    public Guid(String text) {
        this(new GuidGenerator(text));
    }

    public Guid(byte[] bytes) {
        this(new GuidGenerator(bytes));
    }

    private Guid(GuidGenerator value) {
        this.value = value;
    }

    /** Equal values. */
    public static boolean a(Guid x, Guid y) {
        return x == null ? y == null : x.equals(y);
    }

    /** A new random GUID. */
    public static Guid b() {
        return new Guid(GuidGenerator.newGuid());
    }

    /** The 16 bytes. */
    public byte[] a() {
        return value.toByteArray();
    }

    /** A copy. */
    public Guid c() {
        return new Guid(value.copy());
    }

    /** Copies this value into {@code target}. */
    public void c(Guid target) {
        target.value = value.copy();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Guid && ((Guid) obj).value.equals(value);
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
