/*
 * Registers an enumeration type with two integer-backed constants, 0 and 1, whose names come from
 * StringDecoder.
 */
package com.aspose.email;

final class ContactMessageKind extends com.aspose.email.system.Enum
{
	private ContactMessageKind()
	{
		super();
	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ContactMessageKind.class, Integer.class)
		{
			{ this.addConstant(StringDecoder.decode(new byte[]{}), 0L); this.addConstant(StringDecoder.decode(new byte[]{}), 1L); }
		});
	}
}
