package com.aspose.email;

/** 
 Represents the kinds of calendar notifications (the names are the calendar service's type values).
*/
public final class NotificationType extends com.aspose.email.system.Enum
{
	public static final int eventCreation = 0;
	public static final int eventChange = 1;
	public static final int eventCancellation = 2;
	public static final int eventResponse = 3;
	public static final int agenda = 4;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NotificationType.class, Integer.class)
		{
			{
				addConstant("eventCreation", NotificationType.eventCreation);
				addConstant("eventChange", NotificationType.eventChange);
				addConstant("eventCancellation", NotificationType.eventCancellation);
				addConstant("eventResponse", NotificationType.eventResponse);
				addConstant("agenda", NotificationType.agenda);
			}
		});}

	private NotificationType()
	{
	}
}
