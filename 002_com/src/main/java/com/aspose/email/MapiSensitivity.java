/*
 * Defines the message sensitivity levels 0 to 3 as plain int constants and registers each value
 * with the Enum registry.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents message's "Sensitivity" flag, e.g. "Private" , "Personal" etc.
 */
public final class MapiSensitivity extends Enum
{
	/**
	 * The private constructor means the type is used only through its static int constants.
	 */
	private MapiSensitivity() {}

	/**
	 * No sensitivity specified
	 */
	public static final int None = 0;
	/**
	 * Personal
	 */
	public static final int Personal = 1;
	/**
	 * Private
	 */
	public static final int Private =2;
	/**
	 * Company-confidential
	 */ 
	public static final int CompanyConfidential = 3;

	/**
	 * This registration runs once, when the class is first initialized.
	 */
	static
	{
		Enum.register(new SimpleEnum(MapiSensitivity.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0);
				addConstant(StringDecoder.decode(new byte[] {}), 1);
				addConstant(StringDecoder.decode(new byte[] {}),2);
				addConstant(StringDecoder.decode(new byte[] {}), 3);
			}
		});
	}
}
