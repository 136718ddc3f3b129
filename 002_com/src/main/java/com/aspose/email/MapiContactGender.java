/*
 * Integer gender codes 0, 1 and 2 as plain constants, with a static block that registers three
 * names for the same values with the Enum system.
 */
package com.aspose.email;

/**
	Contact gender types.
*/
public final class MapiContactGender extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(MapiContactGender.class, Integer .class)
		{
			{
				addConstant(zblv.a(new byte[]{}), 0L);
				addConstant(zblv.a(new byte[]{}), 1L);
				addConstant(zblv.a(new byte[]{}), 2L);
			}
		});
	}

	private MapiContactGender()
	{
	}

	/**
		Unspecified gender.
	*/
	public static final int Unspecified = 0;

	/**
		Female gender.
	*/
	public static final int Female = 1;

	/**
		Male gender.
	*/
	public static final int Male = 2;
}
