/*
 * A Gmail request that fetches contacts and turns the XML feed in the response into Contact
 * objects. The constructor sets the request URI and query, configureRequest adds one header, and
 * parseContent walks each entry element, removes a namespace string built from
 * ContactFieldNames.NAMESPACE, loads the entry into a MarkupDocument and reads a Contact from it
 * with ContactReader. getContacts returns what the latest parse collected.
 */
package com.aspose.email;

import com.aspose.email.internal.ai.ContentReader;
import com.aspose.email.internal.ai.MarkupDocument;
import com.aspose.email.internal.ai.TokenReader;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.http.RequestWriter;
import com.aspose.email.system.collections.generic.List;

class ContactListFetcher extends GmailResponseRequest {
    protected List<Contact> contacts = new List<Contact>();

    ContactListFetcher(IBaseGmailClient client) {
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
        // Clearing first means each response replaces the contacts from any earlier parse.
        contacts.clear();
        reader.readStartElement(StringConstants2.ROOT);
        reader.read();
        while (reader.readToFollowing(StringConstants2.ENTRY)) {
            TokenReader entriesReader = reader.readSubtree();
            try {
                // Every node read from the entry's subtree is loaded and read as a contact of its
                // own.
                while (entriesReader.read()) {
                    MarkupDocument parser = new MarkupDocument();
                    // Text matching the formatted namespace string is removed from the entry
                    // markup before ContactReader sees it.
                    parser.load(StringUtils.replace(entriesReader.readOuterXml(), StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{ContactFieldNames.NAMESPACE}), ""));
                    ContactReader contactReader = new ContactReader(parser, true);
                    contacts.addItem(contactReader.read());
                }
            } finally {
                // The subtree reader is disposed in finally, so it is released even if reading a
                // contact throws.
                if (entriesReader != null) {
                    entriesReader.dispose();
                }
            }
        }
    }

    /**
     * The array is empty when nothing has been parsed or the response held no entries.
     */
    public final Contact[] getContacts() {
        return contacts.toArray(new Contact[0]);
    }
}
