package com.aspose.email;

/** 
 Provides options that control how a calendar item is deleted.
*/
public class CalendarDeletionOptions extends DeletionOptions
{
	private int notificationType = 1;

	/** 
	 Gets an instance of the {@link CalendarDeletionOptions} class with default property values.
	 
	 @return An instance of the {@link CalendarDeletionOptions} class with default property values.
	*/
	public static CalendarDeletionOptions getDefault( )
	{
		return new CalendarDeletionOptions();
	}

	/** 
	 Gets an instance of the {@link CalendarDeletionOptions} class for permanent deletion.
	 
	 @return An instance of the {@link CalendarDeletionOptions} class for permanent deletion.
	*/
	public static CalendarDeletionOptions getDeletePermanently( )
	{
		return new CalendarDeletionOptions(2);
	}

	/** 
	 Gets an instance of the {@link CalendarDeletionOptions} class for moving to deleted items.
	 
	 @return An instance of the {@link CalendarDeletionOptions} class for moving to deleted items.
	*/
	public static CalendarDeletionOptions getMoveToDeletedItems( )
	{
		return new CalendarDeletionOptions(1);
	}

	public CalendarDeletionOptions( )
	{

	}

	public CalendarDeletionOptions(int value)
	{
		super(value);
	}

	public CalendarDeletionOptions(int value, int notificationValue)
	{
		super(value);
		notificationType = notificationValue;
	}

	/** 
	 Gets or sets notification type.
	*/
	public final int getNotyficationType( )
	{
		return notificationType;
	}

	public final void setNotyficationType(int value)
	{
		notificationType = value;
	}
}
