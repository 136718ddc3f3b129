package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.Stream;

class StreamUtil
{
	/**
	 equivalent to {@code ceiling(x / y)} for positive integers {@code y > 0}
	 @param x longer value
	 @param y shorter value
	 @return {@code ceiling(x / y)}
	*/
	public static int ceilDivide(long x, int y)
	{
		long quotient = x / y;

		return (int)(quotient + ((x % y != 0 ) ? 1 : 0));
	}

	/**
	 rounds up the value {@code x} to the next multiple of {@code y}, where
	 {@code y > 0}
	 @param x longer value
	 @param y shorter value
	 @return {@code y * ceiling(x / y)}
	*/
	public static long roundUp(long x, int y)
	{
		long quotient = x / y;

		return (quotient + ((x % y != 0 ) ? 1 : 0)) * y;
	}

	/**
	 extends the length of a Stream to the next multiple of a divisor
	 and sets the position to the same offset. the Stream needs to support
	 {@link Stream#getLength} and {@link Stream#setLength}.
	 @param stream stream to be aligned
	 @param divisor divisor to define the alignment
	*/
	public static void align(Stream stream,int divisor)
	{
		long newLength = roundUp(stream.getPosition(), divisor);

		if (stream.getLength() < newLength)
		{
			stream.setLength(newLength);
		}
		stream.setPosition(newLength);
	}

	/**
	 Negation of {@link StringUtils#isNullOrEmpty}.
	 @param val A probably {@code null}, empty or non-empty string.
	 @return True if the String is not empty, else false.
	*/
	public static boolean isNotBlank(String val)
	{
		final boolean empty = !(StringUtils.isNullOrEmpty(val));

		return empty;
	}
}
