package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Represents the collection of folders of an IMAP mailbox.
 */
public final class ImapFolderInfoCollection extends List<ImapFolderInfo>
{
	public ImapFolderInfoCollection()
	{
	}

	ImapFolderInfoCollection(ImapFolderInfo folder)
	{
		addItem(folder);
	}
}
