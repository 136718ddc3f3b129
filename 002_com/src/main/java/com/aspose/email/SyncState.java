package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** 
 An object representing the synchronization status of a folder.
 
*/
public class SyncState
{
	private String folderUri;
	private String itemsSyncState;
	private String foldersSyncState;
	private int syncType = 3;

	/** 
	 Intializes a new state object.
	*/
	public SyncState()
	{
	}

	/** 
	 Initializes a new state object for th given folder uri.
	 
	 @param folderUri URI of the folder whose synchronization status is tracked.
	*/
	public SyncState(String folderUri)
	{
		this.folderUri = folderUri;
	}

	/** 
	 URI of the folder having the synchronization status.
	*/
	public final String getFolderUri()
	{
		return folderUri;
	}

	public final void setFolderUri(String value)
	{
		folderUri = value;
	}

	/** 
	 Items sync state.
	*/
	public final String getItemsSyncState()
	{
		return itemsSyncState;
	}

	public final void setItemsSyncState(String value)
	{
		itemsSyncState = value;
	}

	/** 
	 Folders sync state.
	*/
	public final String getFoldersSyncState()
	{
		return foldersSyncState;
	}

	public final void setFoldersSyncState(String value)
	{
		foldersSyncState = value;
	}

	/** 
	 List of ignored items.
	*/
	public final java.util.List<String> getIgnoredItems()
	{
		return List.toJava(getIgnoredItemList());
	}

	private final List<String> ignoredItems = new List<String>();

	List<String> getIgnoredItemList()
	{
		return ignoredItems;
	}

	/** 
	 Can be Items, SubFolders or All.
	*/
	public final int getSyncType()
	{
		return syncType;
	}

	public final void setSyncType(int value)
	{
		syncType = value;
	}
}
