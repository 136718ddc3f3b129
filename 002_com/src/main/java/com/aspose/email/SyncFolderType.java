package com.aspose.email;

/** 
 Represent types of folders that can be synced.
 
*/
@SuppressWarnings("deprecation")
public final class SyncFolderType extends com.aspose.email.system.Enum
{
	/** 
	 Flag to represent message items in the folder
	*/
	public static final int Items = 0x01;
	/** 
	 Flag to represent other folders in the folder
	*/
	public static final int SubFolders = 0x02;
	/** 
	 Flag to represent message items and other folders in the folder
	*/
	public static final int All = Items | SubFolders;

	static
	{
		com.aspose.email.system.Enum
				.register(new com.aspose.email.system.Enum.FlaggedEnum(
						SyncFolderType.class, Integer.class)
				{
					{
						addConstant(StringDecoder.decode(new byte[]{}), Items);
						addConstant(StringDecoder.decode(new byte[]{}),
								SubFolders);
						addConstant(StringDecoder.decode(new byte[]{}), All);
					}
				});
	}

	private SyncFolderType()
	{
	}
}
