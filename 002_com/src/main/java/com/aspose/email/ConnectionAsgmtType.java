/*
 * Defines three int constants for connection assignment and, when the class loads, registers them
 * with the enum registry as a SimpleEnum so each value maps to a name.
 */
package com.aspose.email;

/**
 
	Connection assignment types.
*/
public final class ConnectionAsgmtType extends com.aspose.email.system.Enum
{
	/**
     *
	 * UseMainOrDefault = 0 UseMain = 1 UseDefault = 2
	 */
	public static final int UseMainOrDefault = 0; 
	/**
     *
	 * UseMainOrDefault = 0 UseMain = 1 UseDefault = 2
	 */
	public static final int UseMain = 1; 
	/**
     *
	 * UseMainOrDefault = 0 UseMain = 1 UseDefault = 2
	 */
	public static final int UseDefault = 2;
	static {
		com.aspose.email.system.Enum.register(new SimpleEnum(ConnectionAsgmtType.class,Integer.class) {
			{
				addConstant(zblv.a(new byte[]{}), 0L);
				addConstant(zblv.a(new byte[]{}), 1L);
				addConstant(zblv.a(new byte[]{}), 2L);
			}
		});
	}
	
	/**
	 * Private constructor: the class only carries constants and is never instantiated.
	 */
	private ConnectionAsgmtType()
	{
	}
}
