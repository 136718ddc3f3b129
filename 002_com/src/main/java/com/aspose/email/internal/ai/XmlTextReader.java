package com.aspose.email.internal.ai;

import com.aspose.email.internal.io.TextReader;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.system.io.Stream;

/** An {@link XmlReader} by another name; a {@link TokenReader}, as the library reads its subtrees. */
public class XmlTextReader extends TokenReader {
    public XmlTextReader(Stream stream) {
        super(stream);
    }

    protected XmlTextReader(TextReader text) {
        super(text);
    }
}
