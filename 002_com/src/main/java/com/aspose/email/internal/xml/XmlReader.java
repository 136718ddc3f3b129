package com.aspose.email.internal.xml;

import com.aspose.email.internal.io.TextReader;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads XML node by node, forward only. Node types: 1 element, 3 text, 4 CDATA, 7 processing
 * instruction, 8 comment, 13 white space, 15 end element. An element without content is one node
 * (empty element), with no end element after it. White space handling 2 leaves out white space nodes.
 * Malformed XML fails with InvalidOperationException.
 */
public class XmlReader implements IDisposable {
    /** One node, and the attribute nodes of an element. */
    protected static final class Node {
        int type;
        int depth;
        String prefix = "";
        String localName = "";
        String namespaceUri = "";
        String value = "";
        boolean empty;
        int end;
        final List<Node> attributes = new ArrayList<Node>();

        String name() {
            return prefix.length() == 0 ? localName : prefix + ":" + localName;
        }
    }

    private final List<Node> nodes = new ArrayList<Node>();
    private int index = -1;
    private int attribute = -1;
    private int whitespaceHandling;

    public XmlReader(Stream stream) {
        this(Stream.toJava(stream, true));
    }

    protected XmlReader(InputStream input) {
        try {
            load(inputFactory().createXMLStreamReader(input));
        } catch (XMLStreamException e) {
            throw new InvalidOperationException(e.getMessage(), e);
        }
    }

    protected XmlReader(TextReader text) {
        this(new Reader() {
            @Override
            public int read(char[] buffer, int offset, int count) {
                int n = 0;
                while (n < count) {
                    int c = text.read();
                    if (c < 0)
                        break;
                    buffer[offset + n++] = (char) c;
                }
                return n == 0 && count > 0 ? -1 : n;
            }

            @Override
            public void close() {
                text.dispose();
            }
        });
    }

    private XmlReader(Reader reader) {
        try {
            load(inputFactory().createXMLStreamReader(reader));
        } catch (XMLStreamException e) {
            throw new InvalidOperationException(e.getMessage(), e);
        }
    }

