package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.threading.WaitHandle;

/**
 * A protocol command sent through the request processor of a connection.
 * The queue worker calls, for each round of the command, {@link #waitForResponse()},
 * and, until {@link #isFinished()}, {@link #beginOperation()}, {@link #sendCommand()}
 * and {@link #endOperation()}; the pending worker hands the response lines to
 * {@link #setResponses}, then calls {@link #readResponse()} and {@link #finish()}.
 * @param <R> The type of a response line of the protocol.
 */
abstract class AsyncTask<R> implements IAsyncResult, IDisposable
{
	/** The end of a command line. */
	protected static final byte[] lineEnding = new byte[] { 13, 10 };

	private final String commandName;
	private final ImapContext context;
	private final IConnection connectionHandle;
	protected volatile String arguments;
	/** Set for a command the server answers without being sent anything (its greeting). */
	protected volatile boolean autoStart;
	private volatile Connection connection;
	private volatile String tag;
	private volatile R[] responses;
	private volatile boolean sent;
	private volatile boolean completed;
	private volatile boolean canceled;
	private volatile boolean timedOut;
	private volatile RuntimeException errorInfo;
	private volatile Object result;
	private volatile AsyncCallback callback;
	private volatile Object asyncState;
	private volatile int timeout = -1;

	/** Set while no response of the command is awaited; reset when a round is sent. */
	protected final ManualResetEvent responseEvent = new ManualResetEvent(true);
	private final ManualResetEvent doneEvent = new ManualResetEvent(false);

	protected AsyncTask(String commandName, ImapContext context, String arguments)
	{
		this.commandName = commandName;
		this.context = context;
		this.connectionHandle = null;
		this.arguments = arguments;
	}

	protected AsyncTask(String commandName, IConnection connection, String arguments)
	{
		this.commandName = commandName;
		this.context = null;
		this.connectionHandle = connection;
		this.arguments = arguments;
	}

	public String getCommandName()
	{
		return commandName;
	}

	/**
	 * Gets the text written after the tag; the command name unless a command builds it.
	 */
	public String getCommandText()
	{
		return commandName;
	}

	public String getArguments()
	{
		return arguments;
	}

	/**
	 * Gets the task the command runs for.
	 */
	public ImapContext getContext()
	{
		return context;
	}

	/**
	 * Gets the connection the command is sent on.
	 */
	public Connection getConnection()
	{
		if (connection == null)
		{
			if (context != null)
			{
				connection = context.getContext();
			}
			else
			{
				connection = ((PooledConnection)connectionHandle).getPool().acquirePooledConnection(connectionHandle.getConnectionId(), null);
			}
		}
		return connection;
	}

	/**
	 * Gets the tag of the command; a tagged protocol's pipeline gives it the next one.
	 */
	public String getTag()
	{
		if (tag == null && getConnection().cache instanceof ImapPipeline)
		{
			tag = ((ImapPipeline)getConnection().cache).nextTag();
		}
		return tag;
	}

	/**
	 * Gets the timeout of the command: its own, else its task's, else its client's.
	 */
	public int getTimeout()
	{
		if (timeout >= 0)
		{
			return timeout;
		}
		return context != null ? context.getTimeout() : getConnection().getSession().getClient().getTimeout();
	}

	public final void setTimeout(int value)
	{
		timeout = value;
	}

	public R[] getResponses()
	{
		return responses;
	}

	public void setResponses(R[] value)
	{
		responses = value;
	}

	public Object getResult()
	{
		return result;
	}

	protected void setResult(Object value)
	{
		result = value;
	}

	public final boolean isSent()
	{
		return sent;
	}

	public final void setSent(boolean value)
	{
		sent = value;
	}

	public final RuntimeException getErrorInfo()
	{
		return errorInfo;
	}

	public final void setError(RuntimeException value)
	{
		errorInfo = value;
	}

	public final boolean isTimedOut()
	{
		return timedOut;
	}

	public final void setTimedOut(boolean value)
	{
		timedOut = value;
	}

	public final boolean isCanceled()
	{
		return canceled;
	}

	public final void setCanceled(boolean value)
	{
		canceled = value;
	}

	/**
	 * Tells whether the command has failed, timed out or was canceled.
	 */
	public final boolean isTerminated()
	{
		return errorInfo != null || timedOut || canceled;
	}

