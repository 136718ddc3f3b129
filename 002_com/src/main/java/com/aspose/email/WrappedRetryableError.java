/*
 * Checked exception that lets a RetryableError be thrown and caught, passing all four contract
 * methods to the wrapped error.
 */
package com.aspose.email;

class WrappedRetryableError extends Exception implements RetryableError
{
  private static final long serialVersionUID = 1L;
  private final RetryableError cause;
  
  public WrappedRetryableError(RetryableError cause)
  {
    // Throwable's own cause and message are not set, so the wrapped error is reachable only
    // through these delegating methods.
    this.cause = cause;
  }
  
  @Override
  public String getMessage()
  {
    return cause.getMessage();
  }
  @Override
  public boolean hasResponse()
  {
    return cause.hasResponse();
  }
  @Override
  public WebResponse toResponse()
  {
    return cause.toResponse();
  }
  @Override
  public int getErrorCategory()
  {
    return cause.getErrorCategory();
  }
}
