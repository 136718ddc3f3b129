package com.aspose.email;

/** 
 Base class that represents permissions on Exchange folder.
*/
public abstract class ExchangeBasePermission
{
	/** 
	 Exchange folder user info. Cannot be a null reference.
	*/
	private ExchangeFolderUserInfo privateUserInfo;
	public final ExchangeFolderUserInfo getUserInfo()
	{
		return privateUserInfo;
	}
	public final void setUserInfo(ExchangeFolderUserInfo value)
	{
		if (value == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException(StringDecoder.decode(new byte[]{}));
		privateUserInfo = value;
	}

	/** 
	 true if create a new item folder permission is granted.
	*/
	public final boolean canCreateItems()
	{
		return (permissionSet & 4) > 0;
	}
	public final void canCreateItems(boolean value)
	{
		if (value)
			permissionSet |= 4;
		else
			permissionSet &= ~4;
	}

	/** 
	 true, the create a new subfolder permission is granted.
	*/

	public final boolean canCreateSubFolders()
	{
		return (permissionSet & 0x80) > 0;
	}
	public final void canCreateSubFolders(boolean value)
	{
		if (value)
			permissionSet |= 0x80;
		else
			permissionSet &= ~0x80;
	}
	/** 
	 true if the permissions associated with this object imply owner permissions on the associated folder.
	*/

	public final boolean isFolderOwner()
	{
		return (permissionSet & 0x200) > 0;
	}
	public final void setFolderOwner(boolean value)
	{
		if (value)
			permissionSet |= 0x200;
		else
			permissionSet &= ~0x200;
	}
	/** 
	 true if the folder is visible.
	*/
	public final boolean isFolderVisible()
	{
		return (permissionSet & 1) > 0;
	}
	public final void setFolderVisible(boolean value)
	{
		if (value)
			permissionSet |= 1;
		else
			permissionSet &= ~1;
	}
	/** 
	 true if the folder is defined as a contacts folder.
	*/
	public final boolean isFolderContact()
	{
		return (permissionSet & 0x100) > 0;
	}
	public final void setFolderContact(boolean value)
	{
		if (value)
			permissionSet |= 0x100;
		else
			permissionSet &= ~0x100;
	}
	/** 
	 Represents the edit items permission
	*/
	public final int getEditItems()
	{
		return (permissionSet & 0x60) >> 5;
	}
	public final void setEditItems(int value)
	{
		permissionSet &= ~0x60;
		permissionSet |= value << 5;
	}
	/** 
	 The delete items permission.
	*/
	public final int getDeleteItems()
	{
		return (permissionSet & 0x18) >> 3;
	}
	public final void setDeleteItems(int value)
	{
		permissionSet &= ~0x18;
		permissionSet |= value << 3;
	}

	/** 
	 Initializes a new instance of the ExchangeBasePermission class.
	 
	 @param userInfo Permissions for the folder to which the permission applies.
	*/
	protected ExchangeBasePermission(ExchangeFolderUserInfo userInfo)
	{
		setUserInfo(userInfo);
	}

	protected int permissionSet;
}
