package com.aspose.email;

/**
 * The input stage of a text conversion: a reader of encoded text (such as EncodedTextReader)
 * that a buffered reader draws its characters from.
 */
abstract class BaseReader
{
	/**
	 * Reads up to count characters into buffer at offset; returns how many, or -1 at the end.
	 */
	abstract int read(char[] buffer, int offset, int count);
}
