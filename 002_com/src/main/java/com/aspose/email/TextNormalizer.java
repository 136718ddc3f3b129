package com.aspose.email;

/**
 * Text with its line breaks (CRLF, CR) as LF.
 */
class TextNormalizer {
	static String normalize(String text) {
		return text.replace("\r\n", "\n").replace('\r', '\n');
	}
}
