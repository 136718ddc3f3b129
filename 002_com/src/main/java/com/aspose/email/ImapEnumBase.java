/*
 * Defines a fixed set of named constants, each pairing a numeric value with a name, and looks them
 * up by name through a shared registry. Identity is by name only: equals and hashCode ignore the
 * value, so two constants with the same name are equal even when their values differ, while two
 * with different names but one value are not. The registry is filled once in the static block and
 * is only read here, by findByName.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class ImapEnumBase {
    public final long getValue() {
        return this.value;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    /**
     * Uses only the name, matching equals, so any two equal constants hash alike.
     */
    @Override
    public int hashCode() {
        return getName().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (CastHelper.isInstanceOf(obj, ImapEnumBase.class)) {
            return StringUtils.areEqual(((ImapEnumBase) obj).getName(), getName());
        }
        return false;
    }

    /**
     * Static helpers that read the value or name of a given constant; a null argument throws
     * NullPointerException.
     */
    public static long valueOf(ImapEnumBase job) {
        return job.getValue();
    }

    public static String nameOf(ImapEnumBase job) {
        return job.getName();
    }

    /**
     * Each value is a power of two, with 2 used twice, and the fields are declared in no numeric
     * order.
     */
    public static final ImapEnumBase flag256 = new ImapEnumBase(256, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag4 = new ImapEnumBase(4, StringDecoder.decode(new byte[]{}));
    /**
     * flag2a and flag2b share the value 2, so the value alone cannot pick one of them; lookups
     * must go by name.
     */
    public static final ImapEnumBase flag2a = new ImapEnumBase(2, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag2b = new ImapEnumBase(2, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag16 = new ImapEnumBase(16, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag128 = new ImapEnumBase(128, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag8 = new ImapEnumBase(8, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag1 = new ImapEnumBase(1, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag64 = new ImapEnumBase(64, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag32 = new ImapEnumBase(32, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag512 = new ImapEnumBase(512, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag1024 = new ImapEnumBase(1024, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag2048 = new ImapEnumBase(2048, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag4096 = new ImapEnumBase(4096, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag8192 = new ImapEnumBase(8192, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag16384 = new ImapEnumBase(16384, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag32768 = new ImapEnumBase(32768, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag65536 = new ImapEnumBase(65536, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag131072 = new ImapEnumBase(131072, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag262144 = new ImapEnumBase(262144, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag524288 = new ImapEnumBase(524288, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag1048576 = new ImapEnumBase(1048576, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag2097152 = new ImapEnumBase(2097152, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag4194304 = new ImapEnumBase(4194304, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag8388608 = new ImapEnumBase(8388608, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag16777216 = new ImapEnumBase(16777216, StringDecoder.decode(new byte[]{}));
    public static final ImapEnumBase flag33554432 = new ImapEnumBase(33554432, StringDecoder.decode(new byte[]{}));
    /**
     * Declared after the constants, so it is still null while they are built; the constructor must
     * not touch it, which is why registration happens in the static block instead.
     */
    protected static final List<ImapEnumBase> registry = new List<>();
    protected final long value;
    protected final String name;

    /**
     * Scans the registry in insertion order and returns the first constant whose name matches
     * under comparison mode 3, or null when none does.
     */
    public static ImapEnumBase findByName(String str) {
        Iterator it = registry.iterator();
        try {
            while (it.hasNext()) {
                ImapEnumBase job = (ImapEnumBase) it.next();
                String name2 = job.getName();
                // A null name or a null query is treated as an empty string, so the comparison
                // never receives null.
                if (name2 == null) {
                    name2 = "";
                }
                if (str == null) {
                    str = "";
                }
                if (StringUtils.equalsWithComparison(name2, str, (short) 3)) {
                    return job;
                }
            }
            return null;
        } finally {
            // Runs whether the loop returns a match or finishes, and disposes the iterator only
            // when it implements IDisposable.
            if (CastHelper.isInstance(it, IDisposable.class)) {
                ((IDisposable) it).dispose();
            }
        }
    }

    static {
        // Registration order decides which constant findByName returns when two names match, and
        // it differs from the declaration order above.
        registry.addItem(flag256);
        registry.addItem(flag32);
        registry.addItem(flag512);
        registry.addItem(flag64);
        registry.addItem(flag16);
        registry.addItem(flag1024);
        registry.addItem(flag128);
        registry.addItem(flag1);
        registry.addItem(flag4);
        // flag2b is registered before flag2a, so a name shared by both would resolve to flag2b.
        registry.addItem(flag2b);
        registry.addItem(flag2a);
        registry.addItem(flag2048);
        registry.addItem(flag4096);
        registry.addItem(flag8192);
        registry.addItem(flag32768);
        registry.addItem(flag8);
        registry.addItem(flag65536);
        registry.addItem(flag131072);
        registry.addItem(flag262144);
        registry.addItem(flag524288);
        registry.addItem(flag1048576);
        registry.addItem(flag2097152);
        registry.addItem(flag4194304);
        registry.addItem(flag8388608);
        registry.addItem(flag16777216);
        registry.addItem(flag33554432);
        registry.addItem(flag16384);
    }

    /**
     * Protected, so new constants come only from this class, its package or subclasses.
     */
    protected ImapEnumBase(long value, String name) {
        this.value = value;
        this.name = name;
    }
}
