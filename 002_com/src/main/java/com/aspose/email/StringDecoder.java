package com.aspose.email;

import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Runtime decoder for obfuscated string constants.
 * Strings are stored XOR-ed with a key read from a class resource.
 */
class StringDecoder {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final byte[] key = readKeyBytes();

	static String decode(byte[] encrypted) {
		xorDecrypt(encrypted);
		return new String(encrypted, UTF8);
	}

	private static byte[] readKeyBytes() {
		byte[] result = new byte[20];
		try {
			InputStream in = StringDecoder.class.getResourceAsStream("");
			try {
				in.skip(108209);
				in.read(result);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw new IllegalAccessError();
		}
		return result;
	}

	private static void xorDecrypt(byte[] bytes) {
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] ^= key[i % key.length];
		}
	}
}
