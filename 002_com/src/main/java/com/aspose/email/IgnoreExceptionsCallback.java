package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 * Callback that decides whether an exception met while processing should be ignored.
 */
public abstract class IgnoreExceptionsCallback extends MulticastDelegate {
    /**
     * Decides whether the exception is ignored.
     *
     * @param ex The exception.
     * @param path The place where it occurred.
     * @return true to ignore the exception and go on; false to throw it.
     */
    public abstract boolean invoke(AsposeException ex, String path);
}