	/**
	 * Tells whether the command has nothing more to send.
	 */
	public boolean isFinished()
	{
		return isTerminated() || isSent();
	}

	/**
	 * Tells whether the whole command is done: all sent and the last response read.
	 */
	public final boolean isCompleted()
	{
		return completed;
	}

	/**
	 * Throws the failure of the command, if it has failed or was canceled meanwhile.
	 */
	public final void throwIfCanceled()
	{
		if (errorInfo != null)
		{
			throw errorInfo;
		}
		if (timedOut)
		{
			throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(), getTimeout());
		}
		if (canceled)
		{
			throw new OperationCanceledException();
		}
	}

	/**
	 * Waits, before a round of the command is sent, until the response of the round before
	 * has been read. A command sent in one round has nothing to wait for.
	 */
	public void waitForResponse()
	{
	}

	/**
	 * Starts a round: the response event waits for the response of this round.
	 */
	public void beginOperation()
	{
		responseEvent.reset();
	}

	/**
	 * Ends a round: what was written goes out.
	 */
	public void endOperation()
	{
		getConnection().flush();
	}

	/**
	 * Writes the command: its tag, text and arguments; a greeting writes nothing.
	 */
	public void sendCommand()
	{
		if (autoStart)
		{
			setSent(true);
			return;
		}
		try
		{
			ByteWriter writer = new ByteWriter();
			if (getTag() != null)
			{
				writer.writeString(getTag());
				writer.writeChar(' ');
			}
			writer.writeString(getCommandText());
			if (arguments != null && arguments.length() > 0)
			{
				writer.writeChar(' ');
				writer.writeString(arguments);
			}
			writer.writeBytes(lineEnding);
			getConnection().write(writer.toByteArray());
		}
		finally
		{
			setSent(true);
		}
	}

	/**
	 * Checks and reads the responses of a round; set by the pending worker before.
	 */
	public abstract void readResponse();

	/**
	 * Ends a round: wakes the command waiting for its response, and, once the command
	 * has nothing more to send, those waiting for the command.
	 */
	public void finish()
	{
		responseEvent.set();
		if (isFinished() && !completed)
		{
			completed = true;
			doneEvent.set();
			if (callback != null)
			{
				callback.invoke(this);
			}
		}
	}

	/**
	 * Fails the command.
	 */
	public final void fail(RuntimeException e)
	{
		setError(e);
		finish();
	}

	/**
	 * Waits until the command is done, at most its timeout.
	 */
	public void awaitCompletion()
	{
		if (!doneEvent.waitOne(getTimeout()))
		{
			fail(new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(), getTimeout()));
		}
	}

	/**
	 * Queues the command on its connection; commands of a pipelining server go out
	 * without waiting for the replies of those before.
	 */
	public final IAsyncResult beginExecute()
	{
		return beginExecute(null, null);
	}

	public IAsyncResult beginExecute(AsyncCallback callback)
	{
		return beginExecute(callback, null);
	}

	public IAsyncResult beginExecute(AsyncCallback callback, Object state)
	{
		this.callback = callback;
		this.asyncState = state;
		getConnection().cache.enqueue(this);
		return this;
	}

	/**
	 * Waits until the command is done; throws its failure.
	 * @return The result of the command.
	 */
	public Object endExecute(IAsyncResult asyncResult)
	{
		((AsyncTask<?>)asyncResult).awaitCompletion();
		((AsyncTask<?>)asyncResult).throwIfCanceled();
		return ((AsyncTask<?>)asyncResult).getResult();
	}

	/**
	 * Sends the command on its connection and waits for it; throws its failure.
	 */
	public void run()
	{
		endExecute(beginExecute());
	}

	/**
	 * Marks a command that has nothing to send as done.
	 */
	protected final void markCompleted()
	{
		setSent(true);
		finish();
	}

	@Override
	public final Object getAsyncState()
	{
		return asyncState;
	}

	@Override
	public final WaitHandle getAsyncWaitHandle()
	{
		return doneEvent;
	}

	@Override
	public final boolean getCompletedSynchronously()
	{
		return false;
	}

	/**
	 * Releases the events of the command.
	 */
	@Override
	public void dispose()
	{
		responseEvent.close();
		doneEvent.close();
	}
}
