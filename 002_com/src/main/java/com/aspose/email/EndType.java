/*
 * Declares the None, Until and Count values and registers them as a simple, non-flag enum, so the
 * shared Enum helpers can map each value to a name.
 */
package com.aspose.email;

public final class EndType extends com.aspose.email.system.Enum
{
	/** 
	 None
 
	*/
	public static final int None = 0;

	/** 
	 Until
 
	*/
	public static final int Until = 1;

	/** 
	 Count
 
	*/
	public static final int Count = 2;

	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(EndType.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
			}
		});
	}

	private EndType()
	{
	}
}
