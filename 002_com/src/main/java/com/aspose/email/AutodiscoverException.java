/*
 * Exception for autodiscover failures, which can optionally carry parsed error details.
 */
package com.aspose.email;

class AutodiscoverException extends AsposeException
{
    private ErrorDetails2 details;

  public AutodiscoverException()
  {
  }
  public AutodiscoverException(String message)
  {
    super(message);
  }
  public AutodiscoverException(String message, Throwable cause)
  {
    super(message, cause);
  }
  
  AutodiscoverException(String message, ErrorDetails2 details)
  {
    // Delegates to the message constructor first, then attaches the details.
    this(message);
    this.details = details;
  }
}
