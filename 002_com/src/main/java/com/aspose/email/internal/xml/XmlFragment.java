package com.aspose.email.internal.xml;

/** A piece of XML read from text; its root element is its content. */
public class XmlFragment extends XmlDocument {
    public OlmPropertyNode getXml() {
        return getDocumentElement();
    }
}
