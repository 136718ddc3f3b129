package com.aspose.email;

/** 
 Represents authorization method.
*/
class AuthMethod extends ImapEnumBase
{
	public static final AuthMethod PLAIN = new AuthMethod(0x200000000L, zblv.a(new byte[]{}));

	public static final AuthMethod LOGIN = new AuthMethod(0x100000000L, zblv.a(new byte[]{}));

	
	public static  String getMechanismName(AuthMethod obj)
	{
		return obj.getName();
	}

	/** 
	 Initializes a new instance of the AuthMethod class.
	 
	 @param value The value.
	 @param name The name.
	*/
	private AuthMethod(long value, String name)
	{
		super(value,name);

	}

	static 
	{
		registry.addItem(PLAIN);
		registry.addItem(LOGIN);
	}
}
