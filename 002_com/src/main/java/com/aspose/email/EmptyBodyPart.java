package com.aspose.email;

/**
 * Folder list command whose recursive flag is always set.
 */
class EmptyBodyPart extends FolderListCommand
{
	/**
	 * Initializes a new instance of the {@link EmptyBodyPart} class.
	 * @param client An instance of the {@link ImapContext} class.
	 * @param numberId The command argument.
	 */
	public EmptyBodyPart(ImapContext client, String numberId)
	{
		super(StringDecoder.decode(new byte[]{}), client, numberId);
	}
   
	/**
	 * Gets the recursive flag.
	 * @return Always true.
	 */
	@Override
	public boolean isRecursive()
	{
        return true;
	}
}
