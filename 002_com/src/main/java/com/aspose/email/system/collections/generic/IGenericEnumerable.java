package com.aspose.email.system.collections.generic;

/**
 * A sequence that hands out an enumerator; usable in a for-each loop.
 */
public interface IGenericEnumerable<T> extends Iterable<T> {
    IGenericEnumerator<T> iterator();
}
