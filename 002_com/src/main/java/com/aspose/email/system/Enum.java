package com.aspose.email.system;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.aspose.email.internal.util.TypeInfo;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Base of the library's enumerations, which are classes of integer constants. Each such class
 * registers the names and values of its constants (a {@link SimpleEnum}, or a {@link FlaggedEnum}
 * whose values combine as bit flags) so that values and names can be converted.
 */
public abstract class Enum {
    private static final Map<Class<?>, SimpleEnum> REGISTRY = new java.util.concurrent.ConcurrentHashMap<Class<?>, SimpleEnum>();

    protected Enum() {
    }

    public static void register(SimpleEnum values) {
        REGISTRY.put(values.enumType, values);
    }

    private static SimpleEnum of(Class<?> enumType) {
        if (enumType == null) {
            throw new ArgumentNullException("enumType");
        }
        SimpleEnum values = REGISTRY.get(enumType);
        if (values == null) {
            try {
                // the constants register themselves when their class is initialized
                Class.forName(enumType.getName(), true, enumType.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new ArgumentException("Type provided must be an Enum.", "enumType");
            }
            values = REGISTRY.get(enumType);
            if (values == null) {
                throw new ArgumentException("Type provided must be an Enum.", "enumType");
            }
        }
        return values;
    }

    private static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        throw new ArgumentException("The value passed in must be an enum base or an underlying type for an enum, such as an Int32.", "value");
    }

    /** The name of the constant with the value, or null. */
    public static String getName(Class<?> enumType, long value) {
        return of(enumType).nameOf(value);
    }

    /** The value of the constant with the name. */
    public static long getValue(Class<?> enumType, String name) {
        Long value = of(enumType).valueOf(name, false);
        if (value == null) {
            throw new ArgumentException("Requested value '" + name + "' was not found.");
        }
        return value;
    }

    public static String[] getNames(TypeInfo enumType) {
        return getNames(enumType.getJavaClass());
    }

    public static String[] getNames(Class<?> enumType) {
        return of(enumType).sortedNames().toArray(new String[0]);
    }

    /** The values of the constants, boxed in the underlying type, in unsigned order. */
    public static java.util.List<?> getValues(TypeInfo enumType) {
        return getValues(enumType.getJavaClass());
    }

    public static java.util.List<?> getValues(Class<?> enumType) {
        SimpleEnum values = of(enumType);
        java.util.List<Object> result = new ArrayList<Object>();
        for (long value : values.sortedValues()) {
            result.add(values.box(value));
        }
        return result;
    }

    /** Whether a constant has the value (a number) or the name (a string). */
    public static boolean isDefined(TypeInfo enumType, Object value) {
        return isDefined(enumType.getJavaClass(), value);
    }

    public static boolean isDefined(Class<?> enumType, Object value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        SimpleEnum values = of(enumType);
        if (value instanceof String) {
            return values.constants.containsKey(value);
        }
        return values.constants.containsValue(toLong(value));
    }

    public static Object parse(TypeInfo enumType, String value) {
        return parse(enumType.getJavaClass(), value, false);
    }

    public static Object parse(TypeInfo enumType, String value, boolean ignoreCase) {
        return parse(enumType.getJavaClass(), value, ignoreCase);
    }

    public static Object parse(Class<?> enumType, String value) {
        return parse(enumType, value, false);
    }

    /**
     * The value named, boxed in the underlying type. A number is taken as it is; names may be
     * joined by commas (their values are or-ed).
     */
    public static Object parse(Class<?> enumType, String value, boolean ignoreCase) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        SimpleEnum values = of(enumType);
        String text = value.trim();
        if (text.length() == 0) {
            throw new ArgumentException("Must specify valid information for parsing in the string.", "value");
        }
        char first = text.charAt(0);
        if (Character.isDigit(first) || first == '-' || first == '+') {
            try {
                return values.box(Long.parseLong(text));
            } catch (NumberFormatException e) {
                throw new ArgumentException("Requested value '" + value + "' was not found.");
            }
        }
        long result = 0;
        for (String part : text.split(",")) {
            Long found = values.valueOf(part.trim(), ignoreCase);
            if (found == null) {
                throw new ArgumentException("Requested value '" + part.trim() + "' was not found.");
            }
            result |= found;
        }
        return values.box(result);
    }

    /** The text of a value: its name; for flags, the names of its flags joined by ", "; else the number. */
    static String format(Class<?> enumType, long value) {
        SimpleEnum values = of(enumType);
        String name = values.nameOf(value);
        if (name != null) {
            return name;
        }
        if (values instanceof FlaggedEnum && value != 0) {
            StringBuilder sb = new StringBuilder();
            long rest = value;
            java.util.List<Long> flags = values.sortedValues();
            Collections.reverse(flags);
            java.util.List<String> names = new ArrayList<String>();
            for (long flag : flags) {
                if (flag != 0 && (rest & flag) == flag) {
                    names.add(values.nameOf(flag));
                    rest &= ~flag;
                }
            }
            if (rest == 0) {
                Collections.reverse(names);
                for (String n : names) {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(n);
                }
                return sb.toString();
            }
        }
        return Long.toString(value);
    }

    /**
     * The constants of an enumeration class, in the order added, with the type of their values.
     */
    public static class SimpleEnum {
        final Class<?> enumType;
        final Class<?> underlyingType;
        final LinkedHashMap<String, Long> constants = new LinkedHashMap<String, Long>();

        public SimpleEnum(Class<?> enumType, Class<?> underlyingType) {
            this.enumType = enumType;
            this.underlyingType = underlyingType;
        }

        protected final void addConstant(String name, long value) {
            constants.put(name, value);
        }

        String nameOf(long value) {
            for (Map.Entry<String, Long> entry : constants.entrySet()) {
                if (entry.getValue() == value) {
                    return entry.getKey();
                }
            }
            return null;
        }

        Long valueOf(String name, boolean ignoreCase) {
            for (Map.Entry<String, Long> entry : constants.entrySet()) {
                if (ignoreCase ? entry.getKey().equalsIgnoreCase(name) : entry.getKey().equals(name)) {
                    return entry.getValue();
                }
            }
            return null;
        }

        java.util.List<Long> sortedValues() {
            java.util.List<Long> values = new ArrayList<Long>(new java.util.LinkedHashSet<Long>(constants.values()));
            values.sort(Long::compareUnsigned);
            return values;
        }

        java.util.List<String> sortedNames() {
            java.util.List<String> names = new ArrayList<String>();
            for (long value : sortedValues()) {
                for (Map.Entry<String, Long> entry : constants.entrySet()) {
                    if (entry.getValue() == value) {
                        names.add(entry.getKey());
                    }
                }
            }
            return names;
        }

        Object box(long value) {
            if (underlyingType == Byte.class) {
                return Byte.valueOf((byte) value);
            }
            if (underlyingType == Short.class) {
                return Short.valueOf((short) value);
            }
            if (underlyingType == Long.class) {
                return Long.valueOf(value);
            }
            return Integer.valueOf((int) value);
        }
    }

    /**
     * The constants of an enumeration whose values are bit flags and may be combined.
     */
    public static class FlaggedEnum extends SimpleEnum {
        public FlaggedEnum(Class<?> enumType, Class<?> underlyingType) {
            super(enumType, underlyingType);
        }
    }
}
