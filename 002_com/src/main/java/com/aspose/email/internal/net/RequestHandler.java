package com.aspose.email.internal.net;

/** Called with a request just before it is sent. */
public abstract class RequestHandler {
    public abstract void invoke(HttpRequestDelegate request);
}
