package com.aspose.email;

/**
 * Defines the flags for use when deleting the contents of a folder.
 * Remarks: Values can be combined using the bitwise OR operator
 * <ul>
 * <li><b> None</b> -  The folder is deleted according to the location of the folder and the user's default action.
*</li>
 * <li><b> DeleteSubfolders</b> - Any subfolders that are contained in the folder are deleted.
*</li>
 * <li><b> DeletePermanently</b> - The folder is permanently deleted without storing it in the Deleted Items folder.
*</li></ul>
 */
public final class EmptyFolderOptions extends com.aspose.email.system.Enum
{
	/** 
	 The folder is deleted according to the location of the folder and the user's default action.
 
	*/
	public static final int None = 0;

	/** 
	 Any subfolders that are contained in the folder are deleted.
 
	*/
	public static final int DeleteSubfolders = 1;

	/** 
	 The folder is permanently deleted without storing it in the Deleted Items folder.
 
	*/
	public static final int DeletePermanently = 2;

	static
	{
		com.aspose.email.system.Enum.register(new FlaggedEnum(EmptyFolderOptions.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
			}
		});
	}

	private EmptyFolderOptions()
	{
	}
}
