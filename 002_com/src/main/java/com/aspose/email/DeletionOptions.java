package com.aspose.email;

/** 
 Provides options that control how an item is deleted.
*/
public class DeletionOptions
{
	private int type;

	/** 
	 Gets an instance of the {@link DeletionOptions} class with default property values.
	 
	 @return An instance of the {@link DeletionOptions} class with default property values.
	*/
	public static DeletionOptions getDefault( )
	{
		return new DeletionOptions();
	}

	public DeletionOptions( )
	{

	}

	/** 
	 @param value The deletion type: 1 moves the item to the deleted items, 0 and 2 delete it permanently.
	*/
	public DeletionOptions(int value)
	{
		type = value;
	}

	/** 
	 Gets the deletion type.
	*/
	public final int getType( )
	{
		return type;
	}
}
