/*
 * Handles storage-processed events: subclasses supply invoke, and beginInvoke runs that same
 * invoke as a task passed to AsyncInvoker, returning an IAsyncResult that endInvoke later takes
 * back for this handler.
 */
package com.aspose.email;

import com.aspose.email.internal.async.AsyncInvoker;
import com.aspose.email.internal.ex.AsyncTask;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

/**
 *  Represents the method that will handle event.
 */
public abstract class StorageProcessedEventHandler extends
	com.aspose.email.system.MulticastDelegate
{

	public abstract void invoke(Object sender, StorageProcessedEventArgs e);

	public final IAsyncResult beginInvoke(final Object sender,
			final StorageProcessedEventArgs e, AsyncCallback callback,
			Object state)
	{
		return AsyncInvoker.beginInvoke(new AsyncTask(this, callback, state)
		{
			@Override
			public void run()
			{
				// Calls the outer handler's invoke with the sender and event arguments captured as
				// final parameters.
				StorageProcessedEventHandler.this.invoke(sender, e);
			}
		});
	}

	public final void endInvoke(IAsyncResult result)
	{
		AsyncInvoker.endInvoke(this, result);
	}
}
