package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * The reader the Autodiscover and fetch-response parsers walk a response with: the XML reader, with
 * element tests that take a namespace index (0 none, 10 the Autodiscover namespace) and a local name,
 * and element values read as text or converted. Elements are told apart by their local name; an empty
 * element is its own end.
 */
class XmlReader extends com.aspose.email.internal.xml.XmlReader
{
    XmlReader(Stream stream)
    {
        super(stream);
    }

    /**
     * Tells whether the reader is at the end of the named element (its end tag, or the element itself when empty).
     */
    final boolean isEndElement(int namespace, String localName)
    {
        return getLocalName().equals(localName)
            && (getNodeType() == 15 || (getNodeType() == 1 && isEmptyElement()));
    }

    final boolean isAt(int namespace, String localName)
    {
        return isEndElement(namespace, localName);
    }

    final boolean isNode(int namespace, String localName)
    {
        return isEndElement(namespace, localName);
    }

    final boolean isEndOf(int namespace, String localName)
    {
        return isEndElement(namespace, localName);
    }

    final boolean isNotAt(int namespace, String localName)
    {
        return !isEndElement(namespace, localName);
    }

    final boolean isStartElement(int namespace, String localName)
    {
        return getNodeType() == 1 && getLocalName().equals(localName);
    }

    final boolean isStartElement()
    {
        return getNodeType() == 1;
    }

    final boolean isEmpty()
    {
        return isEmptyElement();
    }

    final int getEventType()
    {
        return getNodeType();
    }

    final boolean next()
    {
        return read();
    }

    final boolean advance()
    {
        return read();
    }

    /**
     * Reads the text of the current element; the reader stays on its end tag (or on the element when empty).
     */
    final String readElementString()
    {
        return isEmptyElement() ? "" : readString();
    }

    final String readText()
    {
        return readElementString();
    }

    final String readElementValue()
    {
        return readElementString();
    }

    final String readElementValueAsString()
    {
        return readElementString();
    }

    final <T> T readElementValue(Class<T> type)
    {
        return convert(readElementString(), type);
    }

    final <T> T readValue(Class<T> type)
    {
        return convert(readElementString(), type);
    }

    final <T> T readContentAs(Class<T> type)
    {
        return convert(readElementString(), type);
    }

    final <T> T readElementContentAs(Class<T> type)
    {
        return convert(readElementString(), type);
    }

    private static <T> T convert(String text, Class<T> type)
    {
        if (type == Integer.class)
        {
            return type.cast(Integer.valueOf(text.trim()));
        }
        if (type == Boolean.class)
        {
            String value = text.trim();
            return type.cast(Boolean.valueOf("1".equals(value) || "true".equalsIgnoreCase(value)));
        }
        return type.cast(text);
    }
}
