package com.aspose.email.internal.collections;

import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.ArrayDeque;

/** A first-in first-out queue; taking from an empty queue fails with InvalidOperationException. */
public class Queue<T> {
    private final ArrayDeque<T> items = new ArrayDeque<T>();

    public void enqueue(T item) {
        items.addLast(item);
    }

    public T dequeue() {
        if (items.isEmpty())
            throw new InvalidOperationException("Queue empty.");
        return items.pollFirst();
    }

    public T peek() {
        if (items.isEmpty())
            throw new InvalidOperationException("Queue empty.");
        return items.peekFirst();
    }

    public int size() {
        return items.size();
    }
}
