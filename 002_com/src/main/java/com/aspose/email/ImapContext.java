package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

/// AsyncTask that helps transfer the mail data between the IMAP server and the client.
abstract class ImapContext extends BaseMailCommand
{	
    private final Object syncRoot = new Object();
	
    /// Cancellation flag of the context.
    protected boolean cancelled;

    /// Whether the context passes over failures it can bear instead of throwing them.
    private volatile boolean silent;

    /// Initializes a new instance of the ImapContext class.
    /// <param name="text">The text of the command to send.</param>
    /// <param name="connection">Client connection.</param>
    protected ImapContext(String text, IConnection connection)
    {
        super(text, connection);
    }

    /// <summary>
    /// Initializes a new instance of the ImapContext class.
    /// </summary>
    /// <param name="text">The text of the command to send.</param>
    /// <param name="connection">Client connection.</param>
    protected ImapContext(String text, Connection connection)
    {
        super(text, connection);
    }

    /// <summary>
    /// Initializes a new instance of the ImapContext class.
    /// </summary>
    /// <param name="text">The text of the command to send.</param>
    /// <param name="client">Parent client.</param>
    protected ImapContext(String text, EmailClient client)
    {
        super(text, client);
    }

    /// <summary>
    /// Initializes a new instance of the ImapContext class.
    /// </summary>
    /// <param name="text">The text of the command to send.</param>
    /// <param name="command">Context that initializes the state of the current one.</param>
    protected ImapContext(String text, ImapContext command)
    {
        super(text, command);
    }

    /// <summary>
    /// Runs an asynchronous loop.
    /// </summary>
    abstract void run();

    private final Event<EventHandler> completedEvent = new Event<EventHandler>()
    {
        {
            completedHandler = new MulticastEventHandler2(this); 
        }
    };

    EventHandler completedHandler;

    /* Adds a handler that is invoked when the asynchronous operation is complete. */
    public void addCompletedListener(EventHandler value)
    {
        synchronized (syncRoot)
        {
            completedEvent.add(value);
        }
    }
    
    final boolean isSilent()
    {
        return this.silent;
    }

    final void setSilent(boolean value)
    {
        this.silent = value;
    }

    final boolean isCancelled()
    {
        return this.cancelled;
    }

    /// Process termination.
    final void setCancelled(boolean value)
    {
        this.cancelled = value;
    }    
    
    /* Completes asynchronous operation. */
    @Override
    public void complete()
    {
        if (isCanceled())
        {
            return;
        }

        setFinished(true);
        synchronized (syncRoot)
        {
            completedHandler.invoke(this, new EventArgs());
        }
        
        getDispatcher().writeItemUnchecked(this);
    }
    
    /* Gets whether the client fetches over several connections at once (MultiConnectionMode). */
    final int getMultiConnectionMode()
    {
        return getRequestState().getClient().getUseMultiConnection();
    }

    /* Checks if collection contains items. */
    protected boolean hasItems (Iterable<?> source)
    {
    	if(source instanceof java.util.Collection) 
    	{
            return (((java.util.Collection<?>)source).size() > 0);
        }

    	if (source.iterator().hasNext()) 
    		return true;
  
    	return false;
    }    
}
