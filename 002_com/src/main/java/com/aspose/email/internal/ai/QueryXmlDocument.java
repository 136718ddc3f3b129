package com.aspose.email.internal.ai;

import com.aspose.email.internal.xml.OlmPropertyNode;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.system.io.Stream;

/** The library's XML document ({@link XmlDocument}) by the names the PST query filter calls it. */
public class QueryXmlDocument extends XmlDocument {
    public void a(Stream stream) {
        load(stream);
    }

    /** The first node the XPath expression selects, or null. */
    public QueryXmlNode p(String xpath) {
        OlmPropertyNode node = selectSingleNode(xpath);
        return node == null ? null : new QueryXmlNode(node.toDom());
    }
}
