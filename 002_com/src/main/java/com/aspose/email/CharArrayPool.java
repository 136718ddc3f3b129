/*
 * rent always allocates a new array of exactly minimumLength; return_ keeps nothing, so no array
 * is ever reused.
 */
package com.aspose.email;

public class CharArrayPool
{
	public char[] rent(int minimumLength)
	{
		return new char[minimumLength];
	}

	public void return_(char[] array)
	{
	}

	public static CharArrayPool create()
	{
		return new CharArrayPool();
	}
}
