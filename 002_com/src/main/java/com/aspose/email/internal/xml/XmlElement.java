package com.aspose.email.internal.xml;

import org.w3c.dom.Node;

/** A node of an XML document, by another name (see {@link XmlNode}). */
public class XmlElement extends OlmNode {
    protected XmlElement(Node node) {
        super(node);
    }
}
