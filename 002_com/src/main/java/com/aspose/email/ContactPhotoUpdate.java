/*
 * Uploads a contact photo's raw bytes as the body and records the entity tag that the server
 * returns.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;

class ContactPhotoUpdate extends GmailResponseRequest
{
	private final byte[] data;
	ContactPhotoUpdate(IBaseGmailClient client, ContactPhoto photo)
	{
		super(client);
		// GoogleIdentity splits the photo's Google id: the id part becomes the request URI and the
		// extra part becomes the starting etag.
		GoogleIdentity identity = GoogleIdentity.parseIdentifier(photo.getId().getGoogleId());
		requestUri = identity.getIdPart();
		etag = identity.getExtraPart();
		httpMethod = StringDecoder.decode(new byte[]{});
		data = photo.getData();
	}

	@Override
	protected byte[] getRequestBody()
	{
		return data;
	}

	@Override
	public String getEndpoint()
	{
		return StringDecoder.decode(new byte[]{});
	}

	@Override
	public final String getEtag()
	{
		return etag;
	}

	@Override
	protected void parseContent(com.aspose.email.internal.ai.ContentReader reader, TextBuilder target)
	{
		reader.readToFollowing(StringConstants2.RESPONSE_ELEMENT);
		com.aspose.email.internal.xml.XmlFragment sw = new com.aspose.email.internal.xml.XmlFragment();
		// Text matching the decoded template, formatted with ContactFieldNames.NAMESPACE, is
		// stripped from the response element before it is loaded; the etag read from it then
		// replaces the one that was sent.
		sw.load(StringUtils.replace(reader.readOuterXml(), StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{ContactFieldNames.NAMESPACE}), ""));
		etag = ContactReader.readValue(sw.getXml(), StringConstants2.ETAG_KEY);
	}
	
	@Override
	protected void addRequestHeaders(com.aspose.email.internal.net.WebHeaderCollection headers) 
	{
		super.addRequestHeaders(headers);
		// A null etag counts as empty, and the header is added only when the trimmed etag is
		// non-empty.
		if (!StringUtils.trim((etag != null ? etag : "")).equals(""))
		{
			headers.add(StringDecoder.decode(new byte[]{}), etag);
		}
	}
}
