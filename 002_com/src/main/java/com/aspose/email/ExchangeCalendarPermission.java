package com.aspose.email;

/** 
 Represents permissions on Exchange calendar.
*/
public final class ExchangeCalendarPermission extends ExchangeBasePermission
{
	/** 
	 Defines access to Exchange calendar items.
	*/
	public final int getReadItems()
	{
		return ((permissionSet & 0x2) >> 1) | ((permissionSet & 0x400) >> 9) | ((permissionSet & 0x800) >> 9);
	}
	public final void setReadItems(int value)
	{
		switch (value)
		{
		case ExchangeCalendarPermissionReadAccess.None:
			permissionSet &= ~0x2;
			permissionSet &= ~0x400;
			permissionSet &= ~0x800;
			break;
		case ExchangeCalendarPermissionReadAccess.FullDetails:
			permissionSet |= 0x2;
			permissionSet &= ~0x400;
			permissionSet &= ~0x800;
			break;
		case ExchangeCalendarPermissionReadAccess.TimeOnly:
			permissionSet &= ~0x2;
			permissionSet |= 0x400;
			permissionSet &= ~0x800;
			break;
		case ExchangeCalendarPermissionReadAccess.TimeAndSubjectAndLocation:
			permissionSet &= ~0x2;
			permissionSet &= ~0x400;
			permissionSet |= 0x800;
			break;
		}
	}

	/** 
	 Represents the calendar-specific permission combination level.
	*/
	public final int getPermissionLevel()
	{
		if (com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.reflect.CastHelper.toType(ExchangeCalendarPermissionLevel.class),com.aspose.email.internal.reflect.CastHelper.box(permissionSet)))
		{
			return permissionSet;
		}
		else
		{
			return ExchangeCalendarPermissionLevel.Custom;
		}
	}
	public final void setPermissionLevel(int value)
	{
		permissionSet = value;
	}

	/** 
	 Initializes a new instance of the ExchangeCalendarPermission class.
	 
	 @param userInfo Permissions for the folder to which the permission applies.
	*/
	public ExchangeCalendarPermission(ExchangeFolderUserInfo userInfo)
	{
		super(userInfo);
	}
}
