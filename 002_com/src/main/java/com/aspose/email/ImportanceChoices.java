/*
 * Defines message importance levels as int constants and registers them as a simple enum rather
 * than a flag set, with Undefined at -1 below Low, Normal and High.
 */
package com.aspose.email;

public final class ImportanceChoices extends com.aspose.email.system.Enum
{
	public static final int Undefined = -1;
	public static final int Low = 0;
	public static final int Normal = 1;
	public static final int High = 2;

	static {
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(com.aspose.email.ImportanceChoices.class, Integer.class) {{
			addConstant(zblv.a(new byte[]{}), -1L);
			addConstant(zblv.a(new byte[]{}), 0x0000000000000000L);
			addConstant(zblv.a(new byte[]{}), 0x0000000000000001L);
			addConstant(zblv.a(new byte[]{}), 0x0000000000000002L);
		}});
	}

	
	private ImportanceChoices()
	{
		super();
	}
}
