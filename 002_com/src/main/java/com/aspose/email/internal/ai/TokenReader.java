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

    /** The value of the attribute moved to, else the text of the current element. */
    public String readValue() {
        return getNodeType() == 2 ? getValue() : readString();
    }

    /** Moves to the next node; false at the end. */
    public boolean hasMore() {
        return read();
    }

    /** The reader's state: 2 while on a node, 3 at the end. */
    public int nextType() {
        return isEof() ? 3 : 2;
    }

    public int tokenType() {
        return getNodeType();
    }

    public int tokenLength() {
        return getAttributeCount();
    }

    public boolean tryMatch(String name) {
        return moveToAttribute(name);
    }
}
