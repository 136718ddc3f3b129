package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Specifies where the value of a vCard property is located (the VALUE parameter).
*/
public final class VCardValueLocation extends Enum
{
	/** 
	 No location given: the value is inline.
	*/
	public static final int None = 0;
	/** 
	 The value is located at a URL.
	*/
	public static final int URL = 1;
	/** 
	 The value is in another part of the same message, named by its content id.
	*/
	public static final int CONTENT_ID = 2;
	/** 
	 The value is inline.
	*/
	public static final int INLINE = 3;

	static
	{
		Enum.register(new Enum.SimpleEnum(VCardValueLocation.class, Integer.class)
		{
			{
				addConstant("None", VCardValueLocation.None);
				addConstant("URL", VCardValueLocation.URL);
				addConstant("CONTENT-ID", VCardValueLocation.CONTENT_ID);
				addConstant("INLINE", VCardValueLocation.INLINE);
			}
		});
	}
}
