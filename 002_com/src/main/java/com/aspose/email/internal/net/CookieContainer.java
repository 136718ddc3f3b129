package com.aspose.email.internal.net;

import java.net.CookieManager;

/** The cookies of a web session. */
public class CookieContainer extends CookieManager {
}
