package com.aspose.email;

/**
 * The kinds of identifier an object can carry, one per service it was read from or written to.
 */
final class ObjectIdentifierKeys
{
	static final int EWS_ID = 0;
	static final int GOOGLE_ID = 1;
	static final int WEBDAV_ID = 2;
	static final int UNIQUE_ID = 3;

	private ObjectIdentifierKeys()
	{
	}
}
