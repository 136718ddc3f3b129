package com.aspose.email.internal.xml;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.io.Stream;

/** An {@link XmlWriter} by another name. */
public class XmlFilterWriter extends XmlWriter {
    public XmlFilterWriter(Stream stream, EncodingProvider encoding) {
        super(stream, encoding);
    }

    /** A UTF-8 writer. */
    public static XmlFilterWriter create(Stream stream) {
        return new XmlFilterWriter(stream, EncodingProvider.getUtf8());
    }
}
