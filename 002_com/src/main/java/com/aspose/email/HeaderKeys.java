/*
 * Holds eleven package-visible string constants, each produced once at class initialization by
 * StringDecoder.decode from a byte array, and offers no methods or instances of its own to
 * callers.
 */
package com.aspose.email;

class HeaderKeys
{
	static final String CONTAINS = StringDecoder.decode(new byte[] {});
	static final String NOT_CONTAINS = StringDecoder.decode(new byte[] {});
	static final String keyA = StringDecoder.decode(new byte[] {});
	static final String keyB = StringDecoder.decode(new byte[] {});
	static final String keyC = StringDecoder.decode(new byte[] {});
	static final String keyD = StringDecoder.decode(new byte[] {});
	static final String keyE = StringDecoder.decode(new byte[] {});
	static final String keyF = StringDecoder.decode(new byte[] {});
	static final String keyG = StringDecoder.decode(new byte[] {});
	static final String ORDER_OPERATOR = StringDecoder.decode(new byte[] {});
	static final String EXISTS_OPERATOR = StringDecoder.decode(new byte[] {});
}
