package com.aspose.email.internal.ex;

import com.aspose.email.internal.async.AsyncInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.MulticastDelegate;

/** An {@link AsyncInvocation} by another name. */
public abstract class AsyncAction extends AsyncInvocation {
    protected AsyncAction(MulticastDelegate delegate, AsyncCallback callback, Object state) {
        super(delegate, callback, state);
    }
}
