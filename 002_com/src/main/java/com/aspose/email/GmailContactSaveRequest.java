/*
 * Saves a contact through the Gmail client. The constructor derives the request URI from the
 * contact's parsed Google id, and the request body is the contact serialized by
 * GoogleContactWriter. parseContent turns the server's XML reply into a new Contact, which
 * getContact returns.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class GmailContactSaveRequest extends GmailResponseRequest {
    GmailContactSaveRequest(IBaseGmailClient client, Contact contact) {
        super(client);
        googleContactId = GoogleIdentity.parseIdentifier(contact.getId().getGoogleId());
        // The URI is the parsed id value with two successive string replacements applied, so the
        // contact must already carry a Google id.
        requestUri = StringUtils.replace(StringUtils.replace(googleContactId.getValue(), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        httpMethod = StringDecoder.decode(new byte[]{});
        this.contact = contact;
    }

    private GoogleIdentity googleContactId;

    private Contact loadedContact;

    protected Contact contact;

    @Override
    public String getEndpoint() {
        return StringDecoder.decode(new byte[]{});
    }

    @Override
    protected byte[] getRequestBody() {
        return new GoogleContactWriter(contact).serialize();
    }

    @Override
    protected void parseContent(com.aspose.email.internal.ai.ContentReader reader, com.aspose.email.internal.formula.TextBuilder buffer) {
        reader.readToFollowing(StringConstants2.ELEMENT_NAME);
        com.aspose.email.internal.xml.XmlDocument xmlReader = new com.aspose.email.internal.xml.XmlDocument();
        // Every occurrence of the string formatted from ContactFieldNames.NAMESPACE is removed
        // from the element's outer XML before ContactReader reads it.
        xmlReader.loadXml(StringUtils.replace(reader.readOuterXml(), StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{ContactFieldNames.NAMESPACE}), ""));
        loadedContact = new ContactReader(xmlReader, true).read();
    }

    @Override
    protected void addRequestHeaders(com.aspose.email.internal.net.WebHeaderCollection headers) {
        super.addRequestHeaders(headers);
        headers.set(StringDecoder.decode(new byte[]{}), "");
    }

    /**
     * Returns null until parseContent has run.
     */
    public final Contact getContact() {
        return loadedContact;
    }
}
