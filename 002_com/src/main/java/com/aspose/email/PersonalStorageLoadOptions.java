package com.aspose.email;

/** 
 Allows to specify various settings for .pst file loading.
*/
public class PersonalStorageLoadOptions
{
	
	
	/** 
	 Returns stream with the personal storage data to load.
	*/
	private StreamHolder stream;

	final StreamHolder getStream()
	{
		return stream;
	}
	
	/** 
	 Defines a value indicating whether the stream held by this instance is updatable.
	*/
	private boolean writable;

	public final boolean getWritable()
	{
		return writable;
	}
	public final void setWritable(boolean value)
	{
		writable = value;
	}
	
	/** 
	 Defines a value indicating whether the stream is to be left open upon closing this personal storage.
	*/
	private boolean leaveStreamOpen = false;

	public final boolean getLeaveStreamOpen()
	{
		return leaveStreamOpen;
	}
	public final void setLeaveStreamOpen(boolean value)
	{
		leaveStreamOpen = value;
	}
	
	// 
	// <summary>
	// Initializes a new instance of the {@link PersonalStorageLoadOptions}.
    // </summary>
	public PersonalStorageLoadOptions()
	{
		this.setLeaveStreamOpen(false);
	}
}
