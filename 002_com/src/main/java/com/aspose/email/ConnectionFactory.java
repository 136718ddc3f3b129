/*
 * Chooses which WebRequest implementation backs each new HTTP connection, based on one static
 * switch.
 */
package com.aspose.email;

import com.aspose.email.internal.util.UriSource;

class ConnectionFactory
{
  /**
   * Read on every createConnection call, so changing it affects only connections created
   * afterwards.
   */
  static boolean useLegacyTransport = false;
  
  public static WebRequest createConnection(UriSource uriSource)
  {
    if (useLegacyTransport)
    {
      return new JavaNetHttpConnection(uriSource);
    }
    return new InternalHttpConnection(uriSource);
  }
}
