package com.aspose.email;

/**
 * Matches text fed to it one character or one run of characters at a time.
 */
interface PatternMatcher
{
	void matchChar(int c);

	void matchChars(char[] buffer, int offset, int count);

	boolean isFailed();
}
