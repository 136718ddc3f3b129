package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/** 
 Represent result of the SyncFolder method.
 
*/
public class SyncFolderResult
{
	private ExchangeFolderInfoCollection newFolders;
	private ExchangeFolderInfoCollection changedFolders;
	private String[] deletedFolders;

	private ExchangeMessageInfoCollection newItems;
	private ExchangeMessageInfoCollection changedItems;
	private Dictionary<String, Boolean> readFlagChanged;
	private String[] deletedItems;
	private SyncState syncObject;

	SyncFolderResult()
	{
	}

	/** 
	 List of newly added mailFolders
	*/
	public final ExchangeFolderInfoCollection getNewFolders()
	{
		return newFolders;
	}

	final void setNewFolders(ExchangeFolderInfoCollection value)
	{
		newFolders = value;
	}

	/** 
	 List of updated mailFolders
	*/
	public final ExchangeFolderInfoCollection getChangedFolders()
	{
		return changedFolders;
	}

	final void setChangedFolders(ExchangeFolderInfoCollection value)
	{
		changedFolders = value;
	}

	/** 
	 List of deleted mailfolders
	*/
	public final String[] getDeletedFolders()
	{
		return deletedFolders;
	}

	final void setDeletedFolders(String[] value)
	{
		deletedFolders = value;
	}

	/** 
	 List of newly added items
	*/
	public final ExchangeMessageInfoCollection getNewItems()
	{
		return newItems;
	}

	final void setNewItems(ExchangeMessageInfoCollection value)
	{
		newItems = value;
	}

	/** 
	 List of updated items
	*/
	public final ExchangeMessageInfoCollection getChangedItems()
	{
		return changedItems;
	}

	final void setChangedItems(ExchangeMessageInfoCollection value)
	{
		changedItems = value;
	}

	/** 
	 List of mails with updated read/unread flags
	*/
	public final Dictionary<String, Boolean> getReadFlagChanged()
	{
		return readFlagChanged;
	}

	final void setReadFlagChanged(Dictionary<String, Boolean> value)
	{
		readFlagChanged = value;
	}

	/** 
	 List of deleted items
	*/
	public final String[] getDeletedItems()
	{
		return deletedItems;
	}

	final void setDeletedItems(String[] value)
	{
		deletedItems = value;
	}

	/** 
	 Sync object that contains metainformation about the synced folder. This object must be passed for every sync call.
	*/
	public final SyncState getSyncObject()
	{
		return syncObject;
	}

	final void setSyncObject(SyncState value)
	{
		syncObject = value;
	}
}
