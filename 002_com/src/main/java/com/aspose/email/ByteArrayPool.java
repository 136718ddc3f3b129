/*
 * Each rent call allocates a new, zeroed array of exactly minLength bytes.
 */
package com.aspose.email;

public class ByteArrayPool
{
	public byte[] rent(int minLength)
	{
		return new byte[minLength];
	}

	public void return_(byte[] buffer)
	{
	}

	public static ByteArrayPool create()
	{
		return new ByteArrayPool();
	}
}
