package com.aspose.email;

/** 
 Enumeration of Object types.
*/
public final class ResourceType extends com.aspose.email.system.Enum
{
	/** 
	 The specified field is not specified.
	*/
	public static final int NotSpecified = 0;
	/** 
	 Represent the signed in user.
	*/
	public static final int Me = 0;
	/** 
	 Represents user.
	*/
	public static final int Users = 1;
	/** 
	 Represents group.
	*/
	public static final int Groups = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ResourceType.class, Integer.class)
		{
			{
				addConstant(EncodedStrings.decode(new byte[]{}), ResourceType.NotSpecified);
				addConstant("", ResourceType.Me);
				addConstant(EncodedStrings.decode(new byte[]{}), ResourceType.Users);
				addConstant(EncodedStrings.decode(new byte[]{}), ResourceType.Groups);
			}
		});}

	private ResourceType()
	{
	}
}
