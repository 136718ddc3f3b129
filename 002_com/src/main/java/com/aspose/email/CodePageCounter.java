package com.aspose.email;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * Counts, for the characters seen, which code pages can still encode all of them,
 * and picks the first such code page in order of preference (Unicode last).
 */
class CodePageCounter {
	// code pages in order of preference, with the charsets that encode them
	private static final int[] CODE_PAGES = {
		20127, 28591, 1252, 28592, 1250, 28605, 28595, 1251, 20866, 28597, 1253,
		28599, 1254, 1255, 28598, 1256, 28596, 28594, 1257, 874, 1258,
		50220, 932, 51932, 936, 949, 950
	};
	private static final String[] CHARSETS = {
		"US-ASCII", "ISO-8859-1", "windows-1252", "ISO-8859-2", "windows-1250", "ISO-8859-15", "ISO-8859-5", "windows-1251", "KOI8-R", "ISO-8859-7", "windows-1253",
		"ISO-8859-9", "windows-1254", "windows-1255", "ISO-8859-8", "windows-1256", "ISO-8859-6", "ISO-8859-4", "windows-1257", "x-windows-874", "windows-1258",
		"ISO-2022-JP", "Shift_JIS", "EUC-JP", "GB2312", "EUC-KR", "Big5"
	};
	private static final int UNICODE_CODE_PAGE = 65001;

	private CharsetEncoder[] encoders;
	// number of characters each code page failed to encode
	private int[] misses;
	private int nonAscii;

	final void allocateCounts() {
		encoders = new CharsetEncoder[CODE_PAGES.length];
		for (int i = 0; i < CODE_PAGES.length; i++) {
			encoders[i] = Charset.isSupported(CHARSETS[i]) ? Charset.forName(CHARSETS[i]).newEncoder() : null;
		}
		misses = new int[CODE_PAGES.length];
	}

	final void countChar(char value) {
		if (encoders == null) {
			allocateCounts();
		}
		if (value < 0x80) {
			return;
		}
		nonAscii++;
		for (int i = 0; i < encoders.length; i++) {
			if (encoders[i] == null || !encoders[i].canEncode(value)) {
				misses[i]++;
			}
		}
	}

	final void countString(String value, int start, int count) {
		for (int i = start; i < start + count; i++) {
			countChar(value.charAt(i));
		}
	}

	final void countChars(char[] value, int start, int count) {
		for (int i = start; i < start + count; i++) {
			countChar(value[i]);
		}
	}

	/**
	 * Gets the code page for the characters counted so far.
	 * @param preferUnicode answer Unicode for any text that is not plain ASCII
	 * @param windowsOnly consider Windows code pages only (besides ASCII and Unicode)
	 */
	final int getCodePage(boolean preferUnicode, boolean windowsOnly) {
		if (nonAscii == 0) {
			return CODE_PAGES[0];
		}
		if (preferUnicode) {
			return UNICODE_CODE_PAGE;
		}
		for (int i = 1; i < CODE_PAGES.length; i++) {
			if (windowsOnly && !CHARSETS[i].startsWith("windows-")) {
				continue;
			}
			if (misses[i] == 0 && encoders[i] != null) {
				return CODE_PAGES[i];
			}
		}
		return UNICODE_CODE_PAGE;
	}

	final void clearCounts() {
		nonAscii = 0;
		if (misses != null) {
			java.util.Arrays.fill(misses, 0);
		}
	}
}
