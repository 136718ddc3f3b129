package com.aspose.email.internal.xml;

import org.w3c.dom.Node;

/** A node of an XML document, by another name (see {@link XmlNode}). */
public class OlmNode extends XmlNode {
    protected OlmNode(Node node) {
        super(node);
    }
}
