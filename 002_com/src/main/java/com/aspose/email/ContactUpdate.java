/*
 * Sends a serialized contact to the address built from its id and parses the contact the server
 * returns. GoogleContactWriter produces the body. parseContent strips the namespace text from the
 * response element and reads the element with ContactReader into updatedContact, which is null
 * until a response is parsed.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.http.RequestWriter;

class ContactUpdate extends GmailResponseRequest
{
	private Contact updatedContact;
	protected Contact contact;
	
	ContactUpdate(IBaseGmailClient client, Contact contact, String id)
	{
		super(client);
		// The id is URL-encoded before it fills the URI template placeholder.
		requestUri = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {UrlEncoder.encode(id)});
		httpMethod = StringDecoder.decode(new byte[]{});
		this.contact = contact;
	}

	@Override
	public String getEndpoint()
	{
		return StringDecoder.decode(new byte[]{});
	}

	/**
	 * Writes no query parameters for this request.
	 */
	@Override
	protected void addParameters(RequestWriter writer)
	{
	}

	@Override
	protected byte[] getRequestBody()
	{
		return new GoogleContactWriter(this.contact).serialize();
	}

	@Override
	protected void parseContent(com.aspose.email.internal.ai.ContentReader reader, TextBuilder target)
	{
		reader.readToFollowing(StringConstants2.RESPONSE_ELEMENT);
		com.aspose.email.internal.xml.XmlFragment sw = new com.aspose.email.internal.xml.XmlFragment();
		sw.load(StringUtils.replace(reader.readOuterXml(), StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{ContactFieldNames.NAMESPACE}), ""));
		ContactReader rd = new ContactReader(sw, true);
		this.updatedContact = rd.read();
	}
	
	public final Contact getUpdatedContact()
	{
		return this.updatedContact;
	}
	
}
