package com.aspose.email;

/**
 * The library's hidden-string decoder under the name some of its files call it by: it is
 * {@link StringDecoder}.
 */
class zblv {
	static String a(byte[] encrypted) {
		return StringDecoder.decode(encrypted);
	}
}
