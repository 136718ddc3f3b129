/*
 * Counts characters from single chars, strings or char-array slices into one CodePageCounter, then
 * asks that counter for a code page. Each append method checks its arguments before counting.
 * clear resets the counts so the detector can be reused.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class CodePageDetector {
	public CodePageDetector() {
		// The field initializer runs before this body, so buffer already exists when its count
		// storage is allocated.
		buffer.allocateCounts();
	}

	public final void appendChar(char value) {
		buffer.countChar(value);
	}

	public final void appendString(String value) {
		if (value == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.buffer.countString(value, 0, value.length());
	}

	public final void appendChars(char[] value, int startind, int charsnum) {
		if (value == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (startind < 0 || startind > value.length) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}

		if (charsnum < 0 || charsnum > value.length) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}

		// Together with the checks above, this requires startind + charsnum <= value.length; for
		// example, length 10, startind 8 and charsnum 3 fail because 10 - 8 = 2 < 3. Subtracting
		// avoids int overflow in the sum.
		if (value.length - startind < charsnum) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}

		this.buffer.countChars(value, startind, charsnum);
	}

	public final int getCodePage() { return buffer.getCodePage(false, false); }

	public final void clear() { this.buffer.clearCounts(); }

	private CodePageCounter buffer = new CodePageCounter();
}
