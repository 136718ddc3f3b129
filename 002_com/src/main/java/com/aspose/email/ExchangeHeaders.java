package com.aspose.email;

/**
 * Header values the WebDAV client's requests send.
 */
class ExchangeHeaders
{
	static final String connectionValue = zblv.a(new byte[]{});
}
