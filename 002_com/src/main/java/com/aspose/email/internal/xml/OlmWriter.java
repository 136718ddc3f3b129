package com.aspose.email.internal.xml;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.io.Stream;

/** An {@link XmlWriter} with the names the archive code uses. */
public class OlmWriter extends XmlWriter {
    public OlmWriter(Stream stream, EncodingProvider encoding) {
        super(stream, encoding);
    }

    /** A UTF-8 writer. */
    public static OlmWriter create(Stream stream) {
        return new OlmWriter(stream, EncodingProvider.getUtf8());
    }

    public void writeAttribute(String name, String value) {
        writeAttributeString(name, value);
    }

    public void writeText(String text) {
        writeString(text);
    }

    public void endElement() {
        writeEndElement();
    }

    public void endDocument() {
        writeEndDocument();
    }
}
