package com.aspose.email;

public class PageSettings
{
	
	
	/** 
	 * Gets the {@link IConnection} instance.
	*/
	private IConnection connection;

	public final IConnection getConnection()
	{
		return connection;
	}
	/** 
	 * Sets the {@link IConnection} instance.
	*/
	public final void setConnection(IConnection value)
	{
		connection = value;
	}
	/** 
	Gets the indicator whether it is necessary to ignore the exceptions.
	*/
	private boolean ignoreExceptions;

	public final boolean getIgnoreExceptions()
	{
		return ignoreExceptions;
	}
	
	public final void setIgnoreExceptions(boolean value)
	{
		ignoreExceptions = value;
	}
	
	/** 
	 * Gets the destination folder name.
	*/
	private String folderName;

	public final String getFolderName()
	{
		return folderName;
	}
	public final void setFolderName(String value)
	{
		folderName = value;
	}
	/** 
	Gets the indicator whether it is necessary to define the  method order which is ascending or not.
	*/
	private boolean ascendingSorting;

	public final boolean getAscendingSorting()
	{
		return ascendingSorting;
	}
	
	public final void setAscendingSorting(boolean value)
	{
		ascendingSorting = value;
	}
}
