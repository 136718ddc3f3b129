package com.aspose.email;

import com.aspose.email.system.AsyncCallback;

public class PageSettingsAsync extends PageSettings
{
	
	
	/** 
	 * Gets asynchronous callback.
	*/
	private AsyncCallback callback;

	public final AsyncCallback getCallback()
	{
		return callback;
	}
	public final void setCallback(AsyncCallback value)
	{
		callback = value;
	}
	/** 
	 * Gets callback object.
	*/
	private Object state;

	public final Object getState()
	{
		return state;
	}
	public final void setState(Object value)
	{
		state = value;
	}
	
	// 
	// <summary>
	// Initializes a new instance of the <see cref="PageSettingsAsync"></see> class. 
    // </summary>
	public PageSettingsAsync()
	{
	}
	
	// 
	// <summary>
	// Initializes a new instance of the <see cref="PageSettingsAsync"></see> class.
    // </summary>
	// <param name="pageSettings">The base instance of <see cref="PageSettings"></see>.</param>
	PageSettingsAsync(PageSettings pageSettings)
	{
		this.setConnection(pageSettings.getConnection());
		this.setFolderName(pageSettings.getFolderName());
		this.setIgnoreExceptions(pageSettings.getIgnoreExceptions());
		this.setAscendingSorting(pageSettings.getAscendingSorting());
	}
}
