/*
 * Integer constants 0 to 6 for a section header's kind, registered in the static block so
 * EnumExtensions can map a stored int back to its constant name; the class is never instantiated.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class SectionHeaderType extends Enum
{
	public static final int h1 = 0;
	public static final int h2 = 1;
	public static final int h3 = 2;
	public static final int h4 = 3;
	public static final int h5 = 4;
	public static final int h6 = 5;
	public static final int header = 6;
	
	static
	{
		Enum.register(new SimpleEnum(SectionHeaderType.class, Integer.class) {{addConstant("", h1);addConstant("", h2);addConstant("", h3);addConstant("", h4);addConstant("", h5);addConstant("", h6);addConstant(StringDecoder.decode(new byte[]{}), header);}});
	}

	private SectionHeaderType()
	{
	}
}
