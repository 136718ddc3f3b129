/*
 * Holds message-added handlers; construction installs an invoker for them on the given FolderInfo.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class MessageAddedMulticast extends Event<MessageAddedEventHandler>
{
	final FolderInfo folder;

	MessageAddedMulticast(FolderInfo folder)
	{
		this.folder = folder;
		folder.messageAddedHandler = new MessageAddedInvoker(this);
	}
}
