package com.aspose.email;

/**
 * Lists the folders under a folder (or of the whole mailbox).
 */
class ImapFolderListTask extends ClientTask
{
	private final String folderName;
	private final boolean recursive;

	/**
	 * @param reference The reference name of the LIST command; only null (none) is taken.
	 * @param folderName The parent folder, null or empty for the mailbox root.
	 * @param recursive Whether the folders below the children are listed as well.
	 * @param start The first folder of the page; only 0 is taken.
	 * @param count The number of folders of the page; 0 for all.
	 */
	ImapFolderListTask(ImapContext parent, String reference, String folderName, boolean recursive, int start, int count)
	{
		super("LIST", parent);
		if (reference != null || start != 0 || count != 0)
		{
			throw new AsposeNotSupportedException("Folder lists are read whole, without a reference name.");
		}
		this.folderName = folderName;
		this.recursive = recursive;
	}

	@Override
	void execute()
	{
		setResult(getSession().listFolders(folderName, recursive));
	}
}
