package com.aspose.email;

/**
 * A failed HTTP request that may be retried: what went wrong, and the server's
 * response when there was one.
 */
interface RetryableError
{
  String getMessage();

  boolean hasResponse();

  WebResponse toResponse();

  // 7 when the server refused the credentials, otherwise 0
  int getErrorCategory();
}
