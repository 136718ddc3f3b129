package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Specifies form target to the information gathering component of an AMP (Accelerated Mobile Pages) email.
 
*/
public final class FormTarget extends Enum
{
	/** 
	 This value is a default value.
	 
	*/
	public static final int Undefined = 0;
	/** 
	 Represents the target of a blank page.
	 
	*/
	public static final int Blank = 1;
	/** 
	 Represents the form target of a page embedded in a frame.
	 
	*/
	public static final int Top = 2;

	static
	{
		Enum.register(new Enum.SimpleEnum(FormTarget.class, Integer.class)
		{ {
			addConstant(StringDecoder.decode(new byte[]{}), Undefined); // $NON-NLS-1$
			addConstant(StringDecoder.decode(new byte[]{}), Blank); // $NON-NLS-1$
			addConstant(StringDecoder.decode(new byte[]{}), Top); // $NON-NLS-1$
			}
		});
	}

	private FormTarget()
	{
	}

}
