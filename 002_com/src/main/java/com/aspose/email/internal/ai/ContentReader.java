package com.aspose.email.internal.ai;

import com.aspose.email.internal.io.StringReader2;
import com.aspose.email.system.io.Stream;

/** An XML reader that can hand out the current element as a reader of its own. */
public class ContentReader extends XmlTextReader {
    public ContentReader(Stream stream) {
        super(stream);
    }

    private ContentReader(String xml) {
        super(new StringReader2(xml));
    }

    /** A reader of the current element and its content; this reader stays on the element's end. */
    public ContentReader readSubtree() {
        return new ContentReader(readSubtreeXml());
    }
}
