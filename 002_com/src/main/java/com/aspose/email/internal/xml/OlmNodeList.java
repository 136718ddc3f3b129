package com.aspose.email.internal.xml;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Nodes in document order; iterating gives {@link OlmPropertyNode}s. */
@SuppressWarnings("rawtypes")
public class OlmNodeList implements Iterable {
    private final List<Node> nodes;

    OlmNodeList(List<Node> nodes) {
        this.nodes = nodes;
    }

    OlmNodeList(NodeList list) {
        this.nodes = new ArrayList<Node>();
        for (int i = 0; list != null && i < list.getLength(); i++)
            nodes.add(list.item(i));
    }

    public int getCount() {
        return nodes.size();
    }

    public int size() {
        return nodes.size();
    }

    public OlmPropertyNode item(int index) {
        return XmlNode.wrap(nodes.get(index));
    }

    public OlmPropertyNode get_Item(int index) {
        return item(index);
    }

    @Override
    public Iterator iterator() {
        List<OlmPropertyNode> wrapped = new ArrayList<OlmPropertyNode>();
        for (Node n : nodes)
            wrapped.add(XmlNode.wrap(n));
        return wrapped.iterator();
    }
}
