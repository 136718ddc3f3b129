package com.aspose.email;

/**
 
	Connection failure causes.
*/
public final class ConnectionFailureCause extends com.aspose.email.system.Enum
{
	/**
     *
	 * None = 0 UserBusy = 1 NoAnswer = 2 Unavailable = 3 Other = 4
	 */
	public static final int None = 0; 
	/**
     *
	 * None = 0 UserBusy = 1 NoAnswer = 2 Unavailable = 3 Other = 4
	 */
	public static final int UserBusy = 1; 
	/**
     *
	 * None = 0 UserBusy = 1 NoAnswer = 2 Unavailable = 3 Other = 4
	 */
	public static final int NoAnswer = 2; 
	/**
     *
	 * None = 0 UserBusy = 1 NoAnswer = 2 Unavailable = 3 Other = 4
	 */
	public static final int Unavailable = 3; 
	/**
     *
	 * None = 0 UserBusy = 1 NoAnswer = 2 Unavailable = 3 Other = 4
	 */
	public static final int Other = 4;
	static {
		com.aspose.email.system.Enum.register(new SimpleEnum(ConnectionFailureCause.class,Integer.class) {
			{
				addConstant(zblv.a(new byte[]{}), 0L);
				addConstant(zblv.a(new byte[]{}), 1L);
				addConstant(zblv.a(new byte[]{}), 2L);
				addConstant(zblv.a(new byte[]{}), 3L);
				addConstant(zblv.a(new byte[]{}), 4L);
			}
		});
	}
	
	private ConnectionFailureCause()
	{
	}
}
