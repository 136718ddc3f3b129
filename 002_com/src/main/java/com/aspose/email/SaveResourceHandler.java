package com.aspose.email;

import com.aspose.email.internal.async.AsyncInvocation;
import com.aspose.email.internal.async.AsyncInvoker;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/// <summary>
/// The <see cref="SaveResourceHandler" /> allows to implement method which will save attachments while adapting 
/// message to another format.
/// </summary>
/**
 Delegate SaveResourceHandler
*/
@Deprecated
public abstract class SaveResourceHandler extends MulticastDelegate
{
	public abstract void invoke(AttachmentBase attachment, String[] path);

	/**
	 Asynchronously invokes the delegate
	*/
	public final IAsyncResult beginInvoke(final AttachmentBase attachment, final String[] pathToResource, AsyncCallback callback, Object state)
	{
		return AsyncInvoker.begin(new AsyncInvocation(this, callback, state){
			@Override
			public void run() 
			{
				SaveResourceHandler.this.invoke(attachment, pathToResource);
				SaveResourceHandler.this.pushOutRefParams(new Object[]{pathToResource});
			}
		});
	}

	/**
	 Ends an asynchronous invocation of the delegate
	*/
	public final void endInvoke(String[] pathToResource, IAsyncResult result)
	{
		AsyncInvoker.end(this, result);
		pathToResource[0] = ((String[])(String[]) peekOutRefParam(0))[0];
	}
}