    private void load(XMLStreamReader r) throws XMLStreamException {
        List<Integer> open = new ArrayList<Integer>();
        while (r.hasNext()) {
            int event = r.next();
            Node node = new Node();
            node.depth = open.size();
            switch (event) {
                case XMLStreamConstants.START_ELEMENT:
                    node.type = 1;
                    node.prefix = nz(r.getPrefix());
                    node.localName = r.getLocalName();
                    node.namespaceUri = nz(r.getNamespaceURI());
                    for (int i = 0; i < r.getNamespaceCount(); i++) {
                        Node a = new Node();
                        a.type = 2;
                        a.depth = node.depth + 1;
                        a.prefix = r.getNamespacePrefix(i) == null ? "" : "xmlns";
                        a.localName = r.getNamespacePrefix(i) == null ? "xmlns" : r.getNamespacePrefix(i);
                        a.namespaceUri = "http://www.w3.org/2000/xmlns/";
                        a.value = nz(r.getNamespaceURI(i));
                        node.attributes.add(a);
                    }
                    for (int i = 0; i < r.getAttributeCount(); i++) {
                        Node a = new Node();
                        a.type = 2;
                        a.depth = node.depth + 1;
                        a.prefix = nz(r.getAttributePrefix(i));
                        a.localName = r.getAttributeLocalName(i);
                        a.namespaceUri = nz(r.getAttributeNamespace(i));
                        a.value = r.getAttributeValue(i);
                        node.attributes.add(a);
                    }
                    open.add(nodes.size());
                    nodes.add(node);
                    break;
                case XMLStreamConstants.END_ELEMENT:
                    int start = open.remove(open.size() - 1);
                    Node element = nodes.get(start);
                    if (start == nodes.size() - 1) {
                        element.empty = true;
                        element.end = start;
                    } else {
                        node.type = 15;
                        node.depth = open.size();
                        node.prefix = element.prefix;
                        node.localName = element.localName;
                        node.namespaceUri = element.namespaceUri;
                        element.end = nodes.size();
                        nodes.add(node);
                    }
                    break;
                case XMLStreamConstants.CHARACTERS:
                case XMLStreamConstants.SPACE:
                    node.value = r.getText();
                    node.type = node.value.trim().length() == 0 ? 13 : 3;
                    if (!nodes.isEmpty() && nodes.get(nodes.size() - 1).type == node.type && nodes.get(nodes.size() - 1).depth == node.depth) {
                        nodes.get(nodes.size() - 1).value += node.value;
                        break;
                    }
                    nodes.add(node);
                    break;
                case XMLStreamConstants.CDATA:
                    node.type = 4;
                    node.value = r.getText();
                    nodes.add(node);
                    break;
                case XMLStreamConstants.COMMENT:
                    node.type = 8;
                    node.value = r.getText();
                    nodes.add(node);
                    break;
                case XMLStreamConstants.PROCESSING_INSTRUCTION:
                    node.type = 7;
                    node.localName = r.getPITarget();
                    node.value = nz(r.getPIData());
                    nodes.add(node);
                    break;
                default:
                    break;
            }
        }
        r.close();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static XMLInputFactory inputFactory() {
        XMLInputFactory factory = XMLInputFactory.newFactory();
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        return factory;
    }

    private Node current() {
        if (index < 0 || index >= nodes.size())
            return null;
        return attribute >= 0 ? nodes.get(index).attributes.get(attribute) : nodes.get(index);
    }

    private boolean skipped(Node node) {
        return whitespaceHandling == 2 && node.type == 13;
    }

    public void setWhitespaceHandling(int value) {
        whitespaceHandling = value;
    }

    /** Moves to the next node; false at the end. */
    public boolean read() {
        attribute = -1;
        do {
            index++;
        } while (index < nodes.size() && skipped(nodes.get(index)));
        return index < nodes.size();
    }

    public boolean isEof() {
        return index >= nodes.size();
    }

    public int getNodeType() {
        Node n = current();
        return n == null ? 0 : n.type;
    }

    public int getDepth() {
        Node n = current();
        return n == null ? 0 : n.depth;
    }

    public String getLocalName() {
        Node n = current();
        return n == null ? "" : n.localName;
    }

    public String getName() {
        Node n = current();
        return n == null ? "" : n.name();
    }

    public String getNamespaceUri() {
        Node n = current();
        return n == null ? "" : n.namespaceUri;
    }

    public String getValue() {
        Node n = current();
        return n == null ? "" : n.value;
    }

    public boolean isEmptyElement() {
        Node n = current();
        return n != null && n.type == 1 && n.empty && attribute < 0;
    }

    public boolean isNonEmptyElement() {
        Node n = current();
        return n != null && n.type == 1 && !n.empty && attribute < 0;
    }

    public int getAttributeCount() {
        return index >= 0 && index < nodes.size() ? nodes.get(index).attributes.size() : 0;
    }

    /** The value of the attribute with this (qualified) name of the current element, or null. */
    public String getAttribute(String name) {
        if (index < 0 || index >= nodes.size())
            return null;
        for (Node a : nodes.get(index).attributes) {
            if (a.name().equals(name))
                return a.value;
        }
        return null;
    }

    /** The value of the attribute with this local name and namespace of the current element, or null. */
    public String getAttribute(String localName, String namespaceUri) {
        if (index < 0 || index >= nodes.size())
            return null;
        for (Node a : nodes.get(index).attributes) {
            if (a.localName.equals(localName) && a.namespaceUri.equals(namespaceUri == null ? "" : namespaceUri))
                return a.value;
        }
        return null;
    }

    public boolean moveToAttribute(String name) {
        if (index < 0 || index >= nodes.size())
            return false;
        List<Node> attributes = nodes.get(index).attributes;
        for (int i = 0; i < attributes.size(); i++) {
            if (attributes.get(i).name().equals(name)) {
                attribute = i;
                return true;
            }
        }
        return false;
    }

    public boolean moveToElement() {
        boolean moved = attribute >= 0;
        attribute = -1;
        return moved;
    }

    /** Skips to the next element, text or end element; returns its type. */
    public int moveToContent() {
        attribute = -1;
        while (index >= 0 && index < nodes.size()) {
            int type = nodes.get(index).type;
            if (type == 1 || type == 3 || type == 4 || type == 15)
                return type;
            index++;
        }
        if (index < 0 && read())
            return moveToContent();
        return 0;
    }

    public boolean isStartElement(String localName, String namespaceUri) {
        return moveToContent() == 1 && getLocalName().equals(localName) && getNamespaceUri().equals(namespaceUri);
    }

    /** Reads on to the next start element with this (qualified) name; false when there is none. */
    public boolean readToFollowing(String name) {
        while (read()) {
            if (getNodeType() == 1 && getName().equals(name))
                return true;
        }
        return false;
    }

    /** Moves past the start element with this (qualified) name that the content here must be. */
    public void readStartElement(String name) {
        if (moveToContent() != 1 || !getName().equals(name))
            throw new InvalidOperationException("Element '" + name + "' was not found.");
        read();
    }

    /**
     * The text of the current element (or the text nodes here), ending on the first node after
     * that text.
     */
    public String readString() {
        attribute = -1;
        Node n = current();
        if (n == null)
            return "";
        if (n.type == 1) {
            if (n.empty) {
                read();
                return "";
            }
            read();
        }
        StringBuilder sb = new StringBuilder();
        while ((n = current()) != null && (n.type == 3 || n.type == 4 || n.type == 13 || n.type == 14)) {
            sb.append(n.value);
            read();
        }
        return sb.toString();
    }

    /** The text of the current element; ends on the node after its end. */
    public String readElementContentAsString() {
        Node n = current();
        if (n == null || n.type != 1)
            throw new InvalidOperationException("The ReadElementContentAsString method is not supported on node type " + getNodeType() + ".");
        String text = readString();
        if ((n = current()) != null && n.type == 15)
            read();
        return text;
    }

    /** Moves past the current element and all its content. */
    public void skip() {
        attribute = -1;
        Node n = current();
        if (n != null && n.type == 1 && !n.empty)
            index = n.end;
        read();
    }

    /** The current node with all its content as XML text; stays on its last node (its end, or itself when empty). */
    protected String readSubtreeXml() {
        attribute = -1;
        Node n = current();
        int last = n != null && n.type == 1 ? n.end : index;
        String xml = readOuterXml();
        index = last;
        return xml;
    }

    /** The current node with all its content as XML text; ends on the node after it. */
    public String readOuterXml() {
        attribute = -1;
        Node n = current();
        if (n == null)
            return "";
        int last = n.type == 1 ? n.end : index;
        StringWriter out = new StringWriter();
        try {
            XMLOutputFactory factory = XMLOutputFactory.newFactory();
            factory.setProperty(XMLOutputFactory.IS_REPAIRING_NAMESPACES, Boolean.TRUE);
            XMLStreamWriter w = factory.createXMLStreamWriter(out);
            for (int i = index; i <= last; i++)
                writeNode(w, nodes.get(i));
            w.flush();
        } catch (XMLStreamException e) {
            throw new InvalidOperationException(e.getMessage(), e);
        }
        index = last;
        read();
        return out.toString();
    }

    private static void writeNode(XMLStreamWriter w, Node n) throws XMLStreamException {
        switch (n.type) {
            case 1:
                if (n.empty)
                    w.writeEmptyElement(n.prefix, n.localName, n.namespaceUri);
                else
                    w.writeStartElement(n.prefix, n.localName, n.namespaceUri);
                for (Node a : n.attributes) {
                    if (a.namespaceUri.equals("http://www.w3.org/2000/xmlns/")) {
                        if (a.prefix.length() == 0)
                            w.writeDefaultNamespace(a.value);
                        else
                            w.writeNamespace(a.localName, a.value);
                    } else if (a.prefix.length() > 0) {
                        w.writeAttribute(a.prefix, a.namespaceUri, a.localName, a.value);
                    } else {
                        w.writeAttribute(a.localName, a.value);
                    }
                }
                break;
            case 15:
                w.writeEndElement();
                break;
            case 3:
            case 13:
                w.writeCharacters(n.value);
                break;
            case 4:
                w.writeCData(n.value);
                break;
            case 8:
                w.writeComment(n.value);
                break;
            case 7:
                w.writeProcessingInstruction(n.localName, n.value);
                break;
            default:
                break;
        }
    }

    public void close() {
        index = nodes.size();
    }

    public void dispose() {
        close();
    }
}
