/*
 * Integer constants for a conversation's follow-up flag state, registered with the Enum base at
 * class load so their values are known to it. Undefined is -1, below NotFlagged's 0.
 */
package com.aspose.email;

/** 
 Follow-up flag status.
*/
public final class ExchangeConversationFlagStatus extends com.aspose.email.system.Enum
{
	/** 
	 Flag status is not defined.
	*/
	public static final int Undefined = -1;

	/** 
	 Not flagged.
	*/
	public static final int NotFlagged = 0;

	/** 
	 Flagged.
	*/
	public static final int Flagged = 1;

	/** 
	 Complete.
	*/
	public static final int Complete = 2;

	static
	{
		register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeConversationFlagStatus.class, Integer.class)
		{{
			addConstant(StringDecoder.decode(new byte[]{}), -1L);
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 1L);
			addConstant(StringDecoder.decode(new byte[]{}), 2L);

		}});
	};

	/**
	 * Private so no instances exist; callers use the constants as plain ints.
	 */
	private ExchangeConversationFlagStatus()
	{
	}
}
