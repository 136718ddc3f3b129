package com.aspose.email.system;

/**
 * The handlers subscribed to an event; a dispatcher calls each one in {@link #invocationList}.
 */
public class Event<T> {
    public final java.util.List<T> invocationList = new java.util.concurrent.CopyOnWriteArrayList<T>();

    public void add(T handler) {
        if (handler != null) {
            invocationList.add(handler);
        }
    }

    public void remove(T handler) {
        invocationList.remove(handler);
    }
}
