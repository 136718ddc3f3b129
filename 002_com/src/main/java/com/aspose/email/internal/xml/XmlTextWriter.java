package com.aspose.email.internal.xml;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.io.Stream;

/** An {@link XmlWriter} by another name. */
public class XmlTextWriter extends XmlWriter {
    public XmlTextWriter(Stream stream, EncodingProvider encoding) {
        super(stream, encoding);
    }

    /** A UTF-8 writer. */
    public static XmlTextWriter create(Stream stream) {
        return new XmlTextWriter(stream, EncodingProvider.getUtf8());
    }
}
