package com.aspose.email.internal.xml;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import java.io.OutputStream;

/**
 * Writes XML to a stream; namespace declarations are written where elements need them. XmlWriter,
 * XmlTextWriter and XmlFilterWriter are the same writer by the names other code uses (they extend this class).
 */
public class OlmWriter implements IDisposable {
    private final XMLStreamWriter writer;
    private final EncodingProvider encoding;

    public OlmWriter(Stream stream, EncodingProvider encoding) {
        this.encoding = encoding == null ? EncodingProvider.getUtf8() : encoding;
        final Stream target = stream;
        OutputStream out = new OutputStream() {
            @Override
            public void write(int b) {
                target.writeByte((byte) b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                target.write(b, off, len);
            }

            @Override
            public void flush() {
                target.flush();
            }
        };
        try {
            XMLOutputFactory factory = XMLOutputFactory.newFactory();
            factory.setProperty(XMLOutputFactory.IS_REPAIRING_NAMESPACES, Boolean.TRUE);
            this.writer = factory.createXMLStreamWriter(out, EncodingProvider.toCharset(this.encoding).name());
        } catch (XMLStreamException e) {
            throw new InvalidOperationException(e.getMessage(), e);
        }
    }

    /** A UTF-8 writer. */
    public static OlmWriter create(Stream stream) {
        return new OlmWriter(stream, EncodingProvider.getUtf8());
    }

    private interface Step {
        void run() throws XMLStreamException;
    }

    private void step(Step step) {
        try {
            step.run();
        } catch (XMLStreamException e) {
            throw new InvalidOperationException(e.getMessage(), e);
        }
    }

    public void writeStartDocument() {
        step(() -> writer.writeStartDocument(EncodingProvider.toCharset(encoding).name(), "1.0"));
    }

    public void writeEndDocument() {
        step(writer::writeEndDocument);
    }

    public void writeStartElement(String name) {
        step(() -> writer.writeStartElement(name));
    }

    public void writeStartElement(String localName, String namespaceUri) {
        step(() -> writer.writeStartElement("", localName, namespaceUri == null ? "" : namespaceUri));
    }

    public void writeStartElement(String prefix, String localName, String namespaceUri) {
        step(() -> writer.writeStartElement(prefix == null ? "" : prefix, localName, namespaceUri == null ? "" : namespaceUri));
    }

    public void writeAttributeString(String name, String value) {
        step(() -> writer.writeAttribute(name, value == null ? "" : value));
    }

    public void writeString(String text) {
        if (text != null)
            step(() -> writer.writeCharacters(text));
    }

    public void writeElementString(String name, String text) {
        writeStartElement(name);
        writeString(text);
        writeEndElement();
    }

    public void writeEndElement() {
        step(writer::writeEndElement);
    }

    public void flush() {
        step(writer::flush);
    }

    public void close() {
        step(() -> {
            writer.flush();
            writer.close();
        });
    }

    public void dispose() {
        close();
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
