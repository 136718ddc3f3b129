/*
 * Holds three int constants for reminder action methods and, when the class loads, registers each
 * one under a name with the shared enum registry; the private constructor prevents instances.
 */
package com.aspose.email;

/** 
 Represents the reminder action methods.
*/
public final class ReminderMethods extends com.aspose.email.system.Enum
{
	public static final int email = 0;
	public static final int sms = 1;
	public static final int popup = 2;

	static
	{
		// Integer is the value type here because the constants are plain ints.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ReminderMethods.class, Integer.class)
		{
			{
				addConstant(EncodedStrings.decode(new byte[]{}), ReminderMethods.email);
				addConstant(EncodedStrings.decode(new byte[]{}), ReminderMethods.sms);
				addConstant(EncodedStrings.decode(new byte[]{}), ReminderMethods.popup);
			}
		});}

	private ReminderMethods()
	{
	}
}
