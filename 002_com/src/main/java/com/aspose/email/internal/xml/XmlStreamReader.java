package com.aspose.email.internal.xml;

import com.aspose.email.system.io.Stream;

/** An {@link XmlReader} by another name. */
public class XmlStreamReader extends XmlReader {
    public XmlStreamReader(Stream stream) {
        super(stream);
    }
}
