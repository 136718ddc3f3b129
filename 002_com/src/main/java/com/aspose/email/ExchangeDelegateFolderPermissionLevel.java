/*
 * Integer levels a delegate can hold on a folder, from None through Custom, plus NotSpecified at
 * -1 to mark an unset level. They are registered as a simple enum, unlike the FlaggedEnum used for
 * delegate options, so values are single choices, not bit combinations.
 */
package com.aspose.email;

/** 
 Represents permission level of delegate on folder.
*/
public final class ExchangeDelegateFolderPermissionLevel extends com.aspose.email.system.Enum
{
	/** 
	 Undefined.
	*/
	public static final int NotSpecified = -1;

	/** 
	 No permissions.
	*/
	public static final int None = 0;

	/** 
	 Read permissions.
	*/
	public static final int Reviewer = 1;

	/** 
	 Read and create items.
	*/
	public static final int Author = 2;

	/** 
	 Full permissions.
	*/
	public static final int Editor = 3;

	/** 
	 Custom permissions.
	*/
	public static final int Custom = 4;

	static
	{
		// Each registered value must equal one of the constants above, or the Enum base will not
		// recognize that level.
		register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeDelegateFolderPermissionLevel.class, Integer.class)
		{{
			addConstant(StringDecoder.decode(new byte[]{}), -1L);
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 1L);
			addConstant(StringDecoder.decode(new byte[]{}), 2L);
			addConstant(StringDecoder.decode(new byte[]{}), 3L);
			addConstant(StringDecoder.decode(new byte[]{}), 4L);

		}});
	};

	/**
	 * Private so no instances exist; callers use the constants as plain ints.
	 */
	private ExchangeDelegateFolderPermissionLevel()
	{
	}
}
