package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Specifies the method used to submit a form of an AMP (Accelerated Mobile Pages) email.
 
*/
public final class FormMethod extends Enum
{
	/** 
	 Represents the outbound form event.
	 
	*/
	public static final int Post = 0;
	/** 
	 Represents the inbound form event.
	 
	*/
	public static final int Get = 1;

	static
	{
		Enum.register(new Enum.SimpleEnum(FormMethod.class, Integer.class)
		{ {
			addConstant(StringDecoder.decode(new byte[]{}), Post); // $NON-NLS-1$
			addConstant(StringDecoder.decode(new byte[]{}), Get); // $NON-NLS-1$
			}
		});
	}

	private FormMethod()
	{
	}

}
