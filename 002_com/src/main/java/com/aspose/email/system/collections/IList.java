package com.aspose.email.system.collections;

/**
 * A collection of items of any type reached by index (its items are untyped, so it may be cast to a typed sequence).
 */
@SuppressWarnings("rawtypes")
public interface IList extends ICollection {
    void addItem(Object value);

    Object get_Item(int index);
}
