/*
 * Enumeration of five constants valued 0 through 4, registered once at class load through an
 * Integer-backed SimpleEnum; the private constructor prevents instances.
 */
package com.aspose.email;

final class ValueKind extends com.aspose.email.system.Enum
{
	static
	{
		register(new SimpleEnum(ValueKind.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 3L);
				addConstant(StringDecoder.decode(new byte[] {}), 4L);
			}
		});
	}

	private ValueKind()
	{
	}
}
