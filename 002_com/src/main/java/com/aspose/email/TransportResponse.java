package com.aspose.email;

import com.aspose.email.internal.net.HeaderTable;
import com.aspose.email.internal.net.HttpResponse;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

class TransportResponse implements IDisposable
{
    public TransportResponse(HttpResponse response, Logger logger)
    {
        this.response = response;
    }

    @Override
    public void dispose()
    {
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
        return response.getStatusText();
    }

    public final Stream getStream()
    {
        return response.getStream();
    }

    public final HeaderTable getHeaders()
    {
        return response.getHeaders();
    }

    public final void finish()
    {
        response.finish();
    }

    private final HttpResponse response;
}
