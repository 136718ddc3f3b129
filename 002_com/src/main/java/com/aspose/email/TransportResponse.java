/*
 * Wraps an HTTP response and passes status, headers, the body stream and closing through to it.
 */
package com.aspose.email;

import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

class TransportResponse implements IDisposable
{
    public TransportResponse(HttpWebResponse response, Logger logger)
    {
        this.response = response;
    }

    @Override
    public void dispose()
    {
        // Only dispose checks for null, so every other method throws NullPointerException when the
        // response is null.
        if (response != null)
        {
            response.dispose();
        }
    }

    public final int getStatusCode()
    {
        return response.getStatusCode();
    }

    public final String getStatusText()
    {
        return response.getStatusDescription();
    }

    public final Stream getStream()
    {
        return response.getResponseStream();
    }

    public final WebHeaderCollection getHeaders()
    {
        return response.getHeaders();
    }

    public final void finish()
    {
        response.close();
    }

    private final HttpWebResponse response;
}
