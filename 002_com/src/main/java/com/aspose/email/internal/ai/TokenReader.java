package com.aspose.email.internal.ai;

import com.aspose.email.internal.io.TextReader;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.system.io.Stream;

/** An {@link XmlReader} over text. */
public class TokenReader extends XmlReader {
    protected TokenReader(TextReader text) {
        super(text);
    }

    protected TokenReader(Stream stream) {
        super(stream);
    }

    public static TokenReader create(TextReader text) {
        return new TokenReader(text);
    }

    public String getNodeName() {
        return getName();
    }

    public String readText() {
        return readString();
    }

    public String readValue() {
        return readString();
    }
}
