/*
 * Defines eight int layout constants numbered 1 through 8 and registers them with the Enum
 * registry as a simple enum, each paired with a decoded name.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Specifies the layout type. There are eight layout types.

*/
public final class LayoutType extends Enum
{


	/**
	 * Numbering starts at 1, so 0 is not among the registered values of this enum.
	 */
	public static final int Nodisplay = 1;

	public static final int Fixed = 2;

	public static final int Responsive = 3;

	public static final int FixedHeight = 4;

	public static final int Fill = 5;

	public static final int Container = 6;

	public static final int Flex = 7;

    public static final int Intrinsic = 8;

	static
	{
		Enum.register(new Enum.SimpleEnum(LayoutType.class, Integer.class)
		{
			{
				// Each long here must match the int field in the same position; both sequences run
				// from 1 to 8.
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 5L);
				addConstant(StringDecoder.decode(new byte[]{}), 6L);
				addConstant(StringDecoder.decode(new byte[]{}), 7L);
                addConstant(StringDecoder.decode(new byte[]{}), 8L);
			}
		});
	}

	/** 
	 Private constructor to prevent instantiation
	*/
	private LayoutType()
	{
	}
}
