package com.aspose.email.internal.xml;

import com.aspose.email.internal.ai.OlmProperty;
import com.aspose.email.internal.ai.XmlNamespaceManager;
import com.aspose.email.system.exceptions.InvalidOperationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * A node of an XML document (an element, mostly). The library reaches the same node under the
 * names OlmNode, XmlElement, OlmElementNode and OlmPropertyNode; those extend this class in a line
 * and nodes are handed out as the last of them, so one node serves every name.
 */
public class XmlNode {
    protected final Node node;

    protected XmlNode(Node node) {
        this.node = node;
    }

    /** The node as the library's classes hand it out; null for null. */
    public static OlmPropertyNode wrap(Node node) {
        return node == null ? null : new OlmPropertyNode(node);
    }

    public Node toDom() {
        return node;
    }

    public String getName() {
        return node.getNodeName();
    }

    public String getLocalName() {
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    public String getNamespaceUri() {
        return node.getNamespaceURI() == null ? "" : node.getNamespaceURI();
    }

    /** The text of the node: for an element, all the text in it. */
    public String getInnerText() {
        return node.getTextContent() == null ? "" : node.getTextContent();
    }

    public String getText() {
        return getInnerText();
    }

    public String getValue() {
        return node.getNodeType() == Node.ELEMENT_NODE ? getInnerText() : node.getNodeValue();
    }

    public String getOuterXml() {
        try {
            StringWriter out = new StringWriter();
            javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            t.transform(new DOMSource(node), new StreamResult(out));
            return out.toString();
        } catch (TransformerException e) {
            throw new InvalidOperationException(e.getMessage(), e);
        }
    }

    /** The value of the attribute, or "" when there is none. */
    public String getAttribute(String name) {
        return node instanceof Element ? ((Element) node).getAttribute(name) : "";
    }

    public Attributes getAttributes() {
        return new Attributes(node);
    }

    public Attributes getProperties() {
        return getAttributes();
    }

    public OlmPropertyNode getParent() {
        return wrap(node.getParentNode());
    }

    public OlmPropertyNode getFirstChild() {
        return wrap(node.getFirstChild());
    }

    public OlmPropertyNode getNextSibling() {
        return wrap(node.getNextSibling());
    }

    /** Adds the node as the last child; returns it. */
    public OlmPropertyNode addChild(XmlNode child) {
        return wrap(node.appendChild(child.node));
    }

    public OlmNodeList getChildNodes() {
        return new OlmNodeList(node.getChildNodes());
    }

    /** The child elements. */
    public OlmNodeList getChildren() {
        List<Node> elements = new ArrayList<Node>();
        for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c.getNodeType() == Node.ELEMENT_NODE)
                elements.add(c);
        }
        return new OlmNodeList(elements);
    }

    /** The child elements with this name. */
    public OlmNodeList getChildren(String name) {
        List<Node> elements = new ArrayList<Node>();
        for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c.getNodeType() == Node.ELEMENT_NODE && (c.getNodeName().equals(name) || name.equals(c.getLocalName())))
                elements.add(c);
        }
        return new OlmNodeList(elements);
    }

    /** The first child element with this name, or null. */
    public OlmPropertyNode getChild(String name) {
        return getChild(name, null);
    }

    /** The first child element with this name the filter takes (any, without a filter), or null. */
    public OlmPropertyNode getChild(String name, OlmPropertyFilter filter) {
        for (Object c : getChildren(name)) {
            OlmPropertyNode child = (OlmPropertyNode) c;
            if (filter == null || filter.accept(child))
                return child;
        }
        return null;
    }

    public OlmNodeList getElementsByTagName(String name) {
        NodeList list = node instanceof Element ? ((Element) node).getElementsByTagName(name)
                : node.getOwnerDocument() != null ? node.getOwnerDocument().getElementsByTagName(name)
                : ((org.w3c.dom.Document) node).getElementsByTagName(name);
        return new OlmNodeList(list);
    }

    public OlmNodeList selectNodes(String xpath) {
        return selectNodes(xpath, null);
    }

    public OlmNodeList selectNodes(String xpath, XmlNamespaceManager namespaces) {
        try {
            return new OlmNodeList((NodeList) compile(namespaces).evaluate(xpath, node, XPathConstants.NODESET));
        } catch (XPathExpressionException e) {
            throw new InvalidOperationException(e.getMessage(), e);
        }
    }

    public OlmPropertyNode selectSingleNode(String xpath) {
        return selectSingleNode(xpath, null);
    }

    public OlmPropertyNode selectSingleNode(String xpath, XmlNamespaceManager namespaces) {
        try {
            return wrap((Node) compile(namespaces).evaluate(xpath, node, XPathConstants.NODE));
        } catch (XPathExpressionException e) {
            throw new InvalidOperationException(e.getMessage(), e);
        }
    }

    private static XPath compile(XmlNamespaceManager namespaces) {
        XPath xpath = XPathFactory.newInstance().newXPath();
        if (namespaces != null)
            xpath.setNamespaceContext(namespaces);
        return xpath;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof XmlNode && ((XmlNode) obj).node == node;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(node);
    }

    @Override
    public String toString() {
        return getName();
    }

    /** The attributes of an element, by name. */
    public static class Attributes implements Iterable<OlmProperty> {
        private final Node owner;

        Attributes(Node owner) {
            this.owner = owner;
        }

        /** The attribute with this (qualified) name, or null. */
        public OlmProperty get(String name) {
            NamedNodeMap map = owner.getAttributes();
            Node a = map == null ? null : map.getNamedItem(name);
            return a == null ? null : new OlmProperty((Attr) a);
        }

        public OlmProperty getItem(String name) {
            return get(name);
        }

        public OlmProperty getNamedItem(String name) {
            return get(name);
        }

        public OlmProperty getProperty(String name) {
            return get(name);
        }

        public boolean containsKey(String name) {
            return get(name) != null;
        }

        public OlmProperty add(OlmProperty attribute) {
            ((Element) owner).setAttributeNode((Attr) attribute.toDom());
            return attribute;
        }

        public OlmProperty addItem(OlmProperty attribute) {
            return add(attribute);
        }

        public int getCount() {
            NamedNodeMap map = owner.getAttributes();
            return map == null ? 0 : map.getLength();
        }

        @Override
        public java.util.Iterator<OlmProperty> iterator() {
            List<OlmProperty> all = new ArrayList<OlmProperty>();
            NamedNodeMap map = owner.getAttributes();
            for (int i = 0; map != null && i < map.getLength(); i++)
                all.add(new OlmProperty((Attr) map.item(i)));
            return all.iterator();
        }
    }
}
