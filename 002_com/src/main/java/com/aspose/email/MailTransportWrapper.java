/*
 * Holds one HTTP request delegate, built from the host string, behind methods that mostly forward
 * to it one for one while a few adapt their values. Responses are wrapped in TransportResponse,
 * whether they are fetched directly or through beginSend and endSend.
 */
package com.aspose.email;

import com.aspose.email.internal.config.RequestSettings;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.net.HttpRequestDelegate;
import com.aspose.email.internal.net.HttpRequestFactory;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.net.RequestHandler;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.io.Stream;

class MailTransportWrapper
{
    public MailTransportWrapper(String host, Logger logger)
    {
        // The factory result is cast to HttpRequestDelegate, so any other request type throws
        // ClassCastException here.
        delegate = (HttpRequestDelegate) HttpRequestFactory.create(new UriSource(host));
    }

    public final void setEnabled(boolean value)
    {
        delegate.setEnabled(value);
    }

    public final void setVerbose(boolean value)
    {
        delegate.setVerbose(value);
    }

    public final void setSslEnabled(boolean value)
    {
        delegate.setSslEnabled(value);
    }

    public final void setHandler(RequestHandler value)
    {
        delegate.setHandler(value);
    }

    public final RequestSettings getSettings()
    {
        return delegate.getSettings();
    }

    public final void setHost(String value)
    {
        delegate.setHost(value);
    }

    public final void sendData(String data, int length, int offset)
    {
        delegate.sendData(data, length, offset);
    }

    public final void setUserName(String value)
    {
        delegate.setUserName(value);
    }

    /**
     * Returns the delegate's header collection.
     */
    public final WebHeaderCollection getSession()
    {
        return delegate.getHeaders();
    }

    /**
     * The long is narrowed to int, so values past Integer.MAX_VALUE wrap; for example, 2147483648
     * becomes -2147483648. The full long is also passed to Metered.reportConsumption, but only
     * when LicenseManager.isValidated returns true.
     */
    public final void setTimeout(long value)
    {
        delegate.setTimeout((int) value);
        if (LicenseManager.isValidated())
        {
            Metered.reportConsumption(value);
        }
    }

    public final void setServer(String value)
    {
        delegate.setServer(value);
    }

    public final void setCredentials(ICredentials value)
    {
        delegate.setCredentials(value);
    }

    public final void setProxy(WebProxy value)
    {
        delegate.setProxy(value);
    }

    public final void setKeepAlive(boolean value)
    {
        delegate.setKeepAlive(value);
    }

    public final void setPort(int value)
    {
        delegate.setPort(value);
    }

    public final Stream getStream()
    {
        return delegate.getRequestStream();
    }

    /**
     * Each call fetches the delegate's response and wraps it in a new TransportResponse with no
     * logger, and the caller disposes that wrapper.
     */
    public final TransportResponse openResponse()
    {
        final HttpWebResponse response = delegate.getResponse();

        return new TransportResponse(response, null);
    }

    /**
     * The returned IAsyncResult must be handed to endSend to get the response.
     */
    public final IAsyncResult beginSend(AsyncCallback callback, Object state)
    {
        return delegate.beginSend(callback, state);
    }

    public final TransportResponse endSend(IAsyncResult asyncResult)
    {
        return new TransportResponse(delegate.endSend(asyncResult), null);
    }

    public final void setMethod(String value)
    {
        delegate.setMethod(value);
    }

    public final void setContentType(String value)
    {
        delegate.setContentType(value);
    }

    public final void setContentLength(long value)
    {
        delegate.setContentLength(value);
    }

    public final void addRange(String unit, int from, int to)
    {
        delegate.addRange(unit, from, to);
    }

    /**
     * The delegate receives the opposite value: true turns buffering off and false turns it on.
     */
    public final void setSendChunked(boolean value)
    {
        delegate.setBuffered(!value);
    }

    public final void setAllowAutoRedirect(boolean value)
    {
        delegate.setAllowAutoRedirect(value);
    }

    public final void setPreAuthenticate(boolean value)
    {
        delegate.setPreAuthenticate(value);
    }

    /**
     * The cookie container is handed to the delegate as its connection provider.
     */
    public final void setCookieContainer(CookieContainer value)
    {
        delegate.setConnectionProvider(value);
    }

    private final HttpRequestDelegate delegate;
}
