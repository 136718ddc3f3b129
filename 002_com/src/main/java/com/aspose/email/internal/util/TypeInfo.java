package com.aspose.email.internal.util;

import com.aspose.email.internal.reflection.FieldInfo;
import com.aspose.email.internal.reflection.MethodInfo;
import com.aspose.email.internal.reflection.PropertyInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * A type, looked into by name for its public properties (getters), fields and methods.
 * Binding flags: 1 ignore case, 4 instance members, 8 static members, 16 public members.
 */
public class TypeInfo {
    private static final ClassValue<TypeInfo> TYPES = new ClassValue<TypeInfo>() {
        @Override
        protected TypeInfo computeValue(Class<?> type) {
            return new TypeInfo(type);
        }
    };

    private final Class<?> type;

    public TypeInfo(Class<?> type) {
        this.type = type;
    }

    /** The one type object of a class, so that types can be compared with ==. */
    public static TypeInfo of(Class<?> type) {
        return TYPES.get(type);
    }

    public Class<?> getJavaClass() {
        return type;
    }

    public String getName() {
        return type.getSimpleName();
    }

    public String getFullName() {
        return type.getName();
    }

    public boolean isArray() {
        return type.isArray();
    }

    /** Whether a value of the other type is a value of this type. */
    public boolean isAssignableFrom(TypeInfo other) {
        return other != null && type.isAssignableFrom(other.type);
    }

    private static boolean named(String memberName, String name, int bindingFlags) {
        return (bindingFlags & 1) != 0 ? memberName.equalsIgnoreCase(name) : memberName.equals(name);
    }

    private static boolean bound(int modifiers, int bindingFlags) {
        boolean isStatic = Modifier.isStatic(modifiers);
        return Modifier.isPublic(modifiers) && (isStatic ? (bindingFlags & 8) != 0 : (bindingFlags & 4) != 0);
    }

    /** The property {@code name}: a public getter "getName" or "isName" without parameters; null when none. */
    public PropertyInfo getProperty(String name, int bindingFlags) {
        for (Method m : type.getMethods()) {
            if (m.getParameterCount() == 0 && bound(m.getModifiers(), bindingFlags) && m.getReturnType() != void.class
                    && (named(m.getName(), "get" + name, bindingFlags) || (m.getReturnType() == boolean.class && named(m.getName(), "is" + name, bindingFlags))))
                return new PropertyInfo(m);
        }
        return null;
    }

    public FieldInfo getField(String name, int bindingFlags) {
        for (Field f : type.getFields()) {
            if (bound(f.getModifiers(), bindingFlags) && named(f.getName(), name, bindingFlags))
                return new FieldInfo(f);
        }
        return null;
    }

    /** The method {@code name} taking arguments of {@code types} (a null type matches any object). */
    public MethodInfo getMethod(String name, int bindingFlags, Object binder, TypeInfo[] types, Object modifiers) {
        for (Method m : type.getMethods()) {
            if (!bound(m.getModifiers(), bindingFlags) || !named(m.getName(), name, bindingFlags) || m.getParameterCount() != types.length)
                continue;
            Class<?>[] parameters = m.getParameterTypes();
            boolean fits = true;
            for (int i = 0; i < parameters.length && fits; i++)
                fits = types[i] == null ? !parameters[i].isPrimitive() : box(parameters[i]).isAssignableFrom(box(types[i].type));
            if (fits)
                return new MethodInfo(m);
        }
        return null;
    }

    private static Class<?> box(Class<?> c) {
        return java.lang.invoke.MethodType.methodType(c).wrap().returnType();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TypeInfo && ((TypeInfo) obj).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
