package com.aspose.email;

/** 
 Represents a calendar method
 
*/
@SuppressWarnings("deprecation")
public final class TIPMethod extends com.aspose.email.system.Enum
{
	/** 
	 No method
	*/
	public static final int None = 0;
	/** 
	 Object being published
	*/
	public static final int Publish = 1;
	/** 
	 Object being requested
	*/
	public static final int Request = 2;
	/** 
	 Response to a previous request message
	*/
	public static final int Reply = 3;
	/** 
	 Request to add instances to a previously published object
	*/
	public static final int Add = 4;
	/** 
	 Request to cancel previously published instances
	*/
	public static final int Cancel = 5;
	/** 
	 Request for an object to be refreshed
	*/
	public static final int Refresh = 6;
	/** 
	 Request that instances of an object be changed
	*/
	public static final int Counter = 7;
	/** 
	 "I do not wish to change instances. I do not accept the countered instances of this object
	*/
	public static final int DeclineCounter = 8;
	static
	{
		com.aspose.email.system.Enum
				.register(new com.aspose.email.system.Enum.SimpleEnum(
						TIPMethod.class, Integer.class)
				{

					{
						addConstant(StringDecoder.decode(new byte[]{}), 0);
						addConstant(StringDecoder.decode(new byte[]{}), 1);
						addConstant(StringDecoder.decode(new byte[]{}), 2);
						addConstant(StringDecoder.decode(new byte[]{}), 3);
						addConstant(StringDecoder.decode(new byte[]{}), 4);
						addConstant(StringDecoder.decode(new byte[]{}), 5);
						addConstant(StringDecoder.decode(new byte[]{}), 6);
						addConstant(StringDecoder.decode(new byte[]{}), 7);
						addConstant(StringDecoder.decode(new byte[]{}), 8);
					}
				});
	}

	private TIPMethod()
	{
	}
}
