package com.aspose.email;

import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * How SOAP requests are sent to the Exchange web service: the address, proxy, time-out,
 * credentials, headers, and a logger that is given each request and response.
 */
class TransportSettings
{
    String url;
    WebProxy proxy;
    int timeout;
    ICredentials credentials;
    boolean useCompression;
    ProviderHolder providerHolder;
    private final Dictionary<String, String> headers = new Dictionary<String, String>();
    private final Dictionary<String, String> customHeaders = new Dictionary<String, String>();
    Logger traceHandler;

    // the headers every request carries
    final Dictionary<String, String> getHeaders()
    {
        return headers;
    }

    // the headers the user added
    final Dictionary<String, String> getCustomHeaders()
    {
        return customHeaders;
    }

    final Logger getTraceHandler()
    {
        return traceHandler;
    }

    // logs a request (">> ") or a response ("<< ")
    final void trace(String text, boolean isResponse)
    {
        traceHandler.writeLine((isResponse ? "<< " : ">> ") + text);
    }
}
