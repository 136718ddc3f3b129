package com.aspose.email.internal.collections;

import java.util.ArrayDeque;

/** A stack whose peek and poll give null when it is empty. */
public class ItemDeque<T> {
    private final ArrayDeque<T> items = new ArrayDeque<T>();

    public void push(T item) {
        items.push(item);
    }

    public T peek() {
        return items.peek();
    }

    public T poll() {
        return items.poll();
    }

    public int size() {
        return items.size();
    }
}
