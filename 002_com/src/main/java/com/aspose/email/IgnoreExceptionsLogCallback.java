package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 * Callback that is told the message of each exception that was ignored.
 */
public abstract class IgnoreExceptionsLogCallback extends MulticastDelegate {
    /**
     * Called with the message of an ignored exception.
     *
     * @param message The exception's message.
     */
    public abstract void invoke(String message);
}
