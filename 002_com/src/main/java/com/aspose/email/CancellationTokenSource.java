/*
 * Owns cancellation state and hands out one CancellationToken bound to itself. cancel sets the
 * flag and then runs any registered callback; dispose cancels before marking the source disposed,
 * and tokens check that mark when a callback is set. Each field has its own lock object, so
 * reading one flag never waits on another.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.threading.WaitHandle;

final class CancellationTokenSource implements IDisposable
{
	public CancellationTokenSource()
	{
		token = new CancellationToken(this);
	}

	private final Object callbackLock = new Object();
	private VoidCallback callback;

	void setCallback(VoidCallback value)
	{
		synchronized (callbackLock)
		{
			callback = value;
		}
	}

	/**
	 * The callback runs while callbackLock is held, so another thread calling setCallback waits
	 * until the callback returns.
	 */
	private void invokeCallback()
	{
		synchronized (callbackLock)
		{
			if (callback != null)
			{
				callback.execute();
			}
		}
	}
	
	private final Object cancelLock = new Object();
	private boolean cancelRequested;

	public final boolean getCancelRequested()
	{
		synchronized (cancelLock)
		{
			return cancelRequested;
		}
	}	

	public final void setCancelRequested(boolean value)
	{
		synchronized (cancelLock)
		{
			this.cancelRequested = value;
		}
	}
	
	private final Object completedLock = new Object();
	private boolean completed;

	public final boolean getCompleted()
	{
		synchronized (completedLock)
		{
			return completed;
		}
	}	

	final void setCompleted(boolean value)
	{
		synchronized (completedLock)
		{
			this.completed = value;
		}
	}

	private final Object waitHandleLock = new Object();
	private WaitHandle waitHandle;

	final void setWaitHandle(WaitHandle value)
	{
		synchronized (waitHandleLock)
		{
			this.waitHandle = value;
		}
	}

	private final CancellationToken token;

	public final CancellationToken getToken()
	{
		return token;
	}

	/**
	 * Returns early if the flag is already set, so a repeated cancel does not run the callback
	 * again.
	 */
	public final void cancel()
	{
		if (getCancelRequested())
		{
			return;
		}

		setCancelRequested(true);
		invokeCallback();
	}

	private boolean disposed;

	final boolean isDisposed()
	{
		return disposed;
	}

	@Override
	public final void dispose()
	{
		cancel();
		disposed = true;
	}
}
