package com.aspose.email.internal.reflect;

/**
 * Makes new instances of a value type registered with {@link CastHelper#register}.
 * Implementations override one of the three methods; each of the others hands on to it.
 */
public interface InstanceFactory {
    default Object createObject() {
        return createInstance();
    }

    default Object createInstance() {
        return newInstance();
    }

    default Object newInstance() {
        return createObject();
    }
}
