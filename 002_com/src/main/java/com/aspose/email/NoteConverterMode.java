/*
 * Registers an integer enum with the values 0, 1 and 2. NoteConverter uses it to render an
 * unexpected mode in its error text. The private constructor prevents instances.
 */
package com.aspose.email;

final class NoteConverterMode extends com.aspose.email.system.Enum
{

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NoteConverterMode.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 1L);
			addConstant(StringDecoder.decode(new byte[]{}), 2L);
		}});
	}

	private NoteConverterMode()
	{
	}
}
