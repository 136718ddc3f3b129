package com.aspose.email;

import com.aspose.email.internal.async.AsyncDelegateInvoker;
import com.aspose.email.internal.async.AsyncDelegateTask;

/**
 * The callback method to notify exceptions encountered during an operation.
 */
public abstract class TraversalExceptionsCallback extends com.aspose.email.system.MulticastDelegate
{
	/**
	 * The method should follow this format.
	 * 
	 * @param exception Traversal exception.
	 * @param itemId ID of the item for which the exception occurred.
	 */
	abstract public void invoke(TraversalAsposeException exception, String itemId);

	public final com.aspose.email.system.IAsyncResult beginInvoke(TraversalAsposeException exception, String itemId,
			com.aspose.email.system.AsyncCallback callback, Object state)
	{
		return AsyncDelegateInvoker.beginInvoke(new AsyncDelegateTask(this, callback, state)
		{
			@Override
			public void execute()
			{
				TraversalExceptionsCallback.this.invoke(exception, itemId);
			}
		});
	}

	public final void endInvoke(com.aspose.email.system.IAsyncResult result)
	{
		AsyncDelegateInvoker.endInvoke(this, result);
	}
}
