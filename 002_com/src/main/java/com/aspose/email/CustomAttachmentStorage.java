package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/** 
 The streams of an attachment stored as an OLE storage of its own (attach method 6), by name.
*/
public final class CustomAttachmentStorage
{
	private final Dictionary<String, byte[]> dataSet = new Dictionary<String, byte[]>();

	/** 
	 Gets the streams of the storage.
	*/
	public final Dictionary<String, byte[]> getDataSet()
	{
		return dataSet;
	}
}
