package com.aspose.email;

/**
 
	Provides the list of possible contact format to load
*/
public final class ContactLoadFormat extends com.aspose.email.system.Enum
{
	/**
     *
	 * VCard = 0 WebDav = 1 Msg = 2
	 */
	public static final int VCard = 0; 
	/**
     *
	 * VCard = 0 WebDav = 1 Msg = 2
	 */
	public static final int WebDav = 1; 
	/**
     *
	 * VCard = 0 WebDav = 1 Msg = 2
	 */
	public static final int Msg = 2;
	static {
		com.aspose.email.system.Enum.register(new SimpleEnum(ContactLoadFormat.class,Integer.class) {
			{
				addConstant(zblv.a(new byte[]{}), 0L);
				addConstant(zblv.a(new byte[]{}), 1L);
				addConstant(zblv.a(new byte[]{}), 2L);
			}
		});
	}
	
	private ContactLoadFormat()
	{
	}
}
