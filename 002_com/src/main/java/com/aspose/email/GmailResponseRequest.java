package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.xml.OlmPropertyNode;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.ai.XmlNamespaceManager;
import com.aspose.email.internal.ai.XmlTextReader;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.o.HeaderCollection;
import com.aspose.email.system.io.MemoryStream;

/*package*/
class GmailResponseRequest extends GoogleApiRequest
{
    public GmailResponseRequest(IBaseGmailClient client)
    {
        super(client);
    }

    @Override
    public String getEndpoint()
    {
        return StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void handleResponse(String method, byte[] result, com.aspose.email.internal.formula.TextBuilder sb)
    {
        switch (response.getStatusCode())
        {
            case 200:
            case 201:
            {
                MemoryStream ms = new MemoryStream(result);
                XmlTextReader xml = new XmlTextReader(ms);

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
                final String r = readBodyText(result);
                throw new GoogleClientException(response.getStatusCode(), r);
            }
        }
    }

    protected void parseContent(XmlTextReader xml, com.aspose.email.internal.formula.TextBuilder sb)
    {
    }

    protected String readBodyText(byte[] bytes)
    {
        if (bytes == null || bytes.length == 0)
            return StringUtils.EMPTY;

        try
        {
            XmlDocument json = new XmlDocument();
            json.load(new MemoryStream(bytes));
            XmlNamespaceManager jp = new XmlNamespaceManager(json.getNameTable());
            jp.addNamespace("", ContactFieldNames.NAMESPACE_URI);
            Iterable arrFields = json.selectNodes(StringDecoder.decode(new byte[] {}), jp);

            com.aspose.email.internal.formula.TextBuilder errorSb = new com.aspose.email.internal.formula.TextBuilder();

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
            return EncodingProvider.getTextEncoding().getString(bytes);
        }
    }

    @Override
    protected void addHeaders(HeaderCollection headers)
    {
        headers.add(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

        String s = headerValue;
        if (s == null)
            s = "";
        if (!"".equals(StringUtils.trim(s)))
            headers.add(StringDecoder.decode(new byte[] {}), headerValue);
    }
}
