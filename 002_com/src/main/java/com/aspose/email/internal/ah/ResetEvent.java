package com.aspose.email.internal.ah;

import com.aspose.email.internal.threading.ManualResetEvent;

/** A {@link ManualResetEvent} by another name. */
public class ResetEvent extends ManualResetEvent {
    public ResetEvent(boolean initialState) {
        super(initialState);
    }
}
