package com.aspose.email;

/** 
 Represents the methods by which a calendar notification is delivered.
*/
public final class NotificationMethod extends com.aspose.email.system.Enum
{
	public static final int email = 0;
	public static final int sms = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NotificationMethod.class, Integer.class)
		{
			{
				addConstant("email", NotificationMethod.email);
				addConstant("sms", NotificationMethod.sms);
			}
		});}

	private NotificationMethod()
	{
	}
}
