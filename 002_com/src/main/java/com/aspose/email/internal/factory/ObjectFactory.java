package com.aspose.email.internal.factory;

/**
 * Makes new instances of a registered type. Implementations override one of the two methods;
 * each hands on to the other.
 */
public interface ObjectFactory {
    default Object create() {
        return newInstance();
    }

    default Object newInstance() {
        return create();
    }
}
