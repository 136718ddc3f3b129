package com.aspose.email;

/**
 * The namespace names of the contacts feed.
 */
class ContactFieldNames
{
	static final String PREFIX = StringDecoder.decode(new byte[]{});
	static final String NAMESPACE = StringDecoder.decode(new byte[]{});
	static final String NAMESPACE_URI = StringDecoder.decode(new byte[]{});
	static final String valueOne = StringDecoder.decode(new byte[]{});
}
