package com.aspose.email;

import com.aspose.email.internal.config.RequestSettings;
import com.aspose.email.internal.net.HeaderTable;
import com.aspose.email.internal.net.HttpRequest;
import com.aspose.email.internal.net.HttpResponse;
import com.aspose.email.internal.net.ProxySettings;
import com.aspose.email.internal.net.RequestFactory;
import com.aspose.email.internal.net.RequestHandler;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.io.Stream;

class MailTransportWrapper
{
    public MailTransportWrapper(String host, Logger logger)
    {
        delegate = (HttpRequest) RequestFactory.create(host);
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

    public final HeaderTable getSession()
    {
        return delegate.getSession();
    }

    public final void setTimeout(long value)
    {
        delegate.setTimeout(value);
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

    public final void setProxy(ProxySettings value)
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
        return delegate.getStream();
    }

    public final TransportResponse openResponse()
    {
        final HttpResponse response = (HttpResponse) delegate.getResponse();

        return new TransportResponse(response, null);
    }

    public final IAsyncResult beginSend(AsyncCallback callback, Object state)
    {
        return delegate.beginSend(callback, state);
    }

    public final TransportResponse endSend(IAsyncResult asyncResult)
    {
        return new TransportResponse((HttpResponse) delegate.endSend(asyncResult), null);
    }

    private final HttpRequest delegate;
}
