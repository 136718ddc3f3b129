package com.aspose.email.internal.xml;

import com.aspose.email.internal.ai.OlmProperty;
import com.aspose.email.internal.ai.XmlNamespaceManager;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

/**
 * An XML document in memory, namespace aware; paths are XPath 1.0. The names OlmDocument, MapiItem,
 * XmlDoc and MarkupDocument are the same document (they extend this class).
 * Malformed XML fails with InvalidOperationException.
 */
public class XmlDocument {
    private Document document;

    public XmlDocument() {
        document = builder().newDocument();
    }

    private static DocumentBuilder builder() {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setExpandEntityReferences(false);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            return factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new InvalidOperationException(e.getMessage(), e);
        }
    }

    private void read(InputSource source) {
        try {
            document = builder().parse(source);
        } catch (SAXException | IOException e) {
            throw new InvalidOperationException(e.getMessage(), e);
        }
    }

    public void load(Stream stream) {
        InputStream in = Stream.toJava(stream, true);
        read(new InputSource(in));
    }

    /** Reads the document from XML text. */
    public void load(String xml) {
        loadXml(xml);
    }

    public void loadXml(String xml) {
        read(new InputSource(new StringReader(xml)));
    }

    public void parse(String xml) {
        loadXml(xml);
    }

    /** Sets the XML declaration: version and whether the document stands alone ("yes"). */
    public void init(String version, String encoding, String standalone) {
        if (version != null && version.length() > 0)
            document.setXmlVersion(version);
        document.setXmlStandalone("yes".equals(standalone));
    }

    public Document toDom() {
        return document;
    }

    /** A name table for {@link XmlNamespaceManager}. */
    public Object getNameTable() {
        return document;
    }

    public OlmPropertyNode getDocumentElement() {
        return XmlNode.wrap(document.getDocumentElement());
    }

    public OlmPropertyNode getRoot() {
        return getDocumentElement();
    }

    public OlmPropertyNode getRootElement() {
        return getDocumentElement();
    }

    /** A new element, not yet in the document tree. */
    public OlmPropertyNode findNode(String name) {
        return XmlNode.wrap(document.createElement(name));
    }

    /** Adds the node to the document itself (as its root element); returns it. */
    public OlmPropertyNode resolveNode(OlmPropertyNode node) {
        return XmlNode.wrap(document.appendChild(node.toDom()));
    }

    /** A new attribute, not yet on an element. */
    public OlmProperty createProperty(String name) {
        return new OlmProperty(document.createAttribute(name));
    }

    private OlmPropertyNode self() {
        return XmlNode.wrap(document);
    }

    public OlmNodeList selectNodes(String xpath) {
        return self().selectNodes(xpath);
    }

    public OlmNodeList selectNodes(String xpath, XmlNamespaceManager namespaces) {
        return self().selectNodes(xpath, namespaces);
    }

    public OlmPropertyNode selectSingleNode(String xpath) {
        return self().selectSingleNode(xpath);
    }

    public OlmPropertyNode selectSingleNode(String xpath, XmlNamespaceManager namespaces) {
        return self().selectSingleNode(xpath, namespaces);
    }

    public OlmPropertyNode selectNode(String xpath) {
        return selectSingleNode(xpath);
    }

    public OlmPropertyNode getNode(String xpath) {
        return selectSingleNode(xpath);
    }

    public OlmPropertyNode getChild(String xpath) {
        return selectSingleNode(xpath);
    }

    public String getOuterXml() {
        return self().getOuterXml();
    }
}
