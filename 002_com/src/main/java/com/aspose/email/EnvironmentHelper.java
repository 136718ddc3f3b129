/*
 * Reads one system property and falls back to a fixed decoded default when the property is null or
 * empty.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringExtensions;

class EnvironmentHelper
{
	public static String getSystemProperty()
	{
		String property = System.getProperty(StringDecoder.decode(new byte[]{}));
		if (StringExtensions.isNullOrEmpty(property))
		{
			property = StringDecoder.decode(new byte[]{});   
		}
		return property;
	}
}
