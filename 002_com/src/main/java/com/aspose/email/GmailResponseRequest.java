/*
 * Google API request that builds its address from the endpoint plus an optional relative
 * requestUri, puts requestQuery ahead of the base query string, and adds the headers from the
 * configureRequest hook plus headerValue. A 200 or 201 response is parsed as XML by the
 * parseContent hook; any other status becomes a GoogleClientException carrying text from
 * readBodyText. configureRequest is called once for parameters and once more, on a separate
 * writer, for headers.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.xml.OlmPropertyNode;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.ai.ContentReader;
import com.aspose.email.internal.ai.XmlNamespaceManager;
import com.aspose.email.internal.http.RequestWriter;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.MemoryStream;

import java.util.Map;

/*package*/
class GmailResponseRequest extends GoogleApiRequest
{
    public GmailResponseRequest(IBaseGmailClient client)
    {
        super(client);
    }

    /// The address of the request; a relative one is resolved against the endpoint.
    protected String requestUri;

    /// The query the request's parameters are put after.
    protected String requestQuery;

    /// The value of the header the request sends when it is not blank.
    protected String headerValue;

    /// The entity tag of the resource.
    protected String etag;

    public String getEtag()
    {
        return etag;
    }

    @Override
    public String getContentType()
    {
        return "application/atom+xml";
    }

    @Override
    public String getEndpointUrl()
    {
        // An explicitly set endpointUrl takes precedence over any derived address.
        if (endpointUrl != null)
            return endpointUrl;
        String endpoint = getEndpoint() == null ? "" : getEndpoint();
        // A null endpoint becomes empty before URI.create; a relative requestUri follows URI
        // resolution, so a base path ending in /a/b with "c" gives /a/c, and an absolute
        // requestUri replaces the endpoint entirely.
        return requestUri == null ? endpoint : java.net.URI.create(endpoint).resolve(requestUri).toString();
    }

    @Override
    protected String buildQueryString()
    {
        String query = super.buildQueryString();
        if (StringUtils.isNullOrEmpty(requestQuery))
            return query;
        // requestQuery always comes first: "a=1" with a base of "b=2" gives "a=1&b=2", and an
        // empty base gives "a=1" alone.
        return StringUtils.isNullOrEmpty(query) ? requestQuery : requestQuery + "&" + query;
    }

    /// Sets the query parameters and header fields of the request.
    protected void configureRequest(RequestWriter request)
    {
    }

    @Override
    protected void addParameters(RequestWriter writer)
    {
        // Parameters come from the same hook that addRequestHeaders calls, so one override
        // supplies both.
        configureRequest(writer);
    }

    public String getEndpoint()
    {
        return StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void handleResponse(String method, byte[] result, com.aspose.email.internal.formula.TextBuilder sb)
    {
        // Only 200 and 201 are treated as success; every other code throws.
        switch (status.getStatusCode())
        {
            case 200:
            case 201:
            {
                // The reader is disposed in finally, so it is released even when parseContent
                // throws.
                MemoryStream ms = new MemoryStream(result);
                ContentReader xml = new ContentReader(ms);

                try
                {
                    parseContent(xml, sb);
                }
                finally
                {
                    if (xml != null)
                        xml.dispose();
                }

                break;
            }
            default:
            {
                // The body text is read first so the exception carries the server's explanation
                // with its status code.
                final String r = readBodyText(result);
                throw new GoogleClientException(status.getStatusCode(), r);
            }
        }
    }

    /**
     * No-op by default; subclasses override it to read the XML response into sb.
     */
    protected void parseContent(ContentReader xml, com.aspose.email.internal.formula.TextBuilder sb)
    {
    }

    protected String readBodyText(byte[] bytes)
    {
        // A null or zero-length body yields empty text without any parsing.
        if (bytes == null || bytes.length == 0)
            return StringUtils.EMPTY;

        try
        {
            XmlDocument json = new XmlDocument();
            json.load(new MemoryStream(bytes));
            XmlNamespaceManager jp = new XmlNamespaceManager(json.getNameTable());
            // The default prefix is mapped to the contact field namespace so the selections below
            // match elements in that namespace.
            jp.addNamespace("", ContactFieldNames.NAMESPACE_URI);
            Iterable arrFields = json.selectNodes(StringDecoder.decode(new byte[] {}), jp);

            com.aspose.email.internal.formula.TextBuilder errorSb = new com.aspose.email.internal.formula.TextBuilder();

            // Each selected node adds one formatted key/value entry; a missing key or value child
            // contributes empty text instead of failing.
            for (OlmPropertyNode item : (Iterable<OlmPropertyNode>) arrFields)
            {
                OlmPropertyNode keyNode = item.selectSingleNode(StringDecoder.decode(new byte[] {}), jp);
                OlmPropertyNode valueNode = item.selectSingleNode(StringDecoder.decode(new byte[] {}), jp);

                String key = keyNode != null ? keyNode.getInnerText() : StringUtils.EMPTY;
                String value = valueNode != null ? valueNode.getInnerText() : StringUtils.EMPTY;

                errorSb.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {key, value});
            }

            return errorSb.toString();
        }
        catch (RuntimeException ex)
        {
            // Any runtime failure while parsing falls back to decoding the raw bytes as text, so a
            // non-XML body is still reported.
            return EncodingProvider.getTextEncoding().getString(bytes);
        }
    }

    @Override
    protected void addRequestHeaders(WebHeaderCollection headers)
    {
        headers.add(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        // A fresh writer is configured here and only its header fields are copied; the parameters
        // it collects are ignored.
        RequestWriter request = new RequestWriter();
        configureRequest(request);
        for (Map.Entry<String, String> field : request.getHeaders().entrySet())
            headers.add(field.getKey(), field.getValue());

        // Null is treated like a blank value, so the header is added only when headerValue has
        // non-whitespace content.
        String s = headerValue;
        if (s == null)
            s = "";
        if (!"".equals(StringUtils.trim(s)))
            headers.add(StringDecoder.decode(new byte[] {}), headerValue);
    }
}
