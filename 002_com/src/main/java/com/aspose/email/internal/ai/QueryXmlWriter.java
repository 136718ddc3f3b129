package com.aspose.email.internal.ai;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.xml.OlmWriter;
import com.aspose.email.system.io.Stream;

/** The library's XML writer ({@link OlmWriter}) by the names the PST query filter calls it. */
public class QueryXmlWriter extends OlmWriter {
    private QueryXmlWriter(Stream stream) {
        super(stream, EncodingProvider.getUtf8());
    }

    /** A UTF-8 writer. */
    public static QueryXmlWriter a(Stream stream) {
        return new QueryXmlWriter(stream);
    }

    public void l(String name) {
        writeStartElement(name);
    }

    public void d() {
        writeEndElement();
    }

    public void b() {
        flush();
    }

    public void a() {
        close();
    }
}
