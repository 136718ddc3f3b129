package com.aspose.email;

import com.aspose.email.internal.util.UriSource;
import com.aspose.email.system.io.MemoryStream;
import microsoft.exchange.webservices.data.autodiscover.AutodiscoverService;
import microsoft.exchange.webservices.data.autodiscover.request.AutodiscoverRequest;
import microsoft.exchange.webservices.data.core.request.HttpWebRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A SOAP request to an Autodiscover service: writes the request message, sends it through the
 * service's HTTP request (ews-java-api's {@link AutodiscoverService}: its credentials, proxy and
 * timeout) and reads the answer, or the redirection the server answers with.
 */
abstract class AutodiscoverRequestBase
{
    private final AutodiscoverService service;
    private final UriSource url;

    AutodiscoverRequestBase(AutodiscoverService service, UriSource url)
    {
        this.service = service;
        this.url = url;
    }

    void validate()
    {
        AutodiscoverValidator.validateParam(service, "service");
        AutodiscoverValidator.validateParam(url, "url");
    }

    final AutodiscoverResponse internalExecute()
    {
        validate();
        try
        {
            HttpWebRequest request = service.prepareHttpWebRequestForUrl(new java.net.URI(url.toString()));
            try
            {
                MemoryStream message = new MemoryStream();
                XmlWriter writer = new XmlWriter(message);
                writeSoapRequest(writer);
                writer.flush();
                OutputStream out = request.getOutputStream();
                out.write(message.toArray());
                out.flush();

                request.executeRequest();
                if (AutodiscoverRequest.isRedirectionResponse(request))
                {
                    AutodiscoverResponse redirection = createResponse();
                    redirection.setErrorCode(AutodiscoverErrorCode.RedirectUrl);
                    redirection.setBody(new UriSource(request.getResponseHeaderField("Location")));
                    return redirection;
                }
                if (request.getResponseCode() >= 400)
                {
                    throw new AutodiscoverException("The Autodiscover service answered " + request.getResponseCode() + ": "
                            + request.getResponseText());
                }
                return readSoapResponse(new XmlReader(new MemoryStream(readAll(request.getInputStream()))));
            }
            finally
            {
                request.close();
            }
        }
        catch (AutodiscoverException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new AutodiscoverException(e.getMessage(), e);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0)
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private void writeSoapRequest(XmlWriter writer)
    {
        writer.writeStartElement(4, "Envelope");
        writer.writeStartElement(4, "Header");
        writer.writeElementValue(10, "RequestedServerVersion", "Exchange2010");
        writer.writeElementValue(9, "Action", getSoapNamespace());
        writer.writeElementValue(9, "To", url.toString());
        writePartnerToken(writer);
        writer.writeEndElement();
        writer.writeStartElement(4, "Body");
        writer.writeStartElement(10, getElementName());
        writeHeader(writer);
        writeBody(writer);
        writer.writeEndElement();
        writer.writeEndElement();
        writer.writeEndElement();
    }

    private AutodiscoverResponse readSoapResponse(XmlReader reader)
    {
        AutodiscoverResponse response = null;
        while (reader.read())
        {
            if (reader.isStartElement(4, "Header") && !reader.isEmpty())
            {
                do
                {
                    reader.read();
                    if (reader.isStartElement())
                        readBody(reader);
                }
                while (!reader.isEndElement(4, "Header") && !reader.isEof());
            }
            else if (reader.isStartElement(10, getResponseElementName()))
            {
                response = createResponse();
                response.readResponse(reader, getResponseElementName());
                break;
            }
        }
        if (response == null)
            throw new AutodiscoverException("The Autodiscover answer has no " + getResponseElementName() + " element.");
        return response;
    }

    /**
     * Reads one element of the answer's SOAP header; the elements a request does not know are passed over.
     */
    void readBody(XmlReader reader)
    {
    }

    abstract String getElementName();

    abstract String getResponseElementName();

    /**
     * The WS-Addressing action of the request.
     */
    abstract String getSoapNamespace();

    abstract AutodiscoverResponse createResponse();

    /**
     * Writes the attributes of the request element.
     */
    abstract void writeHeader(XmlWriter writer);

    /**
     * Writes the request's own SOAP header elements.
     */
    abstract void writePartnerToken(XmlWriter writer);

    abstract void writeBody(XmlWriter writer);
}
