/*
 * Abstract callable whose invoke takes an argument array and returns one result, wrapped in an
 * asynchronous begin/end pair. beginInvoke hands invoke to AsyncHelper as an AsyncAction and
 * stores the result with pushResult. endInvoke passes the IAsyncResult to AsyncHelper.endAsync and
 * then returns the value from peekResult.
 */
package com.aspose.email;

import com.aspose.email.internal.ex.AsyncAction;
import com.aspose.email.internal.ex.AsyncHelper;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class TemplateRoutine extends MulticastDelegate {
    public abstract Object invoke(Object[] args);

    public final IAsyncResult beginInvoke(final Object[] args, AsyncCallback callback, Object state) {
        return AsyncHelper.beginAsync(new AsyncAction(this, callback, state) {
            @Override
            public void run() {
                TemplateRoutine.this.pushResult(TemplateRoutine.this.invoke(args));
            }
        });
    }

    public final Object endInvoke(IAsyncResult result) {
        AsyncHelper.endAsync(this, result);
        return CastHelper.cast(peekResult(), Object.class);
    }

}
