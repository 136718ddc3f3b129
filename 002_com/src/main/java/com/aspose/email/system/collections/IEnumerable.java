package com.aspose.email.system.collections;

/**
 * A sequence of items of any type.
 */
public interface IEnumerable extends Iterable<Object> {
    IEnumerator iterator();
}
