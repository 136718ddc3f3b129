package com.aspose.email;

/**
 * Receives text up to a limit of its own.
 */
interface TextSink
{
	/**
	 * Writes one character given by its code point.
	 */
	void writeChar(int ch);

	void writeString(String str);

	void writeChars(char[] str, int pos, int len);

	/**
	 * Tells whether the sink has reached its limit.
	 */
	boolean isFull();
}
