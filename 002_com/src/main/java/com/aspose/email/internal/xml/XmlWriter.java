package com.aspose.email.internal.xml;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.io.Stream;

/** An {@link OlmWriter} by another name. */
public class XmlWriter extends OlmWriter {
    public XmlWriter(Stream stream, EncodingProvider encoding) {
        super(stream, encoding);
    }

    /** A UTF-8 writer. */
    public static XmlWriter create(Stream stream) {
        return new XmlWriter(stream, EncodingProvider.getUtf8());
    }
}
