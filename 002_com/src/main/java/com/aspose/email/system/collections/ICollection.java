package com.aspose.email.system.collections;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerable;

/**
 * A sized collection that copies out into an array and has an object to lock on.
 */
public interface ICollection<T> extends IGenericEnumerable<T> {
    int size();

    void copyTo(Array array, int index);

    Object getSyncRoot();

    boolean isSynchronized();
}
