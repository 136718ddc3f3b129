package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;

/*package*/ abstract class ExclusiveCommand extends ICommand implements IDisposable
{
    private boolean enabled = true;
    private final Object stateLock = new Object();
    
    protected final void raiseCanExecuteChanged()
    {
        if (this.canExecuteChangedDispatcher != null)
            canExecuteChangedDispatcher.invoke(this, new EventArgs());
    }
    
    EventHandler canExecuteChangedDispatcher = null;
    private final Event<EventHandler> canExecuteChangedEvent = new CanExecuteChangedEvent(this);
    EventHandler executedDispatcher = null;
    public final Event<EventHandler> executedEvent = new ExecutedEvent(this);
    
    @Override
    public boolean canExecute()
    {
        return enabled;
    }
    
    protected final void setEnabled(boolean value)
    {
        if (enabled == value) return;
        synchronized (stateLock)
        {
            enabled = value;
            raiseCanExecuteChanged();
        }
    }
    
    /// <summary>
    /// Executes the command and disables the command until it completes.
    /// </summary>
    /// <returns>Returns the command.</returns>
    /// <exception cref="System.InvalidOperationException/">Command is disabled.
    /// Use canExecute() to check if command is enabled.</exception>
    @Override
    public final ICommand execute()
    {
        if (!canExecute())
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        
        try
        {
            setEnabled(false);
            executeCore();
        }
        finally
        {
            setEnabled(true);
        }
        
        return this;
    }
    
    /// <summary>
    /// Executes the command. The implementation of the
    /// protected executeCore(). will be used.
    /// </summary>
    protected abstract void executeCore();
    
    @Override
    public void dispose()
    {
    }
}
