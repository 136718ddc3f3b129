package com.aspose.email.system.collections;

/**
 * An iterator over items of any type.
 */
public interface IEnumerator extends java.util.Iterator<Object> {
}
