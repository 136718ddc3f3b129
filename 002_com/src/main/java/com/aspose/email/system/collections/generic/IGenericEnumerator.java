package com.aspose.email.system.collections.generic;

import com.aspose.email.system.IDisposable;

/**
 * An iterator that can be reset to its start and disposed.
 */
public interface IGenericEnumerator<T> extends java.util.Iterator<T>, IDisposable {
    void reset();
}
