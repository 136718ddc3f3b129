package com.aspose.email.internal.util;

import com.aspose.email.system.collections.generic.IGenericEqualityComparer;

import java.util.Comparator;
import java.util.Locale;

/** Key comparers for the library's dictionaries; an instance compares and sorts keys without regard to case. */
public class Dictionaries implements IGenericEqualityComparer<String>, Comparator<String> {
    private static final Dictionaries IGNORE_CASE = new Dictionaries();

    private static final IGenericEqualityComparer<String> ORDINAL = new IGenericEqualityComparer<String>() {
        public boolean equals(String x, String y) {
            return x == null ? y == null : x.equals(y);
        }

        public int hashCode(String obj) {
            return obj == null ? 0 : obj.hashCode();
        }
    };

    public static Dictionaries create() {
        return IGNORE_CASE;
    }

    /** Sorts keys, and finds them, without regard to case. */
    public static Dictionaries keyComparer() {
        return IGNORE_CASE;
    }

    /** Keys equal without regard to case. */
    @SuppressWarnings("unchecked")
    public static <K, V> IGenericEqualityComparer<K> getComparer() {
        return (IGenericEqualityComparer<K>) (IGenericEqualityComparer<?>) IGNORE_CASE;
    }

    /** Keys equal as written. */
    public static IGenericEqualityComparer<String> stringComparer() {
        return ORDINAL;
    }

    public boolean equals(String x, String y) {
        return x == null ? y == null : x.equalsIgnoreCase(y);
    }

    public int hashCode(String obj) {
        return obj == null ? 0 : obj.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode();
    }

    public int compare(String x, String y) {
        return String.CASE_INSENSITIVE_ORDER.compare(x, y);
    }
}
