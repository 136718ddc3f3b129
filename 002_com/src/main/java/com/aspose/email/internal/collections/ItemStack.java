package com.aspose.email.internal.collections;

import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.ArrayDeque;

/** A last-in first-out stack; popping or peeking an empty stack fails with InvalidOperationException. */
public class ItemStack<T> {
    private final ArrayDeque<T> items = new ArrayDeque<T>();

    public ItemStack() {
    }

    /** A stack of the items in order, the last one on top. */
    public ItemStack(Iterable<? extends T> items) {
        for (T item : items)
            push(item);
    }

    public void push(T item) {
        items.push(item);
    }

    public T pop() {
        if (items.isEmpty())
            throw new InvalidOperationException("Stack empty.");
        return items.pop();
    }

    public T peek() {
        if (items.isEmpty())
            throw new InvalidOperationException("Stack empty.");
        return items.peek();
    }

    public int size() {
        return items.size();
    }
}
