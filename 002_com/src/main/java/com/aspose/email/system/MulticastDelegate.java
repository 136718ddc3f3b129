package com.aspose.email.system;

/**
 * Base of the library's delegates. An asynchronous invocation keeps the result and the out/ref
 * arguments of the call here, for the matching endInvoke to read.
 */
public abstract class MulticastDelegate {
    private volatile Object result;
    private volatile Object[] outRefParams;

    /** Identifies the delegate among the handlers of an event. */
    public String getDelegateId() {
        return Integer.toString(System.identityHashCode(this));
    }

    public final void pushResult(Object value) {
        this.result = value;
    }

    public final Object peekResult() {
        return result;
    }

    public final void pushOutRefParams(Object[] values) {
        this.outRefParams = values;
    }

    public final Object peekOutRefParam(int index) {
        return outRefParams[index];
    }
}
