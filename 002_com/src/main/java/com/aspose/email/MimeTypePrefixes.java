package com.aspose.email;

/**
 * The names OleDocumentFormat gives the OLE document kinds (hidden strings, as the library keeps them).
 */
class MimeTypePrefixes
{
	static final String messagePrefix = StringDecoder.decode(new byte[]{});
	static final String multipartPrefix = StringDecoder.decode(new byte[]{});
	static final String messageRfc822Prefix = StringDecoder.decode(new byte[]{});
	static final String calendarPrefix = StringDecoder.decode(new byte[]{});
	static final String applicationPrefix = StringDecoder.decode(new byte[]{});
}
