/*
 * Carries the outcome of an asynchronous command: an integer code from AsyncCommandResults and an
 * optional Throwable; protected setters let subclasses change both after construction.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;

public class AsyncCommandResultEventArgs extends EventArgs
  {
    /**
     * The result keeps its field default, Successfully, and the error stays null.
     */
    public AsyncCommandResultEventArgs() {
    }
    
    public AsyncCommandResultEventArgs(int result) {
      this(result, null);
    }
    
    public AsyncCommandResultEventArgs(int result, Throwable error) {
      this.result = result;
      this.error = error;
    }
    
    public final int getResult() { return result; }
    
    protected void setResult(int value) { result = value; }
    
    private int result = AsyncCommandResults.Successfully;
    
    public final Throwable getError() { return error; }
    
    protected void setError(Throwable value) { error = value; }
    
    private Throwable error;
  }
