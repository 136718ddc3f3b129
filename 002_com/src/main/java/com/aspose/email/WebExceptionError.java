/*
 * Adapts a WebException to the RetryableError contract. The status and response are read from the
 * exception on each call.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.WebException;

class WebExceptionError implements RetryableError
{
  private final WebException cause;
  
  public WebExceptionError(WebException cause)
  {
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
    return cause.getResponse() != null;
  }

  @Override
  public WebResponse toResponse()
  {
    // Throws when there is no response, so callers should check hasResponse first.
    if (cause.getResponse() == null)
    {
      throw new InvalidOperationException(ByteStringDecoder.decode(new byte[]{}));
    }
    return new WebExceptionResponse(cause.getResponse());
  }
  
  @Override
  public int getErrorCategory()
  {
    // The category is the exception's own status, passed through unchanged.
    return cause.getStatus();
  }
}
