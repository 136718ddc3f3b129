package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Specifies the versions of the vCard format.
*/
public final class VCardVersion extends Enum
{
	/** 
	 vCard version 2.1.
	*/
	public static final int V21 = 0;
	/** 
	 vCard version 3.0.
	*/
	public static final int V30 = 1;

	static
	{
		Enum.register(new Enum.SimpleEnum(VCardVersion.class, Integer.class)
		{
			{
				addConstant("V21", VCardVersion.V21);
				addConstant("V30", VCardVersion.V30);
			}
		});
	}
}
