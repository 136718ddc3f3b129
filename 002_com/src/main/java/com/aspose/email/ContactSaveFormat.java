package com.aspose.email;

/**
*	Contains values which define output format for Contact saving.
*/
public final class ContactSaveFormat extends com.aspose.email.system.Enum
{
	/**
	* Saves a contact in the vCard format.
	*/
	public final static int VCard = 0;
	/**
	* Saves a contact in WebDAV format.
	*/
	public final static int WebDav = 1;
	/**
	* Saves a contact in Mailbox Storage Serialization Format (MSG Format).
	*/
	public final static int Msg = 2;	

	static 
	{ 
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ContactSaveFormat.class, Integer.class)
		{ 
			{ 
				this.addConstant(StringDecoder.decode(new byte[]{}), 0L); 
				this.addConstant(StringDecoder.decode(new byte[]{}), 1L); 
				this.addConstant(StringDecoder.decode(new byte[]{}), 2L); 
			} 
		}); 
	} 
	private ContactSaveFormat() 
	{ 
	} 
}
