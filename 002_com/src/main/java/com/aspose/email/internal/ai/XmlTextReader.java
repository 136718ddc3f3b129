package com.aspose.email.internal.ai;

import com.aspose.email.internal.io.TextReader;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.system.io.Stream;

/** An {@link XmlReader} by another name. */
public class XmlTextReader extends XmlReader {
    public XmlTextReader(Stream stream) {
        super(stream);
    }

    protected XmlTextReader(TextReader text) {
        super(text);
    }
}
