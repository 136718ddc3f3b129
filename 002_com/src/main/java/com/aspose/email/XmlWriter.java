package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.io.Stream;

/**
 * The writer the Autodiscover requests write their SOAP message with: the XML writer, with elements
 * named by a namespace index (as {@link XmlReader} reads them: 0 none, 4 SOAP, 9 WS-Addressing,
 * 10 the Autodiscover namespace) and a local name.
 */
class XmlWriter extends com.aspose.email.internal.xml.XmlWriter
{
    XmlWriter(Stream stream)
    {
        super(stream, EncodingProvider.getUtf8());
    }

    private static String prefix(int namespace)
    {
        switch (namespace)
        {
            case 4:
                return "soap";
            case 9:
                return "wsa";
            case 10:
                return "a";
            default:
                return "";
        }
    }

    private static String namespaceUri(int namespace)
    {
        switch (namespace)
        {
            case 4:
                return "http://schemas.xmlsoap.org/soap/envelope/";
            case 9:
                return "http://www.w3.org/2005/08/addressing";
            case 10:
                return AutodiscoverValidator.namespaceUri;
            default:
                return "";
        }
    }

    final void writeStartElement(int namespace, String localName)
    {
        writeStartElement(prefix(namespace), localName, namespaceUri(namespace));
    }

    final void writeElementValue(int namespace, String localName, String value)
    {
        writeStartElement(namespace, localName);
        writeString(value);
        writeEndElement();
    }

    /**
     * Writes an attribute of the element being written; an empty prefix writes the bare name.
     */
    final void writeAttribute(String name, String prefix, Object value)
    {
        writeAttributeString(prefix == null || prefix.length() == 0 ? name : prefix + ":" + name,
                value == null ? "" : value.toString());
    }
}
