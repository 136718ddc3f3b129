package com.aspose.email.system;

/**
 * A proxy server through which web requests are sent.
 */
public class WebProxy {
}
