package com.aspose.email;

/** 
 Represents the method of resources' rendering
*/
public final class ResourceRenderingMode extends com.aspose.email.system.Enum
{
	/** 
	 No resources are saved.
	*/
	public static final int None = 0;
	/** 
	 Do not create any external resources. Embed all resources into the HTML file directly.
	*/
	public static final int EmbedIntoHtml = 1;
	/** 
	 Only save image to file system; embed file paths into HTML file
	*/
	public static final int SaveToFile = 2;
	/** 
	 Save file to file system, substitute file paths for new file path into HTML file
	*/
	public static final int SubstituteFromFile = 3;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ResourceRenderingMode.class, Integer.class)
		{
			{
				addConstant(EncodedStrings.decode(new byte[]{}), ResourceRenderingMode.None);
				addConstant(EncodedStrings.decode(new byte[]{}), ResourceRenderingMode.EmbedIntoHtml);
				addConstant(EncodedStrings.decode(new byte[]{}), ResourceRenderingMode.SaveToFile);
				addConstant(EncodedStrings.decode(new byte[]{}), ResourceRenderingMode.SubstituteFromFile);
			}
		});}

	private ResourceRenderingMode()
	{
	}
}
