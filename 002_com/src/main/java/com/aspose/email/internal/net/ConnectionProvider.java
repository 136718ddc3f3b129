package com.aspose.email.internal.net;

/** The cookies the requests of one client share. */
public class ConnectionProvider extends CookieContainer {
}
