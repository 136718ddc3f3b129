package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.threading.WaitHandle;

/**
 * The base of the mail client commands: the connection a command runs on, its
 * result, and its run as an asynchronous operation.
 */
abstract class BaseMailCommand implements IAsyncResult
{
	private final String commandName;
	private final BaseMailCommand parent;
	private final IConnection connectionHandle;
	private volatile ConnectionPool requestState;
	private volatile Connection context;
	private volatile Object result;
	private volatile RuntimeException error;
	private volatile boolean finished;
	private volatile boolean canceled;
	private volatile int timeout = 100000;
	private volatile int priority = Thread.NORM_PRIORITY;
	private volatile Object asyncState;
	private volatile AsyncCallback callback;
	private final ManualResetEvent completion = new ManualResetEvent(false);

	protected BaseMailCommand(String commandName, IConnection connection)
	{
		this.commandName = commandName;
		this.parent = null;
		this.connectionHandle = connection;
		this.requestState = ((PooledConnection)connection).getPool();
		this.timeout = requestState.getClient().getTimeout();
	}

	protected BaseMailCommand(String commandName, Connection connection)
	{
		this.commandName = commandName;
		this.parent = null;
		this.connectionHandle = null;
		this.context = connection;
		this.requestState = connection.getSession();
		this.timeout = requestState.getClient().getTimeout();
	}

	protected BaseMailCommand(String commandName, EmailClient client)
	{
		this.commandName = commandName;
		this.parent = null;
		this.connectionHandle = null;
		this.requestState = client.getEngine();
		this.timeout = client.getTimeout();
	}

	/**
	 * A command run as a step of another one, on the same connection.
	 */
	protected BaseMailCommand(String commandName, BaseMailCommand parent)
	{
		this.commandName = commandName;
		this.parent = parent;
		this.connectionHandle = null;
		this.requestState = parent.getRequestState();
		this.timeout = parent.getTimeout();
	}

	/**
	 * Runs the work of the command.
	 */
	abstract void run();

	public String getCommandName()
	{
		return commandName;
	}

	/**
	 * Gets the engine the command runs in.
	 */
	public ConnectionPool getRequestState()
	{
		return requestState;
	}

	public ConnectionPool getBaseClient()
	{
		return getRequestState();
	}

	/**
	 * Gets the connection the command runs on; it is taken from the engine on first use.
	 */
	public Connection getContext()
	{
		if (context == null)
		{
			if (parent != null)
			{
				context = parent.getContext();
			}
			else if (connectionHandle != null)
			{
				context = requestState.acquirePooledConnection(connectionHandle.getConnectionId(), null);
			}
			else
			{
				context = requestState.acquireDefaultConnection();
			}
		}
		return context;
	}

	public void setContext(Connection value)
	{
		context = value;
	}

	public Connection getBaseConnection()
	{
		return getContext();
	}

	/**
	 * Called by the engine when it gives the command a new connection.
	 */
	public void attachConnection(Connection connection)
	{
		context = connection;
	}

	final ImapCommandDispatcher getDispatcher()
	{
		return ImapCommandDispatcher.getInstance();
	}

	public Object getResult()
	{
		return result;
	}

	protected void setResult(Object value)
	{
		result = value;
	}

	public final int getTimeout()
	{
		return timeout;
	}

	public final void setTimeout(int value)
	{
		timeout = value;
	}

	public final boolean isCanceled()
	{
		return canceled;
	}

	public final void cancel()
	{
		canceled = true;
		completion.set();
	}

	/**
	 * Fails the command: those waiting for it get the error.
	 */
	final void fail(RuntimeException e)
	{
		error = e;
	}

	final RuntimeException getErrorInfo()
	{
		return error;
	}

	/**
	 * Gets the command this one runs as a step of; null for a command of its own.
	 */
	final BaseMailCommand getOwner()
	{
		return parent;
	}

	/**
	 * Gets the callback given to {@link #begin}, called when the command is done.
	 */
	final AsyncCallback getCallback()
	{
		return callback;
	}

	final boolean isFinished()
	{
		return finished;
	}

	final void setFinished(boolean value)
	{
		finished = value;
	}

	/**
	 * Marks the command done and releases those waiting for it.
	 */
	public void complete()
	{
		setFinished(true);
		getDispatcher().writeItemUnchecked(this);
	}

	/**
	 * Wakes those waiting for the command; called by the dispatcher.
	 */
	final void signalCompleted()
	{
		completion.set();
	}

	/**
	 * Runs the command on the calling thread.
	 * @return The command, as the state of the finished operation.
	 */
	public final IAsyncResult start()
	{
		try
		{
			run();
		}
		catch (RuntimeException e)
		{
			error = e;
		}
		finally
		{
			complete();
		}
		return this;
	}

	/**
	 * Sets the priority of the worker thread {@link #begin} starts the command on.
	 */
	public final void setPriority(int value)
	{
		priority = value;
	}

	/**
	 * Starts the command on a worker thread.
	 * @param callback Called when the command is done, may be null.
	 * @param state The state handed to the callback.
	 */
	public final IAsyncResult begin(final AsyncCallback callback, Object state)
	{
		asyncState = state;
		this.callback = callback;
		Thread worker = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				start();
				if (callback != null)
				{
					callback.invoke(BaseMailCommand.this);
				}
			}
		}, commandName);
		worker.setDaemon(true);
		worker.setPriority(priority);
		worker.start();
		return this;
	}

	/**
	 * Waits until the command is done; rethrows its failure.
	 */
	public final void awaitCompletion()
	{
		if (!completion.waitOne(timeout))
		{
			canceled = true;
			throw new AsposeException("The operation '" + commandName + "' terminated. Timeout '" + timeout + "' has been reached.");
		}
		if (error != null)
		{
			throw error;
		}
	}

	/**
	 * Runs the command and waits for it.
	 * @return The command, for its result.
	 */
	public BaseMailCommand perform()
	{
		start();
		awaitCompletion();
		return this;
	}

	@Override
	public final boolean isCompleted()
	{
		return finished;
	}

	@Override
	public final Object getAsyncState()
	{
		return asyncState;
	}

	@Override
	public final WaitHandle getAsyncWaitHandle()
	{
		return completion;
	}

	@Override
	public final boolean getCompletedSynchronously()
	{
		return false;
	}
}
