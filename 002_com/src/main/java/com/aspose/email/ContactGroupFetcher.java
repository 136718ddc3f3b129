/*
 * A Gmail request that fetches contact groups and turns the XML feed in the response into a
 * ContactGroupCollection. The constructor sets the request URI and query, configureRequest adds
 * one header, and parseContent walks each entry element, removes a namespace string built from
 * ContactFieldNames.NAMESPACE, loads the entry into a MarkupDocument, and hands its root to
 * GoogleContactGroupParser. getGroups exposes the collection that the latest parse filled.
 */
package com.aspose.email;

import com.aspose.email.internal.ai.ContentReader;
import com.aspose.email.internal.ai.MarkupDocument;
import com.aspose.email.internal.ai.TokenReader;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.http.RequestWriter;

class ContactGroupFetcher extends GmailResponseRequest {
    protected ContactGroupCollection groups = new ContactGroupCollection();

    ContactGroupFetcher(IBaseGmailClient client) {
        super(client);
        requestUri = StringDecoder.decode(new byte[]{});
        requestQuery = StringDecoder.decode(new byte[]{});
    }

    @Override
    protected void configureRequest(RequestWriter request) {
        request.addHeader(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    @Override
    protected void parseContent(ContentReader reader, TextBuilder content) {
        // Clearing first means each response replaces the groups from any earlier parse.
        groups.clear();
        reader.readStartElement(StringConstants2.ROOT);
        reader.read();
        while (reader.readToFollowing(StringConstants2.ENTRY)) {
            TokenReader entriesReader = reader.readSubtree();
            try {
                // Every node read from the entry's subtree is loaded and parsed as a group of its
                // own.
                while (entriesReader.read()) {
                    MarkupDocument parser = new MarkupDocument();
                    // Text matching the formatted namespace string is removed from the entry
                    // markup before loading.
                    parser.load(StringUtils.replace(entriesReader.readOuterXml(), StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{ContactFieldNames.NAMESPACE}), ""));
                    // A one-element array stands in for an out parameter that parseGroup fills.
                    GoogleContactGroup[] out = new GoogleContactGroup[] { null };
                    new GoogleContactGroupParser().parseGroup(parser.getRootElement(), out);
                    GoogleContactGroup group = out[0];
                    groups.addItem(group);
                }
            } finally {
                // The subtree reader is disposed in finally, so it is released even when parsing
                // an entry throws.
                if (entriesReader != null) {
                    entriesReader.dispose();
                }
            }
        }
    }

    /**
     * Returns the field itself, so later parses change what an earlier caller holds.
     */
    public final ContactGroupCollection getGroups() {
        return groups;
    }
}
