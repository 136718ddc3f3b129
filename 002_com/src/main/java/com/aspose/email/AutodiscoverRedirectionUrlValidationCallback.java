/*
 * Wraps one yes/no check of a redirection URL as a delegate. Subclasses supply invoke; beginInvoke
 * runs it as AsyncWork through AsyncInvoker, and endInvoke returns the boolean that the work
 * stored.
 */
package com.aspose.email;

import com.aspose.email.internal.async.AsyncInvoker;
import com.aspose.email.internal.async.AsyncWork;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/**
 * Delegate that validates a redirectURL for Autodiscover.
 * 
 * @param redirectionUrl
 *            Redirection Url
 * @return boolean Returns true or false based on validation of Redirection Url
 */
public abstract class AutodiscoverRedirectionUrlValidationCallback extends MulticastDelegate {
    public abstract boolean invoke(String redirectionUrl);

    public final IAsyncResult beginInvoke(final String redirectionUrl, AsyncCallback callback, Object state) {
        return AsyncInvoker.run(new AsyncWork(this, callback, state) {

            @Override
            public void execute() {
                // The result of invoke is pushed onto the work's result so that endInvoke can
                // later read it back with peekResult.
                AutodiscoverRedirectionUrlValidationCallback.this.pushResult(AutodiscoverRedirectionUrlValidationCallback.this.invoke(redirectionUrl));
            }
        });
    }

    public final boolean endInvoke(IAsyncResult result) {
        // Runs before peekResult so that the result pushed in beginInvoke is read. The value is
        // then unboxed to a primitive boolean.
        AsyncInvoker.end(this, result);
        return CastHelper.unbox(peekResult(), boolean.class).booleanValue();
    }

}
