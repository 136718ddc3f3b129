package com.aspose.email;

import com.aspose.email.system.EventArgs;

/** 
 `ResourceHtmlRenderingEventArgs` class.
*/
public class ResourceHtmlRenderingEventArgs extends EventArgs
{

	/** 
	 The path to resource file
	*/
	private String pathToResourceFile;
	/** 
	 The path to resource file
	*/
	public final String getPathToResourceFile()
	{
		return pathToResourceFile;
	}
	public final void setPathToResourceFile(String value)
	{
		pathToResourceFile = value;
	}

	/** 
	 The caption of the resource.
	*/
	private String caption;
	/** 
	 The caption of the resource.
	*/
	public final String getCaption()
	{
		return caption;
	}
	public final void setCaption(String value)
	{
		caption = value;
	}


}
