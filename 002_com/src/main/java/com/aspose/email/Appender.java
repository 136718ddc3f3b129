package com.aspose.email;

import com.aspose.email.internal.util.Finalizers;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * base implementation of appender
 * 
 */
public abstract class Appender implements IAppender, IDisposable {
    /**
     Initialize internal fields
    */
    protected Appender() {
        this.closed = false;
        this.initialized = false;
        this.formatter = new SimpleFormatter();
    }
    
    /**
     Instantiate an appender with an IFormatter
     
     @param formatter The logging formatter to use.
    */
    protected Appender(IFormatter formatter) {
        if (null == formatter) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.closed = false;
        this.initialized = false;
        this.formatter = formatter;
    }
    
    /**
     If any header should be written into the underlying store, then this is the
     place to do it. Derived class should override this method.
    */
    @Override
    public void appendHeader() {
    }
    
    /**
     Appends a log entry. Derived classes implement the actual writing.
    */
    @Override
    public abstract void append(LogEntry entry);
    
    private boolean initialized;
    
    /**
     Initializes the appender and marks it as initialized.
     
     @see #onInitialize
    */
    public void initialize() {
        this.onInitialize();
        this.initialized = true;
    }
    
    /**
     property used to determine if the appender has been opened
     
     @return Initialize flag
    */
    protected final boolean getInitialized() { return initialized; }
    
    private boolean closed;
    
    /**
     Closes the appender and marks it as closed.
    
     @see #onClose
    */
    public void close() {
        onClose();
        this.closed = true;
    }
    
    /**
     allows determination as to whether a call to Close() has been made or not
     
     @return Closed flag.
    */
    protected final boolean getClosed() { return closed; }
    
    /**
     Called when close() is invoked. Implementors can override to be notified.
     
    */
    void onClose() {
    }
    
    /**
     Called when initialize() is invoked. Implementors can override to be notified.
     
    */
    void onInitialize() {
    }
    
    private IFormatter formatter;
    
    /**
     Gets or sets the Formatter property.
     
     @return The Formatter property.
    */
    @Override
    public final IFormatter getFormatter() { return this.formatter; }
    @Override
    public final void setFormatter(IFormatter value) { this.formatter = value; }
    
    private boolean disposed;
    
    /**
     dispose of internal resources
     
    */
    @Override
    public final void dispose() {
        dispose(true);
        Finalizers.suppress(this);
    }
    
    /**
     dispose of internal resources
     
     @param disposing If we are disposing
    */
    protected void dispose(boolean disposing) {
        if (!disposed) {
            close();
            disposed = true;
        }
    }
    
    @Override
    protected void finalize() throws Throwable {
        this.dispose(false);
        super.finalize();
    }
}
