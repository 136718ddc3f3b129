package com.aspose.email.internal.threading;

/** A {@link ManualResetEvent} by another name. */
public class EventWaitHandle extends ManualResetEvent {
    public EventWaitHandle(boolean initialState) {
        super(initialState);
    }
}
