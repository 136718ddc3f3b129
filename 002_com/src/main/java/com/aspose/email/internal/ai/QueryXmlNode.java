package com.aspose.email.internal.ai;

import com.aspose.email.internal.xml.OlmPropertyNode;
import org.w3c.dom.Node;

/** A node of the library's XML document ({@link OlmPropertyNode}) by the name the PST query filter calls it. */
public class QueryXmlNode extends OlmPropertyNode {
    QueryXmlNode(Node node) {
        super(node);
    }

    /** All the text in the node. */
    public String r_() {
        return getInnerText();
    }
}
