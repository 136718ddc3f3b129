package com.aspose.email.internal.ai;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Prefixes for the namespaces XPath expressions name. */
public class XmlNamespaceManager implements NamespaceContext {
    private final Map<String, String> uris = new HashMap<String, String>();

    /** The name table is not needed here; prefixes are plain strings. */
    public XmlNamespaceManager(Object nameTable) {
    }

    public void addNamespace(String prefix, String uri) {
        uris.put(prefix, uri);
    }

    @Override
    public String getNamespaceURI(String prefix) {
        String uri = uris.get(prefix);
        return uri != null ? uri : XMLConstants.NULL_NS_URI;
    }

    @Override
    public String getPrefix(String namespaceUri) {
        for (Map.Entry<String, String> e : uris.entrySet()) {
            if (e.getValue().equals(namespaceUri))
                return e.getKey();
        }
        return null;
    }

    @Override
    public Iterator<String> getPrefixes(String namespaceUri) {
        List<String> prefixes = new ArrayList<String>();
        for (Map.Entry<String, String> e : uris.entrySet()) {
            if (e.getValue().equals(namespaceUri))
                prefixes.add(e.getKey());
        }
        return prefixes.iterator();
    }
}
