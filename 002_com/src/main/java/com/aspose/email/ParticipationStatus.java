package com.aspose.email;

public final class ParticipationStatus extends com.aspose.email.system.Enum
{
    /** 
     Participation not complete.
    */
	public static final int NeedsAction = 0;
	
    /** 
     Participation complete.
    */
	public static final int Accepted = 1;
	
    /** 
     The requested service was declined.
    */
	public static final int Declined = 2;
	
    /** 
     Participation is tentative.
    */
	public static final int Tentative = 3;
	
    /** 
     The responsibility for the service was delegated.
    */
	public static final int Delegated = 4;
	static
	{
		register(new com.aspose.email.system.Enum.SimpleEnum(ParticipationStatus.class, Integer.class)
		{
			{
				addConstant(ByteStringDecoder.decode(new byte[] { }), 0L);
				addConstant(ByteStringDecoder.decode(new byte[] { }), 1L);
				addConstant(ByteStringDecoder.decode(new byte[] { }), 2L);
				addConstant(ByteStringDecoder.decode(new byte[] { }), 3L);
				addConstant(ByteStringDecoder.decode(new byte[] { }), 4L);
			}
		});
	}
 
	private ParticipationStatus()
	{
	}

}
