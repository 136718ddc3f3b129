package com.aspose.email.internal.async;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.MulticastDelegate;

/** An {@link AsyncInvocation} by another name. */
public abstract class AsyncWork extends AsyncInvocation {
    protected AsyncWork(MulticastDelegate delegate, AsyncCallback callback, Object state) {
        super(delegate, callback, state);
    }
}
