package com.aspose.email.internal.threading;

/** The work of a {@link ManagedThread}. */
public interface ThreadStart {
    void invoke();
}
