/*
 * Argument helpers: requireNonNull throws ArgumentNullException naming the parameter, otherwise it
 * returns the value. lengthOf reports a null array as length 0.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

class Preconditions
{
	static <T> T requireNonNull(T value, String paramName)
	{
		if (value == null)
			throw new ArgumentNullException(paramName);
		return value;
	}

	public static int lengthOf(final byte[] byteArray)
	{
		return byteArray == null ? 0 : byteArray.length;
	}
}
