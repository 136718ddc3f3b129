/*
 * Describes a failed java.net HTTP exchange as a RetryableError. It keeps the IOException, the
 * connection and the status code that was reached.
 */
package com.aspose.email;

import java.io.IOException;
import java.net.HttpURLConnection;

class HttpConnectionError implements RetryableError
{
  private final IOException cause;
  private final HttpURLConnection connection;
  private final int statusCode;
  
  public HttpConnectionError(IOException cause, HttpURLConnection connection, int statusCode)
  {
    this.cause = cause;
    this.connection = connection;
    this.statusCode = statusCode;
  }
  
  @Override
  public String getMessage()
  {
    return cause.getMessage();
  }

  @Override
  public boolean hasResponse()
  {
    // The status code is 0 when the failure came before a response code was read, so no response
    // is reported then.
    return statusCode > 0;
  }

  @Override
  public WebResponse toResponse()
  {
    return new HttpResponse(connection, statusCode, cause.getMessage());
  }
  
  @Override
  public int getErrorCategory()
  {
    // 401: unauthorized
    if (statusCode == 401)
    {
      return 7;
    }
    return 0;
  }
}
