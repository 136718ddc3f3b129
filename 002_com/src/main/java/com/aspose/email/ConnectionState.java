/*
 * Defines two int connection state constants, 1 and 16, and registers them with the enum registry
 * as a SimpleEnum when the class loads.
 */
package com.aspose.email;

/**
 
	Connection states.
*/
public final class ConnectionState extends com.aspose.email.system.Enum
{
	/**
     *
	 * Open = 1 Broken = 16
	 */
	public static final int Open = 1; 
	/**
     *
	 * Open = 1 Broken = 16
	 */
	public static final int Broken = 16;
	static {
		com.aspose.email.system.Enum.register(new SimpleEnum(ConnectionState.class,Integer.class) {
			{
				addConstant(zblv.a(new byte[]{}), 1L);
				addConstant(zblv.a(new byte[]{}), 16L);
			}
		});
	}
	
	private ConnectionState()
	{
	}
}
