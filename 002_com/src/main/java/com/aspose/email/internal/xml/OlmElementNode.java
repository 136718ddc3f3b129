package com.aspose.email.internal.xml;

import org.w3c.dom.Node;

/** A node of an XML document, by another name (see {@link XmlNode}). */
public class OlmElementNode extends XmlElement {
    protected OlmElementNode(Node node) {
        super(node);
    }
}
